/*
 * Drives one live-video session with a base station over P2P, from start request through
 * streaming, retry and stop. sendStartVideo or the retry task sends command 1, plus command 3 for
 * some hardware. A posted timeout fires if no answer or frame arrives. EventBus delivers matched
 * responses that move the state from start to playing and begin receiving frames, or that trigger
 * a delayed retry. The retry count, play state, pull start time and error code are shared by these
 * paths, and stopPlayVideo reports the pull to analytics.
 */
package com.obvalio.home.presenter

import android.text.TextUtils
import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.media.FrameInfo as AVData
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.home.UI.callback.ILiveViewVideoImpl
import com.obvalio.home.presenter.iface.ILiveViewVideoPresenter
import com.obvalio.provider.IPC.Device.Bean.OtherBean.CameraQosData
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevCameraInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevLiveInfoResponse
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.callback.IpcCallbacks
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.obvalio.provider.MBase.Utils.AnalyticsReporter
import com.obvalio.provider.MBase.config.OtherConstants
import com.obvalio.provider.event.P2PResponeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own data and stream callback, so StationDataManager sends frames, audio and
 * statistics straight into the methods below once startPlayVideo has run.
 */
class LiveViewVideoPresenter constructor(impl: BaseImpl)  : MBasePresenter(impl), ILiveViewVideoPresenter, IpcCallbacks.DataCallback, IpcCallbacks.StreamCallback {

    /**
     * Both fields are the same view object cast to two interfaces: one for view callbacks, one for
     * handler posting, session and station access. Construction throws if the view lacks either
     * interface.
     */
    private val mILiveViewVideoImpl = this.baseImpl as ILiveViewVideoImpl
    private val mLiveViewVideoImpl = mILiveViewVideoImpl as MBaseImpl



    /**
     * The three play states drive response handling: only START accepts a success reply, and STOP
     * stops error retries.
     */
    private val PLAY_STATE_PLAYING: Int = 1
    private var PLAY_STATE_STOP: Int = 0

    private val PLAY_STATE_START: Int = 2


    /**
     * Size of the last frame seen, taken from the frame's flags and duration fields. Zero in both
     * means no frame yet.
     */
    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0
    /**
     * Time the current pull attempt began. Zero means no pull is pending, so stopPlayVideo reports
     * at most once per attempt.
     */
    private var mPullStartTime: Long = 0

    /**
     * Retries left for command failures. It is reset to 7 only by sendStartVideo, and retry tasks
     * do not reset it.
     */
    private var mRetryCount = 7


    private var channel: Int = 0

    /**
     * 1 when the last retry came from the timeout, 2 when it came from a failed response. The
     * retry task reads it to decide whether to call onRetryPlay.
     */
    private var mRetryErrorType: Int = 0

    /**
     *StartPlay=2,Playing=1，Stop=0
     */
    private var mCurPlayState = PLAY_STATE_PLAYING

    /**
     * Result passed to analytics: 0 after a successful start, -1 or -2 after a timeout, otherwise
     * the device errno.
     */
    private var mReportErrorCode = 0

    /**
     * Sliding window of the three newest QoS values, oldest first. It is filled with -1 at each
     * start so stale readings are not used.
     */
    private val mQosArrayData = arrayOf(-1, -1, -1)

    init {
        EventBus.getDefault().register(this)
    }

    //Retry to start after failure
    private val mReStartRunnable = Runnable {
        // Runs when pingIntervalMs passes with no response or frame. The code is chosen by whether
        // P2PManager still sees the station as online.
        mReportErrorCode =
            if (P2PManager.init().isStationOnLine(mLiveViewVideoImpl.mBaseStation.stationDeviceCode)) {
                -1 // The intelligent terminal is online, but cannot pull the stream
            } else {
                -2 // The smart terminal is offline
            }
        // Timeout retries do not decrement mRetryCount and do not call stopPlayVideo. They only
        // report onPlayError and queue mRetryRunnable.
        reStartVideo(1)
    }

