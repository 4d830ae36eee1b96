/*
 * Caches the account's station and camera list and answers lookups by serial number or by station
 * and channel, scanning the list on each call. Assigning dataCameraList records each device's
 * firmware version, notes which versions differ from the previous list and when, then hands the
 * stations, turned into Station objects, to P2PManager, which owns the links that getSession and
 * isStationOnLine read back. Camera online states, scenario data and the OTA answer are kept
 * beside the list and filled by other callers. Media calls go to one P2PReceiverMedia, addressed
 * by the session id P2PManager holds for the station, and release clears everything.
 */
package com.obvalio.provider.IPC.manager

import com.obvalio.provider.IPC.DB.Bean.Station
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.VAVA_NAS_STATUS
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.VAVA_SD_STATUS
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevStationInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioModeInfo
import com.obvalio.provider.IPC.Device.HandThread.P2PReceiverMedia
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.callback.IpcCallbacks.DataCallback
import com.obvalio.provider.IPC.callback.IpcCallbacks.StreamCallback
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.API.Common.Response.Data.DataOTADevice
import java.util.concurrent.ConcurrentHashMap

/**
 * The latest station and camera list with lookups by serial and channel, each station's link state
 * (P2PManager), permissions, upgrade state, scenario data and the media pipes of the live and
 * playback screens. Setting the list connects its stations.
 */
class StationDataManager private constructor() {

    companion object {
        /**
         * Created eagerly with the class, so getInstance, the instance property and
         * DeviceManagerHolder.getInstance all return this one object.
         */
        private val sInstance = StationDataManager()
        /** A device whose firmware version changed this recently is still restarting. */
        private const val RESTART_MS = 3 * 60 * 1000L

        @JvmStatic
        fun getInstance() = sInstance

        /**
         * JvmName gives the Java getter the name instance(), which keeps it from clashing with the
         * getInstance() method above.
         */
        @get:JvmName("instance")
        val instance get() = sInstance
    }

    object DeviceManagerHolder {
        @JvmStatic
        fun getInstance() = sInstance
    }

    /**
     * Shared by every media call below and stopped by release.
     */
    private val media = P2PReceiverMedia()
    /**
     * Last firmware version seen per serial, kept across list updates so the next list can be
     * compared with it; a device missing from a new list keeps its entry.
     */
    private val versions = ConcurrentHashMap<String, String>()
    /**
     * When each serial's version last changed, in System.currentTimeMillis, read by justUpdated.
     */
    private val versionChangedAt = ConcurrentHashMap<String, Long>()
    /**
     * Serials whose version changed in the latest list only; the whole set is replaced on each
     * assignment and read from other threads, hence volatile.
     */
    @Volatile
    private var lastChanged: Set<String> = emptySet()
    /**
     * Keyed "stationSn/channel", for example "S1/2", as putCameraList writes it.
     */
    private val cameraOnline = ConcurrentHashMap<String, Int>()
    /**
     * Per-station scenario data, built on first read from the list and kept until it is put with
     * null or release runs.
     */
    private val scenarios = ConcurrentHashMap<String, DevScenarioInfo>()

    /** Firmware updates the server offers, as the last version check gave them. */
    var dataOTADevice: DataOTADevice? = null

    /**
     * JvmName gives the Java getter the name dataCameraList(), which keeps it from clashing with
     * getDataCameraList() below.
     */
    @get:JvmName("dataCameraList")
    var dataCameraList: DataCameraList? = null
        set(value) {
            // Stored first, so every lookup made from here on sees the new list.
            field = value
            // Example: a first list with S1 at 1.0 only records 1.0; a later list with S1 at 1.1
            // finds the old 1.0, stamps the time and puts S1 here; a third list still at 1.1
            // leaves this set empty.
            val changed = HashSet<String>()
            value?.stationList?.forEach { noteVersion(it.stationSn, it.attrObject?.softver, changed) }
            value?.cameraList?.forEach { noteVersion(it.cameraSn, it.attrObject?.softver, changed) }
            lastChanged = changed
            // The station list is passed even when null, so a cleared list reaches P2PManager as
            // null.
            P2PManager.instance.onStationListChange(value?.stationList?.map { toStation(it) })
        }

    /**
     * Builds a new Station on each call, so editing the result leaves the cached list unchanged.
     */
    private fun toStation(bean: DataCameraList.StationListBean) = Station().apply {
        stationDeviceCode = bean.stationSn
        stationName = bean.stationName
        didCode = bean.did?.didCode
        initStringApp = bean.did?.initCode
        hardver = bean.attrObject?.hardver
    }

