/*
 * Declares the callback that receives the loaded profile data, which may be null.
 */
package com.calnobex.ipc.mycenter.UI.Interface

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Data.DataProfile

interface IMyPersionImpl : IBaseImpl {
    fun requestProfileResp(profile: DataProfile?)
}
