/*
 * Builds one RxJava request per backend operation, covering email verification, cameras and
 * stations, device sharing, messages, push tokens, app and device upgrades, image upload and
 * feedback, passwords, cloud storage and video, purchases and orders. emailVerify and getUpdateApp
 * start from FactoryCommon.getAuth(); every other request method starts from
 * FactoryCommon.getLoginAuth(false). Each flatMaps that token response into a call on a service
 * from ApiClient.create3, with the access token turned into the first argument by
 * ParamsDefine.getRequestParamsAuth. Each result passes through a ResultFuc map. All but
 * getSessionKey then subscribe on the io scheduler and deliver on the Android main thread. The
 * class keeps no fields; only the three camera-setting methods read shared state, from the
 * StationDataManager singleton.
 */
package com.obvalio.provider.MBase.API.Common.ApiFactory;

import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import android.app.Activity;
import android.content.Context;

import com.obvalio.commongroup.Utils.api.ApiClient;
import com.obvalio.commongroup.Utils.log.Logger;
import com.obvalio.commongroup.Utils.log.LogTags;
import com.obvalio.commongroup.Utils.helper.DeviceInfo;
import com.obvalio.commongroup.Utils.helper.Md5Utils;
import com.obvalio.provider.IPC.app.ProviderApplication;
import com.obvalio.provider.IPC.manager.StationDataManager;
import com.obvalio.provider.MBase.API.Common.Api.ApiIPC;
import com.obvalio.provider.MBase.API.Common.Api.ApiOTA;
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
import com.obvalio.provider.MBase.API.Common.Body.BodyOTAApp;
import com.obvalio.provider.MBase.API.Common.Body.BodyPushToken;
import com.obvalio.provider.MBase.API.Common.Body.BodyRemoveCamera;
import com.obvalio.provider.MBase.API.Common.Body.BodyRemoveStation;
import com.obvalio.provider.MBase.API.Common.Body.BodyShareDeleteShare;
import com.obvalio.provider.MBase.API.Common.Body.BodyStationSn;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataAuth;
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
import com.obvalio.provider.MBase.API.Common.Response.Data.DataLogin;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageCount;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageFilter;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMessageList;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyDevices;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareDevices;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataMyShareUserList;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataNewCameraStatus;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataOTAApp;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataOTADevice;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataSessionKey;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeCameraInfo;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeInfo;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeVideoInfo;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeVideoPlayUrlBean;
import com.obvalio.provider.MBase.API.Common.Response.Response;
import com.obvalio.provider.MBase.API.Other.ResultFuc;
import com.obvalio.provider.MBase.API.RequestImpl.ParamsDefine;
import com.obvalio.provider.MBase.config.OtherConstants;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds only static methods and no fields, so calls share nothing through this class. The request
 * for each returned Observable is built inside apply, after the token observable emits, not when
 * the factory method is called.
 */
public class FactoryIPC {

    /**
     * Returns the context exposed by ProviderApplication's Companion; the public methods below all
     * use the context passed in by their caller instead.
     */
    private static Context getContext() {
        return ProviderApplication.Companion.getContext();
    }

