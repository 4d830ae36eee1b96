/*
 * Reads total size, free space and status from intent extras and shows them; the format button is
 * disabled only when the status says there is no card. Format goes through a confirmation dialog,
 * and its right button sends a format request over P2P. The matching reply marks the card normal,
 * sets free space equal to total, and reports the new free space as this screen's result.
 */
package com.calnobex.ipc.mycenter.UI.Station.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.obvalio.commongroup.Utils.Dialog.Dialog.BaseCommonDialog
import com.obvalio.commongroup.Utils.Dialog.Dialog.CommonDialog
import com.obvalio.commongroup.Utils.helper.StorageUtils
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.VAVA_SD_STATUS
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2_P2P_ERRCODE_TYPE
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.event.P2PResponeEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The station's SD card: state, size and free space, and formatting it (which empties it).
 * Returns long_sd_left once the card was formatted.
 */
class StationSDImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit) {
    /**
     * The -1 defaults mark missing extras; showState prints "-" for a negative size and the
     * abnormal text for an unknown status.
     */
    private var total = -1L
    private var left = -1L
    private var status = -1

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.station_sd_card)
    }

    override fun setListener() {
        activity.findViewById<View>(R.id.sd_format_btn).setOnClickListener(this)
    }

    override fun initData() {
        val extras = activity.intent.extras
        // With no extras at all, each of the three values falls back to -1 as well.
        total = extras?.getLong("long_sd_total", -1) ?: -1
        left = extras?.getLong("long_sd_left", -1) ?: -1
        status = extras?.getInt("int_sd_status", -1) ?: -1
        showState()
    }

    private fun showState() {
        // Only the have-card, no-card and need-format constants have their own text; -1 or any
        // other value reads as abnormal.
        activity.findViewById<TextView>(R.id.sd_status_tv).text = getString(when (status) {
            VAVA_SD_STATUS.xMP2P_SD_STATUS_HAVECRAD -> R.string.station_sd_normal
            VAVA_SD_STATUS.xMP2P_SD_STATUS_NOCRAD -> R.string.station_sd_none
            VAVA_SD_STATUS.xMP2P_SD_STATUS_NEEDFROMAT -> R.string.VAVA_ERR_CODE_SD_NEED_FORMAT
            else -> R.string.station_sd_abnormal
        })
        // Sizes go through StorageUtils.formatSize only when zero or above, so 0 still prints as a
        // size while -1 prints "-".
        activity.findViewById<TextView>(R.id.sd_total_tv).text = if (total >= 0) StorageUtils.formatSize(total) else "-"
        activity.findViewById<TextView>(R.id.sd_free_tv).text = if (left >= 0) StorageUtils.formatSize(left) else "-"
        // Every status except no card, including the -1 default, leaves the button enabled.
        activity.findViewById<View>(R.id.sd_format_btn).isEnabled = status != VAVA_SD_STATUS.xMP2P_SD_STATUS_NOCRAD
    }

    override fun onClick(v: View?) {
        if (v?.id != R.id.sd_format_btn) return
        // Nothing is sent until the user confirms on the right button, which is labelled format
        // and drawn in the common_FB5555 colour.
        createDialog(getString(R.string.station_sd_format_msg), "", getString(R.string.common_cancel),
                getString(R.string.station_sd_format), context.resources.getColor(R.color.common_FB5555))
                .setRightButtonListener(object : CommonDialog.DialogOnClickListener {
                    override fun onClickListener(position: Int, dialog: BaseCommonDialog?) {
                        getLoadingDialog().show()
                        // The station code comes from the stored preference, not from an intent
                        // extra.
                        val sn = BaseApplication.getInstance().getSharedPreference().getString("share_str_station_code")
                        // The format command carries an empty payload.
                        P2PManager.instance.sendP2PRequest(ConnectConfig(getSessionInfo().allocateRequestId(), sn, P2PCmdCode.VAVA_CMD_FORMAT_STORAGE, ""))
                    }
                }).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: P2PResponeEvent) {
        val response = event.response
        // Replies for other sessions or commands are skipped, and the loading dialog stays.
        if (!getSessionInfo().matchResponse(response) || response.cmdCode != P2PCmdCode.VAVA_CMD_FORMAT_STORAGE) return
        dismissLoading()
        if (response.isSuccessResponse) {
            // After a successful format, the card is treated as normal and entirely free, without
            // asking the station again; for total 32000 and left 5000, left becomes 32000.
            status = VAVA_SD_STATUS.xMP2P_SD_STATUS_HAVECRAD
            left = total
            showState()
            // Only the new free space is returned; total and status are not.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("long_sd_left", left))
            showToast(1001, getString(R.string.common_set_success))
        } else {
            showToast(1003, A2_P2P_ERRCODE_TYPE.getErrorMessage(response.errno))
        }
    }
}
