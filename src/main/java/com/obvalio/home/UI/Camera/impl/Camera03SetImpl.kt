/*
 * Reads the camera and station from the intent, then shows the camera's name, serial, online state
 * and firmware. It routes each setting row to its own screen. It calls start with loadNow false,
 * so the camera info is read in onResume, and only when the camera is online and the station is
 * the user's own; the stored info then feeds the range and flip screens. Reset and removal ask for
 * confirmation first. Removal by the owner unbinds the camera, while a shared user only drops the
 * share. Either way, success leaves the screen through leave.
 */
package com.obvalio.home.UI.Camera.Impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.ToastDialog
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.Presenter.Camera.Camera03SetPresenter
import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Camera03MotionDetectionActivity
import com.obvalio.home.UI.Camera.Camera03VideoActivity
import com.obvalio.home.UI.Camera.Camera04AudioActivity
import com.obvalio.home.UI.Camera.Camera04NightVisionActivity
import com.obvalio.home.UI.Camera.Camera04RangeActivity
import com.obvalio.home.UI.Camera.Camera04SpeakerVolumeActivity
import com.obvalio.home.UI.Camera.CameraDetectionAttributeActivity
import com.obvalio.home.UI.Camera.Interface.ICamera03SetImpl
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevCameraInfo
import com.obvalio.provider.IPC.Device.base.CommandResponse
import com.obvalio.provider.IPC.callback.IpcCallbacks
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.PageUtils

/**
 * Settings of a camera on a VA-GW02/04 station (str_station_code, str_camera_code, str_index 2 when
 * opened from live view): its name, state and firmware, the sub-screens of each setting, reset and
 * removal. The owner sees every setting; a user it is shared with only the notifications.
 */
class Camera03SetImpl(activity: Activity, context: Context, isInit: Boolean) : CameraChoiceImpl(activity, context, isInit), ICamera03SetImpl {
    private var cameraSn = ""
    private var cameraName = ""
    private var isMine = true
    private var info: A2DevCameraInfo? = null
    private val rows = intArrayOf(R.id.rl_camera03_name, R.id.rl_camera03_video, R.id.rl_camera03_motion, R.id.rl_camera03_plan,
            R.id.rl_camera03_range, R.id.rl_camera03_attribute, R.id.rl_camera03_night, R.id.rl_camera03_audio, R.id.rl_camera03_speaker,
            R.id.rl_camera03_flip, R.id.rl_camera03_notification, R.id.rl_camera03_reset, R.id.ll_camera03_rm)

    /**
     * Must run before onResume can do anything, since onResume returns at once while cameraSn is
     * empty.
     */
    fun initSetView() {
        cameraSn = activity.intent.getStringExtra("str_camera_code") ?: ""
        // Sub-screens whose intent has no str_station_code fall back to this saved value in
        // CameraChoiceImpl.start.
        BaseApplication.getInstance().sharedPreference.putString("share_str_station_code", activity.intent.getStringExtra("str_station_code"))
        start(R.string.camera_menu_set_up_camera, P2PCmdCode.VAVA_CMD_CAMERAINFO, loadNow = false)
        // Every row gets this listener; onClick decides what each row does, and the name row
        // checks ownership there.
        for (id in rows) activity.findViewById<View>(id).setOnClickListener(this)
        // Must come after start, which is where stationSn is set.
        isMine = StationDataManager.getInstance().getStationIsMine(stationSn)
        // A shared user sees no settings block; only rows outside it remain.
        activity.findViewById<View>(R.id.ll_camera03_settings).visibility = if (isMine) View.VISIBLE else View.GONE
        val camera = StationDataManager.getInstance().getCameraBean(cameraSn)
        cameraName = camera?.cameraName ?: ""
        activity.findViewById<TextView>(R.id.tv_camera03_name).text = cameraName
        activity.findViewById<TextView>(R.id.tv_camera03_sn).text = cameraSn
    }

    /** On show, and on each return from a sub-screen, the camera's state and values as the station now holds them. */
    override fun onResume() {
        if (cameraSn.isEmpty()) return
        // Connect type 0 is online, the same rule the home list uses.
        val online = StationDataManager.getInstance().getCameraConnectType(cameraSn) == 0
        activity.findViewById<TextView>(R.id.tv_online_state).text = getString(if (online) R.string.command_online else R.string.command_offline)
        activity.findViewById<View>(R.id.my_online_state_dot_tv).setBackgroundResource(if (online) R.drawable.bg_circle_dot_online else R.drawable.bg_circle_dot_offline)
        // When the camera is offline or shared, the info is never read, so info stays null: the
        // range row does nothing and the flip screen gets -1.
        if (online && isMine) load()
    }

    override fun showValues(info: CommandResponse) {
        this.info = info as A2DevCameraInfo
        // The stored info is also what the range and flip rows pass on.
        activity.findViewById<TextView>(R.id.tv_camera03_firmware).text = info.softver ?: ""
    }

