/*
 * Reads the camera info to set the microphone and speaker switches. Each tap sends an open or
 * close command that carries only the channel. The base class then reads the info again, so the
 * switches end up as the camera holds them.
 */
package com.obvalio.home.UI.Camera.Impl

import android.app.Activity
import android.content.Context
import android.view.View
import com.obvalio.commongroup.Utils.Views.SwitchView
import com.obvalio.home.R
import com.obvalio.provider.IPC.Device.Bean.OtherBean.MicStatus
import com.obvalio.provider.IPC.Device.Bean.OtherBean.SpeakerStatus
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevCameraInfo
import com.obvalio.provider.IPC.Device.base.CommandResponse

/**
 * The camera's microphone and speaker, each on or off (MIC_OPEN/CLOSE, SPEAKER_OPEN/CLOSE).
 */
class Camera04AudioImpl(activity: Activity, context: Context, isInit: Boolean) : CameraChoiceImpl(activity, context, isInit) {
    private val mic: SwitchView get() = activity.findViewById(R.id.sw_mic)
    private val speaker: SwitchView get() = activity.findViewById(R.id.sw_speaker)

    override fun initView() {
        mic.setOnClickListener(this)
        speaker.setOnClickListener(this)
        // No labels are given, so the choice rows are left as the layout has them.
        start(R.string.camera_audio, P2PCmdCode.VAVA_CMD_CAMERAINFO)
    }

    override fun showValues(info: CommandResponse) {
        mic.isOpened = (info as A2DevCameraInfo).micstatus == MicStatus.OPEN_MIC
        speaker.isOpened = info.speakerstatus == SpeakerStatus.OPEN_SPEAKER
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The command follows each switch's state as read at tap time. If the set is rejected,
            // the reload shows the switch back at the camera's value.
            R.id.sw_mic -> send(if (mic.isOpened) P2PCmdCode.VAVA_CMD_MIC_OPEN else P2PCmdCode.VAVA_CMD_MIC_CLOSE, json())
            R.id.sw_speaker -> send(if (speaker.isOpened) P2PCmdCode.VAVA_CMD_SPEAKER_OPEN else P2PCmdCode.VAVA_CMD_SPEAKER_CLOSE, json())
        }
    }
}
