/*
 * Success screen shown after a station is added. It pairs an AddStationSuccessImpl with an
 * AddStationSuccessPresenter and routes the back key to goToAdd().
 */
package com.obvalio.home.UI

import android.view.KeyEvent
import com.obvalio.home.R
import com.obvalio.home.UI.Impl.AddStationSuccessImpl
import com.obvalio.home.presenter.AddStationSuccessPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class AddStationSuccessActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.home_activity_add_device_success)
    }

    override fun init() {
        setMImpl(AddStationSuccessImpl(this, this, true))
        // The presenter is built from mImpl, so setMImpl must run first.
        setMPresenter(AddStationSuccessPresenter(mImpl as AddStationSuccessImpl))
        mImpl!!.init()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToAdd()
            // Consuming the back press stops the default back handling on this screen.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
