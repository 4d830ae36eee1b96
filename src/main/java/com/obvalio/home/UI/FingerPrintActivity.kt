/*
 * Builds the fingerprint enrolment screen: it loads the layout and lets a FingerPrintImpl set
 * itself up. No presenter is created here.
 */
package com.obvalio.home.UI

import android.app.Activity
import com.obvalio.home.R
import com.obvalio.home.UI.Impl.FingerPrintImpl
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

/**
 *指纹录取页
 */
class FingerPrintActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.home_activity_fingerprint)
    }

    override fun init() {
        mImpl = FingerPrintImpl(this as Activity,this,true)
        mImpl!!.init()
    }
}
