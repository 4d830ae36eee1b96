/*
 * Declares the two callbacks the share detail view needs: one for the shared device list and one
 * for the delete result. Either response may be null.
 */
package com.calnobex.ipc.mycenter.UI.Interface

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices
import com.obvalio.provider.MBase.API.Common.Response.Response

interface IMyShareDetailImpl : IBaseImpl {
    fun getCameraListForMyShareDevicesResp(response: Response<DataMyShareDevices>?)
    fun deleteShareDeviceResp(response: Response<Any>?)

}
