/*
 * Runs the live view of one camera. It reads the station and camera serials from shared
 * preferences and asks the presenter to start the video. The video and audio frames the presenter
 * passes back go into the IjkVideoView. Taps on the controls become P2P requests to the station
 * through send(), or a server call for sound, and the state flags change only when an answer comes
 * back through an ILiveViewVideoImpl callback, which then redraws the controls with
 * updateControls(). isStreaming ties start, pause, resume and error together. A snapshot takes two
 * round trips: the snapshot command, then an image request whose file is copied to the album.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calnobex.ijkplayer.media.IjkVideoView
import com.obvalio.commongroup.Utils.Utils.MediaScanUtils
import com.obvalio.commongroup.Utils.Utils.ScreenUtils
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.media.FrameInfo
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.home.UI.callback.ILiveViewVideoImpl
import com.obvalio.home.presenter.iface.ILiveViewVideoPresenter
import com.obvalio.provider.IPC.Device.Bean.OtherBean.MicStatus
import com.obvalio.provider.IPC.Device.Bean.OtherBean.SnapshotInfo
import com.obvalio.provider.IPC.Device.Bean.OtherBean.SpeakerStatus
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.VAVA_VIDEO_QUALITY
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevCameraInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2_P2P_ERRCODE_TYPE
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevLiveInfoResponse
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.PageUtils
import com.obvalio.provider.MBase.Utils.StoragePathManager
import com.obvalio.provider.MBase.Utils.Views.LoadingAnimHelper
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import tv.danmaku.ijk.media.player.IMediaPlayer
import java.io.File

/**
 * Live view of the camera picked on the home list: the stream from the station, its frame rate,
 * and the camera's sound, talk, snapshot, station recording and quality. The stream stops when
 * the screen is left and opens again on return.
 */
class LiveViewVideoImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), ILiveViewVideoImpl {
    /**
     * Filled from shared preferences in initView, before initData hands it to the presenter.
     * onSnapshotInfo drops snapshots of any other station by comparing against it.
     */
    private var stationSn = ""
    private var cameraSn = ""
    /**
     * The camera's channel on the station, 0 when no camera bean is found. Every command body
     * built by channelJson carries it.
     */
    private var channel = 0
    /**
     * True while the camera's sound plays. updateAudioStream drops audio frames unless it is set.
     */
    private var isListening = false
    /**
     * Set only by the station's answers (onRecordResult, setAudioEnabled), never by the tap
     * itself.
     */
    private var isTalking = false
    /** The camera's microphone (heard when listening) and speaker (used to talk), as it reports them. */
    private var cameraMic = MicStatus.OPEN_MIC
    private var cameraSpeaker = SpeakerStatus.OPEN_SPEAKER
    /**
     * Station-side recording as setRecordState last reported it. The record tap picks start or
     * stop from it.
     */
    private var isRecording = false
    /**
     * Starts true, so the label reads HD until onLiveInfo reports the resolution. onCommandResult
     * flips it after a successful switch.
     */
    private var isHighQuality = true
    /**
     * True from startLive or onVideoStart until onPause or showError. onPause and onResume test it
     * so the stream is stopped once and is not restarted while the retry panel shows.
     */
    private var isStreaming = false
    /** The snapshot asked of the station, until its picture comes. */
    private var pendingSnapshot: SnapshotInfo? = null

    /**
     * Looks the view up on each access rather than holding a reference.
     */
    private val videoView get() = activity.findViewById<IjkVideoView>(R.id.ijk_video_view)
    /**
     * Casts the base class's presenter on each use. It throws ClassCastException if the presenter
     * is of another type.
     */
    private val liveViewPresenter get() = presenter as ILiveViewVideoPresenter

