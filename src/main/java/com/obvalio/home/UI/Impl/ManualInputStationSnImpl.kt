/*
 * Lets the user type a station serial, asks the presenter whether the server knows it, and on
 * success routes to the station check screen with the serial as "str_station_code". The presenter
 * answers through checkStationResp; a failure shows the server's message in a dialog.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Views.FontEditText
import com.obvalio.home.R
import com.obvalio.home.UI.callback.ManualInputStationSn
import com.obvalio.home.presenter.iface.ManualInputStationSnPresenter
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 * Station serial typed by hand: a serial the server knows goes on to the bind check, as a scanned
 * one does.
 */
class ManualInputStationSnImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), ManualInputStationSn {

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.manual_input_sn)
    }

    override fun setListener() {
        activity.findViewById<View>(R.id.next_ll).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A blank field after trimming, or a too-quick repeat tap, sends no request.
        if (v?.id == R.id.next_ll && stationSn().isNotEmpty() && !isFastClick()) {
            (presenter as ManualInputStationSnPresenter).checkStationExist(stationSn())
        }
    }

    override fun checkStationResp(response: Response<Any>?) {
        if (response != null && response.isSuccessResponse) {
            ARouter.getInstance().build("/Home/CheckStationActivity")
                    .withString("str_station_code", stationSn())
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    .navigation()
        } else {
            // A null response gives an empty dialog message.
            createDialog(response?.stateMsg ?: "", "", getString(R.string.common_ok)).show()
        }
    }

    /**
     * Read fresh on each call, both for the request and for the navigation extra; trimmed, so "
     * AB12 " becomes "AB12".
     */
    private fun stationSn() = activity.findViewById<FontEditText>(R.id.station_sn_et).text.toString().trim()
}
