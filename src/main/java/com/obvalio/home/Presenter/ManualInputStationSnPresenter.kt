/*
 * Sends a station serial number to the server to check whether the station exists, and returns the
 * reply to the view. checkStationExist subscribes to the request and routes both success and
 * failure into the view's checkStationResp. The subscription is then registered with the base
 * presenter so it can be disposed of later.
 */
package com.obvalio.home.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.home.presenter.iface.ManualInputStationSnPresenter as IManualInputStationSnPresenter
import com.obvalio.home.UI.Impl.ManualInputStationSnImpl
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

class ManualInputStationSnPresenter (impl: BaseImpl): MBasePresenter(impl), IManualInputStationSnPresenter {
    /**
     * The cast runs once, at construction, and throws ClassCastException if the supplied view is
     * not a ManualInputStationSnImpl.
     */
    var mIBindStationImpl = getBaseImpl() as ManualInputStationSnImpl
    override fun checkStationExist(stationSn: String) {
        val s1 = FactoryIPC.checkStationExist(mIBindStationImpl.context, mapOf(Pair("sn", stationSn)))
                .subscribeWith(object : NetSubscriber<Response<Any>>(mIBindStationImpl.activity) {
                    override fun onSuccess(t: Response<Any>?) {
                        handleCheckResponse(t)
                    }

                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        // A failure is wrapped in a Response that carries the exception's state
                        // code and message, so the view handles a single reply type; e must not be
                        // null here.
                        mIBindStationImpl.checkStationResp(Response<Any>(e!!.stateCode, e.message))
                    }

                    private fun handleCheckResponse(t: Response<Any>?) {
                        mIBindStationImpl.checkStationResp(t)

                    }

                })
        addDisposable(s1)
    }
}
