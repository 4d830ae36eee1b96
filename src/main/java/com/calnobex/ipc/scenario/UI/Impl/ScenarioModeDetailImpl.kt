/*
 * initData takes the station and the mode from the intent. A mode counts as new when the station's
 * stored list has no mode with its id. Every save, rename or creation goes through save(), which
 * puts the screen's name and camera switches into a clone of the station's scenarios. That clone
 * goes to ScenarioModeDetailPresenter with a type tag, and the presenter answers through
 * onScenarioSetSuccess or onScenarioSetFailed with the same tag. savedName holds the last name the
 * station took, so a failed rename can be undone on screen.
 */
package com.calnobex.ipc.scenario.UI.Impl

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioCameraInfo
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioModeInfo
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.calnobex.ipc.scenario.Bean.ScenarioCameraUIBean
import com.calnobex.ipc.scenario.R
import com.calnobex.ipc.scenario.UI.Adapter.ScenarioModeCameraAdapter
import com.calnobex.ipc.scenario.UI.ModifyModeNameDialog
import com.calnobex.ipc.scenario.UI.impl.contract.IScenarioModeDetailImpl
import com.calnobex.ipc.scenario.helper.ScenarioModeHelper
import com.calnobex.ipc.scenario.presenter.ScenarioModeDetailPresenter

/**
 * One mode of a station: per camera whether it notifies and sounds the alarm, and the mode's
 * name. A rename is saved at once, the camera switches with Save; a mode the station does not
 * have yet is named on Save and then created.
 */
class ScenarioModeDetailImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit),
        IScenarioModeDetailImpl, ScenarioModeCameraAdapter.OnCheckedChangedListener, ModifyModeNameDialog.OnModifyNameListener {

    companion object {
        /**
         * These tags travel through the presenter and come back with the answer, choosing what
         * happens after success or failure.
         */
        const val TYPE_SAVE = 0
        const val TYPE_RENAME = 1
        const val TYPE_CREATE = 2
    }

    private val adapter = ScenarioModeCameraAdapter(context, this)
    private var stationSn = ""
    private var mode = DevScenarioModeInfo()
    /**
     * Holds the last name confirmed by the station, or the name the mode arrived with.
     */
    private var savedName: String? = null
    private var isNew = false

    override fun initView() {
        val list = activity.findViewById<RecyclerView>(R.id.rv_camera)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        TitleBarHelper.setRightText(activity, getString(R.string.common_save)) { onSaveClick() }
    }

    override fun setListener() {
        activity.findViewById<View>(R.id.rl_mode_name).setOnClickListener(this)
    }

    override fun initData() {
        stationSn = activity.intent.getStringExtra("str_station_code") ?: ""
        mode = activity.intent.getParcelableExtra("object_data") ?: mode
        savedName = mode.name
        isNew = StationDataManager.getInstance().getStationScenarioData(stationSn).modelist.orEmpty().none { it.id == mode.id }
        val cameras = StationDataManager.getInstance().dataCameraList?.cameraList.orEmpty().filter { it.stationSn == stationSn }
        adapter.setData(cameras.map { camera ->
            val set = mode.cameras?.firstOrNull { it.channel == camera.channel }
            // A camera the mode has no entry for starts with notification and alarm both on (1).
            ScenarioCameraUIBean(camera.channel, camera.attrObject?.hardver, camera.cameraName, set?.notification ?: 1, set?.alarm ?: 1)
        })
        showName()
        // Save starts enabled only for a new mode. For an existing mode, the first switch change
        // enables it.
        TitleBarHelper.setRightEnabled(activity, isNew)
    }

    private fun showName() {
        // A new mode without a name shows the create prompt instead of the name ScenarioModeHelper
        // would give it.
        val name = if (isNew && mode.name.isNullOrEmpty()) getString(R.string.scenario_security_mode_create) else ScenarioModeHelper.getModeName(mode)
        TitleBarHelper.setTitle(activity, name)
        activity.findViewById<TextView>(R.id.tv_mode_name).text = name
    }

    override fun OnCheckedChanged() {
        TitleBarHelper.setRightEnabled(activity, true)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.rl_mode_name) ModifyModeNameDialog(activity, ScenarioModeHelper.getModeName(mode), this, 1).show()
    }

    private fun onSaveClick() {
        // A new mode must be named first. The dialog's answer comes back in onModeNameChanged,
        // which then creates the mode.
        if (isNew && mode.name.isNullOrEmpty()) ModifyModeNameDialog(activity, "", this, TYPE_CREATE).show()
        else save(if (isNew) TYPE_CREATE else TYPE_SAVE)
    }

    override fun onModeNameChanged(name: String) {
        // A blank name is dropped without a message, and nothing is sent.
        if (name.isBlank()) return
        mode.name = name.trim()
        showName()
        // For an existing mode the rename goes out at once, together with the camera switches as
        // they stand on screen.
        save(if (isNew) TYPE_CREATE else TYPE_RENAME)
    }

    /** The station's scenarios with this mode as shown here, in place of its old self. */
    private fun save(type: Int) {
        val info = StationDataManager.getInstance().getStationScenarioData(stationSn).clone()
        // A new mode is appended to the clone's list under its id. An existing one is edited where
        // it is and keeps its position.
        val target = info.modelist.firstOrNull { it.id == mode.id } ?: DevScenarioModeInfo(mode.id).also { info.modelist.add(it) }
        target.name = mode.name
        target.cameras = adapter.data.map { DevScenarioCameraInfo(it.channel, it.notification, it.alarm) }
        (presenter as ScenarioModeDetailPresenter).setDevScenarioData(stationSn, info, type)
    }

    override fun onScenarioSetSuccess(type: Int) {
        savedName = mode.name
        when (type) {
            TYPE_CREATE -> {
                ARouter.getInstance().build("/Scenario/ScenarioModeCreateSuccessActivity").navigation(activity)
                activity.finish()
            }
            TYPE_RENAME -> showToast(1001, getString(R.string.common_successfully))
            else -> {
                showToast(1001, getString(R.string.common_successfully))
                activity.finish()
            }
        }
    }

    override fun onScenarioSetFailed(type: Int, errno: Int) {
        if (type == TYPE_RENAME) {
            // Only a rename rolls the name back. A failed save or creation keeps the edits on
            // screen for another try.
            mode.name = savedName
            showName()
        }
        createDialog(getString(R.string.common_failed), getString(R.string.pls_check_station_status), getString(R.string.common_ok)).show()
    }
}
