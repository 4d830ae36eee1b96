package com.calnobex.ipc.mycenter

import android.support.v7.widget.RecyclerView
import android.view.View
import billingstub.Checkout
import com.calnobex.ipc.R
import com.calnobex.ipc.mycenter.UI.CloudPurchaseActivity
import com.calnobex.ipc.mycenter.UI.MyCloudPaySuccessActivity
import com.calnobex.ipc.mycenter.UI.MyCloudPurchaseRecordsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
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
        val plan = rows(screen.findViewById(R.id.cloud_purchase_rv), 3)[1]
        assertEquals(listOf("Standard 30-day", "Up to 1 camera", "1 month", "30-day video history",
                "30 days of cloud video for 1 camera", "$4.99", "Buy"), plan.texts())
        plan.findViewById<View>(R.id.btn_buy).performClick()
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
        assertNull(nextStarted())
        assertEquals(0, records().childCount)
    }

    @Test
    fun paidPurchaseShowsSuccessAndItsRecord() {
        var paidOrder: String? = null
        Checkout.payer = Checkout.Payer { orderNo, _ ->
            server.markOrderPaid(orderNo)
            paidOrder = orderNo
            true
        }
        val screen = buyStandardPlan()
        waitUntil { screen.isFinishing }
        val success = Robolectric.buildActivity(MyCloudPaySuccessActivity::class.java, started(MyCloudPaySuccessActivity::class.java)).setup().get()
        success.click(R.id.next_ll)
        assertTrue(success.isFinishing)

        val record = rows(records(), 1)[0].texts()
        assertEquals(listOf("Standard 30-day", "$4.99"), record.take(2))
        assertTrue(record.contains(paidOrder))
    }
}