    //Retry to start the video stream task
    private val mRetryRunnable = Runnable {
        // Repeats sendStartVideo's setup except for resetting mRetryCount, so failure retries keep
        // counting down.
        mPullStartTime = System.currentTimeMillis()
        mCurPlayState = PLAY_STATE_START
        for (i in 0..2) {
            mQosArrayData[i] = -1
        }
        if (mRetryErrorType == 1) {
            mILiveViewVideoImpl.onRetryPlay()
        }

        // Rearms the timeout before sending, so a request that gets no answer leads back into
        // mReStartRunnable.
        mLiveViewVideoImpl.removeCallbacks(mReStartRunnable)
        mLiveViewVideoImpl.postDelayed(OtherConstants.pingIntervalMs.toLong(), mReStartRunnable)
        // Every command in this class carries the same channel JSON. For channel 0 the body is
        // {"channel":0}.
        val data = "{\"channel\":${channel}}"
        // Command 1 always goes out. For hardware where needOpenVideo is true, its reply is
        // ignored in onMessageEvent and command 3 starts the stream instead.
        P2PManager.init()
            .sendP2PRequest(
                ConnectConfig(
                    mLiveViewVideoImpl.getSessionInfo().allocateRequestId(), mLiveViewVideoImpl.mBaseStation!!.stationDeviceCode, 1,
                    data, !needOpenVideo(), false
                )
            )
        if (needOpenVideo()) {
            P2PManager.init()
                .sendP2PRequest(ConnectConfig(mLiveViewVideoImpl.getSessionInfo().allocateRequestId(), mLiveViewVideoImpl.mBaseStation!!.stationDeviceCode, 3, data))
        }


    }

    /**
     * Entry point for a fresh start. It gives the full retry budget, clears the QoS window, and
     * enters START so the first matching success reply begins playback.
     */
    override fun sendStartVideo() {
        mPullStartTime = System.currentTimeMillis()
        mCurPlayState = PLAY_STATE_START
        mRetryCount = 7
        for (i in 0..2) {
            mQosArrayData[i] = -1
        }
        // Removing first ensures only one timeout is queued, whichever path called.
        mLiveViewVideoImpl.removeCallbacks(mReStartRunnable)
        mLiveViewVideoImpl.postDelayed(OtherConstants.pingIntervalMs.toLong(), mReStartRunnable)
        val data = "{\"channel\":${channel}}"

        P2PManager.init().sendP2PRequest(
            ConnectConfig(
                mLiveViewVideoImpl.getSessionInfo().allocateRequestId(), mLiveViewVideoImpl.mBaseStation!!.stationDeviceCode, 1,
                data, !needOpenVideo(), false
            )
        )
        if (needOpenVideo()) {
            P2PManager.init()
                .sendP2PRequest(ConnectConfig(mLiveViewVideoImpl.getSessionInfo().allocateRequestId(), mLiveViewVideoImpl.mBaseStation!!.stationDeviceCode, 3, data))
        }
    }

    /**
     * Returns true if a retry was scheduled 4000 ms later and false if retries are over, which
     * callers use to show error 2. Example: from 7, failures leave 6, 5 … 0 and all retry; the
     * eighth failure gives -1 and returns false.
     */
    private fun reStartVideo(error: Int): Boolean {
        Logger.debug("error=$error reStartVideo=$mRetryCount", LogTags.levelMediaSdk)
        mRetryErrorType = error
        if (error == 1) {
            mILiveViewVideoImpl.onPlayError()
        } else {
            // A session already stopped by the user is not restarted by a late failure reply.
            if (mCurPlayState == PLAY_STATE_STOP) {
                return false
            }
            mRetryCount--
            if (mRetryCount < 0) {
                return false
            }
            // Ends the failed attempt first, which reports it to analytics and sends command 2,
            // before the retry starts a new one.
            stopPlayVideo()
        }
        // Replaces any pending retry, so repeated failures within 4000 ms still give a single
        // retry.
        mLiveViewVideoImpl.removeCallbacks(mRetryRunnable)
        mLiveViewVideoImpl.postDelayed(4000L, mRetryRunnable)
        return true
    }