    /**
     * The serials are read first because the channel, the title and the settings button all depend
     * on the camera bean found by cameraSn.
     */
    override fun initView() {
        val prefs = BaseApplication.getInstance().sharedPreference
        stationSn = prefs.getString("share_str_station_code") ?: ""
        cameraSn = prefs.getString("share_str_camera_code") ?: ""
        channel = getCameraListBean()?.channel ?: 0
        TitleBarHelper.setTitle(activity, getCameraListBean()?.cameraName ?: "")
        TitleBarHelper.setRightIcon(activity, context.resources.getDrawable(R.drawable.ic_live_setting)) {
            PageUtils.launchCameraSet(stationSn, cameraSn, 2)
        }
        // The picture keeps the video's 16:9 shape across the screen's width.
        activity.findViewById<FrameLayout>(R.id.fl_live_surface).layoutParams.height = ScreenUtils.getScreenWidth(context) * 9 / 16
        videoView.initPlayer()
        videoView.initRender()
        videoView.setAspectRatio(3)
        // The spinner that startLive shows is hidden only when the player reports its first
        // rendered frame.
        videoView.setOnInfoListener(IMediaPlayer.OnInfoListener { _, what, _ ->
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) showLoading(false)
            false
        })
        // Frames reach the player through putData in updateVideoStream and updateAudioStream.
        videoView.setVideoPath(null)
        // Draws the controls from the initial flags before any answer arrives.
        updateControls()
    }

    override fun setListener() {
        // One click handler serves all six controls, and onClick tells them apart by view id.
        for (id in intArrayOf(R.id.iv_live_listen, R.id.iv_live_talk, R.id.iv_live_snapshot, R.id.iv_live_record, R.id.tv_live_quality, R.id.live_retry_ll)) {
            activity.findViewById<View>(id).setOnClickListener(this)
        }
    }

    override fun initData() {
        // The presenter gets the station and channel before startLive asks it to send the start
        // command.
        liveViewPresenter.initData(stationSn, channel)
        startLive()
        liveViewPresenter.getCameraInfo()
    }

    /**
     * Hides the retry panel and shows the spinner until the first frame renders, starts the
     * player, then asks the station for the stream.
     */
    private fun startLive() {
        isStreaming = true
        activity.findViewById<LinearLayout>(R.id.live_retry_ll).visibility = View.GONE
        showLoading(true)
        videoView.start()
        liveViewPresenter.sendStartVideo()
    }

    /** Leaving the screen stops the stream, coming back opens it again. */
    override fun onPause() {
        super.onPause()
        // The guard keeps a second pause, or a pause after showError, from sending the stop again.
        if (isStreaming) {
            isStreaming = false
            liveViewPresenter.stopPlayVideo()
            // Decoding of the station's audio and video stops along with the stream request.
            StationDataManager.getInstance().stopDecodeAV()
            videoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // A visible retry panel means the last start failed. Resume then waits for a tap on the
        // panel instead of restarting by itself.
        if (!isStreaming && activity.findViewById<LinearLayout>(R.id.live_retry_ll).visibility != View.VISIBLE) startLive()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player when the screen is destroyed; the stream itself was already stopped
        // in onPause.
        videoView.release(true)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.live_retry_ll -> startLive()
            // Sound on asks the server to turn the camera's sound on, then the station to send it.
            R.id.iv_live_listen -> if (cameraMic == MicStatus.OPEN_MIC) liveViewPresenter.setIsPlayAudio(cameraSn, !isListening)
            // Talk is offered only while the camera reports its speaker open. isTalking changes
            // only when the station answers.
            R.id.iv_live_talk -> if (cameraSpeaker == SpeakerStatus.OPEN_SPEAKER) {
                send(if (isTalking) P2PCmdCode.VAVA_CMD_TALK_CLOSE else P2PCmdCode.VAVA_CMD_TALK_OPEN, channelJson())
            }
            R.id.iv_live_record -> {
                // The dialog shows until the station answers. The presenter is prepared only when
                // a recording is being started, and the start or stop command is sent on the same
                // tap.
                getLoadingDialog().show()
                if (!isRecording) liveViewPresenter.startRecordVideo()
                send(if (isRecording) P2PCmdCode.VAVA_CMD_STOP_REC else P2PCmdCode.VAVA_CMD_START_REC, channelJson())
            }
            R.id.tv_live_quality -> {
                getLoadingDialog().show()
                // From HD the target is the renewal quality, and from anything else it is high.
                // The flag and label change only in onCommandResult.
                val quality = if (isHighQuality) VAVA_VIDEO_QUALITY.VAVA_VIDEO_QUALITY_RENEWAL else VAVA_VIDEO_QUALITY.VAVA_VIDEO_QUALITY_HIGH
                send(P2PCmdCode.VAVA_CMD_SET_RESOLUTION, channelJson().put("videoquality", quality))
            }
            // Asks for one 1920x1080 picture. The station's answer arrives as a SnapshotInfo event
            // in onSnapshotInfo.
            R.id.iv_live_snapshot -> send(P2PCmdCode.VAVA_CMD_SNAPSHOT, channelJson().put("photonum", 1).put("quality", 0)
                    .put("intervalTime", 1000).put("width", 1920).put("height", 1080))
        }
    }

    /**
     * A fresh object on each call, so the puts done in onClick never carry over into another
     * command.
     */
    private fun channelJson() = JSONObject().put("channel", channel)

    private fun send(cmd: Int, json: JSONObject) {
        // Each request gets a new id from the session and goes to the station held by
        // mBaseStation.
        P2PManager.instance.sendP2PRequest(ConnectConfig(getSessionInfo().allocateRequestId(), mBaseStation.stationDeviceCode, cmd, json.toString()))
    }

    /** The station took the snapshot: its picture is fetched on the image channel. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSnapshotInfo(info: SnapshotInfo) {
        // Snapshot events for any other station or channel are ignored.
        if (info.stationSN != stationSn || info.channel != channel) return
        // Kept so that rxGetThumImage can tell this picture apart from other images that arrive.
        pendingSnapshot = info
        send(P2PCmdCode.VAVA_CMD_RECORD_IMG, channelJson().put("dirname", info.dirname).put("filename", info.filename))
    }

    /** The snapshot's picture came: a copy goes where the phone's gallery finds it. */
    override fun rxGetThumImage(fileName: String) {
        // An image that arrives while no snapshot is pending is ignored.
        val info = pendingSnapshot ?: return
        // Only the file name is compared, whatever its folder. For filename 120000 the file must
        // be named 120000.JPG.
        if (File(fileName).name != info.filename + ".JPG") return
        // Cleared before copying, so a second delivery of the same file is not saved twice.
        pendingSnapshot = null
        try {
            // The album name joins camera serial, directory and file name, for example
            // CAM_dir_120000.JPG, so pictures from different cameras do not collide.
            val saved = File(StoragePathManager.getInstance().getAlbumSnapshotDir(), "${cameraSn}_${info.dirname}_${info.filename}.JPG")
            // Overwrites any earlier copy with the same name.
            File(fileName).copyTo(saved, true)
            // The media scan makes the gallery list the new picture.
            MediaScanUtils.scanFile(saved.path)
            showToast(1001, getString(R.string.live_snapshot_saved))
        } catch (e: Exception) {
            Logger.logException(e)
            showToast(1003, getString(R.string.live_snapshot_failed))
        }
    }

    private fun showLoading(isShow: Boolean) {
        // runOnUiThread lets callers on any thread use this method.
        runOnUiThread {
            LoadingAnimHelper.setRotating(context, activity.findViewById<ImageView>(R.id.live_loading), isShow)
            activity.findViewById<FrameLayout>(R.id.fl_live_loading).visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Selected marks an active feature. Half alpha marks a microphone or speaker that the camera
     * reports closed; onClick ignores taps on these.
     */
    private fun updateControls() {
        activity.findViewById<ImageView>(R.id.iv_live_listen).isSelected = isListening
        activity.findViewById<ImageView>(R.id.iv_live_listen).alpha = if (cameraMic == MicStatus.OPEN_MIC) 1f else 0.5f
        activity.findViewById<ImageView>(R.id.iv_live_talk).isSelected = isTalking
        activity.findViewById<ImageView>(R.id.iv_live_talk).alpha = if (cameraSpeaker == SpeakerStatus.OPEN_SPEAKER) 1f else 0.5f
        activity.findViewById<ImageView>(R.id.iv_live_record).isSelected = isRecording
        activity.findViewById<TextView>(R.id.tv_live_quality).setText(if (isHighQuality) R.string.live_quality_hd else R.string.live_quality_sd)
    }

    /**
     * Looked up fresh from StationDataManager on each call; the result is null when its list lacks
     * the serial.
     */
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
        showToast(1002, getString(R.string.live_poor_network))
    }

    /**
     * Retry and play errors keep the spinner up; only showError swaps it for the retry panel.
     */
    override fun onRetryPlay() {
        showLoading(true)
    }

    override fun onPlayError() {
        showLoading(true)
    }

    override fun showError(type: Int) {
        // Marking the stream stopped means onPause sends no stop and onResume does not restart
        // behind the panel. Type 4 picks the camera-disabled text, and any other type picks the
        // connection error.
        isStreaming = false
        showLoading(false)
        activity.findViewById<LinearLayout>(R.id.live_retry_ll).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.tv_live_error).setText(if (type == 4) R.string.live_camera_disabled else R.string.live_connect_failed)
    }

    override fun onLiveInfo(info: DevLiveInfoResponse) {
        // Resolution codes 0, 1, 4 and 5 are 1080p and 720p; the others are the small stream.
        isHighQuality = info.videores in intArrayOf(0, 1, 4, 5)
        updateControls()
    }

    /** A camera with its microphone or speaker off can't be heard or talked through. */
    override fun onCameraInfo(info: A2DevCameraInfo) {
        cameraMic = info.micstatus
        cameraSpeaker = info.speakerstatus
        updateControls()
    }

    override fun updateVideoStream(avData: FrameInfo, timestamp: Long) {
        // Video goes to the player with 0 as the first argument, and audio in updateAudioStream
        // with 1.
        videoView.putData(0, avData.data, timestamp)
    }

    override fun updateAudioStream(data: ByteArray, timestamp: Long) {
        // Audio frames are dropped here unless listening is on.
        if (isListening) videoView.putData(1, data, timestamp)
    }

    /** The frame counter: frames received in the last second and the bytes they took. */
    override fun updateVideoInfo(dataLen: Int, recFps: Int, decFps: Int, rate: Int) {
        runOnUiThread {
            // Fills the string's two slots with recFps and dataLen / 1024. For example, 15 frames
            // and 40960 bytes give 15 and 40.
            activity.findViewById<TextView>(R.id.tv_live_info).text = getString(R.string.live_info).format(recFps, dataLen / 1024)
        }
    }

    override fun setVideoPlaying(isPlaying: Boolean) {
        // The station stopping the sound clears isListening, so the button follows the station
        // rather than the tap.
        isListening = isPlaying
        updateControls()
    }

    override fun onRecordResult(errno: Int) {
        // Only 0 opens talk. Any other number is shown as the station's error message, and talk
        // stays as it was.
        if (errno == 0) {
            isTalking = true
            updateControls()
        } else {
            showToast(1003, A2_P2P_ERRCODE_TYPE.getErrorMessage(errno))
        }
    }

    override fun setAudioEnabled(enabled: Boolean) {
        isTalking = enabled
        updateControls()
    }

    override fun setRecordState(isRecording: Boolean) {
        this.isRecording = isRecording
        updateControls()
        showToast(1001, getString(if (isRecording) R.string.live_record_started else R.string.live_record_stopped))
    }

    override fun onCommandResult(success: Boolean) {
        if (success) {
            // The answer carries only success, so the flag is flipped toward the target that
            // onClick chose from it.
            isHighQuality = !isHighQuality
            updateControls()
        } else {
            showToast(1003, getString(R.string.live_quality_failed))
        }
    }

    /** The server switched the camera's sound: the station is told to send it or stop (5, 6). */
    override fun onCameraVoiceSwitch(response: Response<Any>) {
        // On failure nothing changes and the server's message is shown.
        if (!response.isSuccessResponse) {
            showToast(1003, response.stateMsg ?: "")
            return
        }
        // Opening marks listening on at once. Closing waits for the station to report it through
        // setVideoPlaying.
        if (!isListening) {
            isListening = true
            updateControls()
            send(P2PCmdCode.VAVA_CMD_AUDIO_OPEN, channelJson())
        } else {
            send(P2PCmdCode.VAVA_CMD_AUDIO_CLOSE, channelJson())
        }
    }
}
