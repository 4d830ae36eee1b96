/*
 * Shows the app update rule that AppUpgradeManager passed in. A forced rule hides "later" and
 * ignores back presses and outside taps, so only the update button is left.
 */
package com.obvalio.provider.IPC.upgrade

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.obvalio.commongroup.MvpBase.UIBase.ActivityStackManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataOTAApp
import com.obvalio.provider.MBase.API.RequestImpl.ParamsDefine
import com.obvalio.provider.R

/**
 * The app-update dialog: the new version and its hints; "update" opens the file's address, and a
 * forced update can't be put off.
 */
class UpdateDialogActivity : Activity() {

    companion object {
        const val EXTRA_RULE = "ota_app_rule"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStackManager.getInstance().addActivity(this)
        setContentView(R.layout.update_dialog)
        // The intent must carry the rule under EXTRA_RULE, or the cast fails.
        val rule = intent.getSerializableExtra(EXTRA_RULE) as DataOTAApp
        findViewById<TextView>(R.id.update_version_tv).text = rule.versionName
        findViewById<TextView>(R.id.update_hints_tv).text = rule.upgradeHints
        val forced = rule.upgradeMethod == ParamsDefine.FORCE_UPDATE
        // Outside taps close only an optional update.
        setFinishOnTouchOutside(!forced)
        findViewById<View>(R.id.update_later_tv).apply {
            visibility = if (forced) View.GONE else View.VISIBLE
            setOnClickListener { finish() }
        }
        findViewById<View>(R.id.update_now_tv).setOnClickListener {
            // Hands the file URL to whatever handles ACTION_VIEW; the dialog stays open, so a
            // forced update keeps blocking.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rule.fileUrl)))
        }
    }

    override fun onDestroy() {
        ActivityStackManager.getInstance().removeActivity(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The later button's visibility stands for the rule: hidden means forced, and the back
        // press is swallowed.
        if (findViewById<View>(R.id.update_later_tv).visibility == View.VISIBLE) super.onBackPressed()
    }
}
