/*
 * Runs the camera settings screen: it reads the station and camera serials from the launching
 * intent, fills the header from the beans cached in StationDataManager, and shows or hides the
 * setting sections by online state and ownership. The night vision, human-shape, motion detection
 * and reset controls send P2P requests to the station with JSON bodies. Their replies come back as
 * P2PResponeEvent on the main thread, are matched against this session, and are sent by cmdCode to
 * the set* and update* methods. Push switches, camera removal and share deletion go through
 * CameraSetPresenter instead, which answers through onPushSettingResult, onShareDeleteResult or a
 * ResultCallback. Sub-screens opened with request codes 101 to 104 return values in
 * onActivityResult, and those values are kept in the m* fields and reused by later requests.
 */
package com.obvalio.home.UI.Camera.impl

import android.widget.TextView
import com.obvalio.commongroup.Utils.Views.SwitchView
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.ToastDialog
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.commongroup.Utils.helper.StringUtils
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.home.UI.Camera.callback.ICameraSetImpl
import com.obvalio.home.presenter.camera.CameraSetPresenter
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevCameraInfo
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.callback.IpcCallbacks
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.IPC.upgrade.DeviceUpgradeManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.DeviceTypeChecker
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.event.HomeDeviceUpdateEvent
import com.obvalio.provider.event.P2PResponeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Screen logic for the settings activity. The view properties below are extension getters on
 * Activity, so each use calls findViewById again instead of holding a view reference.
 */
class CameraSetImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), ICameraSetImpl {

    /**
     * Both beans are loaded in initData from StationDataManager. Each stays null when its serial
     * is empty.
     */
    private var mStationBean: DataCameraList.StationListBean? = null
    private var mCameraBean: DataCameraList.CameraListBean? = null
    /**
     * Set to true only when the intent's "str_index" int equals 2. After a removal or share
     * deletion, true sends the user home and false only finishes the activity.
     */
    private var mIsFromLiveVideo: Boolean = false
    /**
     * Both serials come from the intent extras. An empty value skips the StationDataManager lookup
     * for that serial. Station-level P2P requests are addressed to mStationSN.
     */
    private var mStationSN = ""
    private var mCameraSN = ""
    /**
     * Shown in the header and passed to the rename screen. It is replaced by a non-null name
     * returned under request code 101.
     */
    private var mCameraName = ""
    /**
     * Stays -1 until a 101 reply (mirrormode) or the flip screen result sets it. The value is
     * passed to the flip screen so that screen opens on the current choice.
     */
    private var mImageRote = -1
    /**
     * Stays -1 until a 101 reply or the sensitivity screen sets it. It goes into the motion
     * detection request body and into the sensitivity and range screens.
     */
    private var mPirSensitivity = -1
    /**
     * These four fields are the motion detection rectangle. Each stays -1 until initValue copies
     * the md_* fields from a 101 reply or the range screen returns them. All four are sent with
     * every motion toggle.
     */
    private var mStartX = -1
    private var mStartY = -1
    private var mEndX = -1
    private var mEndY = -1

    /**
     * The account read from shared preferences. When it is non-empty, it is shown as the email
     * push address.
     */
    private var mUser = ""
    /**
     * Starts as true and is recomputed only when a station serial is present. It controls the head
     * arrow, the share label, which sections show when online, the rename and upgrade clicks, and
     * the update dot.
     */
    private var isMine: Boolean = true //设备是否为自己的
    /**
     * Both strings are resolved once, when this object is built, and shared by every success and
     * failure message below.
     */
    private val successMsg = getActivity().getString(R.string.common_set_success)!!
    private val failMsg = getActivity().getString(R.string.common_set_fail)!!

