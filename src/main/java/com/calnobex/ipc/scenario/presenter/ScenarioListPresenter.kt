/*
 * Registers with the event bus on creation and unregisters in onDestroy. Any P2P answer not
 * matched to the list screen's session is ignored. Reads need no bookkeeping, but each set is
 * remembered by its request id until its answer arrives, because on success the sent copy, not the
 * answer, becomes the stored data.
 */
package com.calnobex.ipc.scenario.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioInfo
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.event.P2PResponeEvent
import com.calnobex.ipc.scenario.UI.Impl.ScenarioListImpl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reads a station's scenarios from the station (P2P 239) and sets them (240, e.g. another current
 * mode); what the station confirms is kept in StationDataManager and handed to the list screen.
 */
class ScenarioListPresenter(impl: BaseImpl) : MBasePresenter(impl) {
    private val listImpl = impl as ScenarioListImpl
    /**
     * Holds the sent scenarios by request id. An entry leaves when its answer arrives, whether it
     * succeeded or not.
     */
    private val sent = HashMap<Int, DevScenarioInfo>()

    init {
        EventBus.getDefault().register(this)
    }

    fun getDevScenarioData(stationSn: String) {
        P2PManager.instance.sendP2PRequest(ConnectConfig(listImpl.getSessionInfo().allocateRequestId(), stationSn, P2PCmdCode.VAVA_CMD_GET_SMART_INFO, ""))
    }

    fun setDevScenarioData(stationSn: String, info: DevScenarioInfo) {
        // The loading dialog stays up until the answer to this request is handled below.
        listImpl.getLoadingDialog().show()
        val id = listImpl.getSessionInfo().allocateRequestId()
        sent[id] = info
        P2PManager.instance.sendP2PRequest(ConnectConfig(id, stationSn, P2PCmdCode.VAVA_CMD_SET_SMART_INFO, JsonUtils.toJson(info, 1)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: P2PResponeEvent) {
        val response = event.response
        if (!(listImpl as MBaseImpl).getSessionInfo().matchResponse(response)) return
        val sn = response.serialNumber
        when (response.cmdCode) {
            // A failed read is dropped, and the stored data and the screen stay as they were.
            P2PCmdCode.VAVA_CMD_GET_SMART_INFO -> if (response.isSuccessResponse) {
                StationDataManager.getInstance().putStationScenarioData(sn, response as DevScenarioInfo)
                listImpl.setDevScenarioData(sn, response)
            }
            P2PCmdCode.VAVA_CMD_SET_SMART_INFO -> {
                listImpl.dismissLoading()
                // The entry is removed before the check, so a failed answer also frees it. An
                // answer with no entry, such as a second answer for the same id, takes the failure
                // branch.
                val info = sent.remove(response.requestId)
                if (response.isSuccessResponse && info != null) {
                    StationDataManager.getInstance().putStationScenarioData(sn, info)
                    listImpl.setDevScenarioData(sn, info)
                } else {
                    listImpl.onScenarioSetFailed(response.errno)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters after the base clears its disposables, and from then on no P2P answer
        // reaches this presenter.
        EventBus.getDefault().unregister(this)
    }
}
