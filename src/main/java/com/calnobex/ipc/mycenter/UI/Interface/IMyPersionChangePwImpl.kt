/*
 * Declares the callback for the result of a password change; the response may be null.
 */
package com.calnobex.ipc.mycenter.UI.Interface

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Response

interface IMyPersionChangePwImpl : IBaseImpl {
    fun changePasswordResp(response: Response<Any>?)
}
