/*
 * Binds a list of strings to RecyclerView rows and reports taps: onCreateViewHolder inflates a row
 * and its ViewHolder, and onBindViewHolder passes the item from getItem to showData, which sets it
 * as the row's text.
 */
package com.obvalio.home.UI.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.home.R

class AddCameraNameListAdapter(context: Context?) : BaseAdapter1<AddCameraNameListAdapter.ViewHolder, String>(context){


    /**
     * 绑定数据
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item returns early, so a recycled row keeps the text it last showed.
        val item = getItem(position) as String? ?: return
        holder.showData(item, position)
    }


    /**
     * 创建这个item的ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.home_list_item_camera_name, parent, false)

        return ViewHolder(view)
    }

    /*item的Holder*/
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // The listener is set once per holder, and layoutPosition is read at tap time, so it
            // matches the row's current place.
            itemView.setOnClickListener { view ->
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(view, layoutPosition)
                }
            }
        }

        fun showData(bean: String?, position: Int) {
            val name = itemView.findViewById(R.id.name) as FontTextView


            name.text = bean

        }

    }

}
