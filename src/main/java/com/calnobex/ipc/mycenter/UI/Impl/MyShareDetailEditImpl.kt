/*
 * Drives the screen for editing which devices, and with which permissions, are shared with one
 * receiver. initData reads the receiver's mail, receiver id and a JSON station list from the
 * intent extras. It parses that JSON twice: once into a baseline list and once into the adapter's
 * editable list, so edits in the list leave the baseline as it was. Each item click compares the
 * two lists and enables the title bar's save button only when they differ. Saving asks the
 * presenter to validate and submit, and editShareDeviceResp reports the result; initView must run
 * before initData because it creates the adapter.
 */
package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.google.gson.reflect.TypeToken
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.calnobex.ipc.mycenter.UI.Adapter.MyShareDetailAdapter
import com.calnobex.ipc.mycenter.UI.Interface.IMyShareDetailEditImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyShareDetailEditPresenter

class MyShareDetailEditImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), IMyShareDetailEditImpl {
    /**
     * Baseline copy of the shared stations as received, used only for change detection.
     */
    private var stationList: List<DataMyShareDevices.StationListBean>? = null
    private var receiverMail: String = ""
    private var receiverId: String = ""
    private var mMyShareDetailAdapter: MyShareDetailAdapter? = null

    /**
     * On a null or unsuccessful response the screen stays open with the current edits, so the user
     * can save again.
     */
    override fun editShareDeviceResp(response: Response<Any>?) {

        if (response != null && response.isSuccessResponse) {
            showToast(1001, getString(R.string.share_detail_save_sucs))
            finish()
        } else {
            showToast(1003, getString(R.string.share_detail_save_fail))
        }

    }

    override fun onClick(v: View?) {}

    override fun initView() {
        //标题栏
        TitleBarHelper.setTitleRes(getActivity(), R.string.share_detail_title)
        //列表
        getActivity().findViewById<RecyclerView>(R.id.my_share_device_list_rv).run { layoutManager = LinearLayoutManager(getContext()) }
        // Edit mode is set before the adapter is attached to the list.
        mMyShareDetailAdapter = MyShareDetailAdapter(getContext()).apply { isEdit = true }
        getActivity().findViewById<RecyclerView>(R.id.my_share_device_list_rv).run { adapter = mMyShareDetailAdapter }
        mMyShareDetailAdapter!!.run {
            setOnItemClickListener(object : ClickListeners.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    //校验变化
                    setTitleRightEnabled(checkDataChange())
                }
            })
        }

        // Save starts disabled because nothing has been edited yet.
        setTitleRightEnabled(false)

        TitleBarHelper.setRightText(getActivity(), getString(R.string.common_save), object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 0: data valid, 1: no device selected, otherwise: permission missing
                var result: Int = (getPresenter() as IMyShareDetailEditPresenter).checkDataEnable(mMyShareDetailAdapter!!.dataList)
                when (result) {
                    // Only a validation result of 0 sends a request, and it carries the adapter's
                    // whole current list rather than just the changed entries.
                    0 -> (getPresenter() as IMyShareDetailEditPresenter).editShareDevice(receiverId, mMyShareDetailAdapter!!.dataList)
                    1 -> showToast(1003, getString(R.string.share_detail_no_sel_dev))
                    else -> showToast(1003, getString(R.string.share_add_permission_tip))
                }
            }

        })
    }

    private fun setTitleRightEnabled(isEnable: Boolean) {
        TitleBarHelper.setRightEnabled(getActivity(), isEnable)

    }
    /**
     * Compares the baseline with the adapter list index by index and returns true at the first
     * difference. It checks station count, then each station's camera count, realtimeVideo and
     * msgAndPlayback flags, then each camera's shareFlag. For example, with two stations in each
     * list and only camera 1 of station 0 toggled, it returns true. Any exception, such as a null
     * baseline before initData, is logged and the method returns false, leaving Save disabled.
     */
    private fun checkDataChange() : Boolean{
        try {
            if(stationList!!.size!=mMyShareDetailAdapter!!.dataList.size)
                return true
            for(i in 0 until stationList!!.size ){
                var size: Int = stationList!!.get(i).cameraList.size
                if (size!=mMyShareDetailAdapter!!.dataList.get(i).cameraList.size) {
                    return true
                }
                if(stationList!!.get(i).permissionObject.realtimeVideo!=mMyShareDetailAdapter!!.dataList.get(i).permissionObject.realtimeVideo){
                    return true
                }
                if(stationList!!.get(i).permissionObject.msgAndPlayback!=mMyShareDetailAdapter!!.dataList.get(i).permissionObject.msgAndPlayback){
                    return true
                }
                // This loop is bounded by the baseline camera count, which equals the edited count
                // here because of the size check above.
                for( j in 0 until size){
                    if(stationList!!.get(i).cameraList.get(j).shareFlag!=mMyShareDetailAdapter!!.dataList.get(i).cameraList.get(j).shareFlag){
                        return true
                    }
                }

            }
        }catch (e:Exception){
            Logger.logException(e)
        }
        return false
    }

    override fun initData() {
        receiverMail = getActivity().intent.extras.getString("str_share_user_mail")
        receiverId = getActivity().intent.extras.getString("str_share_user_receiverid")
        val stationBeans = getActivity().intent.extras.getString("str_share_list_bean")
        // The baseline is parsed into its own list, separate from the one given to the adapter
        // below.
        stationList = JsonUtils.fromJson(stationBeans, object : TypeToken<MutableList<DataMyShareDevices.StationListBean>>() {}.type)
        //显示用户名
        getActivity().findViewById<FontBoldTextView>(R.id.tv_user_name).run { text = receiverMail }
        //解析数据
        mMyShareDetailAdapter!!.setData(JsonUtils.fromJson(stationBeans, object : TypeToken<MutableList<DataMyShareDevices.StationListBean>>() {}.type))
    }


    override fun setListener() {}
}
