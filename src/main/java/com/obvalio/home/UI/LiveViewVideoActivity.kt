/*
 * Builds the live view screen: it loads the layout, creates a LiveViewVideoImpl and wraps it in a
 * LiveViewVideoPresenter before setup.
 */
package com.obvalio.home.UI

import android.app.Activity
import com.obvalio.home.R
import com.obvalio.home.UI.Impl.LiveViewVideoImpl
import com.obvalio.home.presenter.LiveViewVideoPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

/**
 *实时浏览
 */
class LiveViewVideoActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.home_activity_live_view_video)
    }

    override fun init() {
        mImpl = LiveViewVideoImpl(this as Activity, this, true)
        mPresenter = LiveViewVideoPresenter(mImpl as LiveViewVideoImpl)
        // mImpl was assigned just above, so the non-null assertion holds.
        mImpl!!.init()
    }
}