    /** The station with this serial number as the P2P link knows it, or null when not listed. */
    fun getStation(sn: String?): Station? = getStationBean(sn)?.let { toStation(it) }

    fun getDataCameraList() = dataCameraList

    private fun noteVersion(sn: String?, version: String?, changed: MutableSet<String>) {
        // A null serial or version is skipped, and the first version seen for a serial is recorded
        // without counting as a change.
        if (sn == null || version == null) return
        val old = versions.put(sn, version)
        if (old != null && old != version) {
            versionChangedAt[sn] = System.currentTimeMillis()
            changed.add(sn)
        }
    }

    /**
     * Example: a version changed at t; at t+120000 ms the gap is under 180000, so true; at
     * t+180000 it is false. A serial with no recorded change uses 0, so the gap is the whole clock
     * and the answer is false.
     */
    private fun justUpdated(sn: String?): Boolean = System.currentTimeMillis() - (versionChangedAt[sn ?: ""] ?: 0L) < RESTART_MS

    /**
     * The first match wins if a serial repeats; null when no list is set.
     */
    fun getStationBean(sn: String?): DataCameraList.StationListBean? = dataCameraList?.stationList?.firstOrNull { it.stationSn == sn }

    fun getStationBySn(sn: String?) = getStationBean(sn)

    fun getCameraBean(cameraSn: String?): DataCameraList.CameraListBean? = dataCameraList?.cameraList?.firstOrNull { it.cameraSn == cameraSn }

    fun getCameraBySn(cameraSn: String?) = getCameraBean(cameraSn)

    /**
     * Both the station serial and the channel must match.
     */
    fun getCameraBeanByCH(stationSn: String?, channel: Int): DataCameraList.CameraListBean? =
            dataCameraList?.cameraList?.firstOrNull { it.stationSn == stationSn && it.channel == channel }

    /** -1 for an unknown camera. */
    fun getCameraChannelBySn(sn: String?): Int = getCameraBean(sn)?.channel ?: -1

    fun getHardver(stationSn: String?): String? = getStationBean(stationSn)?.attrObject?.hardver

    fun getCameraList(stationSn: String?) = getHardver(stationSn)

    fun getCameraHardver(cameraSn: String?): String? = getCameraBean(cameraSn)?.attrObject?.hardver

    /** The station's link: 0 online, 1 offline, 2 connecting. */
    fun getSession(stationSn: String?): Int = P2PManager.instance.getStationConnectStatus(stationSn ?: "")

    fun isStationOnLine(stationSn: String?): Boolean = P2PManager.instance.isStationOnLine(stationSn ?: "")

    /** 0 when the camera can be reached. */
    fun getCameraConnectType(cameraSn: String?): Int = getCameraBean(cameraSn)?.connectType ?: 1

    /** 1 online, 0 offline, as the station last told; -1 unknown. */
    fun getCameraOnlineStatus(stationSn: String?, channel: Int): Int = cameraOnline["$stationSn/$channel"] ?: -1

    /** Keeps the camera states of a station's info reply. */
    fun putCameraList(stationSn: String, cameras: List<A2DevStationInfo.CameralistBean>?) {
        // A null list changes nothing; cameras missing from it keep their old state, and a
        // repeated channel keeps the last value.
        cameras?.forEach { cameraOnline["$stationSn/${it.channel}"] = it.online }
    }

    fun disconnectStation(sn: String) = P2PManager.instance.disconnectStation(sn)

    /** Mine unless shared with me. */
    fun getStationIsMine(sn: String?): Boolean = getStationBean(sn)?.shareFlag == 0

    /**
     * Owners always pass; otherwise the station's share permission must be 1. cameraSn is not
     * read, so the answer holds for the whole station.
     */
    fun hasPermissionLiveView(stationSn: String?, cameraSn: String?): Boolean =
            getStationIsMine(stationSn) || getStationBean(stationSn)?.permissionObject?.realtimeVideo == 1

    fun hasPermissionMsgAndPlaybackView(stationSn: String?, cameraSn: String?): Boolean =
            getStationIsMine(stationSn) || getStationBean(stationSn)?.permissionObject?.msgAndPlayback == 1

    /**
     * Also requires the camera to be in the list.
     */
    fun hasCameraPermission(stationSn: String?, cameraSn: String?): Boolean =
            getCameraBean(cameraSn) != null && hasPermissionMsgAndPlaybackView(stationSn, cameraSn)

    /**
     * A missing station or flag counts as not upgrading.
     */
    fun getStationIsUpgrading(sn: String?): Boolean = getStationBean(sn)?.isUpgrading == true

