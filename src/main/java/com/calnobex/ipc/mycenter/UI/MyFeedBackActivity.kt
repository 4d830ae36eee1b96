/*
 * Feedback screen that inflates its layout, then creates a MyFeedBackImpl and its presenter and
 * starts the impl last.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.MyFeedBackImpl
import com.calnobex.ipc.mycenter.presenter.MyFeedBackPresenter

/**
 *  MyFeedBackActivity
 *
 */
class MyFeedBackActivity : MBaseNormalActivity() {

    override fun setContentView() {
        setContentView(R.layout.mycenter_activity_my_feed_back);
    }

    override fun init() {
        mImpl = MyFeedBackImpl(this,this,false);
        mPresenter = MyFeedBackPresenter(mImpl as MyFeedBackImpl);

        // The assertion cannot throw, since mImpl was set two statements earlier.
        mImpl!!.init();
    }


}
