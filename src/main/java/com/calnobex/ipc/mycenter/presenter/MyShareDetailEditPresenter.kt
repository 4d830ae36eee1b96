/*
 * Saves the edited sharing settings for one receiver. The station list is reduced to the selected
 * stations and cameras and sent through FactoryIPC.editShareDevice. checkDataEnable lets the
 * screen validate the same list beforehand and returns a status code; editShareDevice does not
 * call it. The view receives the server Response on success, or one built from the ApiException on
 * failure, through editShareDeviceResp.
 */
package com.calnobex.ipc.mycenter.presenter

import android.text.TextUtils
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Body.BodyEditShareDevice
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.obvalio.provider.MBase.config.OtherConstants
import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.calnobex.ipc.mycenter.UI.Interface.IMyShareDetailEditImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyShareDetailEditPresenter

class MyShareDetailEditPresenter(impl: BaseImpl) : MBasePresenter(impl), IMyShareDetailEditPresenter {

    override fun editShareDevice(receiverId: String, dataList: List<DataMyShareDevices.StationListBean>) {
        // An empty list sends nothing and produces no view callback. A non-empty list with nothing
        // selected is still sent, as an empty device list.
        if (dataList.isEmpty()) {
            return
        }

        val list = getEditList(dataList)
        val subscription = FactoryIPC.editShareDevice(mIMyShareDetailImpl.getContext(), receiverId, list)
                .subscribeWith(object : NetSubscriber<Response<Any>>(mIMyShareDetailImpl.getContext()) {
                    override fun onSuccess(t: Response<Any>?) {
                        onEditResponse(t)
                    }

                    private fun onEditResponse(response: Response<Any>?) {
                        mIMyShareDetailImpl.editShareDeviceResp(response)
                    }

                    override fun onFail(apiException: ApiException?) {
                        super.onFail(apiException)
                        // Failures are wrapped into a Response carrying the exception's state code
                        // and message, so the view handles both outcomes in one method.
                        mIMyShareDetailImpl.editShareDeviceResp(
                                Response(apiException!!.stateCode, apiException.message))
                    }
                })
        addDisposable(subscription)
    }

    /**
     * Keeps only stations whose shareFlag equals OtherConstants.shareFlag1, copying their two
     * permission values and joining the serials of their selected cameras with commas; a null
     * input yields an empty list.
     */
    private fun getEditList(dataList: List<DataMyShareDevices.StationListBean>?):
            List<BodyEditShareDevice.DeviceListBean> {
        val list = mutableListOf<BodyEditShareDevice.DeviceListBean>()
        dataList?.forEach { deviceBean ->
            val shareFlag = deviceBean.shareFlag
            if (shareFlag == OtherConstants.shareFlag1) {

                val permission = deviceBean.permissionObject
                val realtimeVideo = permission.realtimeVideo
                val msgAndPlayback = permission.msgAndPlayback
                val permissionObject = BodyEditShareDevice.DeviceListBean.PermissionObjectBean(
                        realtimeVideo,
                        msgAndPlayback)

                // Example: cameras A, B and C where only A and C have shareFlag1 give "A,C". A
                // selected station with no selected camera is still added, with an empty string.
                var cameraSn = ""
                deviceBean.cameraList.forEach {
                    if (it.shareFlag == OtherConstants.shareFlag1) {
                        if (TextUtils.isEmpty(cameraSn)) {
                            cameraSn = it.cameraSn
                        } else {
                            cameraSn += ("," + it.cameraSn)
                        }
                    }

                }
                list.add(BodyEditShareDevice.DeviceListBean(deviceBean.stationSn, permissionObject, cameraSn))
            }
        }
        return list
    }

    /**
     * EditShareDevice时检测数据的合法性
     * @return 0 exception, or some devices have been selected and each of them has a permission.
     *          1 dataList is empty, or no device has been selected.
     *          2 a selected device has neither realtimeVideo nor msgAndPlayback permission.
     */
    override fun checkDataEnable(dataList: List<DataMyShareDevices.StationListBean>): Int {
        try {
            if (dataList.isEmpty()) {
                return 1
            }
            var hasSelected = false
            dataList.forEach {
                if (it.shareFlag == OtherConstants.shareFlag1) {
                    // Because forEach is inline, the return below exits checkDataEnable itself.
                    // One selected station with both permissions at 0 yields 2 even when other
                    // stations are valid.
                    if (it.permissionObject.realtimeVideo == 0 && it.permissionObject.msgAndPlayback == 0) {
                        // 某个设备没有任何权限
                        return 2
                    }
                    hasSelected = true
                }
            }
            // Example: one station selected with realtimeVideo 1 plus one unselected station gives
            // 0; two unselected stations give 1.
            return if (hasSelected) 0 else 1
        } catch (e: Exception) {
            return 0
        }
    }

    /**
     * Initialised during construction. The cast throws ClassCastException unless the BaseImpl
     * implements IMyShareDetailEditImpl.
     */
    var mIMyShareDetailImpl: IMyShareDetailEditImpl = getBaseImpl() as IMyShareDetailEditImpl
}
