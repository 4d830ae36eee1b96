/*
 * Receives the camera list and the camera status results, each as a typed Response that may be
 * null.
 */
package com.obvalio.home.UI.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.API.Common.Response.Data.DataNewCameraStatus
import com.obvalio.provider.MBase.API.Common.Response.Response

interface HomeCallback : IBaseImpl {
    fun getCameraListResp(response: Response<DataCameraList>?)
    fun getCameraStatusResp(response: Response<DataNewCameraStatus>?)
}
