/*
 * Builds the cloud storage playback screen: it loads the layout, creates a CloudPlayVideoImpl,
 * wraps it in a CloudPlayVideoPresenter, and then runs the impl's setup.
 */
package com.obvalio.home.UI

import android.app.Activity
import com.obvalio.home.R
import com.obvalio.home.UI.Impl.CloudPlayVideoImpl
import com.obvalio.home.presenter.CloudPlayVideoPresenter
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity

/**
 *云存储回看画面
 */
class CloudPlayVideoActivity : MBaseNormalActivity(){

    override fun setContentView() {
        setContentView(R.layout.home_activity_cloud_play_video)
    }

    override fun init() {
        mImpl = CloudPlayVideoImpl(this as Activity,this,false)
        mPresenter = CloudPlayVideoPresenter(mImpl as CloudPlayVideoImpl)
        // Runs the data, view and listener setup in that order, after the presenter has been
        // constructed.
        mImpl!!.run { initData(); initView(); setListener() }
    }
}
