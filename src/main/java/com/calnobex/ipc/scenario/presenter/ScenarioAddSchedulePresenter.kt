/*
 * Sends a scenario configuration to a station over P2P and reports the outcome to the screen.
 * setDevScenarioData stores its arguments, shows the loading dialog and sends command 240 with the
 * info as JSON. The matching P2PResponeEvent arrives through EventBus on the main thread.
 * onMessageEvent then dismisses the loading dialog, caches the info on success and calls the
 * success or failure callback with the stored type. init registers the presenter with EventBus and
 * onDestroy unregisters it.
 */
package com.calnobex.ipc.scenario.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioInfo
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.event.P2PResponeEvent
import com.calnobex.ipc.scenario.UI.impl.contract.IScenarioAddScheduleImpl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScenarioAddSchedulePresenter(impl: BaseImpl) : MBasePresenter(impl) {
    private var mIScenarioImpl: IScenarioAddScheduleImpl

    private var mDeviceInfo: DevScenarioInfo? = null
    private var mStationSn: String = ""
    private var mType: Int = 0

    init {
        // impl must implement IScenarioAddScheduleImpl, and the later casts also need it to be an
        // MBaseImpl.
        mIScenarioImpl = impl as IScenarioAddScheduleImpl
        EventBus.getDefault().register(this)
    }


    /**
     * The fields are kept for the response handler. A second call before the reply arrives
     * overwrites them.
     */
    fun setDevScenarioData(stationSn: String, info: DevScenarioInfo, type: Int) {
        mStationSn = stationSn
        mDeviceInfo = info
        mType = type
        getBaseImpl()!!.getLoadingDialog().show()
        P2PManager.init().sendP2PRequest(
                ConnectConfig((mIScenarioImpl as MBaseImpl).getSessionInfo().allocateRequestId(), stationSn
                        , 240, JsonUtils.toJson(info, 1))
        )
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(responseEvent: P2PResponeEvent) {
        // Drops responses that do not match this session's request ids.
        if (!(mIScenarioImpl as MBaseImpl).getSessionInfo().matchResponse(responseEvent.response)) {
            return
        }
        if (responseEvent.response.cmdCode != 240) {
            return
        }
        getBaseImpl()!!.dismissLoading()
        if (responseEvent.response.isSuccessResponse) {
            // The cache changes only after the station reports success.
            StationDataManager.getInstance().putStationScenarioData(mStationSn, mDeviceInfo)
            mIScenarioImpl.onScenarioSetSuccess(mType)
        } else {
            mIScenarioImpl.onScenarioSetFailed(mType, responseEvent.response.errno)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
