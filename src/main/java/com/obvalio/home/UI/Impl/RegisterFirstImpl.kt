/*
 * Collects email and first and last name; next sends only the email to the presenter for
 * verification. On a successful answer in registerResp the three trimmed fields are read again and
 * passed to the second step; otherwise the server's state message is shown in a dialog.
 */
package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.obvalio.commongroup.Utils.Views.FontEditText
import com.obvalio.home.R
import com.obvalio.home.UI.RegisterSecondActivity
import com.obvalio.home.UI.callback.RegisterFirstCallback
import com.obvalio.home.presenter.iface.RegisterFirstPresenter
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl

/**
 * First registration step: name and email; a verified email goes on to RegisterSecondActivity
 * with the three values as extras.
 */
class RegisterFirstImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), RegisterFirstCallback {

    /**
     * Nothing to prepare; the fields are read only when next is pressed or the answer arrives.
     */
    override fun initView() {
    }

    override fun initData() {
    }

    override fun setListener() {
        activity.findViewById<LinearLayout>(R.id.next_ll).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The names are not checked at this step, so empty names still go through.
        if (v!!.id == R.id.next_ll) {
            (presenter as RegisterFirstPresenter).emailVerify(text(R.id.username_et))
        }
    }

    override fun registerResp(response: Response<Any>?) {
        if (response!!.isSuccessResponse) {
            activity.startActivity(Intent(activity, RegisterSecondActivity::class.java)
                    .putExtra("str_email", text(R.id.username_et))
                    .putExtra("str_first_name", text(R.id.first_name_et))
                    .putExtra("str_last_name", text(R.id.last_name_et)))
        } else {
            createDialog(response.stateMsg, "", getString(R.string.common_ok)).show()
        }
    }

    /**
     * Trimmed text of the given field; a field of only spaces gives an empty string.
     */
    private fun text(id: Int) = activity.findViewById<FontEditText>(id).text.toString().trim()
}
