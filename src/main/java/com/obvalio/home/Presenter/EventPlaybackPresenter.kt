/*
 * Lists, thumbnails and deletes a camera's recorded event files on a base station over P2P
 * commands. Dates come with 307, a day's file list with 308 and thumbnails with 311. Deletion uses
 * 313 for selected files, sent in batches of 50, or 321 for a whole date. Replies come back
 * through EventBus to onMessageEvent, which handles only those the view's session accepts and
 * branches on cmdCode. The list replies collect pages in dateInfos and fileSets until endflag is
 * 1, while the delete flow keeps the station, channel, date, remaining batches and current names
 * in fields between replies.
 */
package com.obvalio.home.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.thread.ThreadPoolManager
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.home.UI.Impl.EventPlayBackImpl
import com.obvalio.home.presenter.iface.IEventPlayBackPresenter
import com.obvalio.provider.IPC.DB.Bean.Station
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevDateInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevDelFileInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevFileInfo
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.Utils.CommonUtil
import com.obvalio.provider.MBase.message.MessageRemover
import com.obvalio.provider.event.P2PResponeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.File

/**
 * Registers itself with EventBus as soon as it is built, so onDestroy must be called to unregister
 * it.
 */
class EventPlaybackPresenter(mView: BaseImpl) : MBasePresenter(mView), IEventPlayBackPresenter {

    /**
     * Constructing the presenter with any BaseImpl that is not an EventPlayBackImpl throws a
     * ClassCastException here.
     */
    private val view: EventPlayBackImpl = mView as EventPlayBackImpl
    /**
     * Id of the latest 308 request, which is cancelled in the session before the next listing
     * request is sent.
     */
    private var requestId: Int = 0
    private var channel: Int = 0
    private var pageIndex: Int = 0
    private var fileInfos: MutableList<A2DevFileInfo.FilelistBean> = mutableListOf()
    /**
     * Collects files from every 308 page; being a hash set, it drops entries that compare equal,
     * and its iteration order is not the order in which replies arrived.
     */
    private val fileSets = hashSetOf<A2DevFileInfo.FilelistBean>()
    private val dateInfos: MutableList<A2DevDateInfo.DatelistBean> = mutableListOf()
    private var date: String = ""
    private var baseStation: Station? = null
    private var selectInfos: List<A2DevFileInfo.FilelistBean> = mutableListOf()
    /**
     * Delete batches still to be confirmed: the head is the batch in flight and is removed after
     * each successful 313 reply.
     */
    private var groupedSelectInfos:MutableList<List<A2DevFileInfo.FilelistBean>> = mutableListOf()
    private var cameraSN: String = ""
    private val delFileNames = arrayListOf<String>()
    /**
     * True when the next 308 success page starts a new listing, so that page clears fileSets
     * before adding.
     */
    private var firstPage = true

    init {
        EventBus.getDefault().register(this)
    }

    // Runs on the main thread, where the replies that call it arrive, so the lists are only
    // changed there.
    private fun updateFileInfos() {
        Logger.debug("EventPlayBack FileInfos.size:" + fileInfos.size, com.obvalio.commongroup.Utils.log.LogTags.levelDebug)
        fileInfos.clear()
        fileInfos.addAll(fileSets)
        // The set is copied and then reversed, so if the set iterates A, B, C the view receives C,
        // B, A.
        fileInfos.reverse()
        view.showFileInfos(fileInfos)
    }

    override fun requestDevFileList(mBaseStation: Station, date: String, channelNo: Int) {
        fileInfos.clear()
        fileSets.clear()
        val params = JSONObject()
        JsonUtils.putJsonValue(params, "date", date)
        JsonUtils.putJsonValue(params, "type", 9)
        JsonUtils.putJsonValue(params, "channel", channelNo)
        // Taking a new id after cancelling the old one means a reply that belongs to the previous
        // date or channel is tied to an id no longer in use.
        view.getSessionInfo().cancelRequest(requestId)
        requestId = view.getSessionInfo().allocateRequestId()
        P2PManager.getInstance().sendP2PRequest(ConnectConfig(requestId, mBaseStation.stationDeviceCode, 308, params.toString()))
    }

    override fun requestDevFileDate(mBaseStation: Station, channelNo: Int) {
        dateInfos.clear()
        val params = JSONObject()
        JsonUtils.putJsonValue(params, "channel", channelNo)
        // Unlike the file list, the date request keeps no id and cancels nothing, so each call
        // starts from an empty dateInfos.
        P2PManager.getInstance().sendP2PRequest(ConnectConfig(view.getSessionInfo().allocateRequestId(), mBaseStation.stationDeviceCode, 307, params.toString()))
    }

