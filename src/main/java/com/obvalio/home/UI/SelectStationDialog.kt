/*
 * Presents a bottom-anchored sheet offering two station models and reports the chosen
 * hardware-version string to the listener. The dialog and its click wiring are set up once in the
 * constructor; show and dismiss only toggle it. The cancel entry closes the sheet without
 * notifying the listener.
 */
package com.obvalio.home.UI

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.home.R

class SelectStationDialog(activity: Activity, private val listener: OnSelectStationListener) : View.OnClickListener {

    private val mRootView: View = View.inflate(activity, R.layout.dialog_select_basestation, null)// 获取自定义布局
    private val mDialog: Dialog = Dialog(activity, R.style.ActionSheetDialogStyle)

    init {
        mDialog.setContentView(mRootView)
        val dialogWindow = mDialog.window
        dialogWindow.setGravity(Gravity.BOTTOM)// 设置显示位置
        val dm = activity.resources.displayMetrics
        // Width is the screen width in pixels and height wraps the content, so the sheet spans
        // edge to edge.
        dialogWindow.setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)

        val dismissListener = View.OnClickListener { mDialog.dismiss() }

        mRootView.findViewById<FontTextView>(R.id.cancel).setOnClickListener(dismissListener)
        mRootView.findViewById<FontTextView>(R.id.station_hs003).setOnClickListener(this)
        mRootView.findViewById<FontTextView>(R.id.station_hs004).setOnClickListener(this)
    }

    /**
     * Each model entry requests dismissal before notifying the listener; clicks on any other view,
     * or a null view, do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.station_hs003 -> {
                dismiss()
                listener.onStationSelected("VA-GW02")
            }

            R.id.station_hs004 -> {
                dismiss()
                listener.onStationSelected("VA-GW04")
            }
        }
    }

    fun dismiss() {
        mDialog.dismiss()
    }

    fun show() {
        mDialog.show()
    }

    /**
     * Receives the hardware-version string of the chosen model, either VA-GW02 or VA-GW04.
     */
    interface OnSelectStationListener {
        fun onStationSelected(hardVer:String)
    }
}
