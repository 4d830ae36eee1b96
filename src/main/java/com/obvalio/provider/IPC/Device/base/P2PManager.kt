/*
 * Keeps one P2PClient per station and tracks the requests sent through those clients.
 * onStationListChange creates, starts and stops the clients. The clients report back through
 * setStationConnectStatus and onReceiveMessage. A relay request for an offline station waits in
 * mPendingRequests until that station reports status 0. Any other request goes straight to its
 * client, and is tracked in mProcessingRequests only if its reconnect flag is set. Each tracked
 * request has a JobManager timer whose job id is stored in its session, so a final response,
 * removeRequest or a reconnect can cancel it; if it fires, a null-payload message goes through
 * onReceiveMessage.
 */
package com.obvalio.provider.IPC.Device.base

import android.os.Bundle
import android.os.Handler
import android.support.annotation.NonNull
import android.text.TextUtils
import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.provider.IPC.DB.Bean.Station
import com.obvalio.provider.IPC.Device.Bean.OtherBean.ConnectInfo
import com.obvalio.provider.IPC.Device.HandThread.P2PClient
import com.obvalio.provider.MBase.config.OtherConstants
import com.obvalio.provider.MBase.config.PpcsKeys
import com.obvalio.provider.event.ConnectStatusChangeEvent
import com.obvalio.provider.event.P2PResponeEvent
import com.p2p.pppp_api.PPCS_APIs
import org.greenrobot.eventbus.EventBus
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import java.util.concurrent.ConcurrentHashMap

class P2PManager private constructor() {

    companion object {
        private var sInstance : P2PManager? = null
        val instance : P2PManager
            get() {
                // Double-checked locking: the lock is taken only while no instance exists, and the
                // second null check stops two racing threads from each building a manager.
                if (sInstance == null) {
                    synchronized(P2PManager::class.java) {
                        if (sInstance == null) {
                            sInstance = P2PManager()
                        }
                    }
                }
                return sInstance!!
            }
        /**
         * The property getter already compiles to getInstance(), so this function is renamed to
         * instance() for Java callers to avoid a signature clash.
         */
        @JvmName("instance") fun getInstance() = instance
        fun getSInstance() = instance
        fun init(): P2PManager = instance.also { it.init() }
    }

    /**
     * Guards init() so PPCS initialization and JobCreator registration run once per process.
     */
    private var isInited = false
    private var mJobManager: JobManager? = null
    /**
     * The same tag is used to schedule timers and to match them in the JobCreator, so the two must
     * stay equal.
     */
    private val JOB_REQUEST = "P2PRequestJob"
    private val EXTRA_REQUEST_ID = "requestId"

    //stationDeviceCod ,P2PClient
    private val mP2PClientMap: ConcurrentHashMap<String, P2PClient> = ConcurrentHashMap()
    /**
     * Status per stationDeviceCode, where 0 means connected; a station with no entry reads as 1.
     */
    private val mStationConnectStatusMap : ConcurrentHashMap<String, Int> = ConcurrentHashMap()
    /**
     * Relay requests for offline stations, keyed by request.deviceId, waiting for
     * onStationConnected or their timer.
     */
    private val mPendingRequests: ConcurrentHashMap<Int, P2PRequestSession> = ConcurrentHashMap()
    /**
     * Sent requests still awaiting a final response, keyed by request.deviceId; only requests with
     * reconnect set are put here.
     */
    private val mProcessingRequests: ConcurrentHashMap<Int, P2PRequestSession> = ConcurrentHashMap()

    /**
     * Bound to the Looper of the thread that first builds the singleton, so that thread must have
     * one; the Handler is shared by all P2PClients.
     */
    private val mHandler = Handler()

