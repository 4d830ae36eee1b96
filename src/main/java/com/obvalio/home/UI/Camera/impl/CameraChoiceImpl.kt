package com.obvalio.home.UI.Camera.Impl

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.home.R
import com.obvalio.provider.IPC.Device.base.CommandResponse
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.event.P2PResponeEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Base of the camera sub-screens that show one camera's values as the station holds them and set
 * them there. The station comes from str_station_code (else the camera screen's share_str_station_code),
 * the camera from share_int_camera_index. Values are asked for with getCmd; after each set they are
 * asked for again, so the screen shows what the station took. Rows rl_choice_N (label tv_choice,
 * mark iv_choice) pick one value each.
 */
abstract class CameraChoiceImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit) {

    /**
     * At most four choices per screen.
     */
    protected val choiceRows = intArrayOf(R.id.rl_choice_0, R.id.rl_choice_1, R.id.rl_choice_2, R.id.rl_choice_3)
    protected var stationSn = ""
    /**
     * Read on every use, so each request carries the index stored at send time.
     */
    protected val channel: Int get() = BaseApplication.getInstance().sharedPreference.getInt("share_int_camera_index")
    private var getCmd = -1
    /**
     * The last set command sent; a reply with this code goes to onSetResult.
     */
    private var setCmd = -1

    /**
     * Sets the title and the choice labels (a string array), finds the station and, with getCmd,
     * asks it for the values (now, unless loadNow is false).
     */
    protected fun start(titleRes: Int, getCmd: Int, labels: Int = 0, loadNow: Boolean = true) {
        TitleBarHelper.setTitleRes(activity, titleRes)
        // The fallback is what Camera03SetImpl stored for its sub-screens.
        stationSn = activity.intent.getStringExtra("str_station_code")
                ?: BaseApplication.getInstance().sharedPreference.getString("share_str_station_code")
        initBaseStation(context, stationSn)
        for (id in choiceRows) activity.findViewById<View>(id)?.setOnClickListener(this)
        if (labels != 0) setLabels(activity.resources.getStringArray(labels).toList())
        this.getCmd = getCmd
        // A negative getCmd means the screen reads no values.
        if (getCmd >= 0 && loadNow) load()
    }

    protected fun load() {
        getLoadingDialog().show()
        send(getCmd, JSONObject().put("channel", channel))
    }

    protected fun send(cmd: Int, json: JSONObject) {
        // A get shows its loading dialog in load. A set records its command so its reply is told
        // apart from a get reply; a set using the get code is treated as a get.
        if (cmd != getCmd) {
            setCmd = cmd
            getLoadingDialog().show()
        }
        // Each request gets a fresh id from the session, and replies are matched against that id.
        P2PManager.getInstance().sendP2PRequest(ConnectConfig(getSessionInfo().allocateRequestId(), mBaseStation.stationDeviceCode, cmd, json.toString()))
    }

    protected fun json(vararg pairs: Pair<String, Any>): JSONObject {
        // channel goes into every request, ahead of the screen's own fields.
        val json = JSONObject().put("channel", channel)
        for ((k, v) in pairs) JsonUtils.putJsonValue(json, k, v)
        return json
    }

    /** One row a label, in order; the rows left over are hidden. */
    protected fun setLabels(labels: List<String>) {
        for (i in choiceRows.indices) {
            val row = activity.findViewById<View>(choiceRows[i]) ?: continue
            row.visibility = if (i < labels.size) View.VISIBLE else View.GONE
            if (i < labels.size) row.findViewById<TextView>(R.id.tv_choice).text = labels[i]
        }
    }

    /** Shows the mark of choice index (none for an index outside the rows). */
    protected fun mark(index: Int) {
        // INVISIBLE keeps the rows aligned. Any index outside 0..3, such as -1, marks none.
        for (i in choiceRows.indices) activity.findViewById<View>(choiceRows[i])?.findViewById<View>(R.id.iv_choice)?.visibility = if (i == index) View.VISIBLE else View.INVISIBLE
    }

    override fun onClick(v: View?) {
        // Clicks on views other than the rows are ignored here; subclasses catch their own views
        // first.
        val index = choiceRows.indexOf(v?.id ?: return)
        if (index >= 0) onChoice(index)
    }

    open fun onChoice(index: Int) {}

    /** The station's values, from the reply to getCmd. */
    abstract fun showValues(info: CommandResponse)

    /** After a set: the values are read again; on failure the screen shows them as they were. */
    open fun onSetResult(success: Boolean) {
        if (success) showToast(1001, getString(R.string.common_set_success)) else showToast(1003, getString(R.string.common_set_fail))
        // The values are read again whether the set succeeded or not, so the screen shows what the
        // station now holds.
        if (getCmd >= 0) load()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChoiceReply(event: P2PResponeEvent) {
        val r = event.response
        // Replies that matchResponse rejects leave the loading dialog up.
        if (!getSessionInfo().matchResponse(r)) return
        dismissLoading()
        // A reply whose code is neither getCmd nor setCmd only closes the loading dialog. When
        // both codes are equal, the getCmd branch takes it.
        when (r.cmdCode) {
            getCmd -> if (r.isSuccessResponse) showValues(r) else showToast(1003, getString(R.string.common_failed))
            setCmd -> onSetResult(r.isSuccessResponse)
        }
    }
}
