/*
 * Drives the scenario screens for a station bound through listStation and checks that mode
 * switches, renames and new schedules reach the station by reading its modes back. openList takes
 * down any earlier list screen, clears the cached scenario data and waits until fresh data
 * replaces what the cache held and the adapter shows all four mode cards. Reopening the list after
 * each change is how the tests read the station's copy. Results between screens are handed over by
 * hand from the recorded started intents.
 */
package com.calnobex.ipc

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calnobex.ipc.scenario.UI.Adapter.ScenarioListAdapter
import com.calnobex.ipc.scenario.UI.ScenarioAddScheduleActivity
import com.calnobex.ipc.scenario.UI.ScenarioListActivity
import com.calnobex.ipc.scenario.UI.ScenarioModeDetailActivity
import com.calnobex.ipc.scenario.UI.ScenarioTimeTaskActivity
import com.obvalio.provider.IPC.manager.StationDataManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

class ScenarioTest : AppTestBase() {
    private val sn = "ST300"

    /**
     * Keeps the controller of the last opened list so that the next openList can take it down.
     */
    private var list: ActivityController<ScenarioListActivity>? = null

    /** The scenario screen once it has the station's modes, read from the station (P2P 239); the one opened before is left. */
    private fun openList(): ScenarioListActivity {
        // Pause, stop and destroy run in lifecycle order, so only one list screen is live at a
        // time.
        list?.pause()?.stop()?.destroy()
        StationDataManager.getInstance().putStationScenarioData(sn, null)
        // Until the station answers, the screen shows the modes as the device list has them.
        val listed = StationDataManager.getInstance().getStationScenarioData(sn)
        list = Robolectric.buildActivity(ScenarioListActivity::class.java).setup()
        val screen = list!!.get()
        waitUntil {
            val read = StationDataManager.getInstance().getStationScenarioData(sn)
            // The adapter must hold exactly that read's list, and position 3 must have a view, so
            // all four cards are laid out.
            read !== listed && (screen.findViewById<RecyclerView>(R.id.rv_mode).adapter as ScenarioListAdapter).data === read.modelist && mode(screen, 3) != null
        }
        return screen
    }

    /** The card of mode position i (0 disarmed, 1 schedule, 2 home, 3 away). */
    private fun mode(list: Activity, i: Int): View? = list.findViewById<RecyclerView>(R.id.rv_mode).findViewHolderForAdapterPosition(i)?.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun switchedModeIsTheStationsMode() {
        listStation(sn)
        val list = openList()
        mode(list, 2)!!.performClick()
        // Id 2 is the card at position 2, Home in mode()'s order.
        waitUntil { StationDataManager.getInstance().getStationCurScenarioMode(sn)?.id == 2 }
        // Read again from the station: Home is its mode now.
        val again = openList()
        // On a fresh read, the selected mark follows the station's mode.
        assertEquals(View.VISIBLE, mode(again, 2)!!.findViewById<View>(R.id.iv_select).visibility)
        waitUntil { again.findViewById<View>(R.id.station_mode)?.let { (it as TextView).text.contains("Home") } == true }
    }

    @Test
    fun renamedModeKeepsItsName() {
        listStation(sn)
        mode(openList(), 2)!!.findViewById<View>(R.id.iv_settings).performClick()
        val detail = Robolectric.buildActivity(ScenarioModeDetailActivity::class.java, nextStarted()!!).setup().get()
        detail.findViewById<View>(R.id.rl_mode_name).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.ed_name).setText("Night")
        dialog.findViewById<View>(R.id.btn_dialog_ok).performClick()
        // The cached modes show the new name at index 2 once the rename has gone through.
        waitUntil { StationDataManager.getInstance().getStationScenarioData(sn).modelist[2].name == "Night" }
        assertEquals("Night", mode(openList(), 2)!!.text(R.id.name))
    }

    @Test
    fun addedScheduleIsOnTheStation() {
        listStation(sn)
        mode(openList(), 1)!!.findViewById<View>(R.id.iv_settings).performClick()
        val tasks = Robolectric.buildActivity(ScenarioTimeTaskActivity::class.java, nextStarted()!!).setup().get()
        tasks.findViewById<View>(R.id.btn_add_schedule).performClick()
        val add = Robolectric.buildActivity(ScenarioAddScheduleActivity::class.java, nextStarted()!!).setup().get()
        // A new task: Away from 09:00 to 18:00, Monday to Friday.
        add.findViewById<View>(R.id.btn_save).performClick()
        waitUntil { add.isFinishing }
        // The add screen's result is delivered to the task list by hand, since each activity here
        // is built on its own and no result is routed between them.
        shadowOf(tasks).receiveResult(Intent(add.intent), shadowOf(add).resultCode, null)
        assertEquals(1, tasks.findViewById<RecyclerView>(R.id.rv_timetask).adapter!!.itemCount)

        // Reopening the list reads the plan back from the station.
        openList()
        val plan = StationDataManager.getInstance().getStationScenarioData(sn).planlist.single()
        // Mode id 3 is Away in mode()'s order; times are HHmmss strings and days 1 to 5 stand for
        // Monday to Friday.
        assertEquals(listOf(3, "090000", "180000", "12345"), listOf(plan.modeid, plan.starttime, plan.endtime, plan.days))
    }
}
