package com.calnobex.ipc.scenario.UI.impl.contract

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl

/**
 * What became of saving a station's scenarios (P2P 240); type is the caller's own tag of the save.
 */
interface IScenarioModeDetailImpl : IBaseImpl {
    /**
     * ScenarioModeDetailImpl passes TYPE_SAVE, TYPE_RENAME or TYPE_CREATE as the type.
     */
    fun onScenarioSetSuccess(type: Int)

    fun onScenarioSetFailed(type: Int, errno: Int)
}
