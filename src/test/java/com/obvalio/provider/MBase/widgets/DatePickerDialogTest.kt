/*
 * Checks that the date picker's day wheel follows the chosen month and year and that the complete
 * button reports the picked date.
 */
package com.obvalio.provider.MBase.widgets

import android.app.Activity
import android.view.View
import com.calnobex.ipc.AppTestBase
import com.obvalio.provider.MBase.Utils.Views.wheelview.WheelVerticalView
import com.obvalio.provider.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class DatePickerDialogTest : AppTestBase() {

    /** The day wheel holds the chosen month's days; a month or year change rebuilds it from day 1. */
    @Test
    fun dayWheelFollowsMonthAndYear() {
        var picked: Triple<Int, Int, Int>? = null
        val dialog = DatePickerDialog(Robolectric.buildActivity(Activity::class.java).setup().get(), 2024, 1, 31,
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateValueChanged(year: Int, month: Int, day: Int) {
                        picked = Triple(year, month, day)
                    }
                })
        dialog.show()
        val days = dialog.findViewById<WheelVerticalView>(R.id.wheel_day)
        // Day 31 opens at index 30 because wheel indexes start at 0.
        assertEquals(30, days.currentItem)
        dialog.findViewById<WheelVerticalView>(R.id.wheel_month).currentItem = 1
        // Month index 1 is February, and 2024 is a leap year, so there are 29 days and the day
        // resets to index 0.
        assertEquals(29, days.viewAdapter.itemsCount)
        assertEquals(0, days.currentItem)
        // Year index 8 gives 2023, as the final Triple shows, and February 2023 has 28 days.
        dialog.findViewById<WheelVerticalView>(R.id.wheel_year).currentItem = 8
        assertEquals(28, days.viewAdapter.itemsCount)
        days.currentItem = 27
        dialog.findViewById<View>(R.id.complete).performClick()
        // Index 27 is day 28. The listener gets the month counted from 1, so February is 2.
        assertEquals(Triple(2023, 2, 28), picked)
    }
}
