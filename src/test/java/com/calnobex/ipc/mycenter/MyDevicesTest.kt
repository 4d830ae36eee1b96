/*
 * Drives the device list screen under Robolectric for a signed-in account that has one station
 * with its cameras, and checks where a tap on a row leads. The first test checks that the station
 * row shows the station name followed by its camera names in order. It then checks that tapping
 * the station or a camera starts RouteProbe with the matching serials. The second test publishes
 * forced firmware for an on-line station and checks that a station tap then carries the update
 * serial instead of the settings code.
 */
package com.calnobex.ipc.mycenter

import android.support.v7.widget.RecyclerView
import com.calnobex.ipc.R
import com.calnobex.ipc.mycenter.UI.MyDevicesActivity
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.IPC.upgrade.DeviceUpgradeManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import stationstub.StationStub

class MyDevicesTest : MyCenterTestBase() {

    @Test
    fun listsStationsWithCamerasAndOpensTheirSettings() {
        signIn()
        addDevices("ST200", "Hall", "CAM201" to "Door", "CAM202" to "Yard")
        probe("/MyCenter/StationSetActivity", "/Home/CameraSetActivity")
        val screen = Robolectric.buildActivity(MyDevicesActivity::class.java).setup().get()

        val station = rows(screen.findViewById(R.id.my_devices_rv), 1)[0]
        val cameras = rows(station.findViewById<RecyclerView>(R.id.my_camera_list_rv), 2)
        assertEquals(listOf("Hall", "Door", "Yard"), station.texts())

        station.findViewById<android.view.View>(R.id.my_station_ll).performClick()
        assertEquals("ST200", started(RouteProbe::class.java).getStringExtra("str_station_code"))
        // cameras[1] is the second camera, CAM202 "Yard", so the started intent must carry ST200
        // as the station and CAM202 as the camera.
        cameras[1].performClick()
        val camera = started(RouteProbe::class.java)
        assertEquals("ST200", camera.getStringExtra("str_station_code"))
        assertEquals("CAM202", camera.getStringExtra("str_camera_code"))
    }

    @Test
    fun stationWithForcedUpdateOpensTheUpdateScreenInsteadOfSettings() {
        StationStub.register("DID-ST210", "ST210")
        signIn()
        addDevices("ST210", "Hall")
        waitUntil { P2PManager.instance.isStationOnLine("ST210") }
        // The final true is the forced flag that setFirmware stores. checkDeviceVersion then runs
        // so that StationDataManager holds the pending update before the screen is built.
        server.setFirmware("ST210", "2.0.0", ByteArray(16), "Fixes", true)
        DeviceUpgradeManager.getInstance(app).checkDeviceVersion(null)
        waitUntil { StationDataManager.getInstance().dataOTADevice != null }
        probe("/MyCenter/StationSetActivity", "/Home/DeviceUpdateActivity")
        val screen = Robolectric.buildActivity(MyDevicesActivity::class.java).setup().get()

        rows(screen.findViewById(R.id.my_devices_rv), 1)[0].findViewById<android.view.View>(R.id.my_station_ll).performClick()
        val next = started(RouteProbe::class.java)
        assertEquals("ST210", next.getStringExtra("str_update_station_sn"))
        // A missing station code shows that the settings extras were not sent along with the
        // update serial.
        assertTrue(next.getStringExtra("str_station_code") == null)
    }
}
