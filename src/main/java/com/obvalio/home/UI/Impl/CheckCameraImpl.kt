/*
 * Checks the camera serial from the intent as soon as data loads, without a loading dialog. It
 * then acts on the presenter's reply in checkCameraResp. A successful reply moves on to the
 * pairing screen with the same serial and closes this one. Any other reply shows the server's
 * message, and the dialog's button also closes this screen.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.home.R
import com.obvalio.home.UI.callback.CheckCameraCallback
import com.obvalio.home.presenter.CheckCameraPresenter
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 * Asks the server whether the scanned camera ("str_camera_code") may join the chosen station's
 * channel; a free camera goes on to pairing.
 */
class CheckCameraImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), CheckCameraCallback {

    private var cameraSn = ""

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.add_camera_home)
    }

    override fun initData() {
        // An empty string replaces a missing extra, and the check still goes out with it.
        cameraSn = activity.intent.getStringExtra("str_camera_code") ?: ""
        (presenter as CheckCameraPresenter).checkCameraBindStatus(cameraSn)
    }

    override fun checkCameraResp(response: Response<Any>?) {
        if (response != null && response.isSuccessResponse) {
            ARouter.getInstance().build("/Home/BlindCameraActivity")
                    .withString("str_camera_code", cameraSn)
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    .navigation()
            // Finishing after navigating keeps this checking screen off the back stack, so going
            // back from pairing does not repeat the check.
            finish()
        } else {
            // A null reply shows an empty message. In both cases the OK button closes the screen,
            // because a failed check gives it nothing more to do.
            createDialog(response?.stateMsg ?: "", "", getString(R.string.common_ok))
                    .setLeftButtonListener(CommonDialog.DialogOnClickListener { _, _ -> finish() }).show()
        }
    }
}
