/*
 * Picks the reply class from the command code, falling back to the base class for codes not in
 * replyTypes. A null payload, the app-made sync code or a JSON error each produce an empty bean of
 * that class with an error number set. Every bean is then tagged with its command, station and
 * request id. Station info replies also refresh StationDataManager's camera list for that serial.
 * Successful snapshot, QoS and upgrade-status packets are posted on the default EventBus.
 */
package com.obvalio.provider.IPC.Device.base

import com.google.gson.Gson
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.provider.IPC.Device.Bean.OtherBean.CameraQosData
import com.obvalio.provider.IPC.Device.Bean.OtherBean.SnapshotInfo
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.*
import com.obvalio.provider.IPC.manager.StationDataManager
import org.greenrobot.eventbus.EventBus

/**
 * Turns a station packet (or a failed request) into the reply bean of its command; the station's
 * pushes of snapshots, update status and camera QoS also go out as their own events.
 */
object P2PMessageParse {
    /**
     * A single Gson instance is reused for every packet; Gson instances can be shared between
     * threads.
     */
    private val gson = Gson()
    /**
     * Several codes share a reply type: wake-up and open-video both parse as DevLiveInfoResponse,
     * and the status query and the pushed status both parse as A2DevUpdateStatus.
     */
    private val replyTypes: Map<Int, Class<out CommandResponse>> = mapOf(
            P2PCmdCode.VAVA_CMD_SESSION_AUTH to DevAuthInfo::class.java,
            P2PCmdCode.VAVA_CMD_WAKE_UP to DevLiveInfoResponse::class.java,
            P2PCmdCode.VAVA_CMD_OPENVIDEO to DevLiveInfoResponse::class.java,
            P2PCmdCode.VAVA_CMD_GATEWAYINFO to A2DevStationInfo::class.java,
            P2PCmdCode.VAVA_CMD_CAMERAINFO to A2DevCameraInfo::class.java,
            P2PCmdCode.VAVA_CMD_GET_IRMODE to DevNightInfo::class.java,
            P2PCmdCode.VAVA_CMD_GET_ALARM_MODE to A2DevAlarmModeInfo::class.java,
            P2PCmdCode.VAVA_CMD_GET_ARMINGINFO_V1 to DevPlanInfo::class.java,
            P2PCmdCode.VAVA_CMD_GET_SMART_INFO to DevScenarioInfo::class.java,
            P2PCmdCode.VAVA_CMD_RECORDDATE_SEARCH to A2DevDateInfo::class.java,
            P2PCmdCode.VAVA_CMD_RECORDLIST_SEARCH to A2DevFileInfo::class.java,
            P2PCmdCode.VAVA_CMD_RECOCD_GETSIZE to A2DevGetFileSizeInfo::class.java,
            P2PCmdCode.VAVA_CMD_RECORD_PLAY to A2DevPlayBackInfo::class.java,
            P2PCmdCode.VAVA_CMD_GET_UPDATE_STATUS to A2DevUpdateStatus::class.java,
            P2PCmdCode.VAVA_CMD_UPGRATE_STATUS to A2DevUpdateStatus::class.java)

    fun parseMessage(stationSn: String, requestId: Int, cmdCode: Int, syncCode: Int, payload: String?): CommandResponse? {
        // A code missing from the map parses to the plain base class, which keeps only cmdCode and
        // errno from the JSON.
        val type = replyTypes[cmdCode] ?: CommandResponse::class.java
        val data: CommandResponse = try {
            // newInstance builds the bean by reflection, so every mapped type needs a public
            // no-argument constructor; a null result from fromJson is replaced by such a default
            // instance.
            if (payload == null || syncCode == P2PConstant.DEFAULT_REQUEST_ID) failure(type, A2_P2P_ERRCODE_TYPE.VAVA_ERR_CODE_NORETURN)
            else gson.fromJson(payload, type) ?: type.newInstance()
        } catch (e: Exception) {
            // Any parse exception is logged and turned into a JSON_PARSE_FAIL bean of the expected
            // type instead of reaching the caller.
            Logger.logException(e)
            failure(type, A2_P2P_ERRCODE_TYPE.VAVA_ERR_CODE_JSON_PARSE_FAIL)
        }
        // Set after parsing, so these fields come from the packet and the request rather than the
        // JSON body; serialNumber and requestId are transient, which Gson skips.
        data.cmdCode = cmdCode
        data.serialNumber = stationSn
        data.requestId = requestId
        // The camera list is cached per station serial here, before the success check below.
        if (data is A2DevStationInfo) StationDataManager.getInstance().putCameraList(stationSn, data.cameralist)
        // Only real, successful packets raise events. Snapshot and QoS payloads are parsed a
        // second time into their own beans, because their codes are not in replyTypes and so parse
        // to the base class above.
        if (payload != null && data.isSuccessResponse) {
            when (cmdCode) {
                P2PCmdCode.VAVA_CMD_SNAPSHOT_RESP -> EventBus.getDefault().post(gson.fromJson(payload, SnapshotInfo::class.java).apply { stationSN = stationSn })
                P2PCmdCode.VAVA_CMD_CAMERA_QOS -> EventBus.getDefault().post(gson.fromJson(payload, CameraQosData::class.java).apply { stationSN = stationSn })
                // The pushed upgrade status is posted as the reply bean itself, already tagged
                // with its station and request id.
                P2PCmdCode.VAVA_CMD_UPGRATE_STATUS -> EventBus.getDefault().post(data)
            }
        }
        return data
    }

    /**
     * Builds an empty bean of the expected reply type with only the error number set, so callers
     * get the class they expect for that command.
     */
    private fun failure(type: Class<out CommandResponse>, errno: Int) = type.newInstance().apply { this.errno = errno }
}
