/*
 * initData reads the current zone value, its text and the summer-time flag from the intent, then
 * asks StationTimeZonePresenter for the list, which comes back through setTimeZoneList. A tap
 * stores the zone in chosen before sending it. The station's answer carries only success or an
 * error number, so the result is built from that stored zone. Answers arrive on the main thread
 * through the event bus and are filtered to this screen's session.
 */
package com.calnobex.ipc.mycenter.UI.Station.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2_P2P_ERRCODE_TYPE
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.event.P2PResponeEvent
import com.calnobex.ipc.mycenter.UI.Adapter.TimeZoneAdapter
import com.calnobex.ipc.mycenter.presenter.station.StationTimeZonePresenter
import com.calnobex.ipc.mycenter.presenter.station.TimeZoneInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The station's time zone: the zones of its time format, the current one marked. A tap sends the
 * zone to the station (402, or 415 for stations that keep summer time) and, once it is set,
 * returns int_ntp and str_ntp_description.
 */
class StationTimeZoneImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit) {
    private val adapter = TimeZoneAdapter(context)
    /**
     * Both the value and the text from the caller default to empty when the extras are missing.
     */
    private var ntp = ""
    private var description = ""
    private var summer = false
    private var chosen: TimeZoneInfo? = null

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.station_time_zone)
        val list = activity.findViewById<RecyclerView>(R.id.time_zone_rv)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
    }

    override fun setListener() {
        adapter.setOnItemClickListener(ClickListeners.OnItemClickListener { _, position ->
            val zone = adapter.getItem(position) as TimeZoneInfo
            chosen = zone
            (presenter as StationTimeZonePresenter).sendCommandTimeZone(zone.timeZone, zone.name, summer)
        })
    }

    override fun initData() {
        val extras = activity.intent.extras
        ntp = extras?.getString("int_ntp") ?: ""
        description = extras?.getString("str_ntp_description") ?: ""
        summer = extras?.getBoolean("summer_season") ?: false
        (presenter as StationTimeZonePresenter).getTimeZomeList(summer)
    }

    fun setTimeZoneList(list: MutableList<TimeZoneInfo>) {
        // The shown text is tried first and the value second. If two rows share the value in ntp,
        // the one whose name equals description is marked. When neither matches, null is passed
        // and nothing is marked.
        adapter.setSelectedZone(list.firstOrNull { it.name == description } ?: list.firstOrNull { it.timeZone == ntp })
        adapter.setData(list)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: P2PResponeEvent) {
        val response = event.response
        // An answer from another session, or to any command besides the two zone sets, leaves the
        // loading dialog up and the screen unchanged.
        if (!getSessionInfo().matchResponse(response) || (response.cmdCode != 402 && response.cmdCode != 415)) return
        dismissLoading()
        // Without a tap on this screen there is no zone to report, so the answer only closes the
        // loading dialog.
        val zone = chosen ?: return
        if (response.isSuccessResponse) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("int_ntp", zone.timeZone).putExtra("str_ntp_description", zone.name))
            activity.finish()
        } else {
            // On failure the screen stays open, and the next tap replaces chosen.
            showToast(1003, A2_P2P_ERRCODE_TYPE.getErrorMessage(response.errno))
        }
    }
}
