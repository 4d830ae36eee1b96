/*
 * Shows cloud-storage camera choices as a list in which tapping a row toggles its select flag
 * between 1 and 0, with at most maxCount rows selected at once. Each tap changes the bean in
 * place, tells the listener, and then redraws the whole list so the name's selected state follows
 * the flag.
 */
package com.calnobex.ipc.mycenter.UI.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.toast.CustomToast
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeCameraInfo

class AddCloudCameraAdapter(context: Context?, val maxCount: Int, listener: OnCheckedChangedListener) : BaseAdapter1<AddCloudCameraAdapter.ViewHolder, DataStoregeCameraInfo.CameraInfo>(context) {

    val listener: OnCheckedChangedListener

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun showData(bean: DataStoregeCameraInfo.CameraInfo?, position: Int) {
            itemView.findViewById<FontTextView>(R.id.name).text = bean?.deviceName

            itemView.findViewById<FontTextView>(R.id.name).isSelected = bean?.select == 1

            itemView.setOnClickListener {
                // The cap applies only when turning a row on. For example, with maxCount 3 and
                // three rows already selected, tapping an unselected row shows the toast and
                // changes nothing, while tapping a selected row still clears it.
                if (bean?.select == 0 && getSelectedCount() >= maxCount) {
                    CustomToast.make(context, context.getString(R.string.cloud_add_camera_maximum), Toast.LENGTH_SHORT, 1002).show()
                    return@setOnClickListener
                }

                bean?.select = if (bean?.select == 1) 0 else 1
                listener.onCheckedChanged()
                notifyDataSetChanged()
            }

        }
    }

    init {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add_cloud_camera, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = getItem(position)
        if (null != bean) {
            holder.showData(bean, position)
        }
    }

    /**
     * Counts by scanning every item on each call, so each tap costs time in proportion to the list
     * length.
     */
    fun getSelectedCount(): Int {
        var count = 0
        for (bean in dataList) {
            if (bean.select == 1) {
                count++
            }
        }
        return count
    }

    interface OnCheckedChangedListener {
        fun onCheckedChanged()
    }
}
