/*
 * Backs the station rename screen. It reads the station code and current name from the launching
 * intent, pre-fills the edit field, and keeps the title bar's save button enabled only while the
 * text is non-empty and differs from the original. Saving passes the code and new text to the
 * presenter attached to this impl. On success it shows a toast, and when that toast closes it
 * returns the new name to the caller with result code 101 and finishes. Both outcomes are posted
 * to the UI thread with runOnUiThread.
 */
package com.calnobex.ipc.mycenter.UI.Station.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.obvalio.commongroup.Utils.Dialog.Dialog.ToastDialog
import com.obvalio.commongroup.Utils.Views.FontEditText
import com.obvalio.commongroup.Utils.helper.EditTextClearHelper
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.callback.IpcCallbacks
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.calnobex.ipc.mycenter.presenter.station.StationNameModifyPresenter

class StationNameModifyImpl(activity: Activity, context: Context, isInit: Boolean) :
    MBaseImpl(activity, context, isInit) {
    private lateinit var stationNameEd: EditText
    private lateinit var stationSn: String
    private var stationName: String = ""
    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.station_name)
        TitleBarHelper.setRightText(activity, getString(R.string.common_save)) { requestModifyName() }
        // Save starts disabled; only the text-change listener set up in initData turns it back on,
        // and only when isNameChanged holds.
        TitleBarHelper.setRightEnabled(activity, false)
    }

    override fun initData() {
        val intent = activity.intent
        // The result intent reuses the "str_station_name" key read here, so the caller reads the
        // new name under the same key it sent.
        stationSn = intent.extras!!.getString("str_station_code")
        stationName = activity.intent.extras!!.getString("str_station_name")
        stationNameEd = activity.findViewById<FontEditText>(R.id.stationNameEd)
        val deleteIv = activity.findViewById<ImageView>(R.id.iv_station_delete)
        var clearHelper: EditTextClearHelper =
            EditTextClearHelper(stationNameEd, deleteIv)
        // With an empty name the field stays blank; otherwise the cursor moves to the end of the
        // pre-filled text.
        if (!TextUtils.isEmpty(stationName)) {
            stationNameEd.setText(stationName)
            stationNameEd.setSelection(stationNameEd.text.length)
        }
        clearHelper.setOnTextChangedListener(object : EditTextClearHelper.OnTextChangedListener {
            override fun onTextChanged2(text: String?) {
                val enabled = isNameChanged()
                TitleBarHelper.setRightEnabled(activity, enabled)
            }
        })
    }

    /**
     * Example: with original "Home", the text "Home" gives false, "Home2" gives true, and "" gives
     * false, so an empty name can never enable save.
     */
    private fun isNameChanged(): Boolean {
        val newName: String = stationNameEd.text.toString()
        if (TextUtils.isEmpty(newName)) {
            return false
        }
        return newName != stationName
    }

    /**
     * 修改名
     */
    private fun requestModifyName() {
        // Does nothing when no presenter is attached or the field is empty.
        if (presenter != null) {
            if (stationNameEd.text.toString().isNotEmpty()) {
                val modifyPresenter = presenter as StationNameModifyPresenter
                modifyPresenter.modifyName(stationSn, stationNameEd.text.toString(),
                    object : IpcCallbacks.ResultCallback {
                        override fun onResult(result: Any?) {
                            activity.runOnUiThread {
                                createToastDialog(getString(R.string.common_set_success))
                                    .setDismissListener(object :
                                        ToastDialog.ToastDismissListener {
                                        // The result is built only when the toast closes, from the
                                        // field's text at that moment.
                                        override fun onDismiss() {
                                            val intent = Intent()
                                            intent.putExtra(
                                                "str_station_name",
                                                stationNameEd.text.toString()
                                            )
                                            // The caller must check for result code 101 to pick up
                                            // the new name.
                                            activity.setResult(101, intent)
                                            activity.finish()
                                        }
                                    })
                                    .show()
                            }
                        }

                        override fun onError(error: Any?) {
                            activity.runOnUiThread { showToast(1003, getString(R.string.common_failed)) }
                        }
                    })
            }
        }
    }

    override fun onClick(v: View?) {
        // Clearing leaves an empty name, which isNameChanged treats as not savable.
        if (null != v && v.id == R.id.iv_station_delete) {
            stationNameEd.setText("")
        }
    }

    fun release() {}
}