    // Hardware that starts the stream through command 3 instead of the command 1 response
    private fun needOpenVideo(): Boolean {
        // GW01 stations always need command 3. GW02 needs it unless a camera bean exists whose
        // hardver is neither HS02 nor HS03. Example: GW02 with no camera bean gives true; GW02
        // with another camera model gives false; any other station gives false.
        if (TextUtils.equals("VA-GW01", mILiveViewVideoImpl.getStationListBean()?.attrObject?.hardver)
        ) {
            return true
        } else if (TextUtils.equals("VA-GW02", mILiveViewVideoImpl.getStationListBean()?.attrObject?.hardver)) {
            if (mILiveViewVideoImpl.getCameraListBean() != null && !(TextUtils.equals(
                    "VA-HS02", mILiveViewVideoImpl.getCameraListBean()?.attrObject?.hardver
                )
                        || TextUtils.equals("VA-HS03", mILiveViewVideoImpl.getCameraListBean()?.attrObject?.hardver))
            ) {
                return false
            }
            return true
        }
        return false
    }



    /**
     * Calls onQosChanged only when all three window values are in 0..30. After a start the window
     * holds -1s, so this needs three QoS events. Example: 10, 20, then 5 fills it to [10,20,5] and
     * fires.
     */
    private fun checkQosData() {
        Logger.debug("qos values " + mQosArrayData[0] + "|" + mQosArrayData[1] + "|" + mQosArrayData[2], LogTags.levelMediaSdk)
        if (mQosArrayData[0] in 0..30 && mQosArrayData[1] in 0..30 && mQosArrayData[2] in 0..30) {
            mILiveViewVideoImpl.onQosChanged()
        }
    }

    /**
     * Must run before any start or command, since every request reads mBaseStation and the channel
     * set here.
     */
    override fun initData(stationSn: String, channel: Int) {
        mLiveViewVideoImpl.initBaseStation(mLiveViewVideoImpl.context, stationSn)
        this.channel = channel
    }

    /**
     * Called per video frame by StationDataManager after startPlayVideo registered this object.
     */
    override fun onFrame(avData: AVData?, timestamp: Long) {
        if (avData == null) return
        // The first frame only seeds the size. Later frames notify the view only on a change, and
        // startRecordVideo clears it so the next frame seeds again silently.
        if (mVideoHeight == 0 && mVideoWidth == 0) {
            mVideoHeight = avData.flags
            mVideoWidth = avData.duration
        } else if (mVideoHeight != avData.flags || mVideoWidth != avData.duration) {
            mVideoHeight = avData.flags
            mVideoWidth = avData.duration
            mILiveViewVideoImpl.onVideoSizeChanged()
        }

        // A frame with no payload still updates the size but does not push back the timeout.
        val buffer: ByteArray = avData.data ?: return
        Logger.debug("updateVideoStream len:" + buffer.size + " timestamp:" + timestamp + " format:" + avData.type, LogTags.levelMediaSdk)
        // Data arrived: push back the restart timeout
        mLiveViewVideoImpl.removeCallbacks(mReStartRunnable)
        // Each frame with data pushes the restart timeout forward by pingIntervalMs, so
        // mReStartRunnable fires only after a gap of that length in the stream.
        mLiveViewVideoImpl.postDelayed(OtherConstants.pingIntervalMs.toLong(), mReStartRunnable)
        mILiveViewVideoImpl.updateVideoStream(avData, timestamp)
    }

    override fun onCode(errNo: Int) {
    }

    /**
     * Video stream statistics: data length, receive FPS, decode FPS, rate
     */
    override fun onResolution(dataLen: Int, RecFPS: Int, DecFPS: Int, rate: Int) {
        mILiveViewVideoImpl.updateVideoInfo(dataLen, RecFPS, DecFPS, rate)
    }

    /**
     * Audio is forwarded without touching the restart timeout, so only video frames keep the
     * stream counted as alive.
     */
    override fun onData(data: ByteArray?, timestamp: Long, format: Int) {
        //audio stream
        if (data == null) return
        Logger.debug("updateAudioStream len:" + data.size + " timestamp:" + timestamp + " format:" + format, LogTags.levelMediaSdk)
        mILiveViewVideoImpl.updateAudioStream(data, timestamp)
    }

    /**
     * Throws on a null device code. The code comes from the response's serialNumber in
     * onMessageEvent.
     */
    override fun startPlayVideo(stationDeviceCode: String?) {
        StationDataManager.instance.startRecvAV(stationDeviceCode!!, this, this, true)
    }

