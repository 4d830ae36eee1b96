/*
 * Reads the camera info, then drives one switch and three sensitivity rows from it. Every change
 * sends the full motion parameters: the kept detection rectangle, the enable flag and a
 * sensitivity, where one of the last two is the value just changed and the other is as last read.
 * Nothing is sent until the first info reply has been stored. The base class reloads the info
 * after each set, so the screen ends up showing the values the camera accepted.
 */
package com.obvalio.home.UI.Camera.Impl

import android.app.Activity
import android.content.Context
import android.view.View
import com.obvalio.commongroup.Utils.Views.SwitchView
import com.obvalio.home.R
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevCameraInfo
import com.obvalio.provider.IPC.Device.base.CommandResponse

/**
 * Motion detection on or off and its sensitivity (1 high, 2 medium, 3 low), sent with the
 * camera's detection area unchanged (SET_MDPARAM).
 */
class Camera03MotionDetectionImpl(activity: Activity, context: Context, isInit: Boolean) : CameraChoiceImpl(activity, context, isInit) {
    private var info: A2DevCameraInfo? = null
    private val switch: SwitchView get() = activity.findViewById(R.id.sw_motion)

    override fun initView() {
        switch.setOnClickListener(this)
        start(R.string.camera_motion_detection, P2PCmdCode.VAVA_CMD_CAMERAINFO, R.array.camera_sensitivity_choices)
    }

    override fun showValues(info: CommandResponse) {
        this.info = info as A2DevCameraInfo
        switch.isOpened = info.md_enable == 1
        // Sensitivity 1 to 3 maps to rows 0 to 2; for example, 2 marks row 1, and a value outside
        // 1 to 3 marks no row.
        mark(info.pirsensitivity - 1)
    }

    override fun onClick(v: View?) {
        // Sends the switch's state as it reads at the moment of the tap, together with the last
        // read sensitivity. Before any info has arrived the tap sends nothing.
        if (v?.id == R.id.sw_motion) sendMotion(if (switch.isOpened) 1 else 0, info?.pirsensitivity ?: return) else super.onClick(v)
    }

    override fun onChoice(index: Int) {
        // Row index 0 becomes sensitivity 1. The enable flag comes from the stored info, not from
        // the switch.
        sendMotion(info?.md_enable ?: return, index + 1)
    }

    private fun sendMotion(enable: Int, sensitivity: Int) {
        val i = info ?: return
        send(P2PCmdCode.VAVA_CMD_SET_MDPARAM, json("startx" to i.md_startx, "starty" to i.md_starty, "endx" to i.md_endx,
                "endy" to i.md_endy, "sensitivity" to sensitivity, "enable" to enable))
    }
}
