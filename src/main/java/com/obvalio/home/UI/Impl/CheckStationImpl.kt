/*
 * Runs the check-then-continue flow for a station. initData sends the serial from the intent, with
 * an empty second argument, to the presenter. checkStationResp then either starts
 * BindStationActivity with that serial, or shows the server's message. Either way it closes this
 * screen, at once on success and through the OK button otherwise.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.home.R
import com.obvalio.home.UI.BindStationActivity
import com.obvalio.home.UI.callback.CheckStationCallback
import com.obvalio.home.presenter.iface.ICheckStationPresenter
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 * Asks the server whether the station of "str_station_code" may be added to this account; a free
 * station goes on to binding, a bound one is refused with the server's message.
 */
class CheckStationImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), CheckStationCallback {

    /**
     * Read from "str_station_code". It is passed on unchanged to BindStationActivity under the
     * same key, where BindStationImpl reads it again.
     */
    private var stationSn = ""

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.distb_menu_add_station)
    }

    override fun initData() {
        stationSn = activity.intent.getStringExtra("str_station_code") ?: ""
        (presenter as ICheckStationPresenter).checkStationBindStatus(stationSn, "")
    }

    override fun checkStationResp(response: Response<Any>?) {
        if (response != null && response.isSuccessResponse) {
            activity.startActivity(Intent(activity, BindStationActivity::class.java).putExtra("str_station_code", stationSn))
            // Finishing here keeps the check off the back stack, so going back from binding does
            // not run it again.
            finish()
        } else {
            // A null reply shows an empty message, and OK closes the screen.
            createDialog(response?.stateMsg ?: "", "", getString(R.string.common_ok))
                    .setLeftButtonListener(CommonDialog.DialogOnClickListener { _, _ -> finish() }).show()
        }
    }
}
