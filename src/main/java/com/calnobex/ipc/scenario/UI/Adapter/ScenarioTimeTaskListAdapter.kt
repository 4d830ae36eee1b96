/*
 * Shows a RecyclerView list of scheduled scenario time tasks, with one row per
 * DevScenarioTimeTaskInfo item. onCreateViewHolder inflates a row into an ItemViewHolder.
 * onBindViewHolder takes the item from the inherited getItem and hands it to showData, which fills
 * in the days, the time range and the mode label and icon. Row clicks go to the inherited
 * itemClickListener with the row's current layout position.
 */
package com.calnobex.ipc.scenario.UI.Adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.helper.DateUtils
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioTimeTaskInfo
import com.obvalio.provider.MBase.Utils.DeviceTypeChecker
import com.calnobex.ipc.scenario.R
import com.calnobex.ipc.scenario.helper.ScenarioModeHelper

class ScenarioTimeTaskListAdapter(context: Context) : BaseAdapter1<RecyclerView.ViewHolder, Any>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns an ItemViewHolder for every viewType.
        bindItemViewHolder(holder as ItemViewHolder, position)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(group, viewType)
    }


    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.scenario_timetask_list_item, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * A null item skips showData, so a recycled row keeps whatever it showed before.
     */
    fun bindItemViewHolder(viewHolder: ItemViewHolder, position: Int) {
        (getItem(position) as DevScenarioTimeTaskInfo?)?.let { viewHolder.showData(it, position) }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // layoutPosition is read at click time, so it gives the row's current place rather
            // than the position it had when it was bound.
            itemView.setOnClickListener { view -> if (itemClickListener != null) itemClickListener!!.onItemClick(view, layoutPosition) }
        }

        fun showData(bean: DevScenarioTimeTaskInfo, position: Int) {
            val line = itemView.findViewById<View>(R.id.line)
            // Only the last row hides its divider line.
            line.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
            itemView.findViewById<FontBoldTextView>(R.id.tv_days).text = formatDays(bean.days)

            var timeText = DateUtils.formatHHmm(bean.starttime) + "-" + DateUtils.formatHHmm(bean.endtime)
            // parseInt throws NumberFormatException if a time string is not numeric.
            val startTime = Integer.parseInt(bean.starttime)
            val endTime = Integer.parseInt(bean.endtime)
            // If the start is not before the end, the window crosses midnight. For example, start
            // 1000 and end 800 add the next-day suffix. Equal values also add it.
            if (startTime >= endTime) {
                timeText += " " + itemView.context.getString(R.string.next_day)
            }
            itemView.findViewById<FontTextView>(R.id.tv_time).text = timeText
            itemView.findViewById<FontTextView>(R.id.tv_mode).text = itemView.context.getString(R.string.enable_n_mode,
                    ScenarioModeHelper.getModeName(bean.modeid, bean.modename))
            itemView.findViewById<FontTextView>(R.id.tv_mode).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(itemView.context, (ScenarioModeHelper.getModeIcon(bean.modeid))), null, null, null
            )

        }

        /**
         * @param days 每一位表示着对应的day
         */
        private fun formatDays(days: String): String {
            // Only the exact string "12345" shows the working-day label. Any other string maps
            // each character through getDayName and joins the names with ", ". For example, "67"
            // gives the name for "6", a comma, then the name for "7". An empty string returns "".
            if (TextUtils.equals(days, "12345")) {
                return itemView.context.getString(R.string.working_day)
            }
            var result: String = ""
            for (c in days.toCharArray()) {
                result += (if (result.isNotEmpty()) ", " else "") +
                        DeviceTypeChecker.getDayName(c.toString())

            }
            return result
        }
    }
}
