/*
 * Shows a summary of one cloud storage plan at the bottom of the screen and, when the user
 * confirms, starts either a purchase or a renewal through the presenter. All text is filled in
 * once in the constructor from purchaseInfo. The type argument decides which presenter call the
 * buy button makes. Both buttons report an analytics event before acting, and only cancel closes
 * the dialog.
 */
package com.calnobex.ipc.mycenter.UI

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCloudPurchaseInfo
import com.obvalio.provider.MBase.Utils.EventAnalytics
import com.obvalio.provider.MBase.Utils.PriceUtils
import com.calnobex.ipc.mycenter.presenter.CloudPurchasePresenter

class CloudPayConfirmDialog(activity: Activity,
                            private val purchaseInfo: DataCloudPurchaseInfo,
                            private val presenter: CloudPurchasePresenter,
                            private val type: Int) {

    private val mRootView: View
    private val mDialog: Dialog

    init {
        mRootView = View.inflate(activity, R.layout.dialog_cloud_pay_confirm, null)
        mDialog = Dialog(activity, R.style.ActionSheetDialogStyle)

        mDialog.setContentView(mRootView)
        mDialog.window.setGravity(Gravity.BOTTOM)
        // Full screen width, with the height wrapping the inflated content.
        mDialog.window.setLayout(activity.resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)

        mRootView.findViewById<FontTextView>(R.id.cancel).setOnClickListener {
            EventAnalytics.instance.reportEvent("cloud_storage", "pay_cancel")
            mDialog.dismiss()
        }

        mRootView.findViewById<FontTextView>(R.id.btn_buy).setOnClickListener {
            // The same event name is sent whether the button reads confirm or pay with PayPal.
            EventAnalytics.instance.reportEvent("cloud_storage", "paypal")
            // Only type 1 pays. Any other value, such as 0 or 2, renews. Both calls use the plan
            // id.
            if (type == 1) {
                presenter.payPurchase(purchaseInfo.id)
            } else {
                presenter.renewPurchase(purchaseInfo.id)
            }

        }

        mRootView.findViewById<FontBoldTextView>(R.id.name).text = purchaseInfo.storageServiceName
        // A count below 2 (0 or 1) picks maximum_support_cameras3, and a larger count picks
        // maximum_support_cameras2. The count fills the string's format argument.
        mRootView.findViewById<FontTextView>(R.id.maximum_support).text = activity.getString(
            if (purchaseInfo.cameraCount < 2) R.string.maximum_support_cameras3 else R.string.maximum_support_cameras2,
            purchaseInfo.cameraCount
        )

        // Months use the same threshold. For example, 1 month uses cloud_duration_month and 12
        // months use cloud_duration_month2.
        mRootView.findViewById<FontTextView>(R.id.cloud_duration).text = activity.getString(
            if (purchaseInfo.effectiveMonths < 2) R.string.cloud_duration_month else R.string.cloud_duration_month2,
            purchaseInfo.effectiveMonths
        )
        mRootView.findViewById<FontBoldTextView>(R.id.price).text =
            activity.getString(R.string.price, PriceUtils.formatPrice(purchaseInfo.price))

        // The price is compared as a double, so any price that converts to 0.0 shows the confirm
        // label instead of the PayPal label. The buy action is the same either way.
        mRootView.findViewById<FontTextView>(R.id.btn_buy).setText(if (purchaseInfo.price.toDouble() == 0.0)
            R.string.confirm else R.string.pay_with_paypal)

    }


    fun dismiss() {
        mDialog.dismiss()
    }

    fun show() {
        mDialog.show()
    }

}
