/*
 * Picks one of three spotlight brightness levels, coded 0, 1 and 2 for the low, middle and high
 * rows. initData marks the level passed in the int_type extra, and a tap on a row returns that
 * row's code under the same key with RESULT_OK and closes the screen.
 */
package com.obvalio.home.UI.Camera.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.obvalio.home.R
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

class Camera04WhiteLedLevelImpl(activity: Activity, context: Context, isInit: Boolean) :
    MBaseImpl(activity, context, isInit) {

    override fun initData() {
        // A missing extra defaults to 0, marking low; any value outside 0 to 2 leaves every mark
        // as the layout set it.
        when (getActivity().intent.getIntExtra("int_type", 0)) {
            0 -> getActivity().findViewById<ImageView>(R.id.iv_low).visibility = View.VISIBLE
            1 -> getActivity().findViewById<ImageView>(R.id.iv_middle).visibility = View.VISIBLE
            2 -> getActivity().findViewById<ImageView>(R.id.iv_high).visibility = View.VISIBLE
        }
    }

    override fun initView() {
        TitleBarHelper.setTitleRes(
            getActivity(),
            R.string.spotlight_brightness
        )
    }

    override fun setListener() {
        getActivity().findViewById<RelativeLayout>(R.id.rl_high).setOnClickListener(this)
        getActivity().findViewById<RelativeLayout>(R.id.rl_middle).setOnClickListener(this)
        getActivity().findViewById<RelativeLayout>(R.id.rl_low).setOnClickListener(this)
    }

    /**
     * Because the result reuses the int_type key, the caller can pass the returned code straight
     * back in next time. Leaving without a tap sets no result here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_low -> {
                val intent = Intent()
                intent.putExtra("int_type", 0)
                getActivity().setResult(Activity.RESULT_OK, intent)
                getActivity().finish()
            }
            R.id.rl_middle -> {
                val intent = Intent()
                intent.putExtra("int_type", 1)
                getActivity().setResult(Activity.RESULT_OK, intent)
                getActivity().finish()
            }
            R.id.rl_high -> {
                val intent = Intent()
                intent.putExtra("int_type", 2)
                getActivity().setResult(Activity.RESULT_OK, intent)
                getActivity().finish()
            }
            else -> {

            }
        }
    }

}
