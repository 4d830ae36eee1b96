/*
 * Shows the second tip for adding a station and keeps its next button locked until a countdown
 * ends. init sets the title bar and highlights part of the tip. It then starts a one-second RxJava
 * countdown: each tick rewrites the button label on the main thread, and completion enables the
 * button. A tap asks for the camera permission. Once it is granted, and not within 500 ms of the
 * last grant, the tap routes to the station scan screen with the station key.
 */
package com.obvalio.home.UI

import android.Manifest
import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.home.R
import com.obvalio.provider.MBase.MBase.BasePermissionActivity
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.OtherConstants
import com.obvalio.provider.MBase.widgets.HighlightSpan
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 添加设备提示界面
 */
class AddStationTips2Activity : MBaseNormalActivity() {
    /**
     * Holds the countdown subscription so that onDestroy can dispose it. It is null before init
     * runs and after onDestroy.
     */
    private var mTimeDisposable: Disposable? = null
    override fun setContentView() {
        setContentView(R.layout.home_activity_add_device_tips2)
    }

    override fun init() {
        TitleBarHelper.setRightIcon(this, resources.getDrawable(R.drawable.common_title_shut_down_nor), View.OnClickListener { goToAdd() })
        TitleBarHelper.setTitleRes(this, R.string.distb_menu_add_station)

        val str = getString(R.string.addstation_step2_tips3)
        val spannable = SpannableString(str)
        val span = HighlightSpan(FontBoldTextView.createBoldTypeface(this),ContextCompat.getColor(this, R.color.add_station_tips_highlight))
        // 30 and 42 are fixed character indexes into the resource string, so they must follow any
        // edit to that text, or setSpan throws for an out-of-range span.
        spannable.setSpan(span, 30, 42, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<FontTextView>(R.id.tv_desc).text = spannable
        findViewById<FontTextView>(R.id.next_tv).setOnClickListener {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), object : BasePermissionActivity.PermissionCallbackAdapter() {
                override fun onGranted(permission: String?) {
                    if (!isFastClick()) {
                        ARouter.getInstance().build("/Home/ScanStationCodeActivity").withString("str_add_dev_type", OtherConstants.stationKey)
                                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
                    }
                }
            })
        }
        // The button starts disabled, and only the countdown's completion enables it, so the click
        // listener above cannot fire before then.
        this.findViewById<FontTextView>(R.id.next_tv).setEnabled(false)
        mTimeDisposable = Observable.intervalRange(0, OtherConstants.refreshInterval, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // intervalRange emits 0 up to refreshInterval - 1, so the label counts down to
                    // 0. With an interval of 5 it shows 4, 3, 2, 1, 0, and then completion sets
                    // the plain label.
                    val time=(OtherConstants.refreshInterval-1)-it
                    this.findViewById<FontTextView>(R.id.next_tv).setText(getString(R.string.addstation_step2_next2,time))
                }.doOnComplete{
                    this.findViewById<FontTextView>(R.id.next_tv).setText(getString(R.string.addstation_step2_next))
                    this.findViewById<FontTextView>(R.id.next_tv).setEnabled(true)
                }.subscribe()
    }
    //不可重复
    private var time:Long=0
    /**
     * Returns true when called within 500 ms of the previous call and stamps the time on every
     * call. After a pause, calls at t, t+300 and t+700 ms give false, true, true. The field starts
     * at 0, so the first call gives false.
     */
    fun isFastClick(): Boolean {
        return if (System.currentTimeMillis() - time < 500) {
            time=System.currentTimeMillis()
            true
        } else {
            time=System.currentTimeMillis()
            false
        }

    }

    /**
     * Disposing stops further ticks, so the callbacks stop touching this activity's views once it
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mTimeDisposable != null) {
            if (!mTimeDisposable!!.isDisposed) {
                mTimeDisposable!!.dispose()
            }
        }
        mTimeDisposable = null
    }
}
