/*
 * Second instruction screen of the add-camera flow. It shows tip texts with fixed highlighted
 * ranges and, for 004-type devices read from preferences, swaps in other text and a different
 * image. Next stays disabled while a one-second countdown runs and is then enabled. The route
 * taken by Next depends on the int_tips_index extra. Rapid taps are filtered through
 * requestNextPermission, and the countdown is disposed in onDestroy.
 */
package com.obvalio.home.UI

import android.Manifest
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.provider.MBase.MBase.BasePermissionActivity
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.DeviceTypeChecker
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.OtherConstants
import com.obvalio.provider.MBase.widgets.HighlightSpan
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import android.widget.ImageView
import android.widget.TextView

class AddCameraTips2Activity : MBaseNormalActivity() {

    private var mTimeDisposable: Disposable? = null
    /**
     * These getters call findViewById on every access rather than caching the view.
     */
    private val next_tv get() = findViewById<TextView>(R.id.next_tv)
    private val step2_tips1 get() = findViewById<TextView>(R.id.step2_tips1)
    private val step2_tips2 get() = findViewById<TextView>(R.id.step2_tips2)
    private val iv_addcamera_tips2 get() = findViewById<ImageView>(R.id.iv_addcamera_tips2)

    override fun setContentView() {
        setContentView(R.layout.home_activity_add_camera_tips2)
    }

    override fun init() {
        //title bar
        TitleBarHelper.setRightIcon(this, resources.getDrawable(R.drawable.common_title_shut_down_nor), View.OnClickListener {
            goToAdd()
        })
        TitleBarHelper.setTitleRes(this, R.string.add_camera_home)
        // When the extra is missing, 301 is used, which takes the else branch below.
        val nextType = intent.getIntExtra("int_tips_index", 301)
        next_tv.setOnClickListener {
            if (nextType == 201) {
                this@AddCameraTips2Activity.requestPermissions(arrayOf(Manifest.permission.CAMERA),
                        object : BasePermissionActivity.PermissionCallbackAdapter() {
                            override fun onGranted(permission: String) {
                                // 防止多次连续点击
                                if (!requestNextPermission()) {
                                    // The debounce check runs only after CAMERA is granted, so it
                                    // compares against the last grant or tap.
                                    ARouter.getInstance()
                                            .build("/Home/ScanStationCodeActivity")
                                            .withString("str_add_dev_type", OtherConstants.cameraKey)
                                            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                                            .navigation()
                                }
                            }
                        })
            } else {
                // 防止多次连续点击
                if (!requestNextPermission()) {
                    // Any index other than 201 skips the permission request and opens the blind
                    // camera screen.
                    ARouter.getInstance()
                            .build("/Home/BlindCameraActivity")
                            .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                            .navigation()
                }
            }
        }

        next_tv.isEnabled = false
        // intervalRange emits 0 up to refreshInterval-1, the first value immediately and then one
        // per second. If refreshInterval were 5, the label would count 4, 3, 2, 1, 0, and
        // completion follows right after the last emission.
        mTimeDisposable = Observable.intervalRange(0, OtherConstants.refreshInterval.toLong(), 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { aLong ->
                    val time2 = OtherConstants.refreshInterval - 1 - aLong
                    // This local time2 is separate from the debounce field of the same name.
                    next_tv.text = getString(R.string.addcamera_cameraon_next2, time2)
                }
                .doOnComplete {
                    // Completion restores the plain label and is the only place Next is enabled.
                    next_tv.text = getString(R.string.addcamera_cameraon_next)
                    next_tv.isEnabled = true
                }
                .subscribe()


        // The stored camera type decides both the tip text and the image below.
        val device_version = BaseApplication.getInstance().getSharedPreference().getString("share_str_add_camera_type")
        //highLight
        val tips1 = if (DeviceTypeChecker.isCamera004Type(device_version))
            SpannableString(getString(R.string.addcamera004_step2_tips1))
        else
            SpannableString(getString(R.string.addcamera_step2_tips1))
        // The highlight covers characters 12 to 16 of whichever string was chosen. The string must
        // be at least 17 characters long or setSpan throws IndexOutOfBoundsException, and changing
        // the text or translation moves the highlight.
        tips1.setSpan(HighlightSpan(FontBoldTextView.createBoldTypeface(this), ContextCompat.getColor(this, R.color.add_station_tips_highlight)), 12, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        step2_tips1.text = tips1

        val tips2 = SpannableString(getString(R.string.addcamera_step2_tips2))
        // The highlight covers characters 46 to 52, so the string needs at least 53 characters.
        tips2.setSpan(HighlightSpan(FontBoldTextView.createBoldTypeface(this), ContextCompat.getColor(this, R.color.add_station_tips_highlight)), 46, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        step2_tips2.text = tips2

        if (DeviceTypeChecker.isCamera004Type(device_version)) {
            // Other device types keep the image set in the layout.
            iv_addcamera_tips2.setImageResource(R.drawable.addcamera004_tips2)
        }
    }

    /**
     * Holds the time of the last call. Its start value of 0 lets the first tap through.
     */
    private var time2: Long = 0
    // 距上次点击不足500毫秒时返回true
    fun requestNextPermission(): Boolean {
        // The timestamp is updated even when a tap is blocked. With taps at 1000, 1300 and 1700
        // ms, the second and third are both rejected, because each is measured from the previous
        // tap.
        if (System.currentTimeMillis() - time2 < 500) {
            time2 = System.currentTimeMillis()
            return true
        }
        time2 = System.currentTimeMillis()
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the countdown from updating next_tv after the activity is destroyed.
        if (mTimeDisposable != null && !mTimeDisposable!!.isDisposed)
            mTimeDisposable!!.dispose()
        mTimeDisposable = null
    }
}
