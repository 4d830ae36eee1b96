package com.obvalio.provider.MBase.Utils

import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.provider.R
import java.text.DateFormatSymbols

/**
 * What the hardware names of stations and cameras tell, and the small checks the device screens
 * share.
 */
object DeviceTypeChecker {

    @JvmStatic
    fun printException(e: Exception) = Logger.logException(e)

    /** Cameras of the 04 line (VA-HS04...). */
    @JvmStatic
    fun isCamera04(model: String?): Boolean = model?.startsWith("VA-HS04") == true

    /** The name a hardware version is shown under: base station (VA-GW...) or camera (VA-HS...). */
    @JvmStatic
    fun getDeviceTypeName(hardver: String?): String {
        val app = BaseApplication.getInstance()
        return when {
            hardver == null -> ""
            hardver.startsWith("VA-GW") -> app.getString(R.string.device_type_station, hardver)
            else -> app.getString(R.string.device_type_camera, hardver)
        }
    }

    /** The short name of a week day given as "0" (Sunday) to "6". */
    @JvmStatic
    fun getDayName(dayChar: String): String = DateFormatSymbols.getInstance().shortWeekdays[dayChar.toInt() + 1]

    /** True when the two time ranges overlap on a week day both have ("0".."6" digits). */
    @JvmStatic
    fun checkTimeConflict(a: ValueRange, b: ValueRange, days: String, otherDays: String?): Boolean =
            ValueRange.overlaps(a, b) && days.any { otherDays?.contains(it) == true }
}
