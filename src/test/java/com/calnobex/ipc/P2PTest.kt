/*
 * Checks the P2P layer against a stubbed station: a bound station must connect and answer a
 * station-info request, and a silent station must drop its link and reconnect. listStation signs
 * in, binds the station on the server and stores the fetched device list in StationDataManager,
 * after which the connection is awaited. Replies arrive on EventBus as P2PResponeEvent and are
 * collected in replies while the test is registered.
 */
package com.calnobex.ipc

import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevStationInfo
import com.obvalio.provider.IPC.Device.base.CommandResponse
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.Device.base.RequestTracker
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.event.P2PResponeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stationstub.StationStub

class P2PTest : AppTestBase() {
    private val replies = mutableListOf<CommandResponse>()

    @Subscribe
    fun onReply(event: P2PResponeEvent) {
        replies.add(event.response!!)
    }

    /** Binds a station to a new user on the server and hands the device list to the P2P layer, as the home screen does. */
    private fun listStation(sn: String): StationStub {
        val station = StationStub.register("DID-$sn", sn)
        signIn()
        var listed: DataCameraList? = null
        FactoryIPC.addStation(app, sn, "Hall").flatMap { FactoryIPC.getCameraList(app) }.subscribe({ listed = it.data }, { throw it })
        waitUntil { listed != null }
        StationDataManager.getInstance().dataCameraList = listed
        return station
    }

    @Test
    fun stationConnectsAuthenticatesAndAnswersStationInfo() {
        listStation("ST100")
        waitUntil { P2PManager.instance.isStationOnLine("ST100") }

        EventBus.getDefault().register(this)
        // A fresh request id lets this reply be told apart from any others collected on the bus.
        val id = RequestTracker("test").allocateRequestId()
        P2PManager.instance.sendP2PRequest(ConnectConfig(id, "ST100", P2PCmdCode.VAVA_CMD_GATEWAYINFO, ""))
        waitUntil { replies.any { it.requestId == id } }
        val info = replies.first { it.requestId == id }
        assertTrue(info is A2DevStationInfo)
        assertEquals(0, info.errno)
        EventBus.getDefault().unregister(this)
    }

    @Test
    fun silentStationTimesOutAndIsTriedAgain() {
        val station = listStation("ST101").apply { answering = false }
        waitUntil { P2PManager.instance.getStationConnectStatus("ST101") == 2 }
        // No auth reply within the app's 21 s: the link is dropped and tried again, which
        // reaches the station once it answers.
        nextStarted(21000)
        assertFalse(P2PManager.instance.isStationOnLine("ST101"))
        station.answering = true
        // The longer wait leaves time for the retry to reach the station now that it answers.
        waitUntil(15000) { P2PManager.instance.isStationOnLine("ST101") }
    }
}
