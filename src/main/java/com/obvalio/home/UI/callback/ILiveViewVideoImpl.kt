package com.obvalio.home.UI.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.commongroup.Utils.media.FrameInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevCameraInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevLiveInfoResponse
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.API.Common.Response.Response

/**
 * The live view as its presenter drives it: the devices shown, the stream's state, frames and
 * statistics, and the results of the commands sent from the screen.
 */
interface ILiveViewVideoImpl : IBaseImpl {
    fun getStationListBean(): DataCameraList.StationListBean?
    fun getCameraListBean(): DataCameraList.CameraListBean?
    fun getCameraUid(): String

    fun onVideoStart()
    fun onVideoSizeChanged()
    fun onQosChanged()
    fun onRetryPlay()
    fun onPlayError()

    /** 2: the stream could not be opened after the retries; 4: the camera is turned off. */
    fun showError(type: Int)

    fun onLiveInfo(info: DevLiveInfoResponse)
    fun onCameraInfo(info: A2DevCameraInfo)
    fun updateVideoStream(avData: FrameInfo, timestamp: Long)
    fun updateAudioStream(data: ByteArray, timestamp: Long)

    /** Bytes, frames received and frames decoded in the last second, and the resolution code. */
    fun updateVideoInfo(dataLen: Int, recFps: Int, decFps: Int, rate: Int)

    /** The station stopped sending the camera's sound (command 6). */
    fun setVideoPlaying(isPlaying: Boolean)

    /** Answer to the talk request (command 7): 0 or the station's error number. */
    fun onRecordResult(errno: Int)

    /** Talk closed (command 8). */
    fun setAudioEnabled(enabled: Boolean)

    /** The station's recording started (319, or 13) or stopped (320, or 14). */
    fun setRecordState(isRecording: Boolean)

    /** Answer to the quality switch (command 202). */
    fun onCommandResult(success: Boolean)
    fun onCameraVoiceSwitch(response: Response<Any>)
}
