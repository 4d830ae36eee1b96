/*
 * Declares the callback that receives the shared device list response for the share device list
 * screen; it may be null.
 */
package com.calnobex.ipc.mycenter.UI.Interface

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices
import com.obvalio.provider.MBase.API.Common.Response.Response

interface IMyShareDeviceListImpl : IBaseImpl {
    fun getCameraListForMyShareDevicesResp(response: Response<DataMyShareDevices>?)
}
