/*
 * Dialog that shows an editable mode name filled with the current name and reports the edited text
 * through OnModifyNameListener. The type argument picks the confirm button: type 1 shows
 * btn_dialog_ok, and any other value shows btn_dialog_right, which always closes after reporting.
 * onCreate sizes the window to a fraction of the screen width.
 */
package com.calnobex.ipc.scenario.UI

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.obvalio.commongroup.Utils.Views.FontButton
import com.obvalio.commongroup.Utils.Views.FontEditText
import com.calnobex.ipc.scenario.R

class ModifyModeNameDialog(context: Context, name: String, listener: OnModifyNameListener, type: Int) : Dialog(context, R.style.MyFullDialog) {

    private val rootView = View.inflate(context, R.layout.scenario_dialog_input_name, null)

    interface OnModifyNameListener {
        fun onModeNameChanged(name: String)
    }

    init {
        setContentView(rootView)
        // Only one confirm button is made visible here. The other keeps whatever visibility the
        // layout gives it.
        if (type == 1) {
            (rootView.findViewById<FontButton>(R.id.btn_dialog_ok)).visibility = View.VISIBLE
        } else {
            (rootView.findViewById<FontButton>(R.id.btn_dialog_right)).visibility = View.VISIBLE
        }
        (rootView.findViewById<FontEditText>(R.id.ed_name)).setText(name)
        (rootView.findViewById<FontButton>(R.id.btn_dialog_ok)).setOnClickListener {
            val newName = rootView.findViewById<FontEditText>(R.id.ed_name)
            listener.onModeNameChanged(newName.text.toString())
            // For any type other than 1, this button reports the name but leaves the dialog open.
            if (type == 1) {
                dismiss()
            }
        }
        (rootView.findViewById<FontButton>(R.id.btn_dialog_right)).setOnClickListener {
            val newName = rootView.findViewById<FontEditText>(R.id.ed_name)
            listener.onModeNameChanged(newName.text.toString())
            dismiss()
        }
        (rootView.findViewById<FontButton>(R.id.btn_dialog_left)).setOnClickListener {
            // Cancel closes the dialog without calling the listener.
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dm = context.resources.displayMetrics
        val params = window!!.attributes
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // A 1080x1920 portrait screen gives 0.8 × 1080 = 864 px. A 1920x1080 landscape screen
        // gives 0.6 × 1920 = 1152 px.
        params.width = (dm.widthPixels * if (dm.widthPixels > dm.heightPixels) 0.6 else 0.8).toInt()
        window!!.attributes = params
    }
}