    /**
     * 邮箱验证
     * @param context
     * @param email
     * @return
     */
    public static Observable<Response> emailVerify(Context context, String email) {

        // Uses the DataAuth token from getAuth() rather than the login token, as getUpdateApp also
        // does. After ResultFuc, subscribeOn(Schedulers.io()) moves the subscription and upstream
        // work off the caller's thread, and observeOn(AndroidSchedulers.mainThread()) hands each
        // result and error to the main thread, so subscribers may touch views directly.
        return FactoryCommon.getAuth().flatMap(new Function<Response<DataAuth>, Observable<Response>>() {
            // apply runs once for each token response the upstream emits, on whatever thread that
            // emission arrives on. An exception thrown here, such as a null data field on the
            // token response, reaches the subscriber as onError rather than crashing the caller.
            @Override
            public Observable<Response> apply(Response<DataAuth> dataAuthResponse) {

                // The service is looked up inside apply, so ApiClient is asked for it each time a
                // token arrives. The email string is read only when the body is built here.
                return ApiClient.create3(context,ApiIPC.class)
                        .emailVerify(ParamsDefine.getRequestParamsAuth(dataAuthResponse.data.access_token), new BodyEmailVerify(email));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Get Camera List
     * @param context
     * @return
     */
    public static Observable<Response<DataCameraList>> getCameraList(Context context) {

        // Takes no body, so the token parameter is the only request input. The returned Observable
        // is typed to DataCameraList.
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataCameraList>>>() {
            @Override
            public Observable<Response<DataCameraList>> apply(Response<DataLogin> dataLoginResponse) {

                return ApiClient.create3(context,ApiIPC.class)
                        .getCameraList(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token));
            }
        }).map(new ResultFuc<Response<DataCameraList>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取摄像机列表（管理）
     * @param context
     * @return
     */
    public static Observable<Response<DataCameraListMgt>> getCameraListMgt(Context context) {

        // Same token flow as getCameraList. It differs only in the ApiIPC method it calls and in
        // its DataCameraListMgt result type.
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataCameraListMgt>>>() {
            @Override
            public Observable<Response<DataCameraListMgt>> apply(Response<DataLogin> dataLoginResponse) {

                return ApiClient.create3(context,ApiIPC.class)
                        .getCameraListMgt(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token));
            }
        }).map(new ResultFuc<Response<DataCameraListMgt>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我的摄像机列表
     * @param context
     * @return
     */
    public static Observable<Response<DataMyDevices>> getCameraListForMyDevices(Context context) {

        // Returns DataMyDevices, the type that sets this request apart from the two camera-list
        // requests above; the rest of the chain is the same.
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataMyDevices>>>() {
            @Override
            public Observable<Response<DataMyDevices>> apply(Response<DataLogin> dataLoginResponse) {

                return ApiClient.create3(context,ApiIPC.class)
                        .getCameraListForMyDevices(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token));
            }
        }).map(new ResultFuc<Response<DataMyDevices>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取共享摄像机列表
     * @param context
     * @param receiverId
     * @return
     */
    public static Observable<Response<DataMyShareDevices>> getCameraListForMyShareDevices(Context context, String receiverId) {
       // receiverId is wrapped in a BodyGetShareDevice. That is the only body-bearing request here
       // that yields DataMyShareDevices.
       return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataMyShareDevices>>>() {
            @Override
            public Observable<Response<DataMyShareDevices>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getCameraListForMyShareDevices(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token),new BodyGetShareDevice(receiverId));
            }
        }).map(new ResultFuc<Response<DataMyShareDevices>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 添加摄像站点
     * @param context
     * @param stationSn
     * @param stationName
     * @return
     */
    public static Observable<Response> addStation(Context context, String stationSn, String stationName) {

        // BodyAddStation takes the serial number first and the name second, matching this method's
        // parameter order. The untyped Response result carries no data type for the caller.
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {

                return ApiClient.create3(context,ApiIPC.class)
                        .addStation(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyAddStation(stationSn, stationName));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取摄像站点sessionKey
     * @param context
     * @param stationSn
     * @return
     */
    public static Observable<Response<List<DataSessionKey>>> getSessionKey(Context context, String stationSn) {

        // This chain ends at the ResultFuc map with no subscribeOn or observeOn. The request runs
        // on the thread where the login observable emits, and the result arrives there too, so a
        // caller that updates UI must add its own schedulers.
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<List<DataSessionKey>>>>() {
            @Override
            public Observable<Response<List<DataSessionKey>>> apply(Response<DataLogin> dataLoginResponse) {

                // BodyStationSn carries only the station serial number; checkStationBindStatus
                // builds the same body type for its request.
                return ApiClient.create3(context,ApiIPC.class)
                        .getSessionKey(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyStationSn(stationSn));
            }
        }).map(new ResultFuc<Response<List<DataSessionKey>>>());
    }

    /**
     * 检查摄像机绑定状态
     * @param context
     * @param stationSn
     * @param cameraSn
     * @param channel
     * @return
     */
    public static Observable<Response> checkCameraBindStatus(Context context, String stationSn, String cameraSn, int channel) {

        // The parameters arrive as stationSn then cameraSn, but BodyCheckBindStatus is built as
        // (cameraSn, stationSn, channel). Keep that order when editing, or the two serial numbers
        // would be sent in each other's places.
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {

                return ApiClient.create3(context,ApiIPC.class)
                        .checkCameraBindStatus(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyCheckBindStatus(cameraSn, stationSn, channel));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Checks a station rather than a camera, using a BodyStationSn with only the serial number and
     * no channel.
     */
    public static Observable<Response> checkStationBindStatus(Context context, String stationSn) {

        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {

                return ApiClient.create3(context,ApiIPC.class)
                        .checkStationBindStatus(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyStationSn(stationSn));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * BodyModifyCameraName receives (cameraSn, name) in parameter order. The name is read when the
     * body is built inside apply.
     */
    public static Observable<Response> modifyCameraName(Context context, String cameraSn, String name) {

        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {

                return ApiClient.create3(context,ApiIPC.class)
                        .modifyCameraName(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyModifyCameraName(cameraSn, name));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This method can return null instead of an Observable. That happens when StationDataManager
     * has no cached bean for cameraSn, so callers must check the result before subscribing,
     * because calling subscribe on null throws a NullPointerException.
     */
    public static Observable<Response> cameraVoiceSwitch(Context context, String cameraSn, int voiceSwitch) {
        // The camera lookup and the ownership check run on the caller's thread when this method is
        // called, not at subscription. A shareFlag chosen here stays in the body even if ownership
        // data changes before the request is sent.
        DataCameraList.CameraListBean cameraBean = StationDataManager.Companion.getInstance().getCameraBean(cameraSn);
        // A missing camera means there is no station serial number to test ownership with, so no
        // request is made at all.
        if (cameraBean == null) return null;
        String stationSn = cameraBean.getStationSn();
        // A station the user owns sends getShareFlag0(), and any other station sends
        // getShareFlag1(). The value is captured as final so the anonymous apply can use it.
        final int shareFlag = StationDataManager.Companion.getInstance().getStationIsMine(stationSn) ? OtherConstants.Companion.getShareFlag0() : OtherConstants.Companion.getShareFlag1();

        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {

                // BodyCameraVoiceSwitch takes (shareFlag, cameraSn, voiceSwitch). voiceSwitch is
                // passed through unchanged as an int; no range is checked here.
                return ApiClient.create3(context,ApiIPC.class)
                        .cameraVoiceSwitch(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyCameraVoiceSwitch(shareFlag,cameraSn, voiceSwitch));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 摄像机推送设置
     * @param context
     * @param cameraSn
     * @param mailSwitch
     * @param pushSwitch
     * @return
     */
    public static Observable<Response> cameraPushSetting(Context context, String cameraSn, int mailSwitch, int pushSwitch) {
        // Follows the same null rule as cameraVoiceSwitch: it returns null and makes no request
        // when the camera bean is not cached. Example: a cameraSn absent from StationDataManager
        // yields null, not an Observable that emits an error.
        DataCameraList.CameraListBean cameraBean = StationDataManager.Companion.getInstance().getCameraBean(cameraSn);
        if (cameraBean == null) return null;
        String stationSn = cameraBean.getStationSn();
        // Example: if the camera's station serial number makes getStationIsMine return true, the
        // body carries getShareFlag0(); if it returns false, the body carries getShareFlag1(). The
        // value is final so the anonymous apply below can capture it.
        final int shareFlag = StationDataManager.Companion.getInstance().getStationIsMine(stationSn) ? OtherConstants.Companion.getShareFlag0() : OtherConstants.Companion.getShareFlag1();

        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {

                // BodyCameraPushSetting is built as (shareFlag, cameraSn, mailSwitch, pushSwitch).
                // The two switch ints keep the method's parameter order and are not validated
                // here.
                return ApiClient.create3(context,ApiIPC.class)
                        .cameraPushSetting(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyCameraPushSetting(shareFlag,cameraSn, mailSwitch, pushSwitch));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 重置摄像机设置
     * @param context
     * @param cameraSn
     * @return
     */
    public static Observable<Response> cameraResetSetting(Context context, String cameraSn) {
        // The third method that returns null, rather than an Observable, for a camera not found in
        // StationDataManager; callers need the same null check.
        DataCameraList.CameraListBean cameraBean = StationDataManager.Companion.getInstance().getCameraBean(cameraSn);
        if(cameraBean == null) return null;
        String stationSn = cameraBean.getStationSn();
        // The ownership check chooses between getShareFlag0() and getShareFlag1(), exactly as in
        // cameraVoiceSwitch and cameraPushSetting.
        final int shareFlag = StationDataManager.Companion.getInstance().getStationIsMine(stationSn)? OtherConstants.Companion.getShareFlag0() : OtherConstants.Companion.getShareFlag1();

        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {

                // BodyCameraResetSetting carries only the ownership flag and the camera serial
                // number; no setting values are sent.
                return ApiClient.create3(context,ApiIPC.class)
                        .cameraResetSetting(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyCameraResetSetting(shareFlag, cameraSn));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Mirrors modifyCameraName for stations. BodyModifyStationName receives (stationSn, name).
     */
    public static Observable<Response> modifyStationName(Context context, String stationSn, String name) {

        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {

                return ApiClient.create3(context,ApiIPC.class)
                        .modifyStationName(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyModifyStationName(stationSn, name));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The request goes through ApiIPC.removeCameraName with a BodyRemoveCamera holding only
     * cameraSn. This method does not update StationDataManager.
     */
    public static Observable<Response> removeCamera(Context context, String cameraSn) {

        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {

                return ApiClient.create3(context,ApiIPC.class)
                        .removeCameraName(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyRemoveCamera(cameraSn));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The request goes through ApiIPC.removeStationName with a BodyRemoveStation holding only
     * stationSn. As with removeCamera, no cached station data is changed here.
     */
    public static Observable<Response> removeStation(Context context, String stationSn) {

        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {

                return ApiClient.create3(context,ApiIPC.class)
                        .removeStationName(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyRemoveStation(stationSn));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * deviceListBeans is wrapped into BodyAddShareDevice only inside apply, after the token
     * arrives. Changing the list between this call and that moment changes what is sent.
     */
    public static Observable<Response> addShareDevice(Context context, String receiverMail, List<BodyAddShareDevice.DeviceListBean> deviceListBeans) {

        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {

                return ApiClient.create3(context,ApiIPC.class)
                        .addShareDevice(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyAddShareDevice(receiverMail, deviceListBeans));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Names the share receiver by user id, where addShareDevice uses a mail address. The device
     * list is again read only when the body is built inside apply.
     */
    public static Observable<Response> editShareDevice(Context context, String receiverUserId, List<BodyEditShareDevice.DeviceListBean> deviceListBeans) {

        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {

                return ApiClient.create3(context,ApiIPC.class)
                        .editShareDevice(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyEditShareDevice(receiverUserId, deviceListBeans));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Sends only the receiver mail in a BodyCheckShareMail. The result is the untyped Response,
     * passed through ResultFuc.
     */
    public static Observable<Response> checkShareMail(Context context, String receiverMail) {

        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {

                return ApiClient.create3(context,ApiIPC.class)
                        .checkShareMail(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyCheckShareMail(receiverMail));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Despite the device wording in the name, the only input is receiverMail, which goes into a
     * BodyDeleteShare. No device list is sent.
     */
    public static Observable<Response> deleteShareDevice(Context context, String receiverMail) {

        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {

                return ApiClient.create3(context,ApiIPC.class)
                        .deleteShareDevice(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyDeleteShare(receiverMail));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * BodyShareDeleteShare receives (share_user_id, cameraSn), so a single camera is named
     * together with the sharing user's id.
     */
    public static Observable<Response> shareDeleteShareDevice(Context context, String share_user_id, String cameraSn) {

        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {

                return ApiClient.create3(context,ApiIPC.class)
                        .shareDeleteShareDevice(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyShareDeleteShare(share_user_id, cameraSn));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Takes no body; the token parameters alone select the list, which comes back as
     * DataMyShareUserList.
     */
    public static Observable<Response<DataMyShareUserList>> getMyShareUserList(Context context) {

        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataMyShareUserList>>>() {
            @Override
            public Observable<Response<DataMyShareUserList>> apply(Response<DataLogin> dataLoginResponse) {

                return ApiClient.create3(context,ApiIPC.class)
                        .getMyShareUserList(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token));
            }
        }).map(new ResultFuc<Response<DataMyShareUserList>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // APP升级
    public static Observable<Response<DataOTAApp>> getUpdateApp(Context context, String lang, String softVer) {
        // Starts empty so the request can still be built when the device id cannot be read.
        String deviceId = "";
        // The device id is read on the caller's thread at call time, before any subscription.
        try {
            deviceId = DeviceInfo.getDeviceId(context);
        } catch (Exception e) {
            // The exception is logged and swallowed, so the request still goes out with an empty
            // deviceId. Example: if getDeviceId throws, BodyOTAApp is built as ("", lang,
            // softVer).
            Logger.logException(e);
        }
        // deviceId is assigned twice, so it is not effectively final and the anonymous class
        // cannot capture it; this final copy is what apply reads.
        final String _deviceId = deviceId;
        // Uses the DataAuth token from getAuth(), like emailVerify, instead of the login token.
        return FactoryCommon.getAuth().flatMap(new Function<Response<DataAuth>, Observable<Response<DataOTAApp>>>() {
            @Override
            public Observable<Response<DataOTAApp>> apply(Response<DataAuth> DataAuthResponse) {
                // The only request here built on the ApiOTA service; every other service call in
                // this class goes through ApiIPC.
                return ApiClient.create3(context,ApiOTA.class)
                        .getUpdateApp(ParamsDefine.getRequestParamsAuth(DataAuthResponse.data.access_token), new BodyOTAApp(_deviceId, lang, softVer));
            }
        }).map(new ResultFuc<Response<DataOTAApp>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // 设备升级
    public static Observable<Response<DataOTADevice>> deviceCheckVersion(Context context, List<BodyCheckDeviceVersion.DeviceSnListBean> deviceSnListBeans) {

        // deviceSnListBeans is wrapped into BodyCheckDeviceVersion inside apply, so the list's
        // contents at that moment are what is sent.
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataOTADevice>>>() {
            @Override
            public Observable<Response<DataOTADevice>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .deviceCheckVersion(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyCheckDeviceVersion(deviceSnListBeans));
            }
        }).map(new ResultFuc<Response<DataOTADevice>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取消息过滤列表
     * @param context
     * @param stringStringMap
     * @return
     */
    public static Observable<Response<DataMessageFilter>> getMessageFilter(Context context, Map<String, Object> stringStringMap) {
        // The caller's map is passed to getMessageFilter unchanged as the request argument, so the
        // caller chooses all keys and values. The map is read only once the token arrives, so it
        // should not be changed before then.
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataMessageFilter>>>() {
            @Override
            public Observable<Response<DataMessageFilter>> apply(Response<DataLogin> DataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getMessageFilter(ParamsDefine.getRequestParamsAuth(DataLoginResponse.data.access_token), stringStringMap);
            }
        }).map(new ResultFuc<Response<DataMessageFilter>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Response> removeMessage(Context context, Map<String, Object> stringStringMap) {
        // Forwards the caller's map unchanged, as getMessageFilter does. Only the ApiIPC method
        // and the untyped Response result differ.
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> DataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .removeMessage(ParamsDefine.getRequestParamsAuth(DataLoginResponse.data.access_token), stringStringMap);
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新或注册推送token
     * @param context
     * @param pushToken
     * @return
     */
    public static Observable<Response> setPushToken(Context context, String pushToken) {
        // Writes the push token to the debug log on the caller's thread before any request is
        // made.
        Logger.debug("setPushToken pushToken:"+pushToken,LogTags.levelDebug);
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .setPushToken(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyPushToken(pushToken));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Response<DataMessageCount>> getMessageCount(Context context) {
        // Takes no parameters besides context. getMessageCountV3 returns the same DataMessageCount
        // type but forwards a caller-supplied map.
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataMessageCount>>>() {
            @Override
            public Observable<Response<DataMessageCount>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getMessageCount(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token));
            }
        }).map(new ResultFuc<Response<DataMessageCount>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The multipart parts are built on the caller's thread at call time; only the token wait and
     * the send happen after subscription.
     */
    public static Observable<Response<DataImageFeedBackRespM>> upLoadImage(Context context, File file, String name, String md5)
    {
        final File _file = file;
        final String _name = name;
        final String _md5 = md5;

        // Assigned exactly once on each branch so that it is final and apply can capture it.
        final RequestBody filePart;
        // With a null file no file part is built, and a null filePart is handed to upLoadImage;
        // the filename and md5 parts are still sent. Example: upLoadImage(ctx, null, "a.png",
        // hash) sends a map of two parts and no file body.
        if(_file != null){
            // The file body carries the multipart/form-data media type; OkHttp reads the file's
            // bytes when the request body is written.
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),_file);
            filePart = requestBody;
        }else{
            filePart = null;
        }

        // Holds the two text parts, keyed "filename" and "md5". Both are created with a null media
        // type, so each string is encoded as UTF-8 bytes with no content type.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("filename", RequestBody.create(null, _name));
        params.put("md5", RequestBody.create(null, _md5));

        // partMap is the final reference that apply captures; it points to the same HashMap as
        // params.
        final Map<String, RequestBody> partMap =params;

        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataImageFeedBackRespM>>>() {
            @Override
            public Observable<Response<DataImageFeedBackRespM>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .upLoadImage(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), partMap,filePart);
            }
        }).map(new ResultFuc<Response<DataImageFeedBackRespM>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads imgUrls and email only when the BodyFeedbackSubmit is built inside apply.
     */
    public static Observable<Response> feedbackSubmit(Context context, String content, List<String> imgUrls, String email) {

        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {

                // context is cast to Activity here, inside apply, not when the method is called. A
                // non-Activity context passes the call but makes the subscriber receive a
                // ClassCastException through onError. The device info string is gathered each time
                // apply runs.
                String deviceInfo = DeviceInfo.deviceInfo((Activity) context);

                return ApiClient.create3(context,ApiIPC.class)
                        .feedbackSubmit(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyFeedbackSubmit(content,deviceInfo,imgUrls, email));

            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 修改登录密码
     * @param context
     * @param currentPassword
     * @param newPassword
     * @return
     */
    public static Observable<Response> changePassword(Context context, String currentPassword, String newPassword) {

        // The hashing is done inside apply, so it happens only when a login token has arrived.
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {
                // Both passwords are MD5-hashed with Md5Utils before use; BodyChangePassword
                // receives only the two hash strings, current first and new second.
                String currentPasswordMd5 = Md5Utils.md5(currentPassword);
                String newPasswordMd5 = Md5Utils.md5(newPassword);

                return ApiClient.create3(context,ApiIPC.class)
                        .changePassword(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyChangePassword(currentPasswordMd5,newPasswordMd5));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no body. The result is DataStoregeInfo, the same type that activateStorage returns.
     */
    public static Observable<Response<DataStoregeInfo> >getStorageInfo(Context context) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataStoregeInfo>>>() {
            @Override
            public Observable<Response<DataStoregeInfo>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getStorageInfo(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token));
            }
        }).map(new ResultFuc<Response<DataStoregeInfo>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the same token-only call shape and DataStoregeInfo result type as getStorageInfo; only
     * the ApiIPC method differs.
     */
    public static Observable<Response<DataStoregeInfo>> activateStorage(Context context) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataStoregeInfo>>>() {
            @Override
            public Observable<Response<DataStoregeInfo>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .activateStorage(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token));
            }
        }).map(new ResultFuc<Response<DataStoregeInfo>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns DataStoregeCameraInfo. getUnbindCameraList returns a list of that type's nested
     * CameraInfo.
     */
    public static Observable<Response<DataStoregeCameraInfo> >getStorageCameraInfo(Context context) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataStoregeCameraInfo>>>() {
            @Override
            public Observable<Response<DataStoregeCameraInfo>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getStorageCameraInfo(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token));
            }
        }).map(new ResultFuc<Response<DataStoregeCameraInfo>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The list element type is DataStoregeCameraInfo.CameraInfo, so each item has the same shape
     * as the camera entries inside getStorageCameraInfo's result.
     */
    public static Observable<Response<List<DataStoregeCameraInfo.CameraInfo>> >getUnbindCameraList(Context context) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<List<DataStoregeCameraInfo.CameraInfo>>>>() {
            @Override
            public Observable<Response<List<DataStoregeCameraInfo.CameraInfo>>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getUnbindCameraList(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token));
            }
        }).map(new ResultFuc<Response<List<DataStoregeCameraInfo.CameraInfo>>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * cameraIds is wrapped into BodyBindCloudCamera inside apply; the list's contents at that time
     * are what is sent.
     */
    public static Observable<Response> bindCamera(Context context, List<String> cameraIds) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .bindCamera(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), new BodyBindCloudCamera(cameraIds));
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes a Map<String, String>, unlike the other map-based requests here, which take
     * Map<String, Object>. The map is forwarded unchanged as the request argument.
     */
    public static Observable<Response> unbindCamera(Context context, Map<String, String> stringStringMap) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .unbindCamera(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), stringStringMap);
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * params is forwarded as is, so paging or filter keys are entirely up to the caller. The
     * result is a list of DataStoregeVideoInfo.
     */
    public static Observable<Response<List<DataStoregeVideoInfo>>> getStorageVideoList(Context context, Map<String, Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<List<DataStoregeVideoInfo>>>>() {
            @Override
            public Observable<Response<List<DataStoregeVideoInfo>>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getStorageVideoList(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token),params);
            }
        }).map(new ResultFuc<Response<List<DataStoregeVideoInfo>>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a DataStoregeVideoPlayUrlBean; getCloudVideoDownloadUrl returns the same type from a
     * different ApiIPC method.
     */
    public static Observable<Response<DataStoregeVideoPlayUrlBean>> getVideoPlayUrl(Context context, Map<String, Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataStoregeVideoPlayUrlBean>>>() {
            @Override
            public Observable<Response<DataStoregeVideoPlayUrlBean>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getVideoPlayUrl(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token),params);
            }
        }).map(new ResultFuc<Response<DataStoregeVideoPlayUrlBean>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Forwards the caller's params map unchanged and returns DataNewCameraStatus.
     */
    public static Observable<Response<DataNewCameraStatus>> getDeviceCameraStatus(Context context, Map<String, Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataNewCameraStatus>>>() {
            @Override
            public Observable<Response<DataNewCameraStatus>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getDeviceCameraStatus(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), params);
            }
        }).map(new ResultFuc<Response<DataNewCameraStatus>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the untyped Response. Any answer the caller needs must come from the Response itself
     * after ResultFuc has run.
     */
    public static Observable<Response> checkStationExist(Context context, Map<String,Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .checkStationExist(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), params);
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards params unchanged and returns a DataCloudCameraDailyNum.
     */
    public static Observable<Response<DataCloudCameraDailyNum>> getCloudCameraDailyNum(Context context, Map<String,Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataCloudCameraDailyNum>>>() {
            @Override
            public Observable<Response<DataCloudCameraDailyNum>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getCloudCameraDailyNum(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), params);
            }
        }).map(new ResultFuc<Response<DataCloudCameraDailyNum>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards params unchanged. The untyped Response result carries no list of what was deleted.
     */
    public static Observable<Response> deleteVideos(Context context, Map<String,Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .deleteVideos(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), params);
            }
        }).map(new ResultFuc<Response>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reuses DataStoregeVideoPlayUrlBean, the play-url type, for the download address.
     */
    public static Observable<Response<DataStoregeVideoPlayUrlBean>> getCloudVideoDownloadUrl(Context context, Map<String,Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataStoregeVideoPlayUrlBean>>>() {
            @Override
            public Observable<Response<DataStoregeVideoPlayUrlBean>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getCloudVideoDownloadUrl(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), params);
            }
        }).map(new ResultFuc<Response<DataStoregeVideoPlayUrlBean>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards params to getMessageListV3 and returns DataMessageList.
     */
    public static Observable<Response<DataMessageList> > getMessageListV3(Context context, Map<String,Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataMessageList>>>() {
            @Override
            public Observable<Response<DataMessageList>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getMessageListV3(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), params);
            }
        }).map(new ResultFuc<Response<DataMessageList>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The map-taking counterpart of getMessageCount. It sends params to getMessageCountV3 and
     * shares the DataMessageCount result type.
     */
    public static Observable<Response<DataMessageCount> > getMessageCountV3(Context context, Map<String,Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataMessageCount>>>() {
            @Override
            public Observable<Response<DataMessageCount>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getMessageCountV3(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), params);
            }
        }).map(new ResultFuc<Response<DataMessageCount>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Returns a list of DataCloudPurchaseInfo, the same element type as getCloudRenewList.
     */
    public static Observable<Response<List<DataCloudPurchaseInfo>> > getCloudPurchaseList(Context context, Map<String,Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<List<DataCloudPurchaseInfo>>>>() {
            @Override
            public Observable<Response<List<DataCloudPurchaseInfo>>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getCloudPurchaseList(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), params);
            }
        }).map(new ResultFuc<Response<List<DataCloudPurchaseInfo>>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Differs from getCloudPurchaseList only in the ApiIPC method called; both forward params
     * unchanged and return a list of DataCloudPurchaseInfo.
     */
    public static Observable<Response<List<DataCloudPurchaseInfo>> > getCloudRenewList(Context context, Map<String,Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<List<DataCloudPurchaseInfo>>>>() {
            @Override
            public Observable<Response<List<DataCloudPurchaseInfo>>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getCloudRenewList(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), params);
            }
        }).map(new ResultFuc<Response<List<DataCloudPurchaseInfo>>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * payPurchase, renewPurchase and paypalOrder all forward a caller map and all return
     * DataCloudPayInfo. They differ only in the ApiIPC method called.
     */
    public static Observable<Response<DataCloudPayInfo> > payPurchase(Context context, Map<String,Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataCloudPayInfo>>>() {
            @Override
            public Observable<Response<DataCloudPayInfo>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .payPurchase(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), params);
            }
        }).map(new ResultFuc<Response<DataCloudPayInfo>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Same shape as payPurchase; params goes to ApiIPC.renewPurchase unchanged.
     */
    public static Observable<Response<DataCloudPayInfo> > renewPurchase(Context context, Map<String,Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataCloudPayInfo>>>() {
            @Override
            public Observable<Response<DataCloudPayInfo>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .renewPurchase(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), params);
            }
        }).map(new ResultFuc<Response<DataCloudPayInfo>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Same shape as payPurchase; params goes to ApiIPC.paypalOrder unchanged.
     */
    public static Observable<Response<DataCloudPayInfo> > paypalOrder(Context context, Map<String,Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataCloudPayInfo>>>() {
            @Override
            public Observable<Response<DataCloudPayInfo>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .paypalOrder(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), params);
            }
        }).map(new ResultFuc<Response<DataCloudPayInfo>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Returns DataCloudPayResultInfo. Each subscription sends one request, so any repeated status
     * checking has to happen in the caller.
     */
    public static Observable<Response<DataCloudPayResultInfo> > checkPayStatus(Context context, Map<String,Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<DataCloudPayResultInfo>>>() {
            @Override
            public Observable<Response<DataCloudPayResultInfo>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .checkPayStatus(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), params);
            }
        }).map(new ResultFuc<Response<DataCloudPayResultInfo>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards params unchanged and returns a list of DataCloudOrderInfo.
     */
    public static Observable<Response<List<DataCloudOrderInfo>>> getCloudOrderList(Context context, Map<String,Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<List<DataCloudOrderInfo>>>>() {
            @Override
            public Observable<Response<List<DataCloudOrderInfo>>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getCloudOrderList(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), params);
            }
        }).map(new ResultFuc<Response<List<DataCloudOrderInfo>>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no map or body; only the token parameters are sent, and a list of
     * DataCameraSpeakerVolumeBean comes back.
     */
    public static Observable<Response<List<DataCameraSpeakerVolumeBean>> >getConfigSpeakerVolume(Context context) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<List<DataCameraSpeakerVolumeBean>>>>() {
            @Override
            public Observable<Response<List<DataCameraSpeakerVolumeBean>>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getConfigSpeakerVolume(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token));
            }
        }).map(new ResultFuc<Response<List<DataCameraSpeakerVolumeBean>>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Forwards params unchanged and returns a list of DataBindStationBean.
     */
    public static Observable<Response<List<DataBindStationBean>>> getBindStationList(Context context, Map<String,Object> params) {
        return FactoryCommon.getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response<List<DataBindStationBean>>>>() {
            @Override
            public Observable<Response<List<DataBindStationBean>>> apply(Response<DataLogin> dataLoginResponse) {
                return ApiClient.create3(context,ApiIPC.class)
                        .getBindStationList(ParamsDefine.getRequestParamsAuth(dataLoginResponse.data.access_token), params);
            }
        }).map(new ResultFuc<Response<List<DataBindStationBean>>>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