    /**
     * Each getter calls findViewById on the activity it is invoked on, so the result can be null
     * if the layout lacks the id.
     */
    private val Activity.ll_cameraset_head: View get() = findViewById(R.id.ll_cameraset_head)
    private val Activity.rl_cameraset_imagerote: View get() = findViewById(R.id.rl_cameraset_imagerote)
    private val Activity.rl_cameraset_sensitivity: View get() = findViewById(R.id.rl_cameraset_sensitivity)
    private val Activity.rl_cameraset_range: View get() = findViewById(R.id.rl_cameraset_range)
    private val Activity.ll_cameraset_reset: View get() = findViewById(R.id.ll_cameraset_reset)
    private val Activity.ll_cameraset_rm: View get() = findViewById(R.id.ll_cameraset_rm)
    private val Activity.sw_nightvision: SwitchView get() = findViewById(R.id.sw_nightvision)
    private val Activity.sw_humanshape: SwitchView get() = findViewById(R.id.sw_humanshape)
    private val Activity.sw_motion: SwitchView get() = findViewById(R.id.sw_motion)
    private val Activity.sw_pushemail: SwitchView get() = findViewById(R.id.sw_pushemail)
    private val Activity.sw_pushphone: SwitchView get() = findViewById(R.id.sw_pushphone)
    private val Activity.check_camera_update_ll: View get() = findViewById(R.id.check_camera_update_ll)
    private val Activity.rl_motion_detect: View get() = findViewById(R.id.rl_motion_detect)
    private val Activity.rl_cameraset_working_mode: View get() = findViewById(R.id.rl_cameraset_working_mode)
    private val Activity.tv_cameraset_pushemail: TextView get() = findViewById(R.id.tv_cameraset_pushemail)
    private val Activity.share_user_tv: TextView get() = findViewById(R.id.share_user_tv)
    private val Activity.iv_cameraset_headarrow: View get() = findViewById(R.id.iv_cameraset_headarrow)
    private val Activity.tv_online_state: TextView get() = findViewById(R.id.tv_online_state)
    private val Activity.my_online_state_dot_tv: View get() = findViewById(R.id.my_online_state_dot_tv)
    private val Activity.ll_cameraset_part2: View get() = findViewById(R.id.ll_cameraset_part2)
    private val Activity.ll_cameraset_part3: View get() = findViewById(R.id.ll_cameraset_part3)
    private val Activity.ll_cameraset_part4: View get() = findViewById(R.id.ll_cameraset_part4)
    private val Activity.ll_cameraset_part5: View get() = findViewById(R.id.ll_cameraset_part5)
    private val Activity.tv_cameraset_name: TextView get() = findViewById(R.id.tv_cameraset_name)
    private val Activity.tv_cameraset_sn: TextView get() = findViewById(R.id.tv_cameraset_sn)
    private val Activity.tv_cameraset_devicemodel: TextView get() = findViewById(R.id.tv_cameraset_devicemodel)
    private val Activity.tv_cameraset_firmware: TextView get() = findViewById(R.id.tv_cameraset_firmware)
    private val Activity.ll_cameraset_part6: View get() = findViewById(R.id.ll_cameraset_part6)
    private val Activity.rl_cameraset_range_line: View get() = findViewById(R.id.rl_cameraset_range_line)
    private val Activity.update_dot_img: View get() = findViewById(R.id.update_dot_img)
    private val Activity.tv_cameraset_stationname: TextView get() = findViewById(R.id.tv_cameraset_stationname)
    private val Activity.rl_cameraset_working_mode_line: View get() = findViewById(R.id.rl_cameraset_working_mode_line)
    private val Activity.tv_cameraset_imageroteright: TextView get() = findViewById(R.id.tv_cameraset_imageroteright)
    private val Activity.tv_cameraset_sensitivityright: TextView get() = findViewById(R.id.tv_cameraset_sensitivityright)

    /**
     * A null response counts as a failure. On success the toast's dismiss listener decides how to
     * leave: home when opened from live video, otherwise finish.
     */
    override fun onShareDeleteResult(response: Response<Any>?) {
        if (response != null && (response as Response<Any>).isSuccessResponse) {
            createToastDialog(successMsg).setDismissListener(object : ToastDialog.ToastDismissListener {
                override fun onDismiss() {
                    if (mIsFromLiveVideo) {
                        (activity as MBaseNormalActivity).goToHome()
                    } else {
                        activity.finish()
                    }
                }
            }).show()
        } else {
            showToast(1003, failMsg)
        }
    }

    /**
     * Delegates to the base class init().
     */
    override fun startInit() {
        init()
    }

    override fun initView() {
        TitleBarHelper.setTitleRes(activity,R.string.camera_menu_set_up_camera)
    }

    /**
     * Every clickable row and switch uses this object as its listener, so all taps arrive in
     * onClick and are told apart by view id.
     */
    override fun setListener() {
        activity.ll_cameraset_head.setOnClickListener(this)
        activity.rl_cameraset_imagerote.setOnClickListener(this)
        activity.rl_cameraset_sensitivity.setOnClickListener(this)
        activity.rl_cameraset_range.setOnClickListener(this)
        activity.ll_cameraset_reset.setOnClickListener(this)
        activity.ll_cameraset_rm.setOnClickListener(this)

        activity.sw_nightvision.setOnClickListener(this)
        activity.sw_humanshape.setOnClickListener(this)

        activity.sw_motion.setOnClickListener(this)
        activity.sw_pushemail.setOnClickListener(this)
        activity.sw_pushphone.setOnClickListener(this)
        activity.check_camera_update_ll.setOnClickListener(this)

        activity.rl_motion_detect.setOnClickListener(this)

        activity.rl_cameraset_working_mode.setOnClickListener(this)
    }

