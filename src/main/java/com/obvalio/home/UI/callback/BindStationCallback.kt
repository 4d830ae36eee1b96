/*
 * Receives the result of adding a station as an untyped Response that may be null.
 */
package com.obvalio.home.UI.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Response

interface BindStationCallback : IBaseImpl {
    fun addStationResp(response: Response<Any>?)
}
