package com.calnobex.ipc

import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.API.Common.Response.Response
import io.reactivex.Observable
import stationstub.StationStub

/** The device list the server gives the signed-in user. */
fun AppTestBase.cameraList(request: Observable<Response<DataCameraList>> = FactoryIPC.getCameraList(app)): DataCameraList {
    var listed: DataCameraList? = null
    // Errors are rethrown so that a failed request fails the test instead of leaving waitUntil
    // waiting.
    request.subscribe({ listed = it.data }, { throw it })
    waitUntil { listed != null }
    return listed!!
}

/**
 * Binds station sn to a new user and hands the device list to the app, as the home screen does;
 * an online station is then connected.
 */
fun AppTestBase.listStation(sn: String, online: Boolean = true) {
    // Only an online station gets a stub registered. Nothing ever answers for an offline one.
    if (online) StationStub.register("DID-$sn", sn)
    signIn()
    // flatMap fetches the list only after addStation completes, so the list already holds the new
    // station.
    StationDataManager.getInstance().dataCameraList = cameraList(FactoryIPC.addStation(app, sn, "Hall").flatMap { FactoryIPC.getCameraList(app) })
    // Offline stations are not waited on, since they never come online.
    if (online) waitUntil { P2PManager.instance.isStationOnLine(sn) }
}
