package com.obvalio.home.UI.Camera.Impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.obvalio.home.R
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.base.CommandResponse

/**
 * Image flip: 0 none, 1 horizontal, 2 vertical, 3 both (int_camera_imagerote in and out). The pick
 * goes to the station (SET_MIRRORMODE); once it took it, the screen returns it.
 */
class CameraImageRoteImpl(activity: Activity, context: Context, isInit: Boolean) : CameraChoiceImpl(activity, context, isInit) {
    /**
     * Holds the index that was sent, -1 before any choice, so the answer can report it.
     */
    private var picked = -1

    override fun initData() {
        // With -1 as the command nothing is read from the station, and the current flip comes from
        // the intent instead.
        start(R.string.camera_image_flip, -1, R.array.camera_flip_choices)
        mark(activity.intent.getIntExtra("int_camera_imagerote", -1))
    }

    override fun onChoice(index: Int) {
        picked = index
        send(P2PCmdCode.VAVA_CMD_SET_MIRRORMODE, json("mirrormode" to index))
    }

    override fun showValues(info: CommandResponse) {}

    override fun onSetResult(success: Boolean) {
        // On failure the base class handles it and nothing goes back to the caller.
        if (!success) return super.onSetResult(false)
        mark(picked)
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("int_camera_imagerote", picked))
        finish()
    }
}