    fun init() {
        // 初始化 PPCS (只用初始化一次)
        if (!isInited) {
            val key = PpcsKeys.getPpcsKey().toByteArray()
            // The result code is only logged; failure does not stop the JobManager setup or the
            // isInited flag.
            val i = PPCS_APIs.PPCS_Initialize(key)
            mJobManager = JobManager.create(BaseApplication.getInstance())
            mJobManager?.also {
                it.addJobCreator(object : JobCreator {
                    override fun create(tag: String) : Job? {
                        if (JOB_REQUEST == tag){
                            return object : Job() {
                                @NonNull
                                override fun onRunJob(params: Job.Params) : Job.Result {
                                    // The request id travels in the job's transient extras, which
                                    // scheduleRequestTimer fills.
                                    val requestId = params.transientExtras.getInt(EXTRA_REQUEST_ID)
                                    handleRequestTimeout(requestId)
                                    // Success is returned even if no session remained, so the job
                                    // is not retried.
                                    return Job.Result.SUCCESS
                                }
                            }
                        }
                        return null
                    }
                })

            }
            isInited = true
            com.tencent.bugly.crashreport.CrashReport.putUserData(BaseApplication.getInstance(),OtherConstants.mediaSdkVer, IjkMediaPlayer.nativeGetVersion())

            val versPPCS = String.format("API ver: %d.%d.%d.%d", PPCS_APIs.ms_verAPI shr 24 and 0xFF, PPCS_APIs.ms_verAPI shr 16 and 0xFF, PPCS_APIs.ms_verAPI shr 8 and 0xFF, PPCS_APIs.ms_verAPI and 0xFF)
            Logger.debug("P2P init result:$i    P2Pver:$versPPCS    SDKver:${IjkMediaPlayer.nativeGetVersion()}    APP Inver:02.06.00.16",LogTags.levelP2p)
        }
    }

    fun onStationListChange(stationList: List<Station>?) {
        // A null or empty list stops every client; connection statuses are kept until disConnect.
        if (stationList.isNullOrEmpty()) {
            for (entry in mP2PClientMap.entries) {
                entry.value.stop()
            }
            mP2PClientMap.clear()
            return
        }
        // Stops and removes clients whose station is no longer listed, using the entry iterator so
        // removal is allowed while iterating.
        val iterator = mP2PClientMap.entries.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (!containsStation(next.key, stationList)) {
                next.value.stop()
                iterator.remove()
                Logger.debug("ThreadConnect Station removed :${next.key}",LogTags.levelP2p)
            }
        }

