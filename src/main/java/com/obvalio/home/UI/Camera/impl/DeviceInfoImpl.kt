/*
 * Fills four text fields with a station's details in two passes. The first pass uses the cached
 * station bean. The second, run only if the station is online, uses the station's answer to a
 * GATEWAYINFO request. That answer arrives on the main thread through the event bus, and it
 * replaces the cached values only when it matches this screen's session request and reports
 * success.
 */
package com.obvalio.home.UI.Camera.Impl

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.obvalio.home.R
import com.obvalio.home.UI.Camera.callback.DeviceInfo
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevStationInfo
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.event.P2PResponeEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A station's serial number, model, firmware and MAC address: what the device list knows, then
 * what the station itself tells when it is online.
 */
class DeviceInfoImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), DeviceInfo {

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.device_info)
    }

    override fun initData() {
        val sn = activity.intent.getStringExtra("str_station_code") ?: ""
        val attr = StationDataManager.getInstance().getStationBean(sn)?.attrObject
        // Model shows hardver and firmware shows softver; any field missing from the cache is
        // shown empty.
        show(sn, attr?.hardver, attr?.softver, attr?.mac)
        if (StationDataManager.getInstance().isStationOnLine(sn)) {
            // The request id comes from this screen's session, so the answer can be matched in
            // onMessageEvent.
            P2PManager.instance.sendP2PRequest(ConnectConfig(getSessionInfo().allocateRequestId(), sn, P2PCmdCode.VAVA_CMD_GATEWAYINFO, ""))
        }
    }

    private fun show(sn: String?, model: String?, firmware: String?, mac: String?) {
        activity.findViewById<TextView>(R.id.info_sn_tv).text = sn ?: ""
        activity.findViewById<TextView>(R.id.info_model_tv).text = model ?: ""
        activity.findViewById<TextView>(R.id.info_firmware_tv).text = firmware ?: ""
        activity.findViewById<TextView>(R.id.info_mac_tv).text = mac ?: ""
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: P2PResponeEvent) {
        // Events that carry any other response type are ignored.
        val info = event.response as? A2DevStationInfo ?: return
        // An answer to another request, or a failed one, leaves the cached values on screen.
        if (getSessionInfo().matchResponse(info) && info.isSuccessResponse) show(info.serialNumber, info.hardver, info.softver, info.mac)
    }
}
