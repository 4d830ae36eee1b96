package com.calnobex.ipc.message.UI.Interface

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.commongroup.Utils.media.FrameInfo
import com.obvalio.provider.MBase.API.Common.Response.Response

/**
 * The clip screen as its presenter drives it: the clip's frames, progress and size, and the
 * results of deleting it.
 */
interface IMessagePlayImpl : IBaseImpl {
    fun removeMessageResp(response: Response<Any>?)
    fun getDevPlayBackSizeResp(filesize: Long)
    fun requestPlayFail()

    /** The download starts: its total size in bytes. */
    fun resetDownLoadUI(mTotalSize: Long)

    /** Percent of the clip received. */
    fun updateProcess(process: Int)
    /**
     * One video frame of the clip with its timestamp; audio comes separately through
     * updateAudioStream.
     */
    fun updateVideoStream(avData: FrameInfo?, timestamp: Long)
    fun updateAudioStream(data: ByteArray?, timestamp: Long)
    fun updatePlayNowTime(decodeTime: String)
}
