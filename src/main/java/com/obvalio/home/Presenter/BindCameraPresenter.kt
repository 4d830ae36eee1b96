/*
 * Adds a camera to a base station in two steps: a server check of the camera's bind status, then a
 * P2P command to the station. addCamera reads the station code and camera channel index from
 * shared preferences and sends them with the camera code. Only a successful check leads to
 * sendAddCameraCmd, while a failure is reported through checkBindStatusResp. The P2P step needs
 * the view to be the concrete BindCameraImpl.
 */
package com.obvalio.home.presenter

import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.UI.Impl.BindCameraImpl
import com.obvalio.home.UI.callback.BindCameraCallback
import com.obvalio.home.presenter.iface.IBindCameraPresenter
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import org.json.JSONObject

class BindCameraPresenter(impl: BaseImpl) : MBasePresenter(impl), IBindCameraPresenter {

    val bindCameraImpl: BindCameraCallback = getBaseImpl() as BindCameraCallback

    // 添加摄像机到基站
    override fun addCamera(cameraCode: String?, cameraName: String) {
        val stationCode = BaseApplication.getInstance().getSharedPreference().getString("share_str_station_code")
        val cameraIndex: Int = BaseApplication.getInstance().getSharedPreference().getInt("share_int_camera_index")

        val d = FactoryIPC.checkCameraBindStatus(bindCameraImpl.lifecycleProvider, stationCode, cameraCode, cameraIndex)
            .subscribeWith(object : NetSubscriber<Any>(bindCameraImpl.lifecycleProvider, false) {
            override fun onSuccess(o: Any?) {
                val response = o as Response<*>?
                handleResponse(response as Response<Any>?)
            }

            // The response body is not inspected: any success sends the add command, and the view
            // gets no callback on this path.
            fun handleResponse(response: Response<Any>?){
                // 发送请求给基站 添加摄像机
                sendAddCameraCmd(cameraCode, cameraIndex, cameraName)
            }

            override fun onFail(e: ApiException?) {
                super.onFail(e)
                bindCameraImpl.checkBindStatusResp(Response(e!!.stateCode, e.message))
            }
        })
        addDisposable(d)
    }

    // 发送添加摄像机p2p请求
    private fun sendAddCameraCmd(cameraSn: String?, cameraCH: Int, cameraName: String) {
        val json = JSONObject()
        // Cast to the concrete class because the session info and mBaseStation are read from it;
        // another BindCameraCallback type throws ClassCastException here.
        val bindCamera = bindCameraImpl as BindCameraImpl
        JsonUtils.putJsonValue(json, "channel", cameraCH)
        // A null camera code throws at this point, after the server check has already succeeded.
        JsonUtils.putJsonValue(json, "sn", cameraSn!!)
        JsonUtils.putJsonValue(json, "cameraName", cameraName)
        // Each command takes a fresh request id from the session and is addressed to the station's
        // device code with request code 406 and the JSON payload.
        P2PManager.init().sendP2PRequest(
            ConnectConfig(bindCamera.getSessionInfo().allocateRequestId(), bindCamera.mBaseStation.stationDeviceCode, 406, json.toString())
        )
    }
}
