/*
 * Callback through which the view receives the server response to a camera name change request.
 */
package com.obvalio.home.UI.Camera.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Response

interface CameraNameModifyCallback : IBaseImpl {
    fun onModifyNameResp(response: Response<Any>?)
}
