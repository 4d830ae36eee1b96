/*
 * Checks the my-center tab outside the main screen. openTab inflates the tab layout into a bare
 * activity and hands it to MyCenterImpl, then each row is clicked and the activity it starts is
 * checked. The personal-info row opens an ARouter path, which probe maps to RouteProbe so that
 * click can be checked like the others.
 */
package com.calnobex.ipc.mycenter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import com.calnobex.ipc.R
import com.calnobex.ipc.mycenter.UI.MyCloudManagerActivity
import com.calnobex.ipc.mycenter.UI.Impl.MyCenterImpl
import com.calnobex.ipc.mycenter.UI.MyAboutActivity
import com.calnobex.ipc.mycenter.UI.MyCloudPurchaseRecordsActivity
import com.calnobex.ipc.mycenter.UI.MyDevicesActivity
import com.calnobex.ipc.mycenter.UI.MyFeedBackActivity
import com.calnobex.ipc.mycenter.UI.MyShareActivity
import com.calnobex.ipc.mycenter.UI.MyUserGuideActivity
import com.calnobex.ipc.mycenter.UI.Station.StationSetListActivity
import com.calnobex.ipc.scenario.UI.ScenarioListActivity
import com.obvalio.commongroup.Utils.Views.FontTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class MyCenterTabTest : MyCenterTestBase() {

    /** The main screen inflates the tab's layout and hands it to the tab's Impl. */
    private fun openTab(): View {
        // A plain Activity hosts the tab, so only what MyCenterImpl sets up appears on screen.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tab = LayoutInflater.from(host).inflate(R.layout.mycenter_main_tab, null)
        host.setContentView(tab)
        MyCenterImpl(host, host, true, tab).init()
        return tab
    }

    @Test
    fun tabShowsTheUserAndOpensEachScreen() {
        signIn("ann@example.com")
        // This maps the path the personal row opens to RouteProbe, which is what the map below
        // expects for that row.
        probe("/MyCenter/MyPersionActivity")
        val tab = openTab()
        assertEquals("ann@example.com", tab.findViewById<FontTextView>(R.id.tv_user_mail).text.toString())

        mapOf(R.id.ll_persion to RouteProbe::class.java, R.id.ll_my_devices to MyDevicesActivity::class.java,
                R.id.ll_my_share to MyShareActivity::class.java, R.id.ll_cloud_purchase to MyCloudManagerActivity::class.java,
                R.id.ll_cloud_records to MyCloudPurchaseRecordsActivity::class.java, R.id.ll_feedback to MyFeedBackActivity::class.java,
                R.id.ll_user_guide to MyUserGuideActivity::class.java, R.id.ll_about to MyAboutActivity::class.java
        ).forEach { (row, screen) ->
            tab.findViewById<android.view.View>(row).performClick()
            // Each click must start exactly its paired screen next, in map order; started fails on
            // a different screen or on none.
            started(screen)
        }

        val about = Robolectric.buildActivity(MyAboutActivity::class.java).setup().get()
        // The version and title are read from newly built screens, not from ones the clicks
        // started.
        assertEquals("Version 1.0", about.findViewById<FontTextView>(R.id.tv_version).text.toString())
        val guide = Robolectric.buildActivity(MyUserGuideActivity::class.java).setup().get()
        assertEquals("User guide", guide.findViewById<android.widget.TextView>(R.id.title_bar_title).text.toString())
    }

    @Test
    fun stationAndScenarioListsOpenFromTheTab() {
        signIn("ann@example.com")
        // This adds one station named Hall with no cameras.
        addDevices("ST100", "Hall")
        val tab = openTab()
        tab.findViewById<View>(R.id.ll_stations).performClick()
        val stations = Robolectric.buildActivity(StationSetListActivity::class.java, started(StationSetListActivity::class.java)).setup().get()
        // The station list's adapter returns the station name as its first item.
        assertEquals("Hall", stations.findViewById<ListView>(R.id.station_set_lv).adapter.getItem(0))
        tab.findViewById<View>(R.id.ll_scenarios).performClick()
        val scenarios = Robolectric.buildActivity(ScenarioListActivity::class.java, started(ScenarioListActivity::class.java)).setup().get()
        // The scenario screen lists the one station.
        assertEquals(1, scenarios.findViewById<RecyclerView>(R.id.rv_station).adapter!!.itemCount)
    }
}
