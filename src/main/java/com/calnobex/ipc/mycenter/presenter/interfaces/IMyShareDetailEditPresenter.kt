/*
 * Declares editing which stations are shared with one receiver, plus an integer-valued check over
 * that station list.
 */
package com.calnobex.ipc.mycenter.presenter.interfaces

import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices

interface IMyShareDetailEditPresenter {

    fun editShareDevice(receiverId: String, dataList: List<DataMyShareDevices.StationListBean>)
    fun checkDataEnable(dataList: List<DataMyShareDevices.StationListBean>): Int

}
