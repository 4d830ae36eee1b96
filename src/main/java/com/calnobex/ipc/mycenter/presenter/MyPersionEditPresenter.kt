/*
 * Updates the user's first and last name through FactoryCommon.modifyProfile and reports the
 * outcome to the view through modifyProfileResp. After a success, the same names are also written
 * to shared preferences under share_str_first_name and share_str_last_name, so later reads of
 * those keys return the new values. A failure is turned into a Response from the exception's state
 * code and message, and the stored names stay as they were.
 */
package com.calnobex.ipc.mycenter.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryCommon
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.calnobex.ipc.mycenter.UI.Interface.IMyPersionEditImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyPersionEditPresenter

class MyPersionEditPresenter(impl: BaseImpl) : MBasePresenter(impl), IMyPersionEditPresenter {

    var mIMyPersionEditImpl: IMyPersionEditImpl = getBaseImpl() as IMyPersionEditImpl

    override fun modifyProfile(firstName: String, lastName: String) {
        addDisposable(FactoryCommon.modifyProfile(mIMyPersionEditImpl.getContext(), firstName, lastName)
                .subscribeWith(object : NetSubscriber<Response<Any>>(mIMyPersionEditImpl.getContext()) {
                    override fun onSuccess(response: Response<Any>?) {
                        // The view is notified before the preferences are written.
                        mIMyPersionEditImpl.modifyProfileResp(response)
                        // Keep the locally stored name in step with the profile on the server.
                        response?.let {
                            // Stores the arguments passed to modifyProfile, not values read from
                            // the response. A null response reaches the view but writes nothing.
                            BaseApplication.getInstance().getSharedPreference().putString("share_str_first_name", firstName)
                            BaseApplication.getInstance().getSharedPreference().putString("share_str_last_name", lastName)
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        mIMyPersionEditImpl.modifyProfileResp(Response(e!!.stateCode, e.message))
                    }
                }))
    }
}
