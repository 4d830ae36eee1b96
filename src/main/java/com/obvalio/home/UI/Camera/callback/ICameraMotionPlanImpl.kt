package com.obvalio.home.UI.Camera.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevPlanInfo

/**
 * The motion detection schedule screen as its presenter answers it: the station's plan, and
 * whether a delete or an on/off switch of one entry took.
 */
interface ICameraMotionPlanImpl : IBaseImpl {
    /**
     * The station's plan as read for this screen.
     */
    fun getNowDevArmingPlanResp(devPlanInfo: DevPlanInfo)
    /**
     * true when the delete or the switch was taken.
     */
    fun deletePlanResp(success: Boolean)
    fun setPlanEnableResp(success: Boolean)
}
