/*
 * Fetches the camera speaker volume configuration and passes the returned list to the view, which
 * must be a Camera04SpeakerVolumeImpl. Only a non-null, successful response reaches
 * configSpeakerVolumeResp.
 */
package com.obvalio.home.Presenter.Camera

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.home.UI.Camera.Impl.Camera04SpeakerVolumeImpl
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraSpeakerVolumeBean
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber

class Camera04SpeakerVolumePresenter(impl: BaseImpl) : MBasePresenter(impl) {

    /**
     * The cast runs at construction and throws if impl is not a Camera04SpeakerVolumeImpl.
     */
    var mICameraImpl = getBaseImpl() as Camera04SpeakerVolumeImpl

    fun getConfigSpeakerVolume() {
        val s = FactoryIPC.getConfigSpeakerVolume(mICameraImpl.getContext()).subscribeWith(object : NetSubscriber<Response<List<DataCameraSpeakerVolumeBean>>>(mICameraImpl.getContext(), true) {
            override fun onSuccess(response: Response<List<DataCameraSpeakerVolumeBean>>?) {
                // A null response or an unsuccessful one is dropped, so the view gets no call.
                if (response != null && response.isSuccessResponse()) {
                    mICameraImpl.configSpeakerVolumeResp(response.data)
                }
            }

            // This adds nothing beyond the base handling, so the view is not told the request
            // failed.
            override fun onFail(apiException: ApiException?) {
                super.onFail(apiException)
            }
        }
        )
        addDisposable(s)
    }
}
