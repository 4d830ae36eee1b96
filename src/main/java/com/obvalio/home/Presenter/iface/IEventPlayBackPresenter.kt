package com.obvalio.home.presenter.iface

import com.obvalio.provider.IPC.DB.Bean.Station
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevFileInfo

/**
 * Requests go to the camera through its station. Deleting chosen files sends 120 files as three
 * commands: 50, 50 and 20.
 */
interface IEventPlayBackPresenter {
    /** The camera's recordings on one day, yyyyMMdd (command 308). */
    fun requestDevFileList(mBaseStation: Station, date: String, channelNo: Int)

    /** The days the camera has recordings on (command 307). */
    fun requestDevFileDate(mBaseStation: Station, channelNo: Int)

    /** Asks for the thumbnails of the listed rows not yet kept under imagePath (command 311). */
    fun downloadThumbImages(mBaseStation: Station, imagePath: String, nowTime: String, startPosition: Int, endPosition: Int)

    /** Deletes all of the camera's recordings of one day (command 321). */
    fun requestDelFileList(mBaseStation: Station, mCameraSN: String, date: String)

    /** Deletes the chosen recordings, 50 per command 313. */
    fun deleteSelectedFiles(mBaseStation: Station, cameraSN: String, channelNo: Int, date: String, files: List<A2DevFileInfo.FilelistBean>?)
}
