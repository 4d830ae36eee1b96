/*
 * Exercises buying cloud storage plans through the app against the test server, where
 * Checkout.payer decides whether a payment goes through. With no payer set, a purchase stays
 * unpaid. A payer that marks the order paid on the server and returns true lets the purchase
 * screen finish and start the success screen. openManager, buy and openSheet are used in that
 * order: the manager first shows no plan, buy opens the plan list from the manager's button and
 * pays for one row, and openSheet adds cameras and reopens the manager so the plan's cameras can
 * be picked. The payer is cleared after each test, so it never carries into the next one.
 */
package com.calnobex.ipc.mycenter

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import billingstub.Checkout
import com.calnobex.ipc.R
import com.calnobex.ipc.mycenter.UI.Adapter.AddCloudCameraAdapter
import com.calnobex.ipc.mycenter.UI.CloudPurchaseActivity
import com.calnobex.ipc.mycenter.UI.MyCloudManagerActivity
import com.calnobex.ipc.mycenter.UI.MyCloudPaySuccessActivity
import com.calnobex.ipc.mycenter.UI.MyCloudPurchaseRecordsActivity
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeCameraInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

class CloudPurchaseTest : MyCenterTestBase() {

    @After
    fun noPayer() {
        Checkout.payer = null
    }

    /** Buys the second plan on the purchase screen: confirms it and hands the order to the payment service. */
    private fun buyStandardPlan(): CloudPurchaseActivity {
        signIn()
        val screen = Robolectric.buildActivity(CloudPurchaseActivity::class.java).setup().get()
        // The test waits until the list holds 3 plans, then takes the second row on screen.
        val plan = rows(screen.findViewById(R.id.cloud_purchase_rv), 3)[1]
        assertEquals(listOf("Standard 30-day", "Up to 1 camera", "1 month", "30-day video history",
                "30 days of cloud video for 1 camera", "$4.99", "Buy"), plan.texts())
        plan.findViewById<View>(R.id.btn_buy).performClick()
        // The confirm dialog uses the same btn_buy id for its own confirm button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_buy).performClick()
        return screen
    }

    private fun records(): RecyclerView {
        val screen = Robolectric.buildActivity(MyCloudPurchaseRecordsActivity::class.java).setup().get()
        waitUntil { screen.findViewById<View>(R.id.tv_empty).visibility == View.VISIBLE || screen.findViewById<RecyclerView>(R.id.cloud_records_rv).childCount > 0 }
        return screen.findViewById(R.id.cloud_records_rv)
    }

    @Test
    fun purchaseLeftUnpaidStaysUnpaid() {
        val screen = buyStandardPlan()
        waitUntil { lastToast() != null }
        assertEquals(screen.getString(R.string.cloud_pay_unpaid), lastToast())
        // An unpaid order starts no screen and leaves no purchase record.
        assertNull(nextStarted())
        assertEquals(0, records().childCount)
    }

