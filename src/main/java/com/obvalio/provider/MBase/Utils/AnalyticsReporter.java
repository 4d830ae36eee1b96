/*
 * Builds telemetry payloads for connection holds, stream pulls, recording timing and phone
 * details, and sends them to the backend through ApiIPC in the background. The three timing
 * reporters share one shape. Each builds an inner map of event fields, with start and end times
 * shifted by the current zone offset. That map is nested under a key equal to its esIndex name,
 * next to the build profile, and handed to postLogs. reportDeviceInfo instead sends phone and app
 * details with the stored user's access token, and does nothing when no user is stored. Every call
 * returns at once, and the request runs on the Rx io scheduler.
 */
package com.obvalio.provider.MBase.Utils;

import com.obvalio.commongroup.Utils.api.ApiClient;
import com.obvalio.commongroup.Utils.helper.DeviceInfo;
import com.obvalio.commongroup.application.BaseApplication;
import com.obvalio.provider.IPC.DB.Bean.User;
import com.obvalio.provider.IPC.DB.DataManager.GreenDaoHelp;
import com.obvalio.provider.IPC.app.ProviderApplication;
import com.obvalio.provider.MBase.API.Common.Api.ApiIPC;
import com.obvalio.provider.MBase.API.Common.Response.Response;
import com.obvalio.provider.MBase.API.RequestImpl.ParamsDefine;
import com.obvalio.provider.MBase.config.BuildFlags;
import com.obvalio.provider.MBase.observer.BaseObserver;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class AnalyticsReporter {

    public static void reportP2pState(String deviceSn, String did, int p2pState, long startTime, long endTime) {
        // This is the default zone's offset from UTC in milliseconds at this instant, daylight
        // saving included. For a zone at UTC+8 it is 28800000, so a start of 1000000000 is sent as
        // 971200000. The offset itself is sent as well, so the receiver can undo the shift.
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        Map<String, Object> dataInner = new HashMap<>();
        dataInner.put("device_sn", deviceSn);
        dataInner.put("did", did);
        dataInner.put("p2p_state", p2pState);
        dataInner.put("p2p_hold_start_time", startTime - offset);
        dataInner.put("p2p_hold_end_time", endTime - offset);
        // The duration is taken from the unshifted inputs, so the offset cancels out and the
        // result is in whatever unit the caller passed.
        dataInner.put("p2p_hold_second", endTime - startTime);
        dataInner.put("product_line_id", ParamsDefine.PRODUCT_LINE_ID);
        dataInner.put("product_line_name", "IPC");
        dataInner.put("offset", offset);

        Map<String, Object> params = new HashMap<>();
        params.put("profile", BuildFlags.getProfile());
        params.put("esIndex", "iot-bi-p2p");
        // The inner map sits under the same key that esIndex names, so both literals must change
        // together.
        params.put("iot-bi-p2p", dataInner);

        postLogs(params);
    }

    public static void reportStreamPull(String stationSn, String cameraSn, int channel, long startTime, long endTime, int errorCode) {
        // This uses the same zone shift and payload layout as reportP2pState. Only the field
        // names, the fixed stream_type of 1 and the error code differ.
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        Map<String, Object> dataInner = new HashMap<>();
        dataInner.put("station_sn", stationSn);
        dataInner.put("camera_sn", cameraSn);
        dataInner.put("channel", channel);
        dataInner.put("pull_start_time", startTime - offset);
        dataInner.put("pull_end_time", endTime - offset);
        dataInner.put("stream_type", 1);
        dataInner.put("pull_second", endTime - startTime);
        dataInner.put("error_code", errorCode);
        dataInner.put("product_line_id", ParamsDefine.PRODUCT_LINE_ID);
        dataInner.put("product_line_name", "IPC");
        dataInner.put("offset", offset);

        Map<String, Object> params = new HashMap<>();
        params.put("profile", BuildFlags.getProfile());
        params.put("esIndex", "iot-bi-device-stream");
        params.put("iot-bi-device-stream", dataInner);

        postLogs(params);
    }

    public static void reportRecordTiming(String stationSn, String cameraSn, int channel, long startTime, long endTime, int errorCode) {
        // This matches reportStreamPull except that the times use record_ names and the duration
        // field is record_total_time.
        int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        Map<String, Object> dataInner = new HashMap<>();
        dataInner.put("station_sn", stationSn);
        dataInner.put("camera_sn", cameraSn);
        dataInner.put("channel", channel);
        dataInner.put("record_start_time", startTime - offset);
        dataInner.put("record_end_time", endTime - offset);
        dataInner.put("stream_type", 1);
        dataInner.put("record_total_time", endTime - startTime);
        dataInner.put("error_code", errorCode);
        dataInner.put("product_line_id", ParamsDefine.PRODUCT_LINE_ID);
        dataInner.put("product_line_name", "IPC");
        dataInner.put("offset", offset);

        Map<String, Object> params = new HashMap<>();
        params.put("profile", BuildFlags.getProfile());
        params.put("esIndex", "iot-bi-device-record");
        params.put("iot-bi-device-record", dataInner);

        postLogs(params);
    }

    /**
     * The request is subscribed and observed on the io scheduler. The empty BaseObserver subclass
     * leaves success and error handling to BaseObserver's own behaviour, and the caller gets no
     * result.
     */
    private static void postLogs(Map<String, Object> params) {
        ApiClient.create3(
                ProviderApplication.Companion.getInstance(), ApiIPC.class)
                .reportLogs(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new BaseObserver<Response>() {
                });
    }

    public static void reportDeviceInfo() {
        // A null user ends the call without sending anything, since the request needs that user's
        // access token.
        User user = GreenDaoHelp.getUserInfo();
        if(user == null)
            return;
        // The locale comes from the application's current resource configuration, so language and
        // country follow the app's resources.
        Locale locale = BaseApplication.Companion.getInstance().getResources().getConfiguration().locale;

        Map<String, Object> phone=new HashMap<>();
        phone.put("brand",android.os.Build.BRAND);
        phone.put("model",android.os.Build.MODEL);
        phone.put("osversion",android.os.Build.VERSION.RELEASE);
        phone.put("sdkversion",String.valueOf(android.os.Build.VERSION.SDK_INT));
        phone.put("language",locale.getLanguage());
        phone.put("appversion", DeviceInfo.getAppVersionName(BaseApplication.Companion.getInstance()));
        // Unlike the timing reports, the zone offset is sent here as a string of milliseconds, for
        // example "3600000" for UTC+1 outside daylight saving.
        phone.put("timezone",String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis())));
        phone.put("country",locale.getCountry());
        Map<String, Object> params= new HashMap<>();
        params.put("phoneInfo",phone);
        // The auth parameters are built from the stored token and passed apart from the body,
        // where the phone map is nested under phoneInfo.
        ApiClient.create3(ProviderApplication.Companion.getInstance(), ApiIPC.class)
                .collectAppData(ParamsDefine.getRequestParamsAuth(user.getAccessToken()), params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new BaseObserver<Response>() {
                });
    }
}
