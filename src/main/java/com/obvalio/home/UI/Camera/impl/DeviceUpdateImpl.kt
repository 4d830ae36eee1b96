/*
 * Takes one device through a firmware update. initData shows the current version and asks
 * DeviceUpgradeManager what the server offers. showOffer then fills in the offered version,
 * enables the start button only when one exists, and asks the presenter for the station's update
 * status. The presenter calls back through the public on… methods, and isMine filters the status
 * pushes so only this station or camera moves the progress bar; each push ends in progress, done
 * or failure. The firmware beans kept by showOffer are what the start click passes on.
 */
package com.obvalio.home.UI.Camera.impl

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.obvalio.home.R
import com.obvalio.home.presenter.camera.contract.IDeviceUpdatePresenter
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.VAVA_UPDATE_STATUS
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2DevUpdateStatus
import com.obvalio.provider.IPC.callback.IpcCallbacks
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.IPC.upgrade.DeviceUpgradeManager
import com.obvalio.provider.MBase.API.Common.Response.Data.DataOTADevice
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper

/**
 * Firmware update of a station (str_update_station_sn) or of one of its cameras
 * (str_update_camera_sn, "" for the station): the firmware in use and the one the server offers,
 * then the update on the station with its progress until it ends.
 */
class DeviceUpdateImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit) {
    private var stationSn = ""
    private var cameraSn = ""
    /**
     * Both beans come from the last server answer and are null when the server offers nothing for
     * this device.
     */
    private var stationFirm: DataOTADevice.StationFirmListBean? = null
    private var cameraFirm: DataOTADevice.StationFirmListBean.CameraFirmListBean? = null
    /**
     * Each of these three runs findViewById again on every access.
     */
    private val state: TextView get() = activity.findViewById(R.id.tv_update_state)
    private val progress: ProgressBar get() = activity.findViewById(R.id.pb_update)
    private val startButton: View get() = activity.findViewById(R.id.tv_update_start)

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.device_update_title)
    }

    override fun setListener() {
        startButton.setOnClickListener(this)
    }

    override fun initData() {
        stationSn = activity.intent.getStringExtra("str_update_station_sn") ?: ""
        cameraSn = activity.intent.getStringExtra("str_update_camera_sn") ?: ""
        initBaseStation(context, stationSn)
        // An empty cameraSn picks the station's name, otherwise the camera's; if the cache has
        // neither, the serial itself is shown.
        val name = if (cameraSn.isEmpty()) StationDataManager.getInstance().getStationBean(stationSn)?.stationName
                   else StationDataManager.getInstance().getCameraBean(cameraSn)?.cameraName
        activity.findViewById<TextView>(R.id.tv_update_device).text = name ?: cameraSn.ifEmpty { stationSn }
        // The caller's extra wins; otherwise the cached softver of the same device is used, and
        // failing that an empty text.
        activity.findViewById<TextView>(R.id.tv_update_now_ver).text = activity.intent.getStringExtra("str_update_now_ver")
                ?: (if (cameraSn.isEmpty()) StationDataManager.getInstance().getStationBean(stationSn)?.attrObject?.softver
                    else StationDataManager.getInstance().getCameraBean(cameraSn)?.attrObject?.softver) ?: ""
        // Start stays disabled until the server's answer is known.
        startButton.isEnabled = false
        getLoadingDialog().show()
        DeviceUpgradeManager.getInstance(context).checkDeviceVersion(object : IpcCallbacks.ResultCallback {
            override fun onResult(result: Any?) = showOffer(result as DataOTADevice?)

            // A failed check is handled as no offer, so the screen shows the up-to-date state.
            override fun onError(error: Any?) = showOffer(null)
        })
    }

    /** The firmware the server offers for this device, then the station's own update state. */
    private fun showOffer(ota: DataOTADevice?) {
        // Both beans are looked up even for a station update; only the one matching cameraSn is
        // shown and used.
        stationFirm = ota?.getStationUpgradeInfoBySn(stationSn)
        cameraFirm = ota?.getCameraUpgradeInfoBySn(stationSn, cameraSn)
        val version = if (cameraSn.isEmpty()) stationFirm?.versionName else cameraFirm?.versionName
        activity.findViewById<TextView>(R.id.tv_update_new_ver).text = version ?: ""
        activity.findViewById<TextView>(R.id.tv_update_hints).text = (if (cameraSn.isEmpty()) stationFirm?.upgradeHints else cameraFirm?.upgradeHints) ?: ""
        // A missing version name counts as up to date and keeps Start disabled.
        state.text = getString(if (version == null) R.string.device_update_latest else R.string.device_update_available)
        startButton.isEnabled = version != null
        (presenter as IDeviceUpdatePresenter).requestUpdateStatus()
    }

    override fun onClick(v: View?) {
        // isFastClick drops quick repeated taps before any upgrade request is made.
        if (v?.id != R.id.tv_update_start || isFastClick()) return
        // Only the bean for the device being updated is sent, with its version name or an empty
        // text.
        if (cameraSn.isEmpty()) (presenter as IDeviceUpdatePresenter).startUpgradeStation(stationFirm, stationFirm?.versionName ?: "")
        else (presenter as IDeviceUpdatePresenter).startUpgradeCamera(cameraFirm, cameraFirm?.versionName ?: "")
    }

    /** The station's answer to the status request: an update under way goes on showing its progress. */
    fun onUpdateStatusResult(status: A2DevUpdateStatus?, serial: String) {
        // Only an update already running for this device is shown; any other status leaves the
        // offer screen as it is.
        if (status != null && isMine(status) && VAVA_UPDATE_STATUS.isUpgrading(status.status)) onUpdateStatusChanged(status, serial)
    }

    /**
     * The bar starts at 0 until the station's first progress push.
     */
    fun onUpgradeStarted() = showProgress(0)

    /**
     * Asks for the status again, so the running update's progress can be picked up through
     * onUpdateStatusResult.
     */
    fun onAlreadyUpdating() {
        showToast(1002, getString(R.string.device_update_running))
        (presenter as IDeviceUpdatePresenter).requestUpdateStatus()
    }

    fun onUpgradeFailed() {
        progress.visibility = View.GONE
        state.text = getString(R.string.device_update_failed)
        // Start is enabled again, so the user can retry.
        startButton.isEnabled = true
        showToast(1003, getString(R.string.device_update_failed))
    }

    /** Pushed by the station while it updates; a status outside the update states ends it. */
    fun onUpdateStatusChanged(status: A2DevUpdateStatus, serial: String) {
        if (!isMine(status)) return
        // The branch order matters: an upgrading status shows progress, success finishes, idle is
        // ignored, and any other status counts as failure.
        when {
            VAVA_UPDATE_STATUS.isUpgrading(status.status) -> showProgress(status.progress)
            status.status == VAVA_UPDATE_STATUS.VAVA_UPDATE_SUCCESS -> {
                progress.visibility = View.GONE
                state.text = getString(R.string.device_update_done)
                // The new version shown so far becomes the current one.
                activity.findViewById<TextView>(R.id.tv_update_now_ver).text = activity.findViewById<TextView>(R.id.tv_update_new_ver).text
                startButton.visibility = View.GONE
                // Starts a new version check with no callback, so this screen does not use its
                // result.
                DeviceUpgradeManager.getInstance(context).checkDeviceVersion(null)
            }
            status.status != VAVA_UPDATE_STATUS.VAVA_UPDATE_IDLE -> onUpgradeFailed()
        }
    }

    /**
     * A station update accepts only type 11; a camera update needs type 12 and the channel that
     * StationDataManager gives for cameraSn.
     */
    private fun isMine(status: A2DevUpdateStatus) =
            if (cameraSn.isEmpty()) status.type == 11 else status.type == 12 && status.channel == StationDataManager.getInstance().getCameraChannelBySn(cameraSn)

    private fun showProgress(percent: Int) {
        startButton.isEnabled = false
        progress.visibility = View.VISIBLE
        progress.progress = percent
        // The percent is written into device_update_progress, so 40 fills the bar to 40 and shows
        // 40 in the text.
        state.text = context.getString(R.string.device_update_progress, percent)
    }
}
