/*
 * Declares adding shared devices for a receiver mail, a yes-or-no check on the device list, and
 * turning a station list into device list entries; getShowData accepts and may return null.
 */
package com.calnobex.ipc.mycenter.presenter.interfaces

import com.obvalio.provider.MBase.API.Common.Body.BodyAddShareDevice
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices

interface IMySharePermissionPresenter {

    fun addShareDevice(receiverMail: String, dataList: List<BodyAddShareDevice.DeviceListBean>)
    fun checkDataEnable(dataList: List<BodyAddShareDevice.DeviceListBean>): Boolean

    fun getShowData(stationList: List<DataMyShareDevices.StationListBean>?): MutableList<BodyAddShareDevice.DeviceListBean>?

}
