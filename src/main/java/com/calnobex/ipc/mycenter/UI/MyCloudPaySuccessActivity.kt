/*
 * Purchase success screen: sets up the title bar directly, with no impl or presenter, and both of
 * its buttons simply finish the activity.
 */
package com.calnobex.ipc.mycenter.UI

import android.widget.LinearLayout
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 *  云存储购买成功页面
 *
 */
class MyCloudPaySuccessActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.mycenter_activity_cloud_pay_success);
    }

    override fun init() {
        // With back hidden, the close icon and the next row are the visible ways out.
        TitleBarHelper.hideBackButton(this)
        TitleBarHelper.setRightIcon(this, resources.getDrawable(R.drawable.common_title_shut_down_nor)) {
            finish()
        }
        TitleBarHelper.setTitleRes(this,R.string.purchase)
        findViewById<LinearLayout>(R.id.next_ll).setOnClickListener {
            finish()
        }
    }
}
