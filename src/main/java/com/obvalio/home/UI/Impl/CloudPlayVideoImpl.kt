/*
 * Plays one cloud-stored recording in an ijkplayer video view and lets the user download it to
 * local storage or delete it. The MBaseImpl hooks initData, setListener and initView read the
 * intent extras, wire the clicks, and then either start playback or show a mobile-data prompt.
 * Playback moves through a three-value playState (stop, playing, paused). clickStartPlay, the
 * player listeners, onPause and playCompletion all read and write that state. Play and download
 * URLs are requested from the presenter and come back through onVideoPlayUrlResp and
 * onDownloadUrlResp, while a self-rescheduling handler message refreshes the progress views and
 * accelerometer orientation events switch between the portrait and full-screen layouts.
 */
package com.obvalio.home.UI.Impl

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.commongroup.Utils.Monitor.MonitorClickListener
import com.obvalio.commongroup.Utils.Monitor.ScaleView
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.helper.DateUtils
import com.obvalio.commongroup.Utils.helper.StorageUtils
import com.obvalio.commongroup.Utils.Utils.MediaScanUtils
import com.obvalio.commongroup.Utils.Utils.NetworkUtils
import com.obvalio.commongroup.Utils.Utils.OrientationListener
import com.obvalio.commongroup.Utils.Utils.RotateUtils
import com.obvalio.commongroup.Utils.Utils.ScreenUtils
import com.obvalio.commongroup.Utils.Utils.WindowUtils
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.thread.ThreadPoolManager
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.home.UI.callback.ICloudPlayVideoImpl
import com.obvalio.home.presenter.iface.ICloudPlayVideoPresenter
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeVideoInfo
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeVideoPlayUrlBean
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.BasePermissionActivity
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.FileDownload
import com.obvalio.provider.MBase.Utils.CoverImageLoader
import com.obvalio.provider.MBase.Utils.StoragePathManager as PathInfo
import com.obvalio.provider.MBase.Utils.Dialog.DownloadProgressDialog as VideoDownloadDialog
import com.obvalio.provider.MBase.Utils.Views.LoadingAnimHelper
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.AppConfig
import com.calnobex.ijkplayer.media.IjkVideoView
import java.io.File
import java.util.ArrayList
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * Serves as the MonitorClickListener for the ScaleView, which reports taps and zooms, and as the
 * ICloudPlayVideoImpl view that the presenter answers into.
 */
