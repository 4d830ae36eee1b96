/*
 * Shows a list of cloud storage purchase orders in a RecyclerView, one row per DataCloudOrderInfo.
 * The adapter inflates the row layout, fetches the item for a position and hands it to the inner
 * ViewHolder, which fills every text field of the row from that order. Missing counts fall back to
 * 1 and choose between two string resources.
 */
package com.calnobex.ipc.mycenter.UI.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.helper.DateUtils
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCloudOrderInfo
import com.obvalio.provider.MBase.Utils.PriceUtils

class MyCloudPurchaseRecordsAdapter(context: Context?) : BaseAdapter1<MyCloudPurchaseRecordsAdapter.ViewHolder, DataCloudOrderInfo>(context) {
    private val FORMAT_ONE = "yyyy-MM-dd HH:mm"
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item is skipped, so that row keeps whatever text its recycled views showed
        // before.
        val info = getItem(position) as DataCloudOrderInfo?
        if (info != null) {
            holder.showData(info, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mycenter_list_item_cloud_purchase_records, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun showData(info: DataCloudOrderInfo?, position: Int) {
            itemView.findViewById<FontTextView>(R.id.order_no).setText(info?.orderNo)
            itemView.findViewById<FontBoldTextView>(R.id.price).setText(context.getString(R.string.price, PriceUtils.formatPrice(info?.price)))
            itemView.findViewById<FontBoldTextView>(R.id.title).setText(info?.storageServiceName)

            if (!TextUtils.isEmpty(info?.payTime)) {
                // payTime holds a number as text; it is parsed with toLong and formatted with the
                // minute-precision FORMAT_ONE pattern.
                itemView.findViewById<FontTextView>(R.id.purchase_time).setText(DateUtils.formatTimestamp(info!!.payTime!!.toLong(), FORMAT_ONE))
            } else {
                // Clearing the text is needed because a recycled row would otherwise keep an
                // earlier order's time.
                itemView.findViewById<FontTextView>(R.id.purchase_time).setText("")
            }

            // A null order or null cameraCount gives 1; values below 2 use cameras3 and larger
            // ones use cameras2, so 4 cameras formats cameras2 with 4.
            val maximumSupport = info?.cameraCount ?: 1
            itemView.findViewById<FontTextView>(R.id.maximum_support).setText(context.getString(if (maximumSupport < 2) R.string.maximum_support_cameras3 else R.string.maximum_support_cameras2, maximumSupport))

            // Same rule for months: 1 uses cloud_duration_month, 12 uses cloud_duration_month2.
            val cloudDuration = info?.effectiveMonths ?: 1
            itemView.findViewById<FontTextView>(R.id.cloud_duration).setText(context.getString(if (cloudDuration < 2) R.string.cloud_duration_month else R.string.cloud_duration_month2, cloudDuration))

            // A null storagePeriod is shown as 1 through count_days.
            itemView.findViewById<FontTextView>(R.id.cyclic_storage_cycle).setText(context.getString(R.string.count_days, info?.storagePeriod ?: 1))
        }
    }
}