    /**
     * Cancels both pending tasks first so neither retry nor timeout can restart the stream after
     * it.
     */
    override fun stopPlayVideo() {
        mLiveViewVideoImpl.removeCallbacks(mRetryRunnable)
        mLiveViewVideoImpl.removeCallbacks(mReStartRunnable)
        // Reports the span from mPullStartTime to now with mReportErrorCode, then zeroes the start
        // time so a second stop does not report again.
        if (mPullStartTime > 0) {
            val currentTimeMillis = System.currentTimeMillis()
            AnalyticsReporter.reportStreamPull(
                mLiveViewVideoImpl.mBaseStation!!.stationDeviceCode, mILiveViewVideoImpl.getCameraUid(), channel, mPullStartTime, currentTimeMillis,
                mReportErrorCode
            )
            mPullStartTime = 0
        }
        mCurPlayState = PLAY_STATE_STOP
        StationDataManager.instance.pauseDecVideo()
        val data = "{\"channel\":${channel}}"
        P2PManager.init()
            .sendP2PRequest(ConnectConfig(mLiveViewVideoImpl.getSessionInfo().allocateRequestId(), mLiveViewVideoImpl.mBaseStation!!.stationDeviceCode, 2, data, false, false))
        // Closes the session after sending command 2. Later replies may then fail matchResponse in
        // onMessageEvent.
        mLiveViewVideoImpl.getSessionInfo().close()
    }

    /**
     * Sends the voice switch as 1 or 0. The result reaches onCameraVoiceSwitch either way, and a
     * failure is wrapped as a Response holding the exception's state code and message.
     */
    override fun setIsPlayAudio(cameraSn: String, isPlay: Boolean) {
        val observable =
            FactoryIPC.cameraVoiceSwitch(mLiveViewVideoImpl.getContext(), cameraSn, if (isPlay) 1 else 0)
                .subscribeWith(object : NetSubscriber<Any?>(mLiveViewVideoImpl.context) {
                    fun onResponse(data: Response<Any>) {
                        mILiveViewVideoImpl.onCameraVoiceSwitch(data)
                    }

                    override fun onSuccess(data: Any?) {
                        onResponse(data as Response<Any>)
                    }

                    override fun onFail(apiException: ApiException?) {
                        super.onFail(apiException)
                        mILiveViewVideoImpl.onCameraVoiceSwitch(Response<Any>(apiException!!.stateCode, apiException.message))
                    }
                })
        addDisposable(observable)
    }

