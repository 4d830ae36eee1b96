/*
 * A dialog pinned to the bottom of the screen that shows three wheels for year, month and day. The
 * constructor's year, 1-based month and day are the starting selection and are also the dialog's
 * mutable state. Year and month changes write back into those fields and call
 * onYearOrMonthChanged, which rebuilds the day wheel for that month's length and resets the day to
 * 1. The complete button dismisses the dialog and reports the current year, month and day to the
 * listener. Cancel only dismisses.
 */
package com.obvalio.provider.MBase.widgets

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.helper.DisplayUtils
import com.obvalio.provider.MBase.Utils.Views.wheelview.AbstractWheel
import com.obvalio.provider.MBase.Utils.Views.wheelview.ArrayWheelAdapter
import com.obvalio.provider.MBase.Utils.Views.wheelview.OnWheelChangedListener
import com.obvalio.provider.MBase.Utils.Views.wheelview.WheelVerticalView
import com.obvalio.provider.R
import java.util.Calendar

class DatePickerDialog(context: Context, private var year: Int, private var month: Int, private var day: Int, private val listener: OnDateSetListener) : Dialog(context, R.style.ActionSheetDialogStyle) {
    interface OnDateSetListener {
        fun onDateValueChanged(year: Int, month: Int, day: Int)
    }

    /**
     * Holds days 1..N of the selected month and is replaced on every rebuild. It stays null until
     * the onYearOrMonthChanged(true) call at the end of init.
     */
    private var dayIndexArray: Array<Int?>? = null
    private val wheelItemRes = R.layout.wheel_text_centered
    private val wheelItemTextRes = R.id.text
    private val wheelTextNormalItemColor = R.color.common_B0484848
    private val wheelTextCurrentItemColor = R.color.common_484848
    private val wheelUnitStr = ""
    private val wheelUnitTextSize = DisplayUtils.sp2px(getContext(),20f)
    /**
     * Stored negated, so every wheel receives minus 5dp, converted to pixels, as its unit offset.
     */
    private val wheelUnitOffset = -DisplayUtils.dp2px(getContext(),5f)

