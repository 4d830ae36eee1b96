/*
 * Receives a registration result as an untyped Response that may be null.
 */
package com.obvalio.home.UI.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Response

interface RegisterFirstCallback : IBaseImpl {
    fun registerResp(response: Response<Any>?)
}
