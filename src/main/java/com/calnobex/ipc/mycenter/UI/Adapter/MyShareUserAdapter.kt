/*
 * Shows DataMyShareUserList.InviteListBean items as rows that display only each receiverName.
 * BaseAdapter1 supplies items through getItem and holds itemClickListener. Each row is inflated
 * once, then bound by passing its item to the inner ViewHolder, which sets the text and sends row
 * clicks back to that listener.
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
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareUserList

class MyShareUserAdapter(context: Context?) : BaseAdapter1<MyShareUserAdapter.ViewHolder, DataMyShareUserList.InviteListBean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.mycenter_list_item_share_user, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val inviteListBean: DataMyShareUserList.InviteListBean? = getItem(position)
        // A null item is skipped, so that row gets neither text nor a click listener.
        if (inviteListBean != null) {
            holder.showData(inviteListBean, position)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun showData(inviteListBean: DataMyShareUserList.InviteListBean, position: Int) {
            val textView: FontTextView = itemView.findViewById(R.id.user_name_tv)
            textView.text = inviteListBean.receiverName
            itemView.setOnClickListener {
                // Sends layoutPosition as read at click time, not the position passed to showData.
                // Nothing happens when no listener is set.
                itemClickListener?.onItemClick(itemView, layoutPosition)
            }

        }

    }

}
