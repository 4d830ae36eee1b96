/*
 * View contract extending IBaseImpl with one callback that takes a nullable Response<Any>.
 */
package com.calnobex.ipc.mycenter.UI.Interface

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Response

interface IMySharePermissionImpl : IBaseImpl {
    fun addShareDeviceResp(response: Response<Any>?)
}
