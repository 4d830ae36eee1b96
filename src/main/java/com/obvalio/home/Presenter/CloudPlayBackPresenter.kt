/*
 * Presenter for a camera's cloud recordings list: it pages through stored videos for a day,
 * fetches the days that have recordings and deletes chosen videos, reporting each result to the
 * view cast to CloudPlayBackCallback. Every request follows one path: build a parameter map, call
 * FactoryIPC with the view's lifecycle provider, subscribe a NetSubscriber, then hand the view a
 * Response. On failure the ApiException's state code and message are wrapped in a Response, so the
 * view gets the same callback for both outcomes. Each subscription is handed to addDisposable.
 */
package com.obvalio.home.presenter

import android.text.TextUtils
import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.home.UI.callback.CloudPlayBackCallback
import com.obvalio.home.presenter.iface.ICloudPlayBackPresenter
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCloudCameraDailyNum
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeVideoInfo
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

/**
 * 云录像列表Activity
 */
class CloudPlayBackPresenter(impl: BaseImpl) : MBasePresenter(impl), ICloudPlayBackPresenter {
    /**
     * View that receives every result; set once at construction.
     */
    var mICloudPlayBackImpl: CloudPlayBackCallback
    init {
        // Construction requires the BaseImpl to implement CloudPlayBackCallback, otherwise this
        // cast throws ClassCastException.
        mICloudPlayBackImpl = baseImpl as CloudPlayBackCallback
    }

    /**
     * 获取所有云录像列表
     * * [date] 日期
     * * [deviceSn] 设备sn
     * * [page] 页
     * * [size] 每页大小
     * * [mediaRecordStartTime] 视频的开始时间
     */
    fun getStorageVideoList(date: String, deviceSn: String, page: Int, size: Int, mediaRecordStartTime: String) {
        // Date, device, page and page size are always sent.
        val param = mutableMapOf<String, Any>(
                "date" to date,
                "deviceSn" to deviceSn,
                "page" to page,
                "size" to size
        )
        // TextUtils.isEmpty is true for null or empty, so the start-time key is sent only when a
        // value is given, and the request then has five keys instead of four.
        if(!TextUtils.isEmpty(mediaRecordStartTime)){
            param["mediaRecordStartTime"] = mediaRecordStartTime
        }
        // Both the request and the subscriber get the view's lifecycle provider.
        val disposable = FactoryIPC.getStorageVideoList(mICloudPlayBackImpl.getLifecycleProvider(), param)
                .subscribeWith(object : NetSubscriber<Any>(mICloudPlayBackImpl.getLifecycleProvider(), false) {
                    override fun onSuccess(data: Any) {
                        // The body is cast to a list of DataStoregeVideoInfo, which may be null.
                        handleVideoList(data as Response<List<DataStoregeVideoInfo>?>)
                    }

                    fun handleVideoList(response: Response<List<DataStoregeVideoInfo>?>) {
                        // The requested page number is passed back so the view knows which page
                        // this response fills, for example page 1 versus a later page being
                        // appended.
                        mICloudPlayBackImpl.onStorageVideoListResp(response as Response<List<DataStoregeVideoInfo>>, page)
                    }

                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        // Failure becomes a Response carrying the error's state code and message,
                        // with the same page number.
                        mICloudPlayBackImpl.onStorageVideoListResp(Response(e!!.stateCode, e.message), page)
                    }
                })
        // Registered with the base presenter rather than kept in a field.
        addDisposable(disposable)
    }

    /**
     * 获取包含视频的日期
     */
    fun getCloudCameraDailyNum(deviceSn: String) {
        // Only the device sn is sent; the server decides which days to return.
        val param = mapOf<String, Any>(
                "deviceSn" to deviceSn
        )
        val disposable = FactoryIPC.getCloudCameraDailyNum(mICloudPlayBackImpl.getLifecycleProvider(), param)
                .subscribeWith(object : NetSubscriber<Any>(mICloudPlayBackImpl.getLifecycleProvider(), false) {
                    override fun onSuccess(data: Any) {
                        handleDailyNum(data as Response<DataCloudCameraDailyNum?>?)
                    }

                    fun handleDailyNum(response: Response<DataCloudCameraDailyNum?>?) {
                        // The view gets daysWithData, or null when the response or its data is
                        // null.
                        mICloudPlayBackImpl.onCloudCameraDailyResp(response?.data?.daysWithData)
                    }

                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        // On failure the view also gets null, so it cannot tell a failed request
                        // from an empty body.
                        mICloudPlayBackImpl.onCloudCameraDailyResp(null)
                    }
                })
        addDisposable(disposable)
    }

    /**
     * 删除视频
     */
    override fun deleteVideos(streamCodes: List<String>) {
        // The whole list of stream codes goes in one request under a single key.
        val param = mapOf<String, Any>(
            "streamCodes" to streamCodes
        )
        val disposable = FactoryIPC.deleteVideos(mICloudPlayBackImpl.getLifecycleProvider(), param)
            .subscribeWith(object : NetSubscriber<Any>(mICloudPlayBackImpl.getLifecycleProvider(), true) {
                override fun onSuccess(data: Any) {
                    handleDeleteResult(data as Response<Any?>)
                }

                fun handleDeleteResult(response: Response<Any?>) {
                    // The requested stream codes are handed back with the response so the view can
                    // match the result to the videos it asked to delete.
                    mICloudPlayBackImpl.onVideoDeleteResp(response as Response<Any>,streamCodes)
                }

                override fun onFail(e: ApiException?) {
                    super.onFail(e)
                    // A failure reports the error code and the same stream codes.
                    mICloudPlayBackImpl.onVideoDeleteResp(Response(e!!.stateCode, e.message), streamCodes)
                }
            })
        addDisposable(disposable)
    }
}
