/*
 * Fills a plain ListView with station names from the cached device list on each onResume. On a tap
 * it looks the station up again by the same position and opens that station's settings with its
 * serial.
 */
package com.calnobex.ipc.mycenter.UI.Station.impl

import android.app.Activity
import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 * The user's stations as the device list last gave them; a tap opens that station's settings.
 */
class StationSetListImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit) {

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.station_menu_station_setup)
    }

    override fun setListener() {
        activity.findViewById<ListView>(R.id.station_set_lv).setOnItemClickListener { _, _, position, _ ->
            val station = StationDataManager.getInstance().dataCameraList?.stationList?.getOrNull(position) ?: return@setOnItemClickListener
            ARouter.getInstance().build("/MyCenter/StationSetActivity")
                    .withString("str_station_code", station.stationSn)
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    .navigation(activity)
        }
    }

    override fun onResume() {
        // A station with no name shows its serial instead; a missing cache gives an empty list.
        val names = StationDataManager.getInstance().dataCameraList?.stationList.orEmpty().map { it.stationName ?: it.stationSn }
        // A new adapter is set on each onResume, so stations or names that changed since the last
        // visit show up.
        activity.findViewById<ListView>(R.id.station_set_lv).adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, names)
    }
}
