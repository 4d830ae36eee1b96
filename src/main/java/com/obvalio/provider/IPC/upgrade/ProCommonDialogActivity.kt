package com.obvalio.provider.IPC.upgrade

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.obvalio.provider.R

/**
 * A notice shown over every screen: the title and text it is started with, closed by its button.
 * While it is open a notification tap leaves it in front (PushActivity).
 */
class ProCommonDialogActivity : Activity() {

    companion object {
        const val EXTRA_TITLE = "str_dialog_title"
        const val EXTRA_MESSAGE = "str_dialog_message"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cg_dialog_common)
        findViewById<TextView>(R.id.cg_dialog_title).text = intent.getStringExtra(EXTRA_TITLE)
        findViewById<TextView>(R.id.cg_dialog_content).text = intent.getStringExtra(EXTRA_MESSAGE)
        findViewById<View>(R.id.cg_dialog_left).visibility = View.GONE
        findViewById<View>(R.id.cg_dialog_divider).visibility = View.GONE
        findViewById<TextView>(R.id.cg_dialog_right).apply {
            setText(R.string.common_ok)
            setOnClickListener { finish() }
        }
    }
}
