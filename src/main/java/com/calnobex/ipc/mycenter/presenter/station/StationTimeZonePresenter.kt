/*
 * Builds the list of time zones to choose from for a station and sends the chosen zone to that
 * station over P2P. getTimeZomeList pairs each offset from one string array with the description
 * at the same index in another, using the newer arrays when summerReason is true, and hands the
 * list to the view. sendCommandTimeZone shows the loading dialog and reads the station code from
 * shared preferences to use as the target. It then sends either command 415 with the encoded
 * region and offset, or command 402, built on a pool thread, carrying the server time for that
 * offset. Each request takes its id from the view's session info.
 */
package com.calnobex.ipc.mycenter.presenter.station

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.thread.ThreadPoolManager
import com.obvalio.commongroup.Utils.helper.JsonUtils
import com.obvalio.commongroup.Utils.helper.StringHelper
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.mycenter.R
import com.obvalio.provider.IPC.Device.base.ConnectConfig
import com.obvalio.provider.IPC.Device.base.P2PManager
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.Utils.CommonUtils
import com.calnobex.ipc.mycenter.presenter.interfaces.IStationTimeZonePresenter
import com.calnobex.ipc.mycenter.UI.Station.impl.StationTimeZoneImpl
import org.json.JSONObject

class StationTimeZonePresenter(impl: BaseImpl) : MBasePresenter(impl), IStationTimeZonePresenter {

    /**
     * This cast throws ClassCastException at construction if impl is not a StationTimeZoneImpl.
     */
    private val timeZoneImpl = impl as StationTimeZoneImpl

    override fun getTimeZomeList(summerReason : Boolean) {
        try {
            val timeZoneList : MutableList<TimeZoneInfo> = mutableListOf()
            // summerReason selects the pair of resource arrays, and the offsets and descriptions
            // must come from the same pair.
            val timeZoneArray : Array<String> = timeZoneImpl.getContext().resources.getStringArray(if(summerReason) R.array.time_zone_int_array_new else R.array.time_zone_int_array)
            val timeZoneDescribe : Array<String> = timeZoneImpl.getContext().resources.getStringArray(if(summerReason) R.array.time_zone_array_new else R.array.time_zone_array)

            // both arrays are read in step: offset and its description share an index
            var indexDescribe = 0
            for (data : String in timeZoneArray) {
                // If the description array is shorter than the offset array, the index throws and
                // the catch below logs it, so the view receives no list at all.
                timeZoneList.add(TimeZoneInfo(data,timeZoneDescribe[indexDescribe++],summerReason))
            }
            timeZoneImpl.setTimeZoneList(timeZoneList)

        } catch (e: Exception) {
            CommonUtils.logException(e)
        }
    }

    override fun sendCommandTimeZone(timeZone: String,describe: String,summerReason: Boolean) {

        getBaseImpl()!!.getLoadingDialog().show()

        val sharePrefer = BaseApplication.getInstance().getSharedPreference()
        val toId = sharePrefer.getString("share_str_station_code")

        if (summerReason) {
            val content = JSONObject()
            JsonUtils.putJsonValue(content, "region",StringHelper.encode(describe))
            JsonUtils.putJsonValue(content, "data", StringHelper.encode(timeZone))
            P2PManager.getSInstance().sendP2PRequest(ConnectConfig(timeZoneImpl.getSessionInfo().allocateRequestId(),toId, 415, content.toString()))

        } else {
            // This path calls fetchServerTime with the server URL, so it runs on the thread pool
            // rather than on the calling thread.
            ThreadPoolManager.getInstance().execute(Runnable {

                val infoJson = JSONObject()
                // timeZone must be a decimal offset in hours, such as "5.5" or "-3".
                var timeFloat = timeZone.toDouble()
                // A non-negative offset needs an explicit plus sign, so "8" becomes "GMT+8", while
                // "-3" already has its sign and becomes "GMT-3".
                val serverTime = CommonUtils.fetchServerTime(timeZoneImpl.getString(R.string.server_url), if (timeFloat >= 0) "GMT+$timeZone" else "GMT$timeZone")
                // serverTime is in milliseconds, and dividing by 1000 gives whole seconds for
                // "sec"; "usec" is fixed at 0.
                JsonUtils.putJsonValue(infoJson, "sec",serverTime / 1000)
                JsonUtils.putJsonValue(infoJson, "usec", 0)
                // zone offset in seconds
                JsonUtils.putJsonValue(infoJson, "zone", timeFloat * 3600)
                JsonUtils.putJsonValue(infoJson, "describe", StringHelper.encode(describe))

                P2PManager.getSInstance().sendP2PRequest(ConnectConfig(timeZoneImpl.getSessionInfo().allocateRequestId(),toId, 402, infoJson.toString()))
            })
        }
    }

}
