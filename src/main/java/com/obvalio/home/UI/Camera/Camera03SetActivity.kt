/*
 * Inflates the 03 settings layout, then builds the Impl, hands it to the presenter and only then
 * calls initSetView on it.
 */
package com.obvalio.home.UI.Camera

import com.obvalio.home.R
import com.obvalio.home.UI.Camera.Impl.Camera03SetImpl
import com.obvalio.home.Presenter.Camera.Camera03SetPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

/**
 * Settings screen for the 03 camera, wired to Camera03SetPresenter.
 */
class Camera03SetActivity : MBaseNormalActivity(){


    override fun initLayout() {
        setContentView(R.layout.home_activity_camera03_set)
    }

    override fun initPresenter() {
        // mImpl is inherited rather than typed as Camera03SetImpl, so it is cast back for the
        // presenter and initSetView.
        mImpl = Camera03SetImpl(this, this, false)
        mPresenter = Camera03SetPresenter(mImpl as Camera03SetImpl)
        (mImpl as Camera03SetImpl).initSetView()
    }
}
