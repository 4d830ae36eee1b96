/*
 * Drives the screen that shows the devices shared with one receiver and lets the user edit or
 * delete that share. initData reads the receiver's mail and id from the launching intent. initView
 * and setListener wire the title bar, the device list and the delete button. onResume asks the
 * presenter for the shared device list. The presenter answers through
 * getCameraListForMyShareDevicesResp and deleteShareDeviceResp, which fill the adapter or close
 * the screen.
 */
package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.calnobex.ipc.mycenter.UI.Adapter.MyShareDetailAdapter
import com.calnobex.ipc.mycenter.UI.Interface.IMyShareDetailImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyShareDetailPresenter

/**
 * 描述：分享详情
 */
class MyShareDetailImpl constructor(activity: Activity, context: Context, isInit: Boolean)
    : MBaseImpl(activity, context, isInit), IMyShareDetailImpl {
    /**
     * Created in initView and dereferenced with !! everywhere else, so initView must run before
     * any response or title-bar click arrives.
     */
    private var mMyShareDetailAdapter: MyShareDetailAdapter? = null
    /**
     * Filled from the intent in initData; shown as the user name and passed on to the edit screen.
     */
    private var receiverMail: String = ""
    /**
     * Filled from the intent in initData; used as the key for fetching, editing and deleting the
     * share.
     */
    private var receiverId: String = ""

    /**
     * A null response is ignored, and so is a failed one, which leaves the current list in place.
     * On success the adapter's data is replaced by stationList.
     */
    override fun getCameraListForMyShareDevicesResp(response: Response<DataMyShareDevices>?) {
        if (response == null) return
        if (response.isSuccessResponse) {
            mMyShareDetailAdapter!!.setData(response.data.stationList)
        }
    }

    /**
     * Success shows the success toast and finishes the activity. A failed or null response shows
     * the failure toast and keeps the screen open.
     */
    override fun deleteShareDeviceResp(response: Response<Any>?) {
        if (response != null && response.isSuccessResponse) {
            showToast(1001, getString(R.string.share_detail_delete_sucs))
            finish()
        } else {
            showToast(1003, getString(R.string.share_detail_delete_fail))
        }
    }

    override fun initView() {
        TitleBarHelper.setTitleRes(getActivity(), R.string.share_detail_title)
        TitleBarHelper.setRightIcon(getActivity(), getActivity().resources.getDrawable(R.drawable.common_title_editor_nor), object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Does nothing until at least one shared device has loaded, so the edit screen
                // never opens with an empty list.
                if (mMyShareDetailAdapter!!.data == null || mMyShareDetailAdapter!!.data!!.size < 1) return
                // Hands the edit screen the receiver id, the mail and the current device list
                // serialized as a JSON string.
                ARouter.getInstance().build("/MyCenter/MyShareDetailEditActivity")
                        .withString("str_share_user_receiverid", receiverId)
                        .withString("str_share_user_mail", receiverMail)
                        .withString("str_share_list_bean", JsonUtils.toJson(mMyShareDetailAdapter!!.data, 1))
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation()
            }
        })
        // The layout manager is set before the adapter is attached below.
        getActivity().findViewById<RecyclerView>(R.id.my_share_device_list_rv).layoutManager = LinearLayoutManager(this.getContext())
        mMyShareDetailAdapter = MyShareDetailAdapter(getContext())
        // The list is created in view-only mode here; editing happens on the separate edit screen.
        mMyShareDetailAdapter!!.isEdit = false
        getActivity().findViewById<RecyclerView>(R.id.my_share_device_list_rv).adapter = mMyShareDetailAdapter
    }

    override fun setListener(): Unit {
        getActivity().findViewById<FontTextView>(R.id.delete_ll).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Builds a confirm dialog with cancel on the left and a delete button on the right
                // in the red colour.
                createDialog(getContext().getResources().getString(R.string.share_detail_delete_msg), "", getContext().getResources().getString(R.string.common_cancel), getContext().getResources().getString(R.string.common_delete), getContext().getResources().getColor(R.color.common_FE5656))
                        .setLeftButtonListener(object : CommonDialog.DialogOnClickListener {
                            // Cancel only lets the dialog handle the click itself; no request is
                            // sent.
                            override fun onClickListener(position: Int, baseCommonDialog: BaseCommonDialog?) {
                            }
                        }).setRightButtonListener(object : CommonDialog.DialogOnClickListener {
                    // Confirming asks the presenter to remove this receiver's share; the result
                    // comes back through deleteShareDeviceResp.
                    override fun onClickListener(position: Int, baseCommonDialog: BaseCommonDialog?) {
                        (getPresenter() as IMyShareDetailPresenter).deleteShareDevice(receiverId)
                    }
                }).show()
            }

        })

    }

    override fun initData() {
        // Both extras are read directly from the intent, so the launching screen is expected to
        // supply both keys.
        receiverMail = getActivity().intent.extras.getString("str_share_user_mail")
        receiverId = getActivity().intent.extras.getString("str_share_user_receiverid")
        getActivity().findViewById<FontBoldTextView>(R.id.tv_user_name).setText(receiverMail)
    }

    override fun onClick(v: View?) {

    }

    /**
     * Runs on every resume, so returning from the edit screen reloads the list using the
     * receiverId read in initData.
     */
    override fun onResume() {
        super.onResume()
        (getPresenter() as IMyShareDetailPresenter).getCameraListForMyShareDevices(receiverId)
    }

}
