package com.obvalio.home.presenter.camera.contract

import com.obvalio.provider.IPC.DB.Bean.Station
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevPlanInfo

/**
 * Reads a camera's motion detection schedule from its station and changes it there: every change
 * sends the whole plan back. Results come back through the view.
 */
interface ICameraMotionPlanPresenter {
    /**
     * Reads the plan, which must happen before a change, since each change writes back the whole
     * plan.
     */
    fun requestPlanList(mBaseStation: Station)

    fun deletePlan(mBaseStation: Station, devPlanInfo: DevPlanInfo?, position: Int)

    fun setPlanEnable(mBaseStation: Station, devPlanInfo: DevPlanInfo?, position: Int, isEnable: Boolean)
}
