/*
 * Binds each camera entry to a row that shows its name, a 1-based index and an extra label. Taps
 * on the row's delete button go to the shared item click listener with the row's adapter position.
 * The label appears on each row whose position is at or past maxCount, so updateMaxCount redraws
 * all rows.
 */
package com.calnobex.ipc.mycenter.UI.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeCameraInfo

class MyCloudCameraAdapter(context: Context?) :
    BaseAdapter1<MyCloudCameraAdapter.ViewHolder, DataStoregeCameraInfo.CameraInfo>(context) {
    /**
     * Defaults to 1, so until updateMaxCount is called, every row after the first shows the label.
     */
    private var maxCount = 1

    override fun onBindViewHolder(p0: ViewHolder, p1: Int) {
        val info: DataStoregeCameraInfo.CameraInfo? = getItem(p1)
        if (info != null) {
            p0.showData(info, p1)
        }
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        val view = LayoutInflater.from(p0.context).inflate(R.layout.mycenter_list_item_cloud_camera, p0, false)
        return ViewHolder(view)
    }

    /**
     * Redraws every row because each label depends on this limit. For example, with 2, positions 0
     * and 1 hide the label and position 2 (index 3) shows it.
     */
    public fun updateMaxCount(maxCount: Int) {
        this.maxCount = maxCount
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.findViewById<FontTextView>(R.id.btn_delete).setOnClickListener(this)
        }

        fun showData(info: DataStoregeCameraInfo.CameraInfo?, position: Int) {
            itemView.findViewById<FontTextView>(R.id.tv_cameraname).text = info?.deviceName
            itemView.findViewById<FontTextView>(R.id.tv_index).text =
                (position + 1).toString()
            // Items at or beyond the allowed maximum get the extra label
            itemView.findViewById<FontTextView>(R.id.tv_added_after_removal).visibility =
                if (position >= maxCount) View.VISIBLE else View.GONE
        }

        override fun onClick(v: View?) {
            itemClickListener?.onItemClick(v, getAdapterPosition())
        }
    }
}
