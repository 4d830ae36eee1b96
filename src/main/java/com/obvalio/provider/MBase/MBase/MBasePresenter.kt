/*
 * Presenter base that adds a profile request: it fetches the profile for a token, hands the data
 * to the optional callback and stores the first and last names in the app's shared preferences.
 * The subscription is passed to addDisposable, so the presenter holds it for later disposal.
 */
package com.obvalio.provider.MBase.MBase

import com.obvalio.commongroup.MvpBase.PresenterBase.BasePresenter
import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.callback.ResultCallback
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryCommon
import com.obvalio.provider.MBase.API.Common.Response.Data.DataProfile
import com.obvalio.provider.MBase.API.Common.Response.Response

abstract class MBasePresenter(impl: BaseImpl) : BasePresenter(impl) {

    fun requestProfile(token: String, callback: ResultCallback<DataProfile>?) {

        val subscriber = object : NetSubscriber<Any>(baseImpl!!.context, true) {

            override fun onSuccess(o: Any) {
                // The payload arrives untyped and is cast to Response<DataProfile> without a
                // check.
                handleProfile(o as Response<DataProfile>)
            }

            fun handleProfile(response: Response<DataProfile>) {
                try {
                    // The callback runs before the names are saved; any exception in it or in
                    // reading the names is logged and skips the writes after it.
                    callback?.onSuccess(response.data)
                    BaseApplication.getInstance().sharedPreference.putString("share_str_first_name", response.data.firstName)
                    BaseApplication.getInstance().sharedPreference.putString("share_str_last_name", response.data.lastName)
                } catch (e: Exception) {
                    Logger.logException(e)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Failures, an access token timeout too, report the fixed code "-100" with the
                // throwable's message; the request is not sent again with the same token.
                // shouldShowErrorMessage returns false, so no generic error UI is shown.
                callback?.onFailure("-100", e.message)
            }

            override fun shouldShowErrorMessage(): Boolean {
                return false
            }
        }
        addDisposable(FactoryCommon.getProfileBytoken(token).subscribeWith(subscriber))
    }
}
