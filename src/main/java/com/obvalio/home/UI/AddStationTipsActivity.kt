/*
 * Shows the first tip of an add flow, choosing its texts and next screen from the int_tips_index
 * extra. 101, which is also the default, is the station flow. Its highlighted third step depends
 * on the saved station type, and next goes to the second station tip. 201 and 301 are camera flows
 * that replace the step texts and pass the same index on to the second camera tip. Every next tap
 * goes through isFastClick first.
 */
package com.obvalio.home.UI

import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Views.FontBoldTextView
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.widgets.HighlightSpan

/**
 * 添加设备提示界面
 */
class AddStationTipsActivity : MBaseNormalActivity() {
    override fun setContentView() {
        setContentView(R.layout.home_activity_add_device_tips)
    }

    override fun init() {
        TitleBarHelper.setRightIcon(this, resources.getDrawable(R.drawable.common_title_shut_down_nor), View.OnClickListener { goToAdd() })
        // A missing extra is read as 101. A value other than 101, 201 or 301 matches no branch, so
        // the title stays unset and the next button gets no listener.
        val from = intent.getIntExtra("int_tips_index", 101)
        when (from) {
            101 -> {
                TitleBarHelper.setTitleRes(this, R.string.distb_menu_add_station)
                // TextUtils.equals is true only when both values match. Any other saved type,
                // including a missing one, takes the else branch with two highlighted ranges.
                if(TextUtils.equals(BaseApplication.instance.sharedPreference.getString("share_str_add_station_type"),"VA-GW04")) {
                    val str = getString(R.string.addstation04_step1_tips3)
                    val spannable = SpannableString(str)
                    val span = HighlightSpan(FontBoldTextView.createBoldTypeface(this), ContextCompat.getColor(this, R.color.add_station_tips_highlight))
                    // These span offsets are fixed character indexes into the chosen string
                    // resource. They must be kept in step with its text, or setSpan rejects an
                    // out-of-range span.
                    spannable.setSpan(span, 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    findViewById<FontTextView>(R.id.step3_text).text = spannable
                }else{
                    val str = getString(R.string.addstation_step1_tips3)
                    val spannable = SpannableString(str)
                    val span = HighlightSpan(FontBoldTextView.createBoldTypeface(this), ContextCompat.getColor(this, R.color.add_station_tips_highlight))
                    // Each range gets its own HighlightSpan instance. Setting one span object
                    // twice on a Spannable moves it rather than adding a second copy.
                    val span2 = HighlightSpan(FontBoldTextView.createBoldTypeface(this), ContextCompat.getColor(this, R.color.add_station_tips_highlight))
                    spannable.setSpan(span, 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(span2, 17, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    findViewById<FontTextView>(R.id.step3_text).text = spannable
                }

                findViewById<FontTextView>(R.id.next_ll).setOnClickListener {
                    if (!isFastClick()) {
                        // Unlike the camera branches, this route passes no tips index.
                        ARouter.getInstance().build("/Home/AddDeviceTips2Activity").withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
                    }
                }
            }
            201 -> {
                TitleBarHelper.setTitleRes(this, R.string.add_camera_home)
                // In the camera variants the heading and all three step texts are replaced. In 201
                // the third step is the highlighted one.
                findViewById<FontBoldTextView>(R.id.add_title).setText(R.string.addcamera_step1_tips_title)
                findViewById<FontTextView>(R.id.step1_text).setText(R.string.addcamera_scan_step1_tips1)
                findViewById<FontTextView>(R.id.step2_text).setText(R.string.addcamera_scan_step1_tips2)
                val str = getString(R.string.addcamera_scan_step1_tips3)
                val spannable = SpannableString(str)
                val span = HighlightSpan(FontBoldTextView.createBoldTypeface(this), ContextCompat.getColor(this, R.color.add_station_tips_highlight))
                spannable.setSpan(span, 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<FontTextView>(R.id.step3_text).text = spannable
                findViewById<FontTextView>(R.id.next_ll).setOnClickListener {
                    if (!isFastClick()) {
                        // Forwards the index under the same key, so the next screen receives 201
                        // here and 301 from the branch below.
                        ARouter.getInstance().build("/Home/AddCameraTips2Activity").withInt("int_tips_index", from).withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
                    }
                }
            }
            // Works like 201, but the highlight is on the second step and the first and third
            // steps stay plain.
            301 -> {
                TitleBarHelper.setTitleRes(this, R.string.add_camera_home)
                findViewById<FontBoldTextView>(R.id.add_title).setText(R.string.addcamera_step1_tips_title)
                findViewById<FontTextView>(R.id.step1_text).setText(R.string.addcamera_blind_step1_tips1)
                val str = getString(R.string.addcamera_blind_step1_tips2)
                val spannable = SpannableString(str)
                val span = HighlightSpan(FontBoldTextView.createBoldTypeface(this), ContextCompat.getColor(this, R.color.add_station_tips_highlight))
                spannable.setSpan(span, 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                findViewById<FontTextView>(R.id.step2_text).text = spannable
                findViewById<FontTextView>(R.id.step3_text).setText(R.string.addcamera_blind_step1_tips3)
                findViewById<FontTextView>(R.id.next_ll).setOnClickListener {
                    if (!isFastClick()) {
                        ARouter.getInstance().build("/Home/AddCameraTips2Activity").withInt("int_tips_index", from).withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation()
                    }
                }

            }
        }


    }

    private var time:Long=0
    /**
     * Returns true within 500 ms of the previous call. Every call, rejected or not, resets the
     * clock, so calls at t and t+400 ms give false, then true.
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
}
