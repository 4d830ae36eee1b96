package com.calnobex.ipc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.obvalio.commongroup.Utils.Views.SwitchView
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.UI.Camera.Camera03MotionDetectionActivity
import com.obvalio.home.UI.Camera.Camera03NotificationActivity
import com.obvalio.home.UI.Camera.Camera03SetActivity
import com.obvalio.home.UI.Camera.Camera03VideoActivity
import com.obvalio.home.UI.Camera.Camera04AudioActivity
import com.obvalio.home.UI.Camera.Camera04NightVisionActivity
import com.obvalio.home.UI.Camera.Camera04NotificationActivity
import com.obvalio.home.UI.Camera.Camera04SpeakerVolumeActivity
import com.obvalio.home.UI.Camera.Camera04WhiteLedLevelActivity
import com.obvalio.home.UI.Camera.CameraDetectionAttributeActivity
import com.obvalio.home.UI.Camera.CameraDetectionSensitivityActivity
import com.obvalio.home.UI.Camera.CameraImageRoteActivity
import com.obvalio.home.UI.Camera.CameraMotionPlanActivity
import com.obvalio.home.UI.Camera.CameraNameModifyActivity
import com.obvalio.home.UI.Camera.CameraPlanEditActivity
import com.obvalio.home.UI.Camera.CameraRangeActivity
import com.obvalio.home.UI.Camera.CameraSensitivityActivity
import com.obvalio.home.UI.Camera.CameraSetActivity
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stationstub.StationStub
import java.util.Calendar

/** The camera settings screens against the station and server stand-ins. */
class CameraSetTest : AppTestBase() {

    /** A signed-in owner of station ST1 (of this model) with camera CAM1 on channel 0, its link up, as the home screen leaves it. */
    private fun stationOnLine(model: String = "VA-GW02"): StationStub {
        // addCamera returns the stub itself, so the station ST1 and its camera CAM1 on channel 0
        // are set up in one chain.
        val station = StationStub.register("DID-ST1", "ST1", model).addCamera(0, "CAM1")
        signIn()
        var added = false
        FactoryIPC.addStation(app, "ST1", "Hall").subscribe({ added = true }, { throw it })
        waitUntil { added }
        // The server names the camera Door, which the name checks in the tests below expect.
        server.addCamera("ST1", "CAM1", 0, "Door")
        // The manager gets the list fresh from the server, and the link to ST1 is then awaited for
        // up to the default 10 s.
        StationDataManager.getInstance().dataCameraList = cameraList()
        waitUntil { P2PManager.instance.isStationOnLine("ST1") }
        // Index 0 and ST1 are stored under the keys that stand for the current camera and station.
        BaseApplication.getInstance().sharedPreference.putInt("share_int_camera_index", 0)
        BaseApplication.getInstance().sharedPreference.putString("share_str_station_code", "ST1")
        return station
    }

    /** The user's stations and cameras as the server lists them now. */
    private fun cameraList(): DataCameraList {
        var listed: DataCameraList? = null
        // The request runs on its own thread; listed is set in the callback and the looper is run
        // until it is.
        FactoryIPC.getCameraList(app).subscribe({ listed = it.data }, { throw it })
        waitUntil { listed != null }
        return listed!!
    }

