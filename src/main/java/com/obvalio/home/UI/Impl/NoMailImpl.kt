package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.obvalio.home.R
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 * Help for a verification mail that did not arrive: the address it went to and what to check;
 * "got it" returns to the code screen.
 */
class NoMailImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit) {

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.no_mail_title)
        // Without "str_email" the address text stays empty.
        activity.findViewById<TextView>(R.id.no_mail_address_tv).text = activity.intent.getStringExtra("str_email")
    }

    override fun setListener() {
        activity.findViewById<View>(R.id.next_ll).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Closing returns to the screen underneath, the code screen.
        if (v!!.id == R.id.next_ll) finish()
    }
}
