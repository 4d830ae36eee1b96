/*
 * Scans a QR code for either a station or a camera, chosen from an intent extra, and forwards an
 * accepted code to a matching check screen by route. onCreate sets isStation before calling
 * super.onCreate, so any base-class setup in that call already sees the chosen mode. It then sets
 * up the status bar and the mode-specific tips. Each decoded result goes through validateQRCode: a
 * rejected code shows a failure toast, and dismissing that toast restarts scanning.
 */
package com.obvalio.home.UI

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.MvpBase.UIBase.ActivityStackManager
import com.obvalio.commongroup.Utils.Dialog.Dialog.DialogFactory
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.zxing.ZxingCodeActivity
import com.obvalio.home.R
import com.obvalio.provider.MBase.config.OtherConstants

class ScanStationCodeActivity : ZxingCodeActivity() {

    /**
     * Built with the activity itself as context; used here only for the invalid-code toast.
     */
    private var mDialogFactory = DialogFactory(this)
    /**
     * True means station scanning and false means camera scanning; the default true holds only
     * until onCreate reads the intent.
     */
    var isStation = true

    override fun getTitleBar(): View {
        val titleBar = LayoutInflater.from(this).inflate(R.layout.actionbar_back, null)
        val backButton = titleBar.findViewById<View>(R.id.backbtn)
        val tvActionBarTitle = titleBar.findViewById<View>(R.id.title_bar_title) as TextView
        val closeView = titleBar.findViewById<View>(R.id.title_bar_right_iv1)
        closeView.visibility = View.VISIBLE
        // The title is picked from isStation when the bar is built, so the mode must already be
        // set by then.
        if (isStation) {
            tvActionBarTitle.setText(R.string.distb_menu_add_station)
        } else {
            tvActionBarTitle.setText(R.string.add_camera_home)
        }
        backButton.setOnClickListener { finish() }
        // Close routes to the main screen, calls clearAll on the activity stack manager with the
        // name MainActivity, then opens the add-device screen with a fade, in that order.
        closeView.setOnClickListener {
            ARouter.getInstance().build("/Home/MainActivity").navigation()
            ActivityStackManager.getInstance().clearAll("MainActivity")
            ARouter.getInstance().build("/Home/AddDeviceActivity")
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    .navigation()
        }
        return titleBar
    }

    /**
     * A null or non-matching result keeps the user on this screen. An accepted one is passed to
     * the station or camera check screen under a mode-specific extra key.
     */
    override fun onResultHandler(resultString: String?, bitmap: Bitmap?) {
        if (!validateQRCode(resultString)) {
            mDialogFactory.showFailureToast(getString(R.string.distb_scan_illegal_qr)).apply {
                // Preview and decoding restart only once the toast is dismissed, so scanning
                // resumes after the user has seen the error.
                setDismissListener { restartPreviewAndDecode() }
                show()
            }
        } else {
            if (isStation) {
                ARouter.getInstance().build("/Home/CheckStationActivity")
                        .withString("str_station_code", resultString)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation()
            } else {
                ARouter.getInstance().build("/Home/CheckCameraActivity")
                        .withString("str_camera_code", resultString)
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any other extra value, including a missing extra, selects camera mode; == on strings is
        // null-safe here.
        isStation = OtherConstants.stationKey == intent.getStringExtra("str_add_dev_type")
        super.onCreate(savedInstanceState)
        initStatusBar()
        if (isStation) {
            // Station mode also gets a bottom bar that leads to manual serial-number entry.
            drawResultText(getString(R.string.scan_tip_content), 14)
            val scanFailedText = getString(R.string.scan_failed)
            val manualInputText = getString(R.string.manual_input_sn)
            // Example: if the failure text has 4 characters, the red span covers indices 0 to 3,
            // and the space at index 4 and the manual-input text keep their default colour.
            val spannableTipText = SpannableString("$scanFailedText $manualInputText")
            spannableTipText.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_FE5656)), 0, scanFailedText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            showBottomBar(spannableTipText) {
                ARouter.getInstance().build("/Home/ManualnputStationSnActivity")
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        .navigation()
            }
        } else {
            drawResultText(getString(R.string.scan_camera_tip_content), 14)
        }
    }

    /**
     * Makes the status bar transparent with the layout drawn behind it, then calls init(). Any
     * exception from these steps, init included, is logged and not propagated out of onCreate.
     */
    fun initStatusBar() {
        try {
            // Lay the content out behind a transparent status bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
            }
            // On API 23 and above this overwrites the flags set just above with LAYOUT_FULLSCREEN
            // alone, so LAYOUT_STABLE is no longer set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            init()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Accepts a code only if it contains, anywhere, one of the two fixed substrings for the
     * current mode. Null is rejected, and an empty string fails both checks.
     */
    private fun validateQRCode(DeviceCode: String?): Boolean {
        DeviceCode ?: return false
        return if (isStation) {
            DeviceCode.contains("P020201") || DeviceCode.contains("64XI7D")
        } else {
            DeviceCode.contains("P020101") || DeviceCode.contains("64XIJE")
        }
    }
}
