package com.obvalio.home.UI.Impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calnobex.ipc.mycenter.UI.Impl.MyCenterImpl
import com.obvalio.home.R
import com.obvalio.home.UI.callback.Main
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.config.OtherConstants
import com.obvalio.provider.event.MainHideBottomEvent
import com.obvalio.provider.event.MainShowDeviceMessageDotEvent
import com.obvalio.provider.event.MainShowMessageDotEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Tab host of the main screen: home (devices), messages and my center, one shown at a time under
 * the bottom bar. The tabs get the screen's lifecycle; the message tab's button carries the unread
 * dot, and the bottom bar hides while a tab edits its list.
 */
class MainImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), Main {

    private lateinit var homeImpl: HomeImpl
    /** Home, messages, my center; a tab whose screen is not in the build stays null. */
    private val tabs = arrayOfNulls<MBaseImpl>(3)
    private val tabRoots = intArrayOf(R.id.main_tab_home, R.id.main_tab_message, R.id.main_tab_my)
    private val tabButtons = intArrayOf(R.id.main_tab_home_btn, R.id.main_tab_message_tv, R.id.main_tab_my_btn)
    private var current = 0
    private var messageDot = false
    private var deviceMessageDot = false

    override fun initView() {
        homeImpl = HomeImpl(activity, context, isInit, activity.findViewById(R.id.main_tab_home))
        tabs[0] = homeImpl
        // The message tab plugs in here once its screen is in the build:
        // tabs[1] = com.calnobex.ipc.message.UI.Impl.MessageImpl(activity, context, isInit, tabRoot(1, R.layout.message_tab)).also { com.calnobex.ipc.message.presenter2.MessagePresenter(it) }
        tabs[2] = MyCenterImpl(activity, context, isInit, tabRoot(2, R.layout.mycenter_main_tab))
        tabs.forEach { it?.init() }
        showTab(current)
    }

    /** The tab's root with the tab's own layout inflated into it. */
    private fun tabRoot(index: Int, layout: Int): View {
        val root = activity.findViewById<ViewGroup>(tabRoots[index])
        LayoutInflater.from(activity).inflate(layout, root, true)
        return root
    }

    override fun setListener() {
        for (i in tabButtons.indices) {
            activity.findViewById<View>(tabButtons[i]).setOnClickListener { showTab(i) }
        }
    }

    private fun showTab(index: Int) {
        current = index
        OtherConstants.fragmentPosition = index
        for (i in tabRoots.indices) {
            activity.findViewById<View>(tabRoots[i]).visibility = if (i == index) View.VISIBLE else View.GONE
            activity.findViewById<TextView>(tabButtons[i]).setTextColor(ContextCompat.getColor(context, if (i == index) R.color.color_main else R.color.common_484848))
        }
    }

    fun goToHome() = showTab(0)

    /** A message (push) was opened: the message tab comes up. */
    fun showMessage(type: Int) = showTab(1)

    fun saveState(outState: Bundle) = outState.putInt("int_main_tab", current)

    fun restoreState(state: Bundle?) {
        if (state != null) showTab(state.getInt("int_main_tab"))
    }

    override fun onResume() {
        super.onResume()
        tabs.forEach { it?.onResume() }
        homeImpl.mIHomePresenter.getMessageCount()
    }

    override fun onPause() {
        super.onPause()
        tabs.forEach { it?.onPause() }
    }

    override fun onDestroy() {
        tabs.forEach { it?.onDestroy() }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        tabs.forEach { it?.onActivityResult(requestCode, resultCode, data) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MainShowMessageDotEvent) {
        messageDot = event.isShow
        showDot()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MainShowDeviceMessageDotEvent) {
        deviceMessageDot = event.isShow
        showDot()
    }

    private fun showDot() {
        activity.findViewById<View>(R.id.main_message_dot).visibility = if (messageDot || deviceMessageDot) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MainHideBottomEvent) {
        activity.findViewById<View>(R.id.main_bottom_bar).visibility = if (event.isHide) View.GONE else View.VISIBLE
    }
}
