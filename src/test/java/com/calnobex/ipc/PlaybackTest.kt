package com.calnobex.ipc

import android.view.View
import android.widget.TextView
import com.obvalio.commongroup.Utils.app.AppManager
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.UI.LiveViewVideoActivity
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import stationstub.StationStub

class PlaybackTest : AppTestBase() {

    @Before
    fun appStarted() {
        // What the welcome screen marks once the app has started.
        AppManager.getInstance().value = 1
    }

    /** A signed-in user's station with one camera on channel 0, listed and connected as the home screen does. */
    private fun listCamera(sn: String, camera: String): StationStub {
        val station = StationStub.register("DID-$sn", sn).addCamera(0, camera)
        signIn()
        var listed: DataCameraList? = null
        FactoryIPC.addStation(app, sn, "Hall").flatMap {
            server.addCamera(sn, camera, 0, "Door")
            FactoryIPC.getCameraList(app)
        }.subscribe({ listed = it.data }, { throw it })
        waitUntil { listed != null }
        StationDataManager.getInstance().dataCameraList = listed
        waitUntil { P2PManager.instance.isStationOnLine(sn) }
        return station
    }

    @Test
    fun liveViewShowsFramesAndStopsTheStreamOnLeave() {
        val station = listCamera("ST200", "CAM200")
        BaseApplication.getInstance().sharedPreference.putString("share_str_station_code", "ST200")
        BaseApplication.getInstance().sharedPreference.putString("share_str_camera_code", "CAM200")
        val live = Robolectric.buildActivity(LiveViewVideoActivity::class.java).setup()
        val counter = live.get().findViewById<TextView>(R.id.tv_live_info)
        // The frame counter shows the frames of the last second as they come.
        waitUntil { counter.text.matches(Regex("1[0-9] fps.*")) }
        assertTrue(live.get().findViewById<View>(R.id.fl_live_loading).visibility == View.GONE)

        live.pause().stop().destroy()
        waitUntil { 2 in station.commands }
    }
}
