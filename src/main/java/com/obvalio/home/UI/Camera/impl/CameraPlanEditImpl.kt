/*
 * Drives a screen that adds or edits one arming schedule entry inside a device plan list and sends
 * the whole list to a base station. initData parses the plan list and the target index from the
 * launching intent. initView then either appends a new entry (when the index is below zero) or
 * loads an existing one, splits its HHMMSS times into hour and minute fields, and builds the time
 * wheels and weekday toggles from those fields. Wheel listeners and day clicks update the fields,
 * and the save action folds them back into the entry through getNewDevPlanInfo and sends command
 * 218 over P2P. onMessageEvent closes the screen when a matching success reply arrives.
 */
package com.obvalio.home.UI.Camera.Impl

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.LinearLayout
import com.google.gson.reflect.TypeToken
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.helper.DateUtils
import com.obvalio.commongroup.Utils.helper.DisplayUtils
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.home.R
import com.obvalio.home.UI.Camera.callback.CameraPlanEdit
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevPlanInfo
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.Utils.Views.wheelview.AbstractWheel
import com.obvalio.provider.MBase.Utils.Views.wheelview.ArrayWheelAdapter
import com.obvalio.provider.MBase.Utils.Views.wheelview.OnWheelChangedListener
import com.obvalio.provider.MBase.Utils.Views.wheelview.WheelVerticalView
import com.obvalio.provider.MBase.config.OtherConstants
import com.obvalio.provider.event.P2PResponeEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * Supplies MBaseImpl's setup hooks and is itself the View.OnClickListener that setListener
 * attaches to the seven weekday rows.
 */
