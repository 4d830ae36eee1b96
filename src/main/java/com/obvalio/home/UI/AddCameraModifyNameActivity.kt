/*
 * Rename step of the add-camera flow. It pairs an AddCameraNameModifyImpl view with a
 * CameraNameModifyPresenter and sends the back key to goToAdd().
 */
package com.obvalio.home.UI

import android.view.KeyEvent
import com.obvalio.home.R
import com.obvalio.home.UI.Impl.AddCameraNameModifyImpl
import com.obvalio.home.presenter.camera.CameraNameModifyPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

class AddCameraModifyNameActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.home_activity_add_camera_modify_name)
    }

    override fun init() {
        setMImpl(AddCameraNameModifyImpl(this, this, true))
        // The presenter is built from mImpl, so setMImpl must run first.
        setMPresenter(CameraNameModifyPresenter(mImpl as AddCameraNameModifyImpl))
        mImpl!!.init()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToAdd()
            // Returning true consumes the back press, so the default back handling never runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