    @Test
    fun paidPurchaseShowsSuccessAndItsRecord() {
        var paidOrder: String? = null
        // The payer marks the order paid on the server and keeps its number, which must later
        // appear in the purchase record.
        Checkout.payer = Checkout.Payer { orderNo, _ ->
            server.markOrderPaid(orderNo)
            paidOrder = orderNo
            true
        }
        val screen = buyStandardPlan()
        waitUntil { screen.isFinishing }
        // After the purchase screen finishes, the next started activity must be the success
        // screen.
        val success = Robolectric.buildActivity(MyCloudPaySuccessActivity::class.java, started(MyCloudPaySuccessActivity::class.java)).setup().get()
        success.click(R.id.next_ll)
        assertTrue(success.isFinishing)

        val record = rows(records(), 1)[0].texts()
        assertEquals(listOf("Standard 30-day", "$4.99"), record.take(2))
        // The order number the payer received must be among the record's visible texts.
        assertTrue(record.contains(paidOrder))
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Signs in and opens the cloud manager, as the my-center row does, once it shows that there is no plan. */
    private fun openManager(): ActivityController<MyCloudManagerActivity> {
        signIn()
        // Every order bought through the manager is paid at once.
        Checkout.payer = Checkout.Payer { orderNo, _ -> server.markOrderPaid(orderNo); true }
        val manager = Robolectric.buildActivity(MyCloudManagerActivity::class.java).setup()
        // This waits until the manager shows the no-plan status, so each test's buys start from an
        // account without a plan.
        waitUntil { manager.get().text(R.id.tv_plan_status) == manager.get().getString(R.string.cloud_plan_none) }
        return manager
    }

    /** Buys (or renews) the plan in the given row of the list the manager's buy button opens, and pays it. */
    private fun buy(manager: ActivityController<MyCloudManagerActivity>, row: Int, plans: Int): Intent {
        // plans is the number of rows the list must hold first. row is an adapter position, so the
        // list is scrolled there and the test waits for its view holder, because a RecyclerView
        // only lays out rows that are on screen.
        manager.get().click(R.id.btn_buy)
        val opened = started(CloudPurchaseActivity::class.java)
        val purchase = Robolectric.buildActivity(CloudPurchaseActivity::class.java, opened).setup().get()
        val list = purchase.findViewById<RecyclerView>(R.id.cloud_purchase_rv)
        rows(list, plans)
        list.scrollToPosition(row)
        waitUntil { list.findViewHolderForAdapterPosition(row) != null }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.btn_buy).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_buy).performClick()
        waitUntil { purchase.isFinishing }
        started(MyCloudPaySuccessActivity::class.java)
        // The intent that opened the purchase screen is returned so a test can read the service id
        // it carried: none for a first buy, the current plan's id for a renewal.
        return opened
    }

    /** Back on the manager with two new cameras at home, it opens the sheet of cameras to add. */
    private fun openSheet(manager: ActivityController<MyCloudManagerActivity>): RecyclerView {
        // This adds a station with two cameras. Pausing and resuming the manager is followed by a
        // wait until it shows the plan as active.
        addDevices("ST300", "Yard", "CAM301" to "Gate", "CAM302" to "Porch")
        manager.pause().resume()
        waitUntil { manager.get().text(R.id.tv_plan_status) == manager.get().getString(R.string.cloud_plan_active) }
        manager.get().click(R.id.btn_add_camera)
        waitUntil { ShadowDialog.getLatestDialog().findViewById<View>(R.id.list) != null }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.list)
        // The sheet must list the two new cameras.
        rows(list, 2)
        return list
    }

    private fun storage(): DataStoregeCameraInfo {
        var info: DataStoregeCameraInfo? = null
        FactoryIPC.getStorageCameraInfo(app).subscribe({ info = it.data }, { throw it })
        waitUntil { info != null }
        return info!!
    }

    @Test
    fun managerAddsAndTakesOffCamerasAndRenewsThePlan() {
        val manager = openManager()
        val screen = manager.get()
        // A first purchase carries no service id. Row 2 of 3 is the plan whose detail reads up to
        // 4 cameras.
        assertNull(buy(manager, 2, 3).getStringExtra("str_service_id"))
        val list = openSheet(manager)
        assertEquals("30-day video history, Up to 4 cameras", screen.text(R.id.tv_plan_detail))
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.complete).performClick()
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        // On the server, covered cameras have select == 1, and both cameras picked on the sheet
        // must be among them.
        assertEquals(listOf("CAM301", "CAM302"), storage().deviceVoList.filter { it.select == 1 }.map { it.deviceSn }.sorted())
        val covered = rows(screen.findViewById(R.id.cloud_camera_rv), 2)
        assertEquals(setOf("Gate", "Porch"), covered.map { it.findViewById<TextView>(R.id.tv_cameraname).text.toString() }.toSet())

        covered[0].findViewById<View>(R.id.btn_delete).performClick()
        rows(screen.findViewById(R.id.cloud_camera_rv), 1)
        // Deleting one covered row leaves exactly one camera with select 1 on the server.
        assertEquals(1, storage().deviceVoList.count { it.select == 1 })

        // For the renewal, the buy button now reads renew. The only plan offered (row 0 of 1) is
        // bought, and its intent must carry the current service id.
        val before = storage().expireTime
        val shownBefore = screen.text(R.id.tv_plan_expire)
        assertEquals(screen.getString(R.string.cloud_renew), screen.text(R.id.btn_buy))
        assertEquals(storage().serviceId, buy(manager, 0, 1).getStringExtra("str_service_id"))
        manager.pause().resume()
        // After the reload, the shown expiry must change, the server's expiry must be later, and
        // the shown text must contain the server's value.
        waitUntil { screen.text(R.id.tv_plan_expire) != shownBefore }
        assertTrue(storage().expireTime > before)
        assertTrue(screen.text(R.id.tv_plan_expire).contains(storage().expireTime))
    }

    @Test
    fun addSheetStopsAtThePlansFreePlaces() {
        val manager = openManager()
        buy(manager, 1, 3)
        val list = openSheet(manager)
        // Under the row-1 plan the second pick goes past the free places, so a maximum toast is
        // shown and the adapter keeps only one camera selected.
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        assertEquals(manager.get().getString(R.string.cloud_add_camera_maximum), lastToast())
        assertEquals(1, (list.adapter as AddCloudCameraAdapter).getSelectedCount())
    }
}
