/*
 * The station rows come from StationDataManager's camera list. Each online station's scenarios are
 * requested through ScenarioListPresenter, which calls back setDevScenarioData once
 * StationDataManager holds the answer. stationSn names the station whose cards are shown, and
 * every read goes to StationDataManager when it is needed rather than being kept here. Cards and
 * the mode window both end in switchMode, which sends a changed copy and leaves the shown mode as
 * it is until the station answers.
 */
package com.calnobex.ipc.scenario.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioModeInfo
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.calnobex.ipc.scenario.R
import com.calnobex.ipc.scenario.UI.Adapter.ScenarioListAdapter
import com.calnobex.ipc.scenario.UI.Adapter.ScenarioStationAdapter
import com.calnobex.ipc.scenario.UI.SelectScenarioModeWindow
import com.calnobex.ipc.scenario.presenter.ScenarioListPresenter
import com.calnobex.ipc.scenario.view.ScenarioListView

/**
 * The stations with their current mode, and the mode cards of the station picked. Tapping
 * a station offers its modes (SelectScenarioModeWindow), tapping a card switches to it; either
 * goes to the station, and the screen shows what the station confirmed. A card's gear opens the
 * mode's settings, the add button a new mode.
 */
class ScenarioListImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), ScenarioListView {
    private val stationAdapter = ScenarioStationAdapter(context)
    /**
     * This stays empty until the first station is shown, and the add button does nothing while it
     * is empty.
     */
    private var stationSn = ""
    private var modeWindow: SelectScenarioModeWindow? = null

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.scenario_title)
        val stations = activity.findViewById<RecyclerView>(R.id.rv_station)
        stations.layoutManager = LinearLayoutManager(activity)
        stations.adapter = stationAdapter
        activity.findViewById<RecyclerView>(R.id.rv_mode).layoutManager = GridLayoutManager(activity, 2)
    }

    override fun setListener() {
        activity.findViewById<View>(R.id.btn_add_mode).setOnClickListener(this)
        stationAdapter.setOnItemClickListener(ClickListeners.OnItemClickListener { _, position ->
            showModes((stationAdapter.getItem(position) as DataCameraList.StationListBean).stationSn)
            val info = StationDataManager.getInstance().getStationScenarioData(stationSn)
            modeWindow = SelectScenarioModeWindow(activity, info.currentmode, info.modelist, ClickListeners.OnItemClickListener { view, _ ->
                modeWindow?.dismiss()
                switchMode((view.tag as DevScenarioModeInfo).id)
            })
            modeWindow?.show()
        })
    }

    override fun initData() {
        val manager = StationDataManager.getInstance()
        val stations = manager.dataCameraList?.stationList.orEmpty()
        stationAdapter.setData(stations)
        // Offline stations are listed but not queried, so their cards show whatever
        // StationDataManager already held.
        stations.filter { manager.isStationOnLine(it.stationSn) }.forEach { requestDevScenarioData(it.stationSn) }
        // The first station's cards are shown at once from stored data. The requests above refresh
        // them when they answer.
        stations.firstOrNull()?.let { showModes(it.stationSn) }
    }

    override fun onResume() {
        // On return the cards are rebuilt from StationDataManager, so changes it now holds appear
        // here.
        if (stationSn.isNotEmpty()) showModes(stationSn)
    }

    override fun requestDevScenarioData(stationSn: String) {
        (presenter as ScenarioListPresenter).getDevScenarioData(stationSn)
    }

    override fun setDevScenarioData(stationSn: String, info: DevScenarioInfo) {
        stationAdapter.notifyDataSetChanged()
        // The station rows refresh for every answer, but the cards refresh only when the answer is
        // for the station on show.
        if (stationSn == this.stationSn) showModes(stationSn)
    }

    private fun showModes(sn: String) {
        stationSn = sn
        val info = StationDataManager.getInstance().getStationScenarioData(sn)
        // A new adapter is built on each call and replaces the old one on rv_mode.
        val adapter = ScenarioListAdapter(context, sn)
        adapter.setOnItemClickListener(ClickListeners.OnItemClickListener { _, position -> switchMode(adapter.getItem(position).id) })
        adapter.updateSelectedId(info.currentmode)
        adapter.setData(info.modelist)
        activity.findViewById<RecyclerView>(R.id.rv_mode).adapter = adapter
        stationAdapter.notifyDataSetChanged()
    }

    private fun switchMode(id: Int) {
        val info = StationDataManager.getInstance().getStationScenarioData(stationSn).clone()
        // Tapping the mode that is already current sends nothing and shows no loading dialog.
        if (info.currentmode == id) return
        info.currentmode = id
        (presenter as ScenarioListPresenter).setDevScenarioData(stationSn, info)
    }

    fun onScenarioSetFailed(errno: Int) {
        createDialog(getString(R.string.common_failed), getString(R.string.pls_check_station_status), getString(R.string.common_ok)).show()
    }

    override fun onClick(v: View?) {
        if (v?.id != R.id.btn_add_mode || stationSn.isEmpty()) return
        val modes = StationDataManager.getInstance().getStationScenarioData(stationSn).modelist.orEmpty()
        ARouter.getInstance().build("/Scenario/ScenarioModeDetailActivity")
                .withString("str_station_code", stationSn)
                .withParcelable("object_data", DevScenarioModeInfo(maxOf(3, modes.maxOfOrNull { it.id } ?: 0) + 1))
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(activity)
    }
}