    private fun <T : Activity> open(screen: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(app, screen)
        // Int values go in as int extras and everything else as its string, so for example
        // "str_index" to 1 arrives as an int, not as "1".
        for ((k, v) in extras) if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString())
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * The safe-call chain gives null when no toast was shown or its view has no toast_tv.
     */
    private fun lastToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_tv)?.text?.toString()

    private fun lastDialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.toast_tv)?.text?.toString()

    /**
     * A choice row counts as picked when its iv_choice child is VISIBLE.
     */
    private fun Activity.marked(row: Int) = findViewById<View>(row).findViewById<View>(R.id.iv_choice).visibility == View.VISIBLE

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Opens a pick-one screen, waits for the station's value, picks another, and sees it read back from the station. */
    private fun <T : Activity> pickAndReadBack(screen: Class<T>, from: Int, to: Int) {
        val first = open(screen, "str_station_code" to "ST1")
        // Waiting for from to be marked means the station's current value has loaded before the
        // click.
        waitUntil { first.marked(from) }
        first.click(to)
        waitUntil { first.marked(to) && !first.marked(from) }
        // A fresh screen loads the value anew, so seeing to marked there shows the station kept
        // it, not just the first screen's state.
        val again = open(screen, "str_station_code" to "ST1")
        waitUntil { again.marked(to) }
    }

    @Test
    fun cameraSettingsSetNightVisionOnTheStation() {
        stationOnLine("VA-GW01") // the settings screen of a VA-GW01's cameras
        val extras = arrayOf("str_station_code" to "ST1", "str_camera_code" to "CAM1", "str_index" to 1)
        val screen = open(CameraSetActivity::class.java, *extras)
        // The sensitivity row showing the medium text is the sign that the settings have loaded.
        waitUntil { screen.text(R.id.tv_cameraset_sensitivityright) == app.getString(R.string.camera_pir_sen_m) }
        assertEquals("Door", screen.text(R.id.tv_cameraset_name))
        // A non-zero width shows the name view was laid out, not only filled.
        assertTrue(screen.findViewById<View>(R.id.tv_cameraset_name).width > 0)
        assertTrue(screen.findViewById<SwitchView>(R.id.sw_nightvision).isOpened)
        // Night vision starts on; this click turns it off, and the reopened screen must show it
        // off.
        screen.click(R.id.sw_nightvision)
        waitUntil { lastDialogText() == app.getString(R.string.common_set_success) }
        val again = open(CameraSetActivity::class.java, *extras)
        waitUntil { again.text(R.id.tv_cameraset_sensitivityright) == app.getString(R.string.camera_pir_sen_m) }
        assertFalse(again.findViewById<SwitchView>(R.id.sw_nightvision).isOpened)
    }

    @Test
    fun flipAndSensitivityScreensSetTheStationAndTheSettingsShowIt() {
        stationOnLine("VA-GW01")
        // The flip screen is built from a bare intent with 0 as the current flip, so its first row
        // starts marked.
        val flip = Robolectric.buildActivity(CameraImageRoteActivity::class.java, Intent().putExtra("int_camera_imagerote", 0)).setup()
        assertTrue(flip.get().marked(R.id.rl_choice_0))
        flip.get().click(R.id.rl_choice_2)
        waitUntil { flip.get().isFinishing }
        // Picking rl_choice_2 finishes the screen with 2 in its result.
        assertEquals(2, shadowOf(flip.get()).resultIntent.getIntExtra("int_camera_imagerote", -1))
        val sensitivity = open(CameraSensitivityActivity::class.java, "int_camera_imagerote" to 2)
        sensitivity.click(R.id.rl_choice_2)
        waitUntil { sensitivity.isFinishing }
        // Picking rl_choice_2 here returns 3, so the row position and the value sent differ by one
        // on this screen.
        assertEquals(3, shadowOf(sensitivity).resultIntent.getIntExtra("int_camera_pirsensitivity", -1))
        val settings = open(CameraSetActivity::class.java, "str_station_code" to "ST1", "str_camera_code" to "CAM1")
        // The reopened settings show the low sensitivity and the vertical flip as read back from
        // the station.
        waitUntil { settings.text(R.id.tv_cameraset_sensitivityright) == app.getString(R.string.camera_pir_sen_l) }
        assertEquals(app.getString(R.string.camera_menu_flip_vertically), settings.text(R.id.tv_cameraset_imageroteright))
    }

    @Test
    fun rangeScreenShowsASnapshotAndSetsTheArea() {
        stationOnLine()
        val range = open(CameraRangeActivity::class.java, "int_camera_imagerote" to 2, "int_camera_range_startx" to 10,
                "int_camera_range_starty" to 20, "int_camera_range_endx" to 60, "int_camera_range_endy" to 70)
        // The range screen first loads a snapshot into iv_range_snapshot.
        waitUntil { range.findViewById<android.widget.ImageView>(R.id.iv_range_snapshot).drawable != null }
        range.click(R.id.title_bar_right_tv1)
        waitUntil { range.isFinishing }
        val result = shadowOf(range).resultIntent
        // Saving without dragging returns the four coordinates exactly as they came in.
        assertEquals(listOf(10, 20, 60, 70), listOf("startx", "starty", "endx", "endy").map { result.getIntExtra("int_camera_range_$it", -1) })
        val settings = open(Camera03SetActivity::class.java, "str_station_code" to "ST1", "str_camera_code" to "CAM1")
        // A non-empty firmware text is the sign that Camera03SetActivity has loaded the station's
        // values; its range row then starts the range screen with the kept end x of 60.
        waitUntil { settings.text(R.id.tv_camera03_firmware).isNotEmpty() }
        settings.click(R.id.rl_camera03_range)
        assertEquals(60, shadowOf(settings).nextStartedActivity.getIntExtra("int_camera_range_endx", -1))
    }

    @Test
    fun nameIsSavedOnTheServer() {
        stationOnLine()
        val screen = open(CameraNameModifyActivity::class.java, "str_camera_code" to "CAM1", "str_camera_name" to "Door")
        assertEquals("Door", screen.findViewById<EditText>(R.id.cameraNameEd).text.toString())
        screen.findViewById<EditText>(R.id.cameraNameEd).setText("Porch")
        screen.click(R.id.title_bar_right_tv1)
        waitUntil { screen.isFinishing }
        assertEquals("Porch", shadowOf(screen).resultIntent.getStringExtra("str_camera_name"))
        // The rename is checked on the server's own list, not only in the screen's result.
        assertEquals("Porch", cameraList().cameraList[0].cameraName)
    }

    /** Adds a period on the given days from the plan list, whose screen the editor covers until it closes. */
    private fun addPeriod(plans: ActivityController<CameraMotionPlanActivity>, vararg days: Int) {
        plans.get().click(R.id.ll_add_plan)
        plans.pause()
        val edit = Robolectric.buildActivity(CameraPlanEditActivity::class.java, nextStarted()).setup().get()
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes this
        // Sunday-first list; a Wednesday gives 4, index 3 and ll_wed.
        val today = listOf(R.id.ll_sun, R.id.ll_mon, R.id.ll_tue, R.id.ll_wed, R.id.ll_thu, R.id.ll_fri, R.id.ll_sat)[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]
        // Today's row is clicked before the given days, yet the expected week texts below hold
        // only the given days.
        for (day in listOf(today) + days.toList()) edit.click(day)
        edit.click(R.id.title_bar_right_tv1)
        // Saving waits up to 6 s for the station to answer and the editor to close.
        waitUntil(6000) { edit.isFinishing }
        plans.resume()
    }

    private fun Activity.planWeeks(): List<String> {
        // Only the children the RecyclerView currently holds are read, in their on-screen order.
        val list = findViewById<ViewGroup>(R.id.rv_plan_list)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_week).text.toString() }
    }

    @Test
    fun twoPeriodsAddedInTurnAreBothOnTheStationAndInTheList() {
        stationOnLine()
        val plans = Robolectric.buildActivity(CameraMotionPlanActivity::class.java, Intent(app, CameraMotionPlanActivity::class.java).putExtra("str_station_code", "ST1")).setup()
        // The looper runs 500 ms so the plan list can load; the returned intent is not used.
        nextStarted(500)
        addPeriod(plans, R.id.ll_mon, R.id.ll_wed)
        // The week text joins the day short names with three spaces.
        val first = app.getString(R.string.common_mon_s) + "   " + app.getString(R.string.common_wed_s)
        waitUntil { plans.get().planWeeks() == listOf(first) }
        addPeriod(plans, R.id.ll_sat, R.id.ll_sun)
        val both = listOf(first, app.getString(R.string.common_sat_s) + "   " + app.getString(R.string.common_sun_s))
        waitUntil { plans.get().planWeeks() == both }
        val again = open(CameraMotionPlanActivity::class.java, "str_station_code" to "ST1")
        // A fresh plan screen lists both periods, so both were stored on the station rather than
        // only in the first screen.
        waitUntil { again.planWeeks() == both }
    }

    @Test
    fun alertsAreSavedOnTheServer() {
        stationOnLine()
        val alerts = open(Camera03NotificationActivity::class.java, "str_station_code" to "ST1", "str_camera_code" to "CAM1")
        assertFalse(alerts.findViewById<SwitchView>(R.id.sw_pushemail).isOpened)
        alerts.click(R.id.sw_pushemail)
        waitUntil { lastToast() == app.getString(R.string.common_set_success) }
        // The e-mail switch is checked on the server as mailSwitch 1.
        assertEquals(1, cameraList().cameraList[0].settingsObject.mailSwitch)
        val choice = open(Camera04NotificationActivity::class.java, "str_station_code" to "ST1", "str_camera_code" to "CAM1")
        // A visible iv_all means this screen shows the all-alerts choice as picked.
        assertEquals(View.VISIBLE, choice.findViewById<View>(R.id.iv_all).visibility)
        choice.click(R.id.ll_phone)
        choice.click(R.id.title_bar_right_tv1)
        waitUntil { choice.isFinishing }
        // Choosing the phone option and saving sets mailSwitch back to 0 on the server.
        assertEquals(0, cameraList().cameraList[0].settingsObject.mailSwitch)
    }

    @Test
    fun videoQualityIsSetOnTheStation() {
        stationOnLine()
        pickAndReadBack(Camera03VideoActivity::class.java, R.id.rl_choice_0, R.id.rl_choice_2)
    }

    @Test
    fun settingTheStationRefusesShowsTheFailureAndItsValue() {
        // unsupported lists the commands the stub station refuses, here the recording-resolution
        // set.
        stationOnLine().unsupported.add(P2PCmdCode.VAVA_CMD_SET_REC_RESOLUTION)
        val screen = open(Camera03VideoActivity::class.java, "str_station_code" to "ST1")
        waitUntil { screen.marked(R.id.rl_choice_0) }
        screen.click(R.id.rl_choice_2)
        waitUntil { lastToast() == app.getString(R.string.common_set_fail) }
        // After the refusal the old choice stays marked and the new one does not.
        assertTrue(screen.marked(R.id.rl_choice_0) && !screen.marked(R.id.rl_choice_2))
    }

    @Test
    fun motionDetectionIsSetOnTheStation() {
        stationOnLine()
        val screen = open(Camera03MotionDetectionActivity::class.java, "str_station_code" to "ST1")
        // The screen has loaded the station's values once rl_choice_1 is marked, and motion
        // detection then starts on.
        waitUntil { screen.marked(R.id.rl_choice_1) }
        assertTrue(screen.findViewById<SwitchView>(R.id.sw_motion).isOpened)
        screen.click(R.id.sw_motion)
        waitUntil { lastToast() == app.getString(R.string.common_set_success) }
        val again = open(Camera03MotionDetectionActivity::class.java, "str_station_code" to "ST1")
        waitUntil { again.marked(R.id.rl_choice_1) }
        assertFalse(again.findViewById<SwitchView>(R.id.sw_motion).isOpened)
    }

    @Test
    fun nightVisionAndSpotlightAreSetOnTheStation() {
        stationOnLine()
        pickAndReadBack(Camera04NightVisionActivity::class.java, R.id.rl_choice_1, R.id.rl_choice_2)
        val screen = open(Camera04NightVisionActivity::class.java, "str_station_code" to "ST1")
        waitUntil { screen.text(R.id.tv_whiteled) == app.getString(R.string.camera_led_middle) }
        screen.click(R.id.rl_whiteled)
        // The level screen is built by hand from the intent the night-vision screen started.
        val level = Robolectric.buildActivity(Camera04WhiteLedLevelActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, level.findViewById<View>(R.id.iv_middle).visibility)
        level.click(R.id.rl_high)
        // The level screen's result is handed back to the night-vision screen by hand through
        // receiveResult, under the intent it started for a result.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(level).resultIntent)
        waitUntil { screen.text(R.id.tv_whiteled) == app.getString(R.string.camera_led_high) }
    }

    @Test
    fun microphoneIsSwitchedOnTheStation() {
        stationOnLine()
        val screen = open(Camera04AudioActivity::class.java, "str_station_code" to "ST1")
        waitUntil { screen.findViewById<SwitchView>(R.id.sw_mic).isOpened }
        screen.click(R.id.sw_mic)
        waitUntil { lastToast() == app.getString(R.string.common_set_success) }
        val again = open(Camera04AudioActivity::class.java, "str_station_code" to "ST1")
        // The speaker switch showing on is the sign that the reopened screen has loaded, and the
        // mic switch is then checked to be off.
        waitUntil { again.findViewById<SwitchView>(R.id.sw_speaker).isOpened }
        assertFalse(again.findViewById<SwitchView>(R.id.sw_mic).isOpened)
    }

    @Test
    fun speakerVolumeLevelsComeFromTheServerAndTheVolumeFromTheStation() {
        stationOnLine()
        // The volume levels on offer come from the server, and the chosen level is read back from
        // the station.
        pickAndReadBack(Camera04SpeakerVolumeActivity::class.java, R.id.rl_choice_1, R.id.rl_choice_2)
    }

    @Test
    fun detectionAttributeIsSetOnTheStation() {
        stationOnLine()
        pickAndReadBack(CameraDetectionAttributeActivity::class.java, R.id.rl_choice_0, R.id.rl_choice_1)
    }

    @Test
    fun detectionSensitivityIsSetOnTheStation() {
        stationOnLine()
        pickAndReadBack(CameraDetectionSensitivityActivity::class.java, R.id.rl_choice_1, R.id.rl_choice_0)
    }

    @Test
    fun ownerRemovesTheCamera() {
        stationOnLine()
        val screen = open(Camera03SetActivity::class.java, "str_station_code" to "ST1", "str_camera_code" to "CAM1")
        assertEquals("Door", screen.text(R.id.tv_camera03_name))
        screen.click(R.id.ll_camera03_rm)
        // The confirm dialog's right button carries out the removal.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cg_dialog_right).performClick()
        waitUntil { screen.isFinishing }
        // After removal the server lists no camera at all.
        assertTrue(cameraList().cameraList.isEmpty())
    }
}
