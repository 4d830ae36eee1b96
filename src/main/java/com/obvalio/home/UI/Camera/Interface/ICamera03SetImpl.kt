package com.obvalio.home.UI.Camera.Interface

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Response

/**
 * The settings screen of cameras on VA-GW02/04 stations, as its presenter answers it.
 */
interface ICamera03SetImpl : IBaseImpl {
    /** The server's answer to a shared user dropping the camera; null or failed on error. */
    fun shareDeleteShareDeviceResp(response: Response<Any>?)
}