    override fun initData() {
        // The activity must be started with extras, since they are dereferenced with "!!". The two
        // serials and the "str_index" int are all read from them.
        mStationSN = activity.intent.extras!!.getString("str_station_code")
        mCameraSN = activity.intent.extras!!.getString("str_camera_code")
        mIsFromLiveVideo = activity.intent.extras!!.getInt("str_index") == 2

        mUser = BaseApplication.getInstance().sharedPreference.getString("user_account")

        if (!TextUtils.isEmpty(mUser)) {
            activity.tv_cameraset_pushemail.text = mUser
        }
        // The station serial is written to shared preferences under "share_str_station_code"
        // before the station bean and ownership flag are loaded.
        if (!TextUtils.isEmpty(mStationSN)) {
            BaseApplication.getInstance().sharedPreference.putString("share_str_station_code", mStationSN)
            mStationBean = StationDataManager.getInstance().getStationBean(mStationSN)
            isMine = StationDataManager.getInstance().getStationIsMine(mStationSN)
        }
        // The camera bean is dereferenced with "!!", so the serial must be known to
        // StationDataManager. The mail and push switches start from its cached settings, and only
        // 0 or 1 changes them.
        if (!TextUtils.isEmpty(mCameraSN)) {
            mCameraBean = StationDataManager.getInstance().getCameraBean(mCameraSN)
            setEmailOpen(mCameraBean!!.settingsObject.mailSwitch)
            setPhoneOpen(mCameraBean!!.settingsObject.pushSwitch)
        }

        // For a station shared with this user, the head arrow is hidden and the label shows the
        // sharer's name. That path needs mStationBean to be non-null.
        if (isMine) {
            activity.share_user_tv.visibility = View.GONE
            activity.iv_cameraset_headarrow.visibility = View.VISIBLE
        } else {
            activity.share_user_tv.visibility = View.VISIBLE
            activity.iv_cameraset_headarrow.visibility = View.GONE
            activity.share_user_tv.text = String.format(context.resources.getString(R.string.camera_share_from), mStationBean!!.sharerName)
        }

        // The online check runs first. If the label still reads offline at that moment, it reloads
        // the info and sends a 101 request. initShowCameraInfo then fills the fields again.
        checkCameraOnline()
        initShowCameraInfo()
    }

    /**
     * 检查相机是否在线并设置UI
     */
    private fun checkCameraOnline() {
        // A connect type of 0 is treated as online. Every other value takes the offline branch.
        val state = StationDataManager.getInstance().getCameraConnectType(mCameraSN)
        if (state == 0) {
            // The info request is sent only on an offline-to-online change of the label. The label
            // is set to online right after, so later heartbeats with state 0 do not send 101
            // again. Example: the label reads offline and state is 0, so one request goes out; the
            // next heartbeat sees online and skips it.
            if (activity.tv_online_state.text == getString(R.string.command_offline)) {
                //初始化相机信息
                initShowCameraInfo()
                getCameraInfo()
            }

            activity.my_online_state_dot_tv.setBackgroundResource(R.drawable.bg_circle_dot_online)
            activity.tv_online_state.text = getString(R.string.command_online)
            activity.tv_online_state.setTextColor(ContextCompat.getColor(activity, R.color.color_main))
            // The owner sees parts 2 to 5. A shared user sees only part 4.
            if (isMine) {
                activity.ll_cameraset_part2.visibility = View.VISIBLE
                activity.ll_cameraset_part3.visibility = View.VISIBLE
                activity.ll_cameraset_part4.visibility = View.VISIBLE
                activity.ll_cameraset_part5.visibility = View.VISIBLE
            } else {
                activity.ll_cameraset_part2.visibility = View.GONE
                activity.ll_cameraset_part3.visibility = View.GONE
                activity.ll_cameraset_part4.visibility = View.VISIBLE
                activity.ll_cameraset_part5.visibility = View.GONE
            }

        } else {
            // When offline, all four optional parts are hidden whatever the ownership.
            activity.my_online_state_dot_tv.setBackgroundResource(R.drawable.bg_circle_dot_offline)
            activity.tv_online_state.text = getString(R.string.command_offline)
            activity.tv_online_state.setTextColor(ContextCompat.getColor(activity, R.color.offline_textcolor))

            activity.ll_cameraset_part2.visibility = View.GONE
            activity.ll_cameraset_part3.visibility = View.GONE
            activity.ll_cameraset_part4.visibility = View.GONE
            activity.ll_cameraset_part5.visibility = View.GONE
        }
    }

    /**
     * 心跳刷新设备在线状态
     */
    override fun updateHeartBeat(dataCameraList: DataCameraList) {
        super.updateHeartBeat(dataCameraList)
        checkCameraOnline()
    }

    /**
     * 发送获取相机信息的P2P请求
     */
    private fun getCameraInfo() {
        // The channel comes from the "share_int_camera_index" preference. The loading dialog shown
        // here is dismissed when onMessageEvent receives the matching 101 reply.
        val json = JSONObject()
        JsonUtils.putJsonValue(json, "channel", BaseApplication.getInstance().sharedPreference.getInt("share_int_camera_index"))
        getLoadingDialog().show()
        // The request id is allocated from this screen's session, so
        // getSessionInfo().matchResponse in onMessageEvent can pick out replies meant for it.
        P2PManager.getInstance().sendP2PRequest(ConnectConfig(getSessionInfo().allocateRequestId(), mStationSN, 101, json.toString()))
    }

