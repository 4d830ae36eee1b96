package com.calnobex.ipc.mycenter.UI.Impl

import android.app.Activity
import android.content.Context
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.calnobex.ipc.mycenter.UI.Interface.MyUserGuideView

/**
 * User guide: how to add devices, watch, get alerts, share and store in the cloud.
 */
class MyUserGuideImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), MyUserGuideView {

    /**
     * The screen sets only its title here; it has no data or listeners.
     */
    override fun initView() {
        TitleBarHelper.setTitleRes(getActivity(), R.string.my_guide_title)
    }
}
