/*
 * Callback contract through which device message list results and removal results reach a view
 * that extends IBaseImpl; each response arrives nullable.
 */
package com.calnobex.ipc.message.UI.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageList
import com.obvalio.provider.MBase.API.Common.Response.Response

interface DeviceMessageCallback : IBaseImpl {

    /**
     * lastNoticeId is passed beside the response, not inside it.
     */
    fun getMessageListResp(response: Response<DataMessageList>?, lastNoticeId: Int)
    fun removeMessageResp(response: Response<Any>?)
}
