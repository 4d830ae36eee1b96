/*
 * Requests device-related message pages and deletes messages through FactoryIPC, then reports
 * every outcome to the DeviceMessageCallback view. Each call builds a parameter map and subscribes
 * a NetSubscriber whose success and failure paths both end in the same view method. It then
 * registers the subscription with the base presenter through addDisposable. On failure, the
 * exception's state code and message are wrapped in a Response, so the view handles a single
 * result type.
 */
package com.calnobex.ipc.message.presenter2

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageList
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.obvalio.provider.MBase.config.OtherConstants
import com.calnobex.ipc.message.UI.callback.DeviceMessageCallback
import java.util.TimeZone

class DeviceMessagePresenter(impl: BaseImpl) : MBasePresenter(impl), IDeviceMessagePresenter {
    /**
     * The view passed to the constructor must implement DeviceMessageCallback, or this cast throws
     * ClassCastException while the presenter is being built.
     */
    val deviceMessageImpl: DeviceMessageCallback = getBaseImpl() as DeviceMessageCallback

    override fun getMessageList(lastNoticeId: Int) {
        // Timestamps and deviceSn are sent empty, and typeList asks for types 2, 4, 5 and 7.
        // offset is the default zone's current offset in milliseconds, for example 28800000 at
        // UTC+8, and it includes daylight saving.
        val map: Map<String, Any> = mapOf(
            "startAddTimestamp" to "",
            "endAddTimestamp" to "",
            "deviceSn" to "",
            "lastNoticeId" to lastNoticeId,
            "pageSize" to OtherConstants.listPageSize,
            "typeList" to listOf(2, 4, 5, 7),
            "offset" to TimeZone.getDefault().getOffset(System.currentTimeMillis())
        )

        val subscribe = FactoryIPC.getMessageListV3(deviceMessageImpl.getContext(), map)
            .subscribeWith(object : NetSubscriber<Response<DataMessageList>>(
                deviceMessageImpl.getContext(), false
            ) {
                override fun onFail(e: ApiException?) {
                    super.onFail(e)
                    // lastNoticeId is passed back on both paths so the callback can tell which
                    // page cursor this result belongs to.
                    deviceMessageImpl.getMessageListResp(
                        Response<DataMessageList>(e!!.stateCode, e.message), lastNoticeId
                    )
                }

                override fun onSuccess(response: Response<DataMessageList>) {
                    deviceMessageImpl.getMessageListResp(response, lastNoticeId)
                }
            })
        addDisposable(subscribe)
    }

    override fun removeMessage(noticeIds: String) {
       val map: Map<String, Any> = mapOf("noticeIds" to noticeIds)
        val subscribe = FactoryIPC.removeMessage(deviceMessageImpl.getContext(), map)
            .subscribeWith(object : NetSubscriber<Response<Any>>(
                deviceMessageImpl.getContext()
            ) {
                override fun onFail(e: ApiException?) {
                    super.onFail(e)
                    deviceMessageImpl.removeMessageResp(
                        Response<Any>(e!!.stateCode, e.message)
                    )
                }

                override fun onSuccess(response: Response<Any>) {
                    deviceMessageImpl.removeMessageResp(response)
                }
            })
        addDisposable(subscribe)
    }
}
