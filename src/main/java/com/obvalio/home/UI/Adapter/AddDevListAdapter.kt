/*
 * Binds DevItemData items to RecyclerView rows, each showing a title from a string resource id and
 * an icon from a drawable resource id, and reports taps. Creation inflates the row and wires its
 * click listener once; binding fetches the item through getItem and passes it to showData.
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
import com.obvalio.home.R

class AddDevListAdapter(context: Context?) : BaseAdapter1<AddDevListAdapter.ViewHolder, DevItemData>(context){


    /**
     * 绑定数据
     */
    override fun onBindViewHolder(holder: AddDevListAdapter.ViewHolder, position: Int) {
        // Null items are skipped, leaving a recycled row with its old title and icon.
        val item = getItem(position) as DevItemData? ?: return
        holder.showData(item, position)
    }


    /**
     * 创建这个item的ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddDevListAdapter.ViewHolder {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.home_list_item_add_devlist, parent, false)

        return ViewHolder(view)
    }

    /*item的Holder*/
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener { view ->
                if (itemClickListener != null) {
                    itemClickListener!!.onItemClick(view, layoutPosition)
                }
            }
        }

        fun showData(bean: DevItemData?, position: Int) {
            val title: FontBoldTextView = itemView.findViewById(R.id.tv_title) as FontBoldTextView

            // A null bean or titleRes throws a NullPointerException here through !!, so both must
            // be set before binding.
            title.setText(bean?.titleRes!!)

            val icon: ImageView = itemView.findViewById(R.id.icon) as ImageView
            icon.setImageResource(bean?.iconRes!!)

        }

    }

}
