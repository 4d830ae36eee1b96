/*
 * Declares the callback that receives the response listing the users things are shared with; it
 * may be null.
 */
package com.calnobex.ipc.mycenter.UI.Interface

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareUserList
import com.obvalio.provider.MBase.API.Common.Response.Response

interface IMyShareImpl : IBaseImpl {
    fun getMyShareUserListResp(response: Response<DataMyShareUserList>?)
}
