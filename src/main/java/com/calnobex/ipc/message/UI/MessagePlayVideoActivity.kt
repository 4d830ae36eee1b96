/*
 * Opens the message video playback screen: after setting its layout it creates a MessagePlayImpl,
 * wraps it in a MessagePlayPresenter, then runs the impl's initData, initView and setListener in
 * that order.
 */
package com.calnobex.ipc.message.UI

import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.calnobex.ipc.message.R
import com.calnobex.ipc.message.UI.Impl.MessagePlayImpl
import com.calnobex.ipc.message.presenter.MessagePlayPresenter

class MessagePlayVideoActivity : MBaseNormalActivity() {
    override fun initLayout() {
        setContentView(R.layout.message_activity_message_play_video)
    }

    override fun initPresenter() {
        mImpl = MessagePlayImpl(this,this,false)
        mPresenter = MessagePlayPresenter(mImpl as MessagePlayImpl)
        mImpl!!.run { initData(); initView(); setListener() }
    }

}
