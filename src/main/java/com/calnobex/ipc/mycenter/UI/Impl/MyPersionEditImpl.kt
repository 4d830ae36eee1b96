/*
 * Fills the name fields from shared preferences in initData. The Save text in the title bar sends
 * both trimmed names to the presenter. A successful answer shows a toast and closes the screen; a
 * failed one shows the server message in a dialog.
 */
package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import android.widget.EditText
import com.calnobex.ipc.mycenter.UI.Interface.IMyPersionEditImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyPersionEditPresenter
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 * Edits the first and last name; Save sends both.
 */
class MyPersionEditImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), IMyPersionEditImpl {

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.my_persion_edit_title)
        // Both names are sent on every save, even if only one changed, and no empty check is made.
        TitleBarHelper.setRightText(activity, getString(R.string.common_save)) {
            (presenter as IMyPersionEditPresenter).modifyProfile(text(R.id.first_name_et), text(R.id.last_name_et))
        }
    }

    override fun initData() {
        val prefs = BaseApplication.getInstance().sharedPreference
        // The fields start from the values saved under share_str_first_name and
        // share_str_last_name, the same keys MyCenterImpl reads.
        activity.findViewById<EditText>(R.id.first_name_et).setText(prefs.getString("share_str_first_name"))
        activity.findViewById<EditText>(R.id.last_name_et).setText(prefs.getString("share_str_last_name"))
    }

    override fun modifyProfileResp(response: Response<Any>?) {
        if (response!!.isSuccessResponse) {
            showToast(1001, getString(R.string.common_set_success))
            // The screen closes on success; on failure it stays open with the entered text.
            finish()
        } else {
            createDialog(response.stateMsg, "", getString(R.string.common_ok)).show()
        }
    }

    /**
     * Leading and trailing spaces are removed before sending.
     */
    private fun text(id: Int) = activity.findViewById<EditText>(id).text.toString().trim()
}
