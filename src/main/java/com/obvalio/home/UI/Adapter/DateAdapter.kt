/*
 * Shows a row of day cells, one per DateBean, each with its day number and a dot marking today. A
 * cell's text is dark when its date is in dateInfos and pale when it is not. Calling
 * setHaveFileDate replaces that list and rebinds every cell. A selected day gets a highlight
 * background and white text instead.
 */
package com.obvalio.home.UI.Adapter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.home.R
import com.obvalio.provider.IPC.Data.Bean.DateBean

class DateAdapter(context: Context?) :
    BaseAdapter1<DateAdapter.ViewHolder, DateBean>(context){
    /**
     * Eight-digit date keys: four digits for the year, then two for the month and two for the day.
     */
    var dateInfos: MutableList<String> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.home_activity_event_date_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: DateAdapter.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.showData(item, position)
        }
    }

    /**
     * Stores the given list itself and redraws all cells, so the colors reflect the new dates.
     */
    fun setHaveFileDate(dateInfos: MutableList<String>) {
        this.dateInfos = dateInfos
        notifyDataSetChanged()
    }


    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun showData(bean: DateBean?, position: Int) {
            // Safe because onBindViewHolder passes only non-null items.
            itemView.findViewById<FontTextView>(R.id.tv_day).text = bean!!.getDay().toString()
            if (bean.isToday) {
                itemView.findViewById<FontTextView>(R.id.tv_now_dot).visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the dot's space, so the cell layout does not shift.
                itemView.findViewById<FontTextView>(R.id.tv_now_dot).visibility = View.INVISIBLE
            }
            // Reattached on each bind, and it reads layoutPosition when the tap happens.
            itemView.setOnClickListener {
                itemClickListener?.onItemClick(itemView,layoutPosition)
            }
            // The zero padding makes this key match the entries in dateInfos.
            val dateId = String.format("%04d%02d%02d", bean.getYear(), bean.getMonth(), bean.getDay())
            if (dateInfos?.contains(dateId) == true) {
                itemView.findViewById<FontTextView>(R.id.tv_day).setTextColor(mContext.resources.getColor(R.color.common_3D4140))
            } else {
                itemView.findViewById<FontTextView>(R.id.tv_day).setTextColor(mContext.resources.getColor(R.color.common_D8D8DB))
            }
            // Applied after the date-based color, so a selected day's white text always wins.
            if (bean.isSelet) {
                itemView.findViewById<ConstraintLayout>(R.id.ll_date).setBackgroundResource(R.drawable.bg_select_day)
                itemView.findViewById<FontTextView>(R.id.tv_day).setTextColor(mContext.resources.getColor(R.color.white))
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.ll_date).setBackgroundResource(R.color.common_transparent)
            }
        }

    }
}
