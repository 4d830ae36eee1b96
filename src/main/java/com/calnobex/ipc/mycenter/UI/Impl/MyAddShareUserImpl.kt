/*
 * Collects a recipient's mail address and asks the presenter whether it may receive shares. Next
 * is enabled only while the trimmed field is non-empty. The address is captured at the moment of
 * the tap, and a successful check opens the device list with that address as an extra.
 */
package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Views.FontEditText
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.calnobex.ipc.mycenter.UI.Interface.IMyAddShareUserImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyAddShareUserPresenter

/**
 * The mail of the user to share with; the server says whether that user may receive shares, and
 * only then are the devices to share chosen.
 */
class MyAddShareUserImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), IMyAddShareUserImpl {

    /**
     * The address sent to the check. Navigation passes this value, not the field's text at
     * response time.
     */
    private var receiverMail = ""

    override fun initView() {
        TitleBarHelper.setTitleRes(getActivity(), R.string.my_share_add_user)
    }

    override fun setListener() {
        val next = getActivity().findViewById<LinearLayout>(R.id.next_ll)
        getActivity().findViewById<FontEditText>(R.id.et_mail).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Text made only of spaces counts as empty, which matches the trim applied when
                // the address is sent.
                next.isEnabled = s.trim().isNotEmpty()
            }
        })
        next.setOnClickListener {
            receiverMail = getActivity().findViewById<FontEditText>(R.id.et_mail).text.toString().trim()
            // The loading dialog shown here is dismissed in checkShareMailResp on both success and
            // failure.
            getLoadingDialog().show()
            (getPresenter() as IMyAddShareUserPresenter).checkShareMail(receiverMail)
        }
    }

    override fun checkShareMailResp(response: Response<Any>?) {
        dismissLoading()
        if (response != null && response.isSuccessResponse) {
            // The next screen gets the checked address under str_share_user_mail.
            ARouter.getInstance().build("/MyCenter/MyShareDeviceListActivity")
                    .withString("str_share_user_mail", receiverMail)
                    .navigation()
        } else {
            showToast(1003, response?.stateMsg)
        }
    }
}
