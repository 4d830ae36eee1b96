/*
 * Receives a bind-status check result as an untyped Response that may be null.
 */
package com.obvalio.home.UI.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Response

interface BindCameraCallback : IBaseImpl {
    fun checkBindStatusResp(response: Response<Any>?)
}
