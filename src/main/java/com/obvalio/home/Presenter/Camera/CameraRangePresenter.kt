/*
 * Sends motion-area and snapshot commands to the base station over P2P and routes the replies back
 * to the camera range screen. Each request is a JSON body sent with a command code: 216 sets the
 * motion area, 317 takes a photo and 311 downloads a snapshot. Replies arrive as P2PResponeEvent
 * on the main thread and are kept only when the session's matchResponse accepts them. A photo
 * takes two steps: sendTakePhotoCmd raises isGetSnapshot, then a SnapshotInfo event for this
 * station triggers the 311 request, and the 311 reply hands the stored snapshotInfo to the view.
 * The presenter registers with EventBus in init and must be unregistered through onDestroy.
 */
package com.obvalio.home.presenter.camera

import android.text.TextUtils
import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.UI.Camera.impl.CameraRangeImpl
import com.obvalio.provider.IPC.Device.Bean.OtherBean.SnapshotInfo
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.event.P2PResponeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CameraRangePresenter(impl: BaseImpl) : MBasePresenter(impl) {

    /**
     * The view is cast once in init, so a BaseImpl that is not a CameraRangeImpl fails with
     * ClassCastException when the presenter is built.
     */
    private val mICameraRangeImpl: CameraRangeImpl

    /**
     * Gates the SnapshotInfo handler. It is set after a 317 request and again when a 311 download
     * is requested, and cleared on a failed 317 reply or when a notification is consumed.
     */
    private var isGetSnapshot: Boolean = false
    /**
     * Stays null until a notification is accepted, so a 311 reply that arrives earlier passes null
     * to the view.
     */
    private var snapshotInfo: SnapshotInfo? = null

    init {
        // Registration must be matched by the unregister in onDestroy, or EventBus keeps this
        // presenter and its view reachable.
        EventBus.getDefault().register(this)
        mICameraRangeImpl = getBaseImpl() as CameraRangeImpl
    }


    /**
     * 发送移动区域
     */
    fun sendMotionDetection(startX:Int, startY:Int, endX:Int, endY:Int, sensitivity:Int, enable:Int){
        mICameraRangeImpl.getLoadingDialog().show()
        val deviceCode = mICameraRangeImpl.mBaseStation.stationDeviceCode
        val jsonObject = org.json.JSONObject()
        // The channel is the camera index read from shared preferences, not a parameter.
        JsonUtils.putJsonValue(jsonObject, "channel", BaseApplication.getInstance().sharedPreference.getInt("share_int_camera_index"))
        JsonUtils.putJsonValue(jsonObject, "startx", startX)
        JsonUtils.putJsonValue(jsonObject, "starty", startY)
        JsonUtils.putJsonValue(jsonObject, "endx", endX)
        JsonUtils.putJsonValue(jsonObject, "endy", endY)
        JsonUtils.putJsonValue(jsonObject, "sensitivity", sensitivity)
        JsonUtils.putJsonValue(jsonObject, "enable", enable)
        // The loading dialog shown above is dismissed only in the 216 branch of onMessageEvent.
        P2PManager.init().sendP2PRequest(ConnectConfig(mICameraRangeImpl.getSessionInfo().allocateRequestId(), deviceCode, 216, jsonObject.toString()))
    }

    /**
     * 拍照
     */
    fun sendTakePhotoCmd(){
        mICameraRangeImpl.getLoadingDialog().show()
        val deviceCode = mICameraRangeImpl.mBaseStation.stationDeviceCode
        val jsonObject = org.json.JSONObject()
        JsonUtils.putJsonValue(jsonObject, "channel", BaseApplication.getInstance().sharedPreference.getInt("share_int_camera_index"))
        JsonUtils.putJsonValue(jsonObject, "photonum", 1)
        JsonUtils.putJsonValue(jsonObject, "quality", 0)
        JsonUtils.putJsonValue(jsonObject, "intervalTime", 1000)
        JsonUtils.putJsonValue(jsonObject, "width", 1920)
        JsonUtils.putJsonValue(jsonObject, "height", 1080)
        P2PManager.init().sendP2PRequest(ConnectConfig(mICameraRangeImpl.getSessionInfo().allocateRequestId(), deviceCode, 317, jsonObject.toString()))
        // Raised after sending, so only notifications that follow a photo command are handled.
        isGetSnapshot = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(responseEvent: P2PResponeEvent) {
        // Replies that the session does not match, such as those for other requests, are ignored.
        if(mICameraRangeImpl.getSessionInfo().matchResponse(responseEvent.response)){
            when(responseEvent.response.cmdCode){
                // 设置移动区域
                216 -> {
                    mICameraRangeImpl.dismissLoading()
                    mICameraRangeImpl.updateMotionDection(responseEvent.response.isSuccessResponse)
                }
                // 拍照
                317 -> {
                    // A successful 317 reply does nothing here; the loading dialog stays up until
                    // the snapshot notification path finishes or fails.
                    if(!responseEvent.response.isSuccessResponse){
                        mICameraRangeImpl.initFail()
                        isGetSnapshot = false
                        mICameraRangeImpl.dismissLoading()
                    }
                }
                // 下载快照
                311 -> {
                    // Runs on any 311 reply, success or not, and does not dismiss loading itself.
                    mICameraRangeImpl.getSnapshotResp(snapshotInfo)
                }
                else -> {

                }
            }
        }
    }

    /**
     * 拍照通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(snapShotInfo: SnapshotInfo) {
        // Notifications from other stations are dropped before the flag is checked.
        if (snapShotInfo.stationSN != mICameraRangeImpl.mBaseStation.stationDeviceCode) return
        // Unrequested notifications are ignored; clearing the flag makes the next one ignored too,
        // unless the download below raises it again.
        if (isGetSnapshot) {
            snapshotInfo = snapShotInfo
            isGetSnapshot = false
            Logger.debug("snapshot success", LogTags.levelVideo)
            // Both names must be non-empty and not the literal text "null" before a download is
            // requested.
            if (!TextUtils.isEmpty(snapShotInfo!!.dirname)
                    && !TextUtils.isEmpty(snapShotInfo!!.filename)
                    && "null" != snapShotInfo!!.dirname
                    && "null" != snapShotInfo!!.filename) {
                // Raised again, so a further notification for this station before the 311 reply
                // would replace snapshotInfo and send another download.
                isGetSnapshot = true

                val deviceCode = mICameraRangeImpl.mBaseStation.stationDeviceCode
                val jsonObject = org.json.JSONObject()
                JsonUtils.putJsonValue(jsonObject, "dirname", snapShotInfo!!.dirname)
                JsonUtils.putJsonValue(jsonObject, "filename", snapShotInfo!!.filename)
                JsonUtils.putJsonValue(jsonObject, "channel", snapShotInfo!!.channel)
                P2PManager.init().sendP2PRequest(ConnectConfig(mICameraRangeImpl.getSessionInfo().allocateRequestId(), deviceCode, 311, jsonObject.toString()))

            } else {
                Logger.debug("snapshotStatus fail getDirname:" + snapShotInfo!!.dirname + "     snapshotInfo!!.getFilename():" + snapShotInfo!!.filename, LogTags.levelCameraSet)
                // Missing names end the attempt: the view is told it failed and loading is
                // dismissed.
                mICameraRangeImpl.initFail()
                mICameraRangeImpl.dismissLoading()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
