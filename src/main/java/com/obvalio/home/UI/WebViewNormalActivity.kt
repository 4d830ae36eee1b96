/*
 * Loads the URL from the launching intent into a web view, optionally hiding the status bar first.
 */
package com.obvalio.home.UI

import android.view.View
import android.webkit.WebView
import com.obvalio.home.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 * A page in a web view: loads "str_url"; "str_hide_title" hides the title bar.
 */
class WebViewNormalActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_web_view)
    }

    override fun init() {
        // An absent extra defaults to false and keeps the bar; true calls setStatusBarVisibility
        // with GONE.
        if (intent.getBooleanExtra("str_hide_title", false)) {
            TitleBarHelper.setStatusBarVisibility(this, View.GONE)
        }
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("str_url"))
    }
}