    /**
     * 初始化设备信息
     */
    private fun initShowCameraInfo() {
        // Null fields are skipped, so the layout keeps its previous text for them.
        if (mCameraBean != null) {
            if (mCameraBean!!.cameraName != null) {
                mCameraName = mCameraBean!!.cameraName
                activity.tv_cameraset_name.text = mCameraName
            }
            activity.tv_cameraset_sn.text = mCameraSN
            if (mCameraBean!!.attrObject != null) {
                if (mCameraBean!!.attrObject.f_firmnum != null) {
                    activity.tv_cameraset_devicemodel.text = mCameraBean!!.attrObject.f_firmnum
                }
                if (mCameraBean!!.attrObject.f_appversionout != null) {
                    // The firmware label is "v" plus StringUtils.formatShortDate of the version.
                    // The same text is later passed to the upgrade screen as the current version.
                    activity.tv_cameraset_firmware.text = "v" + StringUtils.formatShortDate(mCameraBean!!.attrObject.f_appversionout)
                }
                // This check runs only when the camera bean has attrObject. Part 6 replaces the
                // range row only when the station hardver equals "VA-GW02" and its
                // f_appversionout, parsed as an int, is above 20000. A missing version counts as
                // 0. Example: "20100" becomes 20100, which is above 20000, so part 6 shows and the
                // range row hides.
                if ("VA-GW02" == mStationBean?.attrObject?.hardver && (mStationBean?.attrObject?.f_appversionout?.toInt() ?: 0) > 20000) {
                    activity.ll_cameraset_part6.visibility = View.VISIBLE
                    activity.rl_cameraset_range_line.visibility = View.GONE
                    activity.rl_cameraset_range.visibility = View.GONE
                } else {
                    activity.ll_cameraset_part6.visibility = View.GONE
                    activity.rl_cameraset_range_line.visibility = View.VISIBLE
                    activity.rl_cameraset_range.visibility = View.VISIBLE
                }
            }
        }
        // The upgrade dot is shown only to the owner, and only when StationDataManager reports an
        // upgrade for this camera serial.
        if (isMine && StationDataManager.getInstance().haveUpgradeBySn(mCameraSN))
            activity.update_dot_img.setVisibility(View.VISIBLE)
        else
            activity.update_dot_img.setVisibility(View.GONE)

        if (mStationBean != null) {
            if (mStationBean!!.stationName != null) {
                activity.tv_cameraset_stationname.text = mStationBean!!.stationName
            }
        }

    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        // Each branch either opens a sub-screen or builds a P2P or presenter request. Request
        // codes 101 to 104 pair with the branches of onActivityResult.
        if (v == null) return
        when (v.id) {
            R.id.ll_cameraset_head -> {
                // Shared users cannot rename the camera. The new name comes back under request
                // code 101.
                if (!isMine) return
                ARouter.getInstance().build("/Home/CameraSetActivity/Name")
                        .withString("str_camera_code", mCameraSN)
                        .withString("str_camera_name", mCameraName)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation(activity, 101)
            }
            // irmode is taken from the switch state at click time. The 206 reply goes to
            // updateNightStatus, which toggles the switch back on failure.
            R.id.sw_nightvision -> {// 夜视模式按钮
                getLoadingDialog().show()
                val json = JSONObject()
                JsonUtils.putJsonValue(json, "channel", BaseApplication.getInstance().sharedPreference.getInt("share_int_camera_index"))
                JsonUtils.putJsonValue(json, "irmode", if (activity.sw_nightvision.isOpened) 1 else 0)
                P2PManager.getInstance().sendP2PRequest(ConnectConfig(getSessionInfo().allocateRequestId(), mStationSN, 206, json.toString()))
            }
            // Both enable and rect follow the switch state. The 222 reply is handled by
            // updateHumanshapeStatus.
            R.id.sw_humanshape -> {
                //人体追踪按钮
                getLoadingDialog().show()
                val json = JSONObject()
                JsonUtils.putJsonValue(json, "channel", BaseApplication.getInstance().sharedPreference.getInt("share_int_camera_index"))
                JsonUtils.putJsonValue(json, "enable", if (activity.sw_humanshape.isOpened) 1 else 0)
                JsonUtils.putJsonValue(json, "rect", if (activity.sw_humanshape.isOpened) 1 else 0)
                P2PManager.getInstance().sendP2PRequest(ConnectConfig(getSessionInfo().allocateRequestId(), mStationSN, 222, json.toString()))
            }
            // The current flip value goes out, and the choice comes back under request code 102.
            R.id.rl_cameraset_imagerote -> {
                ARouter.getInstance().build("/Home/CameraSetActivity/ImageRote")
                        .withInt("int_camera_imagerote", mImageRote)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation(activity, 102)
            }
            // The body repeats the last known rectangle and sensitivity along with the new enable
            // flag. Before any 101 reply or screen result, all of these are -1. The 216 reply goes
            // to updateMotionDection.
            R.id.sw_motion -> {//运动检测开关
                getLoadingDialog().show()
                val json = JSONObject()
                JsonUtils.putJsonValue(json, "channel", BaseApplication.getInstance().sharedPreference.getInt("share_int_camera_index"))
                JsonUtils.putJsonValue(json, "startx", mStartX)
                JsonUtils.putJsonValue(json, "starty", mStartY)
                JsonUtils.putJsonValue(json, "endx", mEndX)
                JsonUtils.putJsonValue(json, "endy", mEndY)
                JsonUtils.putJsonValue(json, "sensitivity", mPirSensitivity)
                JsonUtils.putJsonValue(json, "enable", if (activity.sw_motion.isOpened) 1 else 0)
                P2PManager.getInstance().sendP2PRequest(ConnectConfig(getSessionInfo().allocateRequestId(), mStationSN, 216, json.toString()))
            }
            // This navigation has no request code, so nothing returns to onActivityResult.
            R.id.rl_motion_detect -> {//运动检测计划
                ARouter.getInstance().build("/Home/CameraMotionPlanActivity")
                        .withString("str_station_code", mStationSN)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation()
            }
            // The station serial and channel index are passed as extras. No request code is given,
            // so no result comes back here.
            R.id.rl_cameraset_working_mode -> {//目标探测 跳转灵敏度
                ARouter.getInstance().build("/Home/CameraSetActivity/DetectionSensitivity")
                        .withString("str_station_code", mStationSN)
                        .withInt("share_int_camera_index", BaseApplication.getInstance().sharedPreference.getInt("share_int_camera_index"))
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation(activity)
            }
            // The sensitivity is sent under the key "int_camera_imagerote". The result comes back
            // under "int_camera_pirsensitivity" with request code 103.
            R.id.rl_cameraset_sensitivity -> {
                ARouter.getInstance().build("/Home/CameraSetActivity/Sensitivity")
                        .withInt("int_camera_imagerote", mPirSensitivity)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation(activity, 103)
            }
            // The range screen gets the sensitivity and the four rectangle corners. The corners
            // return under request code 104.
            R.id.rl_cameraset_range -> {
                ARouter.getInstance().build("/Home/CameraSetActivity/Range")
                        .withInt("int_camera_imagerote", mPirSensitivity)
                        .withInt("int_camera_range_startx", mStartX)
                        .withInt("int_camera_range_starty", mStartY)
                        .withInt("int_camera_range_endx", mEndX)
                        .withInt("int_camera_range_endy", mEndY)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation(activity, 104)
            }
            // Type 1 marks an email push change, so onPushSettingResult updates or reverts only
            // the email switch.
            R.id.sw_pushemail -> {//邮箱推送
                sendPushSwitch(1)
            }
            // The check reads the switch's state after the tap. When push is being turned off, a
            // confirmation dialog opens first. Cancel toggles the switch back, and confirm sends
            // type 2. Turning push on sends type 2 right away.
            R.id.sw_pushphone -> {//消息推送
                if (!activity.sw_pushphone.isOpened) {
                    val color = context.resources.getColor(R.color.color_main)
                    createDialog(getString(R.string.tips), getString(R.string.close_phone_push_content), context.resources.getString(R.string.common_cancel), context.resources.getString(R.string.station_nas_set_stop_btn_right), color)
                            .setLeftButtonListener(object : CommonDialog.DialogOnClickListener {
                                override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                                    activity.sw_pushphone.isOpened = !activity.sw_pushphone.isOpened
                                }
                            })
                            .setRightButtonListener(object : CommonDialog.DialogOnClickListener {
                                override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                                    sendPushSwitch(2)
                                }
                            })
                            .show()
                } else {
                    sendPushSwitch(2)
                }
            }
            // Confirming the reset first sends push type 3, then P2P request 409. The 409 reply is
            // handled by updateReset.
            R.id.ll_cameraset_reset -> {//重置按钮
                val color = context.resources.getColor(R.color.color_main)
                createDialog(context.resources.getString(R.string.camera_menu_reset_default_title), "", context.resources.getString(R.string.common_cancel), context.resources.getString(R.string.common_ok), color)
                        .setLeftButtonListener(object : CommonDialog.DialogOnClickListener {
                            override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {

                            }
                        })
                        .setRightButtonListener(object : CommonDialog.DialogOnClickListener {
                            override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                                sendPushSwitch(3)
                                getLoadingDialog().show()
                                val json = JSONObject()
                                JsonUtils.putJsonValue(json, "channel", BaseApplication.getInstance().sharedPreference.getInt("share_int_camera_index"))
                                P2PManager.getInstance().sendP2PRequest(ConnectConfig(getSessionInfo().allocateRequestId(), mStationSN, 409, json.toString()))
                            }
                        })
                        .show()
            }
            // Removal asks for confirmation in a dialog whose button color is common_FE5656.
            R.id.ll_cameraset_rm -> {//移除设备按钮
                val customDialogType = context.resources.getColor(R.color.common_FE5656)
                createDialog(context.resources.getString(R.string.ext_unbind_camera), "", context.resources.getString(R.string.common_cancel), context.resources.getString(R.string.common_remove), customDialogType)
                        .setLeftButtonListener(object : CommonDialog.DialogOnClickListener {
                            override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {

                            }
                        })
                        .setRightButtonListener(object : CommonDialog.DialogOnClickListener {
                            override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                                // Ownership is checked again at confirm time. The owner removes
                                // the camera; a shared user only drops the share, answered by
                                // onShareDeleteResult.
                                if (StationDataManager.getInstance().getStationIsMine(mStationSN)) {
                                    (presenter as CameraSetPresenter).requestRemoveCamera(mCameraSN, object : IpcCallbacks.ResultCallback {
                                        // On success, the same leave rule as onShareDeleteResult
                                        // applies once the toast is dismissed.
                                        override fun onResult(result: Any?) {
                                            // UI work is posted with runOnUiThread, so this
                                            // callback can run on any thread.
                                            activity.runOnUiThread {
                                                createToastDialog(getString(R.string.camera_remove_success))
                                                        .setDismissListener(object : ToastDialog.ToastDismissListener {
                                                            override fun onDismiss() {
                                                                if (mIsFromLiveVideo) {
                                                                    (activity as MBaseNormalActivity).goToHome()
                                                                } else {
                                                                    activity.finish()
                                                                }
                                                            }
                                                        })
                                                        .show()
                                            }
                                        }

                                        // The toast shows the error Response's stateMsg when it
                                        // has one. Otherwise it shows an empty message.
                                        override fun onError(error: Any?) {
                                            activity.runOnUiThread {
                                                var errorStr = ""
                                                if (error != null) {
                                                    val response = error as Response<Any>
                                                    if (!TextUtils.isEmpty(response.stateMsg)) errorStr = response.stateMsg
                                                }
                                                showToast(1003, errorStr)
                                            }
                                        }
                                    })
                                } else {
                                    (presenter as CameraSetPresenter).shareDeleteShareDevice(mCameraSN)
                                }

                            }
                        })
                        .show()
            }
            // Shared users get no upgrade check. When the camera is offline, the loading dialog
            // just closes. A station and channel that have just finished updating get a toast
            // instead. The channel falls back to 0 when the bean or its channel is null.
            R.id.check_camera_update_ll -> {//相机更新按钮
                if (!isMine) return
                //动画：更新检查中
                getLoadingDialog().show()
                if (StationDataManager.getInstance().getCameraConnectType(mCameraSN) != 0) {
                    dismissLoading()
                    return
                }
                if (StationDataManager.getInstance().isJustNowUpdateCompleted(mStationSN, mCameraBean?.channel?:0)) {
                    dismissLoading()
                    showToast(1003, getString(R.string.last_upgrading))
                    return
                }

                // The callback's result value is not read. After the check, the cached
                // haveUpgradeBySn decides whether the update dialog opens.
                DeviceUpgradeManager.getInstance(context).checkDeviceVersion(object : IpcCallbacks.ResultCallback {
                    override fun onResult(result: Any?) {
                        dismissLoading()
                        if (StationDataManager.getInstance().haveUpgradeBySn(mCameraSN)) {
                            ARouter.getInstance().build("/OTA/DeviceUpdateDialogActivity")
                                    .withString("str_update_station_sn", mStationSN)
                                    .withString("str_update_camera_sn", mCameraSN)
                                    .withString("str_update_now_ver", activity.tv_cameraset_firmware.text.toString())
                                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                    .navigation()
                        }
                    }

                    override fun onError(error: Any?) {
                        dismissLoading()
                    }
                })
            }
        }
    }

    /**
     * Type 1 is email and type 2 is phone; both send the current switch states. Type 3 is used by
     * reset and forces mail 0 and push 1. Example: type 3 with both switches on still sends mail 0
     * and push 1.
     */
    private fun sendPushSwitch(type: Int) {
        var mail = if (activity.sw_pushemail.isOpened) 1 else 0
        var push = if (activity.sw_pushphone.isOpened) 1 else 0
        if (type == 3) {
            mail = 0
            push = 1
        }
        (presenter as CameraSetPresenter).cameraPushSetting(mCameraSN, mail, push, type)
    }

    /**
     * 每个Activity返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null data intent is ignored, so a cancelled sub-screen keeps the old values. The
        // resultCode is not checked.
        when (requestCode) {
            101 -> if (data != null) {
                val cameraName01 = data.getStringExtra("str_camera_name")
                if (cameraName01 != null) {
                    mCameraName = cameraName01
                    activity.tv_cameraset_name.text = mCameraName
                }
            }
            102 -> if (data != null) {
                mImageRote = data.getIntExtra("int_camera_imagerote", -1)
                // setFlipOpen also stores the value and updates the label. A missing extra gives
                // -1, which shows as no flip.
                setFlipOpen(mImageRote)
            }
            103 -> if (data != null) {
                mPirSensitivity = data.getIntExtra("int_camera_pirsensitivity", -1)
                setDetectionSensitivity(mPirSensitivity)
            }
            104 -> if (data != null) {
                // Bundle.getInt returns 0 for a missing key, so any absent corner is stored as 0.
                mStartX = data.extras!!.getInt("int_camera_range_startx")
                mStartY = data.extras!!.getInt("int_camera_range_starty")
                mEndX = data.extras!!.getInt("int_camera_range_endx")
                mEndY = data.extras!!.getInt("int_camera_range_endy")
            }
            else -> {
            }
        }
    }

    /**
     * 赋值目标探测旁边的值
     */
    override fun initValue(data: A2DevCameraInfo) {
        // The rectangle from the 101 reply is kept for the next motion toggle and for the range
        // screen.
        mStartX = data.md_startx
        mStartY = data.md_starty
        mEndX = data.md_endx
        mEndY = data.md_endy

        // When alarmmodeenable is "1", the sensitivity row and range line are hidden and the
        // working mode row is shown; otherwise the reverse. initShowCameraInfo also sets the range
        // line, and whichever runs later decides it.
        val visaBleChange = TextUtils.equals(data.alarmmodeenable, "1")
        activity.rl_cameraset_sensitivity.visibility = if (visaBleChange) View.GONE else View.VISIBLE
        activity.rl_cameraset_range_line.visibility = if (visaBleChange) View.GONE else View.VISIBLE

        activity.rl_cameraset_working_mode.visibility = if (visaBleChange) View.VISIBLE else View.GONE
        activity.rl_cameraset_working_mode_line.visibility = if (visaBleChange) View.VISIBLE else View.GONE
    }

    /**
     * 夜视模式开关
     */
    override fun setNightOpen(value: Int) {
        // The values 1 and 2 both turn the switch on. 0 and every other value turn it off.
        try {
            if (value == 1 || value == 2) {
                activity.sw_nightvision.isOpened = true
            } else if (value == 0) {
                activity.sw_nightvision.isOpened = false
            } else {
                activity.sw_nightvision.isOpened = false
            }
        } catch (e: Exception) {
            DeviceTypeChecker.logException(e)
        }
    }

    /**
     * 是否开启人体追踪
     */
    override fun setHumanshapeOpen(value: Int) {
        // Only 1 turns the switch on.
        activity.sw_humanshape.isOpened = value == 1
    }

    /**
     * 图像翻转
     */
    override fun setFlipOpen(value: Int) {
        // The value is stored so the flip screen opens on it. 0 and any value outside 1 to 3 show
        // the no-flip text.
        mImageRote = value
        if (value == 0) {
            activity.tv_cameraset_imageroteright.text = context.resources.getString(R.string.camera_menu_flip_no)
        } else if (value == 1) {
            activity.tv_cameraset_imageroteright.text = context.resources.getString(R.string.camera_memu_flip_horizontally)
        } else if (value == 2) {
            activity.tv_cameraset_imageroteright.text = context.resources.getString(R.string.camera_menu_flip_vertically)
        } else if (value == 3) {
            activity.tv_cameraset_imageroteright.text = context.resources.getString(R.string.camera_menu_flip_hv)
        } else {
            activity.tv_cameraset_imageroteright.text = context.resources.getString(R.string.camera_menu_flip_no)
        }
    }

    /**
     * 是否开启运动检测
     */
    override fun setMotionDetection(value: Int) {
        // Values other than 0 and 1 leave the switch as it is.
        try {
            if (value == 0) {
                activity.sw_motion.isOpened = false
            } else if (value == 1) {
                activity.sw_motion.isOpened = true
            }
        } catch (e: Exception) {
            DeviceTypeChecker.logException(e)
        }
    }

    /**
     * 是否开启邮箱推送
     */
    override fun setEmailOpen(value: Int) {
        // Also called from initData with the cached mailSwitch. Only 0 or 1 changes the switch.
        try {
            if (value == 0) {
                activity.sw_pushemail.isOpened = false
            } else if (value == 1) {
                activity.sw_pushemail.isOpened = true
            }
        } catch (e: Exception) {
            DeviceTypeChecker.logException(e)
        }
    }

    /**
     * 是否开启手机推送
     */
    override fun setPhoneOpen(value: Int) {
        // Also called from initData with the cached pushSwitch. Only 0 or 1 changes the switch.
        try {
            if (value == 0) {
                activity.sw_pushphone.isOpened = false
            } else if (value == 1) {
                activity.sw_pushphone.isOpened = true
            }
        } catch (e: Exception) {
            DeviceTypeChecker.logException(e)
        }
    }

    /**
     * 目标探测灵敏度
     */
    override fun setDetectionSensitivity(value: Int) {
        // The values 1, 2 and 3 each select their own string resource. Any other value, including
        // the initial -1, clears the label.
        try {
            mPirSensitivity = value
            when (value) {
                1 -> activity.tv_cameraset_sensitivityright.text = context.resources.getString(R.string.camera_pir_sen_h)

                2 -> activity.tv_cameraset_sensitivityright.text = context.resources.getString(R.string.camera_pir_sen_m)

                3 -> activity.tv_cameraset_sensitivityright.text = context.resources.getString(R.string.camera_pir_sen_l)

                else -> activity.tv_cameraset_sensitivityright.text = ""
            }
        } catch (e: Exception) {
            DeviceTypeChecker.logException(e)
        }
    }

    /**
     * ui更新夜视模式
     */
    override fun updateNightStatus(isSuccess: Boolean) {
        // The switch already shows the requested state, so a failure toggles it back to match the
        // device and shows the failure toast.
        if (!isSuccess) {
            activity.sw_nightvision.isOpened = !activity.sw_nightvision.isOpened
            showToast(1003, failMsg)
        } else {
            createToastDialog(successMsg).show()
        }
    }

    /**
     * ui更新人体追踪
     */
    private fun updateHumanshapeStatus(isSuccess: Boolean) {
        // Reached only from the 222 branch of onMessageEvent. It follows the same
        // revert-on-failure rule.
        if (!isSuccess) {
            activity.sw_humanshape.isOpened = !activity.sw_humanshape.isOpened
            showToast(1003, failMsg)
        } else {
            createToastDialog(successMsg).show()
        }
    }

    /**
     * ui更新运动检测
     */
    override fun updateMotionDection(isSuccess: Boolean) {
        // The motion switch is reverted the same way after a failed 216 request.
        if (!isSuccess) {
            activity.sw_motion.isOpened = !activity.sw_motion.isOpened
            showToast(1003, failMsg)
        } else {
            createToastDialog(successMsg).show()
        }

    }

    /**
     * ui更新邮箱推送
     */
    override fun updateEmail(isSuccess: Boolean) {
        // Called from onPushSettingResult for type 1. A failure reverts the email switch.
        if (!isSuccess) {
            activity.sw_pushemail.isOpened = !activity.sw_pushemail.isOpened
            showToast(1003, failMsg)
        } else {
            createToastDialog(successMsg).show()
        }
    }

    /**
     * ui更新手机推送
     */
    override fun updatePhone(isSuccess: Boolean) {
        // Called from onPushSettingResult for type 2. This includes a push-off confirmed in the
        // dialog.
        if (!isSuccess) {
            activity.sw_pushphone.isOpened = !activity.sw_pushphone.isOpened
            showToast(1003, failMsg)
        } else {
            createToastDialog(successMsg).show()
        }
    }

    /**
     * On success, the toast and a fresh 101 info request wait 2000 ms. The switches are then
     * refreshed from the device's reply.
     */
    override fun updateReset(isSuccess: Boolean) {
        if (!isSuccess) {
            dismissLoading()
            showToast(1003, failMsg)
        } else {
            postDelayed(2000, Runnable {
                createToastDialog(getString(R.string.camera_reset_default_success)).show()
                getCameraInfo()
            })
        }
    }

    /**
     * 相机推送设置返回结果
     */
    override fun onPushSettingResult(response: Response<Any>?, type: Int) {
        // A null response counts as a failure. Success posts HomeDeviceUpdateEvent on the default
        // EventBus before updating the switches.
        if (response != null && (response as Response<Any>).isSuccessResponse) {
            EventBus.getDefault().post(HomeDeviceUpdateEvent())
            if (type == 1) {
                //UI 更新
                updateEmail(true)
            } else if (type == 2) {
                updatePhone(true)
            } else {
                // Type 3 success sets the switches to the mail 0 and push 1 that sendPushSwitch
                // forced.
                activity.sw_pushemail.isOpened = false
                activity.sw_pushphone.isOpened = true
            }
        } else {
            // A failed type 3 reverts no switch.
            if (type == 1) {
                updateEmail(false)
            } else if (type == 2) {
                updatePhone(false)
            }
        }
    }

    /**
     * Runs on the main thread. matchResponse drops replies that belong to other sessions, and the
     * cmdCode then picks the handler for the request sent from this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(responseEvent: P2PResponeEvent) {
        if (getSessionInfo().matchResponse(responseEvent.response)) {
            when {
                responseEvent.response.cmdCode == 101 -> {
                    dismissLoading()
                    if (responseEvent.response.isSuccessResponse) {
                        // A successful 101 reply is an A2DevCameraInfo. Its fields go to each
                        // setter, and initValue runs last to store the rectangle and switch the
                        // sensitivity and working mode rows.
                        val responseLoginData = responseEvent.response as A2DevCameraInfo
                        setNightOpen(responseLoginData.irmode)
                        setHumanshapeOpen(responseLoginData.pd_enable)
                        setFlipOpen(responseLoginData.mirrormode)
                        setMotionDetection(responseLoginData.md_enable)
                        setDetectionSensitivity(responseLoginData.pirsensitivity)
                        initValue(responseLoginData)
                    } else {
                        showToast(1003, getString(R.string.common_failed))
                    }
                }
                responseEvent.response.cmdCode == 206 -> {
                    // Each command reply closes the loading dialog before its update method runs.
                    dismissLoading()
                    updateNightStatus(responseEvent.response.isSuccessResponse())
                }
                responseEvent.response.cmdCode == 222 -> {
                    dismissLoading()
                    updateHumanshapeStatus(responseEvent.response.isSuccessResponse())
                }
                responseEvent.response.cmdCode == 216 -> {
                    dismissLoading()
                    updateMotionDection(responseEvent.response.isSuccessResponse())
                }
                responseEvent.response.cmdCode == 409 -> {
                    dismissLoading()
                    updateReset(responseEvent.response.isSuccessResponse())
                }
                else -> {
                }
            }

        }
    }
}
