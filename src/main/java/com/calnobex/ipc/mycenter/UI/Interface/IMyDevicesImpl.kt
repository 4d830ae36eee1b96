/*
 * Declares the callback that receives the response for the user's own camera list, which may be
 * null.
 */
package com.calnobex.ipc.mycenter.UI.Interface

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyDevices
import com.obvalio.provider.MBase.API.Common.Response.Response

interface IMyDevicesImpl : IBaseImpl {
    fun getCameraListForMyDevicesResp(response: Response<DataMyDevices>?)
}
