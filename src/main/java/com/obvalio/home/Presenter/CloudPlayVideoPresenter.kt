/*
 * Presenter for playing a single cloud video: it fetches the play URL, deletes the video and
 * fetches its download URL, reporting to the view cast to ICloudPlayVideoImpl when each result
 * arrives. Play-URL and delete subscriptions go to addDisposable. The download-URL subscription is
 * kept in its own field, so a new request cancels a pending one and onDestroy disposes it.
 * Failures are wrapped into a Response from the ApiException's state code and message, so the view
 * uses one callback for both outcomes.
 */
package com.obvalio.home.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.home.UI.callback.ICloudPlayVideoImpl
import com.obvalio.home.presenter.iface.ICloudPlayVideoPresenter
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeVideoPlayUrlBean
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import io.reactivex.disposables.Disposable

/**
 * 播放云录像
 */
class CloudPlayVideoPresenter(val impl : BaseImpl) : MBasePresenter(impl), ICloudPlayVideoPresenter {
    /**
     * Holds only the latest download-URL request and is null when none is pending.
     */
    private var mGetDownLoadUrlDisposable: Disposable? = null

    /**
     * 获取播放链接
     * [deviceSn] 设备sn
     * [streamCode] 视频streamId
     */
    override fun getVideoPlayUrl(deviceSn: String, streamCode: String) {
        val param = mapOf<String, Any>(
                "deviceSn" to deviceSn,
                "streamCode" to streamCode
        )
        // Play URL is requested by device sn together with stream code.
        val getVideoPlayUrlObs = FactoryIPC.getVideoPlayUrl(baseImpl.lifecycleProvider,param)
                .subscribeWith(object : NetSubscriber<Any>(baseImpl.lifecycleProvider, false) {
            override fun onSuccess(data: Any) {
                handlePlayUrl(data as Response<DataStoregeVideoPlayUrlBean>)
            }

            // The cast to ICloudPlayVideoImpl happens when the result arrives, so a view that does
            // not implement it fails only at that point.
            fun handlePlayUrl(response: Response<DataStoregeVideoPlayUrlBean>) {
                (impl as ICloudPlayVideoImpl).onVideoPlayUrlResp(response)
            }

            override fun onFail(e: ApiException?) {
                super.onFail(e)
                (impl as ICloudPlayVideoImpl).onVideoPlayUrlResp(Response(e!!.stateCode,e.message))
            }
        })
        addDisposable(getVideoPlayUrlObs)
    }

    /**
     * 删除视频
     */
    override fun deleteVideo(streamCode: String) {
        // A single stream code is wrapped in a list so it matches the streamCodes payload that
        // deleteVideos takes.
        val param = mapOf<String, Any>(
                "streamCodes" to arrayListOf(streamCode))
        val disposable = FactoryIPC.deleteVideos(baseImpl.lifecycleProvider, param)
                .subscribeWith(object : NetSubscriber<Any>(baseImpl.lifecycleProvider, true) {
            override fun onSuccess(data: Any) {
                handleDeleteResult(data as Response<Any?>)
            }

            fun handleDeleteResult(response: Response<Any?>) {
                (impl as ICloudPlayVideoImpl).onDeleteVideoResp(response)
            }

            override fun onFail(e: ApiException?) {
                super.onFail(e)
                (impl as ICloudPlayVideoImpl).onDeleteVideoResp(Response(e!!.stateCode, e.message))
            }
        })
        addDisposable(disposable)
    }

    /**
     * 获取视频下载链接
     */
    override fun getCloudVideoDownloadUrl(deviceSn: String, streamCode: String) {
        val param = mapOf<String, Any>(
                "deviceSn" to deviceSn,
                "streamCode" to streamCode
        )
        // Cancels a still-running earlier request so only the newest one reaches the view; for
        // example, after two quick taps the first is disposed and only the second answers.
        if (mGetDownLoadUrlDisposable != null && !mGetDownLoadUrlDisposable!!.isDisposed) {
            mGetDownLoadUrlDisposable?.dispose()
            mGetDownLoadUrlDisposable = null
        }
        // Not passed to addDisposable; this field and onDestroy manage its lifetime.
        mGetDownLoadUrlDisposable = FactoryIPC.getCloudVideoDownloadUrl(baseImpl.lifecycleProvider, param)
                .subscribeWith(object : NetSubscriber<Any>(baseImpl.lifecycleProvider, false) {
            override fun onSuccess(data: Any) {
                handleDownloadUrl(data as Response<DataStoregeVideoPlayUrlBean?>)
            }

            fun handleDownloadUrl(response: Response<DataStoregeVideoPlayUrlBean?>) {
                (impl as ICloudPlayVideoImpl).onDownloadUrlResp(response)
            }

            override fun onFail(e: ApiException?) {
                super.onFail(e)
                (impl as ICloudPlayVideoImpl).onDownloadUrlResp(Response(e!!.stateCode, e.message))
            }
        })
    }

    /**
     * Base cleanup runs first, then the separately held download request is disposed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mGetDownLoadUrlDisposable != null && !mGetDownLoadUrlDisposable!!.isDisposed) {
            mGetDownLoadUrlDisposable?.dispose()
            mGetDownLoadUrlDisposable = null
        }
    }
}
