package com.obvalio.home.presenter.iface

/**
 * Takes the same serial and name as ICheckStationPresenter.checkStationBindStatus.
 */
interface IBindStationPresenter {
    /**
     * Adds the station to the account under the given name.
     */
    fun addStation(stationSn: String, stationName: String)
}
