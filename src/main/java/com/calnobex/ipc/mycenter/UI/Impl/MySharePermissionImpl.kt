/*
 * Receives the receiver mail and the station list as JSON intent extras. It decodes the list, lets
 * the presenter turn it into rows for the permission adapter, and on Save hands the edited rows
 * back to the presenter. The rows must first pass checkDataEnable; then addShareDevice sends them.
 * The answer arrives in addShareDeviceResp, which closes the loading dialog and on success clears
 * the activity stack back to MyShareActivity.
 */
package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.obvalio.commongroup.MvpBase.UIBase.ActivityStackManager
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.calnobex.ipc.mycenter.UI.Adapter.MySharePermissionAdapter
import com.calnobex.ipc.mycenter.UI.Interface.IMySharePermissionImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMySharePermissionPresenter

/**
 * Live view and message permissions for each station ticked before; Save shares them with the
 * mail and goes back to the sharing list.
 */
class MySharePermissionImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), IMySharePermissionImpl {

    /**
     * Created in initView and filled in initData, so initView must run first.
     */
    private lateinit var mAdapter: MySharePermissionAdapter
    /**
     * Read from the intent in initData and sent with the share in save(); it is empty when the
     * extra is missing.
     */
    private var receiverMail = ""

    override fun initView() {
        TitleBarHelper.setTitleRes(getActivity(), R.string.my_share_permission_title)
        TitleBarHelper.setRightText(getActivity(), getString(R.string.common_save)) { save() }
        val list = getActivity().findViewById<RecyclerView>(R.id.my_share_permission_rv)
        list.layoutManager = LinearLayoutManager(getContext())
        mAdapter = MySharePermissionAdapter(getContext())
        list.adapter = mAdapter
    }

    override fun initData() {
        receiverMail = getActivity().intent.getStringExtra("str_share_user_mail") ?: ""
        getActivity().findViewById<FontBoldTextView>(R.id.tv_user_name).text = receiverMail
        // The TypeToken keeps the element type, which erasure would otherwise lose, so Gson can
        // build StationListBean items. The result is typed nullable and passed to getShowData as
        // it is.
        val stations: List<DataMyShareDevices.StationListBean>? = JsonUtils.fromJson(getActivity().intent.getStringExtra("str_share_list_bean"),
                object : TypeToken<MutableList<DataMyShareDevices.StationListBean>>() {}.type)
        mAdapter.setData((getPresenter() as IMySharePermissionPresenter).getShowData(stations))
    }

    private fun save() {
        val presenter = getPresenter() as IMySharePermissionPresenter
        // Rows that checkDataEnable rejects stop here, before any loading dialog or request.
        if (!presenter.checkDataEnable(mAdapter.data)) {
            showToast(1003, getString(R.string.share_add_permission_tip))
            return
        }
        // Shown before the request; addShareDeviceResp dismisses it on both success and failure.
        getLoadingDialog().show()
        presenter.addShareDevice(receiverMail, mAdapter.data)
    }

    override fun addShareDeviceResp(response: Response<Any>?) {
        // Dismissed first, so neither outcome leaves the dialog up.
        dismissLoading()
        if (response != null && response.isSuccessResponse) {
            showToast(1001, getString(R.string.share_detail_save_sucs))
            // On success the screen does not just finish; the stack is cleared up to the activity
            // named MyShareActivity.
            ActivityStackManager.getInstance().clearTaskUntil("MyShareActivity")
        } else {
            showToast(1003, getString(R.string.share_detail_save_fail))
        }
    }
}
