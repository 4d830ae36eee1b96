/*
 * Runs the station settings screen: it reads a station code from the launching intent, loads the
 * cached station record, and fills in the name, online state, NAS, SD card, time zone and
 * record-time rows. When the station session is 0, it sends P2P command 100, and the matching
 * reply reaches onMessageEvent, which passes it to updateUI. Tapping a row opens a sub-screen
 * through ARouter with request codes 101 to 105, and onActivityResult writes the returned values
 * back into the fields and labels. Heartbeat updates re-read the cached record and re-check
 * whether the station is online. The fields ntp, sdTotal, sdLeft, sdStatus, motionTime and
 * nasStatus are shared by the P2P reply, the returned results and the extras handed to
 * sub-screens.
 */
package com.calnobex.ipc.mycenter.UI.Station.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.ToastDialog
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.Views.SwitchView
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.helper.EncryptUtils
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.commongroup.Utils.helper.StorageUtils
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevStationInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2_P2P_ERRCODE_TYPE
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.callback.IpcCallbacks
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.DeviceTypeChecker
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.event.P2PResponeEvent
import com.calnobex.ipc.mycenter.UI.Station.interfaces.StationSetView
import com.calnobex.ipc.mycenter.presenter.station.StationSetPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class StationSetImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), StationSetView {
    private var stationName = ""
    private var stationCode = ""
    private var stationBean: DataCameraList.StationListBean? = null

    /**
     * Filled by updateUI or onActivityResult and forwarded to the time zone, SD, record-time and
     * NAS screens; the -1 values mean no reply has arrived yet, and they are passed on unchanged
     * if a row is tapped before then.
     */
    private var ntp = ""
    private var ntpDescription = ""
    private var sdTotal = -1L
    private var sdLeft = -1L
    private var sdStatus = -1
    private var motionTime = -1
    private var nasStatus = -1
    /**
     * Defaults to true until initData reads ownership from StationDataManager; it decides header
     * navigation, section visibility, the upgrade dot and which removal request is sent.
     */
    private var isMine = true

    override fun initView() {
        TitleBarHelper.setTitleRes(getActivity(), R.string.station_menu_station_setup)
    }

    override fun setListener() {
        getActivity().findViewById<LinearLayout>(R.id.ll_stationset_head).setOnClickListener(this)
        getActivity().findViewById<RelativeLayout>(R.id.rl_stationset_timezone).setOnClickListener(this)
        getActivity().findViewById<RelativeLayout>(R.id.rl_stationset_sd).setOnClickListener(this)
        getActivity().findViewById<LinearLayout>(R.id.rl_stationset_recordtime).setOnClickListener(this)
        getActivity().findViewById<RelativeLayout>(R.id.rl_stationset_nas).setOnClickListener(this)
        getActivity().findViewById<FontTextView>(R.id.ll_stationset_rm).setOnClickListener(this)

        getActivity().findViewById<RelativeLayout>(R.id.rl_station_deviceinfo).setOnClickListener(this)

        getActivity().findViewById<SwitchView>(R.id.sw_alamlink).setOnClickListener(this)
    }

    override fun initData() {
        // The non-null assertion on extras throws if the screen was started without extras, so
        // callers must always put "str_station_code" in the intent.
        val extras = getActivity().intent.extras
        stationCode = extras!!.getString("str_station_code")
        if (!TextUtils.isEmpty(stationCode)) {
            stationBean = StationDataManager.getInstance().getStationBean(stationCode)
            isMine = StationDataManager.getInstance().getStationIsMine(stationCode)
            if (isMine) {
                getActivity().findViewById<FontTextView>(R.id.share_user_tv).visibility = View.GONE
                getActivity().findViewById<ImageView>(R.id.iv_stationset_headarrow).visibility = View.VISIBLE
            } else {
                getActivity().findViewById<FontTextView>(R.id.share_user_tv).visibility = View.VISIBLE
                getActivity().findViewById<ImageView>(R.id.iv_stationset_headarrow).visibility = View.GONE
                // Fills the localized "shared from" format string with the sharer's name from the
                // cached record; this branch needs stationBean to be non-null.
                getActivity().findViewById<FontTextView>(R.id.share_user_tv).text = getContext().resources.getString(R.string.main_share_from).format(stationBean!!.sharerName)
            }
        }
        // The code is written to shared preferences even when it is empty, replacing any previous
        // value.
        BaseApplication.getInstance().sharedPreference.putString("share_str_station_code", stationCode)

        // A session value of 0 is treated as online throughout this class, so station info is
        // requested only for an online station; checkStationOnline below can send the same request
        // again while ll_stationset_part2 is still hidden.
        if (StationDataManager.getInstance().getSession(stationCode) == 0) {
            getStationInfo()
        }

        if (stationBean != null) {
            if (stationBean!!.stationName != null) {
                stationName = stationBean!!.stationName
                getActivity().findViewById<FontBoldTextView>(R.id.tv_stationset_stationname).text = stationName
            }
            checkStationOnline()
            try {
                if (stationBean != null && stationBean?.statusObject != null) {
                    nasStatus = stationBean!!.statusObject.nasstatus
                    updateNaseStatus(nasStatus)
                }
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }

        // The upgrade dot appears only for stations the user owns that StationDataManager reports
        // as having an upgrade; in every other case it is hidden.
        if (isMine && StationDataManager.getInstance().haveUpgradeBySn(stationCode)) {
            getActivity().findViewById<ImageView>(R.id.update_dot_img).visibility = View.VISIBLE
        } else {
            getActivity().findViewById<ImageView>(R.id.update_dot_img).visibility = View.GONE
        }
    }

    /**
     * Sets the online or offline dot, label and colour from the session value, and shows or hides
     * the owner-only sections; it is called from initData and on each heartbeat.
     */
    private fun checkStationOnline() {
        if (StationDataManager.getInstance().getSession(stationCode) == 0) {
            getActivity().findViewById<FontTextView>(R.id.my_online_state_dot_tv).setBackgroundResource(R.drawable.bg_circle_dot_online)
            getActivity().findViewById<FontTextView>(R.id.tv_online_state).setText(getString(R.string.command_online))
            getActivity().findViewById<FontTextView>(R.id.tv_online_state).setTextColor(ContextCompat.getColor(getActivity(), R.color.color_main))

            if (isMine) {
                // A hidden part2 section serves as a first-time guard: info is fetched only when
                // the sections are about to be revealed, so heartbeats that arrive while they are
                // visible do not send the request again.
                if (getActivity().findViewById<LinearLayout>(R.id.ll_stationset_part2).visibility == View.GONE) {
                    getStationInfo()
                }
                getActivity().findViewById<LinearLayout>(R.id.ll_stationset_part2).visibility = View.VISIBLE
                getActivity().findViewById<LinearLayout>(R.id.ll_stationset_part3).visibility = View.VISIBLE
            } else {
                getActivity().findViewById<LinearLayout>(R.id.ll_stationset_part2).visibility = View.GONE
                getActivity().findViewById<LinearLayout>(R.id.ll_stationset_part3).visibility = View.GONE
            }

            // The alarm sound row is touched only for hardware "VA-GW04" while online; for other
            // hardware it keeps its current visibility, while going offline always hides it.
            if ("VA-GW04" == stationBean?.attrObject?.hardver) {
                getActivity().findViewById<LinearLayout>(R.id.ll_station_alarm_sound).visibility = if (isMine) View.VISIBLE else View.GONE
            }

        } else {
            getActivity().findViewById<FontTextView>(R.id.tv_online_state).setTextColor(ContextCompat.getColor(getActivity(), R.color.offline_textcolor))
            getActivity().findViewById<FontTextView>(R.id.my_online_state_dot_tv).setBackgroundResource(R.drawable.bg_circle_dot_offline)
            getActivity().findViewById<FontTextView>(R.id.tv_online_state).setText(getString(R.string.command_offline))
            getActivity().findViewById<LinearLayout>(R.id.ll_stationset_part2).visibility = View.GONE
            getActivity().findViewById<LinearLayout>(R.id.ll_stationset_part3).visibility = View.GONE
            getActivity().findViewById<LinearLayout>(R.id.ll_station_alarm_sound).visibility = View.GONE
        }
    }


    /**
     * Refreshes the cached record on each heartbeat so that online state and NAS status follow the
     * server; any exception is logged and the screen keeps its previous state.
     */
    override fun updateHeartBeat(dataCameraList: DataCameraList) {
        super.updateHeartBeat(dataCameraList)
        try {
            stationBean = StationDataManager.getInstance().getStationBean(stationCode)
            checkStationOnline()
            if (stationBean != null && stationBean?.statusObject != null) {
                nasStatus = stationBean!!.statusObject.nasstatus
                updateNaseStatus(nasStatus)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }

    }

    /**
     * Handles the reply to shareDeleteShareDevice, sent when a non-owner removes a shared station;
     * on success the activity closes once the toast is dismissed, and on failure it shows the
     * server's stateMsg, or an empty string when there is none.
     */
    override fun onShareDeleteResponse(response: Response<Any>) {
        if (response != null && response.isSuccessResponse) {
            createToastDialog(getString(R.string.station_remove_success)).setDismissListener(object : ToastDialog.ToastDismissListener {
                override fun onDismiss() {
                    getActivity().finish()
                }
            }).show()
        } else {
            val statusMsg = if (response?.stateMsg != null) response.stateMsg else ""
            showToast(1003, statusMsg)
        }
    }


    /**
     * The loading dialog shown here is dismissed in onMessageEvent when the matching command 100
     * reply arrives; the request id comes from getSessionInfo so that matchResponse can pair that
     * reply with this request.
     */
    private fun getStationInfo() {
        getLoadingDialog().show()
        P2PManager.getInstance().sendP2PRequest(ConnectConfig(getSessionInfo().allocateRequestId(), stationCode, 100, ""))
    }


    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                // Only owners can open the rename screen; for shared stations the tap does
                // nothing, which matches the header arrow being hidden in initData.
                R.id.ll_stationset_head ->

                    if (isMine) {
                        ARouter.getInstance()
                                .build("/MyCenter/StationSetActivity/Name")
                                .withString("str_station_code", stationCode)
                                .withString("str_station_name", stationName)
                                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                .navigation(getActivity(), 101)
                    }
                // Passes the current ntp value and description together with isSummerSseason, so
                // the time zone screen receives whatever updateUI or an earlier result last
                // stored, or empty strings if neither has run.
                R.id.rl_stationset_timezone -> ARouter.getInstance()
                        .build("/MyCenter/StationSetActivity/TimeZone")
                        .withString("int_ntp", ntp)
                        .withBoolean("summer_season", isSummerSseason())
                        .withString("str_ntp_description", ntpDescription)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation(getActivity(), 102)
                // Sizes are in the byte-scaled units computed in updateUI; before any reply all
                // three values are -1.
                R.id.rl_stationset_sd -> ARouter.getInstance()
                        .build("/MyCenter/StationSetActivity/SD")
                        .withLong("long_sd_total", sdTotal)
                        .withLong("long_sd_left", sdLeft)
                        .withInt("int_sd_status", sdStatus)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation(getActivity(), 103)
                R.id.rl_stationset_recordtime -> ARouter.getInstance()
                        .build("/MyCenter/StationSetActivity/RecordTime")
                        .withInt("int_station_motiontime", motionTime)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation(getActivity(), 104)
                // Builds the remove dialog with the confirm button shown in red; the left button
                // gets a no-op listener and the right button starts the removal.
                R.id.ll_stationset_rm -> {
                    val red = getContext().resources.getColor(R.color.common_FB5555)
                    val msg = getContext().resources.getString(R.string.station_toast_unlink_station_msg)
                    val cancelText = getContext().resources.getString(R.string.common_cancel)
                    val comfirmText = getContext().resources.getString(R.string.common_remove)
                    val dialogs = createDialog(msg, "", cancelText, comfirmText, red)
                    dialogs.setLeftButtonListener(UnlinkDialogListener())
                            .setRightButtonListener(object : CommonDialog.DialogOnClickListener {
                                override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                                    // Owners remove the station through a callback whose results
                                    // are posted back to the UI thread; non-owners only drop their
                                    // share, and the outcome of that call comes back through
                                    // onShareDeleteResponse.
                                    if (isMine) {
                                        (getPresenter() as StationSetPresenter).requestRemoveStation(stationCode,
                                                object : IpcCallbacks.ResultCallback {
                                                    override fun onResult(o: Any?) {
                                                        getActivity().runOnUiThread {
                                                            createToastDialog(getString(R.string.station_remove_success))
                                                                    .setDismissListener(object : ToastDialog.ToastDismissListener {
                                                                        override fun onDismiss() {
                                                                            getActivity().finish()
                                                                        }
                                                                    }).show()
                                                        }
                                                    }

                                                    override fun onError(e: Any?) {
                                                        getActivity().runOnUiThread { showToast(1003, getString(R.string.remove_fail)) }
                                                    }
                                                })
                                    } else {
                                        (getPresenter() as StationSetPresenter).shareDeleteShareDevice(stationCode)
                                    }

                                }
                            }).show()
                }

                R.id.rl_stationset_nas -> ARouter.getInstance()
                        .build("/MyCenter/StationSetActivity/Nas")
                        .withString("str_station_code", stationCode)
                        .withInt("int_station_nasstatus", nasStatus)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation(getActivity(), 105)

                R.id.rl_station_deviceinfo -> ARouter.getInstance()
                        .build("/Home/DeviceInfoActivity")
                        .withString("str_station_code", stationCode)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation(getActivity())

                // Sends the switch's state as read at click time (1 when opened, 0 otherwise) with
                // command 328; if the reply reports failure, onMessageEvent flips the switch back.
                R.id.sw_alamlink -> {
                    getLoadingDialog().show()
                    val json = JSONObject()
                    JsonUtils.putJsonValue(json, "alarmlink", if (getActivity().findViewById<SwitchView>(R.id.sw_alamlink).isOpened()) 1 else 0)
                    P2PManager.getInstance().sendP2PRequest(ConnectConfig(getSessionInfo().allocateRequestId(), stationCode, 328, json.toString()))
                }

            }
        }


    }

    /**
     * The request codes match the navigation calls in onClick: 101 name, 102 time zone, 103 SD,
     * 104 record time, 105 NAS.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            101 ->
                if (data != null) {
                    val temp = data.getStringExtra("str_station_name")
                    if (temp != null) {
                        stationName = temp
                        getActivity().findViewById<FontBoldTextView>(R.id.tv_stationset_stationname).text = stationName
                    }
                }
            102 ->
                if (data != null) {
                    ntp = data.getStringExtra("int_ntp")
                    ntpDescription = data.getStringExtra("str_ntp_description")
                    if (!TextUtils.isEmpty(ntpDescription))
                        getActivity().findViewById<FontTextView>(R.id.tv_stationset_timezoneright).text = ntpDescription
                }
            103 ->
                if (data != null) {
                    // A missing extra gives -1, which leaves the label unchanged; a non-negative
                    // value is formatted as-is, without the 1024 * 1024 scaling that updateUI
                    // applies.
                    sdLeft = data.getLongExtra("long_sd_left", -1)
                    if (sdLeft >= 0) {
                        val sdRight = StorageUtils.formatSize(sdLeft)
                        if (sdRight != null) {
                            getActivity().findViewById<FontTextView>(R.id.tv_stationset_sdright).text = sdRight
                        }
                    }
                }
            104 ->
                if (data != null) {
                    // If the extra is missing, setMotionTime receives -1 and the label shows "-1".
                    setMotionTime(data.getIntExtra("int_station_motiontime", -1))
                }
            105 ->
                if (data != null) {
                    nasStatus = data.getIntExtra("int_station_nasstatus", -1)
                    updateNaseStatus(nasStatus)
                }
            else -> {
            }
        }
    }


    /**
     * Applies a successful command 100 reply: the alarm link switch, the time zone, the SD card
     * size and status, NAS status, record time and record-time row visibility.
     */
    fun updateUI(o: A2DevStationInfo) {
        try {
            getActivity().findViewById<SwitchView>(R.id.sw_alamlink).setOpened(o.alarmlink == 1)
            ntp = o.ntp.toString()
            // When the hardware supports the newer time zone fields and timezoom is not 9999, both
            // the description and ntp come from the Base64-decoded region and data fields;
            // otherwise ntp stays as o.ntp, and the description comes from ntp_describe or falls
            // back to the default string.
            if (isSummerSseason() && o.timezoom != 9999) {
                ntpDescription = if (TextUtils.isEmpty(o.region)) getString(R.string.default_network_timezone) else EncryptUtils.decodeBase64(o.region)
                ntp = if (TextUtils.isEmpty(o.data)) "" else EncryptUtils.decodeBase64(o.data)
                getActivity().findViewById<FontTextView>(R.id.tv_stationset_timezoneright).text = ntpDescription
            } else if (TextUtils.isEmpty(o.ntp_describe)) {
                ntpDescription = getString(R.string.default_network_timezone)
                getActivity().findViewById<FontTextView>(R.id.tv_stationset_timezoneright).text = ntpDescription
            } else {
                ntpDescription = EncryptUtils.decodeBase64(o.ntp_describe)
                getActivity().findViewById<FontTextView>(R.id.tv_stationset_timezoneright).text = ntpDescription
            }

            if (o.sdstatus == 1) {
                // freesize is converted to Long before it is multiplied, so a value of 2048 gives
                // 2147483648 without Int overflow.
                val sdstr = StorageUtils.formatSize(o.freesize.toLong() * 1024 * 1024)
                if (sdstr != null) {
                    getActivity().findViewById<FontTextView>(R.id.tv_stationset_sdright).text = sdstr
                }
                // With the SD card in status 1, the size label is shown and the arrow is
                // hidden.
                getActivity().findViewById<FontTextView>(R.id.tv_stationset_sdright).visibility = View.VISIBLE
                getActivity().findViewById<ImageView>(R.id.iv_stationset_sdright).visibility = View.GONE
            } else {
                getActivity().findViewById<FontTextView>(R.id.tv_stationset_sdright).visibility = View.GONE
                getActivity().findViewById<ImageView>(R.id.iv_stationset_sdright).visibility = View.VISIBLE
            }
            // The total and free sizes are stored in the same scaled units, and these are the
            // values later passed to the SD screen.
            sdTotal = o.totolsize.toLong() * 1024 * 1024
            sdLeft = o.freesize.toLong() * 1024 * 1024
            sdStatus = o.sdstatus
            nasStatus = o.nasstatus
            updateNaseStatus(nasStatus)
            setMotionTime(o.alarmrecord)
            // TextUtils.equals accepts null, so a missing alarmmodeenable shows the record-time
            // row; only the exact string "1" hides it.
            getActivity().findViewById<LinearLayout>(R.id.rl_stationset_recordtime).visibility = if (TextUtils.equals(o.alarmmodeenable, "1")) View.GONE else View.VISIBLE

        } catch (e: Exception) {
            // An exception stops the remaining updates, but fields already assigned above keep
            // their new values.
            DeviceTypeChecker.printException(e)
        }

    }

    /**
     * A no-op handler attached to the left (cancel) button of the remove dialog.
     */
    internal class UnlinkDialogListener : CommonDialog.DialogOnClickListener {
        override fun onClickListener(position: Int, testDialog: BaseCommonDialog?) {

        }
    }

    /**
     * Codes 0, 1 and 2 each show a status text; any other value, including the -1 default before
     * data arrives, shows the state image and hides the text.
     */
    fun updateNaseStatus(i: Int) {
        when (i) {
            0 -> {
                getActivity().findViewById<ImageView>(R.id.station_nas_state_img).visibility = View.GONE
                getActivity().findViewById<FontTextView>(R.id.tv_stationset_nasright).visibility = View.VISIBLE
                getActivity().findViewById<FontTextView>(R.id.tv_stationset_nasright).text = getContext().resources.getString(R.string.station_nas_set_stoped)

            }
            1 -> {
                getActivity().findViewById<ImageView>(R.id.station_nas_state_img).visibility = View.GONE
                getActivity().findViewById<FontTextView>(R.id.tv_stationset_nasright).visibility = View.VISIBLE
                getActivity().findViewById<FontTextView>(R.id.tv_stationset_nasright).text = getContext().resources.getString(R.string.station_nas_set_Configuring)
            }
            2 -> {
                getActivity().findViewById<ImageView>(R.id.station_nas_state_img).visibility = View.GONE
                getActivity().findViewById<FontTextView>(R.id.tv_stationset_nasright).visibility = View.VISIBLE
                getActivity().findViewById<FontTextView>(R.id.tv_stationset_nasright).text = getContext().resources.getString(R.string.station_nas_set_on)
            }
            else -> {
                getActivity().findViewById<ImageView>(R.id.station_nas_state_img).visibility = View.VISIBLE
                getActivity().findViewById<FontTextView>(R.id.tv_stationset_nasright).visibility = View.GONE
            }
        }
    }

    fun setMotionTime(time: Int) {
        try {
            motionTime = time
            // Shows the raw number with no unit or formatting, so -1 is displayed literally.
            getActivity().findViewById<FontTextView>(R.id.tv_stationset_recordtime).text = ("" + motionTime)
        } catch (e: Exception) {
            DeviceTypeChecker.printException(e)
        }

    }

    /**
     * Defaults to true. "VA-GW01" is always false. For "VA-GW02" the result depends on
     * f_appversionout: "20100" gives true, "20000" gives false, and a missing value counts as 0,
     * which gives false.
     */
    private fun isSummerSseason(): Boolean {
        var flag = true
        if (TextUtils.equals("VA-GW01", stationBean?.attrObject?.hardver)) {
            flag = false
        } else if (TextUtils.equals("VA-GW02", stationBean?.attrObject?.hardver)) {
            val appversion = if (stationBean?.attrObject?.f_appversionout != null) Integer.parseInt(stationBean!!.attrObject.f_appversionout) else 0
            flag = appversion > 20000
        }

        return flag
    }

    /**
     * EventBus delivers on the main thread, and matchResponse drops replies to requests this
     * screen did not send; command codes other than 100 and 328 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: P2PResponeEvent) {
        if (getSessionInfo().matchResponse(event.response)) {
            when (event.response.cmdCode) {
                100 -> {
                    dismissLoading()
                    if (event.response.isSuccessResponse) {
                        // The cast relies on successful command 100 replies being A2DevStationInfo
                        // instances; failures map errno to a message instead.
                        updateUI(event.response as A2DevStationInfo)
                    } else {
                        val errStr = A2_P2P_ERRCODE_TYPE.getErrorMessage(event.response.errno)
                        showToast(1003, errStr)
                    }
                }
                328 -> {
                    dismissLoading()
                    if (event.response.isSuccessResponse) {
                        showToast(1001, getString(R.string.common_set_success))
                    } else {
                        // The switch already changed state when it was tapped, so on failure it is
                        // flipped back to match the station.
                        showToast(1003, getString(R.string.common_set_fail))
                        getActivity().findViewById<SwitchView>(R.id.sw_alamlink)
                                .setOpened(!getActivity().findViewById<SwitchView>(R.id.sw_alamlink).isOpened())
                    }
                }
            }
        }
    }
}
