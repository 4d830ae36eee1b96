/*
 * Base screen that runs a fixed startup order. It first sends the user to the welcome route when
 * the app process was restarted, then makes the status bar transparent, wires an optional back
 * button, lets the subclass build its views and shows the notch area when needed. Lifecycle calls,
 * activity results, the back key and the no-permission dialog are forwarded to the optional mImpl.
 * While the screen is in the foreground it listens on the default EventBus for top-bar messages
 * and shows them as green or red snackbars, dropping quick repeats. Shared helpers route to the
 * home, fingerprint and add-device screens.
 */
package com.obvalio.provider.MBase.MBase

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.MvpBase.UIBase.ActivityStackManager
import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.commongroup.Utils.Snackbar.SnackbarStyle
import com.obvalio.commongroup.Utils.Snackbar.TSnackbar
import com.obvalio.commongroup.Utils.app.AppManager
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.R
import com.obvalio.provider.event.TopbarMessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class MBaseNormalActivity : BasePermissionActivity() {

    var mPresenter: MBasePresenter? = null
        /**
         * The setter gets a different JVM name because Kotlin would otherwise generate
         * setMPresenter for it, which clashes with the function of that name declared below; the
         * same holds for mImpl.
         */
        @JvmName("putMPresenter") set
    var mImpl: MBaseImpl? = null
        @JvmName("putMImpl") set
    var mTSnackbar: TSnackbar? = null

    /** The screens that set their logic with setMImpl/setMPresenter. */
    fun setMImpl(impl: MBaseImpl?) { mImpl = impl }

    fun setMPresenter(presenter: MBasePresenter?) { mPresenter = presenter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first so that a restarted process is sent to the welcome route; it calls finish()
        // but does not return, so the steps below still run on this instance.
        checkAppStatus()
        initStatusBar()
        initBase()
        initView()
        checkNotchScreen()
        TitleBarHelper.adjustStatusBarHeight(this)
    }


    private fun checkNotchScreen() {
        Logger.debug("isNotchScreen:" +BaseApplication.getInstance().isNotchScreen, LogTags.levelDebug)
        if (BaseApplication.getInstance().isNotchScreen) {
            TitleBarHelper.setNotchVisibility(this, View.VISIBLE)
        }
    }


    fun initStatusBar() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//Android API >= 21 时才能执行
                val window = window
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) //去除状态栏和导航栏透明的flag
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) //设置显示区域仍然是window.getDecorView
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) //增加这个flag则可以让statusbar的背景色置当前window而不是全局
                window.statusBarColor = Color.TRANSPARENT // 设置 statusbar背景色
            }
            // On API 23 and up this assignment replaces the flags set above, leaving only
            // LAYOUT_FULLSCREEN without LAYOUT_STABLE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val window = window
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun initBase() {
        // When the current layout has no view with id backbtn, the lookup returns null and no
        // click handler is set.
        if (findViewById<ImageView>(R.id.backbtn) != null) {
            findViewById<ImageView>(R.id.backbtn).setOnClickListener { finish() }
        }
    }

    override fun onPause() {
        super.onPause()
        if (mImpl != null) mImpl!!.onPause()
        // Registering in onResume and unregistering in onPause means only a foreground screen
        // receives TopbarMessageEvent, and EventBus never sees this subscriber registered twice.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        // The notch check runs again on each resume, not only at creation.
        checkNotchScreen()

        super.onResume()

        EventBus.getDefault().register(this)
        if (mImpl != null) mImpl!!.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mImpl != null) mImpl!!.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are handed only to mImpl; with no mImpl they are dropped here.
        if (mImpl != null) mImpl!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed only when mImpl exists and its onKeyBack returns true; every
        // other key, and any back press it declines, falls through to default handling.
        if (mImpl != null && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mImpl!!.onKeyBack()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * time and tmpString hold the last message passed to isFastShow and when it was seen.
     */
    private var time: Long = 0
    private var tmpString = ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TopbarMessageEvent) {
        if (event.message != null) {
            // Messages with null text are ignored; isSuccess chooses the green bar over the red
            // one.
            this.showToast(event.message, event.isSuccess)
        }
    }

    // 500ms 内重复显示相同内容时返回 true
    fun isFastShow(str: String?): Boolean {
        // Example: "Saved" at 1000 ms and again at 1300 ms gives 300 < 500, so the second is
        // suppressed and time moves to 1300; a third at 1700 is suppressed too, because each
        // suppressed call restarts the 500 ms window. A null str never equals tmpString, so it
        // always returns false.
        if (tmpString == str && System.currentTimeMillis() - time < 500) {
            time = System.currentTimeMillis()
            return true
        }
        if (str != null) {
            tmpString = str
        }
        time = System.currentTimeMillis()
        return false
    }

    fun showToast(str: String?, isOk: Boolean) {
        if (isFastShow(str)) {
            return
        }

        // The repeat check runs on the calling thread; only building and showing the snackbar is
        // posted to the UI thread.
        runOnUiThread {
            if (isOk)
                showTitleBarGreenToast(str)
            else
                showTitleBarRedToast(str)
        }
    }


    fun showTitleBarGreenToast(msg: String?) {
        try {
            if (TextUtils.isEmpty(msg)) {
                return
            }
            // mTSnackbar keeps only the most recently shown bar and is replaced on each call; null
            // or empty messages return before anything is built.
            mTSnackbar = TSnackbar.make(window.decorView, msg!!, TSnackbar.LENGTH_INDEFINITE, TSnackbar.APPEAR_FROM_TOP_TO_DOWN)
                .setStyle(SnackbarStyle.SUCCESS)
                .setTextColor(Color.WHITE)
                .setDuration(TSnackbar.LENGTH_LONG)

            mTSnackbar!!.show()
        } catch (e: Exception) {
            Logger.logException(e)
        }

    }

    fun showTitleBarRedToast(msg: String?) {
        try {
            if (TextUtils.isEmpty(msg)) {
                return
            }
            // Same steps as the green variant, differing only in the ERROR style.
            mTSnackbar = TSnackbar.make(window.decorView, msg!!, TSnackbar.LENGTH_INDEFINITE, TSnackbar.APPEAR_FROM_TOP_TO_DOWN)
                .setStyle(SnackbarStyle.ERROR)
                .setTextColor(Color.WHITE)
                .setDuration(TSnackbar.LENGTH_LONG)
            mTSnackbar!!.show()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun showNoPermissionDialog(msg: String) {
        val mainColor = resources.getColor(R.color.color_main)
        // No dialog appears when mImpl is null or its createDialog returns null.
        val dialog1 = mImpl?.createDialog(msg, "", getString(R.string.common_cancel), getString(R.string.common_settings), mainColor)
        dialog1?.setLeftButtonListener(NoPermissionListener())?.setRightButtonListener(object : CommonDialog.DialogOnClickListener {
            override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                // The right button opens the system app details page for this package so the user
                // can change the permission there.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", applicationContext.packageName, null)
                startActivity(intent)
            }
        })?.show()
    }

    internal class NoPermissionListener : CommonDialog.DialogOnClickListener {
        /**
         * Left empty, so the cancel button has a listener but does nothing here.
         */
        override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {

        }

    }

    open fun goToHome() {

        // The home route is opened with bool_isgotohome set before clearAll is called with
        // "MainActivity".
        ARouter.getInstance().build("/Home/MainActivity")
            .withBoolean("bool_isgotohome", true)
            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            .navigation()
        ActivityStackManager.getInstance().clearAll("MainActivity")
    }

    open fun goToHome(dlgString: String) {

        // Same as goToHome() but also passes dlgString under str_gotohome_dlg.
        ARouter.getInstance().build("/Home/MainActivity")
            .withBoolean("bool_isgotohome", true)
            .withString("str_gotohome_dlg", dlgString)
            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            .navigation()
        ActivityStackManager.getInstance().clearAll("MainActivity")
    }

    open fun goToFinger() {

        ARouter.getInstance().build("/Home/FingerPrintActivity")
            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            .navigation()
        ActivityStackManager.getInstance().clearAll("MainActivity")
    }


    open fun goToAdd() {

        // Home is opened without a transition and clearAll runs first; only after both is
        // AddDeviceActivity opened.
        ARouter.getInstance().build("/Home/MainActivity").navigation()
        ActivityStackManager.getInstance().clearAll("MainActivity")

        ARouter.getInstance().build("/Home/AddDeviceActivity")
            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            .navigation()
    }

    // 应用被回收后重新启动时，回到欢迎页
    private fun checkAppStatus() {
        // A value of 0 from AppManager is treated as the restart case.
        if (AppManager.getInstance().value == 0) {
            Logger.debug("--------------------------restart app  " + this.javaClass.simpleName + "--------------------", LogTags.levelDebug)
            val extras = this.intent.getExtras()

            Logger.debug("init extras 3333333333:" + extras, LogTags.levelDebug)
            // The launch extras of this screen are forwarded, and FLAG_ACTIVITY_CLEAR_TASK is set
            // on the welcome route.
            ARouter.getInstance().build("/App/WelcomeActivity")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .with(extras)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation()
            finish()
        }
    }
}
