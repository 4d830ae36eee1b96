/*
 * Reads the camera info and marks the row whose index equals m_res. A pick sends its row index as
 * the quality value, and the base class then reads the info again.
 */
package com.obvalio.home.UI.Camera.Impl

import android.app.Activity
import android.content.Context
import com.obvalio.home.R
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevCameraInfo
import com.obvalio.provider.IPC.Device.base.CommandResponse

/**
 * Recording quality (VAVA_VIDEO_QUALITY best 0, high 1, normal 2): the camera's main stream
 * resolution m_res, set with SET_REC_RESOLUTION.
 */
class Camera03VideoImpl(activity: Activity, context: Context, isInit: Boolean) : CameraChoiceImpl(activity, context, isInit) {

    override fun initView() {
        start(R.string.camera_video_quality, P2PCmdCode.VAVA_CMD_CAMERAINFO, R.array.camera_video_choices)
    }

    /**
     * m_res is used directly as the row index; for example, 1 marks row 1, and a value outside 0
     * to 3 marks no row.
     */
    override fun showValues(info: CommandResponse) = mark((info as A2DevCameraInfo).m_res)

    override fun onChoice(index: Int) {
        send(P2PCmdCode.VAVA_CMD_SET_REC_RESOLUTION, json("quality" to index))
    }
}
