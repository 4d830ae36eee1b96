/*
 * Plays back one recorded camera clip on a screen, and can save it as an MP4, share it or delete
 * it. initData reads the message bean from the intent extras and works out paths and times from
 * it. initView sizes the player and then either starts playback or waits behind a mobile-data
 * prompt, and setListener sends every tap into onClick. A single playState field (stop, playing,
 * pause, download) decides whether stream callbacks feed the IjkVideoView or the native muxer, and
 * whether progress reaches the player or the download dialog. A download goes getFileSize, then
 * getDevPlayBackSizeResp, then downLoadFile, then startPlayBack(1), and ends in downLoadFinish
 * when progress reaches 100.
 */
package com.calnobex.ipc.message.UI.Impl

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.google.gson.reflect.TypeToken
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.commongroup.Utils.media.FrameInfo as AVData
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog
import com.obvalio.commongroup.Utils.thread.ThreadPoolManager
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.Monitor.MonitorClickListener
import com.obvalio.commongroup.Utils.Monitor.ScaleView
import com.obvalio.commongroup.Utils.Utils.WindowUtils
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.commongroup.Utils.Utils.MediaScanUtils
import com.obvalio.commongroup.Utils.Utils.NetworkUtils
import com.obvalio.commongroup.Utils.Utils.OrientationListener
import com.obvalio.commongroup.Utils.Utils.RotateUtils
import com.obvalio.commongroup.Utils.Utils.ScreenUtils
import com.obvalio.commongroup.Utils.helper.StorageUtils
import com.obvalio.commongroup.Utils.helper.DateUtils
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageList
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.config.AppConfig
import com.obvalio.provider.MBase.MBase.BasePermissionActivity
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.Dialog.DownloadProgressDialog as VideoDownloadDialog
import com.obvalio.provider.MBase.Utils.CoverImageLoader as ImageLoader
import com.obvalio.provider.MBase.Utils.StoragePathManager as PathInfo
import com.obvalio.provider.MBase.Utils.EventAnalytics as StatisticsUtils
import com.obvalio.provider.MBase.Utils.Views.LoadingAnimHelper as LoadingAnimUtils
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper as TitleBarUtils
import com.obvalio.provider.event.MessageDeletedEvent
import com.calnobex.ijkplayer.media.IjkVideoView
import com.calnobex.ipc.message.presenter2.IMessagePlayPresenter
import com.calnobex.ipc.message.R
import com.calnobex.ipc.message.UI.Interface.IMessagePlayImpl
import java.io.File
import java.util.ArrayList
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Screen logic for the playback activity. It receives presenter callbacks through IMessagePlayImpl
 * and taps on the ScaleView through MonitorClickListener.
 */
class MessagePlayImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit),
        IMessagePlayImpl, MonitorClickListener {
    /**
     * This is the only message the handler acts on. removeMessages with this value ends the
     * refresh loop.
     */
    private val MSG_UPDATE_PLAYER_POSITION = 10001 // 更新播放时间

    /**
     * These are the values of playState. STOP is the initial value. DOWNLOAD means the device
     * session streams into the muxer instead of the player, so onPause and the stream callbacks
     * treat it apart from the other states.
     */
    private val PLAY_STATE_PLAYING = 1 // 正在播放
    private val PLAY_STATE_PAUSE = 2 // 暂停
    private val PLAY_STATE_DOWNLOAD = 3 // 下载状态
    private val PLAY_STATE_STOP = 0 // 停止
    /**
     * Parsed from the "str_message_bean" extra. It stays null if parsing fails, and then
     * isPlaybackVideo returns false.
     */
    private var messageBean: DataMessageList.ListBean? = null
    /***** IntentData.****/
    private var parentDeviceSn = "" // 父设备SN
    private var cameraSn = "" // 当前设备SN
    /**
     * fileDate and fileName are sent together in every presenter request and also build the
     * preview image path.
     */
    private var fileDate = "" // 视频前面拼接路径
    private var fileName = "" // 文件名称
    private var imagePath = "" // 预览图地址
    /**
     * Clip length in seconds. The progress bar multiplies it by 1000 to compare it with the player
     * position in milliseconds, and showPreView formats it as the total time.
     */
    private var fileTotalTime = 0 // 文件播放总时间
    private var alarmTime = "" // 报警时间
    private var deviceName = "" // 相机名称
    private var noticeId = 0 // 消息ID
    /**
     * Zoomable view around the video surface. Both orientation changes reset its scale to 1.
     */
    private var mSurfaceSv: ScaleView? = null
    private var mSurfaceWidth = 0
    /**
     * Portrait height of the playback area, derived from the screen width in initPlayerView.
     * exitFullScreen applies it.
     */
    private var mSurfaceHeight = 0
    private var isFullScreen = false // 是否全屏
    private var downloadFilePath = "" // 视频下载路径
    private var cameraCh = 0 // 相机通道
    /**
     * Index of this file in the caller's list. A delete sends it back, either as a result extra or
     * inside MessageDeletedEvent.
     */
    private var filePositionIndex = -1 //文件在列表中的index
    /**
     * Stays -1 until getDevPlayBackSizeResp stores the size. It is only used to format the
     * download prompt.
     */
    private var fileSize: Long = -1 // 文件大小
    /**
     * Handle returned by nativeMuxerOpen. 0 means the open failed, and no download is started
     * then.
     */
    private var muxerFileId: Long = 0 // mp4文件ID
    /**
     * Set by the download and share taps. It picks the prompt text and decides whether a finished
     * file opens the share chooser.
     */
    private var isClickShare = false // 是否是分享
    private var playState = PLAY_STATE_STOP// 播放的当前状态
    private var updateDialog: VideoDownloadDialog? = null // 下载进度框
    /**
     * Valid only after initView has created the dialog. Before that the !! throws.
     */
    val downloadDialog get() = updateDialog!!
    private var sensorManager: SensorManager? = null // 旋转传感器
    private var orientationListener: OrientationListener? = null // 监听手机旋转
    /**
     * Mobile-data prompt. While it is visible, showPlayStateView keeps the stop-play overlay
     * hidden.
     */
    private var flMobileDataView: View? = null // 流量播放提示框

    // 定时刷新播放时间和进度
    private val playerHandler = object : Handler() {
        // Each tick reads the player position in milliseconds and sets progress to position /
        // (duration × 1000) × 100. For example, 15000 ms into a 60 s clip gives 15000 / 60000 ×
        // 100 = 25. The tick then re-posts itself every 200 ms, so a single sendEmptyMessage keeps
        // the loop running until removeMessages cancels it.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_UPDATE_PLAYER_POSITION) {
                val currentPosition = activity.findViewById<IjkVideoView>(R.id.ijk_video_view).currentPosition
                activity.findViewById<FontTextView>(R.id.tv_nowtime).text = DateUtils.formatDateTimeMillis(currentPosition)
                activity.findViewById<ProgressBar>(R.id.pb_play_back).progress =
                        (currentPosition.toFloat() / (fileTotalTime * 1000) * 100F).toInt()
                sendEmptyMessageDelayed(MSG_UPDATE_PLAYER_POSITION, 200L)
            }
        }
    }

    /**
     * 判断是否是回放视频
     */
    private fun isPlaybackVideo() : Boolean {
        // A noticeId of -1 marks a device playback file rather than an alarm message. It chooses
        // the delete strings, the delete request and how the deletion is reported.
        return messageBean?.noticeId == -1
    }

    /**
     * isSuccessResponse is compared with true because it may be null. Both successful branches
     * close the screen after reporting the deleted index.
     */
    override fun removeMessageResp(response: Response<Any>?) {
        if (response != null && response.isSuccessResponse == true) {
            showToast(1001, getString(if (isPlaybackVideo()) R.string.playback_del_sucs else R.string.msg_edit_delete_one_success))
            if (isPlaybackVideo()) {
                // 回调本地 删除数据源
                var intent = Intent()
                // The caller reads "str_index" from the result to remove the entry from its own
                // list.
                intent.putExtra("str_index", filePositionIndex)
                activity.setResult(Activity.RESULT_OK, intent)
            } else {
                // 如果是消息 需要回调到我们的消息列表 更新数据
                org.greenrobot.eventbus.EventBus.getDefault().post(MessageDeletedEvent(filePositionIndex))
            }
            finish()
        } else {
            // A failed or null response only shows a toast, and the screen stays open.
            var error = context.getString(R.string.common_fail)
            showToast(1003, error)
        }
    }

    /**
     * 收到文件大小 开始下载
     * @param filesize: 文件大小
     */
    override fun getDevPlayBackSizeResp(filesize: Long) {
        // Moves to the UI thread because downLoadFile requests permissions and shows dialogs. The
        // size is stored first so that the prompt can format it.
        activity.runOnUiThread {
            fileSize = filesize
            downLoadFile()
        }
    }

    override fun requestPlayFail() {
        // The session is closed before the UI resets, so the retry tip appears with playState
        // already STOP.
        stopPlayBack()
        activity.runOnUiThread {
            dismissLoading()
            showPreView()
            activity.findViewById<LinearLayout>(R.id.retry_tips_ll).visibility = View.VISIBLE
            activity.findViewById<FontTextView>(R.id.tv_retry_error).text = getString(R.string.local_video_play_error_2)
        }
    }

    /**
     * 显示下载进度框
     */
    override fun resetDownLoadUI(mTotalSize: Long) {
        // Hides the loading view and shows the progress dialog with the total size reported for
        // the download.
        activity.runOnUiThread {
            dismissLoading()
            updateDialog!!.setTotalSize(mTotalSize)
            updateDialog!!.show()
        }
    }

    /**
     * What a value of 100 means depends on playState. While playing, it pushes an empty frame on
     * channel 0 (video) and channel 1 (audio). While downloading, it completes the file. Any other
     * value only moves the dialog progress. In the paused and stopped states progress is ignored.
     */
    override fun updateProcess(process: Int) {
        activity.runOnUiThread {
            if (playState == PLAY_STATE_PLAYING) {
                if (process == 100) {
                    // 送入空数据
                    activity.findViewById<IjkVideoView>(R.id.ijk_video_view).putData(0, byteArrayOf(), 0)
                    activity.findViewById<IjkVideoView>(R.id.ijk_video_view).putData(1, byteArrayOf(), 0)
                }
            } else if (playState == PLAY_STATE_DOWNLOAD) {
                if (process == 100) {
                    // 下载完成
                    downLoadFinish()
                } else {
                    // 更新进度
                    updateDialog!!.setProgress(process)
                }
            }
        }
    }


    /**
     * Any exception during parsing, including missing extras, is swallowed. parentDeviceSn then
     * stays empty, and the guard below finishes the activity.
     */
    override fun initData() {
        try {
            var itemData = activity.intent.extras.getString("str_message_bean")
            filePositionIndex = activity.intent.extras.getInt("str_index")
            messageBean = JsonUtils.fromJson<DataMessageList.ListBean>(itemData, object : TypeToken<DataMessageList.ListBean>() {

            }.type)
            if (null != messageBean) {
                parentDeviceSn = messageBean!!.parentDeviceSn
                cameraSn = messageBean!!.deviceSn
                // Channel number looked up from the camera SN. Every presenter request uses it.
                cameraCh = StationDataManager.getInstance().getCameraChannelBySn(cameraSn)
                fileDate = messageBean!!.extObject.getFileDate()
                fileName = messageBean!!.extObject.getFileName()
                fileTotalTime = messageBean!!.extObject.getDuration()
                deviceName = messageBean!!.deviceName
                noticeId = messageBean!!.noticeId
                // Preview image path: alarm video folder for this station, camera and date, plus
                // "/" + fileName + ".JPG".
                imagePath = PathInfo.getInstance().getAlarmVideoPath(parentDeviceSn, cameraSn, fileDate) + "/" + fileName + ".JPG"
                // 报警时间
                val time = DateUtils.parseTime(messageBean!!.deviceTime, "yyyy-MM-dd HH:mm:ss")
                // deviceTime is parsed as "yyyy-MM-dd HH:mm:ss" and rebuilt as the date followed
                // by a time formatted for this activity.
                alarmTime = DateUtils.formatTimestamp(time, "yyyy-MM-dd") + " " +  DateUtils.formatTimeFromMillis(activity, time)
            }
        } catch (e: Exception) {
        }

        // An empty parent SN means there is no usable message, so setup stops here before any view
        // or sensor is touched.
        if (TextUtils.isEmpty(parentDeviceSn)) {
            finish()
            return
        }
        // 设置TOP标签
        TitleBarUtils.setTitleRes(activity, R.string.local)
        val deviceNameTv = activity.findViewById<FontBoldTextView>(R.id.tv_device_name)
        deviceNameTv.text = deviceName
        // 设置surfaceSv
        mSurfaceSv = activity.findViewById(R.id.sv_play_back_surface)
        // Posted so the scale is reset after the view has been laid out.
        mSurfaceSv?.post {
            mSurfaceSv!!.resetScale()
        }

        // 添加手机旋转的监听
        sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        orientationListener = OrientationListener(object : OrientationListener.OnOrientationChangedListener {
            override fun onOrientationChanged(orientation: Int) {
                setOrientation(orientation)
            }
        })
        // Accelerometer readings go through OrientationListener into setOrientation. The listener
        // is unregistered in onDestroy.
        sensorManager!!.registerListener(orientationListener, sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL)
        // 开始ijk性能分析
        IjkMediaPlayer.native_profileBegin("libijkplayer.so")
        // Looked up here because initView and showPlayStateView read its visibility.
        flMobileDataView = activity.findViewById(R.id.fl_mobile_data)
    }

    /**
     * Every control is routed to onClick. mSurfaceSv must already be set by initData, otherwise
     * the !! throws.
     */
    override fun setListener() {
        activity.findViewById<ImageView>(R.id.img_start_play).setOnClickListener(this)
        activity.findViewById<ImageView>(R.id.iv_ctrl).setOnClickListener(this)
        activity.findViewById<ImageView>(R.id.iv_full_switch).setOnClickListener(this)
        activity.findViewById<ImageView>(R.id.playback_full_exit_rl).setOnClickListener(this)
        activity.findViewById<LinearLayout>(R.id.ll_download).setOnClickListener(this)
        activity.findViewById<LinearLayout>(R.id.ll_share).setOnClickListener(this)
        activity.findViewById<LinearLayout>(R.id.ll_del).setOnClickListener(this)
        activity.findViewById<View>(R.id.mobile_play_video).setOnClickListener(this)
        activity.findViewById<LinearLayout>(R.id.retry_ll).setOnClickListener(this)
        // Taps on the video area arrive in OnMonitorClick.
        mSurfaceSv!!.setScaleListener(this)
        mSurfaceSv!!.setIsCanTouch(true)
    }

    /**
     * initBaseStation runs first because mBaseStation is passed to every presenter request made
     * later.
     */
    override fun initView() {
        initBaseStation(context, parentDeviceSn)
        initPlayerView()

        // 初始化对话框
        updateDialog = VideoDownloadDialog(context, this)
        updateDialog?.setCanceledOnTouchOutside(false)
        updateDialog?.setCancelable(false)
        showPreView()
        activity.findViewById<FontTextView>(R.id.tv_alarm_time).text = alarmTime
        // 判断是否是可以显示 流量播放界面
        if (!BaseApplication.getInstance().getSharedPreference().getBoolean("share_str_mobile_data")
                && NetworkUtils.isMobileNetwork(activity)) {
            flMobileDataView?.visibility = View.VISIBLE
            activity.findViewById<FrameLayout>(R.id.fl_stop_play).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.rl_playctldevice).visibility = View.GONE
        } else {
            clickStartPlay()
        }
    }

    /**
     * 开始播放
     */
    private fun clickStartPlay() {
        // From STOP or DOWNLOAD a new session starts from the beginning with type 0. PLAYING
        // pauses both the view and the decoder, and PAUSE resumes both. Download, share and delete
        // stay disabled until showLoadingLive(false) enables them again.
        if (playState == PLAY_STATE_STOP || playState == PLAY_STATE_DOWNLOAD) {
            setDownloadEnable(false)
            playState = PLAY_STATE_PLAYING
            showLoadingLive(true)
            // The player view is initialised before the session is requested, so frames that
            // arrive through updateVideoStream find it ready.
            startPlay()
            startPlayBack(0)
        } else if (playState == PLAY_STATE_PLAYING) {
            playState = PLAY_STATE_PAUSE
            activity.findViewById<IjkVideoView>(R.id.ijk_video_view).pause()
            // Hiding the loading view also enables the download, share and delete buttons again
            // while paused.
            showLoadingLive(false)
            StationDataManager.getInstance().pauseDecodeAV()
        } else if (playState == PLAY_STATE_PAUSE) {
            playState = PLAY_STATE_PLAYING
            activity.findViewById<IjkVideoView>(R.id.ijk_video_view).start()
            StationDataManager.getInstance().resumeDecVideo()
        }
        showPlayStateView()
    }

    /**
     * 点击事件
     * @param v: View
     * @return Unit
     */
    override fun onClick(v: View?) {
        // v!! throws if the click source is null.
        when(v!!.id) {
            R.id.img_start_play, R.id.iv_ctrl -> {
                // 开始播放、暂停播放
                clickStartPlay()
            }
            R.id.iv_full_switch -> {
                // 全屏转换
                fullScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, false)
            }
            R.id.playback_full_exit_rl -> {
                // 退出全屏
                exitFullScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false)
            }
            R.id.ll_download -> {
                // 先暂停播放
                if (playState == PLAY_STATE_PLAYING) {
                    playState = PLAY_STATE_PAUSE
                    showLoadingLive(false)
                    activity.findViewById<IjkVideoView>(R.id.ijk_video_view).pause()
                    StationDataManager.getInstance().pauseDecodeAV()
                    showPlayStateView()
                }
                stopPlayBack()
                isClickShare = false
                getFileSize()
            }
            R.id.updatebtncancel_tv -> {
                // 取消下载
                updateDialog!!.dismiss()
                // The session is closed before the muxer. The muxer is closed with 1 here and with
                // 0 in downLoadFinish.
                stopDownLoad()
                IjkMediaPlayer.nativeMuxerClose(muxerFileId, 1)
            }

            R.id.ll_share -> {
                StatisticsUtils.getInstance().reportEvent("Local_Video", "ShareSuccess")
                // Same pause-then-close sequence as download. Only isClickShare differs, and it
                // later opens the share chooser.
                if (playState == PLAY_STATE_PLAYING) {
                    playState = PLAY_STATE_PAUSE
                    showLoadingLive(false)
                    activity.findViewById<IjkVideoView>(R.id.ijk_video_view).pause()
                    StationDataManager.getInstance().pauseDecodeAV()
                    showPlayStateView()
                }
                stopPlayBack()
                isClickShare = true
                getFileSize()
            }

            R.id.ll_del -> {
                // The wording depends on isPlaybackVideo. The cancel button does nothing, and only
                // the right button sends a request.
                val title = getString(if (isPlaybackVideo()) R.string.playback_del_msg else R.string.msg_edit_delete_one_content)
                val dlgLeft = context.resources.getString(R.string.common_cancel)
                val dlgRight = context.resources.getString(R.string.common_delete)
                val color = context.resources.getColor(R.color.common_FE5656)
                createDialog(title, "", dlgLeft, dlgRight, color)
                        .setLeftButtonListener(object : CommonDialog.DialogOnClickListener {
                            override fun onClickListener(which: Int, dialog: BaseCommonDialog?) {
                            }
                        })
                        .setRightButtonListener(object : CommonDialog.DialogOnClickListener {
                            override fun onClickListener(which: Int, dialog: BaseCommonDialog?) {
                                StatisticsUtils.getInstance().reportEvent("Local_Video", mapOf("Delete" to cameraSn))
                                // A playback file is deleted on the device by SN, channel, date
                                // and name. A message is removed by its noticeId. Either result
                                // comes back in removeMessageResp.
                                if (isPlaybackVideo()) {
                                    (getPresenter() as IMessagePlayPresenter).deleteDevFile(mBaseStation, cameraSn, cameraCh, fileDate, fileName)
                                } else {
                                    (getPresenter() as IMessagePlayPresenter).removeMessage(noticeId)
                                }
                            }
                        }).show()
            }
            R.id.mobile_play_video -> {
                flMobileDataView?.visibility = View.GONE
                // The checkbox state becomes the stored opt-in, so a checked box skips the prompt
                // on later launches.
                BaseApplication.getInstance().getSharedPreference().putBoolean(
                        "share_str_mobile_data",
                        activity.findViewById<CheckBox>(R.id.traffic_checkbox).isChecked)
                clickStartPlay()
            }
            R.id.retry_ll -> {
                // Hides the error tip and runs the start logic again. playState is already STOP
                // after the failure paths, so a new session starts.
                activity.findViewById<LinearLayout>(R.id.retry_tips_ll).visibility = View.GONE
                clickStartPlay()
            }
        }
    }

    /**
     * A running download keeps streaming into the muxer. Any other state closes the session and
     * shows the preview. The error listener and the heartbeat checks call this method too.
     */
    override fun onPause() {
        super.onPause()
        if (playState != PLAY_STATE_DOWNLOAD) {
            stopPlayBack()
            showLoadingLive(false)
            showPreView()
        }
    }

    /**
     * Ends the refresh loop, the sensor listener, the player view and the native profile begun in
     * initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        playerHandler.removeMessages(MSG_UPDATE_PLAYER_POSITION)
        orientationListener?.let { sensorManager?.unregisterListener(it) }
        activity.findViewById<IjkVideoView>(R.id.ijk_video_view).release(true)
        IjkMediaPlayer.native_profileEnd()
    }

    /**
     * 初始化播放区域的宽高
     */
    private fun initPlayerView() {
        // Height = width × video height / video width. For example, a 1080 px width with a
        // 1920×1080 config gives 1080 × 0.5625 = 607.
        mSurfaceWidth = ScreenUtils.getScreenWidth(context)
        // 获得图片宽高比例
        mSurfaceHeight = (mSurfaceWidth * (AppConfig.getVideoHeight().toFloat() / AppConfig.getVideoWidth().toFloat())).toInt()
        // Applies the portrait layout at start without checking the auto-rotate setting.
        exitFullScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false)
    }

    /**
     * Called from sensor readings with isAuto true, so it does nothing when system auto-rotate is
     * off. Reverse portrait is mapped to plain portrait, while reverse landscape is kept as it is.
     */
    private fun setOrientation(orientation: Int) {
        when (orientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                Logger.debug("setRequestedOrientation SCREEN_ORIENTATION_LANDSCAPE", LogTags.levelPlain)
                fullScreen(orientation, true)
            }
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                Logger.debug("setRequestedOrientation SCREEN_ORIENTATION_PORTRAIT", LogTags.levelPlain)
                exitFullScreen(orientation, true)
            }
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {
                Logger.debug("setRequestedOrientation SCREEN_ORIENTATION_REVERSE_LANDSCAPE", LogTags.levelPlain)
                fullScreen(orientation, true)
            }
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> {
                Logger.debug("setRequestedOrientation SCREEN_ORIENTATION_REVERSE_PORTRAIT", LogTags.levelPlain)
                exitFullScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, true)
            }
        }
    }

    /**
     * 退出全屏
     */
    private fun exitFullScreen(orientation: Int, isAuto: Boolean) {
        try {
            // Only sensor-driven calls check auto-rotate. Button and back-key calls always switch.
            if (isAuto) {
                // 判断系统是否打开屏幕旋转的开关
                val result = RotateUtils.isAutoRotate(context)
                if (!result) {
                    return
                }
            }
            // Set before the UI runnable, so onKeyBack and showPlayBar see the new mode at once.
            isFullScreen = false
            runOnUiThread(Runnable {
                // The orientation is only requested when it differs from the current one.
                if (activity.requestedOrientation != orientation) {
                    activity.requestedOrientation = orientation
                }
                TitleBarUtils.setStatusBarVisibility(activity, View.VISIBLE)
                val layout = activity.findViewById<FrameLayout>(R.id.fl_playback_surface_fl)
                // Fixed height from initPlayerView, full width.
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mSurfaceHeight)
                layout!!.layoutParams = params
                val lp = (layout.layoutParams as FrameLayout.LayoutParams)
                lp.topMargin = 0
                layout.layoutParams = lp
                WindowUtils.setFullScreen(activity, false)
                activity.findViewById<ImageView>(R.id.iv_full_switch).visibility = View.VISIBLE
                activity.findViewById<ImageView>(R.id.playback_full_exit_rl).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_bottomcontent).visibility = View.VISIBLE
                // Any pinch zoom is reset so the video fits the new frame.
                mSurfaceSv?.setScale(1F)
            })
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }


    /**
     * 开始设置横屏
     */
    private fun fullScreen(orientation: Int, isAuto: Boolean) {
        try {
            if (isAuto) {
                // 判断系统是否打开屏幕旋转的开关
                val result = RotateUtils.isAutoRotate(context)
                // When auto-rotate is off, the sensor cannot force landscape.
                if (!result) {
                    return
                }
            }
            isFullScreen = true
            runOnUiThread(Runnable {
                if (activity.requestedOrientation != orientation) {
                    activity.requestedOrientation = orientation
                }
                TitleBarUtils.setStatusBarVisibility(activity, View.GONE)
                val layout = activity.findViewById<FrameLayout>(R.id.fl_playback_surface_fl)
                // Fills the whole window, and the centre gravity below keeps the video in the
                // middle.
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                layout!!.layoutParams = params
                val lp = (layout.layoutParams as FrameLayout.LayoutParams)
                lp.topMargin = 0
                lp.gravity = Gravity.CENTER
                layout.layoutParams = lp
                WindowUtils.setFullScreen(activity, true)
                activity.findViewById<ImageView>(R.id.iv_full_switch).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.playback_full_exit_rl).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.ll_bottomcontent).visibility = View.GONE
                mSurfaceSv?.setScale(1F)
            })
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     *  点击播放区域 切换控制栏显示
     *  @return Unit
     */
    override fun OnMonitorClick() {
        // Toggles the control bar against its current visibility. In full screen the exit button
        // follows it.
        val ctrllayout = activity.findViewById<LinearLayout>(R.id.rl_playctldevice)
        showPlayBar(ctrllayout.visibility != View.VISIBLE)
    }

    override fun OnZoom(Scale: Float) {

    }

    /**
     * 显示加载中
     * @param isShow: 是否显示加载中
     * @return Unit
     */
    private fun showLoadingLive(isShow: Boolean) {
        Logger.debug("showLoadingLive isShow:$isShow", LogTags.levelPlain)
        // Runs on the UI thread because the player info callbacks and the presenter paths also
        // call it. Hiding also enables the download, share and delete buttons again.
        activity.runOnUiThread {
            LoadingAnimUtils.setRotating(context, activity.findViewById<ImageView>(R.id.playback_loading), isShow)
            if (isShow) {
                activity.findViewById<FrameLayout>(R.id.fl_playback_connecting).visibility = View.VISIBLE
            } else {
                activity.findViewById<FrameLayout>(R.id.fl_playback_connecting).visibility = View.GONE
                setDownloadEnable(true)
            }
        }
    }

    /**
     * Unlike showPreView, this only toggles the preview image. It is called when the first video
     * frame renders.
     */
    private fun showPreview(isShow: Boolean) {
        activity.runOnUiThread { activity.findViewById<ImageView>(R.id.playback_preview_img).visibility = if (isShow) View.VISIBLE else View.GONE }
    }
    /**
     * 视频下载完成
     * @param videoPath: 文件路径
     * @param showToast: 分享时是否提示保存成功
     */
    private fun showSaveMp4Success(videoPath: String, showToast: Boolean) {
        // Closes the dialog, scans the file into the media store on a pool thread, then either
        // opens the share chooser or shows the saved toast. showToast only matters on the share
        // path: the save path always shows the toast.
        try {
            dismissLoading()
            updateDialog!!.cancel()
            ThreadPoolManager.getInstance().execute(Runnable {
                MediaScanUtils.scanFile(videoPath)
            })
            if (isClickShare) {
                val share = Intent(Intent.ACTION_SEND)
                share.type = "video/*"
                // 添加数据并且完善Android 7.0自解决
                val f = File(videoPath)
                // From Android 7.0 a file URI cannot be shared, so a FileProvider URI under
                // packageName + ".fileProvider" is sent with read permission. Older versions use
                // the plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //provider authorities
                    val contentUri = FileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", f)
                    share.putExtra(Intent.EXTRA_STREAM, contentUri)
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) //添加这一句表示对目标应用临时授权该Uri所代表的文件
                } else {
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f))
                }
                activity.startActivity(Intent.createChooser(share, ""))
                if (showToast) {
                    showToast(1001, getString(R.string.playback_download_save_album_sucs))
                }
            } else {
                showToast(1001, getString(R.string.playback_download_save_album_sucs))
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun stopDownLoad() {
        // Cancelling a download closes the session the same way playback does.
        stopPlayBack()
    }

    /**
     *  开始播放 请求一个新的会话
     */
    private fun startPlayBack(type: Int) {
        // Type 0 comes from clickStartPlay and type 1 from the download flow. The play button is
        // refreshed before the request goes out.
        showPlayStateView()
        (getPresenter() as IMessagePlayPresenter).requestDevPlayBack(mBaseStation, fileDate, cameraCh, fileName, type)
    }

    private fun stopPlayBack() {
        // The STOP guard makes repeated calls harmless: the refresh loop, the decoder and the
        // session control request are each stopped once per session.
        if (playState != PLAY_STATE_STOP) {
            playState = PLAY_STATE_STOP
            playerHandler.removeMessages(MSG_UPDATE_PLAYER_POSITION)
            StationDataManager.getInstance().stopDecodeAV()
            // 关闭回放会话
            (getPresenter() as IMessagePlayPresenter).requestDevPlayBackControl(mBaseStation, cameraCh, 2)
        }
    }

    /**
     * 开始下载文件
     */
    private fun downLoadFile() {
        // 判断当前系统是否获得读取数据权限
        val listPer = ArrayList<String>()
        // Both storage permissions are requested. Only a resultState of 0 continues, and any other
        // result leaves the screen as it is.
        listPer.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        listPer.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        (activity as MBaseNormalActivity).requestPermissions(listPer.toTypedArray(), object : BasePermissionActivity.PermissionCallbackAdapter() {
            override fun onFinished(requestCode: Int, resultState: Int) {
                super.onFinished(requestCode, resultState)
                if (resultState == 0) {
                    val path = getDownLoadPath()
                    // If a file with this name was saved before, it is reused and no download
                    // starts.
                    if (File(path).exists()) {
                        // 保存到相册
                        showSaveMp4Success(path, false)
                        return
                    }
                    // The prompt text depends on whether the user tapped share or download, and
                    // includes the formatted fileSize.
                    var processMsg: String
                    if (!isClickShare) {
                        processMsg = context.resources.getString(R.string.playback_download_msg)
                        processMsg = String.format(processMsg, StorageUtils.formatSize(fileSize))
                    } else {
                        processMsg = context.resources.getString(R.string.playback_share_msg)
                        processMsg = String.format(processMsg, StorageUtils.formatSize(fileSize))
                    }
                    val dlgLeft = context.resources.getString(R.string.common_cancel)
                    val dlgRight = context.resources.getString(R.string.playback_btn_download_save)
                    val color = context.resources.getColor(R.color.color_main)
                    // The save label goes in the third slot and cancel in the fourth, so the left
                    // listener below is the one that starts the download and the right one does
                    // nothing.
                    createDialog(processMsg, "", dlgRight, dlgLeft, color)
                            .setRightButtonListener(object : CommonDialog.DialogOnClickListener {
                                override fun onClickListener(which: Int, dialog: BaseCommonDialog?) {
                                }
                            })
                            .setLeftButtonListener(object : CommonDialog.DialogOnClickListener {
                                override fun onClickListener(which: Int, dialog: BaseCommonDialog?) {
                                    // The muxer writes through a fixed temp file, tmp.MP4 in the
                                    // temp dir.
                                    val tmpPath = PathInfo.getInstance().getTempDir() + "/tmp.MP4"
                                    downloadFilePath = path
                                    muxerFileId = IjkMediaPlayer.nativeMuxerOpen(path, tmpPath)
                                    if (muxerFileId == 0L) {
                                        showToast(1003, getString(R.string.playback_download_fail))
                                    } else if (StationDataManager.getInstance().isStationOnLine(mBaseStation.stationDeviceCode)) {
                                        // playState becomes DOWNLOAD before the session is
                                        // requested, so the first stream callbacks already go to
                                        // the muxer. If the station is offline, nothing happens.
                                        playState = PLAY_STATE_DOWNLOAD
                                        startPlayBack(1)
                                    }
                                }
                            }).show()
                }
            }
        })

    }

    /**
     * For example, a videoDir of /x and a fileName of abc give /x/abc.MP4. The same clip always
     * maps to the same file, which the exists check relies on.
     */
    private fun getDownLoadPath(): String {
        val parentPath: String = PathInfo.getInstance().getVideoDir()
        return "$parentPath/$fileName.MP4"
    }

    /**
     * Resets the time to "00:00", the progress to 0 and the total time, then reloads the preview
     * image. Errors are swallowed. requestPlayFail calls it on the UI thread.
     */
    private fun showPreView() {
        try {
            activity.findViewById<ImageView>(R.id.playback_preview_img).visibility = View.VISIBLE
            activity.findViewById<FrameLayout>(R.id.fl_playback_connecting).visibility = View.GONE
            activity.findViewById<FontTextView>(R.id.tv_nowtime).text = "00:00"
            activity.findViewById<ProgressBar>(R.id.pb_play_back).progress = 0
            activity.findViewById<FontTextView>(R.id.tv_total_time).text = DateUtils.formatMinutesSeconds(fileTotalTime)
            showPlayStateView()
            ImageLoader.loadImage(context, imagePath, activity.findViewById<ImageView>(R.id.playback_preview_img))
        } catch (e: Exception) {
        }
    }

    private fun showPlayStateView() {
        // 根据当前的状态 修改播放按钮
        if (playState == PLAY_STATE_PLAYING) {
            activity.findViewById<ImageView>(R.id.iv_ctrl).setImageResource(R.drawable.btn_suspended_3_nor)
            activity.findViewById<FrameLayout>(R.id.fl_stop_play).visibility = View.GONE
        } else {
            activity.findViewById<ImageView>(R.id.iv_ctrl).setImageResource(R.drawable.btn_play_3_nor)
            // The overlay is hidden while the mobile-data prompt is visible, so the two do not
            // stack.
            activity.findViewById<FrameLayout>(R.id.fl_stop_play).visibility =
                    if (flMobileDataView == null || flMobileDataView?.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    private fun showPlayBar(isShow: Boolean) {
        if (isShow) {
            activity.findViewById<LinearLayout>(R.id.rl_playctldevice).visibility = View.VISIBLE
            // 全屏时 显示退出按钮
            if (isFullScreen) activity.findViewById<ImageView>(R.id.playback_full_exit_rl).visibility = View.VISIBLE
        } else {
            activity.findViewById<LinearLayout>(R.id.rl_playctldevice).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.playback_full_exit_rl).visibility = View.GONE
        }
    }

    /**
     * 检测station状态和手机剩余空间 并请求文件大小
     */
    private fun getFileSize() {
        // Checks that the station is online and that free space is above the AppConfig threshold,
        // then asks for the size. The answer arrives in getDevPlayBackSizeResp.
        val manager = StationDataManager.getInstance()
        // 判断station的网络状态
        if (!manager.isStationOnLine(mBaseStation.stationDeviceCode)) {
            showToast(1003, getString(R.string.playback_station_offline))
            return
        }

        // 如果当前可用剩余容量不足，则提示不可下载
        if (StorageUtils.getFreeSize() < AppConfig.getMobileFreeSize()) {
            val msg = context.resources.getString(R.string.media_phone_storage_not_enough)
            showToast(1003, msg)
            return
        }

        // 检测下载视频的大小
        (getPresenter() as IMessagePlayPresenter).getDevPlayBackSize(mBaseStation, cameraCh, fileDate, fileName)
    }

    /**
     * 播放结束 重置回放
     */
    private fun playFinish() {
        // Called when the player completes. Unlike stopPlayBack, it sends no session control
        // request.
        playerHandler.removeMessages(MSG_UPDATE_PLAYER_POSITION)
        StationDataManager.getInstance().stopDecodeAV()
        playState = PLAY_STATE_STOP
        showPreView()
    }

    private fun downLoadFinish() {
        dismissLoading()
        // 关闭当前会话
        StationDataManager.getInstance().stopDecodeAV()
        playState = PLAY_STATE_STOP
        Logger.debug("downloading fnish", LogTags.levelPlain)
        // The muxer is closed before saving or sharing, so the scanned or shared file is complete.
        IjkMediaPlayer.nativeMuxerClose(muxerFileId, 0)
        showSaveMp4Success(downloadFilePath, true)
        StatisticsUtils.getInstance().reportEvent("Local_Video", "DownloadSuccess")
    }


    override fun onKeyBack(): Boolean {
        // In full screen, back returns to portrait and the back event is consumed.
        if (isFullScreen) {
            exitFullScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false)
            return true
        }
        return super.onKeyBack()
    }

    override fun updateHeartBeat(dataCameraList: DataCameraList) {
        super.updateHeartBeat(dataCameraList)
        // If either check fails, playback stops and the same retry tip is shown. The first check
        // returns early, so the second check only runs when the first passes.
        if (!StationDataManager.getInstance().checkVersionChange(parentDeviceSn, cameraSn)) {
            onPause()
            activity.findViewById<LinearLayout>(R.id.retry_tips_ll).visibility = View.VISIBLE
            activity.findViewById<FontTextView>(R.id.tv_retry_error).text = getString(R.string.local_video_play_error_2)
            return
        }
        if (StationDataManager.getInstance().isJustNowUpdateCompleted(parentDeviceSn, cameraSn)) { // 检测是否刚完成固件升级
            onPause()
            activity.findViewById<LinearLayout>(R.id.retry_tips_ll).visibility = View.VISIBLE
            activity.findViewById<FontTextView>(R.id.tv_retry_error).text = getString(R.string.local_video_play_error_2)
        }
    }

    /**
     * 初始化 IJKVideoView 并开始播放
     */
    private fun startPlay() {
        val playerView = activity.findViewById<IjkVideoView>(R.id.ijk_video_view)
        // No path is set. Frames reach the view through putData from updateVideoStream and
        // updateAudioStream.
        playerView.initPlayer()
        playerView.initRender()
        playerView.setAspectRatio(3)
        playerView.setOnInfoListener(object : IMediaPlayer.OnInfoListener {
            override fun onInfo(mediaPlayer: IMediaPlayer?, what: Int, extra: Int): Boolean {
                Logger.debug("ijk playerinfo:$what", LogTags.levelDebug)
                when (what) {
                    IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        showLoadingLive(false)
                        showPreview(false)
                    }

                    // The spinner is shown for buffering only while playing, so buffering reported
                    // during a pause is ignored.
                    IMediaPlayer.MEDIA_INFO_BUFFERING_START -> if (playState == PLAY_STATE_PLAYING) showLoadingLive(true)
                    IMediaPlayer.MEDIA_INFO_BUFFERING_END -> showLoadingLive(false)
                    else -> {}
                }
                // Returning false leaves the info event open to other handling.
                return false
            }
        })
        playerView.setOnErrorListener(object : IMediaPlayer.OnErrorListener {
            override fun onError(mediaPlayer: IMediaPlayer?, what: Int, extra: Int): Boolean {
                Logger.debug("ijk playeerror:$what", LogTags.levelDebug)
                // onPause closes the session unless a download runs. Returning true marks the
                // error as handled.
                onPause()
                activity.findViewById<LinearLayout>(R.id.retry_tips_ll).visibility = View.VISIBLE
                activity.findViewById<FontTextView>(R.id.tv_retry_error).text = getString(R.string.local_video_play_error_2)
                return true
            }
        })
        playerView.setOnPreparedListener { }
        playerView.setOnCompletionListener(object : IMediaPlayer.OnCompletionListener {
            override fun onCompletion(mediaPlayer: IMediaPlayer?) {
                Logger.debug("ijk setOnCompletionListener", LogTags.levelDebug)
                playFinish()
            }
        })
        playerView.setVideoPath(null)
        playerView.start()
        // Cancelled first, so only one refresh chain runs even when playback restarts.
        playerHandler.removeMessages(MSG_UPDATE_PLAYER_POSITION)
        playerHandler.sendEmptyMessage(MSG_UPDATE_PLAYER_POSITION)
    }

    override fun updateVideoStream(avData: AVData?, timestamp: Long) {
        // Channel 0 carries video to both targets and channel 1 carries audio. While downloading,
        // nothing reaches the player view.
        if (playState == PLAY_STATE_DOWNLOAD) {
            IjkMediaPlayer.nativeMuxerDeliverData(muxerFileId, 0, avData?.data, timestamp)
        } else {
            activity.findViewById<IjkVideoView>(R.id.ijk_video_view).putData(0, avData?.data, timestamp)
        }
    }

    override fun updateAudioStream(data: ByteArray?, timestamp: Long) {
        // Audio follows the same routing as video, so the saved MP4 keeps its sound track.
        if (playState == PLAY_STATE_DOWNLOAD) {
            // 需要保存音频信息
            IjkMediaPlayer.nativeMuxerDeliverData(muxerFileId, 1, data, timestamp)
        } else {
            activity.findViewById<IjkVideoView>(R.id.ijk_video_view).putData(1, data, timestamp)
        }
    }

    override fun updatePlayNowTime(decodeTime: String) {

    }

    private fun setDownloadEnable(enable: Boolean) {
        // Download, share and delete are enabled or disabled together. Disabled buttons are dimmed
        // to half alpha.
        activity.findViewById<LinearLayout>(R.id.ll_download).isEnabled = enable
        activity.findViewById<LinearLayout>(R.id.ll_download).alpha = if (enable) 1F else 0.5F
        activity.findViewById<LinearLayout>(R.id.ll_share).isEnabled = enable
        activity.findViewById<LinearLayout>(R.id.ll_share).alpha = if (enable) 1F else 0.5F
        activity.findViewById<LinearLayout>(R.id.ll_del).isEnabled = enable
        activity.findViewById<LinearLayout>(R.id.ll_del).alpha = if (enable) 1F else 0.5F
    }

}
