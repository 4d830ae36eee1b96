/*
 * Keeps one P2P session to a station alive on its own thread and runs the handshake on it. The run
 * loop drives a status state machine. From status 1 it fetches a session key over the network,
 * then connects through PPCS_APIs, checks the session, starts the message and image receivers and
 * sends an authorisation command (cmd 0). The device's reply arrives as an EventBus event and
 * either moves the status to 0 or tears the session down. At status 0 each pass re-checks the
 * session, and any failure drops back to status 1 so the next pass starts over. sendCommand frames
 * outgoing commands and writes them on a pool thread, reporting failures back to P2PManager.
 */
package com.obvalio.provider.IPC.Device.HandThread

import android.os.Handler
import android.text.TextUtils

import com.google.gson.reflect.TypeToken
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.thread.ThreadPoolManager
import com.obvalio.commongroup.Utils.helper.ByteUtils
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.commongroup.Utils.helper.Md5Utils
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.provider.IPC.DB.Bean.Station
import com.obvalio.provider.IPC.Device.Bean.VAVAHeadBean.SY_CMD_HEADER
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevAuthInfo
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PConstant
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.Device.base.RequestTracker
import com.obvalio.provider.IPC.upgrade.DeviceUpgradeManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataSessionKey
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.obvalio.provider.MBase.Utils.AnalyticsReporter
import com.obvalio.provider.MBase.config.AppConfig
import com.obvalio.provider.event.P2PResponeEvent
import com.p2p.pppp_api.PPCS_APIs
import com.p2p.pppp_api.st_PPCS_Session

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers with EventBus on construction, so every instance must be ended with stop() to
 * unregister; the handler is used only to schedule and cancel the auth timeout.
 */
class P2PClient(private val station: Station, private val handler: Handler) : Runnable {
    /**
     * Connect status: 0 connected and authorised, 1 not connected, 2 requesting the session key.
     */
    private var stationStatus = 1
    /**
     * Key sent in the auth request. It is cleared on every disconnect, on reconnectP2P and on a
     * rejected auth, and requestSessionKey fetches one only while it is empty.
     */
    private var sessionKey: String? = null

    /**
     * Monitor the run loop waits on between passes; reconnectP2P notifies it to cut the wait
     * short.
     */
    private val lock = Object()
    /**
     * Hands out request ids for the auth and follow-up requests, and is the same tracker
     * onMessageEvent uses to match cmd 0 replies against.
     */
    private val transactions = RequestTracker(station.stationDeviceCode)
    /**
     * P2P image data acquisition class.
     */
    private var mImageReceiver: P2PImageReceiver? = null
    /**
     * P2P Message data acquisition class.
     */
    private var mMessageReceiver: P2PMessageReceiver? = null

    /**
     * Get P2P connected sessionId
     */
    var sessionId = -1
        private set

    /** p2p session channel used for writing commands  */
    private val channel = 0
    /**
     * Non-null once start() has run; start() checks it to avoid launching a second loop thread.
     */
    private var thread: Thread? = null
    /**
     * Volatile so the loop thread sees stop() clearing it, even when stop() runs on another
     * thread.
     */
    @Volatile
    private var running = true

    /**
     * Fallback key used when the server answers with no session key entries.
     */
    private val mi1Key = "YOUR_DEFAULT_SESSION_KEY"

    // Register event subscription, in case the event called.
    init {
        // Because registration happens here, events can arrive before start(); stop() is the only
        // place that unregisters.
        EventBus.getDefault().register(this)
    }

    /**
     * Posted 21000 ms after each auth request and cancelled by a matching reply or by stop(); if
     * it fires, reconnectP2P decides what to reset based on the current status.
     */
    private val timeoutRunnable = Runnable {
        Logger.debug("p2p connect time out " + station.stationDeviceCode, LogTags.levelP2p)
        reconnectP2P()
    }

    /**
     * Starting device connect
     */
    fun start() {
        // Repeated calls are a no-op while a thread exists.
        if (thread == null) {
            running = true
            thread = Thread(this)
            thread!!.start()
        }
    }

