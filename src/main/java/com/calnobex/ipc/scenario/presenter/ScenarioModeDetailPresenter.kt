/*
 * Pushes an edited scenario to a station and relays the result to the detail screen.
 * setDevScenarioData saves the station serial, the info and the type, shows a loading dialog, then
 * sends command 240 with the info serialized as JSON. onMessageEvent runs on the main thread for
 * every P2PResponeEvent. It acts only on responses that match this session and carry command 240.
 * A successful response stores the info in StationDataManager. Either outcome reports back with
 * the saved type. onDestroy must run to remove the EventBus registration made in init.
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
import com.calnobex.ipc.scenario.UI.impl.contract.IScenarioModeDetailImpl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScenarioModeDetailPresenter(impl: BaseImpl) : MBasePresenter(impl) {
    private var mStationSn: String = ""
    private var mType = 0
    private var mDeviceInfo: DevScenarioInfo? = null
    private var mIScenarioImpl: IScenarioModeDetailImpl

    init {
        // A ClassCastException is thrown here if impl lacks IScenarioModeDetailImpl. The later
        // MBaseImpl casts need impl to be an MBaseImpl as well.
        mIScenarioImpl = impl as IScenarioModeDetailImpl
        EventBus.getDefault().register(this)

    }


    /**
     * Only one request is tracked at a time. A new call replaces the values the pending reply will
     * use.
     */
    fun setDevScenarioData(stationSn: String, info: DevScenarioInfo, type: Int) {
        mType = type
        mStationSn = stationSn
        mDeviceInfo = info
        getBaseImpl()!!.getLoadingDialog().show()
        P2PManager.init().sendP2PRequest(
                ConnectConfig((mIScenarioImpl as MBaseImpl).getSessionInfo().allocateRequestId(), stationSn
                        , 240, JsonUtils.toJson(info, 1))
        )
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(responseEvent: P2PResponeEvent) {
        if (!(mIScenarioImpl as MBaseImpl).getSessionInfo().matchResponse(responseEvent.response)) {
            return
        }
        // The loading dialog stays open until a command-240 reply arrives.
        if (responseEvent.response.cmdCode != 240) {
            return
        }
        getBaseImpl()!!.dismissLoading()
        if (responseEvent.response.isSuccessResponse) {
            StationDataManager.getInstance().putStationScenarioData(mStationSn, mDeviceInfo)
            mIScenarioImpl.onScenarioSetSuccess(mType)
        } else {
            // On failure the station's errno is passed through and the cache is left unchanged.
            mIScenarioImpl.onScenarioSetFailed(mType, responseEvent.response.errno)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
