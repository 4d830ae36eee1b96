/*
 * Starts both switches from the camera's cached settings in StationDataManager and saves them
 * through the presenter. Each flip sends both switch states and the type of the one that was
 * touched, and the presenter answers in cameraPushSettingResp. On success the cached settings are
 * updated and the home list is told to refresh. On failure only the touched switch is turned back.
 */
package com.obvalio.home.UI.Camera.Impl

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.obvalio.commongroup.Utils.Views.SwitchView
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.Presenter.Camera.Camera03NotificationPresenter
import com.obvalio.home.R
import com.obvalio.home.UI.Camera.callback.CameraPushSettingCallback
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.event.HomeDeviceUpdateEvent
import org.greenrobot.eventbus.EventBus

/**
 * A camera's alerts by email (type 1) and on the phone (type 2), each a switch saved on the server
 * as soon as it is flipped; a failed save flips it back.
 */
class Camera03NotificationImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), CameraPushSettingCallback {
    private var cameraSn = ""
    private val mail: SwitchView get() = activity.findViewById(R.id.sw_pushemail)
    private val phone: SwitchView get() = activity.findViewById(R.id.sw_pushphone)

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.camera_set_remind)
        // With no camera extra the serial is empty; then no cached bean is found and both switches
        // keep their layout defaults.
        cameraSn = activity.intent.getStringExtra("str_camera_code") ?: ""
        // The email row shows the account stored under user_account in shared preferences.
        activity.findViewById<TextView>(R.id.tv_cameraset_pushemail).text = BaseApplication.getInstance().sharedPreference.getString("user_account")
        StationDataManager.getInstance().getCameraBean(cameraSn)?.settingsObject?.let {
            mail.isOpened = it.mailSwitch == 1
            phone.isOpened = it.pushSwitch == 1
        }
        mail.setOnClickListener(this)
        phone.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Type 1 is email and type 2 is phone; taps on any other view do nothing. Both switch
        // states are sent every time.
        val type = when (v?.id) { R.id.sw_pushemail -> 1; R.id.sw_pushphone -> 2; else -> return }
        (presenter as Camera03NotificationPresenter).cameraPushSetting(cameraSn, if (mail.isOpened) 1 else 0, if (phone.isOpened) 1 else 0, type)
    }

    override fun cameraPushSettingResp(response: Response<Any>?, pushSwitchType: Int) {
        if (response != null && response.isSuccessResponse) {
            // The cache takes both states as the switches now read, so later screens that read the
            // cached bean see the saved values.
            StationDataManager.getInstance().getCameraBean(cameraSn)?.settingsObject?.apply {
                mailSwitch = if (mail.isOpened) 1 else 0
                pushSwitch = if (phone.isOpened) 1 else 0
            }
            // Lets the home device list know the camera's settings have changed.
            EventBus.getDefault().post(HomeDeviceUpdateEvent())
            showToast(1001, getString(R.string.common_set_success))
        } else {
            // For example, a failed email save (type 1) turns the mail switch back and leaves the
            // phone switch as it is.
            val switch = if (pushSwitchType == 1) mail else phone
            switch.isOpened = !switch.isOpened
            showToast(1003, getString(R.string.common_set_fail))
        }
    }
}
