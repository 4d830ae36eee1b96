package com.obvalio.provider.MBase.MBase

import android.app.Activity
import android.content.Context
import android.view.View
import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.provider.IPC.DB.Bean.Station
import com.obvalio.provider.IPC.Device.Bean.OtherBean.ConnectInfo
import com.obvalio.provider.IPC.Device.base.RequestTracker
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.event.ConnectStatusChangeEvent
import com.obvalio.provider.event.HeartBeatEvent
import com.obvalio.provider.event.MediaThumbimageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of every screen's logic object: the commongroup view helpers, plus the station events
 * that reach it through EventBus while the screen lives.
 */
abstract class MBaseImpl(activity: Activity, context: Context, isInit: Boolean) : BaseImpl(activity, context, isInit), View.OnClickListener {

    /** The station this screen talks to, set by initBaseStation. */
    lateinit var mBaseStation: Station
    /**
     * One tracker for each screen, named after the concrete class and closed in onDestroy.
     */
    private val sessionInfo = RequestTracker(javaClass.simpleName)

    init {
        // EventBus requires @Subscribe methods on the class, and the three handlers below provide
        // them. Without the unregister in onDestroy, EventBus would keep the screen alive and keep
        // calling it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        sessionInfo.close()
    }

    /** Issues this screen's P2P request ids and tells its replies from the others'. */
    fun getSessionInfo(): RequestTracker = sessionInfo

    /**
     * Call this before any use of mBaseStation; reading a lateinit before it is set throws.
     */
    fun initBaseStation(context: Context, stationSn: String) {
        // An unknown serial gets a new Station holding only that code, so mBaseStation is always
        // set after this call.
        mBaseStation = StationDataManager.getInstance().getStation(stationSn) ?: Station().apply { stationDeviceCode = stationSn }
    }

    open fun onKeyBack(): Boolean = false

    private var lastClickTime: Long = 0

    /**
     * True when called within 500 ms of the previous call, so a double tap acts once.
     */
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        // The first call is never fast, since lastClickTime starts at 0. Taps at 1000 and 1300 ms
        // make the second fast. lastClickTime also moves on fast taps, so taps 400 ms apart stay
        // fast.
        val fast = now - lastClickTime < 500
        lastClickTime = now
        return fast
    }

    override fun onClick(v: View?) {
    }

    /**
     * ThreadMode.MAIN: these hooks run on the main thread and may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHeartBeatEvent(event: HeartBeatEvent) = updateHeartBeat(event.dataCameraList)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectStatusChangeEvent(event: ConnectStatusChangeEvent) = onConnectStatusChanged(event.connectInfo)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaThumbimageEvent(event: MediaThumbimageEvent) = rxGetThumImage(event.path)

    /**
     * Empty hooks; a screen overrides only the events it needs.
     */
    open fun updateHeartBeat(dataCameraList: DataCameraList) {
    }

    open fun onConnectStatusChanged(connectInfo: ConnectInfo) {
    }

    open fun rxGetThumImage(fileName: String) {
    }
}
