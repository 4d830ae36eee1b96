/*
 * Receives a camera check result, where the Response payload is untyped and may be null.
 */
package com.obvalio.home.UI.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Response

interface CheckCameraCallback : IBaseImpl {
    fun checkCameraResp(response: Response<Any>?)
}
