package com.calnobex.ipc.mycenter.presenter.station

/**
 * One zone of the station's list: the value sent to the station (an hour offset, or the zone's
 * rule when the station keeps summer time itself), the text shown, and which of the two it is.
 */
class TimeZoneInfo(val timeZone: String, val name: String, val summerReason: Boolean)
