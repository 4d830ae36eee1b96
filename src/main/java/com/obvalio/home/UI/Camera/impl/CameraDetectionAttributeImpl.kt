package com.obvalio.home.UI.Camera.Impl

import android.app.Activity
import android.content.Context
import com.obvalio.home.R
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevCameraInfo
import com.obvalio.provider.IPC.Device.base.CommandResponse

/**
 * What the camera reacts to: any motion (0) or people only (1), its human detection pd_enable,
 * read from the camera info and set with SET_PDPARAM.
 */
class CameraDetectionAttributeImpl(activity: Activity, context: Context, isInit: Boolean) : CameraChoiceImpl(activity, context, isInit) {

    override fun initView() {
        start(R.string.camera_detection_attribute, P2PCmdCode.VAVA_CMD_CAMERAINFO, R.array.camera_attribute_choices)
    }

    /**
     * pd_enable is used directly as the list index, so 0 marks any motion and 1 marks people only.
     */
    override fun showValues(info: CommandResponse) = mark((info as A2DevCameraInfo).pd_enable)

    override fun onChoice(index: Int) {
        // The list index goes out unchanged as enable, so list order must match the camera's
        // values.
        send(P2PCmdCode.VAVA_CMD_SET_PDPARAM, json("enable" to index, "rect" to index))
    }
}
