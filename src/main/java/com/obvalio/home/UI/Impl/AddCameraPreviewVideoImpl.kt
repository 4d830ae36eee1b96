/*
 * Plays a live preview from a newly added camera before the user moves on to naming it. initView
 * reads the station from preferences and the camera and channel from the intent, then prepares the
 * player. initData gives the station and channel to the presenter, starts the view, and asks for
 * video. Decoded frames come back through updateVideoStream and go straight into the player, while
 * most other callbacks of the live-view interface do nothing here. isStreaming decides whether
 * onDestroy stops the stream and the decoder before the player is released.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.calnobex.ijkplayer.media.IjkVideoView
import com.obvalio.commongroup.Utils.media.FrameInfo
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.home.UI.AddCameraModifyNameActivity
import com.obvalio.home.UI.callback.ILiveViewVideoImpl
import com.obvalio.home.presenter.iface.ILiveViewVideoPresenter
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevCameraInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevLiveInfoResponse
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 * The picture of the camera just paired ("str_camera_code" on channel "share_int_camera_index" of
 * the chosen station), so the user sees where it looks before naming it.
 */
class AddCameraPreviewVideoImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), ILiveViewVideoImpl {
    private var stationSn = ""
    private var cameraSn = ""
    private var channel = 0
    /**
     * Set when video is requested or reported as started, and cleared by showError; it only guards
     * the teardown in onDestroy.
     */
    private var isStreaming = false

    private val videoView get() = activity.findViewById<IjkVideoView>(R.id.ijk_video_view)
    /**
     * The cast runs on each use and throws if the presenter is not an ILiveViewVideoPresenter.
     */
    private val liveViewPresenter get() = presenter as ILiveViewVideoPresenter

    override fun initView() {
        stationSn = BaseApplication.getInstance().sharedPreference.getString("share_str_station_code") ?: ""
        cameraSn = activity.intent.getStringExtra("str_camera_code") ?: ""
        channel = activity.intent.getIntExtra("share_int_camera_index", 0)
        TitleBarHelper.setTitleRes(activity, R.string.add_camera)
        TitleBarHelper.hideBackButton(activity)
        // The close icon leaves the add flow through goToAdd, so the activity must be an
        // MBaseNormalActivity.
        TitleBarHelper.setRightIcon(activity, context.resources.getDrawable(R.drawable.common_title_shut_down_nor)) {
            (activity as MBaseNormalActivity).goToAdd()
        }
        videoView.initPlayer()
        videoView.initRender()
        // The path is null because frames are fed in through putData.
        videoView.setVideoPath(null)
    }

    override fun setListener() {
        activity.findViewById<View>(R.id.next_ll).setOnClickListener(this)
    }

    override fun initData() {
        liveViewPresenter.initData(stationSn, channel)
        // The flag is set before any answer arrives, so leaving the screen early still stops the
        // request.
        isStreaming = true
        videoView.start()
        liveViewPresenter.sendStartVideo()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.next_ll && !isFastClick()) {
            // Next passes the same serial and channel to the naming screen and closes this one;
            // onDestroy then stops the stream.
            activity.startActivity(Intent(activity, AddCameraModifyNameActivity::class.java)
                    .putExtra("str_camera_code", cameraSn)
                    .putExtra("share_int_camera_index", channel))
            finish()
        }
    }

    override fun onDestroy() {
        if (isStreaming) {
            // The stream and decoder stop before super.onDestroy, and the player is released last.
            liveViewPresenter.stopPlayVideo()
            StationDataManager.getInstance().stopDecodeAV()
        }
        super.onDestroy()
        videoView.release(true)
    }

    override fun getStationListBean(): DataCameraList.StationListBean? = StationDataManager.getInstance().getStationBean(stationSn)

    override fun getCameraListBean(): DataCameraList.CameraListBean? = StationDataManager.getInstance().getCameraBean(cameraSn)

    override fun getCameraUid(): String = cameraSn

    override fun onVideoStart() {
        isStreaming = true
    }

    override fun onVideoSizeChanged() {
        videoView.requestLayout()
    }

    override fun onQosChanged() {
    }

    override fun onRetryPlay() {
    }

    override fun onPlayError() {
    }

    /**
     * Every error type shows the same text; clearing isStreaming means onDestroy no longer stops
     * the stream or the decoder.
     */
    override fun showError(type: Int) {
        isStreaming = false
        activity.findViewById<TextView>(R.id.tv_preview_error).visibility = View.VISIBLE
    }

    override fun onLiveInfo(info: DevLiveInfoResponse) {
    }

    override fun onCameraInfo(info: A2DevCameraInfo) {
    }

    override fun updateVideoStream(avData: FrameInfo, timestamp: Long) {
        // Each frame goes to slot 0 with the timestamp it came with.
        videoView.putData(0, avData.data, timestamp)
    }

    /** The preview is silent. */
    override fun updateAudioStream(data: ByteArray, timestamp: Long) {
    }

    override fun updateVideoInfo(dataLen: Int, recFps: Int, decFps: Int, rate: Int) {
    }

    override fun setVideoPlaying(isPlaying: Boolean) {
    }

    override fun onRecordResult(errno: Int) {
    }

    override fun setAudioEnabled(enabled: Boolean) {
    }

    override fun setRecordState(isRecording: Boolean) {
    }

    override fun onCommandResult(success: Boolean) {
    }

    override fun onCameraVoiceSwitch(response: Response<Any>) {
    }
}
