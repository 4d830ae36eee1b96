/*
 * Shows the finger-support layout and starts one object from the UI.Impl package; this class
 * assigns no mPresenter.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.MyPersionFingerSupportPresenter

class MyPersionFingerSupportActivity : MBaseNormalActivity() {
    override fun initLayout() {
        setContentView(R.layout.mycenter_activity_my_persion_finger_support)
    }

    override fun initPresenter() {
        mImpl = MyPersionFingerSupportPresenter(this,this,false)
        // The !! cannot fail here because mImpl was set on the line above.
        mImpl!!.init()
    }
}
