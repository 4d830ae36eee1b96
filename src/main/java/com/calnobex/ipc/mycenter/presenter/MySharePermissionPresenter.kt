/*
 * Turns station share data into device entries for a share request and sends that request,
 * reporting the outcome to the view. getShowData keeps flagged stations and their flagged cameras,
 * checkDataEnable tests each entry's permissions, and addShareDevice posts the entries for a
 * receiver address. Success and failure both reach the view through addShareDeviceResp; a failure
 * arrives as a Response built from the exception's state code and message.
 */
package com.calnobex.ipc.mycenter.presenter

import android.text.TextUtils
import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Body.BodyAddShareDevice
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.obvalio.provider.MBase.config.OtherConstants
import com.calnobex.ipc.mycenter.UI.Interface.IMySharePermissionImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMySharePermissionPresenter

class MySharePermissionPresenter: MBasePresenter, IMySharePermissionPresenter {
    constructor(impl: BaseImpl) : super(impl)

    /**
     * Cast once at construction, so a BaseImpl that does not implement IMySharePermissionImpl
     * fails here with a ClassCastException.
     */
    var mIMySharePermissionImpl: IMySharePermissionImpl = getBaseImpl() as IMySharePermissionImpl

    /**
     * Returns an empty list, not null, when stationList is null or no station has shareFlag equal
     * to OtherConstants.shareFlag1.
     */
    override fun getShowData(stationList: List<DataMyShareDevices.StationListBean>?): MutableList<BodyAddShareDevice.DeviceListBean>? {
        val dataList = mutableListOf<BodyAddShareDevice.DeviceListBean>()
        stationList?.forEach {
            if (it.shareFlag == OtherConstants.shareFlag1) {
                val permissionObject = BodyAddShareDevice.DeviceListBean.PermissionObjectBean(it.permissionObject.realtimeVideo, it.permissionObject.msgAndPlayback)
                var cameraList = ""
                // Joins the serials of flagged cameras with commas: flagged A1 and B2 give
                // "A1,B2". A flagged station with no flagged camera is still added, with an empty
                // string.
                it.cameraList.forEach{
                    if (it.shareFlag == OtherConstants.shareFlag1){
                        if (TextUtils.isEmpty(cameraList)){
                            cameraList = it.cameraSn
                        }else{
                            cameraList = cameraList + "," + it.cameraSn
                        }
                    }
                }
                dataList.add(BodyAddShareDevice.DeviceListBean(it.stationSn, permissionObject, cameraList))
            }
        }
        return dataList
    }

    override fun addShareDevice(receiverMail: String, dataList: List<BodyAddShareDevice.DeviceListBean>) {
        val apiService = FactoryIPC.addShareDevice(mIMySharePermissionImpl.getContext(),
                receiverMail, dataList)
        val response = apiService.subscribeWith(object : NetSubscriber<Any>(mIMySharePermissionImpl.getContext()){
            override fun onSuccess(t: Any) {
                handleResponse(t as Response<Any>)
            }

            fun handleResponse(response: Response<Any>) {
                mIMySharePermissionImpl.addShareDeviceResp(response)
            }

            override fun onFail(e: ApiException?) {
                super.onFail(e)
                // Uses e!!, so a null exception throws here instead of reaching the view.
                mIMySharePermissionImpl.addShareDeviceResp(Response(e!!.stateCode,e!!.message))
            }
        })

        addDisposable(response)    }

    // every device needs at least one granted permission
    override fun checkDataEnable(dataList: List<BodyAddShareDevice.DeviceListBean>): Boolean {
        // Returns false at the first device whose realtimeVideo and msgAndPlayback are both 0; an
        // empty list yields true.
        dataList.forEach {
            if (it.permissionObject.realtimeVideo == 0 && it.permissionObject.msgAndPlayback == 0){
                return false
            }
        }
        return true
    }


}