    // Requests thumbnails for the files in [startPosition, endPosition] that are not cached under imagePath yet
    override fun downloadThumbImages(mBaseStation: Station, imagePath: String, nowTime: String, startPosition: Int, endPosition: Int) {
        ThreadPoolManager.getInstance().execute(Runnable {
            try {
                // Bounds are clamped: a negative start becomes 0 and a negative end becomes 4, so
                // (-1, -1) covers indices 0 to 4.
                var start = startPosition
                if (start < 0) {
                    start = 0
                }
                var end = endPosition
                if (end < 0) {
                    end = 4
                }
                for (i in start..(end))
                {
                    // Indices past the end of fileInfos are skipped, so an end larger than the
                    // list is harmless.
                    if (i <= fileInfos.size - 1) {
                        if (fileInfos != null && !hasImageFile(imagePath, fileInfos!![i].file)) {
                            val params = JSONObject()
                            JsonUtils.putJsonValue(params, "dirname", nowTime)
                            JsonUtils.putJsonValue(params, "filename", fileInfos!![i].file)
                            JsonUtils.putJsonValue(params, "channel", fileInfos!![i].channel)
                            // Thumbnail requests all use request id 1 and two false flags, and
                            // their replies are not handled in onMessageEvent.
                            P2PManager.getInstance().sendP2PRequest(ConnectConfig(1, mBaseStation.stationDeviceCode, 311, params.toString(), false, false))
                        }
                    }
                    if (i == end) {
                        break;
                    }
                }
            } catch (e: Exception) {
            }
        })
    }

