/*
 * A RecyclerView adapter that lists DeviceListBean items by device name. Each row's selected look
 * comes from the item's isTempSelect flag. A row click flips that flag on the item itself and
 * redraws the whole list, so the pending selection lives in the data objects rather than in the
 * adapter.
 */
package com.obvalio.provider.MBase.widgets

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageFilter
import com.obvalio.provider.R

class DeviceAdapter(context: Context?) : BaseAdapter1<DeviceAdapter.ViewHolder, DataMessageFilter.DeviceListBean>(context) {


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item leaves the row unbound, so it keeps whatever the recycled view last
        // displayed.
        val item = getItem(position) as DataMessageFilter.DeviceListBean?
        if (item != null) {
            holder.showData(item,position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.filter_device_item, parent, false)
        return ViewHolder(inflate)
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        fun showData(item: DataMessageFilter.DeviceListBean?, position: Int) {
            item?.apply {
                val name = itemView.findViewById<FontTextView>(R.id.name)
                name.text = deviceName
                name.isSelected = isTempSelect

                // Clicking toggles the device's pending selection
                itemView.setOnClickListener {
                    isTempSelect = !isTempSelect
                    // A full refresh rebinds every row, so the clicked row re-reads isTempSelect
                    // and updates its selected state.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
