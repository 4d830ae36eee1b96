/*
 * Lists the schedules StationDataManager holds for the station named in the intent, and opens
 * ScenarioAddScheduleActivity for one of them or for a new one. The list is read again only when
 * that screen returns RESULT_OK for request 100. A cancelled edit leaves the list as it was.
 */
package com.calnobex.ipc.scenario.UI.Impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.commongroup.Utils.Other.ClickListeners
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.calnobex.ipc.scenario.R
import com.calnobex.ipc.scenario.UI.Adapter.ScenarioTimeTaskListAdapter

/**
 * The station's schedules: which mode it switches to, when and on which days. A row opens the
 * schedule to edit, the add button a new one; the list follows what the station took.
 */
class ScenarioTimeTaskImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit) {
    private val adapter = ScenarioTimeTaskListAdapter(context)
    private var stationSn = ""

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.scenario_time_tasks)
        val list = activity.findViewById<RecyclerView>(R.id.rv_timetask)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
    }

    override fun setListener() {
        activity.findViewById<View>(R.id.btn_add_schedule).setOnClickListener(this)
        adapter.setOnItemClickListener(ClickListeners.OnItemClickListener { _, position -> openSchedule(position) })
    }

    override fun initData() {
        stationSn = activity.intent.getStringExtra("str_station_code") ?: ""
        load()
    }

    private fun load() {
        // The list is read fresh from StationDataManager each time, and is empty when the station
        // has no plans.
        adapter.setData(StationDataManager.getInstance().getStationScenarioData(stationSn).planlist.orEmpty().toMutableList<Any>())
    }

    private fun openSchedule(position: Int) {
        ARouter.getInstance().build("/Scenario/ScenarioAddScheduleActivity")
                .withString("str_station_code", stationSn)
                .withInt("int_plan_pos", position)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation(activity, 100)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_add_schedule) openSchedule(-1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) load()
    }
}