    private fun hasImageFile(path: String, file: String): Boolean {
        // For path "/t" and file "a1" this checks "/t/a1.JPG", with the extension in upper case.
        val imagePath = path + "/" + file + ".JPG"
        Logger.debug("EventPlayBack imagePath:" + imagePath, com.obvalio.commongroup.Utils.log.LogTags.levelDebug)
        val file = File(imagePath)
        return file.exists()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun requestDelFileList(mBaseStation: Station, mCameraSN: String, date: String) {
        // cameraSN and date are kept because the 321 reply handler reads them to clear messages
        // for that date.
        cameraSN = mCameraSN
        this.date = date
        delFileNames.clear()
        view.getLoadingDialog().show()
        val params = JSONObject()
        JsonUtils.putJsonValue(params, "sn", mCameraSN)
        JsonUtils.putJsonValue(params, "date", this.date)
        P2PManager.getInstance().sendP2PRequest(ConnectConfig(view.getSessionInfo().allocateRequestId(), mBaseStation.stationDeviceCode, 321, params.toString()))
    }

    override fun deleteSelectedFiles(mBaseStation: Station, cameraSN: String, channelNo: Int, date: String, files: List<A2DevFileInfo.FilelistBean>?) {
        if (null == files) {
            return
        }
        view.getLoadingDialog().show()
        this.baseStation = mBaseStation
        this.channel = channelNo
        this.date = date
        this.cameraSN = cameraSN
        pageIndex = 0
        this.selectInfos = files
        // The selection is grouped with size 50 by CommonUtil.fixedGrouping, and only the first
        // group is sent now; each later group is sent after the previous 313 reply succeeds.
        groupedSelectInfos = CommonUtil.fixedGrouping(selectInfos, 50)
        sendDeleteBatch(groupedSelectInfos)
    }

    private fun sendDeleteBatch(list: MutableList<List<A2DevFileInfo.FilelistBean>>?) {
        // With no station or no batches left, the loading dialog is dismissed and nothing is sent.
        if (null == this.baseStation || list == null || list.isEmpty()) {
            view.dismissLoading()
            return
        }
        // delFileNames holds only the current batch, so the MessageRemover after a 313 reply
        // covers just the files deleted in that batch.
        delFileNames.clear()
        // Only the head batch is sent, and building it refills delFileNames with that batch's file
        // names.
        val delFileInfo = buildDelFileInfo(channel, date, list[0])
        if (delFileInfo != null) {
            view.getLoadingDialog().show()
            P2PManager.getInstance().sendP2PRequest(
                ConnectConfig(view.getSessionInfo().allocateRequestId(), this.baseStation!!.stationDeviceCode, 313, JsonUtils.toJson(delFileInfo, 1)))
        }
    }

    /**
     * Fills delFileNames as a side effect and wraps the batch as one directory entry made of date,
     * 0, channel and the file names; for an empty list dirlist is left unset, and an exception is
     * logged and the partly filled object returned.
     */
    private fun buildDelFileInfo(channelNo: Int, date: String, list: List<A2DevFileInfo.FilelistBean>?): A2DevDelFileInfo {
        val delFileInfo = A2DevDelFileInfo()
        try {
            val dirlistBeans = arrayListOf<A2DevDelFileInfo.DirlistBean>()
            val filelistBeans = arrayListOf<A2DevDelFileInfo.DirlistBean.FilelistBean>()
            list!!.forEach {
                delFileNames.add(it.file)
                filelistBeans.add(A2DevDelFileInfo.DirlistBean.FilelistBean(it.file))
            }
            if (list.size > 0) {
                dirlistBeans.add(
                    A2DevDelFileInfo.DirlistBean(date, 0, channelNo, filelistBeans)
                )
                delFileInfo.dirlist = dirlistBeans
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
        return delFileInfo
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(responseEvent: P2PResponeEvent) {
        // Replies the session does not match are ignored, whatever their command code.
        if (view.getSessionInfo().matchResponse(responseEvent.response)) {
            when (responseEvent.response.cmdCode) {
                // A successful page is appended and returns early; the view is updated only on the
                // page with endflag 1, while a failure or exception falls through and shows
                // whatever dates were gathered.
                307 -> {
                    try {
                        if (responseEvent.response.isSuccessResponse()) {
                            var a2DevDateInfo: A2DevDateInfo = responseEvent.response as A2DevDateInfo
                            dateInfos.addAll(a2DevDateInfo.datelist)
                            if (a2DevDateInfo.endflag == 1){
                                Logger.debug("EventPlayBack dateInfos.size:" + dateInfos.size, com.obvalio.commongroup.Utils.log.LogTags.levelDebug)
                                view.showDateInfos(dateInfos)
                                view.dismissLoading()
                            }
                            return
                        }
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                    view.showDateInfos(dateInfos)
                    view.dismissLoading()
                }
                // Success pages only accumulate until endflag is 1; a failed reply with errno 25
                // shows no error, but every failure still refreshes the list from fileSets.
                308 -> {
                    try {
                        if (responseEvent.response.isSuccessResponse()) {
                            val a2DevFileInfo: A2DevFileInfo = responseEvent.response as A2DevFileInfo
                            if (firstPage){
                                fileSets.clear()
                            }
                            fileSets.addAll(a2DevFileInfo.filelist)
                            // After a page with endflag 0 this becomes false, so the next page
                            // appends; the final page sets it back to true for the next listing.
                            firstPage = a2DevFileInfo.endflag == 1
                            if (a2DevFileInfo.endflag == 1) {
                                updateFileInfos()
                            }
                            return
                        }
                        if (responseEvent.response.errno != 25) {
                            view.showError()
                        }
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                    updateFileInfos()
                }
                // Nothing is done for a 313 reply once the view is inactive, so the remaining
                // batches are not sent.
                313 -> {
                    if (view.isViewActive) {
                        if (responseEvent.response.isSuccessResponse()) {
                            // delFileNames still holds the names of the batch this reply confirms,
                            // because the next batch is built only after this call.
                            MessageRemover().removeMessage(cameraSN,date,delFileNames)

                            //成功之后继续发送下一包
                            if (groupedSelectInfos != null){
                                view.showFiles(groupedSelectInfos[0])
                                groupedSelectInfos!!.removeAt(0)
                                if (groupedSelectInfos!!.size >0){
                                    // With 120 selected files the batches are sent one after
                                    // another, and when the list is empty the count shown is the
                                    // full selection size, 120, not the last batch size.
                                    sendDeleteBatch(groupedSelectInfos)
                                }else{
                                    view.dismissLoading()
                                    view.showFileCount(selectInfos.size)
                                }
                            }

                        } else {
                            // On failure the loading dialog is closed and the unsent batches stay
                            // in groupedSelectInfos without being sent.
                            view.dismissLoading()
                        }
                    }
                }
                321 -> {
                    if (view.isViewActive) {
                        view.dismissLoading()
                        // The result is shown whether the delete succeeded or failed, while
                        // messages are cleared only on success.
                        view.showDeleteResult(responseEvent.response.isSuccessResponse)
                        if (responseEvent.response.isSuccessResponse()) {
                            // On a successful deletion by date, the MessageRemover call passes null
                            // instead of a list of names.
                            MessageRemover().removeMessage(cameraSN, date, null)
                        }
                    }
                }

            }
        }
    }
}