    /**
     * The only set sent from this screen is CAMERA_RESET, so this result is the reset's. The base
     * toast and load are replaced by onResume, which checks the online state again before
     * reloading.
     */
    override fun onSetResult(success: Boolean) {
        if (success) createToastDialog(getString(R.string.camera_reset_default_success)).show() else showToast(1003, getString(R.string.common_set_fail))
        onResume()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the owner can rename. The new name comes back under request code 101.
            R.id.rl_camera03_name -> if (isMine) ARouter.getInstance().build("/Home/CameraSetActivity/Name")
                    .withString("str_camera_code", cameraSn).withString("str_camera_name", cameraName).navigation(activity, 101)
            R.id.rl_camera03_video -> open(Camera03VideoActivity::class.java)
            R.id.rl_camera03_motion -> open(Camera03MotionDetectionActivity::class.java)
            R.id.rl_camera03_attribute -> open(CameraDetectionAttributeActivity::class.java)
            R.id.rl_camera03_night -> open(Camera04NightVisionActivity::class.java)
            R.id.rl_camera03_audio -> open(Camera04AudioActivity::class.java)
            R.id.rl_camera03_speaker -> open(Camera04SpeakerVolumeActivity::class.java)
            R.id.rl_camera03_plan -> ARouter.getInstance().build("/Home/CameraMotionPlanActivity").withString("str_station_code", stationSn).navigation()
            // Needs the loaded info, because the range screen is handed the current detection
            // rectangle and pirsensitivity.
            R.id.rl_camera03_range -> {
                val i = info ?: return
                activity.startActivity(Intent(activity, Camera04RangeActivity::class.java).putExtra("str_station_code", stationSn)
                        .putExtra("int_camera_imagerote", i.pirsensitivity).putExtra("int_camera_range_startx", i.md_startx)
                        .putExtra("int_camera_range_starty", i.md_starty).putExtra("int_camera_range_endx", i.md_endx).putExtra("int_camera_range_endy", i.md_endy))
            }
            // Sends the current mirror mode, or -1 when the info has not been loaded.
            R.id.rl_camera03_flip -> ARouter.getInstance().build("/Home/CameraSetActivity/ImageRote")
                    .withInt("int_camera_imagerote", info?.mirrormode ?: -1).navigation(activity, 102)
            R.id.rl_camera03_notification -> PageUtils.launchCameraNotification(stationSn, cameraSn, isMine)
            // After confirmation, the server's push settings are reset and the station is sent the
            // reset command one after the other, without waiting for each other. Only the
            // station's reply reaches onSetResult.
            R.id.rl_camera03_reset -> confirm(R.string.camera_menu_reset_default_title, R.string.common_ok) {
                (presenter as Camera03SetPresenter).cameraResetPushSetting(cameraSn)
                send(P2PCmdCode.VAVA_CMD_CAMERA_RESET, json())
            }
            R.id.ll_camera03_rm -> confirm(R.string.ext_unbind_camera, R.string.common_remove) {
                // The owner removes the camera with a callback. A shared user drops the share, and
                // that answer arrives in shareDeleteShareDeviceResp.
                if (isMine) (presenter as Camera03SetPresenter).requestRemoveCamera(cameraSn, object : IpcCallbacks.ResultCallback {
                    override fun onResult(result: Any?) = leave(getString(R.string.camera_remove_success))

                    // Shows the server's stateMsg when the error is a Response that carries one,
                    // and the generic failure text otherwise.
                    override fun onError(error: Any?) = showToast(1003, (error as? Response<*>)?.stateMsg ?: getString(R.string.common_failed))
                }) else (presenter as Camera03SetPresenter).shareDeleteShareDevice(cameraSn)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the rename result is read. A missing name extra keeps the old name.
        if (requestCode == 101 && data != null) {
            cameraName = data.getStringExtra("str_camera_name") ?: cameraName
            activity.findViewById<TextView>(R.id.tv_camera03_name).text = cameraName
        }
    }

    override fun shareDeleteShareDeviceResp(response: Response<Any>?) {
        // A null response or an empty stateMsg gives the generic failure text.
        if (response != null && response.isSuccessResponse) leave(getString(R.string.common_set_success))
        else showToast(1003, if (TextUtils.isEmpty(response?.stateMsg)) getString(R.string.common_failed) else response!!.stateMsg)
    }

    private fun open(screen: Class<*>) {
        activity.startActivity(Intent(activity, screen).putExtra("str_station_code", stationSn).putExtra("str_camera_code", cameraSn))
    }

    private fun confirm(titleRes: Int, okRes: Int, action: () -> Unit) {
        // The action runs only from the right-hand button; cancel just closes the dialog.
        createDialog(getString(titleRes), "", getString(R.string.common_cancel), getString(okRes), context.resources.getColor(R.color.common_FE5656))
                .setRightButtonListener(object : CommonDialog.DialogOnClickListener {
                    override fun onClickListener(position: Int, dialog: BaseCommonDialog?) = action()
                }).show()
    }

    /** The camera is gone for this user: back home when opened from its live view, else back. */
    private fun leave(msg: String) {
        createToastDialog(msg).setDismissListener(object : ToastDialog.ToastDismissListener {
            override fun onDismiss() {
                // str_index 2 goes home, since the live view the screen was opened from would show
                // a camera that is gone.
                if (activity.intent.getIntExtra("str_index", 0) == 2) (activity as MBaseNormalActivity).goToHome() else finish()
            }
        }).show()
    }
}
