/*
 * Lists stations for sharing with one receiver. The receiver's mail and id come in as intent
 * extras; the id goes to the presenter, and its response fills the adapter. Next reads the
 * adapter's shareFlag values and needs at least one equal to shareFlag1. It then hands the
 * adapter's whole list, as JSON, together with the mail to the permission screen.
 */
package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.OtherConstants
import com.calnobex.ipc.mycenter.UI.Adapter.MyShareDevicesAdapter
import com.calnobex.ipc.mycenter.UI.Interface.IMyShareDeviceListImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyShareDeviceListPresenter

/**
 * The caller's stations and cameras to tick for sharing with the mail chosen before; Next takes
 * the ticked stations on to their permissions.
 */
class MyShareDeviceListImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), IMyShareDeviceListImpl {

    /**
     * Created in initView; initData's request and next() both use it, so initView must run first.
     */
    private lateinit var mAdapter: MyShareDevicesAdapter
    /**
     * Kept from the intent so Next can pass it on; it is empty when the extra is missing.
     */
    private var receiverMail = ""

    override fun initView() {
        TitleBarHelper.setTitleRes(getActivity(), R.string.my_share_select_devices)
        TitleBarHelper.setRightText(getActivity(), getString(R.string.common_next)) { next() }
        val list = getActivity().findViewById<RecyclerView>(R.id.my_share_device_list_rv)
        list.layoutManager = LinearLayoutManager(getContext())
        mAdapter = MyShareDevicesAdapter(getContext())
        list.adapter = mAdapter
    }

    override fun initData() {
        // A missing extra gives an empty mail here, and the receiver id sent to the presenter
        // falls back to an empty string the same way.
        receiverMail = getActivity().intent.getStringExtra("str_share_user_mail") ?: ""
        getActivity().findViewById<FontBoldTextView>(R.id.tv_user_name).text = receiverMail
        (getPresenter() as IMyShareDeviceListPresenter).getCameraListForMyShareDevices(getActivity().intent.getStringExtra("str_share_user_receiverid") ?: "")
    }

    override fun getCameraListForMyShareDevicesResp(response: Response<DataMyShareDevices>?) {
        // A null or failed response leaves the adapter as it was, empty on first load.
        if (response != null && response.isSuccessResponse) {
            mAdapter.setData(response.data.stationList)
        }
    }

    private fun next() {
        // none is true for an empty list too, so with no stations loaded the toast shows and
        // nothing opens.
        if (mAdapter.data.none { it.shareFlag == OtherConstants.shareFlag1 }) {
            showToast(1003, getString(R.string.share_detail_no_sel_dev))
            return
        }
        // The full list goes, unticked stations included, so each station's shareFlag travels with
        // it.
        ARouter.getInstance().build("/MyCenter/MySharePermissionActivity")
                .withString("str_share_user_mail", receiverMail)
                .withString("str_share_list_bean", JsonUtils.toJson(mAdapter.data, 1))
                .navigation()
    }
}
