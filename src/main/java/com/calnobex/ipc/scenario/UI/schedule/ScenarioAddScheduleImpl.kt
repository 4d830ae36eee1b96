/*
 * Drives a screen that creates or edits one scheduled scenario task for a station by choosing a
 * mode, a start and end time, and the weekdays it runs. initData reads the station code and plan
 * position from the launching intent and fills scheduleTask from a cloned copy of the station's
 * scenario data. The click handlers then change scheduleTask, and the update methods redraw the
 * views from it. On save, the task is checked for time conflicts against the station's other
 * tasks, written into the plan list returned by StationDataManager, and sent through the
 * presenter; delete removes the task at the same position instead. The presenter's success
 * callback closes the activity with RESULT_OK, and failure shows a dialog.
 */
package com.calnobex.ipc.scenario.UI.schedule

import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.helper.DateUtils
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioModeInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioTimeTaskInfo
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.DeviceTypeChecker
import com.obvalio.provider.MBase.Utils.ValueRange
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.widgets.TimePickerDialog
import com.calnobex.ipc.scenario.R
import com.calnobex.ipc.scenario.UI.SelectScenarioModeWindow
import com.calnobex.ipc.scenario.UI.impl.contract.IScenarioAddScheduleImpl
import com.calnobex.ipc.scenario.helper.ScenarioModeHelper
import com.calnobex.ipc.scenario.presenter.ScenarioAddSchedulePresenter

/**
 * Acts as the view for ScenarioAddSchedulePresenter and as the item-click listener for the mode
 * window. setListener must run after initView, because it attaches listeners to whatever weekday
 * views mWeekViews holds at that moment.
 */
class ScenarioAddScheduleImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit),
        ClickListeners.OnItemClickListener, IScenarioAddScheduleImpl {

    // weekView
    private val mWeekViews = ArrayList<TextView>()

    /**
     * Modes offered by the mode picker, taken from the cloned station data.
     */
    private var modeList: List<DevScenarioModeInfo>? = null
    /**
     * Other tasks of the station, used only by the conflict check in save(); for a new task it is
     * the whole list.
     */
    private var allPlanList: MutableList<DevScenarioTimeTaskInfo>? = null
    /**
     * The task being created or edited; starttime and endtime are six-digit HHmmss strings, and
     * days is a string of weekday digits.
     */
    private var scheduleTask: DevScenarioTimeTaskInfo? = null
    private var stationSN = ""
    /**
     * Index of the task in the station's plan list; a negative value means a new task, which hides
     * the delete button and makes save append.
     */
    private var position = -1
    private var modeWindow: SelectScenarioModeWindow? = null

    override fun initView() {
        // The order matters: index 0 is Sunday through index 6 for Saturday, matching the digits
        // in days, so the default "12345" selects Monday to Friday.
        mWeekViews.add(activity.findViewById(R.id.tv_sun))
        mWeekViews.add(activity.findViewById(R.id.tv_mon))
        mWeekViews.add(activity.findViewById(R.id.tv_tue))
        mWeekViews.add(activity.findViewById(R.id.tv_wed))
        mWeekViews.add(activity.findViewById(R.id.tv_thu))
        mWeekViews.add(activity.findViewById(R.id.tv_fri))
        mWeekViews.add(activity.findViewById(R.id.tv_sat))
    }

    override fun setListener() {
        activity.findViewById<RelativeLayout>(R.id.rl_mode).setOnClickListener(this)
        activity.findViewById<FontTextView>(R.id.tv_starttime).setOnClickListener(this)
        activity.findViewById<FontTextView>(R.id.tv_endtime).setOnClickListener(this)
        activity.findViewById<FontTextView>(R.id.btn_delete).setOnClickListener(this)
        activity.findViewById<FontTextView>(R.id.btn_save).setOnClickListener(this)
        for (textView in mWeekViews) {
            textView.setOnClickListener(this)
        }
    }

    override fun initData() {
        // Both extras are required: the !! throws if the intent has no extras or no station code.
        stationSN = activity.intent.extras!!.getString("str_station_code")!!
        position = activity.intent.extras!!.getInt("int_plan_pos", -1)
        val sdinfo = StationDataManager.getInstance().getStationScenarioData(stationSN).clone()
        val deleteV = activity.findViewById<FontTextView>(R.id.btn_delete)
        if (position < 0) deleteV.visibility = View.GONE else deleteV.visibility = View.VISIBLE
        this.modeList = sdinfo.modelist
        this.allPlanList = sdinfo?.planlist
        // A new task defaults to mode id 3, from 09:00 to 18:00, Monday to Friday.
        if (position < 0) {
            scheduleTask = DevScenarioTimeTaskInfo()
            scheduleTask?.modeid = 3
            scheduleTask?.starttime = "090000"
            scheduleTask?.endtime = "180000"
            scheduleTask?.days = "12345"
            TitleBarHelper.setTitle(activity, getString(R.string.add_schedule))
        } else {
            // Editing removes the task from initData's copy of the plan list, so the conflict check
            // in save() compares only against the other tasks. After this call, allPlanList no
            // longer holds the edited task.
            scheduleTask = sdinfo?.planlist?.removeAt(position)
            allPlanList = sdinfo?.planlist
            TitleBarHelper.setTitle(activity, getString(R.string.scenario_time_tasks))
        }
        updateModeUI()
        updateTimeUI()
        updateWeekUI()
    }

    private fun updateModeUI() {
        activity.findViewById<FontTextView>(R.id.tv_mode).text = ScenarioModeHelper.getModeName(
                scheduleTask?.modeid ?: 0, scheduleTask?.modename)
        activity.findViewById<FontTextView>(R.id.tv_mode)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(activity, ScenarioModeHelper
                    .getModeIcon(scheduleTask?.modeid ?: 0)), null, null, null)
    }

    private fun updateTimeUI() {
        activity.findViewById<FontTextView>(R.id.tv_starttime).text =
                DateUtils.formatHHmm(scheduleTask?.starttime)
        var endTimeStr = DateUtils.formatHHmm(scheduleTask?.endtime)
        // Compares the HHmmss strings as numbers: a start of "220000" and an end of "060000" give
        // 220000 >= 60000, so the end label gets the next-day suffix. Equal times are labelled the
        // same way.
        if (scheduleTask?.starttime?.toInt()!! >= scheduleTask?.endtime?.toInt()!!) {
            endTimeStr += " " + getString(R.string.next_day)
        }
        activity.findViewById<FontTextView>(R.id.tv_endtime).text = endTimeStr
    }

    private fun updateWeekUI() {
        for (textView in mWeekViews) {
            textView.isSelected = false
        }
        val dayChars = scheduleTask?.days?.toCharArray()
        if (dayChars != null) {
            for (day in dayChars) {
                // Each char must be a digit from 0 to 6, because it is used directly as the index
                // into mWeekViews.
                val week = day.toString().toInt()
                mWeekViews[week].isSelected = true
            }
        }
    }

    private fun updateSaveBtnStatus() {
        var enable = false
        for (textView in mWeekViews) {
            // The save button is enabled as soon as any weekday is selected, and disabled when
            // none is.
            if (enable || textView.isSelected) enable = true
        }
        activity.findViewById<FontTextView>(R.id.btn_save).isEnabled = enable
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_sun, R.id.tv_mon, R.id.tv_tue, R.id.tv_wed, R.id.tv_thu, R.id.tv_fri, R
            .id.tv_sat -> {
                // Only the view's selection is toggled here; scheduleTask.days is rebuilt from
                // these states in save().
                view.isSelected = !view.isSelected
                updateSaveBtnStatus()
            }
            R.id.rl_mode -> {
                modeWindow = SelectScenarioModeWindow(activity,
                        scheduleTask!!.modeid, modeList!!, this)
                modeWindow?.show()
            }
            R.id.tv_starttime -> {
                val period = scheduleTask!!.starttime!!
                // The picker opens at the stored time, so "093000" gives hour 9 and minute 30.
                val hour = period.substring(0, 2).toInt()
                val minute = period.substring(2, 4).toInt()
                // The chosen time is written back with seconds fixed at 00, so 7:05 becomes
                // "070500", and then the labels are refreshed.
                TimePickerDialog(activity, hour, minute, TimePickerDialog
                        .OnTimeSetListener { hourOfDay, minute ->
                    scheduleTask?.starttime =
                            String.format("%02d%02d00", hourOfDay, minute)
                    updateTimeUI()
                    updateSaveBtnStatus()
                }).show()
            }
            R.id.tv_endtime -> {
                val period = scheduleTask!!.endtime!!
                val hour = period.substring(0, 2).toInt()
                val minute = period.substring(2, 4).toInt()
                // Same parsing and write-back as the start time, applied to endtime.
                TimePickerDialog(activity, hour, minute, TimePickerDialog
                        .OnTimeSetListener { hourOfDay, minute ->
                    scheduleTask?.endtime =
                            String.format("%02d%02d00", hourOfDay, minute)
                    updateTimeUI()
                    updateSaveBtnStatus()
                }).show()
            }
            R.id.btn_save -> save()
            R.id.btn_delete -> {
                val cancelText = context.resources.getString(R.string.common_cancel)
                val confirmText = context.resources.getString(R.string.common_delete)
                val color = context.resources.getColor(R.color.common_FE5656)
                // Only the right-hand delete button acts; the cancel button's listener does
                // nothing.
                createDialog(getString(R.string.monitor_delete_msg),
                        "", cancelText, confirmText, color)
                        .setLeftButtonListener(object : CommonDialog.DialogOnClickListener {
                            override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {}
                        })
                        .setRightButtonListener(object : CommonDialog.DialogOnClickListener {
                            override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                                deleteSchedule()
                            }
                        })
                        .show()
            }
        }

    }

    override fun onItemClick(view: View?, position: Int) {
        // The mode window must tag each item view with its DevScenarioModeInfo, since any other
        // tag makes this cast throw.
        val newModeData = view?.tag as DevScenarioModeInfo
        scheduleTask?.modeid = newModeData.id
        scheduleTask?.modename = newModeData.name
        modeWindow?.dismiss()
        updateModeUI()
    }

    override fun onScenarioSetSuccess(type: Int) {
        showToast(1001, getString(R.string.common_successfully))
        // Tells the launching screen that the plan list was changed.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onScenarioSetFailed(type: Int, errorno: Int) {
        createDialog(getString(R.string.common_failed),
                getString(R.string.pls_check_station_status),
                context.resources.getString(R.string.common_ok)).show()
    }

    // ---- function ---

    private fun deleteSchedule() {
        // Fetched without clone(), unlike in initData. The last argument passed to
        // setDevScenarioData is 1 here, where save passes 0.
        val sdinfo = StationDataManager.getInstance().getStationScenarioData(stationSN)
        // The station's list itself: initData removed the task from its own copy only.
        sdinfo?.planlist?.removeAt(position)
        (presenter as ScenarioAddSchedulePresenter)
                .setDevScenarioData(stationSN, sdinfo, 1)
    }

    private fun save() {
        // Builds days by concatenating the tags of the selected weekday views, in
        // Sunday-to-Saturday order.
        var days = ""
        for (textView in mWeekViews) {
            if (textView.isSelected) days += textView.tag
        }
        scheduleTask?.days = days
        // 时间检测
        val newRange = ValueRange.parseRange(scheduleTask?.starttime?.substring(0, 2),
            scheduleTask?.starttime?.substring(2, 4),
            scheduleTask?.endtime?.substring(0, 2),
            scheduleTask?.endtime?.substring(2, 4))
        // initData removed the edited task from allPlanList, so the task cannot conflict with
        // itself. The first conflict found stops the save with an error dialog, before any station
        // data is touched.
        if (allPlanList != null && allPlanList!!.isNotEmpty())
            for (plantask in allPlanList!!) {
                val oldRange = ValueRange.parseRange(plantask.starttime!!
                    .substring(0, 2), plantask.starttime!!.substring(2, 4),
                    plantask.endtime!!.substring(0, 2), plantask.endtime!!.substring(2, 4))
                if (DeviceTypeChecker.checkTimeConflict(newRange, oldRange, days, plantask.days)) {
                    createDialog(getString(R.string.scenario_add_plan_error_time),
                            "",
                            context.resources.getString(R.string.common_ok)).show()
                    return
                }
            }
        val sdinfo = StationDataManager.getInstance().getStationScenarioData(stationSN)
        // Creates an empty plan list when the station has none, so that a first task can be added.
        if (sdinfo?.planlist == null) if (sdinfo != null) {
            sdinfo.planlist = ArrayList()
        }
        // A new task is appended to the end of the station's list.
        if (position < 0) {
            sdinfo?.planlist?.add(scheduleTask)
        } else {
            // For an edit, the task at position is updated field by field rather than replaced.
            // initData worked on a copy, so get(position) here is the task being edited.
            val chosePlan = sdinfo?.planlist?.get(position)
            chosePlan?.days = scheduleTask?.days
            chosePlan?.starttime = scheduleTask?.starttime
            chosePlan?.endtime = scheduleTask?.endtime
            chosePlan?.modeid = scheduleTask?.modeid!!
            chosePlan?.modename = scheduleTask?.modename
        }
        (presenter as ScenarioAddSchedulePresenter)
                .setDevScenarioData(stationSN, sdinfo!!, 0)
    }

}
