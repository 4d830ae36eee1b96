/*
 * Walks the sharing screens under Robolectric for an owner account: entering a receiver's mail,
 * picking devices, setting permissions, and reading and editing an existing share. The first test
 * follows each started intent into the next screen and checks what the receiver's account then
 * loads and shows. The second test checks that a mail the server does not know gets a toast and
 * opens no further screen. The third test creates a share through the API, changes its permissions
 * on the edit screen, then stops it and checks that the share list is empty.
 */
package com.calnobex.ipc.mycenter

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import com.calnobex.ipc.R
import com.calnobex.ipc.mycenter.UI.MyAddShareUserActivity
import com.calnobex.ipc.mycenter.UI.MyShareActivity
import com.calnobex.ipc.mycenter.UI.MyShareDetailActivity
import com.calnobex.ipc.mycenter.UI.MyShareDetailEditActivity
import com.calnobex.ipc.mycenter.UI.MyShareDeviceListActivity
import com.calnobex.ipc.mycenter.UI.MySharePermissionActivity
import com.obvalio.commongroup.Utils.Views.FontEditText
import com.obvalio.commongroup.Utils.Views.SwitchView
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Body.BodyAddShareDevice
import com.obvalio.provider.MBase.API.Common.Body.BodyAddShareDevice.DeviceListBean.PermissionObjectBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class ShareTest : MyCenterTestBase() {

    /**
     * Bob signs in first so that his account exists for the mail check. Ann signs in last, stays
     * signed in, and gets ST300 with two cameras, which is why the receiver later sees her name as
     * the sharer.
     */
    private fun owner() {
        signIn("bob@example.com")
        signIn("ann@example.com")
        addDevices("ST300", "Hall", "CAM301" to "Door", "CAM302" to "Yard")
    }

    @Test
    fun sharedDevicesReachTheReceiversList() {
        owner()
        val share = Robolectric.buildActivity(MyShareActivity::class.java).setup().get()
        share.click(R.id.add_share_ll)
        // The add screen is built from the intent that MyShareActivity started, so it gets the
        // same extras the app passes.
        val add = Robolectric.buildActivity(MyAddShareUserActivity::class.java, started(MyAddShareUserActivity::class.java)).setup().get()
        add.findViewById<FontEditText>(R.id.et_mail).setText("bob@example.com")
        add.click(R.id.next_ll)
        // The mail passes the server's check; the devices to share come next.
        var next: Intent? = null
        // The elvis keeps an intent once one is found, so a later poll cannot overwrite it with
        // null. The wait spans the server's asynchronous mail check.
        waitUntil { next = next ?: nextStarted(); next != null }
        assertEquals("bob@example.com", next!!.getStringExtra("str_share_user_mail"))
        val pick = Robolectric.buildActivity(MyShareDeviceListActivity::class.java, next).setup().get()
        val station = rows(pick.findViewById(R.id.my_share_device_list_rv), 1)[0]
        station.findViewById<View>(R.id.my_share_station_ll).performClick()
        // The station tap and then the tap on the second camera (CAM302) leave only CAM301 shared,
        // as checked under bob's account below.
        rows(station.findViewById(R.id.my_share_camera_list_rv), 2)[1].performClick()
        pick.click(R.id.title_bar_right_tv1)
        val permission = Robolectric.buildActivity(MySharePermissionActivity::class.java, started(MySharePermissionActivity::class.java)).setup().get()
        val row = rows(permission.findViewById(R.id.my_share_permission_rv), 1)[0]
        // No permission yet: nothing is saved.
        permission.click(R.id.title_bar_right_tv1)
        assertEquals(permission.getString(R.string.share_add_permission_tip), lastToast())
        // Only the live view switch is turned on, which the receiver sees as realtimeVideo 1 and
        // msgAndPlayback 0.
        row.findViewById<SwitchView>(R.id.liveview_select_sv).performClick()
        permission.click(R.id.title_bar_right_tv1)
        waitUntil { permission.isFinishing }
        // A successful save closes the permission, device pick and mail entry screens, but the
        // share list it started from stays open.
        assertTrue(pick.isFinishing && add.isFinishing && !share.isFinishing)

        logIn("bob@example.com")
        val shared = loadDevices()
        assertEquals(listOf("CAM301"), shared.cameraList.map { it.cameraSn })
        assertEquals(1, shared.stationList[0].permissionObject.realtimeVideo)
        assertEquals(0, shared.stationList[0].permissionObject.msgAndPlayback)
        val mine = Robolectric.buildActivity(MyShareActivity::class.java).setup().get()
        // The shared-with-me row joins the station name with the owner's first and last name.
        assertEquals(listOf("Hall · Shared by Ann Lee"), mine.findViewById<View>(R.id.ll_share_with_me).texts())
    }

    @Test
    fun unknownMailIsRefused() {
        owner()
        val add = Robolectric.buildActivity(MyAddShareUserActivity::class.java).setup().get()
        add.findViewById<FontEditText>(R.id.et_mail).setText("nobody@example.com")
        add.click(R.id.next_ll)
        waitUntil { lastToast() != null }
        assertEquals("This account is not registered", lastToast())
        assertNull(nextStarted())
    }

    @Test
    fun shareDetailEditsPermissionsAndStopsSharing() {
        owner()
        var done = false
        // Creates the share directly through the API, skipping the add screens: CAM301 of ST300
        // with PermissionObjectBean(1, 0). The detail screen then lists only Live view. Errors are
        // rethrown so a failed call fails the test.
        FactoryIPC.addShareDevice(app, "bob@example.com", listOf(BodyAddShareDevice.DeviceListBean("ST300", PermissionObjectBean(1, 0), "CAM301")))
                .subscribe({ done = true }, { throw it })
        waitUntil { done }
        // The controller is kept, not just the activity, so the list can be paused and resumed
        // later to reload it.
        val share = Robolectric.buildActivity(MyShareActivity::class.java).setup()
        rows(share.get().findViewById(R.id.my_share_user_rv), 1)[0].performClick()
        val detailIntent = started(MyShareDetailActivity::class.java)
        val detail = Robolectric.buildActivity(MyShareDetailActivity::class.java, detailIntent).setup()
        val station = rows(detail.get().findViewById(R.id.my_share_device_list_rv), 1)[0]
        // Read only: the shared camera and the one permission given.
        waitUntil { station.texts().contains("Door") }
        assertEquals(listOf("Hall", "Live view", "Door"), station.texts())

        detail.get().click(R.id.title_bar_right_iv1)
        val edit = Robolectric.buildActivity(MyShareDetailEditActivity::class.java, started(MyShareDetailEditActivity::class.java)).setup().get()
        val save = edit.findViewById<View>(R.id.title_bar_right_tv1)
        // Save stays disabled until a permission switch changes.
        assertTrue(!save.isEnabled)
        rows(edit.findViewById(R.id.my_share_device_list_rv), 1)[0].findViewById<SwitchView>(R.id.message_select_sv).performClick()
        assertTrue(save.isEnabled)
        save.performClick()
        waitUntil { edit.isFinishing }
        // Pausing and resuming the detail screen makes it show the saved change, so Messages and
        // playback appears between Live view and Door.
        detail.pause().resume()
        waitUntil { station.texts() == listOf("Hall", "Live view", "Messages and playback", "Door") }

        detail.get().click(R.id.delete_ll)
        // Confirms stopping the share through the dialog's right button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cg_dialog_right).performClick()
        waitUntil { detail.get().isFinishing }
        share.pause().resume()
        // The only share is gone, so the reloaded list shows its empty view.
        waitUntil { share.get().findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE }
    }
}
