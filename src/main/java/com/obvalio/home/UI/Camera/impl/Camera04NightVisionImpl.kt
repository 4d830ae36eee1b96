/*
 * Reads the night settings with GET_IRMODE and keeps them, because SET_IRMODE always sends the IR
 * mode and the LED level together. A row pick changes the IR mode and keeps the stored LED level.
 * A result from the LED screen changes the level and keeps the stored IR mode. Nothing is sent
 * before the first reply, and the base class reloads after each set.
 */
package com.obvalio.home.UI.Camera.Impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Camera04WhiteLedLevelActivity
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevNightInfo
import com.obvalio.provider.IPC.Device.base.CommandResponse

/**
 * Night vision: the IR mode (VAVA_IRLED_MODE off 0, auto 1, on 2) and the white LED level
 * (0 low, 1 middle, 2 high, picked on Camera04WhiteLedLevelActivity), read with GET_IRMODE and
 * set together with SET_IRMODE.
 */
class Camera04NightVisionImpl(activity: Activity, context: Context, isInit: Boolean) : CameraChoiceImpl(activity, context, isInit) {
    private var night: DevNightInfo? = null
    private val levels = intArrayOf(R.string.camera_led_low, R.string.camera_led_middle, R.string.camera_led_high)

    fun initNightVisionView() {
        activity.findViewById<View>(R.id.rl_whiteled).setOnClickListener(this)
        start(R.string.camera_night_vision, P2PCmdCode.VAVA_CMD_GET_IRMODE, R.array.camera_night_choices)
    }

    override fun showValues(info: CommandResponse) {
        night = info as DevNightInfo
        mark(info.irmode)
        // A level outside 0 to 2 leaves the LED text empty instead of indexing past the array.
        activity.findViewById<TextView>(R.id.tv_whiteled).text = if (info.ledlevel in 0..2) getString(levels[info.ledlevel]) else ""
    }

    override fun onChoice(index: Int) {
        // The row index is sent as the IR mode; for example, row 1 sends irmode 1 with the current
        // LED level.
        sendNight(index, night?.ledlevel ?: return)
    }

    override fun onClick(v: View?) {
        // Taps on the choice rows are handled by the base class.
        if (v?.id != R.id.rl_whiteled) return super.onClick(v)
        val n = night ?: return
        // The LED screen starts at the current level and returns its pick under int_type.
        activity.startActivityForResult(Intent(activity, Camera04WhiteLedLevelActivity::class.java).putExtra("int_type", n.ledlevel), 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any OK result with data is sent, without checking the request code. A missing int_type
        // sends level 0.
        if (resultCode == Activity.RESULT_OK && data != null) sendNight(night?.irmode ?: return, data.getIntExtra("int_type", 0))
    }

    private fun sendNight(irmode: Int, ledlevel: Int) = send(P2PCmdCode.VAVA_CMD_SET_IRMODE, json("irmode" to irmode, "ledlevel" to ledlevel))
}
