/*
 * Drives the firmware update screen for a station and for a camera, and the app update dialog,
 * against a stubbed station and the test server, checking what each screen shows. Each device test
 * first calls stationOnLine, which registers the stub, signs in, binds the station and its camera
 * on the server, stores the camera list where the screens read it and waits for the P2P link; only
 * after that is an activity built. The @Before step clears the update managers' static instances
 * by reflection before each test.
 */
package com.calnobex.ipc

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.UI.Camera.CameraSetActivity
import com.obvalio.home.UI.Camera.DeviceInfoActivity
import com.obvalio.home.UI.Camera.DeviceUpdateActivity
import com.obvalio.home.UI.LoginActivity
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.IPC.upgrade.AppUpgradeManager
import com.obvalio.provider.IPC.upgrade.DeviceUpgradeManager
import com.obvalio.provider.IPC.upgrade.ProCommonDialogActivity
import com.obvalio.provider.IPC.upgrade.UpdateDialogActivity
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import stationstub.StationStub

/** Device information, firmware updates of stations and cameras, and the app's own update. */
class DeviceUpdateTest : AppTestBase() {

    /** The update managers keep the Application of the test that first used them; each test has its own. */
    @Before
    fun forgetManagers() {
        // For each class, first picks the one declared field whose type is the class itself, and
        // first throws if there is none; passing null as the target of set works only because that
        // field is static.
        for (c in listOf(DeviceUpgradeManager::class.java, AppUpgradeManager::class.java)) {
            c.declaredFields.first { it.type == c }.apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * The model string only goes to the stub's registration; each test picks it by the screens it
     * opens later.
     */
    private fun stationOnLine(model: String = "VA-GW02") {
        StationStub.register("DID-ST1", "ST1", model).addCamera(0, "CAM1")
        signIn()
        var done = false
        // The camera is added on the server inside flatMap, after the bind succeeds, so the camera
        // list fetched next includes it; an error is rethrown.
        FactoryIPC.addStation(app, "ST1", "Hall").flatMap {
            server.addCamera("ST1", "CAM1", 0, "Door")
            FactoryIPC.getCameraList(app)
        }.subscribe({ StationDataManager.getInstance().dataCameraList = it.data; done = true }, { throw it })
        // Both the stored list and the station's P2P link are awaited, so the screens open with
        // the station already reachable.
        waitUntil { done && P2PManager.instance.isStationOnLine("ST1") }
        // Index 0 matches the camera added at position 0 above.
        BaseApplication.getInstance().sharedPreference.putInt("share_int_camera_index", 0)
    }

    private fun android.app.Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun stationUpdateRunsToItsEndAndTheStationRunsTheNewFirmware() {
        stationOnLine()
        // A 4096-byte image is offered, so the download can finish; the camera test offers a null
        // image instead.
        server.setFirmware("ST1", "2.0.0", ByteArray(4096), "Faster start", false)
        val update = Robolectric.buildActivity(DeviceUpdateActivity::class.java, Intent()
                .putExtra("str_update_station_sn", "ST1").putExtra("str_update_camera_sn", "")).setup().get()
        // The wait for an enabled start button comes before the version and notes are read.
        waitUntil { update.findViewById<View>(R.id.tv_update_start).isEnabled }
        assertEquals("2.0.0", update.text(R.id.tv_update_new_ver))
        assertEquals("Faster start", update.text(R.id.tv_update_hints))
        update.findViewById<View>(R.id.tv_update_start).performClick()
        waitUntil { update.text(R.id.tv_update_state) == app.getString(R.string.device_update_done) }
        assertEquals("2.0.0", update.text(R.id.tv_update_now_ver))
        // A fresh info screen for ST1 must also come to show 2.0.0, not only the update screen.
        val info = Robolectric.buildActivity(DeviceInfoActivity::class.java, Intent().putExtra("str_station_code", "ST1")).setup().get()
        waitUntil { info.text(R.id.info_firmware_tv) == "2.0.0" }
    }

    @Test
    fun cameraUpdateOfferedFromItsSettingsFailsWhenTheStationCantFetchTheFirmware() {
        stationOnLine("VA-GW01") // its cameras' settings screen
        // With a null image there is nothing for the station to fetch, which this test expects to
        // end in the failed state.
        server.setFirmware("CAM1", "3.1.0", null, "Sharper night picture", false)
        val settings = Robolectric.buildActivity(CameraSetActivity::class.java, Intent()
                .putExtra("str_station_code", "ST1").putExtra("str_camera_code", "CAM1")).setup().get()
        settings.findViewById<View>(R.id.check_camera_update_ll).performClick()
        // The settings click starts a dialog activity, and its recorded intent is reused to build
        // that dialog.
        val next = started()
        assertEquals(ProCommonDialogActivity::class.java.name, next.component!!.className)
        val dialog = Robolectric.buildActivity(ProCommonDialogActivity::class.java, next).setup().get()
        assertEquals("3.1.0", dialog.text(R.id.update_version_tv))
        dialog.findViewById<View>(R.id.update_now_tv).performClick()
        val update = Robolectric.buildActivity(DeviceUpdateActivity::class.java, nextStarted()).setup().get()
        waitUntil { update.findViewById<View>(R.id.tv_update_start).isEnabled }
        update.findViewById<View>(R.id.tv_update_start).performClick()
        waitUntil { update.text(R.id.tv_update_state) == app.getString(R.string.device_update_failed) }
        assertTrue(update.findViewById<View>(R.id.tv_update_start).isEnabled)
    }

    @Test
    fun newerAppOnTheServerShowsTheUpdateDialog() {
        server.setAppRelease("9.0", ByteArray(16), "New look", false)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        Robolectric.buildActivity(WelcomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // The welcome screen starts login first and the update dialog after it, so the order of
        // the two starts is checked as well.
        assertEquals(LoginActivity::class.java.name, nextStarted(2000)!!.component!!.className)
        val next = started()
        assertEquals(UpdateDialogActivity::class.java.name, next.component!!.className)
        val dialog = Robolectric.buildActivity(UpdateDialogActivity::class.java, next).setup().get()
        assertEquals("9.0", dialog.text(R.id.update_version_tv))
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.update_later_tv).visibility)
    }

    /** The next activity started, once one is. */
    private fun started(): Intent {
        var next: Intent? = null
        // Polls nextStarted(20) on each round and keeps the first non-null intent; the elvis keeps
        // a found intent from being overwritten by a later null.
        waitUntil { next = next ?: nextStarted(20); next != null }
        return next!!
    }

    private fun shadowOf(app: android.app.Application) = org.robolectric.Shadows.shadowOf(app)
}
