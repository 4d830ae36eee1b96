/*
 * Declares the Retrofit endpoints for camera and station work: device lists, message notices and
 * their filters, push-token reporting, cloud storage services and recorded video, adding, removing
 * and configuring devices, sharing, version checks, payment, feedback, image upload and log
 * reporting. All but reportLogs take a query map whose entries Retrofit appends to the URL. Most
 * also send a body, which is either a typed class or a loosely typed map serialized by the
 * instance's converter. Each method returns an RxJava Observable of the Response envelope. Under
 * Retrofit's RxJava 2 adapter, the request is made only when the Observable is subscribed, and
 * again on each new subscription.
 */
package com.obvalio.provider.MBase.API.Common.Api;

import io.reactivex.Observable;

import com.obvalio.provider.MBase.API.Common.Body.BodyAddShareDevice;
import com.obvalio.provider.MBase.API.Common.Body.BodyAddStation;
import com.obvalio.provider.MBase.API.Common.Body.BodyBindCloudCamera;
import com.obvalio.provider.MBase.API.Common.Body.BodyCameraPushSetting;
import com.obvalio.provider.MBase.API.Common.Body.BodyCameraResetSetting;
import com.obvalio.provider.MBase.API.Common.Body.BodyCameraVoiceSwitch;
import com.obvalio.provider.MBase.API.Common.Body.BodyChangePassword;
import com.obvalio.provider.MBase.API.Common.Body.BodyCheckBindStatus;
import com.obvalio.provider.MBase.API.Common.Body.BodyCheckDeviceVersion;
import com.obvalio.provider.MBase.API.Common.Body.BodyCheckShareMail;
import com.obvalio.provider.MBase.API.Common.Body.BodyDeleteShare;
import com.obvalio.provider.MBase.API.Common.Body.BodyEditShareDevice;
import com.obvalio.provider.MBase.API.Common.Body.BodyEmailVerify;
import com.obvalio.provider.MBase.API.Common.Body.BodyFeedbackSubmit;
import com.obvalio.provider.MBase.API.Common.Body.BodyGetShareDevice;
import com.obvalio.provider.MBase.API.Common.Body.BodyModifyCameraName;
import com.obvalio.provider.MBase.API.Common.Body.BodyModifyStationName;
import com.obvalio.provider.MBase.API.Common.Body.BodyPushToken;
import com.obvalio.provider.MBase.API.Common.Body.BodyRemoveCamera;
import com.obvalio.provider.MBase.API.Common.Body.BodyRemoveStation;
import com.obvalio.provider.MBase.API.Common.Body.BodyShareDeleteShare;
import com.obvalio.provider.MBase.API.Common.Body.BodyStationSn;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataBindStationBean;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraList;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraListMgt;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCameraSpeakerVolumeBean;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCloudCameraDailyNum;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCloudOrderInfo;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCloudPayInfo;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCloudPayResultInfo;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataCloudPurchaseInfo;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataImageFeedBackRespM;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageCount;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageFilter;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageList;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyDevices;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareUserList;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataNewCameraStatus;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataOTADevice;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataSessionKey;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeCameraInfo;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeInfo;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeVideoInfo;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeVideoPlayUrlBean;
import com.obvalio.provider.MBase.API.Common.Response.Response;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface ApiIPC {
    @POST("/ipc/device/camera/list-for-index?")
    Observable<Response<DataCameraList>> getCameraList(@QueryMap Map<String, String> params);

    @POST("/ipc/msg/notice/count?")
    Observable<Response<DataMessageCount>> getMessageCount(@QueryMap Map<String, String> params);

    /**
     * The v3 count, v4 page and v4 condition calls add a map body alongside the query map.
     * getMessageCount sends only query parameters.
     */
    @POST("/ipc/msg/notice/v3/count?")
    Observable<Response<DataMessageCount>> getMessageCountV3(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    /**
     * This interface fixes none of the keys in the map body; whatever paging or filter entries the
     * caller puts in are serialized as they are.
     */
    @POST("/ipc/msg/notice/v4/page?")
    Observable<Response<DataMessageList>> getMessageListV3(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    @POST("/ipc/msg/notice/v4/condition?")
    Observable<Response<DataMessageFilter>> getMessageFilter(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    @POST("/ipc/msg/notice/remove?")
    Observable<Response> removeMessage(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    @POST("/ipc/msg/push/report-token?")
    Observable<Response> setPushToken(@QueryMap Map<String, String> params, @Body BodyPushToken param);

    @POST("/ipc/storage/camera/management/info?")
    Observable<Response<DataStoregeCameraInfo>> getStorageCameraInfo(@QueryMap Map<String, String> params);

    /**
     * The envelope's data is declared as a list of the nested CameraInfo type from
     * DataStoregeCameraInfo, with no wrapper class around the list.
     */
    @POST("/ipc/storage/camera/unbind/list?")
    Observable<Response<List<DataStoregeCameraInfo.CameraInfo>>> getUnbindCameraList(@QueryMap Map<String, String> params);

    @POST("/ipc/storage/service/info?")
    Observable<Response<DataStoregeInfo>> getStorageInfo(@QueryMap Map<String, String> params);

    /**
     * The renew and purchase list calls share body and result types and differ only in their path.
     */
    @POST("/ipc/storage/service/renew/list?")
    Observable<Response<List<DataCloudPurchaseInfo>>> getCloudRenewList(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    @POST("/ipc/storage/service/purchase/list?")
    Observable<Response<List<DataCloudPurchaseInfo>>> getCloudPurchaseList(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    @POST("/ipc/storage/camera/bind?")
    Observable<Response> bindCamera(@QueryMap Map<String, String> params, @Body BodyBindCloudCamera param);

    /**
     * Unlike the other map bodies here, this one is Map<String, String>, so values must already be
     * strings when passed.
     */
    @POST("/ipc/storage/camera/unbind?")
    Observable<Response> unbindCamera(@QueryMap Map<String, String> params, @Body Map<String, String> param);

    /**
     * Both dailyNum and the video list send a map body. dailyNum's payload is a single
     * DataCloudCameraDailyNum object, while the video list's payload is a list of
     * DataStoregeVideoInfo.
     */
    @POST("/ipc/storage/video/dailyNum?")
    Observable<Response<DataCloudCameraDailyNum>> getCloudCameraDailyNum(@QueryMap Map<String, String> params,@Body Map<String, Object> param);


    @POST("/ipc/storage/video/list?")
    Observable<Response<List<DataStoregeVideoInfo>>> getStorageVideoList(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    /**
     * The play-URL and download-URL calls share the map body and the DataStoregeVideoPlayUrlBean
     * result and differ only in path.
     */
    @POST("/ipc/storage/video/signed/play/url?")
    Observable<Response<DataStoregeVideoPlayUrlBean>> getVideoPlayUrl(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    @POST("/ipc/storage/video/signed/download/url?")
    Observable<Response<DataStoregeVideoPlayUrlBean>> getCloudVideoDownloadUrl(@QueryMap Map<String, String> params,@Body Map<String, Object> param);

    @POST("/ipc/storage/video/delete?")
    Observable<Response> deleteVideos(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    /**
     * Builds a multipart request in parameter order: each PartMap entry becomes a part named by
     * its key, then the image part follows. Retrofit writes a part's name into Content-Disposition
     * as form-data; name="<value>". The quoted text here therefore yields form-data; name="file";
     * filename="file.png", giving the image that file name whatever its bytes are. The part's
     * content type comes from the RequestBody the caller builds.
     */
    @Multipart
    @POST("/file/upload/single?")
    Observable<Response<DataImageFeedBackRespM>> upLoadImage(@QueryMap Map<String, String> params, @PartMap Map<String, RequestBody> file, @Part("file\"; filename=\"file.png") RequestBody image);

    @POST("/ipc/device/station/add?")
    Observable<Response> addStation(@QueryMap Map<String, String> params, @Body BodyAddStation param);

    @POST("/ipc/device/camera/remove?")
    Observable<Response> removeCameraName(@QueryMap Map<String, String> params, @Body BodyRemoveCamera param);

    @POST("/ipc/device/station/remove?")
    Observable<Response> removeStationName(@QueryMap Map<String, String> params, @Body BodyRemoveStation param);

    /**
     * Four methods post to the same /ipc/device/camera/set path with different body classes (name,
     * push setting, voice switch and reset setting). Their requests differ only by which body
     * class is serialized.
     */
    @POST("/ipc/device/camera/set?")
    Observable<Response> modifyCameraName(@QueryMap Map<String, String> params, @Body BodyModifyCameraName param);

    @POST("/ipc/device/camera/set?")
    Observable<Response> cameraPushSetting(@QueryMap Map<String, String> params, @Body BodyCameraPushSetting param);

    @POST("/ipc/device/camera/set?")
    Observable<Response> cameraVoiceSwitch(@QueryMap Map<String, String> params, @Body BodyCameraVoiceSwitch param);

    @POST("/ipc/device/camera/set?")
    Observable<Response> cameraResetSetting(@QueryMap Map<String, String> params,@Body BodyCameraResetSetting param);

    @POST("/ipc/device/station/set?")
    Observable<Response> modifyStationName(@QueryMap Map<String, String> params, @Body BodyModifyStationName param);

    /**
     * Sends BodyStationSn, which checkStationBindStatus also sends. The payload is a list of
     * DataSessionKey rather than a single object.
     */
    @POST("/ipc/p2p/get-session-key?")
    Observable<Response<List<DataSessionKey>>> getSessionKey(@QueryMap Map<String, String> params, @Body BodyStationSn param);

    /**
     * Sends a typed BodyCheckDeviceVersion body and parses the payload as DataOTADevice.
     */
    @POST("/ipc/device/upgrade/check-version?")
    Observable<Response<DataOTADevice>> deviceCheckVersion(@QueryMap Map<String, String> params, @Body BodyCheckDeviceVersion param);

    /**
     * Returns a raw Response, so the result is read from the envelope itself rather than a typed
     * data field; checkStationExist below does the same with a map body.
     */
    @POST("/ipc/device/station/check-bind-status?")
    Observable<Response> checkStationBindStatus(@QueryMap Map<String, String> params, @Body BodyStationSn param);

    @POST("/ipc/device/station/is_exist_by_sn?")
    Observable<Response> checkStationExist(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    @POST("/ipc/device/camera/check-bind-status?")
    Observable<Response> checkCameraBindStatus(@QueryMap Map<String, String> params, @Body BodyCheckBindStatus param);

    @POST("/ipc/device/share/check-receiver-mail?")
    Observable<Response> checkShareMail(@QueryMap Map<String, String> params, @Body BodyCheckShareMail param);

    @POST("/ipc/device/share/add?")
    Observable<Response> addShareDevice(@QueryMap Map<String, String> params, @Body BodyAddShareDevice param);

    /**
     * Removing an invite and removing a shared device use different body classes, BodyDeleteShare
     * and BodyShareDeleteShare.
     */
    @POST("/ipc/device/share/remove-invite?")
    Observable<Response> deleteShareDevice(@QueryMap Map<String, String> params, @Body BodyDeleteShare param);

    @POST("/ipc/device/share/remove-device?")
    Observable<Response> shareDeleteShareDevice(@QueryMap Map<String, String> params, @Body BodyShareDeleteShare param);

    @POST("/ipc/device/share/list-invite?")
    Observable<Response<DataMyShareUserList>> getMyShareUserList(@QueryMap Map<String, String> params);

    @POST("/ipc/device/share/edit?")
    Observable<Response> editShareDevice(@QueryMap Map<String, String> params, @Body BodyEditShareDevice param);

    @POST("/ipc/device/camera/list-for-my-devices?")
    Observable<Response<DataMyDevices>> getCameraListForMyDevices(@QueryMap Map<String, String> params);

    /**
     * Unlike the other camera list calls, which send only query parameters, the share list sends a
     * typed BodyGetShareDevice body.
     */
    @POST("/ipc/device/camera/list-for-share?")
    Observable<Response<DataMyShareDevices>> getCameraListForMyShareDevices(@QueryMap Map<String, String> params, @Body BodyGetShareDevice param);

    @POST("/ipc/device/camera/list-for-mgt?")
    Observable<Response<DataCameraListMgt>> getCameraListMgt(@QueryMap Map<String, String> params);

    @POST("/ipc/device/camera/list-speaker-volume?")
    Observable<Response<List<DataCameraSpeakerVolumeBean>>> getConfigSpeakerVolume(@QueryMap Map<String, String> params);

    /**
     * Takes no body and returns the same DataStoregeInfo payload type as getStorageInfo.
     */
    @POST("/ipc/storage/service/activate?")
    Observable<Response<DataStoregeInfo>> activateStorage(@QueryMap Map<String, String> params);

    //支付部分
    @POST("/mi/storage/pay/paypalOrder?")
    Observable<Response<DataCloudPayInfo>> paypalOrder(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    /**
     * Purchase and renew return DataCloudPayInfo, the same payload type as paypalOrder above.
     * checkPayStatus returns DataCloudPayResultInfo instead.
     */
    @POST("/ipc/storage/service/purchase?")
    Observable<Response<DataCloudPayInfo>> payPurchase(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    @POST("/ipc/storage/service/renew?")
    Observable<Response<DataCloudPayInfo>> renewPurchase(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    @POST("/mi/storage/pay/checkByPayId?")
    Observable<Response<DataCloudPayResultInfo>> checkPayStatus(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    //反馈部分
    @POST("/feedback/submit?")
    Observable<Response> feedbackSubmit(@QueryMap Map<String, String> params, @Body BodyFeedbackSubmit param);

    @POST("/ipc/device/camera/list-sn-status?")
    Observable<Response<DataNewCameraStatus>> getDeviceCameraStatus(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    /**
     * This path has no trailing '?', unlike most here; Retrofit still appends the query map's
     * entries as a query string.
     */
    @POST("/ipc/device/station/list-bind-station")
    Observable<Response<List<DataBindStationBean>>> getBindStationList(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    /**
     * The payload is a list of DataCloudOrderInfo, under the same /mi/storage/pay prefix as the
     * PayPal order and pay-status calls.
     */
    @POST("/mi/storage/pay/page?")
    Observable<Response<List<DataCloudOrderInfo>>> getCloudOrderList(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

    /**
     * Takes no query map, so no query parameters are added and only the map body is sent.
     */
    @POST("/logs/item")
    Observable<Response> reportLogs(@Body Map<String, Object> params);

    /**
     * changePassword and emailVerify post to /users paths from this interface rather than
     * ApiCommon, and both send typed bodies.
     */
    @POST("/users/change-password?")
    Observable<Response> changePassword(@QueryMap Map<String, String> params, @Body BodyChangePassword data);

    @POST("/users/email-verify?")
    Observable<Response> emailVerify(@QueryMap Map<String, String> params, @Body BodyEmailVerify param);

    /**
     * Like list-bind-station, this path has no trailing '?', and the map body's keys are set
     * entirely by the caller.
     */
    @POST("/users/collectAppVersion")
    Observable<Response> collectAppData(@QueryMap Map<String, String> params, @Body Map<String, Object> param);

}
