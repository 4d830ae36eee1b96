/*
 * Shows the current cloud plan and its cameras. onResume asks the presenter for the plan, and
 * getStorageCameraInfoResp fills the status lines and the camera list, and keeps the answer in
 * mInfo. The add button first fetches the cameras not yet bound, then opens
 * AddCloudCameraPopwindow with the number of free slots. After any successful add or removal,
 * onCamerasChangedResp closes the sheet and reloads the plan. The buy button passes the plan's
 * service id to the purchase screen, which chooses plans or renewals from it.
 */
package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeCameraInfo
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.calnobex.ipc.mycenter.UI.Adapter.MyCloudCameraAdapter
import com.calnobex.ipc.mycenter.UI.AddCloudCameraPopwindow
import com.calnobex.ipc.mycenter.presenter.MyCloudManagerPresenter

/**
 * The user's cloud storage plan and the cameras it covers, read again on each return: cameras are
 * added through the AddCloudCameraPopwindow sheet and taken off with a row's delete button. The
 * buy button opens the plans, those that renew the service when there is one.
 */
class MyCloudManagerImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit) {

    /**
     * Set in initView; setListener needs it, so initView must run first.
     */
    private lateinit var mAdapter: MyCloudCameraAdapter
    private var mAddDialog: AddCloudCameraPopwindow? = null
    /**
     * The last plan answer. It is null until the first reply, and the buy button and the add sheet
     * read it.
     */
    private var mInfo: DataStoregeCameraInfo? = null

    /**
     * Casts afresh on each access, so it always refers to the presenter the base class holds at
     * that moment.
     */
    private val presenter get() = getPresenter() as MyCloudManagerPresenter

    override fun initView() {
        TitleBarHelper.setTitleRes(getActivity(), R.string.cloud_purchase_title)
        val list = getActivity().findViewById<RecyclerView>(R.id.cloud_camera_rv)
        list.layoutManager = LinearLayoutManager(getContext())
        mAdapter = MyCloudCameraAdapter(getContext())
        list.adapter = mAdapter
    }

    override fun setListener() {
        mAdapter.setOnItemClickListener(ClickListeners.OnItemClickListener { _, position ->
            val info = mAdapter.getItem(position) ?: return@OnItemClickListener
            // A row tap asks at once to unbind that camera.
            presenter.unbindCamera(info.deviceSn)
        })
        // The sheet opens only once the unbound list arrives, in getUnbindCameraListResp.
        getActivity().findViewById<View>(R.id.btn_add_camera).setOnClickListener { presenter.getUnbindCameraList() }
        getActivity().findViewById<View>(R.id.btn_buy).setOnClickListener {
            // Before the first reply the extra is null, which CloudPurchaseImpl treats as empty
            // and so shows plain plans.
            ARouter.getInstance().build("/MyCenter/CloudPurchaseActivity").withString("str_service_id", mInfo?.serviceId).navigation()
        }
    }

    override fun onResume() {
        // Runs on every resume, so changes made on the purchase screen appear on return.
        presenter.getStorageCameraInfo()
    }

    fun getStorageCameraInfoResp(response: Response<DataStoregeCameraInfo>?) {
        if (response == null || !response.isSuccessResponse) {
            showToast(1003, response?.stateMsg)
            return
        }
        val info = response.data
        mInfo = info
        // Status 1 is active and 0 is no plan; any other value is shown as expired.
        val active = info.serviceStatus == 1
        text(R.id.tv_plan_status, getString(when (info.serviceStatus) {
            1 -> R.string.cloud_plan_active
            0 -> R.string.cloud_plan_none
            else -> R.string.cloud_plan_expired
        }))
        val res = getContext().resources
        // Status 0 hides this line. Otherwise, with storagePeriod 30 and cameraCount 4, it reads
        // the count_days text for 30 followed by maximum_support_cameras2 for 4. A cameraCount of
        // 1 or less uses maximum_support_cameras3.
        text(R.id.tv_plan_detail, if (info.serviceStatus == 0) null else res.getString(R.string.count_days, info.storagePeriod) + ", " +
                res.getString(if (info.cameraCount > 1) R.string.maximum_support_cameras2 else R.string.maximum_support_cameras3, info.cameraCount))
        text(R.id.tv_plan_expire, if (info.serviceStatus == 0) null else res.getString(R.string.cloud_plan_expire, info.expireTime, info.daysRemaining))
        // Only devices with select equal to 1 are listed; a null list shows none.
        mAdapter.setData(info.deviceVoList.orEmpty().filter { it.select == 1 })
        mAdapter.updateMaxCount(info.cameraCount)
        // Cameras can be added only while the plan is active.
        getActivity().findViewById<View>(R.id.btn_add_camera).visibility = if (active) View.VISIBLE else View.GONE
        // The label follows the same empty test on serviceId that CloudPurchaseImpl uses.
        text(R.id.btn_buy, getString(if (TextUtils.isEmpty(info.serviceId)) R.string.cloud_buy else R.string.cloud_renew))
    }

    fun getUnbindCameraListResp(response: Response<List<DataStoregeCameraInfo.CameraInfo>>?) {
        if (response == null || !response.isSuccessResponse) {
            showToast(1003, response?.stateMsg)
            return
        }
        // The sheet is offered 0 free slots while no plan answer is loaded.
        mAddDialog = AddCloudCameraPopwindow(getActivity(), presenter, mInfo?.availableCount ?: 0, response.data.orEmpty())
        mAddDialog!!.show()
    }

    /** The answer to adding cameras (from the sheet, which is closed then) or taking one off. */
    fun onCamerasChangedResp(response: Response<*>?) {
        if (response == null || !response.isSuccessResponse) {
            showToast(1003, response?.stateMsg)
            return
        }
        mAddDialog?.dismiss()
        // The plan is reloaded rather than patched locally, so the counts and the list come from
        // the server.
        presenter.getStorageCameraInfo()
    }

    /**
     * A null value hides the view and a string shows it, so each line appears only when it has
     * content.
     */
    private fun text(id: Int, value: String?) {
        val view = getActivity().findViewById<FontTextView>(id)
        view.text = value
        view.visibility = if (value == null) View.GONE else View.VISIBLE
    }
}
