/*
 * Builds one radio button per length in the station_record_times resource array and checks the one
 * that matches the current value from the intent. Tapping a different length shows loading and
 * sends a set-record-time request at once, remembering the length asked for. The P2P reply is
 * filtered by session and command. It either commits the new length and sets the result, or moves
 * the check back to the stored length.
 */
package com.calnobex.ipc.mycenter.UI.Station.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.Device.Bean.VAVADocBean.P2PCmdCode
import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.A2_P2P_ERRCODE_TYPE
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.event.P2PResponeEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * How many seconds the station records after an alarm: a choice of lengths, each sent to the
 * station at once (alarmrecord). Returns int_station_motiontime once the station took it.
 */
class StationRecordTimeImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit) {
    /**
     * The last length the station confirmed; -1 when the extra is missing, in which case no button
     * starts checked.
     */
    private var motionTime = -1
    /**
     * The length awaiting the station's answer; it is copied into motionTime only on success.
     */
    private var asked = -1

    override fun initView() {
        TitleBarHelper.setTitleRes(activity, R.string.station_record_time)
    }

    override fun initData() {
        motionTime = activity.intent.getIntExtra("int_station_motiontime", -1)
        val group = activity.findViewById<RadioGroup>(R.id.record_time_group)
        for (seconds in context.resources.getIntArray(R.array.station_record_times)) {
            val button = RadioButton(activity)
            // The buttons are made in code, so they get generated ids; RadioGroup.check and the
            // failure branch need distinct ones.
            button.id = View.generateViewId()
            // The tag holds the seconds as an Int; onClick reads it, and findViewWithTag looks
            // buttons up by it.
            button.tag = seconds
            // The station_record_seconds text is a format string, so for a value of 30 the seconds
            // are put into its placeholder.
            button.text = getString(R.string.station_record_seconds).format(seconds)
            button.setOnClickListener(this)
            group.addView(button)
            if (seconds == motionTime) group.check(button.id)
        }
    }

    override fun onClick(v: View?) {
        // A view without an Int tag ends the click here with nothing sent.
        val seconds = v?.tag as? Int ?: return
        // Tapping the length that is already set sends no request.
        if (seconds == motionTime) return
        asked = seconds
        getLoadingDialog().show()
        val json = JSONObject()
        JsonUtils.putJsonValue(json, "alarmrecord", seconds)
        // The station code is taken from the stored preference, not from an intent extra.
        val sn = BaseApplication.getInstance().getSharedPreference().getString("share_str_station_code")
        P2PManager.instance.sendP2PRequest(ConnectConfig(getSessionInfo().allocateRequestId(), sn, P2PCmdCode.VAVA_CMD_SET_RECTIME, json.toString()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: P2PResponeEvent) {
        val response = event.response
        // Replies for other sessions or commands are skipped, and the loading dialog stays.
        if (!getSessionInfo().matchResponse(response) || response.cmdCode != P2PCmdCode.VAVA_CMD_SET_RECTIME) return
        dismissLoading()
        val group = activity.findViewById<RadioGroup>(R.id.record_time_group)
        if (response.isSuccessResponse) {
            // Only now does the asked length become the confirmed one; a later tap on it is then
            // ignored by onClick.
            motionTime = asked
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("int_station_motiontime", motionTime))
            showToast(1001, getString(R.string.common_set_success))
        } else {
            // The tapped length is checked already: the station's own comes back.
            val current = group.findViewWithTag<View>(motionTime)
            // If no button carries the stored length, for example motionTime -1, the group is left
            // with nothing checked.
            if (current != null) group.check(current.id) else group.clearCheck()
            showToast(1003, A2_P2P_ERRCODE_TYPE.getErrorMessage(response.errno))
        }
    }
}
