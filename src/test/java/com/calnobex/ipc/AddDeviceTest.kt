package com.calnobex.ipc

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.obvalio.home.UI.AddCameraPreviewVideoActivity
import com.obvalio.home.UI.AddStationSuccessActivity
import com.obvalio.home.UI.CheckStationActivity
import com.obvalio.home.UI.ManualnputStationSnActivity
import com.obvalio.home.UI.ScanStationCodeActivity
import com.obvalio.provider.MBase.config.OtherConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import qrcamera.QrCamera
import stationstub.StationStub

class AddDeviceTest : AppTestBase() {

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * The title view is read from whichever dialog was shown last, so each check has to follow the
     * dialog it means.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.cg_dialog_title).text.toString()

    /** Main screen → add a device → the tile at this position. */
    private fun addDevice(main: Activity, tile: Int) {
        // The title bar's right icon leads to the device-type list, and the row at position tile
        // of its dev_list_rv is then clicked.
        main.click(R.id.title_bar_right_iv1)
        follow().row(tile, R.id.dev_list_rv).performClick()
    }

    @Test
    fun stationAddedByTypedSerialAppearsInTheList() {
        signIn()
        // The serial registered here is the same one typed on the manual-entry screen further on.
        StationStub.register("DID-P020201000003", "P020201000003")
        val main = openMain()
        addDevice(main, 0)
        // The station model is picked in the dialog that the type list opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.station_hs003).performClick()
        follow().click(R.id.next_ll)
        val tips2 = follow()
        // The second tips screen's next button only counts once it is enabled, so the looper runs
        // for up to 8 s until it is.
        waitUntil(8000) { tips2.findViewById<View>(R.id.next_tv).isEnabled }
        // The camera permission is granted before the tap, because the screen it opens carries the
        // zxing bottom bar that leads on to manual entry.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        tips2.click(R.id.next_tv)
        follow().click(R.id.zxing_bottom_bar)
        val manual = follow()
        manual.type(R.id.station_sn_et, "P020201000003")
        manual.click(R.id.next_ll)
        val check = follow()
        assertEquals(CheckStationActivity::class.java, check.javaClass)
        // Reaching a further screen, where the name is typed, shows that the check screen let this
        // serial through.
        val bind = follow()
        bind.type(R.id.station_name_et, "Hall")
        bind.click(R.id.next_ll)
        val success = follow()
        assertEquals(AddStationSuccessActivity::class.java, success.javaClass)
        success.click(R.id.next_ll)
        // The success screen's button starts the main activity class again, compared by class name
        // on the started intent.
        assertEquals(main.javaClass.name, nextStarted()!!.component!!.className)
        // The list holds only the new station, under the typed name and online, once the main
        // screen has refreshed.
        waitUntil { main.rowTexts() == listOf("Hall" to "Online") }
    }

    @Test
    fun serialsTheServerRefusesAreRefusedWithItsMessage() {
        // Bob binds this serial first and the default signIn then switches to Ann, so the station
        // belongs to another account.
        signIn("bob@example.com")
        StationStub.register("DID-P020201000005", "P020201000005")
        bindStation("P020201000005", "Bob's")
        signIn()

        // Not a station the server knows.
        val manual = Robolectric.buildActivity(ManualnputStationSnActivity::class.java).setup().get()
        manual.type(R.id.station_sn_et, "P020201999999")
        manual.click(R.id.next_ll)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("No station has this serial number", dialogText())
        // After the refusal, no screen is started.
        assertNull(nextStarted())

        // A station of another account.
        val check = Robolectric.buildActivity(CheckStationActivity::class.java,
                Intent().putExtra("str_station_code", "P020201000005")).setup().get()
        // The serial reaches the check screen through the str_station_code extra. The refusal
        // comes from the server on its own, with no tap.
        waitUntil { dialogText() == "This station is bound to another account" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cg_dialog_left).performClick()
        // The dialog's left button closes the check screen.
        assertEquals(true, check.isFinishing)
    }

    @Test
    fun scannerTakesOnlyStationCodes() {
        // The stationKey add type is what sets the scanner to take only station codes.
        val scan = Robolectric.buildActivity(ScanStationCodeActivity::class.java,
                Intent().putExtra("str_add_dev_type", OtherConstants.stationKey)).setup().get()
        QrCamera.show("P020101000009")
        // This call only runs the looper so the refusal dialog can appear; the intent it returns
        // is dropped.
        nextStarted()
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
        assertNull(nextStarted())
        // The refusal dialog is dismissed before the second code is fed in.
        ShadowDialog.getLatestDialog().dismiss()
        QrCamera.show("P020201000009")
        // An accepted code starts CheckStationActivity with the scanned text as str_station_code.
        val check = nextStarted()!!
        assertEquals(CheckStationActivity::class.java.name, check.component!!.className)
        assertEquals("P020201000009", check.getStringExtra("str_station_code"))
        scan.finish()
    }

    @Test
    fun cameraPairedThroughTheStationShowsUnderItsNewName() {
        signIn()
        StationStub.register("DID-P020201000004", "P020201000004")
        // The station is bound and seen online before the add flow starts, so the type list offers
        // the camera path.
        bindStation("P020201000004", "Hall")
        val main = openMain()
        waitUntil { main.rowTexts() == listOf("Hall" to "Online") }
        addDevice(main, 1)
        // One station on line with free channels: the tips for a camera paired through the station.
        val tips = follow()
        assertEquals(301, tips.intent.getIntExtra("int_tips_index", 0))
        tips.click(R.id.next_ll)
        val tips2 = follow()
        waitUntil(8000) { tips2.findViewById<View>(R.id.next_tv).isEnabled }
        tips2.click(R.id.next_tv)
        val bind = follow()
        // The camera serial typed here is not registered with StationStub in this test.
        bind.type(R.id.camera_sn_et, "P020101000004")
        bind.click(R.id.next_ll)
        // The station has the camera and told the server: its picture, then its name, saved there.
        val preview = follow()
        assertEquals(AddCameraPreviewVideoActivity::class.java, preview.javaClass)
        preview.click(R.id.next_ll)
        val name = follow()
        name.type(R.id.cameraNameEd, "Garden")
        name.click(R.id.next_ll)
        val success = follow()
        // The success screen is checked through the int extra str_add_dev_type.
        assertEquals(2, success.intent.getIntExtra("str_add_dev_type", 0))
        success.click(R.id.next_ll)
        // The started main intent is drained so the looper runs on for the list to refresh.
        nextStarted()
        // The new camera row, under its new name, comes before the station row.
        waitUntil { main.rowTexts() == listOf("Garden" to "Online", "Hall" to "Online") }
    }
}
