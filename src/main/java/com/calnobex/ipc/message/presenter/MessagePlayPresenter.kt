/*
 * Plays, downloads, sizes and deletes a recorded clip held on a base station over P2P, and removes
 * the matching notice through the cloud API. Each request method builds a JSON body and sends it
 * with a request id from the view's session info, using command codes 313 (delete), 314 (file
 * size), 315 (start playback or download) and 316 (playback control). Replies come back as
 * EventBus events on the main thread, where onMessageEvent matches them to the session and
 * dispatches by code. A successful 315 reply opens the media stream, after which onFrame and
 * onData push media to the view and add up bytes for a progress percentage. The presenter
 * registers with EventBus when built and unregisters in onDestroy.
 */
package com.calnobex.ipc.message.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.commongroup.Utils.media.FrameInfo
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.helper.DateUtils
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.provider.IPC.DB.Bean.Station
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevDelFileInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevGetFileSizeInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevPlayBackInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2_P2P_ERRCODE_TYPE
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.callback.IpcCallbacks
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.obvalio.provider.MBase.Utils.EventAnalytics
import com.obvalio.provider.MBase.message.MessageRemover
import com.obvalio.provider.event.P2PResponeEvent
import com.calnobex.ipc.message.R
import com.calnobex.ipc.message.UI.Impl.MessagePlayImpl
import com.calnobex.ipc.message.presenter2.IMessagePlayPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MessagePlayPresenter(impl: BaseImpl) : MBasePresenter(impl), IpcCallbacks.DataCallback, IpcCallbacks.StreamCallback, IMessagePlayPresenter {
    /**
     * START marks a pending 315 request; startPlayRet opens the stream only from START and moves
     * to PLAYING, so one request opens it at most once.
     */
    private val PLAY_STATE_STOP = 0
    private val PLAY_STATE_PLAYING = 1
    private val PLAY_STATE_START = 2

    /**
     * Construction throws ClassCastException unless the view is a MessagePlayImpl.
     */
    private val mIMessagePlayImpl = impl as MessagePlayImpl

    private var mCameraSn = ""
    private var mFileDate = ""
    private var mFileList = ArrayList<String>()

    private var mCurPlayState = PLAY_STATE_STOP

    init {
        EventBus.getDefault().register(this)
    }

    override fun requestDevPlayBackControl(mBaseStation: Station, mCameraCH: Int, cmd_ctrl: Int) {
        // Dropping to STOP first means a 315 reply that arrives after this call no longer opens
        // the stream.
        mCurPlayState = PLAY_STATE_STOP
        // The token exists only after a successful 315 reply; until then this call sends nothing
        // and only resets the state.
        if (devPlayBackInfo != null) {
            val jsonObj = JSONObject()
            JsonUtils.putJsonValue(jsonObj, "channel", mCameraCH)
            JsonUtils.putJsonValue(jsonObj, "token", devPlayBackInfo!!.token)
            JsonUtils.putJsonValue(jsonObj, "ctrl", cmd_ctrl)
            P2PManager.init().sendP2PRequest(ConnectConfig(mIMessagePlayImpl.getSessionInfo().allocateRequestId(), mBaseStation.stationDeviceCode, 316, jsonObj.toString(), false, false))
        }
    }

    /**
     * Set from the 315 reply's filesize; zero until then, which keeps updateProcess silent.
     */
    private var mTotalSize = 0L
    private var mVideoDownloadSize = 0L
    private var mAudiuDownloadSize = 0L
    private var devPlayBackInfo: A2DevPlayBackInfo? = null
    /**
     * Type of the last requestDevPlayBack; 1 shows the download dialog, resets the download UI and
     * is passed to startRecvMedia as a flag.
     */
    private var mPlayType = 0
    private fun startPlayRet(station: String, info: A2DevPlayBackInfo) {
        mTotalSize = info.filesize.toLong()
        // Kept so later 316 control requests can send its token.
        devPlayBackInfo = info
        if (mCurPlayState == this.PLAY_STATE_START) {
            mCurPlayState = this.PLAY_STATE_PLAYING
            // This presenter is passed as both callbacks, so audio reaches onData and video
            // reaches onFrame.
            StationDataManager.getInstance().startRecvMedia(station, 2, this, this, mPlayType == 1, false)
        }
        // Runs whenever the type is 1, even when the stream was not opened again.
        if (mPlayType == 1) {
            mIMessagePlayImpl.resetDownLoadUI(mTotalSize)
        }
    }

    override fun requestDevPlayBack(mBaseStation: Station, nowTime: String, mCameraCH: Int, mFile: String, type: Int) {
        if (type == 1) {
            mIMessagePlayImpl.downloadDialog.show()
        }

        // Counters are zeroed before sending so progress restarts for each new request.
        mCurPlayState = PLAY_STATE_START
        mPlayType = type
        mTotalSize = 0
        mVideoDownloadSize = 0
        mAudiuDownloadSize = 0
        val jsonObj = JSONObject()
        JsonUtils.putJsonValue(jsonObj, "channel", mCameraCH)
        JsonUtils.putJsonValue(jsonObj, "dirname", nowTime)
        JsonUtils.putJsonValue(jsonObj, "filename", mFile)
        JsonUtils.putJsonValue(jsonObj, "type", type)
        P2PManager.init().sendP2PRequest(ConnectConfig(mIMessagePlayImpl.getSessionInfo().allocateRequestId(), mBaseStation.stationDeviceCode, 315, jsonObj.toString()))
    }

    /**
     * Frames without a payload are skipped; each payload's length counts toward progress.
     */
    override fun onFrame(avData: FrameInfo?, timestamp: Long) {
        if (avData != null && avData.data != null) {
            mVideoDownloadSize += avData.data!!.size.toLong()
            Logger.debug("updateVideoStream playback len:" + avData.data!!.size + " timestamp:" + timestamp + " format:" + avData.type, LogTags.levelMediaSdk)
            mIMessagePlayImpl.updateVideoStream(avData, timestamp)
            mIMessagePlayImpl.updatePlayNowTime(getDecodeTime(timestamp))
            updateProcess()
        }
    }

    override fun onCode(code: Int) {

    }

    override fun onResolution(width: Int, height: Int, recFps: Int, decFps: Int) {

    }

    /**
     * Audio bytes add to the same total as video, since progress compares their sum with the file
     * size.
     */
    override fun onData(data: ByteArray?, timestamp: Long, format: Int) {
        if (data != null) {
            mAudiuDownloadSize += data.size.toLong()
            mIMessagePlayImpl.updateAudioStream(data, timestamp)
            updateProcess()
        }
    }

    /**
     * The timestamp is treated as milliseconds; 125400 becomes 125 seconds before formatting.
     */
    private fun getDecodeTime(timestamp: Long): String {
        val seconds = (timestamp / 1000).toInt()
        return DateUtils.formatMinutesSeconds(seconds)
    }

    /**
     * The guard avoids dividing by zero before the size is known. Integer division truncates: with
     * a total of 2,000,000 and 900,000 video plus 100,000 audio bytes, 1,000,000 * 100 / 2,000,000
     * gives 50.
     */
    private fun updateProcess() {
        if (mTotalSize > 0) {
            val downloadSize = mVideoDownloadSize + mAudiuDownloadSize
            val process = (downloadSize * 100 / mTotalSize).toInt()
            Logger.debug("updateProcess:" + process, LogTags.levelMediaSdk)
            mIMessagePlayImpl.updateProcess(process)
        }
    }

    /**
     * Builds a request for one file in one directory; on an exception it logs and returns the
     * object, which may lack a dirlist.
     */
    private fun getDelList(channel: Int, dirName: String, fileName: String): A2DevDelFileInfo {
        val info = A2DevDelFileInfo()
        try {
            val dirlist: MutableList<A2DevDelFileInfo.DirlistBean> = ArrayList()
            val filelist: MutableList<A2DevDelFileInfo.DirlistBean.FilelistBean> = ArrayList()
            filelist.add(A2DevDelFileInfo.DirlistBean.FilelistBean(fileName))
            dirlist.add(A2DevDelFileInfo.DirlistBean(dirName, 0, channel, filelist))
            info.dirlist = dirlist
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return info
    }

    override fun getDevPlayBackSize(mBaseStation: Station, mCameraCH: Int, nowTime: String, mFile: String) {
        // The loading dialog is dismissed when the 314 reply arrives.
        mIMessagePlayImpl.getLoadingDialog().show()
        val jsonObj = JSONObject()
        JsonUtils.putJsonValue(jsonObj, "channel", mCameraCH)
        JsonUtils.putJsonValue(jsonObj, "dirname", nowTime)
        JsonUtils.putJsonValue(jsonObj, "filename", mFile)
        P2PManager.init().sendP2PRequest(ConnectConfig(mIMessagePlayImpl.getSessionInfo().allocateRequestId(), mBaseStation.stationDeviceCode, 314, jsonObj.toString()))
    }

    /**
     * The camera serial, date and file are kept in fields because the 313 reply carries none of
     * them. MessageRemover needs them once the device confirms the delete.
     */
    override fun deleteDevFile(mBaseStation: Station, cameraSN: String, mCameraCH: Int, nowTime: String, mFile: String) {
        mCameraSn = cameraSN
        mFileDate = nowTime
        mFileList.clear()
        mFileList.add(mFile)
        mIMessagePlayImpl.getLoadingDialog().show()
        P2PManager.init().sendP2PRequest(ConnectConfig(mIMessagePlayImpl.getSessionInfo().allocateRequestId(), mBaseStation.stationDeviceCode, 313, JsonUtils.toJson(getDelList(mCameraCH, nowTime, mFile), 1)))
    }

    /**
     * Both outcomes end in removeMessageResp; on failure a Response is built from the exception's
     * state code and message.
     */
    override fun removeMessage(mNoticeId: Int) {
        val subscribe = FactoryIPC.removeMessage(mIMessagePlayImpl.context, mapOf("noticeIds" to mNoticeId.toString())).subscribeWith(object : NetSubscriber<Any>(mIMessagePlayImpl.context) {
            override fun onSuccess(response: Any) {
                handleResponse(response as Response<Any>)
            }

            fun handleResponse(response: Response<Any>) {
                mIMessagePlayImpl.removeMessageResp(response)
            }

            override fun onFail(exception: ApiException?) {
                super.onFail(exception)
                val response = Response<Any>(exception!!.stateCode, exception.message)
                mIMessagePlayImpl.removeMessageResp(response)
            }
        })
        // Registered so the base presenter can dispose the request.
        addDisposable(subscribe)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the bus from delivering replies to, and holding on to, a destroyed
        // presenter.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(responseEvent: P2PResponeEvent) {
        // Replies to requests from another session are ignored.
        if (mIMessagePlayImpl.getSessionInfo().matchResponse(responseEvent.response)) {
            when (responseEvent.response.cmdCode) {
                313 -> {
                    mIMessagePlayImpl.dismissLoading()
                    // The view gets a Response with code "0" on success and null on failure; the
                    // local notice is removed only after the device confirms the delete.
                    mIMessagePlayImpl.removeMessageResp(if (responseEvent.response.isSuccessResponse) Response<Any>("0", "") else null)
                    if (responseEvent.response.isSuccessResponse) {
                        MessageRemover().removeMessage(mCameraSn, mFileDate, mFileList)
                    }
                }
                314 -> try {
                    mIMessagePlayImpl.dismissLoading()
                    if (responseEvent.response.isSuccessResponse) {
                        // The reply object itself is cast to the size type; a reply of another
                        // type throws and is only logged.
                        val info = responseEvent.response as A2DevGetFileSizeInfo
                        if (info != null) {
                            mIMessagePlayImpl.getDevPlayBackSizeResp( info.filesize)
                        }
                    } else {
                        // The device's errno is turned into the dialog's message text.
                        val dialog = mIMessagePlayImpl.createDialog(A2_P2P_ERRCODE_TYPE.getErrorMessage(responseEvent.response.errno), "", mIMessagePlayImpl.context.resources.getString(R.string.common_ok))
                        dialog.show()
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                }
                315 -> try {
                    if (responseEvent.response.isSuccessResponse) {
                        // Only a successful reply of the playback type starts playback and returns
                        // early; every other case falls through to the failure report and
                        // requestPlayFail.
                        val info = responseEvent.response as A2DevPlayBackInfo
                        if (info != null) {
                            startPlayRet(responseEvent.response.serialNumber, info)
                            EventAnalytics.instance.reportEvent("Local_Video", "PlaySuccess")
                            return
                        }
                    }
                    EventAnalytics.instance.reportEvent("Local_Video", "PlayFail")
                    mIMessagePlayImpl.requestPlayFail()
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }
        }
    }
}
