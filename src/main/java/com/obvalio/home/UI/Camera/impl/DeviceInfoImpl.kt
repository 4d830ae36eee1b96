package com.obvalio.home.UI.Camera.Impl

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.obvalio.home.R
import com.obvalio.home.UI.Camera.callback.DeviceInfo
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevStationInfo
import com.obvalio.provider.IPC.Device.base.CommandResponse

/**
 * A station's own information as it reports it (GATEWAYINFO): serial, model, firmware, MAC, RF
 * version, and the serial of the camera on each channel.
 */
class DeviceInfoImpl(activity: Activity, context: Context, isInit: Boolean) : CameraChoiceImpl(activity, context, isInit), DeviceInfo {

    override fun initData() {
        start(R.string.device_info_title, P2PCmdCode.VAVA_CMD_GATEWAYINFO)
    }

    override fun showValues(info: CommandResponse) {
        val station = info as A2DevStationInfo
        val values = mapOf(R.id.tv_info_sn to station.sn, R.id.tv_info_model to station.hardver, R.id.tv_info_firmware to station.softver,
                R.id.tv_info_mac to station.mac, R.id.tv_info_rf to station.rfver,
                R.id.tv_info_cameras to station.cameralist?.joinToString("\n") { context.getString(R.string.device_info_camera, it.channel, it.id) })
        for ((id, value) in values) activity.findViewById<TextView>(id).text = value ?: ""
    }
}
