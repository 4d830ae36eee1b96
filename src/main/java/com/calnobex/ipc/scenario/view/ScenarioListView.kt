/*
 * Declares a view contract that receives and requests device scenario data, keyed by stationSn.
 */
package com.calnobex.ipc.scenario.view

import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioInfo

interface ScenarioListView {

    fun setDevScenarioData(stationSn: String, info: DevScenarioInfo)

    fun requestDevScenarioData(stationSn: String)
}
