/*
 * Shows the share-detail-edit layout; initPresenter creates the Impl, hands it to the presenter,
 * and only then calls init on the Impl.
 */
package com.calnobex.ipc.mycenter.UI

import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.mycenter.UI.Impl.MyShareDetailEditImpl
import com.calnobex.ipc.mycenter.presenter.MyShareDetailEditPresenter

class MyShareDetailEditActivity : MBaseNormalActivity() {
    override fun initLayout() {
        setContentView(R.layout.mycenter_activity_my_share_detail_edit)
    }

    override fun initPresenter() {
        mImpl = MyShareDetailEditImpl(this,this,false)
        // The presenter takes the concrete Impl; the cast must match
        // MyShareDetailEditImpl exactly.
        mPresenter = MyShareDetailEditPresenter(mImpl as MyShareDetailEditImpl)
        // The !! holds because mImpl was assigned two statements earlier in this same method.
        mImpl!!.init()
    }
}
