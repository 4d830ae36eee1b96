/*
 * Declares the callback for the result of sending feedback; the response may be null.
 */
package com.calnobex.ipc.mycenter.UI.Interface

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Response

interface IMyFeedBackImpl : IBaseImpl {
    fun sendFeedBackResp(response: Response<Any>?)
}
