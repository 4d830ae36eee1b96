/*
 * Prefills address and folder from the station's cached attributes. On Save it checks that both
 * are filled, shows a loading dialog and sends a set-NAS-server request over P2P, using a request
 * id from the session. Replies arrive as EventBus events on the main thread, and only the one
 * matching this session and command is handled. Success returns the configuring state and closes
 * the screen; failure keeps the screen open and shows the station's error message.
 */
package com.calnobex.ipc.mycenter.UI.Station.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.EditText
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.VAVA_NAS_STATUS
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2_P2P_ERRCODE_TYPE
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.event.P2PResponeEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The NAS server the station backs its recordings up to: address and shared folder, sent to the
 * station on Save. The station then starts configuring (int_station_nasstatus 1).
 */
class StationNasSetImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit) {
    /**
     * Comes from the intent, and is empty if the extra is missing; it is used both for the prefill
     * lookup and as the request's target.
     */
    private var stationSn = ""

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.station_nas_setup)
        TitleBarHelper.setRightText(activity, getString(R.string.common_save)) { save() }
    }

    override fun initData() {
        stationSn = activity.intent.getStringExtra("str_station_code") ?: ""
        // A station missing from the cache, or without attributes, leaves both fields empty.
        val attr = StationDataManager.getInstance().getStationBean(stationSn)?.attrObject
        activity.findViewById<EditText>(R.id.nas_ip_et).setText(attr?.nas_ip ?: "")
        activity.findViewById<EditText>(R.id.nas_path_et).setText(attr?.nas_path ?: "")
    }

    private fun save() {
        // Both values are trimmed, so whitespace alone counts as empty in the check below.
        val ip = activity.findViewById<EditText>(R.id.nas_ip_et).text.toString().trim()
        val path = activity.findViewById<EditText>(R.id.nas_path_et).text.toString().trim()
        if (ip.isEmpty() || path.isEmpty()) {
            showToast(1002, getString(R.string.station_nas_fill_in))
            return
        }
        // The loading dialog stays up until a matching reply reaches onMessageEvent.
        getLoadingDialog().show()
        val json = JSONObject()
        JsonUtils.putJsonValue(json, "nas_ctrl", 1)
        JsonUtils.putJsonValue(json, "nas_ip", ip)
        JsonUtils.putJsonValue(json, "nas_path", path)
        // The id comes from the same session info that matchResponse later checks replies against.
        P2PManager.instance.sendP2PRequest(ConnectConfig(getSessionInfo().allocateRequestId(), stationSn, P2PCmdCode.VAVA_CMD_SET_NASSERVER, json.toString()))
    }

    /**
     * MAIN thread mode lets the handler dismiss the dialog, set the result and finish the
     * activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: P2PResponeEvent) {
        val response = event.response
        // Replies for other sessions or other commands are ignored and leave the loading dialog
        // showing.
        if (!getSessionInfo().matchResponse(response) || response.cmdCode != P2PCmdCode.VAVA_CMD_SET_NASSERVER) return
        dismissLoading()
        if (response.isSuccessResponse) {
            // The configuring state is returned at once, without a read-back from the station;
            // StationNasImpl picks it up as its new status.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("int_station_nasstatus", VAVA_NAS_STATUS.VAVA_NAS_STATUS_CONFIGING))
            activity.finish()
        } else {
            showToast(1003, A2_P2P_ERRCODE_TYPE.getErrorMessage(response.errno))
        }
    }
}