    /**
     * Stopping the operation of P2P connect
     */
    fun stop() {
        // The pending timeout is cancelled first so it cannot call reconnectP2P after teardown.
        handler.removeCallbacks(timeoutRunnable)
        EventBus.getDefault().unregister(this)
        running = false
        try {
            disconnectStation()
            if (thread != null) {
                // Interrupting breaks the lock.wait in run(). The exception is caught inside the
                // loop, which then sees running is false and exits.
                thread!!.interrupt()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }

    }

    override fun run() {
        Logger.debug("******StartConnect ******" + station.stationDeviceCode, LogTags.levelP2p)

        // Each pass acts on stationStatus and then waits AppConfig.getConnectCheckInterval() ms.
        // Status 2 does nothing but wait, since the key request's callbacks or the timeout move it
        // on.
        while (running) {
            try {
                Logger.debug("******run ******" + Thread.currentThread() + " stationStatus=" + stationStatus,
                        LogTags.levelP2p)
                when (stationStatus) {
                    // While connected, connectStation skips the connect call and only re-checks
                    // the existing session, disconnecting if the check fails.
                    0 -> connectStation(station)
                    1 -> {
                        // Status 2 is set before the request so the next pass does not issue a
                        // second key request while this one is pending.
                        stationStatus = 2
                        P2PManager.getInstance().setStationConnectStatus(station.stationDeviceCode, 2)
                        requestSessionKey()
                    }
                }

                // Waiting on the monitor rather than sleeping lets reconnectP2P's notifyAll and
                // stop()'s interrupt end the pause early.
                synchronized(lock) {
                    lock.wait(AppConfig.getConnectCheckInterval())
                }
            } catch (e: Exception) {
                // Exceptions, including the InterruptedException from stop(), are logged, and the
                // loop continues to its running check.
                Logger.logException(e)
            }

        }
        Logger.debug("******EndConnect ******" + station.stationDeviceCode, LogTags.levelP2p)
    }

    /**
     * Is P2P system connected
     */
    val isConnected: Boolean
        get() = stationStatus == 0

    /**
     * Request session key
     */
    private fun requestSessionKey() {
        // A key is fetched only when none is held; disconnectStation, the path that sets status 1,
        // clears the key first.
        if (TextUtils.isEmpty(sessionKey)) {
            val didcode = station.stationDeviceCode
            Logger.debug("getSessionKey ---- start " + didcode, LogTags.levelP2p)
            val request = FactoryIPC.getSessionKey(
                    BaseApplication.getInstance().baseContext, didcode)

            // The subscriber's callbacks carry the handshake on. Success goes straight to
            // connectStation, while failure drops back to status 1 through disconnectStation.
            request.subscribe(object : NetSubscriber<Any>(BaseApplication.getInstance().baseContext, false) {
                override fun onSuccess(o: Any) {
                    // The cast is unchecked, so the list's element type is not verified here.
                    val response = o as Response<List<DataSessionKey>>
                    handleSessionKeyResponse(response)
                }

                private fun handleSessionKeyResponse(response: Response<List<DataSessionKey>>?) {
                    Logger.debug("getSessionKey ---- onSuccess " + Thread.currentThread(), LogTags.levelP2p)

                    // A null response, null data or an empty list all fall back to mi1Key.
                    // Otherwise only the first entry's key is used, and that key can itself be
                    // null.
                    if (response == null || response.data == null || response.data!!.isEmpty()) {
                        sessionKey = mi1Key // fall back to the default key
                    } else {
                        sessionKey = response.data?.get(0)?.sessionKey
                    }

                    // Status is still 2 here, so isConnected is false and connectStation calls
                    // PPCS_ConnectByServer without waiting for the next loop pass.
                    connectStation(station)
                }

                override fun onError(e: Throwable) {
                    Logger.debug("getSessionKey ---- onError " + Thread.currentThread(), LogTags.levelP2p)
                    // Disconnecting resets status to 1, so the next loop pass requests the key
                    // again.
                    sessionKey = null
                    disconnectStation()
                }
            })
        }
    }

    /**
     * Device connected to execute successful operation
     * @param mBaseStation station DID
     * @param session  Sessionid
     * @param session1  Sessioninfo
     */
    private fun onPpcsConnected(mBaseStation: String, session: Int,
                                station: Station,
                                session1: st_PPCS_Session) {
        // Runs when a session check passes while status is not 0. Receivers from any earlier
        // session are shut down and replaced with ones bound to the new session id, and then auth
        // is sent.
        var s = "PPCS_Connect PPCS_CheckSuccessDo ---- stationDeviceCode  " + mBaseStation
        Logger.debug(s, LogTags.levelP2p)
        this.logSessionInfo(station, session, session1)

        if (mMessageReceiver != null) {
            mMessageReceiver!!.shutdown()
            mMessageReceiver = null
        }
        if (mMessageReceiver == null || mMessageReceiver!!.isStopped) {
            mMessageReceiver = P2PMessageReceiver(mBaseStation, session)
            mMessageReceiver!!.start()
            s = "PPCS_Connect P2PReceiveMessage - start ---- stationDeviceCode" + station.stationDeviceCode
            Logger.debug(s, LogTags.levelP2p)
        }

        if (mImageReceiver != null) {
            mImageReceiver!!.shutdown()
            mImageReceiver = null
        }
        if (mImageReceiver == null) {
            mImageReceiver = P2PImageReceiver(mBaseStation, session)
            mImageReceiver!!.start()
            s = "PPCS_Connect P2PReceiveMessage - start ---- stationDeviceCode" + station.stationDeviceCode
            Logger.debug(s, LogTags.levelP2p)
        }

        // The key itself is masked in the log; only whether it is null is shown.
        Logger.debug("PPCS_Connect checkSessionFromDevice MI1 stationDeviceCode:"
                + station.stationDeviceCode + "  SessionKey" + (if (sessionKey == null) "null" else "******"),
                LogTags.levelP2p)

        // A null key is sent as an empty string.
        sendAuthRequest(station, sessionKey ?: "")
    }

    /**
     * Sends the auth request (cmd 0) with a random number, its md5 and the session key.
     */
    private fun sendAuthRequest(station: Station, skey: String) {
        // Re-arming keeps a single pending timeout; if no matching cmd 0 reply cancels it within
        // 21000 ms, reconnectP2P runs.
        handler.removeCallbacks(timeoutRunnable)
        handler.postDelayed(timeoutRunnable, 21000)

        // Math.random() lies in [0,1), so r is always six digits, from 100000 to 999999. For
        // example, 0.5 gives (4.5 + 1) * 100000 = 550000.
        val r = ((Math.random() * 9 + 1) * 100000).toInt()
        val ss = "vava:" + r + ":" + "2017"

        // auth is the MD5 of the formatted string and goes into the JSON body together with r and
        // the key.
        val auth = Md5Utils.md5(ss)

        val js = org.json.JSONObject()
        JsonUtils.putJsonValue(js, "random", r)
        JsonUtils.putJsonValue(js, "auth", auth)
        JsonUtils.putJsonValue(js, "key", skey)

        // The request id comes from transactions, the same tracker that onMessageEvent checks the
        // reply against.
        P2PManager.getInstance().sendP2PRequest(
                ConnectConfig(transactions.allocateRequestId(),
                        station.stationDeviceCode,
                        0,
                        js.toString()))
    }

    /**
     * Connects when not yet authorised and then checks the session. Any failure, including a
     * thrown exception, ends in disconnectStation and status 1.
     */
    private fun connectStation(station: Station) {
        try {
            var s: String
            val didcode = station.stationDeviceCode
            val isPPCSConnected = isConnected
            if (!isPPCSConnected) {
                s = "start PPCS_APIs.PPCS_Connect mBaseStation.stationDeviceCode: " +
                        didcode + " mBaseStation.getDidCode():" + station.didCode
                Logger.debug(s, LogTags.levelP2p)
                val connStart = System.currentTimeMillis()
                // With an empty initStringApp, no connect is attempted and sessionId keeps its
                // value, which is -1 after a disconnect, so the check below disconnects.
                if (!TextUtils.isEmpty(station.initStringApp)) {
                    sessionId = PPCS_APIs.PPCS_ConnectByServer(station.didCode, 126.toByte(), 0,
                            station.initStringApp)
                }
                // Timing is reported whether or not the connect succeeded, together with the
                // resulting sessionId.
                AnalyticsReporter.reportP2pState(didcode, station.didCode, sessionId, connStart,
                        System.currentTimeMillis())
                s = "end PPCS_APIs.PPCS_Connect mBaseStation.stationDeviceCode: " +
                        didcode + " session: " + sessionId
                Logger.debug(s, LogTags.levelP2p)
            }
            // A negative id means the connect failed or was never attempted.
            if (sessionId < 0) {
                this.disconnectStation()
                return
            }
            val session = st_PPCS_Session()
            // PPCS_Check fills session with the details that onPpcsConnected logs; a result of 0
            // means the session is usable.
            val nResult = PPCS_APIs.PPCS_Check(sessionId, session)

            val mySession = sessionId

            s = "ConnectCheckRunnable PPCS_Connect check result: " + nResult +
                    " mBaseStation.stationDeviceCode: " + didcode + " session: " + mySession +
                    "  onlineStatus:" + P2PManager.getInstance().getStationConnectStatus(didcode) +
                    "  isPPCSConnected:" + isPPCSConnected
            Logger.debug(s, LogTags.levelP2p)

            if (nResult != 0) {
                this.disconnectStation()
                return
            }

            // At status 0, auth has already succeeded, so a passing check just keeps the session.
            // From status 2, the receivers and auth are started.
            if (stationStatus != 0) {
                onPpcsConnected(didcode, sessionId, station, session)
            }
        } catch (e: Exception) {
            Logger.logException(e)
            this.disconnectStation()
        }

    }

    /**
     * The detail information of P2P
     * @param station Station object
     * @param session SessionId
     * @param session1 SessionInfo
     */
    private fun logSessionInfo(station: Station, session: Int, session1: st_PPCS_Session?) {
        if (session1 == null) {
            return
        }
        // Formatting errors are logged rather than thrown, so a bad session field cannot break the
        // connect path.
        try {
            var s = String.format("Connect success\r\n  Session Ready: -%s----",
                    if (0 == session1.mode) "P2P" else "RLY")
            s += "\r\n" + String.format("  Socket: %d", session1.skt)
            s += "\r\n" + String.format("  Remote Addr: %s:%d", session1.remoteIP, session1.remotePort)
            s += "\r\n" + String.format("  My Lan Addr: %s:%d", session1.myLocalIP, session1.myLocalPort)
            s += "\r\n" + String.format("  My Wan Addr: %s:%d", session1.myWanIP, session1.myWanPort)
            s += "\r\n" + String.format("  Connection time: %d", session1.connectTime)
            s += "\r\n" + String.format("  DID: %s", session1.did)
            s += "\r\n" + String.format("  I am : %s", if (0 == session1.corD) "Client" else "Device")
            s += "\r\n" + String.format("  Session: %s", session)
            Logger.debug(s, LogTags.levelP2p)
        } catch (e: Exception) {
            Logger.logException(e)
        }

    }

    /**
     * Disconnect P2P connection.
     */
    fun disconnectStation() {
        // Called from many paths, it leaves an idle state: no key, no receivers, the session
        // closing, status 1 both here and in P2PManager, and sessionId -1.
        try {
            sessionKey = null
            if (mMessageReceiver != null) {
                mMessageReceiver!!.shutdown()
                mMessageReceiver = null
            }
            if (mImageReceiver != null) {
                mImageReceiver!!.shutdown()
                mImageReceiver = null
            }

            // closeSession receives the id before it is reset below; the close itself runs later
            // on a pool thread.
            closeSession(sessionId)

            stationStatus = 1
            P2PManager.getInstance().setStationConnectStatus(station.stationDeviceCode, 1)

            sessionId = -1

            Logger.debug("ThreadConnect PPCS_Connect disconnectStation stationDeviceCode :"
                    + station.stationDeviceCode
                    + " session:"
                    + sessionId, LogTags.levelP2p)
        } catch (e: Exception) {
            // If teardown throws, the status and id are still reset so the loop starts over.
            Logger.logException(e)
            stationStatus = 1
            sessionId = -1
            P2PManager.getInstance().setStationConnectStatus(station.stationDeviceCode, 1)
        }

    }

    /**
     * Close the P2P session on a pool thread.
     */
    private fun closeSession(session: Int) {
        // Negative ids are skipped. The close runs on a pool thread with the id captured at call
        // time, so disconnectStation returns without waiting for PPCS_Close.
        if (session >= 0) {
            val task = object : Runnable {
                override fun run() {
                    Logger.debug("vava_p2p_close PPCS_APIs.PPCS_Close start session = $session", LogTags.levelP2p)
                    val ret = PPCS_APIs.PPCS_Close(session)
                    Logger.debug("vava_p2p_close PPCS_APIs.PPCS_Close end session = $session  ret = $ret", LogTags.levelP2p)
                }
            }
            ThreadPoolManager.getInstance().execute(task)
        }
    }

    // Called on connect timeout: wakes the connect loop, or resets a pending key request
    fun reconnectP2P() {
        try {
            Logger.debug("reconectP2P", LogTags.levelP2p)
            // Dropping the key forces a fresh request when the loop next reaches status 1.
            sessionKey = null
            // At status 1, waking the loop makes it start a key request now. At status 2, tearing
            // down resets the status to 1 for the next pass. At status 0, only the key is cleared.
            if (stationStatus == 1) {
                synchronized(lock) {
                    lock.notifyAll()
                }
            } else if (stationStatus == 2) {
                disconnectStation()
                Logger.debug("station connect timeout", LogTags.levelP2p)
            }
        } catch (e: Exception) {
        }

    }

    /**
     * P2P send request to device
     */
    fun sendCommand(requestId: Int, cmd: Int, jsonStr: String) {

        // With a negative session, nothing is written and the failure is reported at once.
        if (sessionId >= 0) {
            //生成发送包体
            val request = SY_CMD_HEADER()
            // Frame layout is sync code, command code, JSON byte length, then the JSON bytes. If
            // intToBytes yields 4 bytes, a 10-byte JSON gives 4 + 4 + 4 + 10 = 22 bytes.
            request.sync_code = -352321533
            request.cmd_code = cmd
            request.json_content = jsonStr
            val data1 = ByteUtils.intToBytes(request.sync_code)
            val data2 = ByteUtils.intToBytes(request.cmd_code)
            // The length counts the encoded bytes rather than the characters, so multi-byte
            // characters are measured correctly.
            val data3 = ByteUtils.intToBytes(request.json_content.toByteArray().size)
            val data4 = request.json_content.toByteArray()

            val mNewData = ByteArray(data1.size + data2.size + data3.size + data4.size)
            System.arraycopy(data1, 0, mNewData, 0, data1.size)
            System.arraycopy(data2, 0, mNewData, data1.size, data2.size)
            System.arraycopy(data3, 0, mNewData, data1.size + data2.size, data3.size)
            System.arraycopy(data4, 0, mNewData, data1.size + data2.size + data3.size, data4.size)
            // The check and the write run on a pool thread and read sessionId when they run, not
            // when sendCommand was called.
            val task = object : Runnable {
                override fun run() {
                    // Re-checking first catches a session that dropped after the sessionId test
                    // above.
                    var nResult = PPCS_APIs.PPCS_Check(sessionId, st_PPCS_Session())
                    val station = station
                    if (nResult == 0) {
                        nResult = PPCS_APIs.PPCS_Write(sessionId, channel.toByte(), mNewData, mNewData.size)
                        val hexStr = ByteUtils.toHexString(mNewData, true)
                        // A non-negative PPCS_Write result counts as sent; a negative one is
                        // reported the same way as a failed check.
                        if (nResult >= 0) {
                            Logger.debug("send success cmd:" + cmd
                                    + " result:" + nResult
                                    + " station:" + station.stationDeviceCode
                                    + " session:" + sessionId
                                    + " data: " + String(mNewData)
                                    + " hexStr:" + hexStr, LogTags.levelSendCommand
                            )
                        } else {
                            reportStationStatus(requestId, cmd, jsonStr)
                            Logger.debug("send fail write cmd:" + cmd
                                    + " result:" + nResult
                                    + " station:" + station.stationDeviceCode
                                    + " session:" + sessionId
                                    + " data: " + String(mNewData)
                                    + " hexStr:" + hexStr, LogTags.levelSendCommand)
                        }
                    } else {
                        Logger.debug("send fail check cmd:" + cmd
                                + " result:" + nResult
                                + " station:" + station.stationDeviceCode
                                + " session:" + sessionId
                                + " data: " + String(mNewData), LogTags.levelSendCommand)
                        reportStationStatus(requestId, cmd, jsonStr)
                    }
                }
            }
            ThreadPoolManager.getInstance().execute(task)

        } else {
            Logger.debug("send fail cmd:" + cmd
                    + " sssionId:" + sessionId
                    + " station:" + station.stationDeviceCode
                    + " session:" + sessionId
                    + " data: " + jsonStr, LogTags.levelSendCommand)
            reportStationStatus(requestId, cmd, jsonStr)
        }
    }

    /**
     * Send local message for P2P error.
     */
    private fun reportStationStatus(requestId: Int, cmd: Int,
                                    data: String) {
        // A failure is delivered to P2PManager as a message for this station with the original
        // requestId and cmd, P2PConstant.DEFAULT_REQUEST_ID and a null payload.
        P2PManager.getInstance().onReceiveMessage(station.stationDeviceCode, requestId, cmd,
                P2PConstant.DEFAULT_REQUEST_ID, null)
    }

    // Handles the device's auth response (cmd 0)
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(responseEvent: P2PResponeEvent) {
        // Only cmd 0 events that transactions matches are handled, on the main thread as the
        // subscription requests; every other event is ignored.
        if (responseEvent.response!!.cmdCode == 0
                && transactions.matchResponse(responseEvent.response!!)) {
            // A matching reply, whether success or failure, cancels the auth timeout.
            handler.removeCallbacks(timeoutRunnable)
            var hasDataChange = false
            // The cast assumes every matched cmd 0 response is a DevAuthInfo.
            val info = responseEvent.response as DevAuthInfo
            Logger.debug("result: cmd ${info.cmdCode} code:${info.serialNumber} requestId:${info.requestId}",
                    LogTags.levelP2p)
            if (info.isSuccessResponse) {
                // Success marks the station authorised both here and in P2PManager, where it is
                // keyed by the serial number from the reply.
                stationStatus = 0
                P2PManager.getInstance().setStationConnectStatus(info.serialNumber, 0)
                // The shared preference holds a JSON list of serial numbers. A reply with an empty
                // releasedate adds the serial, and one with a releasedate removes it.
                val mi1Stationslistjson = BaseApplication.getInstance().sharedPreference.getString("str_data_mi1_list")
                var mi1StationList: MutableList<String> = ArrayList()
                if (!TextUtils.isEmpty(mi1Stationslistjson)) {
                    val type = object : TypeToken<List<String>>() {
                    }.type
                    mi1StationList = JsonUtils.fromJson<MutableList<String>>(mi1Stationslistjson, type)
                }

                if (TextUtils.isEmpty(info.releasedate)) {
                    if (!mi1StationList.contains(info.serialNumber)) {
                        mi1StationList.add(info.serialNumber)
                        hasDataChange = true
                    }
                } else {
                    Logger.debug(info.serialNumber + "     mi1StationList contains:" + mi1StationList.contains(info.serialNumber),
                            LogTags.levelP2p)

                    // remove returns true only if the serial was present, so hasDataChange stays
                    // false when nothing changes.
                    hasDataChange = mi1StationList.remove(info.serialNumber)
                }

                // Saving and the version check happen only when the list changed, for example on a
                // first successful reply with an empty releasedate for a new serial.
                if (hasDataChange) {//数据改变了再更新sp
                    BaseApplication.getInstance().sharedPreference.putString("str_data_mi1_list", JsonUtils.toJson(mi1StationList, 1))
                    DeviceUpgradeManager.getInstance(BaseApplication.getInstance().baseContext).checkDeviceVersion(null)
                }

                // Each station whose hardver differs from VA-GW01 also gets a cmd 105 request with
                // an empty body after auth.
                if (!TextUtils.equals(station.hardver, "VA-GW01")) {
                    P2PManager.getInstance().sendP2PRequest(
                            ConnectConfig(transactions.allocateRequestId(),
                                    station.stationDeviceCode, 105,
                                    "", false, false))
                }

                Logger.debug("stationDeviceCode:" + info.serialNumber + "    hasDataChange:" + hasDataChange + "     mi1StationList:" + mi1StationList,
                        LogTags.levelP2p)
            } else {
                // A rejected auth drops the key and disconnects, so the loop restarts from a key
                // request.
                sessionKey = null
                disconnectStation()
            }
        }
    }
}
