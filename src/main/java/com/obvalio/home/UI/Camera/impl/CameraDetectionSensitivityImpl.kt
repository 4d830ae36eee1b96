package com.obvalio.home.UI.Camera.Impl

import android.app.Activity
import android.content.Context
import com.obvalio.home.R
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevAlarmModeInfo
import com.obvalio.provider.IPC.Device.base.CommandResponse

/**
 * Target detection sensitivity of a camera in alarm mode (1 high, 2 medium, 3 low): read from the
 * station's alarm mode (GET_ALARM_MODE) and set with the rest of it unchanged (SET_ALARM_MODE).
 */
class CameraDetectionSensitivityImpl(activity: Activity, context: Context, isInit: Boolean) : CameraChoiceImpl(activity, context, isInit) {
    /**
     * Kept from the last read so that a set can resend the other alarm mode fields unchanged.
     */
    private var mode: A2DevAlarmModeInfo? = null

    override fun initView() {
        start(R.string.camera_detection_sensitivity, P2PCmdCode.VAVA_CMD_GET_ALARM_MODE, R.array.camera_sensitivity_choices)
    }

    override fun showValues(info: CommandResponse) {
        mode = info as A2DevAlarmModeInfo
        // pirsens is 1-based and the list is 0-based: pirsens 2 (medium) marks index 1.
        mark(info.pirsens - 1)
    }

    override fun onChoice(index: Int) {
        // Nothing is sent until the alarm mode has been read at least once.
        val m = mode ?: return
        send(P2PCmdCode.VAVA_CMD_SET_ALARM_MODE, json("alarmmode" to m.alarmmode, "pirsens" to index + 1, "pirwait" to m.pirwait, "rectime" to m.rectime))
    }
}
