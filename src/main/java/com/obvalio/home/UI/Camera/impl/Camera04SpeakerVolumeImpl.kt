/*
 * Two separate answers fill this screen: the server's list of levels from the presenter, and the
 * camera's current volume from the info. Either one can arrive first, so each matches the volume
 * against the levels again, and the row gets marked by whichever lands second. A pick sends the
 * level's own volume value, not its row index.
 */
package com.obvalio.home.UI.Camera.Impl

import android.app.Activity
import android.content.Context
import com.obvalio.home.Presenter.Camera.Camera04SpeakerVolumePresenter
import com.obvalio.home.R
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevCameraInfo
import com.obvalio.provider.IPC.Device.base.CommandResponse
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraSpeakerVolumeBean

/**
 * The camera's speaker volume: the levels offered come from the server, the volume in use from
 * the camera info; a pick is set with SET_IPC_SPEAKERVOL.
 */
class Camera04SpeakerVolumeImpl(activity: Activity, context: Context, isInit: Boolean) : CameraChoiceImpl(activity, context, isInit) {
    private var volumes: List<DataCameraSpeakerVolumeBean> = emptyList()
    /**
     * Stays -1 until the camera info arrives, so the server list alone marks no row unless one of
     * its levels has volume -1.
     */
    private var volume = -1

    override fun initView() {
        // Hides every row until the server's levels arrive.
        setLabels(emptyList())
        start(R.string.camera_speaker_volume, P2PCmdCode.VAVA_CMD_CAMERAINFO)
        (presenter as Camera04SpeakerVolumePresenter).getConfigSpeakerVolume()
    }

    fun configSpeakerVolumeResp(list: List<DataCameraSpeakerVolumeBean>) {
        // At most four levels are kept, one per row; any further levels are dropped.
        volumes = list.take(choiceRows.size)
        setLabels(volumes.map { it.name ?: "" })
        // indexOfFirst gives -1 when no level matches, and mark then shows no row.
        mark(volumes.indexOfFirst { it.volume == volume })
    }

    override fun showValues(info: CommandResponse) {
        volume = (info as A2DevCameraInfo).speakervol
        mark(volumes.indexOfFirst { it.volume == volume })
    }

    override fun onChoice(index: Int) {
        // A tap on a row that has no level sends nothing.
        if (index < volumes.size) send(P2PCmdCode.VAVA_CMD_SET_IPC_SPEAKERVOL, json("speakervol" to volumes[index].volume))
    }
}
