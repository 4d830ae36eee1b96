/*
 * Reads and edits a camera's plan list over P2P. requestPlanList sends command 217, while
 * deletePlan and setPlanEnable change a DevPlanInfo in place and send the whole object back as
 * command 218. Replies arrive through EventBus on the main thread, where onMessageEvent ignores
 * events that the view's session info does not match and passes the rest to the
 * CameraMotionPlanImpl view by command code. Both edits share code 218, so the cmdType field
 * records which edit was sent last and decides which view callback gets the reply. The presenter
 * registers with EventBus when it is created and unregisters only in onDestroy.
 */
package com.obvalio.home.presenter.camera

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.presenter.camera.contract.ICameraMotionPlanPresenter
import com.obvalio.home.UI.Camera.impl.CameraMotionPlanImpl
import com.obvalio.provider.IPC.DB.Bean.Station
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevPlanInfo
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.event.P2PResponeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 *   布防计划
 */
class CameraMotionPlanPresenter(impl: BaseImpl) : MBasePresenter(impl),
    ICameraMotionPlanPresenter {

    /**
     * The constructor's impl must be a CameraMotionPlanImpl, or the cast in init throws.
     */
    private val mICameraMotionPlanImpl: CameraMotionPlanImpl
    private var typeSwitch = 0
    private val typeDelete = 1
    /**
     * deletePlan or setPlanEnable sets this before each 218 send, and only the latest value
     * decides where the reply goes.
     */
    private var cmdType = typeSwitch

    init {
        mICameraMotionPlanImpl = impl as CameraMotionPlanImpl
        EventBus.getDefault().register(this)
    }

    override fun requestPlanList(mBaseStation: Station) {
        // The camera index kept in shared preferences becomes the request body, so index 2 gives
        // {"channel":2}.
        val channel =
            BaseApplication.getInstance().sharedPreference.getInt("share_int_camera_index")
        val byteArrayPlus = JSONObject()
        JsonUtils.putJsonValue(byteArrayPlus, "channel", channel)
        val connectConfig = ConnectConfig(
            mICameraMotionPlanImpl.getSessionInfo().allocateRequestId(),
            mBaseStation.stationDeviceCode,
            217,
            byteArrayPlus.toString()
        )
        P2PManager.getSInstance().sendP2PRequest(connectConfig)
    }

    override fun deletePlan(
        mBaseStation: Station,
        devPlanInfo: DevPlanInfo?,
        position: Int
    ) {
        mICameraMotionPlanImpl.getLoadingDialog().dismiss()
        cmdType = typeDelete
        // The entry is removed locally before sending, so the caller's DevPlanInfo no longer holds
        // it even if the device rejects the update; devPlanInfo must be non-null and position must
        // lie within arminglist.
        devPlanInfo!!.arminglist.removeAt(position)
        val connectConfig = ConnectConfig(
            mICameraMotionPlanImpl.getSessionInfo().allocateRequestId(),
            mBaseStation.stationDeviceCode,
            218,
            JsonUtils.toJson(devPlanInfo, 1)
        )
        P2PManager.getSInstance().sendP2PRequest(connectConfig)
    }

    override fun setPlanEnable(
        mBaseStation: Station,
        devPlanInfo: DevPlanInfo?,
        position: Int,
        isEnable: Boolean
    ) {
        mICameraMotionPlanImpl.getLoadingDialog().dismiss()
        cmdType = typeSwitch
        (devPlanInfo!!.arminglist[position] as DevPlanInfo.ArminglistBean).setEnable(
            if (isEnable) 1 else 0
        )
        val connectConfig = ConnectConfig(
            mICameraMotionPlanImpl.getSessionInfo().allocateRequestId(),
            mBaseStation.stationDeviceCode,
            218,
            JsonUtils.toJson(devPlanInfo, 1)
        )
        P2PManager.getSInstance().sendP2PRequest(connectConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(responseEvent: P2PResponeEvent) {
        if (!mICameraMotionPlanImpl.getSessionInfo().matchResponse(responseEvent.response)) {
            return
        }

        when (responseEvent.response.cmdCode) {
            // The loading dialog closes whether or not the request succeeded, and on failure the
            // view gets no plan data.
            217 -> {
                mICameraMotionPlanImpl.dismissLoading()
                if (responseEvent.response.isSuccessResponse()) {
                    mICameraMotionPlanImpl.getNowDevArmingPlanResp(responseEvent.response as DevPlanInfo)
                }
            }
            218 -> {
                if (cmdType == typeSwitch) {
                    mICameraMotionPlanImpl.setPlanEnableResp(responseEvent.response.isSuccessResponse())
                } else if (cmdType == typeDelete) {
                    mICameraMotionPlanImpl.deletePlanResp(responseEvent.response.isSuccessResponse())
                }
            }
            else -> {
            }
        }
    }
}