    /**
     * Cancels both tasks and unregisters from EventBus so nothing calls a destroyed view. It does
     * not call stopPlayVideo.
     */
    override fun onDestroy() {
        mLiveViewVideoImpl.removeCallbacks(mRetryRunnable)
        mLiveViewVideoImpl.removeCallbacks(mReStartRunnable)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun startRecordVideo() {
        mVideoHeight = 0
        mVideoWidth = 0
    }

    /**
     * The reply arrives as command 101 in onMessageEvent and is passed on as A2DevCameraInfo.
     */
    override fun getCameraInfo() {
        val data = "{\"channel\":${channel}}"
        P2PManager.init()
            .sendP2PRequest(ConnectConfig(mLiveViewVideoImpl.getSessionInfo().allocateRequestId(), mLiveViewVideoImpl.mBaseStation!!.stationDeviceCode, 101, data))
    }

    /**
     * Runs on the main thread. Responses that the current session does not match are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(responseEvent: P2PResponeEvent) {
        if (mLiveViewVideoImpl.getSessionInfo().matchResponse(responseEvent.response)) {
            when (responseEvent.response.cmdCode) {
                1 -> {
                    // Command 1 replies matter only when command 3 is not used.
                    if (!needOpenVideo()) {
                        if (responseEvent.response.isSuccessResponse) {
                            // The START check makes duplicate or late successes no-ops once
                            // playing has begun.
                            if (mCurPlayState == PLAY_STATE_START) {
                                //实时信息
                                mILiveViewVideoImpl.onLiveInfo(responseEvent.response as DevLiveInfoResponse)
                                mReportErrorCode = 0
                                mCurPlayState = PLAY_STATE_PLAYING
                                startPlayVideo(responseEvent.response.serialNumber)
                                mILiveViewVideoImpl.onVideoStart()
                            }
                        } else {
                            // A failure removes the timeout so it cannot also fire a retry for the
                            // same attempt.
                            mLiveViewVideoImpl.removeCallbacks(mReStartRunnable)
                            // errno 58 shows error 4 and is never retried. Any other errno
                            // consumes a retry and shows error 2 only when reStartVideo refuses.
                            if (responseEvent.response.errno == 58) {
                                mReportErrorCode = responseEvent.response.errno
                                mILiveViewVideoImpl.showError(4)
                            } else {
                                mReportErrorCode = responseEvent.response.errno
                                if (!reStartVideo(2)) {
                                    mILiveViewVideoImpl.showError(2)
                                }
                            }
                        }
                    }
                }
                // Success for command 3 starts receiving and then sends command 5. onVideoStart
                // waits for command 5's success.
                3 -> {
                    if (responseEvent.response.isSuccessResponse) {
                        if (mCurPlayState == PLAY_STATE_START) {
                            mReportErrorCode = 0
                            mCurPlayState = PLAY_STATE_PLAYING
                            startPlayVideo(responseEvent.response.serialNumber)
                            val data = "{\"channel\":${channel}}"
                            P2PManager.init()
                                .sendP2PRequest(
                                    ConnectConfig(
                                        mLiveViewVideoImpl.getSessionInfo().allocateRequestId(),
                                        mLiveViewVideoImpl.mBaseStation!!.stationDeviceCode,
                                        5,
                                        data
                                    )
                                )
                        }
                    } else {
                        mLiveViewVideoImpl.removeCallbacks(mReStartRunnable)
                        if (responseEvent.response.errno == 58) {
                            mReportErrorCode = responseEvent.response.errno
                            mILiveViewVideoImpl.showError(4)
                        } else {
                            mReportErrorCode = responseEvent.response.errno
                            if (!reStartVideo(2)) {
                                mILiveViewVideoImpl.showError(2)
                            }
                        }
                    }
                }
                5 -> {
                    if (responseEvent.response.isSuccessResponse) {
                        mILiveViewVideoImpl.onVideoStart()
                    }
                }
                6 -> {
                    if (responseEvent.response.isSuccessResponse) mILiveViewVideoImpl.setVideoPlaying(false)
                }
                7 -> {
                    if (responseEvent.response.isSuccessResponse) {
                        mILiveViewVideoImpl.onRecordResult(0)
                    } else {
                        mILiveViewVideoImpl.onRecordResult(responseEvent.response.errno)
                    }
                }
                8 -> {
                    if (responseEvent.response.isSuccessResponse) mILiveViewVideoImpl.setAudioEnabled(false)
                }
                // The two codes in each branch are handled the same way. Each hides the loading
                // view before applying the record state.
                13, 319 -> {
                    mLiveViewVideoImpl.dismissLoading()
                    if (responseEvent.response.isSuccessResponse) {
                        mILiveViewVideoImpl.setRecordState(true)
                    }
                }
                14, 320 -> {
                    mLiveViewVideoImpl.dismissLoading()
                    if (responseEvent.response.isSuccessResponse) {
                        mILiveViewVideoImpl.setRecordState(false)
                    }
                }
                101 -> {
                    mLiveViewVideoImpl.dismissLoading()
                    mILiveViewVideoImpl.onCameraInfo(responseEvent.response as A2DevCameraInfo)
                }
                202 -> {
                    mLiveViewVideoImpl.dismissLoading()
                    mILiveViewVideoImpl.onCommandResult(responseEvent.response.isSuccessResponse)
                }
            }
        }
    }

    /**
     * QoS events arrive for all stations; only those whose station serial matches this session's
     * station move the window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(qosData: CameraQosData) {
        //Only handle QoS data of the current station
        if (TextUtils.equals(qosData.stationSN, mLiveViewVideoImpl.mBaseStation.stationDeviceCode)) {
            // Shifts the window left, dropping the oldest value, so the new reading lands at index
            // 2.
            for (i in 0..1) {
                mQosArrayData[i] = mQosArrayData[i + 1]
            }
            mQosArrayData[2] = qosData.qos
            checkQosData()
        }
    }


}
