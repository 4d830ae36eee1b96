/*
 * Shows the home list rows and sends their taps on. setItems gives the base adapter a copy of the
 * list, and each bean's own viewType picks the layout. Binding reads the name and state straight
 * from the bean, except a station's state, which comes from StationDataManager's session for its
 * serial. The holder wires the same four part ids on both layouts and reports the tapped view and
 * its position to itemClickListener. The caller then decides what a tap does, and it can pass a
 * settings tap to handleSetClick first so that devices being upgraded are diverted.
 */
package com.obvalio.home.UI.Adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Other.BaseAdapter1
import com.obvalio.home.R
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.MBase.MBaseImpl

/**
 * The home list: camera rows (name, state, play area, event playback, settings) and station rows
 * (name, link state, settings). Taps on a row's parts go to the item listener with the part's view.
 */
class HomeAdapter(context: Context, private val impl: MBaseImpl) : BaseAdapter1<RecyclerView.ViewHolder, DataCameraList.HomeViewBean>(context) {

    /**
     * Passes a new ArrayList built from items, so later changes to the caller's list don't reach
     * the adapter; the beans themselves are shared.
     */
    fun setItems(items: List<DataCameraList.HomeViewBean>) = setData(ArrayList(items))

    fun getItems(): List<DataCameraList.HomeViewBean>? = data

    /**
     * The bean decides its own row type, and onCreateViewHolder gives the station layout only to
     * VIEWTYPE_STATION; any other type gets the camera layout.
     */
    override fun getItemViewType(position: Int): Int = data[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == DataCameraList.HomeViewBean.VIEWTYPE_STATION) R.layout.home_list_item_station else R.layout.home_list_item_camera
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position the base adapter can't resolve leaves the row as it was.
        val item = getItem(position) ?: return
        val view = holder.itemView
        if (item is DataCameraList.StationListBean) {
            view.findViewById<TextView>(R.id.tv_station_name).text = item.stationName
            // A station's session value is passed as its connect type, with enabled always true,
            // so a station row never shows the switched-off text.
            showState(view.findViewById(R.id.tv_station_status), StationDataManager.getInstance().getSession(item.stationSn), true)
        } else if (item is DataCameraList.CameraListBean) {
            view.findViewById<TextView>(R.id.tv_camera_name).text = item.cameraName
            // Only a status object with enable 0 counts as off; a missing status object gives null
            // != 0, so the camera shows as enabled.
            showState(view.findViewById(R.id.tv_camera_status), item.connectType, item.statusObject?.enable != 0)
        }
    }

    /** 0 online, 2 connecting, anything else offline; a camera switched off says so. */
    private fun showState(view: TextView, connectType: Int, enabled: Boolean) {
        // Only state 0 while enabled gets the main colour and the online dot. For example, state 2
        // while enabled reads "connecting" but keeps the offline colour and dot, and a disabled
        // camera in state 0 reads "off" in the offline colour.
        val online = connectType == 0
        view.setText(when {
            !enabled -> R.string.home_camera_off
            online -> R.string.command_online
            connectType == 2 -> R.string.command_connecting
            else -> R.string.command_offline
        })
        view.setTextColor(ContextCompat.getColor(context, if (online && enabled) R.color.color_main else R.color.offline_textcolor))
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context,
                if (online && enabled) R.drawable.bg_circle_dot_online else R.drawable.bg_circle_dot_offline), null, null, null)
    }

    /**
     * A device being upgraded opens the upgrade screen instead of its settings (or says it is
     * restarting when the upgrade has just finished); true when the click was taken here.
     */
    fun handleSetClick(bean: DataCameraList.HomeViewBean): Boolean {
        val stationSn: String
        val cameraSn: String
        // A camera row passes its own and its station's serial; a station row passes an empty
        // camera serial, which the upgrade check and screen take to mean the station itself.
        when (bean) {
            is DataCameraList.CameraListBean -> if (bean.isUpgrading) { stationSn = bean.stationSn; cameraSn = bean.cameraSn } else return false
            is DataCameraList.StationListBean -> if (bean.isUpgrading) { stationSn = bean.stationSn; cameraSn = "" } else return false
            else -> return false
        }
        // When the upgrade has only just completed, a toast is shown and no screen opens.
        if (StationDataManager.getInstance().isJustNowUpdateCompleted(stationSn, cameraSn)) {
            impl.showToast(1003, context.getString(R.string.last_upgrading))
        } else {
            ARouter.getInstance().build("/Home/DeviceUpdateActivity")
                    .withString("str_update_station_sn", stationSn)
                    .withString("str_update_camera_sn", cameraSn)
                    .navigation()
        }
        // True on both branches, so the caller must skip its normal settings screen whenever this
        // returns true.
        return true
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Each layout holds only some of these ids, so a missing view is skipped.
            // layoutPosition is read when the tap happens, so the position is still right after
            // rows move.
            for (id in intArrayOf(R.id.ll_play, R.id.img_home_event_playback, R.id.iv_homecamera_set, R.id.iv_homestation_set)) {
                itemView.findViewById<View>(id)?.setOnClickListener { itemClickListener?.onItemClick(it, layoutPosition) }
            }
        }
    }
}
