package com.obvalio.home.UI.Camera.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevCameraInfo
import com.obvalio.provider.MBase.API.Common.Response.Response

/**
 * The camera settings screen as its presenter and its own P2P replies drive it: server results
 * (unshare, push switches) and the station's camera values and set results.
 */
interface ICameraSetImpl : IBaseImpl {
    fun onShareDeleteResult(response: Response<Any>?)
    /**
     * type names the push switch the result is for.
     */
    fun onPushSettingResult(response: Response<Any>?, type: Int)
    fun startInit()
    fun initValue(data: A2DevCameraInfo)
    /**
     * The set* calls get the station's raw integer values.
     */
    fun setNightOpen(value: Int)
    fun setHumanshapeOpen(value: Int)
    fun setFlipOpen(value: Int)
    fun setMotionDetection(value: Int)
    fun setEmailOpen(value: Int)
    fun setPhoneOpen(value: Int)
    fun setDetectionSensitivity(value: Int)
    /**
     * The update* calls say whether the station took the matching change.
     */
    fun updateNightStatus(isSuccess: Boolean)
    fun updateMotionDection(isSuccess: Boolean)
    fun updateEmail(isSuccess: Boolean)
    fun updatePhone(isSuccess: Boolean)
    fun updateReset(isSuccess: Boolean)
}
