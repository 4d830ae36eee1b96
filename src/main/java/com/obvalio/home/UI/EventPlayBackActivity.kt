/*
 * Builds the local event playback screen: it loads the layout, creates an
 * EventPlayBackActivityImpl and wraps it in an EventPlayBackActivityPresenter before setup.
 */
package com.obvalio.home.UI

import android.app.Activity
import com.obvalio.home.R
import com.obvalio.home.UI.Impl.EventPlayBackActivityImpl
import com.obvalio.home.presenter.EventPlayBackActivityPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

/**
 *本地事件回放画面
 */
class EventPlayBackActivity : MBaseNormalActivity(){

    override fun setContentView() {
        setContentView(R.layout.home_activity_event_play_back)
    }

    override fun init() {
        mImpl = EventPlayBackActivityImpl(this as Activity,this,false)
        mPresenter = EventPlayBackActivityPresenter(mImpl as EventPlayBackActivityImpl)
        // Setup runs last, so the presenter already exists when the impl initialises.
        mImpl!!.init()
    }
}