        for (station in stationList) {
            // Stations without a didCode or stationDeviceCode get no client.
            if(TextUtils.isEmpty(station.didCode)||TextUtils.isEmpty(station.stationDeviceCode)) continue
            // Existing clients are kept running, so an unchanged station is not reconnected.
            if(mP2PClientMap.containsKey(station.stationDeviceCode)) continue
            val p2PClient = P2PClient(station, mHandler)
            mP2PClientMap[station.stationDeviceCode] = p2PClient
            p2PClient.start()
        }
    }

    /**
     * Full teardown: stops the clients and drops all status, timers and request sessions, so no
     * pending timeout fires afterwards.
     */
    fun disConnect() {
        mP2PClientMap.forEach { it.value.stop() }
        mP2PClientMap.clear()
        mStationConnectStatusMap.clear()
        mJobManager?.cancelAll()
        mPendingRequests.clear()
        mProcessingRequests.clear()
    }

    /**
     * Linear scan by stationDeviceCode; it is only called from onStationListChange after the list
     * was checked non-empty.
     */
    private fun containsStation(stationDeviceCod : String, stationList: List<Station>?) : Boolean {
        for (station in stationList!!) {
            if (TextUtils.equals(station.stationDeviceCode, stationDeviceCod))
                return true
        }
        return false
    }

    fun setStationConnectStatus(stationDeviceCode : String, connectType : Int) { //0: connected
        try {
            val integer = mStationConnectStatusMap[stationDeviceCode]

            // An event is posted only for a first report or a changed value, so repeated identical
            // reports stay silent.
            if(integer == null || connectType != integer){
                mStationConnectStatusMap[stationDeviceCode] = connectType
                EventBus.getDefault().post(ConnectStatusChangeEvent(ConnectInfo(stationDeviceCode,connectType)))
            }

        } catch (e: Exception) {
           Logger.logException(e)
        }

        // Runs on every report of 0, even unchanged ones, so pending requests are flushed each
        // time.
        if(connectType == 0)
            onStationConnected(stationDeviceCode)
    }

    fun getStationConnectStatus(stationDeviceCode : String) : Int {
        return if (mStationConnectStatusMap != null && mStationConnectStatusMap.containsKey(stationDeviceCode)) mStationConnectStatusMap[stationDeviceCode]!! else 1
    }

    fun isStationOnLine(stationDeviceCode : String) : Boolean{
        return mStationConnectStatusMap != null && mStationConnectStatusMap.containsKey(stationDeviceCode) && mStationConnectStatusMap[stationDeviceCode]!! == 0
    }

    /**
     * Only relay requests are held back; non-relay requests are sent even when the station is
     * offline.
     */
    fun sendP2PRequest(request: ConnectConfig) {
        if (request.relay) {
            val stationSN  = request.password
            val stationOnLine = isStationOnLine(stationSN)
            if (!stationOnLine) {
                val requestSession = P2PRequestSession(request)
                Logger.debug("sendCommand offline add to pending ${request}.requestId code=${request}.cmdCode jsonData=${request}.jsonData",LogTags.levelP2p)
                // A second request with the same deviceId replaces the first here; the first one's
                // timer still fires and acts on whatever session then has that id.
                mPendingRequests[request.deviceId] = requestSession
                val scheduleRequestTimer = scheduleRequestTimer(request.deviceId, request.timeout)
                requestSession.jobId = scheduleRequestTimer
                // No reconnect is tried if the station has no client; the request then ends only
                // through its timer or removeRequest.
                mP2PClientMap[stationSN]?.reconnectP2P()
                return
            }
        }
        sendRequestInternal(P2PRequestSession(request))
    }

    private fun sendRequestInternal(requestSession: P2PRequestSession) {
        // Requests without reconnect are sent and forgotten, so they get no timer and no matching
        // in onReceiveMessage.
        if(requestSession.request.reconnect){
            mProcessingRequests[requestSession.request.deviceId] = requestSession
            val scheduleRequestTimer = scheduleRequestTimer(requestSession.request.deviceId, requestSession.request.timeout)
            requestSession.jobId = scheduleRequestTimer
        }
        Logger.debug("sendCommand online ${requestSession.request.password}  requestId: ${requestSession.request.deviceId} cmd: ${requestSession.request.port}   ${requestSession.request.username} size:${mProcessingRequests.size}",LogTags.levelP2p)

        // If no client exists for request.password, nothing is sent, but a tracked session stays
        // until its timer fires.
        mP2PClientMap[requestSession.request.password]?.sendCommand(requestSession.request.deviceId, requestSession.request.port, requestSession.request.username)
    }

    private fun scheduleRequestTimer(requestId: Int, timeoutMs: Int) : Int {
        val bundle = Bundle()
        bundle.putInt(EXTRA_REQUEST_ID, requestId)
        // setUpdateCurrent(false) gives each request its own job, even though all share one tag;
        // setExact fires after timeoutMs milliseconds.
        val build = JobRequest.Builder(JOB_REQUEST).setUpdateCurrent(false).setExact(timeoutMs.toLong()).setTransientExtras(bundle).build()
        build.schedule()
        return build.jobId
    }

    private fun handleRequestTimeout(requestId: Int) {
        // A request sits in at most one map at a time, so the pending map is checked first and
        // then the processing map.
        var requestSession:P2PRequestSession? = mPendingRequests.remove(requestId)
        if (requestSession == null) {
            requestSession = mProcessingRequests.remove(requestId)
        }

        if (requestSession != null) {
            Logger.debug("sendCommand timeout ${requestId} sn ${requestSession.request.password} cmd:${requestSession.request.port}",LogTags.levelP2p)
            val stationSN = requestSession.request.password
            // A null payload with DEFAULT_REQUEST_ID is sent through the normal parse-and-post
            // path, so listeners get an answer for the timed-out command.
            onReceiveMessage(stationSN, requestSession.request.deviceId,requestSession.request.port,P2PConstant.DEFAULT_REQUEST_ID,null)
        }
    }

    private fun onStationConnected(stationDeviceCod: String) {
        val iterator = mPendingRequests.entries.iterator()
        while(iterator.hasNext()) {
            val next: Map.Entry<Int, P2PRequestSession> = iterator.next()
            if (TextUtils.equals(next.value.request.password, stationDeviceCod)) {
                iterator.remove()
                // The pending timer is cancelled before resending, because sendRequestInternal
                // schedules a fresh one for reconnect requests.
                val cancelResult = mJobManager?.cancel(next.value.jobId)
                Logger.debug("onStationConnected ${next.value.request.deviceId}  jobId=${next.value.jobId}  cancelResult=$cancelResult",LogTags.levelP2p)
                sendRequestInternal(next.value)
            }
        }
    }

    fun onReceiveMessage(stationSN: String, requestId: Int, cmdCode: Int, syncCode: Int, payLoad: String?) {
        val data = P2PMessageParse.parseMessage(stationSN, requestId, cmdCode, syncCode, payLoad)
        if (null != data) {
            // A requestId of -1 carries no id, so the reply is matched to the first processing
            // session with the same station and cmdCode, and that session's id is copied into it.
            if (requestId == -1) {
                val iterator = mProcessingRequests.entries.iterator()
                while (iterator.hasNext()) {
                    val next: Map.Entry<Int, P2PRequestSession> = iterator.next()
                    if (next.value.request.password == stationSN) {
                        if(next.value.request.port == cmdCode) {
                            data.setRequestId(next.value.request.deviceId)
                            Logger.debug("onReceiveMessage ${next.value.request.deviceId}  isDataEnd=${data.isDataEnd()}",LogTags.levelP2p)
                            if (data.isDataEnd()) {
                                mJobManager?.cancel(next.value.jobId)
                                // Only the final part of a response closes the session; earlier
                                // parts leave it and its timer in place.
                                iterator.remove()
                            }
                            EventBus.getDefault().post(P2PResponeEvent(data))
                            // A matched reply returns here and skips checkSession; an unmatched
                            // one posts no event but still reaches checkSession.
                            return
                        }
                    }
                }
            } else {
                Logger.debug("onReceiveMessage ${requestId}  isDataEnd=${data.isDataEnd()}",LogTags.levelP2p)
                if (data.isDataEnd()) {
                    // Untracked ids give null here and are still posted.
                    val processingSession: P2PRequestSession? = mProcessingRequests.remove(requestId)
                    if(processingSession != null){
                        mJobManager?.cancel(processingSession.jobId)
                    }
                }
                EventBus.getDefault().post(P2PResponeEvent(data))
            }
            checkSession(data)
        }
    }

    private fun checkSession(data: CommandResponse) {
        if (!data.isSuccessResponse()) {
            when (data.errno) {
                // Failed responses with errno 5, 6 or 7 make the client for the response's serial
                // number disconnect; other errnos are ignored here.
                5, 6, 7 -> {
                    Logger.debug("****** checkSession2 ****** cmd errno:${data.errno}",LogTags.levelP2p)
                    val serialNumber = data.getSerialNumber()
                    disconnectStation(serialNumber)
                }
            }
        }
    }

    fun disconnectStation(stationDeviceCode : String){
        mP2PClientMap[stationDeviceCode]?.disconnectStation()
    }

    fun getSessionId(stationDeviceCode : String) : Int{
       // Gives -1 when the station has no client.
       return  mP2PClientMap[stationDeviceCode]?.sessionId ?: -1
    }

    /**
     * Clears the request id from both maps and cancels its timers, so neither a timeout nor a
     * later match can report it again.
     */
    fun removeRequest(requestId: Int) {
        Logger.debug("removeReqeust $requestId",LogTags.levelP2p)
        var iterator = mPendingRequests.entries.iterator()
        while (iterator.hasNext()) {
            var next = iterator.next()
            if (next.value.request.deviceId == requestId) {
                iterator.remove()
                val cancelResult = mJobManager?.cancel(next.value.jobId)
                Logger.debug("removePendingReqeust ${next.value.request.deviceId}  jobId=${next.value.jobId}  cancelResult=$cancelResult",LogTags.levelP2p)
            }
        }
        val processingIterator = mProcessingRequests.entries.iterator()
        while (processingIterator.hasNext()) {
            val next = processingIterator.next()
            if (next.value.request.deviceId == requestId) {
                processingIterator.remove()
                val cancelResult = mJobManager?.cancel(next.value.jobId)
                Logger.debug("removeProcessReqeust ${next.value.request.deviceId}  jobId=${next.value.jobId}  cancelResult=$cancelResult",LogTags.levelP2p)
            }
        }
    }
}
