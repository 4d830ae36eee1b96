package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyDevices
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.calnobex.ipc.mycenter.UI.Adapter.MyDevicesAdapter
import com.calnobex.ipc.mycenter.UI.Interface.IMyDevicesImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyDevicesPresenter

/**
 * My devices: the user's stations, own and shared, each with its cameras. The adapters open the
 * station settings, camera settings or update screens.
 */
class MyDevicesImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), IMyDevicesImpl {

    private lateinit var mAdapter: MyDevicesAdapter

    override fun initView() {
        TitleBarHelper.setTitleRes(getActivity(), R.string.my_devices_title)
        val list = getActivity().findViewById<RecyclerView>(R.id.my_devices_rv)
        list.layoutManager = LinearLayoutManager(getContext())
        mAdapter = MyDevicesAdapter(getContext(), this)
        list.adapter = mAdapter
    }

    /**
     * Reloads on each return, so a station renamed or removed in its settings shows as it is now.
     */
    override fun onResume() {
        (getPresenter() as IMyDevicesPresenter).getCameraListForMyDevices()
    }

    override fun getCameraListForMyDevicesResp(response: Response<DataMyDevices>?) {
        // On failure the list keeps what it showed before, and no message is given.
        if (response != null && response.isSuccessResponse) {
            mAdapter.setData(response.data.stationList)
        }
    }
}
