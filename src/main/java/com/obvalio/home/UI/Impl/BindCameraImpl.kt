/*
 * Pairs a camera serial with the station chosen earlier in the add flow. The serial field is
 * filled from the intent and read again on each click, and the presenter then adds the camera
 * under a default name built from the slot number. A failed server check arrives through
 * checkBindStatusResp and is shown as a dialog. The station's answer arrives on the event bus: a
 * matching success refreshes the home list and opens the preview, and a failure shows the
 * station's error text.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.obvalio.commongroup.Utils.Views.FontEditText
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.home.UI.AddCameraPreviewVideoActivity
import com.obvalio.home.UI.callback.BindCameraCallback
import com.obvalio.home.presenter.iface.IBindCameraPresenter
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2_P2P_ERRCODE_TYPE
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.event.HomeDeviceUpdateEvent
import com.obvalio.provider.event.P2PResponeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Pairs a camera with the chosen station (prefs "share_str_station_code", "share_int_camera_index"):
 * the serial comes scanned ("str_camera_code") or typed from the camera's label; the server check
 * comes first, then the station's answer to 406 decides.
 */
class BindCameraImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), BindCameraCallback {

    /**
     * Holds the serial as last read from the field, so the preview opened later gets the same
     * value that was sent.
     */
    private var cameraSn = ""

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.add_camera_home)
        activity.findViewById<FontEditText>(R.id.camera_sn_et).setText(activity.intent.getStringExtra("str_camera_code") ?: "")
    }

    override fun initData() {
        initBaseStation(context, BaseApplication.getInstance().sharedPreference.getString("share_str_station_code"))
    }

    override fun setListener() {
        activity.findViewById<View>(R.id.next_ll).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The field is read before the id check, so every click updates cameraSn.
        cameraSn = activity.findViewById<FontEditText>(R.id.camera_sn_et).text.toString().trim()
        if (v?.id == R.id.next_ll && cameraSn.isNotEmpty() && !isFastClick()) {
            getLoadingDialog(getString(R.string.bind_camera_pairing)).show()
            // The stored slot starts at 0 and the default name shows it plus one, so slot 0 is
            // named with 1.
            val channel = BaseApplication.getInstance().sharedPreference.getInt("share_int_camera_index")
            (presenter as IBindCameraPresenter).addCamera(cameraSn, activity.getString(R.string.bind_camera_default_name, channel + 1))
        }
    }

    override fun checkBindStatusResp(response: Response<Any>?) {
        dismissLoading()
        // The loading dialog closes first, and the server's message is then shown in a dialog with
        // an OK button.
        createDialog(response?.stateMsg ?: "", "", getString(R.string.common_ok)).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onP2PResponse(event: P2PResponeEvent) {
        // Other commands and answers to other requests are ignored, and the loading dialog stays
        // up.
        if (event.response.cmdCode != 406 || !getSessionInfo().matchResponse(event.response)) return
        dismissLoading()
        if (event.response.isSuccessResponse) {
            // Tells event-bus subscribers that the home devices changed.
            EventBus.getDefault().post(HomeDeviceUpdateEvent())
            activity.startActivity(Intent(activity, AddCameraPreviewVideoActivity::class.java)
                    .putExtra("str_camera_code", cameraSn)
                    .putExtra("share_int_camera_index", BaseApplication.getInstance().sharedPreference.getInt("share_int_camera_index")))
            finish()
        } else {
            // A2_P2P_ERRCODE_TYPE turns the station's errno into text, and the screen stays open
            // for another try.
            createDialog(A2_P2P_ERRCODE_TYPE.getErrorMessage(event.response.errno), "", getString(R.string.common_ok)).show()
        }
    }
}
