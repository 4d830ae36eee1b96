/*
 * Binds each cloud storage plan to a row. Its title is built from optional styled tags (new,
 * limited, discount) followed by the service name. The row also shows a cover image when a URL
 * exists, plus camera count, duration, storage period, price and description. The tag text size
 * and cover corner radius are read once in init from dimension resources. Taps on the buy button
 * are forwarded with the adapter position to the item click listener held by the base adapter.
 */
package com.calnobex.ipc.mycenter.UI.Adapter

import android.content.Context
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCloudPurchaseInfo
import com.obvalio.provider.MBase.Utils.CoverImageLoader
import com.obvalio.provider.MBase.Utils.PriceUtils
import com.obvalio.provider.MBase.widgets.TagSpan

class MyCloudPurchaseAdapter(context: Context?) :
    BaseAdapter1<MyCloudPurchaseAdapter.ViewHolder, DataCloudPurchaseInfo>(context) {
    /**
     * Read from the application's resources rather than the adapter's context, so it gets a value
     * even when the constructor receives a null context.
     */
    private val textSize: Int
    /**
     * Corner radius passed to the cover loader, or 0 when the context is null.
     */
    private val radius: Int

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info: DataCloudPurchaseInfo? = getItem(position)
        if (info != null) {
            holder.showData(info, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mycenter_list_item_cloud_purchase, parent, false)

        return ViewHolder(view)
    }

    fun getTextSize(): Int {
        return textSize
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.findViewById<FontTextView>(R.id.btn_buy).setOnClickListener(this)
        }

        fun showData(info: DataCloudPurchaseInfo?, position: Int) {
            // Tags ("new", "limited", discount) are prepended to the title as styled spans
            val sb = SpannableStringBuilder()
            // Each tag appends its text, then spans exactly the characters just appended, from
            // length minus the text length up to length. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so
            // later appends do not grow the span. This tag uses the FILL style; the other two use
            // STROKE.
            if (info != null && info.isNew == 1) {
                val outline = context.getString(R.string.common_new)
                sb.append(outline)
                var length = sb.length
                sb.setSpan(
                    TagSpan(
                        Paint.Style.FILL,
                        ContextCompat.getColor(itemView.context, R.color.white),
                        ContextCompat.getColor(itemView.context, R.color.common_FE5656),
                        getTextSize()
                    ), length - outline.length, length, 33
                )
            }
            // Checked after the new flag and before the discount flag, so when several flags are 1
            // the tags appear in that fixed order.
            if (info != null && info.isLimitedTime == 1) {
                val outline: String = context.getString(R.string.common_limitation)
                sb.append(outline)
                var length = sb.length
                sb.setSpan(
                    TagSpan(
                        Paint.Style.STROKE,
                        ContextCompat.getColor(itemView.context, R.color.common_FE5656),
                        ContextCompat.getColor(itemView.context, R.color.common_FE5656),
                        getTextSize()
                    ), length - outline.length, length, 33
                )
            }
            if (info != null && info.isOff == 1) {
                // The discount tag is the off value followed by the off_value string, so an off of
                // 20 gives "20" plus that suffix.
                val string = info.off.toString()
                val outline = if (string != null) string + context.getString(R.string.off_value) else null
                sb.append(outline)
                var length = sb.length
                sb.setSpan(
                    TagSpan(
                        Paint.Style.STROKE,
                        ContextCompat.getColor(itemView.context, R.color.common_FE5656),
                        ContextCompat.getColor(itemView.context, R.color.common_FE5656),
                        getTextSize()
                    ), length - outline!!.length, length, 33
                )
            }
            // Appended after every tag, so the spans set above cover only the tag characters and
            // not the name.
            sb.append(info?.storageServiceName)
            itemView.findViewById<FontBoldTextView>(R.id.title).text = sb
            // The explicit GONE is needed because a recycled row may still show a cover from an
            // earlier item.
            if (TextUtils.isEmpty(info?.storageServiceUrl)) {
                itemView.findViewById<ImageView>(R.id.cover).visibility = View.GONE
            } else {
                itemView.findViewById<ImageView>(R.id.cover).visibility = View.VISIBLE
                CoverImageLoader.load(
                    context,
                    info?.storageServiceUrl,
                    itemView.findViewById<ImageView>(R.id.cover),
                    radius,
                    true
                )
            }
            // A count below 2 picks maximum_support_cameras3 and 2 or more picks
            // maximum_support_cameras2. For example, 1 camera uses the first and 4 use the second;
            // a null item falls back to 1.
            val cloudNum: Int = if (info != null) info.cameraCount else 1
            itemView.findViewById<FontTextView>(R.id.maximum_support).text = context.getString(
                if (cloudNum < 2) R.string.maximum_support_cameras3 else R.string.maximum_support_cameras2, cloudNum
            )
            // The same below-2 rule selects between the two month strings, so 1 month and 12
            // months use different resources.
            val effectiveMonths: Int = if (info != null) info.effectiveMonths else 1
            itemView.findViewById<FontTextView>(R.id.cloud_duration).text = context.getString(
                if (effectiveMonths < 2) R.string.cloud_duration_month else R.string.cloud_duration_month2,
                effectiveMonths
            )
            itemView.findViewById<FontTextView>(R.id.cyclic_storage_cycle).text = context
                .getString(R.string.count_days, if (info != null) info.storagePeriod else 1)
            itemView.findViewById<FontBoldTextView>(R.id.price).text = context.getString(R.string.price, PriceUtils.formatPrice(info?.price))
            itemView.findViewById<FontTextView>(R.id.desc).text = info?.description
            // Hidden when the description is null or empty, so a blank line takes no space in the
            // row.
            itemView.findViewById<FontTextView>(R.id.desc).visibility =
                if (TextUtils.isEmpty(info?.description)) View.GONE else View.VISIBLE
        }

        /**
         * Sends the current adapter position rather than the bind-time one, so the position stays
         * correct after items shift.
         */
        override fun onClick(v: View?) {
            itemClickListener?.onItemClick(v, getAdapterPosition())
        }
    }

    /**
     * Runs after the property declarations above and assigns both vals once per adapter, before
     * any row is bound.
     */
    init {
        textSize = BaseApplication.getInstance().resources.getDimensionPixelSize(R.dimen.sp_10)
        radius = context?.resources?.getDimensionPixelSize(R.dimen.dp_4) ?: 0
    }
}
