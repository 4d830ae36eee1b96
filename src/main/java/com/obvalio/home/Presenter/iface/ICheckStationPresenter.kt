package com.obvalio.home.presenter.iface

/**
 * Takes the same serial and name that IBindStationPresenter.addStation needs.
 */
interface ICheckStationPresenter {
    /**
     * Asks the server whether the station may be added to this account.
     */
    fun checkStationBindStatus(stationSn: String, stationName: String)
}
