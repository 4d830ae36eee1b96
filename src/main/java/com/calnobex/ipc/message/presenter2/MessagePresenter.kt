/*
 * Loads date-filtered message pages and their filter data, and deletes messages, reporting each
 * result to the MessageCallback view. List requests are kept in messageDisposable, so a new query
 * cancels the one still running. onDestroy disposes that subscription because it is never passed
 * to addDisposable. Filter and delete requests are registered through addDisposable instead. On
 * failure, each request builds a Response from the exception's state code and message and hands it
 * to the same view method used for success.
 */
package com.calnobex.ipc.message.presenter2

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageFilter
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageList
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.obvalio.provider.MBase.config.OtherConstants
import com.calnobex.ipc.message.UI.callback.MessageCallback
import io.reactivex.disposables.Disposable
import java.util.TimeZone

class MessagePresenter(impl: BaseImpl) : MBasePresenter(impl), IMessagePresenter{
    /**
     * The view passed to the constructor must implement MessageCallback, or this cast throws
     * ClassCastException.
     */
    val messageImpl: MessageCallback = getBaseImpl() as MessageCallback
    private var messageDisposable : Disposable? = null

    /**
     * 根据日期获取消息列表
     * @param date   日期
     * @param lastNoticeId 上一条消息id
     * @param deviceSn 设备sn
     */
    override fun getMessageList(date : String, deviceSn:String, lastNoticeId: Int){
        // Cancels any list request still in flight, so an older, slower response for another date
        // or device cannot reach getMessageListResp after this newer query.
        if(messageDisposable != null && !messageDisposable!!.isDisposed) messageDisposable?.dispose()
        // typeList holds only type 1. offset is the zone's current offset in milliseconds, for
        // example -18000000 at UTC-5.
        val map: Map<String, Any> = mapOf(
            "date" to date,
            "deviceSn" to deviceSn,
            "lastNoticeId" to lastNoticeId,
            "pageSize" to OtherConstants.listPageSize,
            "typeList" to listOf<Int>(1),
            "offset" to TimeZone.getDefault().getOffset(System.currentTimeMillis())
        )
        messageDisposable = FactoryIPC.getMessageListV3(messageImpl.getContext(), map)
            .subscribeWith(object : NetSubscriber<Response<DataMessageList>>(messageImpl.getContext(), false) {
                override fun onFail(e: ApiException?) {
                    super.onFail(e)
                    // lastNoticeId is echoed on both paths so the view can match the result to the
                    // page it requested.
                    messageImpl.getMessageListResp(Response<DataMessageList>(e!!.stateCode, e.message), lastNoticeId)
                }

                override fun onSuccess(response: Response<DataMessageList>) {
                    messageImpl.getMessageListResp(response,lastNoticeId)
                }
            })
    }

    override fun onDestroy() {
        // Base cleanup runs first. messageDisposable is handled separately here because
        // getMessageList keeps it outside addDisposable.
        super.onDestroy()
        if(messageDisposable != null && !messageDisposable!!.isDisposed){
            messageDisposable?.dispose()
        }
    }

    override fun getMessageFilter(date: String) {
        // The filter request sends only the date and zone offset, with no device or paging fields.
        val map: Map<String, Any> = mapOf(
            "offset" to TimeZone.getDefault().getOffset(System.currentTimeMillis()),
            "date" to date
        )
        val subscribe = FactoryIPC.getMessageFilter(messageImpl.getContext(), map)
            .subscribeWith(object : NetSubscriber<Response<DataMessageFilter>>(messageImpl.getContext(), false) {
                override fun onFail(e: ApiException?) {
                    super.onFail(e)
                    messageImpl.getMessageFilterResp(
                        Response<DataMessageFilter>(e!!.stateCode, e.message)
                    )
                }

                override fun onSuccess(response: Response<DataMessageFilter>) {
                    messageImpl.getMessageFilterResp(response)
                }
            })
        addDisposable(subscribe)
    }

    override fun removeMessage(noticeIds: String) {
        val map: Map<String, Any> = mapOf("noticeIds" to noticeIds)
        val subscribe = FactoryIPC.removeMessage(messageImpl.getContext(), map)
            .subscribeWith(object : NetSubscriber<Response<Any>>(messageImpl.getContext()) {
                override fun onFail(e: ApiException?) {
                    super.onFail(e)
                    messageImpl.removeMessageResp(Response<Any>(e!!.stateCode, e.message))
                }

                override fun onSuccess(response: Response<Any>) {
                    messageImpl.removeMessageResp(response)
                }
            })
        addDisposable(subscribe)
    }
}
