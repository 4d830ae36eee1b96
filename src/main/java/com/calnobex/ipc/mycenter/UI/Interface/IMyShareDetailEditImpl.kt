/*
 * Declares the callback for the result of editing a device share; the response may be null.
 */
package com.calnobex.ipc.mycenter.UI.Interface

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Response

interface IMyShareDetailEditImpl : IBaseImpl {
    fun editShareDeviceResp(response: Response<Any>?)
}
