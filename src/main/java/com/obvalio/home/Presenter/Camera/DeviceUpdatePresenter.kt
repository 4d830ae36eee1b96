/*
 * Sends firmware-upgrade and status-query commands to a base station over P2P and passes the
 * replies back to the attached update view. The two start methods fill an A2DevNewVersionInfo and
 * send it as command 411, while requestUpdateStatus sends 407 with an empty body; each first shows
 * the view's loading dialog. Replies arrive as EventBus events on the main thread. A
 * P2PResponeEvent is kept only if the view's session matches it, then dispatched by command code.
 * A pushed A2DevUpdateStatus is kept only if its serial equals the station's device code. The
 * presenter registers with EventBus when it is built, so onDestroy must run to unregister it.
 */
package com.obvalio.home.presenter.camera

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.home.UI.Camera.impl.DeviceUpdateImpl
import com.obvalio.home.presenter.camera.contract.IDeviceUpdatePresenter
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevNewVersionInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevUpdateStatus
import com.obvalio.provider.IPC.Device.base.CommandResponse
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataOTADevice
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.event.P2PResponeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceUpdatePresenter(impl: BaseImpl):MBasePresenter(impl),IDeviceUpdatePresenter {


    /**
     * Set by each start call before sending: 12 for a camera upgrade, 11 for a station upgrade; 11
     * matches the type value tested in the pushed-status handler.
     */
    var updateType :Int = 11
    /**
     * Only the camera upgrade sets this, so it holds the channel of the last camera upgrade
     * request.
     */
    var cameraCH : Int =0

    /**
     * Cast once in init; constructing this presenter with a view that is not a DeviceUpdateImpl
     * throws ClassCastException.
     */
    var mDeviceUpdateImpl:DeviceUpdateImpl

    init {
        EventBus.getDefault().register(this)
        mDeviceUpdateImpl = getBaseImpl() as DeviceUpdateImpl
    }

    override fun startUpgradeCamera(cameraFirmListBean: DataOTADevice.StationFirmListBean.CameraFirmListBean?, nowVersionName:String) {
        mDeviceUpdateImpl.getLoadingDialog().show()
        // The station's channel for this camera is looked up by its serial number and sent as the
        // update's channel.
        cameraCH = StationDataManager.getInstance().getCameraChannelBySn(cameraFirmListBean!!.cameraSn)
        updateType = 12
        var updateInfo = A2DevNewVersionInfo()
        updateInfo.channel = cameraCH
        updateInfo.type = updateType
        updateInfo.url = cameraFirmListBean.fileUrl
        updateInfo.version = nowVersionName

        // The request id comes from the view's session, which is what matchResponse later uses to
        // pair the reply with this request.
        P2PManager.getSInstance().sendP2PRequest(
            ConnectConfig(
                mDeviceUpdateImpl.getSessionInfo().allocateRequestId(),
                mDeviceUpdateImpl.mBaseStation.stationDeviceCode,
                411, // start firmware update
                JsonUtils.toJson(updateInfo, 1)
            )
        )


    }

    override fun startUpgradeStation(
        stationFirmListBean: DataOTADevice.StationFirmListBean?,
        nowVersionName: String
    ) {
        mDeviceUpdateImpl.getLoadingDialog().show()
        updateType = 11
        // No channel is set for a station upgrade, so the object's default channel is serialized.
        var updateInfo = A2DevNewVersionInfo()
        updateInfo.type = updateType
        updateInfo.url = stationFirmListBean!!.fileUrl
        updateInfo.version = nowVersionName

        P2PManager.getSInstance().sendP2PRequest(
            ConnectConfig(
                mDeviceUpdateImpl.getSessionInfo().allocateRequestId(),
                mDeviceUpdateImpl.mBaseStation.stationDeviceCode,
                411, // start firmware update
                JsonUtils.toJson(updateInfo, 1)
            )
        )
    }

    override fun requestUpdateStatus() {
        mDeviceUpdateImpl.getLoadingDialog().show()
        P2PManager.getSInstance().sendP2PRequest(
            ConnectConfig(
                mDeviceUpdateImpl.getSessionInfo().allocateRequestId(),
                mDeviceUpdateImpl.mBaseStation.stationDeviceCode,
                407, // query update status
                ""
            )
        )
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(responseEvent: P2PResponeEvent) {//处理指令响应
        // Responses that this session did not request are ignored, so events meant for other
        // screens pass through untouched.
        if (mDeviceUpdateImpl.getSessionInfo().matchResponse(responseEvent.response)) {
            when (responseEvent.response.cmdCode) {
                407 -> {
                    mDeviceUpdateImpl.dismissLoading()
                    // On failure the view is still called, with null, so it can react to a failed
                    // query after the dialog is dismissed.
                    if (responseEvent.response.isSuccessResponse) {
                        mDeviceUpdateImpl.onUpdateStatusResult(
                            responseEvent.response as A2DevUpdateStatus,
                            responseEvent.response.serialNumber
                        )
                    } else {
                        mDeviceUpdateImpl.onUpdateStatusResult(
                            null,
                            responseEvent.response.serialNumber
                        )
                    }
                }
                // Camera and station upgrades share this code, so the view cannot tell from this
                // reply which one was started.
                411 -> {
                    mDeviceUpdateImpl.dismissLoading()
                    if (responseEvent.response.isSuccessResponse) {
                        mDeviceUpdateImpl.onUpgradeStarted()
                    } else{
                        // errno 28: the device is already updating
                        if (responseEvent.response.errno==28){
                            mDeviceUpdateImpl.onAlreadyUpdating()
                            return
                        }else {
                            // Any error code other than 28 is reported as a plain failure.
                            mDeviceUpdateImpl.onUpgradeFailed()
                        }

                    }
                }
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(a2DevUpdateStatus: A2DevUpdateStatus){
        // Status pushes for any other station are dropped before logging.
        if (a2DevUpdateStatus.serialNumber!=mDeviceUpdateImpl.mBaseStation.stationDeviceCode)return
        Logger.debug("UPDATE_STATUS success", LogTags.levelCameraSet)
        // Both branches pass the status and its serial to onUpdateStatusChanged.
        if (11 == a2DevUpdateStatus.type) { //智能家居
            mDeviceUpdateImpl.onUpdateStatusChanged(a2DevUpdateStatus, a2DevUpdateStatus.serialNumber)
        } else { //摄像头
            mDeviceUpdateImpl.onUpdateStatusChanged(a2DevUpdateStatus, a2DevUpdateStatus.serialNumber)
        }
    }
}
