package com.calnobex.ipc.scenario.UI.impl.contract

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl

/**
 * What became of saving the station's schedules (P2P 240); type 0 is a save, 1 a delete.
 */
interface IScenarioAddScheduleImpl : IBaseImpl {
    /**
     * type is the one the save started with; errno is the station's answer.
     */
    fun onScenarioSetSuccess(type: Int)

    fun onScenarioSetFailed(type: Int, errno: Int)
}
