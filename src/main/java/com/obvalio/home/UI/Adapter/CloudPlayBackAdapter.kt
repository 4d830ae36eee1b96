/*
 * Shows one camera's cloud-stored video clips as a list, each row with a rounded cover image, a
 * clip time, the camera name and trigger-type views. The adapter holds an edit-mode flag that both
 * binding and the row click handler read. Calling setEditMode clears the selections when edit mode
 * turns on and then rebinds every row, so the selection icons appear or disappear. In edit mode a
 * tap flips that clip's isSelect and reports position -1 to the click listener. Outside edit mode
 * the tap reports the tapped position.
 */
package com.obvalio.home.UI.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.home.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeVideoInfo
import com.obvalio.provider.MBase.Utils.CoverImageLoader
import com.obvalio.provider.MBase.Utils.DeviceTypeChecker

class CloudPlayBackAdapter(
    context: Context?,
    private val cameraName: String?,
    private val deviceNum: String?
) :
    BaseAdapter1<CloudPlayBackAdapter.ViewHolder, DataStoregeVideoInfo>(
        context
    ) {
    /**
     * Corner radius in pixels for the cover images, set once at construction; it is 0 when no
     * context or resources are available.
     */
    private val mRadius: Int
    private var mIsEditMode = false

    init {
        mRadius = if (context != null && context.resources != null) {
            context.resources.getDimensionPixelSize(R.dimen.dp_6)
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudPlayBackAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.home_activity_event_play_back_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CloudPlayBackAdapter.ViewHolder, position: Int) {
        val item = getItem(position)
        // A null item is not bound, so the holder keeps whatever it showed before.
        if (item != null) {
            holder.showData(item, position)
        }
    }

    fun setEditMode(editMode: Boolean) {
        mIsEditMode = editMode
        // Only turning edit mode on clears the flags; turning it off keeps them but hides the
        // icons.
        if (editMode) {
            for (item in dataList) {
                item.isSelect = false
            }
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // The listener is attached once per holder and reads layoutPosition at click time, so
            // a recycled holder acts on the row it currently shows.
            itemView.setOnClickListener {
                if (mIsEditMode) {
                    dataList[layoutPosition].run {
                        isSelect = !isSelect
                        // Only this row's icon is updated, with no rebind.
                        itemView.findViewById<ImageView>(R.id.iv_selcet).setImageResource(
                            if (isSelect) R.drawable.btn_select_pre else R.drawable.btn_select_nor
                        )
                    }
                    // A position of -1 with a null view tells the listener the selection changed
                    // rather than that a clip was opened.
                    itemClickListener?.onItemClick(null, -1)
                } else {
                    itemClickListener?.onItemClick(null, layoutPosition)
                }

            }
        }

        fun showData(bean: DataStoregeVideoInfo?, position: Int) {
            itemView.findViewById<FontTextView>(R.id.tv_videotime).text = bean?.getHHmm(mContext)
            itemView.findViewById<FontBoldTextView>(R.id.name).text = cameraName
            CoverImageLoader.loadRoundImage(
                mContext, bean?.getCoverImageSignedUrl(),
                itemView.findViewById(R.id.iv_video), mRadius, true
            )
            if (mIsEditMode) {
                itemView.findViewById<ImageView>(R.id.iv_selcet).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_selcet).setImageResource(
                    if (bean?.isSelect == true) R.drawable.btn_select_pre else R.drawable.btn_select_nor
                )
            } else {
                itemView.findViewById<ImageView>(R.id.iv_selcet).visibility = View.GONE
            }
            // The trigger value is resolved for this device number and converted with
            // Integer.valueOf before the three trigger views are set.
            DeviceTypeChecker.showTriggerType(
                itemView.findViewById(R.id.movement_detected) ,
                itemView.findViewById(R.id.video_type),
                itemView.findViewById(R.id.video_type2),
                deviceNum, Integer.valueOf(DeviceTypeChecker.getTriggerType(deviceNum,bean?.tiggerType))
            )
        }
    }
}
