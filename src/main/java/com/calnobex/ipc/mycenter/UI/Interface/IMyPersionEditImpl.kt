/*
 * Declares the callback for the result of modifying the profile; the response may be null.
 */
package com.calnobex.ipc.mycenter.UI.Interface

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Response

interface IMyPersionEditImpl : IBaseImpl {
    fun modifyProfileResp(response: Response<Any>?)
}
