/*
 * Offers three PIR sensitivity choices, sends the tapped one to the station, and returns it to the
 * caller only after the station confirms. The list rows start at 0 while the stored values run
 * 1..3, so a tapped row is shifted up by one before sending and back down by one when it is
 * marked.
 */
package com.obvalio.home.UI.Camera.Impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.obvalio.home.R
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.base.CommandResponse

/**
 * PIR sensitivity 1 high, 2 medium, 3 low: comes in as int_camera_imagerote, goes to the station
 * (SET_PIRSENSITIVITY) and, once taken, back as int_camera_pirsensitivity.
 */
class CameraSensitivityImpl(activity: Activity, context: Context, isInit: Boolean) : CameraChoiceImpl(activity, context, isInit) {
    /**
     * Stays -1 until a row is tapped, and holds the 1..3 value that was sent.
     */
    private var picked = -1

    override fun initData() {
        start(R.string.camera_pir_sensitivity, -1, R.array.camera_sensitivity_choices)
        // Incoming 1 marks row 0; a missing extra gives -2.
        mark(activity.intent.getIntExtra("int_camera_imagerote", -1) - 1)
    }

    override fun onChoice(index: Int) {
        picked = index + 1
        send(P2PCmdCode.VAVA_CMD_SET_PIRSENSITIVITY, json("sensitivity" to picked))
    }

    override fun showValues(info: CommandResponse) {}

    /**
     * A failure goes to the base handling and keeps the screen open.
     */
    override fun onSetResult(success: Boolean) {
        if (!success) return super.onSetResult(false)
        mark(picked - 1)
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("int_camera_pirsensitivity", picked))
        finish()
    }
}
