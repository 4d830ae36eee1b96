/*
 * Lists devices picked for sharing, one row per device, each with two switches: one for live view
 * and one for messages and playback. The adapter binds each DeviceListBean to its row. The row
 * shows the station name looked up through StationDataManager and opens each switch when the
 * matching permission field equals 1. Tapping a switch writes its open state back into the bean as
 * 1 or 0, then reports the switch view and row position through itemClickListener.
 */
package com.calnobex.ipc.mycenter.UI.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.SwitchView
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Body.BodyAddShareDevice

class MySharePermissionAdapter(context: Context?) : BaseAdapter1<MySharePermissionAdapter.ViewHolder, BodyAddShareDevice.DeviceListBean>(context) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindPermissionItem(holder, position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        val root = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.mycenter_list_item_share_permission, parent, false)
        return ViewHolder(root)
    }


    /**
     * When getItem yields null for a position, the row is left unbound.
     */
    private fun bindPermissionItem(holder: ViewHolder, position: Int) {
        this.getItem(position)?.let {
            holder.bindPermission(it, position)
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindPermission(bean: BodyAddShareDevice.DeviceListBean?, position: Int) {
            bean?.let {
                // The name is looked up by stationSn; if the manager returns no station bean for
                // that serial, the !! throws instead of showing a blank name.
                itemView.findViewById<FontBoldTextView>(R.id.my_station_name_tv).text = StationDataManager.getInstance().getStationBean(bean.stationSn)!!.stationName
                // Only the value 1 opens a switch; 0 or any other value shows it closed.
                itemView.findViewById<SwitchView>(R.id.liveview_select_sv).isOpened = bean.permissionObject.realtimeVideo == 1
                itemView.findViewById<SwitchView>(R.id.message_select_sv).isOpened = bean.permissionObject.msgAndPlayback == 1

                // On click, the handler reads the switch's isOpened and stores 1 for open and 0
                // for closed. It hands the switch itself to the listener instead of the row, so
                // the caller can tell which permission changed.
                itemView.findViewById<SwitchView>(R.id.liveview_select_sv).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (itemView.findViewById<SwitchView>(R.id.liveview_select_sv).isOpened) {
                            bean.permissionObject.realtimeVideo = 1
                        } else {
                            bean.permissionObject.realtimeVideo = 0
                        }
                        itemClickListener?.onItemClick(itemView.findViewById<SwitchView>(R.id.liveview_select_sv), layoutPosition)
                    }

                });

                // Follows the same pattern for messages and playback, writing msgAndPlayback and
                // passing the message switch as the clicked view.
                itemView.findViewById<SwitchView>(R.id.message_select_sv).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (itemView.findViewById<SwitchView>(R.id.message_select_sv).isOpened) {
                            bean.permissionObject.msgAndPlayback = 1
                        } else {
                            bean.permissionObject.msgAndPlayback = 0
                        }
                        itemClickListener?.onItemClick(itemView.findViewById<SwitchView>(R.id.message_select_sv), layoutPosition)
                    }

                });

            }

        }
    }
}
