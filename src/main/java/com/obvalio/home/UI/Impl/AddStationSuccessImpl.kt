/*
 * Shows the success screen after a station or camera is added, and sends the user home on Done.
 * The device type in the intent picks both the title and the message, the back button is hidden,
 * and the click returns through the activity's goToHome.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.obvalio.home.R
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 * Last step of adding a device: "str_add_dev_type" 2 is a camera, anything else a station. Done
 * returns to the home list.
 */
class AddStationSuccessImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit) {

    override fun initView() {
        // A missing extra defaults to 1, which counts as a station.
        val isCamera = activity.intent.getIntExtra("str_add_dev_type", 1) == 2
        TitleBarHelper.setTitleRes(activity, if (isCamera) R.string.add_camera else R.string.distb_menu_add_station)
        TitleBarHelper.hideBackButton(activity)
        activity.findViewById<TextView>(R.id.tv_title).setText(if (isCamera) R.string.add_camera_success else R.string.add_station_success)
    }

    override fun setListener() {
        activity.findViewById<View>(R.id.next_ll).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The cast requires the host to be an MBaseNormalActivity.
        if (v?.id == R.id.next_ll) {
            (activity as MBaseNormalActivity).goToHome()
        }
    }
}
