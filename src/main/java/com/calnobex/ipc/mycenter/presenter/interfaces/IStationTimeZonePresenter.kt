/*
 * Calls the time zone screen makes: load zones, send one.
 */
package com.calnobex.ipc.mycenter.presenter.interfaces

interface IStationTimeZonePresenter {
    fun getTimeZomeList(summerReason: Boolean)

    fun sendCommandTimeZone(timeZone: String, describe: String, summerReason: Boolean)
}