    fun isStationUpgrading(sn: String?) = getStationIsUpgrading(sn)

    /**
     * False until a version check has stored an answer.
     */
    fun haveUpgradeBySn(sn: String?): Boolean = dataOTADevice?.haveUpgradeBySn(sn) == true

    /**
     * Turns the channel into a camera serial; an unknown channel gives null, so only the station's
     * change counts.
     */
    fun isJustNowUpdateCompleted(stationSn: String?, channel: Int): Boolean =
            isJustNowUpdateCompleted(stationSn, getCameraBeanByCH(stationSn, channel)?.cameraSn)

    fun isJustNowUpdateCompleted(stationSn: String?, cameraSn: String?): Boolean = justUpdated(stationSn) || justUpdated(cameraSn)

    /** True while neither the station's nor the camera's firmware changed from the list before to the latest. */
    fun checkVersionChange(stationSn: String?, cameraSn: String?): Boolean = stationSn !in lastChanged && cameraSn !in lastChanged

    /**
     * Only the card-present status passes; any other status, or an unknown station, fails.
     */
    fun checkStationSDisOK(sn: String?): Boolean = getStationBean(sn)?.statusObject?.sdstatus == VAVA_SD_STATUS.xMP2P_SD_STATUS_HAVECRAD

    /** Idle, configuring or syncing; the higher states are faults. */
    fun checkStationNasisOK(sn: String?): Boolean {
        // No station or no status object reads as not OK.
        val status = getStationBean(sn)?.statusObject ?: return false
        return status.nasstatus <= VAVA_NAS_STATUS.VAVA_NAS_STATUS_SYNC
    }

    /**
     * Built once from the list's currentmode and modelist (0 and an empty list when missing), then
     * served from the cache even when later lists differ.
     */
    fun getStationScenarioData(sn: String): DevScenarioInfo = scenarios.getOrPut(sn) {
        DevScenarioInfo().apply {
            currentmode = getStationBean(sn)?.attrObject?.currentmode ?: 0
            modelist = getStationBean(sn)?.attrObject?.modelist ?: ArrayList()
        }
    }

    fun putStationScenarioData(sn: String, info: DevScenarioInfo?) {
        if (info == null) scenarios.remove(sn) else scenarios[sn] = info
    }

    /**
     * Reads only the cache: null until the scenario data has been built or put, or when no mode
     * has the current id.
     */
    fun getStationCurScenarioMode(sn: String): DevScenarioModeInfo? =
            scenarios[sn]?.let { s -> s.modelist?.firstOrNull { it.id == s.currentmode } }

    /** The user's devices with their hardware and firmware, one a line. */
    fun getAllDeviceInfo(): String? {
        // Example: one station and one camera give "S1 H1 V1\nC1 H2 V2", stations first; a missing
        // attrObject prints null in its place, and empty lists give an empty string.
        val list = dataCameraList ?: return null
        return (list.stationList.orEmpty().map { "${it.stationSn} ${it.attrObject?.hardver} ${it.attrObject?.softver}" } +
                list.cameraList.orEmpty().map { "${it.cameraSn} ${it.attrObject?.hardver} ${it.attrObject?.softver}" }).joinToString("\n")
    }

    /** Logout: every link closed and everything cached forgotten. */
    fun release() {
        media.stopRecvMedia()
        P2PManager.instance.disConnect()
        // Goes through the setter, so P2PManager also receives the cleared list and lastChanged is
        // reset.
        dataCameraList = null
        dataOTADevice = null
        versions.clear()
        versionChangedAt.clear()
        lastChanged = emptySet()
        cameraOnline.clear()
        scenarios.clear()
    }

    /**
     * Uses the session id P2PManager holds for this station at the time of the call.
     */
    fun startRecvAV(stationDeviceCode: String, video: StreamCallback, audio: DataCallback, isDelay: Boolean) =
            media.startRecvAV(P2PManager.instance.getSessionId(stationDeviceCode), video, audio, isDelay)

    fun startRecvMedia(stationDeviceCode: String, channel: Int, video: StreamCallback, audio: DataCallback, isDelay: Boolean, isDownload: Boolean) =
            media.startRecvMedia(P2PManager.instance.getSessionId(stationDeviceCode), channel, video, audio, isDelay, isDownload)

    fun pauseDecVideo() = media.pauseDecVideo()

    /**
     * Pauses video decoding only, the same as pauseDecVideo.
     */
    fun pauseDecodeAV() = pauseDecVideo()

    fun resumeDecVideo() = media.resumeDecVideo()

    fun stopDecodeAV() = media.stopDecodeAV()
}
