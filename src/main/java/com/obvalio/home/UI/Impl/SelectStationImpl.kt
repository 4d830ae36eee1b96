/*
 * Fetches the stations for the device type in the launching intent and lists them; the presenter
 * answers through onStationListResp, which fills the adapter or shows the error. A tap checks the
 * station's session and free channels in StationDataManager, stores the station and channel in
 * shared preferences, then opens the tips screen with an index chosen by hardware version.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.home.UI.Adapter.SelectStationListAdapter
import com.obvalio.home.UI.callback.StationListCallback
import com.obvalio.home.presenter.AddDevicePresenter
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataBindStationBean
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 * The user's stations that can take a camera of type "str_add_dev_type"; a picked station that is
 * on line and has a free channel (0..3) goes on to the camera tips, as AddDeviceImpl does for a
 * single station.
 */
class SelectStationImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit),
        StationListCallback, ClickListeners.OnItemClickListener {

    private val adapter = SelectStationListAdapter(context)

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.select_station_title)
        val list = activity.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
    }

    override fun setListener() {
        adapter.setOnItemClickListener(this)
    }

    /**
     * A missing extra sends an empty type.
     */
    override fun initData() {
        (presenter as AddDevicePresenter).getBindStationList(activity.intent.getStringExtra("str_add_dev_type") ?: "")
    }

    override fun onStationListResp(response: Response<MutableList<DataBindStationBean>>?) {
        if (response != null && response.isSuccessResponse) {
            adapter.setData(response.data)
        } else {
            createDialog(response?.stateMsg ?: "", "", getString(R.string.common_ok)).show()
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        // No item at the position ends the tap without a message.
        val station = adapter.getItem(position) ?: return
        val manager = StationDataManager.getInstance()
        // Any session value other than 0 is treated as unable to add.
        if (manager.getSession(station.deviceSn) != 0) {
            createDialog(getString(R.string.station_offline_cannot_add), "", getString(R.string.common_ok)).show()
            return
        }
        // Channels already taken on this station; a null camera list counts as none used, and
        // duplicates do no harm.
        val used = manager.getDataCameraList()?.cameraList.orEmpty().filter { it.stationSn == station.deviceSn }.map { it.channel }
        // Lowest free channel: used [0, 2] gives 1, used [] gives 0, all four used gives null.
        val idx = (0..3).firstOrNull { it !in used }
        if (idx == null) {
            createDialog(getString(R.string.cloud_dv_supported_4_cam), "", getString(R.string.common_ok)).show()
            return
        }
        // Station and channel are passed through shared preferences rather than as route extras.
        BaseApplication.getInstance().sharedPreference.putString("share_str_station_code", station.deviceSn)
        BaseApplication.getInstance().sharedPreference.putInt("share_int_camera_index", idx)
        // Tips index is 201 when the hardware version equals "VA-GW01", else 301; TextUtils.equals
        // treats a null version as unequal, giving 301.
        ARouter.getInstance().build("/Home/AddDeviceTipsActivity")
                .withInt("int_tips_index", if (TextUtils.equals("VA-GW01", manager.getHardver(station.deviceSn))) 201 else 301)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation()
    }
}