class CameraPlanEditImpl(activity: Activity, context: Context, isInit: Boolean) :
    MBaseImpl(activity, context, isInit),
    CameraPlanEdit {
    /**
     * Plan times as six-digit HHMMSS strings, read from the entry at setup and rebuilt from the
     * wheel fields on save, always with seconds "00" when rebuilt.
     */
    private var starttime: String? = null
    private var endtime: String? = null
    private var mStationSn = ""
    /**
     * Hour and minute fields that each wheel listener overwrites with the selected wheel index; in
     * the 12-hour layout the hours are combined with isStartAM/isEndAM when saving.
     */
    private var bHour: Int = 0
    private var eHour: Int = 0
    private var bMin: Int = 0
    private var eMin: Int = 0
    /**
     * Index of the edited entry in arminglist; -1 from the intent selects add mode, after which
     * initView points it at the appended entry.
     */
    private var pos: Int = -1
    /**
     * AM flags for the 12-hour layout: derived from the loaded hour being below 12, then set by
     * the am/pm wheels, where index 0 means AM.
     */
    private var isStartAM: Boolean = false
    private var isEndAM: Boolean = false
    /**
     * Set from the system 12/24-hour preference in initWheelView and read again in
     * getNewDevPlanInfo to choose the conversion, so a save depends on initWheelView having run.
     */
    private var is24: Boolean = false
    private val TIME_12 = 12
    /**
     * Selected weekdays as the concatenation of the per-day tokens below, Sunday first;
     * updateSelectDaysView keeps the per-day fields in step with it.
     */
    private var mDays: String = ""
    private var mDays_mon: String = ""
    private var mDays_tue: String = ""
    private var mDays_wed: String = ""
    private var mDays_thu: String = ""
    private var mDays_fri: String = ""
    private var mDays_sat: String = ""
    private var mDays_sun: String = ""
    /**
     * Entry enable flag, copied from the loaded entry or set to 1 for a new one, and written back
     * unchanged on save.
     */
    private var enable: Int = 0
    /**
     * Full plan list parsed from the intent; the edited entry is changed in place and the whole
     * object is sent on save.
     */
    private var devPlanInfo: DevPlanInfo? = null

    /**
     * Reads the launch parameters. The station code is assigned to a non-null field, so a missing
     * extra throws, as does a missing extras bundle at the !! below.
     */
    override fun initData() {
        mStationSn = activity.intent.getStringExtra("str_station_code")
        pos = activity.intent.getIntExtra("int_plan_pos", -1)
        val planStr = activity.intent.extras!!.getString("str_plan_bean")
        // The anonymous TypeToken subclass captures DevPlanInfo as a reflected Type that
        // JsonUtils.fromJson parses into.
        val devPlanInfoType = object :
            TypeToken<DevPlanInfo>() {
        }.type
        devPlanInfo = JsonUtils.fromJson(planStr, devPlanInfoType)
        // Uses the station code read above; savePlan later takes the target device code from
        // mBaseStation.
        initBaseStation(context, mStationSn)
    }

    /**
     * Converts the wheel fields back to HHMMSS strings and writes them, together with mDays and
     * enable, into arminglist[pos] in place, returning the same object. In 12-hour mode 12 AM maps
     * to hour 00, 12 PM stays 12, and other PM hours gain 12. For example, PM with bHour 3 and
     * bMin 30 gives "153000", and AM with bHour 12 and bMin 5 gives "000500".
     */
    private fun getNewDevPlanInfo(): DevPlanInfo? {
        if (is24) {
            starttime = String.format("%02d%02d%s", bHour, bMin, "00");
            endtime = String.format("%02d%02d%s", eHour, eMin, "00");
        } else {
            if (isStartAM) {
                if (bHour == TIME_12) {
                    starttime = String.format("%02d%02d%s", 0, bMin, "00");
                } else {
                    starttime = String.format("%02d%02d%s", bHour, bMin, "00");
                }
            } else {
                if (bHour == TIME_12) {
                    starttime = String.format("%02d%02d%s", TIME_12, bMin, "00");
                } else {
                    starttime = String.format("%02d%02d%s", bHour + TIME_12, bMin, "00");
                }
            }
            if (isEndAM) {
                if (eHour == TIME_12) {
                    endtime = String.format("%02d%02d%s", 0, eMin, "00");
                } else {
                    endtime = String.format("%02d%02d%s", eHour, eMin, "00");
                }
            } else {
                if (eHour == TIME_12) {
                    endtime = String.format("%02d%02d%s", TIME_12, eMin, "00");
                } else {
                    endtime = String.format("%02d%02d%s", eHour + TIME_12, eMin, "00");
                }
            }
        }
        // Because the entry is changed in place, a failed save leaves these values in devPlanInfo,
        // and a retry overwrites the same entry instead of adding another.
        devPlanInfo!!.arminglist[pos].days = mDays;
        devPlanInfo!!.arminglist[pos].starttime = starttime;
        devPlanInfo!!.arminglist[pos].endtime = endtime;
        devPlanInfo!!.arminglist[pos].enable = enable;

        Logger.debug(
            "getNewDevPlanInfo starttime:" + starttime + " endtime:" + endtime + " mDays:" + mDays,
            LogTags.levelDebug
        )
        return devPlanInfo;
    }

    /**
     * Routes clicks on all seven weekday rows to onClick below.
     */
    override fun setListener() {
        activity.findViewById<LinearLayout>(R.id.ll_mon)
            .setOnClickListener(this)
        activity.findViewById<LinearLayout>(R.id.ll_tue)
            .setOnClickListener(this)
        activity.findViewById<LinearLayout>(R.id.ll_wed)
            .setOnClickListener(this)
        activity.findViewById<LinearLayout>(R.id.ll_thu)
            .setOnClickListener(this)
        activity.findViewById<LinearLayout>(R.id.ll_fri)
            .setOnClickListener(this)
        activity.findViewById<LinearLayout>(R.id.ll_sat)
            .setOnClickListener(this)
        activity.findViewById<LinearLayout>(R.id.ll_sun)
            .setOnClickListener(this)
    }

    /**
     * Must run after initData, because both branches dereference devPlanInfo and the branch is
     * chosen by pos.
     */
    override fun initView() {
        // Add mode seeds a new entry for today's weekday with both times at 000000 and appends it,
        // so the rest of the screen edits it the same way as an existing entry.
        if (pos < 0) {
            TitleBarHelper.setTitleRes(activity, R.string.monitor_add_plan)
            TitleBarHelper.setRightText(
                activity,
                getString(R.string.common_save),
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // An empty day selection blocks the save with a toast instead of sending.
                        if (TextUtils.isEmpty(mDays)) {
                            showToast(
                                1002,
                                getString(R.string.monitor_plan_select_date_tip)
                            )
                            return
                        }
                        getLoadingDialog(getString(R.string.monitor_adding)).show()
                        savePlan(getNewDevPlanInfo())
                    }
                })
            // Builds today's date as yyyyMMdd; Calendar.MONTH is zero-based, so the +1 gives the 1
            // to 12 value that the %02d field expects.
            val calendar = Calendar.getInstance()
            val year: Int = calendar.get(Calendar.YEAR)
            val month: Int = calendar.get(Calendar.MONTH) + 1
            val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val dateStr = String.format("%04d%02d%02d", year, month, day)
            // Today's weekday index, as text, becomes the initial single-day selection that
            // updateSelectDaysView later matches against the per-day tokens.
            mDays = DateUtils.getWeekdayIndex(dateStr).toString()
            starttime = "000000"
            endtime = "000000"
            enable = 1
            // pos is taken before the add, so it equals the index the new entry receives.
            pos = (devPlanInfo!!.arminglist).size
            val armingBean = DevPlanInfo.ArminglistBean(enable, starttime, endtime, mDays)
            devPlanInfo!!.arminglist.add(armingBean)
        } else {
            TitleBarHelper.setTitleRes(activity, R.string.monitor_edit_plan_title)
            TitleBarHelper.setRightText(
                activity,
                getString(R.string.common_save),
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (TextUtils.isEmpty(mDays)) {
                            showToast(
                                1002,
                                getString(R.string.monitor_plan_select_date_tip)
                            )
                            return
                        }
                        getLoadingDialog(getString(R.string.monitor_modifing)).show()
                        savePlan(getNewDevPlanInfo())
                    }
                })
            // Edit mode loads the entry at pos; an index outside the list throws here.
            mDays = devPlanInfo!!.arminglist[pos].days
            starttime = devPlanInfo!!.arminglist[pos].starttime
            endtime = devPlanInfo!!.arminglist[pos].endtime
            enable = devPlanInfo!!.arminglist[pos].enable

            // Save starts disabled in edit mode; enableSave turns it on after any wheel move or
            // day click.
            TitleBarHelper.setRightEnabled(activity, false)
        }
        // Splits HHMMSS so that characters 0-1 give the hour and 2-3 the minute, ignoring seconds.
        // A string shorter than four characters or containing non-digits throws. For example,
        // "183000" gives hour 18, minute 30 and isStartAM false.
        bHour = Integer.valueOf(starttime!!.substring(0, 2))
        bMin = Integer.valueOf(starttime!!.substring(2, 4))
        eHour = Integer.valueOf(endtime!!.substring(0, 2))
        eMin = Integer.valueOf(endtime!!.substring(2, 4))
        isStartAM = bHour < TIME_12
        isEndAM = eHour < TIME_12

        // The wheels and the day view read the fields set above, so these calls must stay after
        // them.
        initWheelView()
        updateSelectDaysView()
    }

    /**
     * Toggles one day's token on or off, then rebuilds mDays in a fixed Sunday-to-Saturday order,
     * so the same selection always yields the same string. A null view throws at the !!.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_mon -> mDays_mon =
                if (TextUtils.isEmpty(mDays_mon)) OtherConstants.modeOne else ""
            R.id.ll_tue -> mDays_tue =
                if (TextUtils.isEmpty(mDays_tue)) OtherConstants.modeTwo else ""
            R.id.ll_wed -> mDays_wed =
                if (TextUtils.isEmpty(mDays_wed)) OtherConstants.modeThree else ""
            R.id.ll_thu -> mDays_thu =
                if (TextUtils.isEmpty(mDays_thu)) OtherConstants.modeFour else ""
            R.id.ll_fri -> mDays_fri =
                if (TextUtils.isEmpty(mDays_fri)) OtherConstants.modeFive else ""
            R.id.ll_sat -> mDays_sat =
                if (TextUtils.isEmpty(mDays_sat)) OtherConstants.modeSix else ""
            R.id.ll_sun -> mDays_sun =
                if (TextUtils.isEmpty(mDays_sun)) OtherConstants.modeZero else ""
        }
        mDays =
            mDays_sun + mDays_mon + mDays_tue + mDays_wed + mDays_thu + mDays_fri + mDays_sat
        // Repaints from the rebuilt mDays and rewrites the per-day fields from it.
        updateSelectDaysView()
        enableSave()
        Logger.debug("mDays:" + mDays, LogTags.levelDebug)
    }

    /**
     * Enables the title bar save action; every wheel listener and day click calls it.
     */
    private fun enableSave() {
        TitleBarHelper.setRightEnabled(activity, true)
    }

    /**
     * Paints each day's circle green when mDays contains that day's token and gray otherwise, and
     * sets the per-day field to the token or to empty. This is what fills the per-day fields from
     * a loaded or seeded mDays, so that later toggles in onClick start from the real selection.
     * The check uses contains, so no token may occur inside another.
     */
    private fun updateSelectDaysView() {
        if (mDays.contains(OtherConstants.modeZero)) {
            activity.findViewById<FontTextView>(R.id.tv_sun)
                .setBackgroundResource(R.drawable.bg_circle_dot_green)
            mDays_sun = OtherConstants.modeZero
        } else {
            activity.findViewById<FontTextView>(R.id.tv_sun)
                .setBackgroundResource(R.drawable.bg_circle_dot_gray)
            mDays_sun = ""
        }
        if (mDays.contains(OtherConstants.modeOne)) {
            activity.findViewById<FontTextView>(R.id.tv_mon)
                .setBackgroundResource(R.drawable.bg_circle_dot_green)
            mDays_mon = OtherConstants.modeOne
        } else {
            activity.findViewById<FontTextView>(R.id.tv_mon)
                .setBackgroundResource(R.drawable.bg_circle_dot_gray)
            mDays_mon = ""
        }
        if (mDays.contains(OtherConstants.modeTwo)) {
            activity.findViewById<FontTextView>(R.id.tv_tue)
                .setBackgroundResource(R.drawable.bg_circle_dot_green)
            mDays_tue = OtherConstants.modeTwo
        } else {
            activity.findViewById<FontTextView>(R.id.tv_tue)
                .setBackgroundResource(R.drawable.bg_circle_dot_gray)
            mDays_tue = ""
        }
        if (mDays.contains(OtherConstants.modeThree)) {
            activity.findViewById<FontTextView>(R.id.tv_wed)
                .setBackgroundResource(R.drawable.bg_circle_dot_green)
            mDays_wed = OtherConstants.modeThree
        } else {
            activity.findViewById<FontTextView>(R.id.tv_wed)
                .setBackgroundResource(R.drawable.bg_circle_dot_gray)
            mDays_wed = ""
        }
        if (mDays.contains(OtherConstants.modeFour)) {
            activity.findViewById<FontTextView>(R.id.tv_thu)
                .setBackgroundResource(R.drawable.bg_circle_dot_green)
            mDays_thu = OtherConstants.modeFour
        } else {
            activity.findViewById<FontTextView>(R.id.tv_thu)
                .setBackgroundResource(R.drawable.bg_circle_dot_gray)
            mDays_thu = ""
        }
        if (mDays.contains(OtherConstants.modeFive)) {
            activity.findViewById<FontTextView>(R.id.tv_fri)
                .setBackgroundResource(R.drawable.bg_circle_dot_green)
            mDays_fri = OtherConstants.modeFive
        } else {
            activity.findViewById<FontTextView>(R.id.tv_fri)
                .setBackgroundResource(R.drawable.bg_circle_dot_gray)
            mDays_fri = ""
        }
        if (mDays.contains(OtherConstants.modeSix)) {
            activity.findViewById<FontTextView>(R.id.tv_sat)
                .setBackgroundResource(R.drawable.bg_circle_dot_green)
            mDays_sat = OtherConstants.modeSix
        } else {
            activity.findViewById<FontTextView>(R.id.tv_sat)
                .setBackgroundResource(R.drawable.bg_circle_dot_gray)
            mDays_sat = ""
        }
    }

    /**
     * Builds start and end hour and minute wheels from string-array resources and picks the
     * 24-hour or 12-hour layout from the system setting. The end wheels reuse the start wheels'
     * adapters. Each listener copies the selected index straight into its field and enables save,
     * so a wheel index is the stored value.
     */
    private fun initWheelView() {
        is24 = DateFormat.is24HourFormat(context)
        // In the 24-hour layout wheel indexes are used directly as hours and minutes, and both
        // am/pm wheels are hidden.
        if (is24) {
            val hours: Array<String> =
                activity.resources.getStringArray(R.array.hours_index_array_24)
            var hourAdapter = ArrayWheelAdapter<String>(activity, hours)
            hourAdapter.setItemResource(R.layout.wheel_text_centered)
            hourAdapter.setItemTextResource(R.id.text)
            hourAdapter.setItemTextColor(R.color.common_50484848)
            hourAdapter.setSelectedTextColor(R.color.common_484848)

            var hourWheel: WheelVerticalView =
                activity.findViewById<WheelVerticalView>(R.id.wheel_hours_start)
            hourWheel.setUnitStr("")
            hourWheel.setUnitTextSize(DisplayUtils.dp2px(activity, 20f))
            hourWheel.setUnitOffset(-15)
            hourWheel.setViewAdapter(hourAdapter)
            hourWheel.addChangingListener(object : OnWheelChangedListener {
                override fun onChanged(wheel: AbstractWheel?, oldValue: Int, newValue: Int) {
                    bHour = newValue
                    enableSave()
                }
            })
            // The index is the hour itself here, so the loaded bHour selects its own item.
            hourWheel.setCurrentItem(bHour)

            val minutes: Array<String> = activity.resources.getStringArray(R.array.minutes_index_array)
            var minuteAdapter = ArrayWheelAdapter<String>(activity, minutes)
            minuteAdapter.setItemResource(R.layout.wheel_text_centered)
            minuteAdapter.setItemTextResource(R.id.text)
            minuteAdapter.setItemTextColor(R.color.common_50484848)
            minuteAdapter.setSelectedTextColor(R.color.common_484848)

            var minuteWheel: WheelVerticalView =
                activity.findViewById<WheelVerticalView>(R.id.wheel_minutes_start)
            minuteWheel.setUnitStr("")
            minuteWheel.setUnitTextSize(DisplayUtils.dp2px(activity, 20f))
            minuteWheel.setUnitOffset(-15)
            minuteWheel.setViewAdapter(minuteAdapter)
            minuteWheel.addChangingListener(object : OnWheelChangedListener {
                override fun onChanged(wheel: AbstractWheel?, oldValue: Int, newValue: Int) {
                    bMin = newValue
                    enableSave()
                }
            })
            minuteWheel.setCurrentItem(bMin)

            // The same variables are reused for the end wheels, bound to the shared adapters.
            hourWheel = activity.findViewById<WheelVerticalView>(R.id.wheel_hours_end)
            hourWheel.setUnitStr("")
            hourWheel.setUnitTextSize(DisplayUtils.dp2px(activity, 20f))
            hourWheel.setUnitOffset(-15)
            hourWheel.setViewAdapter(hourAdapter)
            hourWheel.addChangingListener(object : OnWheelChangedListener {
                override fun onChanged(wheel: AbstractWheel?, oldValue: Int, newValue: Int) {
                    eHour = newValue
                    enableSave()
                }
            })
            hourWheel.setCurrentItem(eHour)

            minuteWheel = activity.findViewById<WheelVerticalView>(R.id.wheel_minutes_end)
            minuteWheel.setUnitStr("")
            minuteWheel.setUnitTextSize(DisplayUtils.dp2px(activity, 20f))
            minuteWheel.setUnitOffset(-15)
            minuteWheel.setViewAdapter(minuteAdapter)
            minuteWheel.addChangingListener(object : OnWheelChangedListener {
                override fun onChanged(wheel: AbstractWheel?, oldValue: Int, newValue: Int) {
                    eMin = newValue
                    enableSave()
                }
            })
            minuteWheel.setCurrentItem(eMin)

            activity.findViewById<WheelVerticalView>(R.id.wheel_apm_start).visibility = View.GONE
            activity.findViewById<WheelVerticalView>(R.id.wheel_apm_end).visibility = View.GONE
        } else {
            val hours: Array<String> = activity.resources.getStringArray(R.array.hours_index_array)
            var hourAdapter = ArrayWheelAdapter<String>(activity, hours)
            hourAdapter.setItemResource(R.layout.wheel_text_centered)
            hourAdapter.setItemTextResource(R.id.text)
            hourAdapter.setItemTextColor(R.color.common_50484848)
            hourAdapter.setSelectedTextColor(R.color.common_484848)

            var hourWheel: WheelVerticalView =
                activity.findViewById<WheelVerticalView>(R.id.wheel_hours_start)
            hourWheel.setUnitStr("")
            hourWheel.setUnitTextSize(DisplayUtils.dp2px(activity, 20f))
            hourWheel.setUnitOffset(-15)
            hourWheel.setViewAdapter(hourAdapter)
            hourWheel.addChangingListener(object : OnWheelChangedListener {
                override fun onChanged(wheel: AbstractWheel?, oldValue: Int, newValue: Int) {
                    bHour = newValue
                    enableSave()
                }
            })
            // A PM hour is shown 12 lower, so a loaded 15 selects item 3 and a loaded 12 selects
            // item 0; an AM hour selects its own index.
            if (isStartAM) {
                hourWheel.setCurrentItem(bHour)
            } else {
                hourWheel.setCurrentItem(bHour - TIME_12)
            }

            val minutes: Array<String> = activity.resources.getStringArray(R.array.minutes_index_array)
            var minuteAdapter = ArrayWheelAdapter<String>(activity, minutes)
            minuteAdapter.setItemResource(R.layout.wheel_text_centered)
            minuteAdapter.setItemTextResource(R.id.text)
            minuteAdapter.setItemTextColor(R.color.common_50484848)
            minuteAdapter.setSelectedTextColor(R.color.common_484848)


            var minuteWheel: WheelVerticalView =
                activity.findViewById<WheelVerticalView>(R.id.wheel_minutes_start)
            minuteWheel.setUnitStr("")
            minuteWheel.setUnitTextSize(DisplayUtils.dp2px(activity, 20f))
            minuteWheel.setUnitOffset(-15)
            minuteWheel.setViewAdapter(minuteAdapter)
            minuteWheel.addChangingListener(object : OnWheelChangedListener {
                override fun onChanged(wheel: AbstractWheel?, oldValue: Int, newValue: Int) {
                    bMin = newValue
                    enableSave()
                }
            })
            minuteWheel.setCurrentItem(bMin)


            // Item 0 of this wheel counts as AM, both in the listeners and in the initial
            // selection below.
            val summerTimes: Array<String> = activity.resources.getStringArray(R.array.summer_time_array)
            var apmAdapter = ArrayWheelAdapter<String>(activity, summerTimes)
            apmAdapter.setItemResource(R.layout.wheel_text_centered)
            apmAdapter.setItemTextResource(R.id.text)
            apmAdapter.setItemTextColor(R.color.common_50484848)
            apmAdapter.setSelectedTextColor(R.color.common_484848)

            var apmWheel: WheelVerticalView = activity.findViewById<WheelVerticalView>(R.id.wheel_apm_start)
            apmWheel.setUnitStr("")
            apmWheel.setUnitTextSize(DisplayUtils.dp2px(activity, 20f))
            apmWheel.setUnitOffset(-15)
            apmWheel.setViewAdapter(apmAdapter)
            apmWheel.addChangingListener(object : OnWheelChangedListener {
                override fun onChanged(wheel: AbstractWheel?, oldValue: Int, newValue: Int) {
                    isStartAM = newValue == 0
                    enableSave()
                }
            })

            if (isStartAM) {
                apmWheel.setCurrentItem(0)
            } else {
                apmWheel.setCurrentItem(1)
            }

            hourWheel = activity.findViewById<WheelVerticalView>(R.id.wheel_hours_end)
            hourWheel.setUnitStr("")
            hourWheel.setUnitTextSize(DisplayUtils.dp2px(activity, 20f))
            hourWheel.setUnitOffset(-15)
            hourWheel.setViewAdapter(hourAdapter)
            hourWheel.addChangingListener(object : OnWheelChangedListener {
                override fun onChanged(wheel: AbstractWheel?, oldValue: Int, newValue: Int) {
                    eHour = newValue
                    enableSave()
                }
            })
            // Applies the same 12-hour mapping as the start hour to the end time.
            if (isEndAM) {
                hourWheel.setCurrentItem(eHour)
            } else {
                hourWheel.setCurrentItem(eHour - TIME_12)
            }

            minuteWheel = activity.findViewById<WheelVerticalView>(R.id.wheel_minutes_end)
            minuteWheel.setUnitStr("")
            minuteWheel.setUnitTextSize(DisplayUtils.dp2px(activity, 20f))
            minuteWheel.setUnitOffset(-15)
            minuteWheel.setViewAdapter(minuteAdapter)
            minuteWheel.addChangingListener(object : OnWheelChangedListener {
                override fun onChanged(wheel: AbstractWheel?, oldValue: Int, newValue: Int) {
                    eMin = newValue
                    enableSave()
                }
            })
            minuteWheel.setCurrentItem(eMin)

            apmWheel = activity.findViewById<WheelVerticalView>(R.id.wheel_apm_end)
            apmWheel.setUnitStr("")
            apmWheel.setUnitTextSize(DisplayUtils.dp2px(activity, 20f))
            apmWheel.setUnitOffset(-15)
            apmWheel.setViewAdapter(apmAdapter)
            apmWheel.addChangingListener(object : OnWheelChangedListener {
                override fun onChanged(wheel: AbstractWheel?, oldValue: Int, newValue: Int) {
                    isEndAM = newValue == 0
                    enableSave()
                }
            })
            if (isEndAM) {
                apmWheel.setCurrentItem(0)
            } else {
                apmWheel.setCurrentItem(1)
            }

            activity.findViewById<WheelVerticalView>(R.id.wheel_apm_start).visibility = View.VISIBLE
            activity.findViewById<WheelVerticalView>(R.id.wheel_apm_end).visibility = View.VISIBLE
        }
    }

    /**
     * Sends the whole plan object, including the edited entry, as JSON in a P2P request with
     * command code 218 and a fresh request id from the session; the reply comes back through
     * onMessageEvent.
     */
    private fun savePlan(info: DevPlanInfo?) {
        P2PManager.init().sendP2PRequest(
            ConnectConfig(
                getSessionInfo().allocateRequestId(),
                mBaseStation.stationDeviceCode,
                218,
                JsonUtils.toJson(info, 1)
            )
        );
    }

    /**
     * Receives P2P replies through EventBus on the main thread and handles only those the session
     * matches that also carry command 218.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(responseEvent: P2PResponeEvent) {
        if (getSessionInfo().matchResponse(responseEvent.response)) {//会话密钥验证通过
            if (responseEvent.response.cmdCode == 218) {
                if (responseEvent.response.isSuccessResponse) {
                    // On success, waits 2000 ms before dismissing the loading dialog, showing the
                    // success toast and finishing the activity.
                    postDelayed(2000, object : Runnable {
                        override fun run() {
                            dismissLoading()
                            showToast(
                                1001,
                                getString(R.string.common_successfully)
                            )
                            finish()
                        }
                    })
                } else {
                    // On failure the screen stays open with its edits, so the user can save again.
                    dismissLoading()
                    showToast(
                        1003,
                        getString(R.string.common_failed)
                    )
                }
            }
        }
    }
}
