/*
 * Receives two results: sending a code, with an untyped payload, and a new registration, which
 * carries DataLogin as a login result does.
 */
package com.obvalio.home.UI.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Data.DataLogin
import com.obvalio.provider.MBase.API.Common.Response.Response

interface RegisterSecondCallback : IBaseImpl {
    fun sendCodeResp(response: Response<Any>?)
    fun registerNewResp(response: Response<DataLogin>?)
}
