package com.calnobex.ipc

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.obvalio.commongroup.Utils.app.AppManager
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.UI.Camera.Camera03VideoActivity
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import org.robolectric.Robolectric
import stationstub.StationStub

/** The camera settings screens against the station and server stand-ins. */
class CameraSetTest : AppTestBase() {

    /** A signed-in owner of station ST1 with camera CAM1 on channel 0, its link up, as the home screen leaves it. */
    private fun stationOnLine(): StationStub {
        val station = StationStub.register("DID-ST1", "ST1").addCamera(0, "CAM1")
        signIn()
        var listed: DataCameraList? = null
        FactoryIPC.addStation(app, "ST1", "Hall").flatMap {
            server.addCamera("ST1", "CAM1", 0, "Door")
            FactoryIPC.getCameraList(app)
        }.subscribe({ listed = it.data }, { throw it })
        waitUntil { listed != null }
        StationDataManager.getInstance().dataCameraList = listed
        waitUntil { P2PManager.instance.isStationOnLine("ST1") }
        BaseApplication.getInstance().sharedPreference.putInt("share_int_camera_index", 0)
        AppManager.getInstance().value = 1
        return station
    }

    private fun <T : Activity> open(screen: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(app, screen)
        for ((k, v) in extras) intent.putExtra(k, v)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun lastToast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.toast_tv)?.text?.toString()

    private fun Activity.marked(row: Int) = findViewById<View>(row).findViewById<View>(R.id.iv_choice).visibility == View.VISIBLE

    @Test
    fun videoQualityIsSetOnTheStationAndReadBack() {
        stationOnLine()
        val screen = open(Camera03VideoActivity::class.java, "str_station_code" to "ST1")
        waitUntil { screen.marked(R.id.rl_choice_0) }
        screen.findViewById<View>(R.id.rl_choice_2).performClick()
        waitUntil { screen.marked(R.id.rl_choice_2) && !screen.marked(R.id.rl_choice_0) }
        val again = open(Camera03VideoActivity::class.java, "str_station_code" to "ST1")
        waitUntil { again.marked(R.id.rl_choice_2) }
    }

    @Test
    fun settingTheStationRefusesShowsTheFailureAndItsValue() {
        val station = stationOnLine()
        station.unsupported.add(P2PCmdCode.VAVA_CMD_SET_REC_RESOLUTION)
        val screen = open(Camera03VideoActivity::class.java, "str_station_code" to "ST1")
        waitUntil { screen.marked(R.id.rl_choice_0) }
        screen.findViewById<View>(R.id.rl_choice_2).performClick()
        waitUntil { lastToast() == app.getString(R.string.common_set_fail) }
        assertTrue(screen.marked(R.id.rl_choice_0) && !screen.marked(R.id.rl_choice_2))
    }
}
