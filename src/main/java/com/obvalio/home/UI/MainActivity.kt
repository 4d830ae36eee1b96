/*
 * Runs the main screen: it pairs a MainImpl with a MainPresenter built on it, then acts on flags
 * in launch and new intents to go home, show a message of a given type, or pop a one-button
 * dialog. Saved state passes straight through to the MainImpl. New intents are dropped when they
 * arrive within a second of the previous one, and the back key goes to handleBackPressed.
 */
package com.obvalio.home.UI

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import com.obvalio.home.R
import com.obvalio.home.UI.Impl.MainImpl
import com.obvalio.home.presenter.MainPresenter
import com.obvalio.provider.IPC.upgrade.AppUpgradeManager
import com.obvalio.provider.MBase.MBase.BasePermissionActivity
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.AnalyticsReporter

class MainActivity : MBaseNormalActivity() {
    /**
     * Time in milliseconds of the last new-intent arrival; because it starts at 0, the first check
     * always passes.
     */
    private var time: Long = 0

    override fun setContentView() {
        setContentView(R.layout.home_activity_main)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mImpl != null) {
            (mImpl as MainImpl).restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mImpl != null) {
            (mImpl as MainImpl).saveState(outState)
        }
    }

    override fun init() {
        // The MainImpl is made first because the presenter takes it in its constructor, and its
        // init runs before checkIntent so the launch intent acts on a ready screen.
        setMImpl(MainImpl(this, this, true))
        setMPresenter(MainPresenter(mImpl as MainImpl))
        mImpl!!.init()
        checkIntent(intent)
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The adapter overrides nothing, so granting or denying storage access falls to the base
        // class defaults.
        requestPermissions(permissions.toTypedArray(), object : BasePermissionActivity.PermissionCallbackAdapter() {

        })
        AnalyticsReporter.reportDeviceInfo()
        AppUpgradeManager.getInstance(this).checkAppUpdate()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (isFastShowIntent()) {
            checkIntent(intent)
        }
    }

    // True when more than a second has passed since the previous call; the timestamp is refreshed either way
    private fun isFastShowIntent(): Boolean {
        val curTime = System.currentTimeMillis()
        // Example: arrivals at 5000 and 5600 ms give 600, not over 1000, so the second is dropped
        // and the window restarts from 5600.
        val last = curTime - time > 1000
        if (last) {
            time = curTime
        } else {
            time = System.currentTimeMillis()
        }
        return last
    }

    /**
     * 检查 Intent
     */
    fun checkIntent(intent: Intent?) {
        if (intent != null) {
            // Each extra is read on its own, so one intent can trigger several actions; a missing
            // int_message_type becomes 0.
            val isGotoHome = intent.getBooleanExtra("bool_isgotohome", false)
            if (isGotoHome && mImpl != null) {
                (mImpl as MainImpl).goToHome()
            }

            val isGotoMessage = intent.getBooleanExtra("bool_isgotomessage", false)
            if (isGotoMessage && mImpl != null) {
                (mImpl as MainImpl).showMessage(intent.getIntExtra("int_message_type", 0))
            }

            val dlgMessage = intent.getStringExtra("str_gotohome_dlg")
            if (!TextUtils.isEmpty(dlgMessage) && mImpl != null) {
                (mImpl as MainImpl).createDialog(dlgMessage, "", getString(R.string.common_ok)).show()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            // Returning true marks the event as consumed, so the activity's default back handling
            // never runs.
            KeyEvent.KEYCODE_BACK -> {
                handleBackPressed()
                return true
            }
            else -> return super.onKeyDown(keyCode, event)

        }
    }

}
