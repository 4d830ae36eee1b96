package com.obvalio.commongroup.Utils.zxing

import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.obvalio.commongroup.MvpBase.UIBase.ActivityStackManager
import com.obvalio.commongroup.R
import qrcamera.QrCamera

/**
 * QR scanner screen: the subclass's title bar over the camera preview, a hint text and an optional
 * bottom bar. init() starts decoding; each code decoded goes to onResultHandler once, and decoding
 * waits for restartPreviewAndDecode().
 */
abstract class ZxingCodeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onDestroy, so the stack manager lists the scanner while
        // it lives.
        ActivityStackManager.getInstance().addActivity(this)
        setContentView(R.layout.zxing_activity_capture)
        // The title bar goes into the layout's placeholder. By default it is an empty view.
        findViewById<FrameLayout>(R.id.zxing_title_bar).addView(getTitleBar())
    }

    open fun getTitleBar(): View = View(this)

    abstract fun onResultHandler(resultString: String?, bitmap: Bitmap?)

    /** Opens the camera and starts decoding. */
    fun init() {
        // onCreate does not start the camera, so subclasses must call this.
        restartPreviewAndDecode()
    }

    fun restartPreviewAndDecode() {
        // Results arrive off the UI thread. A result arriving while the screen closes is dropped,
        // and the bitmap is always null.
        QrCamera.open { text -> runOnUiThread { if (!isFinishing) onResultHandler(text, null) } }
    }

    fun drawResultText(text: String, textSizeSp: Int) {
        val view = findViewById<TextView>(R.id.zxing_result_text)
        view.text = text
        // The size is in sp, so it follows the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
    }

    fun showBottomBar(text: CharSequence, listener: () -> Unit) {
        val bar = findViewById<TextView>(R.id.zxing_bottom_bar)
        bar.text = text
        bar.visibility = View.VISIBLE
        bar.setOnClickListener { listener() }
    }

    override fun onDestroy() {
        // Releases the camera before the activity leaves the stack.
        QrCamera.close()
        ActivityStackManager.getInstance().removeActivity(this)
        super.onDestroy()
    }
}
