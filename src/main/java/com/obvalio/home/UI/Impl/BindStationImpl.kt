/*
 * Lets the user name a station that has already been checked and add it to the account. initData
 * reads the station serial from the intent and fills the name field with a default name. The next
 * button shows a loading dialog and sends the serial and the trimmed name to the presenter. The
 * reply comes back through addStationResp, which closes the dialog. On success it posts an event
 * on the event bus and replaces this screen with the success screen; on failure the screen stays
 * open for another try.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Views.FontEditText
import com.obvalio.home.R
import com.obvalio.home.UI.callback.BindStationCallback
import com.obvalio.home.presenter.iface.IBindStationPresenter
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.event.HomeDeviceUpdateEvent
import org.greenrobot.eventbus.EventBus

/**
 * Names the checked station and adds it to the account, then shows the success screen.
 */
class BindStationImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), BindStationCallback {

    /**
     * Read from "str_station_code" in initData. It is empty when the extra is missing, and it is
     * sent as it is.
     */
    private var stationSn = ""

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.distb_menu_add_station)
    }

    override fun initData() {
        stationSn = activity.intent.getStringExtra("str_station_code") ?: ""
        activity.findViewById<FontEditText>(R.id.station_name_et).setText(R.string.bind_station_default_name)
    }

    override fun setListener() {
        activity.findViewById<View>(R.id.next_ll).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the next button starts a request; any other view routed here is ignored.
        if (v?.id == R.id.next_ll && !isFastClick()) {
            getLoadingDialog().show()
            (presenter as IBindStationPresenter).addStation(stationSn, activity.findViewById<FontEditText>(R.id.station_name_et).text.toString().trim())
        }
    }

    override fun addStationResp(response: Response<Any>?) {
        // The loading dialog shown in onClick closes here, on success and on failure alike.
        dismissLoading()
        // A null reply counts as a failure, and the dialog then shows an empty message.
        if (response != null && response.isSuccessResponse) {
            // Posted before leaving, so any subscriber of HomeDeviceUpdateEvent learns that the
            // account has a new station.
            EventBus.getDefault().post(HomeDeviceUpdateEvent())
            ARouter.getInstance().build("/Home/AddStationSuccessActivity")
                    .withInt("str_add_dev_type", 1)
                    .withString("str_station_code", stationSn)
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    .navigation()
            // Finishing removes the form, so going back from the success screen does not return to
            // it.
            finish()
        } else {
            createDialog(response?.stateMsg ?: "", "", getString(R.string.common_ok)).show()
        }
    }
}
