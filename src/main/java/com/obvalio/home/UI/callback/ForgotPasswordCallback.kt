/*
 * Receives the results of sending a code and of resetting an email password, and the reset result
 * also carries a nullable password.
 */
package com.obvalio.home.UI.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Response

interface ForgotPasswordCallback : IBaseImpl {
    fun resetEmailPasswordResp(response: Response<Any>?, password: String?)
    fun onSendCodeResp(response: Response<Any>?)
}
