/*
 * Shows scenario modes as a RecyclerView list of near-square cells, marks the selected mode and
 * opens a settings screen from each cell's settings icon. onCreateViewHolder inflates a cell, the
 * ModeViewHolder init wires its click handlers once, and onBindViewHolder passes the current item
 * to showData. The only shared state is selectedId, which showData compares with each item's id,
 * and updateSelectedId changes it and then redraws every row.
 */
package com.calnobex.ipc.scenario.UI.Adapter

import android.content.Context
import android.os.Parcelable
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioModeInfo
import com.obvalio.provider.MBase.widgets.SquareConstraintLayout
import com.calnobex.ipc.scenario.R
import com.calnobex.ipc.scenario.helper.ScenarioModeHelper

class ScenarioListAdapter constructor(context: Context?, val stationSn: String) : BaseAdapter1<ScenarioListAdapter.ModeViewHolder, DevScenarioModeInfo>(context) {

    /**
     * Starts at 0, so until updateSelectedId is called only a mode with id 0 shows the check mark.
     */
    private var selectedId = 0
    override fun onBindViewHolder(viewHolder: ModeViewHolder, position: Int) {
        val model = getItem(position)
        // A position with no item is left as it is, without being filled.
        if (model != null) {
            viewHolder.showData(model, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.scenario_list_item, parent, false)
        return ModeViewHolder(view)
    }

    fun updateSelectedId(id: Int) {
        selectedId = id
        // Redraws every row because the row losing the mark and the row gaining it must both be
        // rebound.
        notifyDataSetChanged()
    }

    inner class ModeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            (itemView as SquareConstraintLayout).setFactor(0.83f)
            itemView.findViewById<ImageView>(R.id.iv_settings).setOnClickListener {
                // The handler is attached once per holder, so it reads layoutPosition when clicked
                // to get the item the holder shows at that time.
                val model = getItem(layoutPosition);
                // Id 1 opens the timed-task screen with only the station code. Other ids pass the
                // whole model. Id 0 never gets here because showData hides its settings icon.
                if (model.id == 1) {
                    ARouter.getInstance().build("/Scenario/ScenarioTimeTaskActivity")
                            .withString("str_station_code", stationSn)
                            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                            .navigation()
                } else {
                    ARouter.getInstance().build("/Scenario/ScenarioModeDetailActivity")
                            .withString("str_station_code", stationSn)
                            .withParcelable("object_data", model as Parcelable)
                            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                            .navigation()
                }
            }

            itemView.setOnClickListener {
                // Row taps go to the listener held by the base adapter, with the clicked position.
                itemClickListener.onItemClick(it, layoutPosition)
            }

        }

        fun showData(bean: DevScenarioModeInfo, position: Int) {
            // For example, with selectedId 2 only the row whose id is 2 shows iv_select.
            itemView.findViewById<ImageView>(R.id.iv_select).visibility = if (bean.id == selectedId) View.VISIBLE else View.GONE
            itemView.findViewById<ImageView>(R.id.iv_settings).visibility = if (bean.id == 0) View.GONE else View.VISIBLE
            val description = ScenarioModeHelper.getDescription(bean.id)
            // TextUtils.isEmpty is true for null and for "", so a mode with no description hides
            // the text view.
            itemView.findViewById<FontTextView>(R.id.desc).visibility = if (!TextUtils.isEmpty(description)) View.VISIBLE else View.GONE
            itemView.findViewById<FontTextView>(R.id.desc).text = description
            itemView.findViewById<FontBoldTextView>(R.id.name).text = ScenarioModeHelper.getModeName(bean)
            itemView.findViewById<ImageView>(R.id.bg).setBackgroundResource(ScenarioModeHelper.getBackground(bean.id))
        }
    }
}
