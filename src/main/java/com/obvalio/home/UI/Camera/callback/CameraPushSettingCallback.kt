/*
 * Callback that gives the view the response to a camera push setting change, together with the
 * push switch type the request was for.
 */
package com.obvalio.home.UI.Camera.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Response

interface CameraPushSettingCallback : IBaseImpl {

    fun cameraPushSettingResp(response: Response<Any>?, pushSwitchType: Int)
}
