/*
 * Shows the share-detail layout, builds its Impl and presenter in that order, then calls init.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.MyShareDetailImpl
import com.calnobex.ipc.mycenter.presenter.MyShareDetailPresenter

class MyShareDetailActivity : MBaseNormalActivity() {
    override fun initLayout() {
        setContentView(R.layout.mycenter_activity_my_share_detail)
    }

    override fun initPresenter() {
        mImpl = MyShareDetailImpl(this,this,false)
        mPresenter = MyShareDetailPresenter(mImpl as MyShareDetailImpl)
        // init comes after the presenter is built, so the Impl is started with its presenter
        // already in place.
        mImpl!!.init()
    }
}
