/*
 * Shows a bottom-anchored dialog with two vertical wheels, hours 00–23 and minutes 00–59, built
 * from zero-padded label arrays. Each wheel's changing listener writes its new index into mHour or
 * mMinute. Because the labels start at 0, that index is the time value itself. Complete dismisses
 * the dialog and then passes both fields to the listener. Cancel only dismisses, so the fields are
 * never reported.
 */
package com.obvalio.provider.MBase.widgets

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.obvalio.commongroup.Utils.helper.DisplayUtils
import com.obvalio.provider.MBase.Utils.Views.wheelview.AbstractWheel
import com.obvalio.provider.MBase.Utils.Views.wheelview.ArrayWheelAdapter
import com.obvalio.provider.MBase.Utils.Views.wheelview.OnWheelChangedListener
import com.obvalio.provider.R
import com.obvalio.provider.MBase.Utils.Views.wheelview.WheelVerticalView

/**
 * hour must be 0–23 and minute 0–59, since both are used directly as wheel indexes.
 */
class TimePickerDialog(context: Context, hour: Int, minute: Int, listener: OnTimeSetListener) : Dialog(context, R.style.ActionSheetDialogStyle) {

    /**
     * wheel item view layout res id
     */
    private val wheelItemRes = R.layout.wheel_text_centered
    /**
     * wheel item text tv res id
     */
    private val wheelItemTextRes = R.id.text
    /**
     * Color resource ids given to both adapters: grey for ordinary rows and black for the current
     * one.
     */
    private val wheelTextNormalItemColor = R.color.common_A6A6A6
    private val wheelTextcurrentItemColor = R.color.black
    /**
     * Wheel text unit
     */
    private val wheelUnitStr = ""
    /**
     * Wheel text unit size
     */
    private val wheelUnitTextSize = DisplayUtils.sp2px(getContext(), 22.0f)
    /**
     * Wheel text unit text offset
     */
    private val wheelUnitOffset = -DisplayUtils.dp2px(getContext(), 5.0f)


    /**
     * Start as the constructor values, then track each wheel's latest index, which complete
     * reports.
     */
    private var mHour: Int = hour
    private var mMinute: Int = minute

    init {
        setContentView(R.layout.dialog_timepicker)
        val wheel_hour = findViewById<WheelVerticalView>(R.id.wheel_hour)
        val wheel_minute = findViewById<WheelVerticalView>(R.id.wheel_minute)

        // set dialog size
        val window = this.window
        window!!.setGravity(Gravity.BOTTOM)
        window.setLayout(getContext().resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)

        val hours = arrayOfNulls<String>(24)
        for (i in hours.indices) {
            // Pads single digits to two places: index 7 becomes "07", while index 15 stays "15".
            hours[i] = (if (i < 10) "0" else "") + i
        }
        val hourAdapter = ArrayWheelAdapter(getContext(), hours)
        hourAdapter.setItemResource(wheelItemRes)
        hourAdapter.setItemTextResource(wheelItemTextRes)
        hourAdapter.setTextNormalItemColor(wheelTextNormalItemColor)
        hourAdapter.setTextCurrentItemColor(wheelTextcurrentItemColor)

        wheel_hour.setUnitStr(wheelUnitStr)
        wheel_hour.setUnitTextSize(wheelUnitTextSize)
        wheel_hour.setUnitOffset(wheelUnitOffset)

        wheel_hour.setViewAdapter(hourAdapter)
        wheel_hour.setCurrentItem(mHour)
        // Registered after setCurrentItem, so setting the initial position cannot reach this
        // listener; mHour already holds that value.
        wheel_hour.addChangingListener(object : OnWheelChangedListener {
            override fun onChanged(wheel: AbstractWheel, oldValue: Int, newValue: Int) {
                mHour = newValue
            }
        })

        // Same scheme as the hours with 60 entries, so minute 5 sits at index 5, labelled "05".
        val minutes = arrayOfNulls<String>(60)
        for (i in minutes.indices) {
            minutes[i] = (if (i < 10) "0" else "") + i
        }
        val minuteAdapter = ArrayWheelAdapter(getContext(), minutes)
        minuteAdapter.setItemResource(wheelItemRes)
        minuteAdapter.setItemTextResource(wheelItemTextRes)
        minuteAdapter.setTextNormalItemColor(wheelTextNormalItemColor)
        minuteAdapter.setTextCurrentItemColor(wheelTextcurrentItemColor)

        wheel_minute.setUnitStr(wheelUnitStr)
        wheel_minute.setUnitTextSize(wheelUnitTextSize)
        wheel_minute.setUnitOffset(wheelUnitOffset)

        wheel_minute.setViewAdapter(minuteAdapter)
        wheel_minute.setCurrentItem(mMinute)
        wheel_minute.addChangingListener(object : OnWheelChangedListener {
            override fun onChanged(wheel: AbstractWheel, oldValue: Int, newValue: Int) {
                mMinute = newValue
            }
        })

        findViewById<android.view.View>(R.id.cancel).setOnClickListener { dismiss() }
        findViewById<android.view.View>(R.id.complete).setOnClickListener {
            // Dismisses before reporting, so the listener runs with the dialog already closing. It
            // receives the last indexes the changing listeners stored.
            dismiss()
            listener.onTimeValueChanged(mHour, mMinute)
        }
    }

    /**
     * A fun interface, so callers can pass a lambda that takes hour and minute.
     */
    fun interface OnTimeSetListener {
        fun onTimeValueChanged(hour: Int, minute: Int)
    }
}
