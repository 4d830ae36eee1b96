/*
 * Callback contract through which message list, filter and removal results reach a view that
 * extends IBaseImpl; each response arrives nullable.
 */
package com.calnobex.ipc.message.UI.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageFilter
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageList
import com.obvalio.provider.MBase.API.Common.Response.Response

interface MessageCallback : IBaseImpl {

    /**
     * lastNoticeId is passed beside the list response, not inside it.
     */
    fun getMessageListResp(response: Response<DataMessageList>?, lastNoticeId: Int)
    /**
     * Filter data comes in its own response, apart from the list result.
     */
    fun getMessageFilterResp(response: Response<DataMessageFilter>?)
    fun removeMessageResp(response: Response<Any>?)
}
