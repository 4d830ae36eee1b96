/*
 * Lists a base station's plans in a RecyclerView and sends add, edit, delete and enable or disable
 * actions to a presenter or to the plan editor screen. initData reads the station code from the
 * launching intent, sets up the base station and requests the plan list; onResume requests it
 * again. The presenter answers through getNowDevArmingPlanResp, which stores the DevPlanInfo and
 * gives its arming list to the adapter. That stored object is then sent to the editor as JSON and
 * passed to the delete and enable calls. The two result callbacks hide the loading indicator, show
 * a toast and reload the list after a success.
 */
package com.obvalio.home.UI.Camera.impl

import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.home.R
import com.obvalio.home.UI.Adapter.CameraMotionPlanAdapter
import com.obvalio.home.UI.Camera.callback.ICameraMotionPlanImpl
import com.obvalio.home.presenter.camera.contract.ICameraMotionPlanPresenter
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevPlanInfo
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.OtherConstants
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class CameraMotionPlanImpl constructor(activity: Activity, context: Context, isInit: Boolean):
    MBaseImpl(activity, context, isInit), ICameraMotionPlanImpl, CameraMotionPlanAdapter.OnAdapterClickListener {
    /**
     * Created in initView; setListener dereferences it with !!, so initView has to run before
     * setListener.
     */
    private var adapter: CameraMotionPlanAdapter? = null
    private var stationSn: String = ""
    /**
     * Holds the latest plan response and stays null until the first one arrives; the add button
     * refuses to open the editor while it is null.
     */
    private var devPlanInfo: DevPlanInfo? = null
    /**
     * Sets the title, gives the plan list a vertical layout, attaches the adapter and adds a thin
     * line divider inset by dp_20 on both sides.
     */
    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.monitor_plan_title)
        activity.findViewById<RecyclerView>(R.id.rv_plan_list).layoutManager = LinearLayoutManager(context)
        adapter = CameraMotionPlanAdapter(context)
        activity.findViewById<RecyclerView>(R.id.rv_plan_list).adapter = adapter
        activity.findViewById<RecyclerView>(R.id.rv_plan_list).addItemDecoration(
            HorizontalDividerItemDecoration.Builder(activity).color(ContextCompat.getColor(activity, R.color.color_line))
                .sizeResId(R.dimen.dp_0_5).margin(activity.resources.getDimensionPixelSize(R.dimen.dp_20), activity.resources.getDimensionPixelSize(R.dimen.dp_20))
                .build())
    }

    /**
     * Row actions come back through onAdapterItemClick, and the add button goes to onClick.
     */
    override fun setListener() {
        adapter!!.setOnAdapterItemClickListener(this)
        activity.findViewById<FontTextView>(R.id.ll_add_plan).setOnClickListener(this)
    }


    /**
     * Back from the editor the list is asked for again, so it shows the saved plan and the next
     * add or edit starts from it.
     */
    override fun onResume() {
        (getPresenter() as ICameraMotionPlanPresenter).requestPlanList(mBaseStation)
    }

    /**
     * Only the add button is handled here; other ids fall through the when with no effect.
     */
    override fun onClick(v: View?) {
        when(v!!.id) {
            R.id.ll_add_plan -> {
                if (devPlanInfo == null) {
                    showToast(1003, getString(R.string.video_load_error))
                    return;
                }
                // The plan count is capped by OtherConstants.maxPlanCount. A null arming list counts
                // as room to add, so the editor still opens.
                if (devPlanInfo!!.arminglist != null && devPlanInfo!!.arminglist!!.size >= OtherConstants.maxPlanCount) {
                    showToast(1002, getString(R.string.monitor_add_plan_max_count))
                    return;
                }
                // Position -1 marks a new plan, and the editor receives the whole DevPlanInfo as
                // JSON, not a single plan.
                ARouter.getInstance().build("/Home/CameraPlanEditActivity")
                    .withString("str_station_code", stationSn)
                    .withString("str_plan_bean", JsonUtils.toJson(devPlanInfo, 1))
                    .withInt("int_plan_pos", -1)
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
            }
        }
    }

    /**
     * The base station is set up from the intent's station code before the first request, because
     * every presenter call here passes mBaseStation.
     */
    override fun initData() {
        super.initData()
        stationSn = activity.intent.getStringExtra("str_station_code")
        initBaseStation(context, stationSn!!)
        (getPresenter() as ICameraMotionPlanPresenter).requestPlanList(mBaseStation)
    }

    /**
     * Type 0 edits, 1 deletes, 2 enables and 3 disables the plan at position; types not listed are
     * ignored.
     */
    override fun onAdapterItemClick(type: Int, position: Int) {
        when(type) {
            0 -> {
                // The row at position 0 cannot be edited or deleted, but it can still be enabled
                // or disabled through types 2 and 3. For example, an edit at position 0 does
                // nothing, while an edit at position 2 opens the editor with int_plan_pos 2.
                if (position == 0) {
                    return
                }
                ARouter.getInstance().build("/Home/CameraPlanEditActivity")
                    .withString("str_station_code", stationSn)
                    .withString("str_plan_bean", JsonUtils.toJson(devPlanInfo, 1))
                    .withInt("int_plan_pos", position)
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
            }
            1 -> {
                if (position == 0) {
                    return;
                }
                val dlgTitle: String = context.resources.getString(R.string.monitor_delete_msg)
                val dlgLeft: String = context.resources.getString(R.string.common_cancel)
                val dlgRight: String = context.resources.getString(R.string.common_delete)
                val rightTitleColor = context.resources.getColor(R.color.common_FB5555)
                // The cancel button's listener is empty, so only the delete button sends the
                // request.
                createDialog(dlgTitle, "", dlgLeft, dlgRight, rightTitleColor)
                    .setLeftButtonListener(object : CommonDialog.DialogOnClickListener {
                        override fun onClickListener(pos: Int, dialog: BaseCommonDialog?) {
                        }
                    })
                    .setRightButtonListener(object : CommonDialog.DialogOnClickListener {
                        override fun onClickListener(pos: Int, dialog: BaseCommonDialog?) {
                            (getPresenter() as ICameraMotionPlanPresenter).deletePlan(mBaseStation, devPlanInfo, position)
                        }
                    })
                    .show()
            }
            2 -> {
                (getPresenter() as ICameraMotionPlanPresenter).setPlanEnable(mBaseStation, devPlanInfo, position, true)
            }
            3 -> {
                (getPresenter() as ICameraMotionPlanPresenter).setPlanEnable(mBaseStation, devPlanInfo, position, false)
            }
        }
    }

    /**
     * A reload after success brings the adapter and devPlanInfo in line with the station, so a
     * later edit or add does not start from data that has been removed.
     */
    override fun deletePlanResp(success: Boolean) {
        dismissLoading()
        if (success) {
            showToast(1001, getString(R.string.common_successfully))
            (getPresenter() as ICameraMotionPlanPresenter).requestPlanList(mBaseStation)
        } else {
            showToast(1003, getString(R.string.common_failed))
        }
    }

    /**
     * Same pattern as deletePlanResp: hide loading, show a toast, and reload only when the change
     * succeeded.
     */
    override fun setPlanEnableResp(success: Boolean) {
        dismissLoading()
        if (success) {
            showToast(1001, getString(R.string.common_successfully))
            (getPresenter() as ICameraMotionPlanPresenter).requestPlanList(mBaseStation)
        } else {
            showToast(1003, getString(R.string.common_failed))
        }
    }

    /**
     * The response is applied on the UI thread because it updates the adapter and the field that
     * click handlers read. If the adapter does not exist yet, the data is stored but nothing is
     * shown.
     */
    override fun getNowDevArmingPlanResp(devPlanInfo: DevPlanInfo) {
        activity.runOnUiThread {
            this.devPlanInfo = devPlanInfo
            if (adapter != null) {
                adapter!!.setData(devPlanInfo.arminglist);
            }
        }
    }

}