    init {
        setContentView(R.layout.dialog_datepicker)
        window!!.setGravity(Gravity.BOTTOM)
        val w = getContext().resources
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the dialog fills the screen width and
        // wraps its height.
        window!!.setLayout(w.displayMetrics.widthPixels, -2)
        // Selectable years: 2015 to 2064
        val mYearArray = Array<Int?>(50){it + 2015}
        val yearAdapter = ArrayWheelAdapter(getContext(), mYearArray)
        yearAdapter.setItemResource(wheelItemRes)
        yearAdapter.setItemTextResource(wheelItemTextRes)
        yearAdapter.setItemTextNormalColor(wheelTextNormalItemColor)
        yearAdapter.setItemTextCurrentColor(wheelTextCurrentItemColor)
        val yearWheel = findViewById<WheelVerticalView>(R.id.wheel_year)
        yearWheel.setUnitStr(wheelUnitStr)
        yearWheel.setUnitTextSize(wheelUnitTextSize)
        yearWheel.setUnitOffset(wheelUnitOffset)
        yearWheel.setViewAdapter(yearAdapter)
        // A year outside 2015..2064 falls back to index 0, which shows 2015. The year field still
        // holds the passed value until the wheel moves, because this listener is added only
        // afterwards.
        yearWheel.currentItem = findIndex(mYearArray,year)
        yearWheel.addChangingListener (object : OnWheelChangedListener {
            override fun onChanged(wheel: AbstractWheel, oldValue: Int, newValue: Int) {
                // Elements are never null, so !! only unwraps the Int? element type.
                year = mYearArray[newValue]!!
                onYearOrMonthChanged(false)
            }

        })
        val mMonthArray = getContext().resources.getStringArray(R.array.month_array)
        val monthAdapter =  ArrayWheelAdapter<String>(getContext(), mMonthArray)
        monthAdapter.setItemResource(wheelItemRes)
        monthAdapter.setItemTextResource(wheelItemTextRes)
        monthAdapter.setItemTextNormalColor(wheelTextNormalItemColor)
        monthAdapter.setItemTextCurrentColor(wheelTextCurrentItemColor)
        val monthWheel = findViewById<WheelVerticalView>(R.id.wheel_month)
        monthWheel.setUnitStr(wheelUnitStr)
        monthWheel.setUnitTextSize(wheelUnitTextSize)
        monthWheel.setUnitOffset(wheelUnitOffset)
        monthWheel.setViewAdapter(monthAdapter)
        // Wheel indices are zero-based and month is 1-based. For example, month 3 selects index 2,
        // and the listener maps index i back to month i + 1.
        monthWheel.currentItem = month - 1
        monthWheel.addChangingListener (object: OnWheelChangedListener {
            override fun onChanged(wheel: AbstractWheel, oldValue: Int, newValue: Int) {
                month = newValue + 1
                onYearOrMonthChanged(false)
            }

        })

        findViewById<FontTextView>(R.id.cancel).setOnClickListener {
            dismiss()
        }

        findViewById<FontTextView>(R.id.complete).setOnClickListener {
            dismiss()
            // The month is reported 1-based, the same convention the constructor takes.
            listener.onDateValueChanged(year, month, day)
        }

        val dayWheel = findViewById<WheelVerticalView>(R.id.wheel_day)
        dayWheel.setUnitStr(wheelUnitStr)
        dayWheel.setUnitTextSize(wheelUnitTextSize)
        dayWheel.setUnitOffset(wheelUnitOffset)
        // The listener is registered before any adapter is set. Its dayIndexArray lookup works
        // once the rebuild below has filled the array.
        dayWheel.addChangingListener(object :OnWheelChangedListener{
            override fun onChanged(wheel: AbstractWheel, oldValue: Int, newValue: Int) {
                day = dayIndexArray?.get(newValue)!!
            }

        })
        // isInit true keeps the constructor's day instead of resetting it to 1.
        onYearOrMonthChanged(true)
    }

    /**
     * Linear search used for both the year and day arrays. When the value is absent it returns 0,
     * so the wheel shows the first entry.
     */
    private fun findIndex(mYearArray: Array<Int?>, date: Int): Int {
        for (i in 0 until mYearArray.size) {
            if (mYearArray[i] == date) {
                return i
            }
        }
        return 0
    }

    // Rebuilds the day wheel for the selected year and month
    private fun onYearOrMonthChanged(isInit: Boolean) {
        // The Calendar starts at the current moment. Day is forced to 1 so that a current day such
        // as the 31st cannot roll a short month into the next one when the fields are recomputed.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR,year)
        calendar.set(Calendar.MONTH,month - 1)
        calendar.set(Calendar.DAY_OF_MONTH,1)
        // For example, year 2024 with month 2 gives 29, while 2023 gives 28.
        val mDayMax = calendar.getActualMaximum(Calendar.DATE)
        // Index i holds day i + 1, so the day listener maps a wheel index straight to a day.
        dayIndexArray = Array<Int?>(mDayMax){it + 1}
        val dayAdapter = ArrayWheelAdapter<Int>(context, dayIndexArray)
        dayAdapter.setItemResource(wheelItemRes)
        dayAdapter.setItemTextResource(wheelItemTextRes)
        dayAdapter.setItemTextNormalColor(wheelTextNormalItemColor)
        dayAdapter.setItemTextCurrentColor(wheelTextCurrentItemColor)
        val dayWheel = findViewById<WheelVerticalView>(R.id.wheel_day)
        dayWheel.setViewAdapter(dayAdapter)
        if (isInit) {
            dayWheel.currentItem = findIndex(dayIndexArray!!,day)
        }else{
            // Any year or month change moves the selection to the first day, even when the old day
            // still exists in the new month.
            dayWheel.currentItem = 0
            day = 1
        }

    }
}
