/*
 * Sets the About title and fills tv_version with this app's versionName through the
 * my_about_version format string.
 */
package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.calnobex.ipc.mycenter.UI.Interface.MyAboutView

/**
 * About: the app's name, its version and what it does.
 */
class MyAboutImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), MyAboutView {

    override fun initView() {
        TitleBarHelper.setTitleRes(getActivity(), R.string.my_about_title)
        // Looks up this app's own installed package with no extra flags; only versionName is used.
        val version = getContext().packageManager.getPackageInfo(getContext().packageName, 0).versionName
        getActivity().findViewById<FontTextView>(R.id.tv_version).text = getContext().getString(R.string.my_about_version, version)
    }
}
