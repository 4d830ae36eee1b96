/*
 * Receives the login result as a Response carrying DataLogin, or null.
 */
package com.obvalio.home.UI.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Data.DataLogin
import com.obvalio.provider.MBase.API.Common.Response.Response

interface LoginCallback : IBaseImpl {
    fun loginResp(response: Response<DataLogin>?)
}
