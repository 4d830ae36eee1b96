/*
 * Binds DateBean items into day cells for a RecyclerView. Each cell builds a yyyyMMdd key from its
 * date and looks it up in dateInfos to choose the text colour. Selection outranks having messages.
 * Clicks go back through the base adapter's item listener with the cell's position at the time of
 * the click.
 */
package com.calnobex.ipc.message.UI.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.provider.IPC.Data.Bean.DateBean
import com.calnobex.ipc.message.R

/**
 * The message tab's day strip for one month: the day number, a dot under today, the selected day
 * highlighted, and the days that have messages (dateInfos, "yyyyMMdd") in a dark colour.
 */
class MsgDateAdapter(context: Context?) : BaseAdapter1<MsgDateAdapter.ViewHolder, DateBean>(context) {
    /**
     * Never null, because the setter turns null into an empty list. Keys must match exactly as
     * strings.
     */
    private var dateInfos: List<String> = ArrayList()

    fun setDateInfos(dateInfos: List<String>?) {
        this.dateInfos = dateInfos ?: ArrayList()
        // Any cell's colour may change, so every cell is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.message_date_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item leaves the recycled holder showing whatever it was last bound to.
        getItem(position)?.let { holder.showData(it) }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun showData(bean: DateBean) {
            val day = itemView.findViewById<FontTextView>(R.id.tv_day)
            day.text = bean.day.toString()
            itemView.findViewById<View>(R.id.tv_now_dot).visibility = if (bean.isToday) View.VISIBLE else View.INVISIBLE
            // Zero-padded, so month 3 and day 7 become "03" and "07", matching the fixed-width key
            // format.
            val dateId = String.format("%04d%02d%02d", bean.year, bean.month, bean.day)
            val color = when {
                // A selected day is always white on the highlight background, whether or not it
                // has messages.
                bean.isSelet -> R.color.white
                dateInfos.contains(dateId) -> R.color.message_day_has
                else -> R.color.message_day_none
            }
            day.setTextColor(context.resources.getColor(color))
            // Resource 0 clears the background, so a recycled cell loses an old highlight.
            itemView.findViewById<View>(R.id.ll_date).setBackgroundResource(if (bean.isSelet) R.drawable.message_bg_select_day else 0)
            // layoutPosition is read when the click happens, not at bind time, so the index stays
            // right after items move.
            itemView.setOnClickListener { itemClickListener?.onItemClick(itemView, layoutPosition) }
        }
    }
}
