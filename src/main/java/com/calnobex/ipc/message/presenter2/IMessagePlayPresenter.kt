package com.calnobex.ipc.message.presenter2

import com.obvalio.provider.IPC.DB.Bean.Station

/**
 * Playback of one event clip kept on the station, and its removal.
 */
interface IMessagePlayPresenter {
    /** Plays (type 0) or downloads (type 1) the clip (command 315); its frames come on channel 2. */
    fun requestDevPlayBack(mBaseStation: Station, nowTime: String, mCameraCH: Int, mFile: String, type: Int)

    /** 0 continue, 1 pause, 2 stop the clip being sent (command 316). */
    fun requestDevPlayBackControl(mBaseStation: Station, mCameraCH: Int, cmd_ctrl: Int)

    /** The clip's size in bytes (command 314). */
    fun getDevPlayBackSize(mBaseStation: Station, mCameraCH: Int, nowTime: String, mFile: String)

    /** Deletes the clip from the station (command 313). */
    fun deleteDevFile(mBaseStation: Station, cameraSN: String, mCameraCH: Int, nowTime: String, mFile: String)

    /** Deletes the message from the server. */
    fun removeMessage(mNoticeId: Int)
}
