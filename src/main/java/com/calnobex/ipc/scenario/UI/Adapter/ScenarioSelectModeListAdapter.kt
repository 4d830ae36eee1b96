/*
 * Lists scenario modes as rows with a name and an icon from ScenarioModeHelper, showing a check
 * image on the row whose id equals the selected id. Row clicks go to BaseAdapter1's
 * itemClickListener with the row's layout position, and the owner calls updateSelectedId to move
 * the check mark.
 */
package com.calnobex.ipc.scenario.UI.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioModeInfo
import com.calnobex.ipc.scenario.R
import com.calnobex.ipc.scenario.helper.ScenarioModeHelper

class ScenarioSelectModeListAdapter(context: Context?) : BaseAdapter1<ScenarioSelectModeListAdapter.ModeViewHolder, DevScenarioModeInfo>(context) {

    /**
     * Starts at 0, so until updateSelectedId is called a mode whose id is 0 shows as selected.
     */
    private var mSelectedId: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModeViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.scenario_selectmode_list_item, parent, false)
        return ModeViewHolder(view)
    }
    override fun onBindViewHolder(viewHolder: ModeViewHolder, position: Int) {
        val bean = getItem(position)
        bean?.let { viewHolder.showData(bean, position) }
    }

    inner class ModeViewHolder(view: View):RecyclerView.ViewHolder(view){

        init {
            view.setOnClickListener {
                itemClickListener.onItemClick(it,layoutPosition)
            }
        }

        fun showData(bean: DevScenarioModeInfo, position: Int) {
            itemView.findViewById<ImageView>(R.id.iv_select).visibility =   if (bean.id == mSelectedId) View.VISIBLE else View.GONE
            // The divider is hidden only on the last row: with 4 items, position 3 gets GONE and
            // positions 0 to 2 get VISIBLE.
            itemView.findViewById<View>(R.id.line).visibility = if (position != itemCount - 1) View.VISIBLE else View.GONE
            itemView.findViewById<FontTextView>(R.id.name).text = ScenarioModeHelper.getModeName(bean);
            itemView.findViewById<ImageView>(R.id.icon).setImageResource(ScenarioModeHelper.getModeIcon(bean.id))
        }
    }

    fun updateSelectedId(id: Int) {
        mSelectedId = id
        // A full rebind is needed because both the previously selected row and the new one must
        // redraw their check image.
        notifyDataSetChanged()
    }
}
