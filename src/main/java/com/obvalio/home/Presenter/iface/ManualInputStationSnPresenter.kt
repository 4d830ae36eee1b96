/*
 * Contract for a presenter that checks whether a station with a given stationSn exists.
 */
package com.obvalio.home.presenter.iface

interface ManualInputStationSnPresenter {

    fun checkStationExist(stationSn: String)
}