class CloudPlayVideoImpl (
    activity: Activity,
    context: Context,
    isInit: Boolean
) :
    MBaseImpl(
        activity,
        context,
        isInit
    ), MonitorClickListener, ICloudPlayVideoImpl {
    /**
     * Zoomable view around the video; fullScreen and exitFullScreen set its scale back to 1.0 on
     * each layout switch.
     */
    private var surface_Sv: ScaleView? = null
    private var surfaceWidth = 0
    /**
     * Portrait height of the video container, computed once in initPlayerView from the screen
     * width and the configured video aspect ratio.
     */
    private var sufaceHeight = 0
    /**
     * Set before the layout runnable runs, so onKeyBack and showPlayBar see the new mode at once.
     */
    private var isFullScreen = false
    private var mOrientationListener: OrientationListener? = null
    private var mSensorManager: SensorManager? = null
    private var mVideoInfo: DataStoregeVideoInfo? = null
    private var mVideoDownloadDialog: VideoDownloadDialog? = null
    /**
     * Cached signed play URL. While it is null, a click in the stop state asks the presenter for a
     * URL; once set, later plays reuse it without another request.
     */
    private var mCurVideoPlayUrl: String? = null
    private var PLAY_STATE_STOP = 0
    private val PLAY_STATE_PLAYING = 1
    private val PLAY_STATE_PAUSE = 2
    private val MSG_UPDATE_PLAYER_POSITION = 10001
    /**
     * Starts at stop. It becomes playing on a play click or URL success, paused on pause or
     * onPause, and stop on completion, player error, URL failure, or a click made while the view
     * is not actually playing.
     */
    private var playState = PLAY_STATE_STOP
    /**
     * List position of this video from the extras; it is sent back to the caller after a
     * successful delete. It stays -1 until initData reads it.
     */
    private var mFilePositionIndex = -1
    /**
     * The current download, if any. A new download stops the previous one before replacing it, and
     * onDestroy stops it too.
     */
    private var mFileDownload: FileDownload? = null
    /**
     * Prompt shown instead of autoplay on a mobile network; showPlayStateView hides the stop
     * overlay while this prompt is visible.
     */
    private var mFlMobileDataView: View? = null

    override fun initData() {
        // The video bean and index come from the launching intent under these extra keys.
        mVideoInfo = activity.intent.extras.getParcelable("str_cloud_video_bean")
        mFilePositionIndex = activity.intent.extras.getInt("str_index")
        // Without a video bean nothing on the screen can be built, so the activity finishes here,
        // before the sensor listener is registered.
        if (mVideoInfo == null) {
            activity.finish()
            return
        }
        TitleBarHelper.setTitle(activity, getString(R.string.cloud))
        (activity.findViewById<View>(R.id.tv_device_name) as FontBoldTextView).text =
            activity.intent.extras.getString("str_camera_name")
        surface_Sv = activity.findViewById(R.id.sv_play_back_surface)
        // Posting delays resetScale until the view has been laid out and has a real size.
        surface_Sv?.post { surface_Sv!!.resetScale() }
        mSensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        mOrientationListener = OrientationListener(object :
            OrientationListener.OnOrientationChangedListener {
            override fun onOrientationChanged(orientation: Int) {
                setOrientation(orientation)
            }
        })
        // Accelerometer events reach setOrientation through the listener; onDestroy unregisters
        // it, so the two must stay paired.
        mSensorManager!!.registerListener(
            mOrientationListener,
            mSensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_NORMAL
        )
        // Paired with native_profileEnd in onDestroy.
        IjkMediaPlayer.native_profileBegin("libijkplayer.so")
        mFlMobileDataView = activity.findViewById(R.id.fl_mobile_data)
    }

    /**
     * Every registered view routes to onClick. updatebtncancel_tv is not registered here; the
     * download dialog is given this object when initView builds it.
     */
    override fun setListener() {
        (activity.findViewById<View>(R.id.img_start_play) as ImageView).setOnClickListener(this)
        (activity.findViewById<View>(R.id.iv_ctrl) as ImageView).setOnClickListener(this)
        (activity.findViewById<View>(R.id.iv_full_switch) as ImageView).setOnClickListener(this)
        (activity.findViewById<View>(R.id.playback_full_exit_rl) as ImageView).setOnClickListener(
            this
        )
        (activity.findViewById<View>(R.id.ll_download) as LinearLayout).setOnClickListener(this)
        (activity.findViewById<View>(R.id.ll_del) as LinearLayout).setOnClickListener(this)
        (activity.findViewById<View>(R.id.mobile_play_video)).setOnClickListener(this)
        (activity.findViewById<View>(R.id.retry_ll) as LinearLayout).setOnClickListener(this)
        // Taps on the video arrive in OnMonitorClick, and zooms arrive in OnZoom.
        surface_Sv!!.setScaleListener(this)
        surface_Sv!!.setIsCanTouch(true)
    }

    override fun initView() {
        // 计算Surface view大小
        initPlayerView()
        // The dialog cannot be dismissed by touch or back, so only the cancel branch in onClick or
        // the download callbacks close it.
        mVideoDownloadDialog = VideoDownloadDialog(context, this)
        mVideoDownloadDialog?.setCanceledOnTouchOutside(false)
        mVideoDownloadDialog?.setCancelable(false)
        // showPreView dereferences mVideoInfo, so initData must have run and found a bean before
        // initView.
        showPreView()

        var startTime = mVideoInfo?.mediaRecordStartTime ?: ""
        // Keeps only the text before the first colon; for example, "08:15" becomes "08". If there
        // is no colon, or the colon is at index 0, the text is left whole.
        if (startTime.indexOf(":") > 0) {
            startTime = startTime.substring(0, startTime.indexOf(":"))
        }
        val tvAlarmTime = activity.findViewById<FontTextView>(R.id.tv_alarm_time)
        tvAlarmTime.text = startTime
        // On a mobile network, autoplay happens only if the user saved the mobile-data preference
        // as true. Otherwise the prompt replaces the stop overlay and the control bar until
        // mobile_play_video is clicked.
        if (!(BaseApplication.getInstance().sharedPreference.getBoolean("share_str_mobile_data")) && NetworkUtils.isMobileNetwork(
                activity
            )
        ) {
            mFlMobileDataView?.visibility = View.VISIBLE
            val flStopPlay = activity.findViewById<FrameLayout>(R.id.fl_stop_play)
            flStopPlay.visibility = View.GONE
            val rlPlayCtlDevice = activity.findViewById<LinearLayout>(R.id.rl_playctldevice)
            rlPlayCtlDevice.visibility = View.GONE
        } else {
            clickStartPlay()
        }
    }

    /**
     * Toggles playback according to playState. Playing pauses or stops, stop starts (fetching a
     * URL first if none is cached), and paused resumes. Each branch updates the controls and the
     * progress ticks to match.
     */
    private fun clickStartPlay() {
        if (playState == PLAY_STATE_PLAYING) {
            // The state can be playing while the view is not, for example while the URL is still
            // being fetched or the player is preparing. In that case playback is stopped rather
            // than paused, so the next click starts over from stop.
            if (activity.findViewById<IjkVideoView>(R.id.ijk_video_view).isPlaying()) {
                playState = PLAY_STATE_PAUSE
                activity.findViewById<IjkVideoView>(R.id.ijk_video_view).pause()
            } else {
                playState = PLAY_STATE_STOP
                activity.findViewById<IjkVideoView>(R.id.ijk_video_view).stopPlayback()
            }
            showLoadingLive(false)
            showPlayStateView()
            // Ends the position ticks so the progress views stay frozen.
            mPlayerHandler.removeMessages(MSG_UPDATE_PLAYER_POSITION)
        } else if (playState == PLAY_STATE_STOP) {
            // First play. The state is set to playing before the request so the connecting overlay
            // shows, and onVideoPlayUrlResp carries on from here.
            if (mCurVideoPlayUrl == null) {
                playState = PLAY_STATE_PLAYING
                showLoadingLive(true)
                showPlayStateView()
                (getPresenter() as ICloudPlayVideoPresenter).getVideoPlayUrl(
                    mVideoInfo!!.deviceSN,
                    mVideoInfo!!.streamCode
                )
            } else {
                playState = PLAY_STATE_PLAYING
                showPlayStateView()
                // Reuses the cached URL; playVideo resets the player and prepares it again from
                // the start.
                playVideo(mCurVideoPlayUrl?:"")
            }
        } else if (playState == PLAY_STATE_PAUSE) {
            playState = PLAY_STATE_PLAYING
            showPlayStateView()
            activity.findViewById<IjkVideoView>(R.id.ijk_video_view).start()
            // The message is removed before it is sent, so only one 200 ms tick chain ever runs.
            mPlayerHandler.removeMessages(MSG_UPDATE_PLAYER_POSITION)
            mPlayerHandler.sendEmptyMessage(MSG_UPDATE_PLAYER_POSITION)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // The big centre button and the control-bar button share the same toggle.
            R.id.img_start_play, R.id.iv_ctrl -> clickStartPlay()

            R.id.iv_full_switch -> {
                fullScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, false)
            }

            R.id.playback_full_exit_rl -> {
                exitFullScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false)
            }

            R.id.ll_download -> {
                // Storage permissions are requested before anything is read or written under the
                // download directory.
                val permissions = ArrayList<String>()
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                (activity as MBaseNormalActivity).requestPermissions(
                    permissions.toTypedArray(),
                    object : BasePermissionActivity.PermissionCallbackAdapter() {
                        override fun onFinished(requestCode: Int, status: Int) {
                            super.onFinished(requestCode, status)
                            // The download flow continues only when the callback reports status 0;
                            // any other status ends it silently.
                            if (status != 0) {
                                return
                            }
                            // Playback is halted before the dialog is shown, in the same way as
                            // the playing branch of clickStartPlay.
                            if (playState == PLAY_STATE_PLAYING) {
                                if (activity.findViewById<IjkVideoView>(R.id.ijk_video_view)
                                        .isPlaying()
                                ) {
                                    playState = PLAY_STATE_PAUSE
                                    activity.findViewById<IjkVideoView>(R.id.ijk_video_view).pause()
                                } else {
                                    playState = PLAY_STATE_STOP
                                    activity.findViewById<IjkVideoView>(R.id.ijk_video_view)
                                        .stopPlayback()
                                }
                                showLoadingLive(false)
                                showPlayStateView()
                            }
                            val path = getDownLoadPath()
                            // A file already at the target path counts as a finished download, so
                            // no request is made.
                            if (File(path).exists()) {
                                showSaveMp4Success(path)
                            } else {
                                val msg = context.resources.getString(R.string.cloud_video_download_msg)
                                // The recorded MP4 size is formatted into the message; a missing
                                // size is shown as 0.
                                val text = String.format(msg, StorageUtils.formatSize(mVideoInfo?.mp4FileSize ?: 0L))
                                val dlgLeft = context.resources.getString(R.string.common_cancel)
                                val dlgRight = context.resources.getString(R.string.playback_btn_download_save)
                                val textColor = context.resources.getColor(R.color.color_main)
                                createDialog(text, "", dlgRight, dlgLeft, textColor).setRightButtonListener(object :
                                    CommonDialog.DialogOnClickListener {
                                    override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                                    }
                                }).setLeftButtonListener(object :
                                    CommonDialog.DialogOnClickListener {
                                    // This listener shows a loading dialog and asks for a download
                                    // URL. onDownloadUrlResp dismisses the loading dialog and
                                    // starts the transfer.
                                    override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                                        getLoadingDialog(getString(R.string.video_processing)).show()
                                        (getPresenter() as ICloudPlayVideoPresenter).getCloudVideoDownloadUrl(mVideoInfo!!.deviceSN,
                                            mVideoInfo!!.streamCode)
                                    }
                                }).show()
                            }
                        }
                    })
            }

            R.id.updatebtncancel_tv -> {
                // Stops the transfer before closing the progress dialog, so no callbacks update a
                // closed dialog.
                mFileDownload?.stopDownload()
                mVideoDownloadDialog?.dismiss()
            }

            R.id.ll_del -> {
                val text = getString(R.string.delete_one_cloud_video)
                val dlgLeft = context.resources.getString(R.string.common_cancel)
                val dlgRight = context.resources.getString(R.string.common_delete)
                val textColor = context.resources.getColor(R.color.common_FE5656)
                createDialog(text, "", dlgLeft, dlgRight, textColor).setLeftButtonListener(object :
                    CommonDialog.DialogOnClickListener {
                    override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                    }
                }).setRightButtonListener(object : CommonDialog.DialogOnClickListener {
                    // The outcome arrives in onDeleteVideoResp.
                    override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                        (getPresenter() as ICloudPlayVideoPresenter).deleteVideo(mVideoInfo!!.streamCode)
                    }
                }).show()
            }

            R.id.mobile_play_video -> {
                mFlMobileDataView?.visibility = View.GONE
                // Saves the checkbox state. When it is true, later visits on a mobile network skip
                // the prompt and autoplay.
                BaseApplication.getInstance().sharedPreference.putBoolean(
                    "share_str_mobile_data", activity.findViewById<CheckBox>(R.id.traffic_checkbox).isChecked )
                clickStartPlay()
            }

            R.id.retry_ll -> {
                // Hides the retry tip that a URL failure or a player error showed, then tries the
                // toggle again from the stop state.
                val retryFl = activity.findViewById<LinearLayout>(R.id.retry_tips_ll)
                retryFl.visibility = View.GONE
                clickStartPlay()
            }
        }
    }

    private fun getDownLoadPath(): String {
        // The file is named after the stream code; for example, code "abc" gives
        // "<downloadDir>/abc.MP4". The same path is checked before a download and used as the
        // download target.
        return PathInfo.getInstance().getDownloadDir() + "/" + mVideoInfo?.streamCode + ".MP4"
    }

    /**
     * Shared by the existing-file path and FileDownload.onFinish. It closes the loading and
     * progress dialogs, runs the media scan on a pool thread so the file shows up in the gallery,
     * and shows a toast. Any exception is only logged.
     */
    private fun showSaveMp4Success(videoPath: String) {
        try {
            dismissLoading()
            mVideoDownloadDialog!!.cancel()
            ThreadPoolManager.getInstance().execute(Runnable {
                MediaScanUtils.scanFile(videoPath)
            })
            showToast(1001,
                getString(R.string.cloud_download_save_album_sucs))
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Only the playing state is paused, and the ticks stop with it. Playback does not resume on
     * its own; the user has to click play again.
     */
    override fun onPause() {
        super.onPause()
        if (playState == PLAY_STATE_PLAYING) {
            playState = PLAY_STATE_PAUSE
            showPlayStateView()
            mPlayerHandler.removeMessages(MSG_UPDATE_PLAYER_POSITION)
            activity.findViewById<IjkVideoView>(R.id.ijk_video_view).pause()
        }
    }

    /**
     * The download is stopped, the sensor listener removed and the ticks cancelled before the
     * player is released, so no callback touches a released player. Profiling then ends, matching
     * initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        mFileDownload?.stopDownload()
        mSensorManager?.unregisterListener(mOrientationListener)
        mPlayerHandler.removeMessages(MSG_UPDATE_PLAYER_POSITION)
        activity.findViewById<IjkVideoView>(R.id.ijk_video_view).release(true)
        IjkMediaPlayer.native_profileEnd()
    }

    /**
     * Height follows the configured aspect ratio. For example, a 1080-wide screen with a 1920x1080
     * config gives 1080 × (1080 / 1920) = 607.
     */
    private fun initPlayerView() {
        surfaceWidth = ScreenUtils.getScreenWidth(context)
        sufaceHeight = (surfaceWidth * (AppConfig.getVideoHeight().toFloat() /
                AppConfig.getVideoWidth())).toInt()
        // Applies the portrait layout right away with the new height; because isAuto is false, the
        // auto-rotate setting is not checked.
        exitFullScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false)
    }

    /**
     * Maps sensor orientations to layouts. Both landscapes enter full screen with the sensed
     * orientation, both portraits leave it, and any other value is ignored.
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
                // Reverse portrait is requested as plain portrait, so the screen is never shown
                // upside down.
                exitFullScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, true)
            }

            else -> {}
        }
    }

    /**
     * Switches back to the portrait layout. When a sensor event triggers it (isAuto true), it does
     * nothing if system auto-rotate is off; a button press or the back key always applies it.
     */
    private fun exitFullScreen(orienTation: Int, isAuto: Boolean) {
        try {
            if (isAuto && !RotateUtils.isAutoRotate(context)) {
                return
            }
            isFullScreen = false
            runOnUiThread(Runnable {
                // The orientation is requested only when it differs from the current one.
                if (activity.requestedOrientation != orienTation) {
                    activity.requestedOrientation = orienTation
                }
                TitleBarHelper.setStatusBarVisibility(activity, View.VISIBLE)
                // The new params are applied and then read back, so the top margin is set on the
                // object the view actually holds.
                activity.findViewById<FrameLayout>(R.id.fl_playback_surface_fl)!!.layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sufaceHeight)
                val params = activity.findViewById<FrameLayout>(R.id.fl_playback_surface_fl)!!.layoutParams as FrameLayout.LayoutParams
                params.topMargin = 0
                activity.findViewById<FrameLayout>(R.id.fl_playback_surface_fl)!!.layoutParams = params
                WindowUtils.setFullScreen(activity, false)
                activity.findViewById<ImageView>(R.id.iv_full_switch).visibility = View.VISIBLE
                activity.findViewById<ImageView>(R.id.playback_full_exit_rl).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_bottomcontent).visibility = View.VISIBLE
                // Clears any pinch zoom so the video fits the new container.
                surface_Sv?.setScale(1.0f)
            })
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Mirror of exitFullScreen. The container fills the parent and is centred, the status bar and
     * bottom panel are hidden, and the exit button is shown.
     */
    private fun fullScreen(orienTation: Int, isAuto: Boolean) {
        try {
            if (isAuto && !RotateUtils.isAutoRotate(context)) {
                return
            }
            isFullScreen = true
            runOnUiThread(Runnable {
                if (activity.requestedOrientation != orienTation) {
                    activity.requestedOrientation = orienTation
                }
                TitleBarHelper.setStatusBarVisibility(activity, View.GONE)
                activity.findViewById<FrameLayout>(R.id.fl_playback_surface_fl)!!.layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                val params = activity.findViewById<FrameLayout>(R.id.fl_playback_surface_fl)!!.layoutParams as FrameLayout.LayoutParams
                params.topMargin = 0
                // Keeps the video centred in the full-screen container.
                params.gravity = Gravity.CENTER
                activity.findViewById<FrameLayout>(R.id.fl_playback_surface_fl)!!.layoutParams = params
                WindowUtils.setFullScreen(activity, true)
                activity.findViewById<ImageView>(R.id.iv_full_switch).visibility = View.GONE
                activity.findViewById<ImageView>(R.id.playback_full_exit_rl).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.ll_bottomcontent).visibility = View.GONE
                surface_Sv?.setScale(1.0f)
            })
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * A tap on the video shows the control bar if it is hidden and hides it if it is shown.
     */
    override fun OnMonitorClick() {
        val rlPlayCtlDevice = activity.findViewById<LinearLayout>(R.id.rl_playctldevice)
        showPlayBar(rlPlayCtlDevice.visibility != View.VISIBLE)
    }

    /**
     * Runs on the UI thread because player info callbacks also call it. The spinner follows
     * isShow, but the connecting overlay appears only when isShow is true and the state is
     * playing.
     */
    private fun showLoadingLive(isShow: Boolean) {
        Logger.debug("showLoadingLive isShow:$isShow", LogTags.levelPlain)
        activity.runOnUiThread {
            LoadingAnimHelper.setRotating(context,
                activity.findViewById<ImageView>(R.id.playback_loading),
                isShow)
            if (isShow && playState == PLAY_STATE_PLAYING) {
                activity.findViewById<FrameLayout>(R.id.fl_playback_connecting).visibility =
                    View.VISIBLE
            } else {
                activity.findViewById<FrameLayout>(R.id.fl_playback_connecting).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Only toggles the cover image. It is called from player callbacks, so it posts to the UI
     * thread.
     */
    private fun showPreview(isShow: Boolean) {
        activity.runOnUiThread {
            activity.findViewById<ImageView>(R.id.playback_preview_img).visibility =
                if (isShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Resets the idle UI to time 00:00 and empty progress, shows the total length from the bean
     * formatted as minutes and seconds, and loads the cover image. The handler later overwrites
     * the total with the player's own duration.
     */
    private fun showPreView() {
        activity.findViewById<ImageView>(R.id.playback_preview_img).visibility = View.VISIBLE
        activity.findViewById<FrameLayout>(R.id.fl_playback_connecting).visibility = View.GONE
        activity.findViewById<FontTextView>(R.id.tv_nowtime).text = "00:00"
        activity.findViewById<ProgressBar>(R.id.pb_play_back).progress = 0
        activity.findViewById<FontTextView>(R.id.tv_total_time).text =
            DateUtils.formatMinutesSeconds(mVideoInfo!!.duration.toInt())
        showPlayStateView()
        CoverImageLoader.load(context,
            mVideoInfo!!.coverImageSignedUrl,
            activity.findViewById<ImageView>(R.id.playback_preview_img))
    }

    /**
     * Playing shows the pause icon and hides the centre play overlay. Any other state shows the
     * play icon and the overlay.
     */
    private fun showPlayStateView() {
        if (playState == PLAY_STATE_PLAYING) {
            activity.findViewById<ImageView>(R.id.iv_ctrl).setImageResource(R.drawable.btn_suspended_3_nor)
            val fl_stop_play = activity.findViewById<FrameLayout>(R.id.fl_stop_play)
            fl_stop_play.visibility = View.GONE
        } else {
            activity.findViewById<ImageView>(R.id.iv_ctrl).setImageResource(R.drawable.btn_play_3_nor)
            val fl_stop_play = activity.findViewById<FrameLayout>(R.id.fl_stop_play)
            // The overlay stays hidden while the mobile-data prompt is visible, so the two never
            // overlap.
            fl_stop_play.visibility = if (mFlMobileDataView
                    ?.visibility == View.VISIBLE
            ) View.GONE else View.VISIBLE
        }
    }

    /**
     * Shows or hides the control bar; the full-screen exit button follows it, but appears only in
     * full screen.
     */
    private fun showPlayBar(isShow: Boolean) {
        if (isShow) {
            (activity.findViewById<View>(R.id.rl_playctldevice) as LinearLayout).visibility =
                View.VISIBLE
            if (isFullScreen) {
                (activity.findViewById<View>(R.id.playback_full_exit_rl) as ImageView).visibility =
                    View.VISIBLE
            }
        } else {
            (activity.findViewById<View>(R.id.rl_playctldevice) as LinearLayout).visibility =
                View.GONE
            (activity.findViewById<View>(R.id.playback_full_exit_rl) as ImageView).visibility =
                View.GONE
        }
    }

    /**
     * In full screen, back only returns to portrait and is consumed; otherwise the base class
     * handles it.
     */
    override fun onKeyBack(): Boolean {
        if (isFullScreen) {
            exitFullScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false)
            return true
        }
        return super.onKeyBack()
    }

    /**
     * Zoom changes need no handling here.
     */
    override fun OnZoom(Scale: Float) {}

    override fun onVideoPlayUrlResp(response: Response<DataStoregeVideoPlayUrlBean>?) {
        if (response != null && response.isSuccessResponse) {
            // A null signedUrl is cached as an empty string. mCurVideoPlayUrl is then non-null, so
            // later plays from stop go straight to playVideo without a new request.
            mCurVideoPlayUrl = response.data?.signedUrl ?: ""
            playState = PLAY_STATE_PLAYING
            showPlayStateView()
            playVideo(mCurVideoPlayUrl?:"")
        } else {
            // 拉取播放地址失败
            playState = PLAY_STATE_STOP
            // Back to stop with no URL cached, so the retry button triggers a fresh request
            // through clickStartPlay.
            showLoadingLive(false)
            val retryFl = activity.findViewById<LinearLayout>(R.id.retry_tips_ll)
            retryFl.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds the player for the URL. Listeners are set again on every call, setVideoPath starts
     * preparation, onPrepared starts playback and the ticks, and info events drive the loading and
     * preview views.
     */
    private fun playVideo(url: String) {
        showLoadingLive(true)

        val ijk_video_view = activity.findViewById<IjkVideoView>(R.id.ijk_video_view)

        // Clears the previous player before new listeners and a new path are attached.
        ijk_video_view.resetPlayer()
        ijk_video_view.setAspectRatio(3)
        ijk_video_view.setOnInfoListener(object : IMediaPlayer.OnInfoListener {
            override fun onInfo(iMediaPlayer: IMediaPlayer, i: Int, i1: Int): Boolean {
                Logger.debug("ijk playerinfo:$i", LogTags.levelDebug)
                when (i) {
                    // Buffering events switch the spinner on and off while playback continues.
                    IMediaPlayer.MEDIA_INFO_BUFFERING_START -> showLoadingLive(true)
                    IMediaPlayer.MEDIA_INFO_BUFFERING_END -> showLoadingLive(false)
                    // The cover image stays up until the first frame renders, so the screen never
                    // shows an empty surface.
                    IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        showLoadingLive(false)
                        showPreview(false)
                    }

                    IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH -> Logger.debug("ijk playeerror:$i", LogTags.levelDebug)
                }
                // Returning false leaves each info event unhandled here apart from the view
                // updates above.
                return false
            }
        })
        ijk_video_view.setOnErrorListener(object : IMediaPlayer.OnErrorListener {
            // On any player error, playback stops, the ticks end, and the retry tip appears. The
            // cached URL is kept, so a retry replays it without asking the presenter again.
            override fun onError(iMediaPlayer: IMediaPlayer, i: Int, i1: Int): Boolean {
                Logger.debug("ijk playeerror:$i", LogTags.levelDebug)
                mPlayerHandler.removeMessages(MSG_UPDATE_PLAYER_POSITION)
                playState = PLAY_STATE_STOP
                showLoadingLive(false)
                showPlayStateView()
                activity.findViewById<IjkVideoView>(R.id.ijk_video_view).stopPlayback()
                val retryFl = activity.findViewById<LinearLayout>(R.id.retry_tips_ll)
                retryFl.visibility = View.VISIBLE
                return true
            }
        })
        ijk_video_view.setOnPreparedListener(object : IMediaPlayer.OnPreparedListener {
            override fun onPrepared(iMediaPlayer: IMediaPlayer) {
                Logger.debug("ijk setOnPreparedListener", LogTags.levelDebug)
                // Playback starts only once preparation finishes; the tick chain is restarted so
                // exactly one runs.
                activity.findViewById<IjkVideoView>(R.id.ijk_video_view).start()
                mPlayerHandler.removeMessages(MSG_UPDATE_PLAYER_POSITION)
                mPlayerHandler.sendEmptyMessage(MSG_UPDATE_PLAYER_POSITION)
            }
        })
        ijk_video_view.setOnCompletionListener(object : IMediaPlayer.OnCompletionListener {
            override fun onCompletion(iMediaPlayer: IMediaPlayer) {
                playCompletion()
            }
        })
        ijk_video_view.setVideoPath(url)
    }

    /**
     * Returns to the idle look. The state is stop, progress and current time are reset, the cover
     * is shown again, and the ticks end; a later play reuses the cached URL.
     */
    private fun playCompletion() {
        playState = PLAY_STATE_STOP
        showPlayStateView()
        activity.findViewById<ProgressBar>(R.id.pb_play_back).progress = 0
        activity.findViewById<FontTextView>(R.id.tv_nowtime).text =
            DateUtils.formatDateTimeMillis(0)
        activity.findViewById<IjkVideoView>(R.id.ijk_video_view).stopPlayback()
        // 展示缩略图
        activity.findViewById<ImageView>(R.id.playback_preview_img).visibility = View.VISIBLE
        mPlayerHandler.removeMessages(MSG_UPDATE_PLAYER_POSITION)
    }

    /**
     * Each tick reads the player's duration and position, updates the labels and the bar, then
     * queues itself again after 200 ms. It keeps going until removeMessages cancels it.
     */
    private val mPlayerHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_UPDATE_PLAYER_POSITION) {
                val activity = this@CloudPlayVideoImpl.activity
                val duration = activity.findViewById<IjkVideoView>(R.id.ijk_video_view).duration
                val curPos = activity.findViewById<IjkVideoView>(R.id.ijk_video_view).currentPosition
                activity.findViewById<FontTextView>(R.id.tv_total_time).text =
                    DateUtils.formatDateTimeMillis(duration)
                activity.findViewById<ProgressBar>(R.id.pb_play_back).progress =
                    if (duration > 0) (curPos.toFloat() / duration * 100).toInt() else 0
                activity.findViewById<FontTextView>(R.id.tv_nowtime).text =
                    DateUtils.formatDateTimeMillis(curPos)
                sendEmptyMessageDelayed(MSG_UPDATE_PLAYER_POSITION, 200)
            }
        }
    }

    /**
     * On success, the stored index is returned with RESULT_OK so the caller can drop that entry,
     * and the screen closes. On failure, only a toast is shown.
     */
    override fun onDeleteVideoResp(response: Response<Any>?) {
        if (response != null && response.isSuccessResponse) {
            showToast(1001, getString(R.string.cloud_video_del_sucs))
            val data = Intent()
            data.putExtra("str_index", mFilePositionIndex)
            activity.setResult(Activity.RESULT_OK, data)
            finish()
        } else {
            showToast(1003, getString(R.string.cloud_del_fail))
        }
    }

    override fun onDownloadUrlResp(response: Response<DataStoregeVideoPlayUrlBean>?) {
        // Closes the loading dialog shown by the download confirmation, whether or not the request
        // succeeded.
        dismissLoading()
        if (response != null && response.isSuccessResponse) {
            // A missing signedUrl is passed on as an empty string.
            startDownloadFile(response.data?.signedUrl ?: "")
        } else {
            showToast(1003, getString(R.string.cloud_video_download_fail))
        }
    }

    /**
     * Shows the progress dialog sized from the bean, stops any earlier transfer, and starts a new
     * one to getDownLoadPath. Progress updates the dialog, and finishing goes through
     * showSaveMp4Success.
     */
    private fun startDownloadFile(url: String) {
        mVideoDownloadDialog?.setTotalSize(mVideoInfo?.mp4FileSize ?: 0L)
        mVideoDownloadDialog?.show()
        // Only one transfer runs at a time, so the previous one is stopped before the field is
        // replaced.
        mFileDownload?.stopDownload()
        mFileDownload = FileDownload(activity, url, getDownLoadPath(), object :
            FileDownload.IFileDownloadListener {
            override fun onStart() {
            }

            override fun onProgress(progress: Int) {
                mVideoDownloadDialog?.setProgress(progress)
            }

            override fun onFinish(path: String) {
                Logger.debug("Download  onFinish $path", LogTags.levelPlain)
                showSaveMp4Success(path)
            }

            // On failure the dialog closes and a toast is shown; nothing else is cleaned up here.
            override fun onError(msg: String) {
                Logger.debug("Download  onError $msg", LogTags.levelPlain)
                mVideoDownloadDialog?.dismiss()
                showToast(1003,
                    getString(R.string.cloud_video_download_fail))
            }

            // Closes the progress dialog; onFinish also cancels it through showSaveMp4Success, so
            // either path leaves it closed.
            override fun onComplete() {
                Logger.debug("Download  onComplete", LogTags.levelPlain)
                mVideoDownloadDialog?.dismiss()
            }
        })
        mFileDownload?.startDownload()
    }
}
