package com.obvalio.home.presenter

import android.os.Handler
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.home.UI.callback.HomeCallback
import com.obvalio.home.presenter.iface.IHomePresenter
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageCount
import com.obvalio.provider.MBase.API.Common.Response.Data.DataNewCameraStatus
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.obvalio.provider.MBase.config.OtherConstants
import com.obvalio.provider.event.MainShowDeviceMessageDotEvent
import com.obvalio.provider.event.MainShowMessageDotEvent
import org.greenrobot.eventbus.EventBus

class HomePresenter(impl: BaseImpl): MBasePresenter(impl), IHomePresenter {

    var mIHomeImpl: HomeCallback = mBaseImpl as HomeCallback
    private var mRefreshTime:Long=5000
    private val mHandler = Handler()
    private var isTimerRun = false;
    private var isTimerStarted = false
    private val mRunnable = object :Runnable{
        override fun run() {
            if (isTimerRun) {
               getCameraList()
               mHandler.postDelayed(this, mRefreshTime)
            }
        }

    }

    override fun getCameraList() {
        val d = FactoryIPC.getCameraList(mIHomeImpl.context)
            .subscribeWith(object : NetSubscriber<Any>(mIHomeImpl.activity,false) {
                override fun onSuccess(a: Any) {
                    val resp = a as Response<DataCameraList>
                    mIHomeImpl.getCameraListResp(resp)
                }

                override fun onFail(a: ApiException) {
                    super.onFail(a)
                    val resp = Response<DataCameraList>(a.stateCode, a.message)
                    mIHomeImpl.getCameraListResp(resp)
                }
            })

        addDisposable(d)
    }

    override fun getDeviceCameraStatus(list: List<DataCameraList.CameraListBean>?) {
        if (list != null && list.isEmpty()) {
            return
        }
        var  datas:String = ""
        list?.let{
            it.forEach {
                datas+=(if(datas.isEmpty())"" else ",")+it.cameraSn
            }
        }
        val d = FactoryIPC.getDeviceCameraStatus(mIHomeImpl.context, mapOf("sn" to datas))
            .subscribeWith(object : NetSubscriber<Any>(mIHomeImpl.activity,false) {
                override fun onSuccess(a: Any) {
                    val resp = a as Response<DataNewCameraStatus>
                    mIHomeImpl.getCameraStatusResp(resp)
                }

                override fun onFail(a: ApiException) {
                    super.onFail(a)
                    mIHomeImpl.getCameraStatusResp(null)
                }
            })

        addDisposable(d)
    }

    override fun AddDevice() {
        ARouter.getInstance().build("/Home/AddDeviceActivity")
            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            .navigation()
    }

    override fun startTimerGetCameraList() {
        isTimerRun=true
        isTimerStarted=true
        mHandler.removeCallbacks(mRunnable)
        mHandler.post(mRunnable)
    }

    override fun setRefreshTime(time: Long) {
        mRefreshTime=time;
    }

    override fun setTimerRun(isRun: Boolean) {
        isTimerRun=isRun;
        mHandler.removeCallbacks(mRunnable)
        if (isRun && isTimerStarted) {
            mHandler.postDelayed(mRunnable, mRefreshTime)
        }
    }

    override fun getShowList(cameraList: DataCameraList): List<DataCameraList.HomeViewBean> {
        val listData: MutableList<DataCameraList.HomeViewBean> = ArrayList()
        listData.addAll(cameraList.cameraList)
        for (device in cameraList.stationList) {
            if (device.shareFlag == OtherConstants.shareFlag0) {
                listData.add(device)
            }
        }
        return listData
    }

    override fun setPushToken(pushToken: String?) {
        val d = FactoryIPC.setPushToken(mIHomeImpl.context, pushToken)
            .subscribeWith(object : NetSubscriber<Any>(mIHomeImpl.context,false) {
                override fun onSuccess(a: Any) {
                }

                override fun onFail(a: ApiException) {
                    super.onFail(a)
                }
                override fun onAccessTokenTimeout() {
                    super.onAccessTokenTimeout()
                    setPushToken(pushToken)
                }
            })

        addDisposable(d)
    }

    override fun getMessageCount() {
        val typeList = listOf(2, 4, 5, 7)

        val datas = mapOf("typeList" to typeList)
        val d = FactoryIPC.getMessageCountV3(mIHomeImpl.context, datas)
            .subscribeWith(object : NetSubscriber<Any>(mIHomeImpl.activity,false) {
                override fun onSuccess(a: Any?) {
                    val resp = a as Response<DataMessageCount>?
                    /*消息Dot*/
                    val unreadCount = resp?.data?.unreadCount ?: 0
                    EventBus.getDefault().post(MainShowMessageDotEvent(unreadCount > 0))

                    /*设备类消息Dot*/
                    val unreadTypeCount = resp?.data?.unreadTypeCount ?: 0;
                    EventBus.getDefault().post(MainShowDeviceMessageDotEvent(unreadTypeCount > 0))
                }

            })
        addDisposable(d)
    }


}
