/*
 * Confirmation screen shown after a security mode is created. It has no view object or presenter,
 * so init is empty and all setup happens in setContentView once the layout is inflated.
 */
package com.calnobex.ipc.scenario.UI

import android.view.View
import android.support.v4.content.ContextCompat
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.calnobex.ipc.scenario.R

class ScenarioModeCreateSuccessActivity : MBaseNormalActivity(){

    override fun setContentView() {
        setContentView(R.layout.scenario_activity_mode_create_success)

        TitleBarHelper.setTitle(this, getString(R.string.scenario_security_mode_create))
        // With the back button hidden, the complete button and the close icon on the right of the
        // title bar both simply finish the activity.
        TitleBarHelper.hideBackButton(this)


        findViewById<View>(R.id.btn_complete).setOnClickListener { finish() }

        TitleBarHelper.setRightIcon(this, ContextCompat.getDrawable(this,R.drawable.btn_close_white), View.OnClickListener { finish() })
    }

    override fun init() {

    }
}
