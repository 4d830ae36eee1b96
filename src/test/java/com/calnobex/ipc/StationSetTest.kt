/*
 * Drives the station settings screen and its sub-screens against a station bound to a new user,
 * then checks each change on a fresh settings screen or in the server's device list. Each test
 * first calls listStation, which signs in and adds the station, and for an online station also
 * waits until it is online. openSettings builds a new StationSetActivity keyed by the station code
 * and waits until the screen is loaded. A sub-screen is reached by clicking its row and building
 * the activity from the intent that row started, so every open step depends on nextStarted
 * returning that intent.
 */
package com.calnobex.ipc

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.calnobex.ipc.mycenter.UI.Station.StationNameModifyActivity
import com.calnobex.ipc.mycenter.UI.Station.StationNasActivity
import com.calnobex.ipc.mycenter.UI.Station.StationNasSetActivity
import com.calnobex.ipc.mycenter.UI.Station.StationRecordTimeActivity
import com.calnobex.ipc.mycenter.UI.Station.StationSDActivity
import com.calnobex.ipc.mycenter.UI.Station.StationSetActivity
import com.calnobex.ipc.mycenter.UI.Station.StationTimeZoneActivity
import com.obvalio.commongroup.Utils.Views.SwitchView
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class StationSetTest : AppTestBase() {
    /**
     * This is the serial that listStation binds, and the screens receive it as the
     * str_station_code extra.
     */
    private val sn = "ST200"

    /** The settings screen once the station's info (P2P 100) is shown. */
    private fun openSettings(): StationSetActivity {
        val screen = Robolectric.buildActivity(StationSetActivity::class.java, Intent().putExtra("str_station_code", sn)).setup().get()
        // The record time row stays empty until the station's info arrives, so a filled row marks
        // the screen as loaded.
        waitUntil { screen.text(R.id.tv_stationset_recordtime).isNotEmpty() }
        return screen
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Clicks the row and opens the screen it starts. */
    private fun <T : Activity> open(row: View, screen: Class<T>): T {
        row.performClick()
        // The screen is built from the intent the click started; the !! fails the test if the row
        // started nothing.
        return Robolectric.buildActivity(screen, nextStarted()!!).setup().get()
    }

    /**
     * This presses the right-hand button of whichever dialog was shown last, so it must follow the
     * click that opened that dialog.
     */
    private fun clickDialogRight() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.cg_dialog_right).performClick()

    @Test
    fun renamedStationIsRenamedOnTheServer() {
        listStation(sn)
        val settings = openSettings()
        // Hall is the name listStation gives the station when it adds it.
        assertEquals("Hall", settings.text(R.id.tv_stationset_stationname))
        val rename = open(settings.findViewById(R.id.ll_stationset_head), StationNameModifyActivity::class.java)
        rename.findViewById<EditText>(R.id.stationNameEd).setText("Garage")
        rename.findViewById<View>(R.id.title_bar_right_tv1).performClick()
        // The test waits for the rename screen to finish and then reads the server's list, which
        // shows the new name reached the server and not only the screen.
        waitUntil { rename.isFinishing }
        assertEquals("Garage", cameraList().stationList[0].stationName)
    }

    @Test
    fun timeZoneIsSetOnTheStation() {
        listStation(sn)
        val zones = open(openSettings().findViewById(R.id.rl_stationset_timezone), StationTimeZoneActivity::class.java)
        // The test uses whatever zone sits at adapter position 3. Its shown name is read before
        // the click, so the check does not depend on the order of the zone list.
        val row = zones.findViewById<RecyclerView>(R.id.time_zone_rv).findViewHolderForAdapterPosition(3)!!.itemView
        val name = (row.findViewById<TextView>(R.id.nameTv)).text.toString()
        row.performClick()
        waitUntil { zones.isFinishing }
        assertEquals(name, openSettings().text(R.id.tv_stationset_timezoneright))
    }

    @Test
    fun recordTimeIsSetOnTheStation() {
        listStation(sn)
        val times = open(openSettings().findViewById(R.id.rl_stationset_recordtime), StationRecordTimeActivity::class.java)
        // The radio button tagged 60 is picked, and 60 is the text the settings row must show
        // afterwards.
        times.findViewById<RadioGroup>(R.id.record_time_group).findViewWithTag<View>(60).performClick()
        // Here success is signalled by RESULT_OK being set on the record-time screen, not by that
        // screen finishing.
        waitUntil { shadowOf(times).resultCode == Activity.RESULT_OK }
        assertEquals("60", openSettings().text(R.id.tv_stationset_recordtime))
    }

    @Test
    fun alarmLinkIsSwitchedOnTheStation() {
        listStation(sn)
        val switch = openSettings().findViewById<SwitchView>(R.id.sw_alamlink)
        // A newly listed station starts with alarm link on, so one click turns it off.
        assertTrue(switch.isOpened)
        switch.performClick()
        // This waits for any dialog opened by the switch to close. If no dialog was ever shown,
        // the ?. gives null, which also ends the wait.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing != true }
        assertFalse(openSettings().findViewById<SwitchView>(R.id.sw_alamlink).isOpened)
    }

    @Test
    fun formattedCardIsEmptyAgain() {
        listStation(sn)
        val sd = open(openSettings().findViewById(R.id.rl_stationset_sd), StationSDActivity::class.java)
        sd.findViewById<View>(R.id.sd_format_btn).performClick()
        clickDialogRight()
        // Formatting counts as done once the free-space text equals the total-space text on the SD
        // screen.
        waitUntil { sd.text(R.id.sd_free_tv) == sd.text(R.id.sd_total_tv) }
        // The station reports the whole card free from now on, and the settings row shows it.
        val settings = openSettings()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.tv_stationset_sdright).visibility)
        assertEquals(sd.text(R.id.sd_free_tv), settings.text(R.id.tv_stationset_sdright))
        settings.findViewById<View>(R.id.rl_stationset_sd).performClick()
        val next = nextStarted()!!
        // The two extras have different defaults, 0 and 1, so a missing extra can never make them
        // equal by accident.
        assertEquals(next.getLongExtra("long_sd_total", 0), next.getLongExtra("long_sd_left", 1))
    }

    @Test
    fun nasServerIsSetOnTheStation() {
        listStation(sn)
        openMain() // its list, fetched again every few seconds, reaches the open screens
        val nas = open(openSettings().findViewById(R.id.rl_stationset_nas), StationNasActivity::class.java)
        // Before setup, the NAS status reads as stopped.
        assertEquals(app.getString(R.string.station_nas_set_stoped), nas.text(R.id.nas_status_tv))
        val setup = open(nas.findViewById(R.id.nas_setup_rl), StationNasSetActivity::class.java)
        setup.findViewById<EditText>(R.id.nas_ip_et).setText("192.168.1.20")
        setup.findViewById<EditText>(R.id.nas_path_et).setText("/recordings")
        setup.findViewById<View>(R.id.title_bar_right_tv1).performClick()
        waitUntil { setup.isFinishing }
        val settings = openSettings()
        assertEquals(app.getString(R.string.station_nas_set_on), settings.text(R.id.tv_stationset_nasright))
        // The next list keeps the station's state.
        val listed = StationDataManager.getInstance().dataCameraList
        // The check is by identity (!==), so it waits for a new list object from the main screen's
        // refresh. The assertion that follows then shows the refresh kept the station's NAS state.
        waitUntil { StationDataManager.getInstance().dataCameraList !== listed }
        assertEquals(app.getString(R.string.station_nas_set_on), settings.text(R.id.tv_stationset_nasright))
    }

    @Test
    fun removedStationLeavesTheServersList() {
        listStation(sn)
        val settings = openSettings()
        settings.findViewById<View>(R.id.ll_stationset_rm).performClick()
        clickDialogRight()
        waitUntil { settings.isFinishing }
        // An empty station list shows that the removal reached the server, not just that the
        // screen closed.
        assertTrue(cameraList().stationList.isEmpty())
    }

    @Test
    fun offlineStationShowsNoSettingsOfTheStation() {
        listStation(sn, online = false)
        // The activity is built directly instead of through openSettings, because openSettings
        // waits for the record time row to fill.
        val settings = Robolectric.buildActivity(StationSetActivity::class.java, Intent().putExtra("str_station_code", sn)).setup().get()
        assertEquals(app.getString(R.string.command_offline), settings.text(R.id.tv_online_state))
        // Both lower groups of settings are hidden while the station is offline.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.ll_stationset_part2).visibility)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.ll_stationset_part3).visibility)
    }
}
