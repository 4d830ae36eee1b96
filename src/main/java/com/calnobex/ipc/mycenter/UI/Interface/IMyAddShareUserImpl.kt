/*
 * Declares the callback for the result of checking a share mail; the response may be null.
 */
package com.calnobex.ipc.mycenter.UI.Interface

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Response

interface IMyAddShareUserImpl : IBaseImpl {
    fun checkShareMailResp(response: Response<Any>?)
}
