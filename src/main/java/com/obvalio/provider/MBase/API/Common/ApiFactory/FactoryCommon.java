/*
 * Builds RxJava request chains on the ApiCommon service for client-credential auth, login, token
 * refresh, logout, registration, verification codes, password reset and profile calls. Two token
 * sources feed these chains. getAuth reuses a cached client token until it expires and otherwise
 * fetches and saves a new one. getLoginAuth reads the stored User and refreshes its access token
 * when the User reports it invalid. Each request flatMaps one of these token observables into the
 * real call and maps the result through ResultFuc. Successful logins pass through handLoginInfo,
 * which writes the preferences and the User record that later calls read.
 */
package com.obvalio.provider.MBase.API.Common.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.text.TextUtils;

import com.obvalio.commongroup.Utils.api.ApiClient;
import com.obvalio.commongroup.Utils.log.Logger;
import com.obvalio.commongroup.Utils.helper.DateUtils;
import com.obvalio.commongroup.Utils.helper.DeviceInfo;
import com.obvalio.provider.IPC.DB.Bean.AuthInfo;
import com.obvalio.provider.IPC.DB.Bean.User;
import com.obvalio.provider.IPC.DB.DataManager.GreenDaoHelp;
import com.obvalio.provider.IPC.app.ProviderApplication;
import com.obvalio.provider.MBase.API.Common.Api.ApiCommon;
import com.obvalio.provider.MBase.API.Common.Body.BodyAuth;
import com.obvalio.provider.MBase.API.Common.Body.BodyEmail;
import com.obvalio.provider.MBase.API.Common.Body.BodyEmailLogin;
import com.obvalio.provider.MBase.API.Common.Body.BodyEmailRegist;
import com.obvalio.provider.MBase.API.Common.Body.BodyLogin;
import com.obvalio.provider.MBase.API.Common.Body.BodyMobile;
import com.obvalio.provider.MBase.API.Common.Body.BodyModifyProfile;
import com.obvalio.provider.MBase.API.Common.Body.BodyRefreshToken;
import com.obvalio.provider.MBase.API.Common.Body.BodyUpdatePassword;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataAuth;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataLogin;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataProfile;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataRefreshToken;
import com.obvalio.provider.MBase.API.Common.Response.Response;
import com.obvalio.provider.MBase.API.Other.ResultFuc;
import com.obvalio.provider.MBase.API.RequestImpl.CommonAuthInfo;
import com.obvalio.provider.MBase.API.RequestImpl.ParamsDefine;
import com.obvalio.provider.MBase.Utils.AnalyticsReporter;
import com.obvalio.provider.MBase.Utils.EventAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static helpers and no instance state; data persists through the application preferences
 * and GreenDaoHelp.
 */
public class FactoryCommon {


    /**
     * Supplies the application instance as the Context for calls whose caller passes none, such as
     * getAuth and getProfile.
     */
    private static Context getContext() {
        return ProviderApplication.Companion.getInstance();
    }

    /**
     * Persists a successful login. It writes the user id and server username to preferences, may
     * rebuild the database, then saves a User holding the typed credentials, the tokens and timing
     * data. Last, it reports device info and the user id to analytics. Expects response.data to be
     * non-null. An empty or null userid means there is nothing to persist, so nothing at all is
     * written.
     */
    public static void handLoginInfo(Response<DataLogin> response, String userAccount, String userPassWord, String loginType) {

        if (TextUtils.isEmpty(response.data.userid)){
            return;
        }

        String userid = response.data.userid;
        String username = response.data.username;

        ProviderApplication.Companion.getInstance().getPreferences().putString("user_id", userid);
        // "user_account" gets the username the server returned; the typed userAccount goes only
        // into the User record below.
        ProviderApplication.Companion.getInstance().getPreferences().putString("user_account", username);

        // The rebuild runs before saveUserInfo, so the new User is written into the re-initialised
        // database.
        if (ProviderApplication.Companion.getInstance().getPreferences().getBoolean("is_retry_newdb")) {
            GreenDaoHelp.reInitDB();
        }
        User user = new User();
        user.setLoginType(loginType);
        user.setUserAccount(userAccount);
        user.setUserPwd(userPassWord);
        user.setUserId(response.data.userid);
        user.setAccessToken(response.data.access_token);
        user.setRefresh_token(response.data.refresh_token);
        // The server's expires_in string is parsed and cut by 600, so "3600" is stored as 3000. A
        // null or non-numeric value throws NumberFormatException at this point, after the
        // preference writes above have already happened.
        user.setExpiresIn(Long.parseLong(response.data.expires_in)-600);
        user.setAvatar(response.data.avatar);
        user.setNickName(response.data.nickname);
        user.setUserMail(response.data.username);
        // This start time is in milliseconds. The client-auth start time checked in requestAuth is
        // compared in seconds.
        user.setStartTime(System.currentTimeMillis());
        user.setCreateTime(DateUtils.formatTimestamp(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
        GreenDaoHelp.saveUserInfo(user);


        AnalyticsReporter.reportDeviceInfo();
        EventAnalytics.Companion.getInstance().setUserId(user.getUserId());

    }

    /**
     * Callback that lets each caller decide how results are stored. updateDBAuth receives client
     * tokens from authRequest. updateLoginDBAuth receives successful login responses from the
     * phone and email login requests.
     */
    public interface AuthUpdateListener {
        void updateDBAuth(Response<DataAuth> response);
        void updateLoginDBAuth(Response<DataLogin> response, String userAccount, String userPassword);
    }


    /**
     * Copies the stored AuthInfo into a CommonAuthInfo, or passes null when nothing is stored, and
     * lets requestAuth choose between reusing it and fetching a new token. Along this path only
     * updateDBAuth is ever invoked, and it saves the new token. No scheduler is set here, so each
     * caller adds subscribeOn itself.
     */
    public static Observable<Response<DataAuth>> getAuth() {
        AuthInfo authInfo = GreenDaoHelp.getAuthInfo();
        CommonAuthInfo cachedAuthInfo = null;
        if (authInfo != null) {
            cachedAuthInfo = new CommonAuthInfo();
            cachedAuthInfo.setHost(authInfo.getHost());
            cachedAuthInfo.setAuthAccessToken(authInfo.getAuthAccessToken());
            cachedAuthInfo.setAuthExpiresIn(authInfo.getAuthExpiresIn());
            cachedAuthInfo.setAuthStartTime(authInfo.getAuthStartTime());
            cachedAuthInfo.setCreateTime(authInfo.getCreateTime());
        }

        return FactoryCommon.requestAuth(getContext(), cachedAuthInfo, new FactoryCommon.AuthUpdateListener() {
            @Override
            public void updateDBAuth(Response<DataAuth> response) {
                GreenDaoHelp.saveAuthInfo(response);
            }

            @Override
            public void updateLoginDBAuth(Response<DataLogin> response, String user_account, String user_password) {
                handLoginInfo(response, user_account, user_password, "email_password");
            }
        });
    }

    /**
     * Returns the cached client token while it is still valid and otherwise requests a new one.
     * With a cache present, the decision runs inside flatMap, so the clock is read when the
     * observable is subscribed, not when this method is called.
     */
    public static Observable<Response<DataAuth>> requestAuth(final Context context, CommonAuthInfo cachedAuthInfo, final AuthUpdateListener authUpdateListener) {

        if (cachedAuthInfo == null) {
            return authRequest(context, authUpdateListener);
        }
        final Observable<CommonAuthInfo> authInfolObservable = Observable.just(cachedAuthInfo);
        return authInfolObservable.flatMap(new Function<CommonAuthInfo, Observable<Response<DataAuth>>>() {
            @Override
            public Observable<Response<DataAuth>> apply(final CommonAuthInfo storedAuthInfo) {

                // An expiresIn of 0 means no lifetime was recorded, so a fresh token is fetched.
                if (storedAuthInfo == null || storedAuthInfo.getAuthExpiresIn() == 0) {
                    return authRequest(context, authUpdateListener);
                }

                long startTime = storedAuthInfo.getAuthStartTime();
                // the auth start time is stored in seconds
                long currentTime = System.currentTimeMillis() / 1000;
                // Example: start 1000 and expiresIn 7200. At now 8199, 7199 is less than 7200, so
                // the cached token is reused. At 8200 the difference reaches 7200 and a new token
                // is requested.
                if (currentTime - startTime >= storedAuthInfo.getAuthExpiresIn()) {
                    return authRequest(context, authUpdateListener);
                }

                // The rebuilt response carries only the token and expires_in. Callers in this
                // class read only data.access_token from it.
                DataAuth auth = new DataAuth();
                auth.access_token = storedAuthInfo.getAuthAccessToken();
                auth.expires_in = "" + storedAuthInfo.getAuthExpiresIn();
                return Observable.just(new Response<DataAuth>(auth));
            }
        });
    }

    /**
     * Sends the refresh token with auth params. On success it updates the stored User's start time
     * and both tokens, leaving expiresIn as it was, so the old lifetime now counts from the new
     * start. It then emits a DataLogin that holds only the new access token and has stateCode
     * "200". It subscribes on IO but sets no observeOn, so the outer chain picks the thread.
     */
    public static Observable<Response<DataLogin>> refreshToken(String token) {
        return ApiClient.create3(getContext(), ApiCommon.class)
                .refreshToken(ParamsDefine.getRequestParamsAuth(), new BodyRefreshToken(token))
                .flatMap(new Function<Response<DataRefreshToken>, Observable<Response<DataLogin>>>() {
                    @Override
                    public Observable<Response<DataLogin>> apply(Response<DataRefreshToken> response) {
                        if (response.isSuccessResponse()) {
                            // Callers in this class reach this only after getLoginAuth has found a
                            // stored User; with no User this line would throw.
                            User user = GreenDaoHelp.getUserInfo();
                            user.setStartTime(System.currentTimeMillis());
                            user.setAccessToken(response.data.access_token);
                            user.setRefresh_token(response.data.refresh_token);
                            GreenDaoHelp.saveUserInfo(user);

                            DataLogin loginData = new DataLogin(response.data.access_token);
                            Response dataResponse = new Response<>(loginData);
                            dataResponse.stateCode = "200";
                            return Observable.just(dataResponse);
                        }

                        String stateCode = response.stateCode;
                        // A "400" from the server becomes the fixed message "Login Invalid". Any
                        // other failure keeps the server's own code and message.
                        if (stateCode != null && stateCode.equals("400")) {
                            return Observable.just(new Response("400", "Login Invalid"));
                        }

                        return Observable.just(new Response(response.stateCode, response.stateMsg));

                    }
                })
                .map(new ResultFuc())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Requests a client_credentials token using the client id, secret and scope from ParamsDefine.
     * The listener stores the token in handSuccessResult, before the response is emitted
     * downstream.
     */
    private static Observable<Response<DataAuth>> authRequest(final Context context, final AuthUpdateListener authUpdateListener)
    {
        return ApiClient
                .create3(context, ApiCommon.class)
                .getAuthToken(ParamsDefine.getRequestParamsAuth(), new BodyAuth(ParamsDefine.CLIENT_ID, ParamsDefine.getClientSecret(), ParamsDefine.SCOPE, "client_credentials"))
                .map(new ResultFuc<Response<DataAuth>>() {
                    @Override
                    public Response<DataAuth> handSuccessResult(Response<DataAuth> response) {
                        authUpdateListener.updateDBAuth(response);
                        return response;
                    }
                });
    }



    /**
     * Collects the device id and model. If collecting them throws, the error is logged and empty
     * strings are used, so login still goes ahead. Then it routes by loginType.
     */
    public static Observable<Response<DataLogin>> requestLogin(Context context, String user_account, String user_password, String loginType, boolean rememberme, AuthUpdateListener updateListener)
    {
        String macId = "";
        String deviceModeName = "";
        try {

            // If getDeviceId throws, the model lookup is skipped too and both values stay empty.
            macId = DeviceInfo.getDeviceId(context);
            deviceModeName = DeviceInfo.getDeviceModel();

        } catch (Exception e) {
            Logger.logException(e);
        }

        // This comparison is null-safe. Any loginType other than "email_password", including null,
        // takes the phone path.
        if ("email_password".equals(loginType))
        {
            return emailLoginRequest(context, user_account, user_password, deviceModeName, macId, rememberme, updateListener);
        } else {
            return phoneLoginRequest(context, user_account, user_password, deviceModeName, macId, updateListener);
        }
    }

    /**
     * Sends account, password and device model. The listener persists the login before the
     * response reaches the subscriber.
     */
    private static Observable<Response<DataLogin>> phoneLoginRequest(Context context, String user_account, String user_password, String deviceModeName, String macId, final AuthUpdateListener authUpdateListener)
    {


        return ApiClient
                .create3(context, ApiCommon.class)
                .getLogin(ParamsDefine.getRequestParamsAuth(), new BodyLogin(user_account, user_password, deviceModeName))
                .map(new ResultFuc<Response<DataLogin>>() {
                    @Override
                    public Response<DataLogin> handSuccessResult(Response<DataLogin> response) {
                        authUpdateListener.updateLoginDBAuth(response, user_account, user_password);
                        return response;
                    }
                });
    }

    /**
     * Unlike the phone body, this body also sends the device id and the rememberme flag.
     */
    private static Observable<Response<DataLogin>> emailLoginRequest(Context context, String user_account, String user_password, String deviceModeName, String macId, boolean rememberme, final AuthUpdateListener authUpdateListener)
    {

        return ApiClient
                .create3(context, ApiCommon.class)
                .getLogin(ParamsDefine.getRequestParamsAuth(), new BodyEmailLogin(user_account, user_password, deviceModeName,macId, rememberme))
                .map(new ResultFuc<Response<DataLogin>>() {
                    @Override
                    public Response<DataLogin> handSuccessResult(Response<DataLogin> response) {
                        authUpdateListener.updateLoginDBAuth(response, user_account, user_password);
                        return response;
                    }
                });

    }



    /**
     * Public login entry point. Its listener persists the login under the caller's loginType. Work
     * runs on IO and results arrive on the Android main thread.
     */
    public static Observable<Response<DataLogin>> getLogin(final Context context, String user_account, String user_password, final String loginType, boolean rememberMe)
    {
        return requestLogin(context, user_account, user_password, loginType, rememberMe, new AuthUpdateListener() {
            @Override
            public void updateDBAuth(Response<DataAuth> response) {
                GreenDaoHelp.saveAuthInfo(response);
            }

            @Override
            public void updateLoginDBAuth(Response<DataLogin> response, String user_account, String user_password) {
                handLoginInfo(response, user_account, user_password, loginType);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * Uses getLoginAuth(true), so the stored access token is sent as it is, with no refresh
     * attempt even when it is invalid.
     */
    public static Observable<Response> logout(final Context context) {

        return getLoginAuth(true).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataLogin> response) {
                return ApiClient
                        .create3(context, ApiCommon.class)
                        .logout(ParamsDefine.getRequestParamsLogin(response.data.access_token));
            }
        })
                .map(new ResultFuc<Response>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Has three outcomes. With no stored User it emits a response with code "101000" and an empty
     * message. With an invalid token, and when not logging out, it goes through refreshToken.
     * Otherwise it wraps the stored access token in a DataLogin. Callers then read
     * response.data.access_token.
     */
    public static Observable<Response<DataLogin>> getLoginAuth(boolean isLogOut)
    {
        User userInfo = GreenDaoHelp.getUserInfo();
        if (userInfo == null) {
            //users没有数据
            return Observable.just(new Response<DataLogin>("101000", ""));
        } else {
            // Example: isLogOut true with an invalid token still returns the stored token
            // unchanged rather than refreshing it.
            if (userInfo.isTokenInvalid() && !isLogOut) {

                return FactoryCommon.refreshToken(userInfo.getRefresh_token());
            } else {
                return Observable.just(new Response(new DataLogin(userInfo.getAccessToken())));
            }
        }
    }


    /**
     * Gets a client token, registers the email account with the code and names, and on success
     * saves the email under "user_account" and logs in with the same credentials, passing
     * isAutoLogin as rememberMe. The login then persists the User through handLoginInfo. A failed
     * registration emits the server's code and message instead. getLogin switches to the main
     * thread, so the final ResultFuc map runs there.
     */
    public static Observable<Response<DataLogin>> emailRegisterNew(final Context context,final String email,final String password,final String code, String lastName, String firstName, final boolean isAutoLogin)
    {

        return getAuth()
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Response<DataAuth>, Observable<Response<DataLogin>>>() {
                    @Override
                    public Observable<Response<DataLogin>> apply(Response<DataAuth> response) {
                        return ApiClient
                                .create3(context, ApiCommon.class)
                                .emailRegister(ParamsDefine.getRequestParamsAuth(response.data.access_token), new BodyEmailRegist(email,password,code,lastName,firstName))
                                .subscribeOn(Schedulers.io())
                                .flatMap(new Function<Response, Observable<Response<DataLogin>>>() {
                                    @Override
                                    public Observable<Response<DataLogin>> apply( Response resp) {
                                        if (resp.isSuccessResponse()){
                                            ProviderApplication.Companion.getInstance().getPreferences().putString("user_account", email);
                                            return getLogin(context, email, password, "email_password", isAutoLogin).observeOn(AndroidSchedulers.mainThread());
                                        }

                                        return Observable.just(new Response(resp.stateCode, resp.stateMsg));
                                    }
                                });
                    }
                })
                .map(new ResultFuc<Response<DataLogin>>());
    }









    /**
     * Both branches call the same endpoint with the same body; only the token differs. isSignUp
     * true uses the client token from getAuth. Otherwise it uses the logged-in user's token,
     * refreshed first when invalid.
     */
    public static Observable<Response> phoneValidate(final Context context, final String account, boolean isSignUp) {
        if (isSignUp) {
            return getAuth()
                    .flatMap(new Function<Response<DataAuth>, Observable<Response>>() {

                        @Override
                        public Observable<Response> apply(Response<DataAuth> response) {
                            return ApiClient
                                    .create3(context, ApiCommon.class)
                                    .phoneVerifyForgetPassword(ParamsDefine.getRequestParamsAuth(response.data.access_token), new BodyMobile(account));
                        }
                    })
                    .map(new ResultFuc<Response>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response>     apply(Response<DataLogin> response) {
                return ApiClient
                        .create3(context, ApiCommon.class)
                        .phoneVerifyForgetPassword(ParamsDefine.getRequestParamsAuth(response.data.access_token), new BodyMobile(account));
            }
        })
                .map(new ResultFuc<Response>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works like phoneValidate for email. isLogin true uses the client token; false uses the
     * stored user token through getLoginAuth(false).
     */
    public static Observable<Response> emailValidate(final Context context, final String account, boolean isLogin) {

        if (isLogin){
            return getAuth()
                    .flatMap(new Function<Response<DataAuth>, Observable<Response>>() {
                        @Override
                        public Observable<Response>     apply(Response<DataAuth> response) {
                            return ApiClient
                                    .create3(context, ApiCommon.class)
                                    .emailVerifyForgetPassword(ParamsDefine.getRequestParamsAuth(response.data.access_token), new BodyEmail(account));
                        }
                    })
                    .map(new ResultFuc<Response>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return getLoginAuth(false).flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
            @Override
            public Observable<Response>     apply(Response<DataLogin> response) {
                return ApiClient
                        .create3(context, ApiCommon.class)
                        .emailVerifyForgetPassword(ParamsDefine.getRequestParamsAuth(response.data.access_token), new BodyEmail(account));
            }
        })
                .map(new ResultFuc<Response>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses only the client token, so it needs no logged-in user.
     */
    public static Observable<Response> resetEmailPassword(final Context context, final String email) {
        return getAuth()
                .flatMap(new Function<Response<DataAuth>, Observable<Response>>() {
                    @Override
                    public Observable<Response>     apply(Response<DataAuth> response) {
                        return ApiClient
                                .create3(context, ApiCommon.class)
                                .resetEmailPassword(ParamsDefine.getRequestParamsAuth(response.data.access_token), new BodyEmail(email));
                    }

                })
                .map(new ResultFuc<Response>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //region verification code

    public static Observable<Response> sendPhoneCodeForRegist(final Context context, final String phone) {
        // Uses the client token, since registration happens before any user account exists.
        return getAuth()
                .flatMap(new Function<Response<DataAuth>, Observable<Response>>() {
                    @Override
                    public Observable<Response> apply(Response<DataAuth> response) {

                        return ApiClient
                                .create3(context, ApiCommon.class)
                                .sendPhoneCodeForRegist(ParamsDefine.getRequestParamsAuth(response.data.access_token), new BodyMobile(phone));
                    }
                })
                .map(new ResultFuc<Response>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Email counterpart of sendPhoneCodeForRegist, also sent with the client token.
     */
    public static Observable<Response> sendEmailCodeForRegist(final Context context, final String email) {
        return getAuth()
                .flatMap(new Function<Response<DataAuth>, Observable<Response>>() {
                    @Override
                    public Observable<Response> apply(Response<DataAuth> response) {
                        return ApiClient
                                .create3(context, ApiCommon.class)
                                .sendEmailCodeForRegist(ParamsDefine.getRequestParamsAuth(response.data.access_token), new BodyEmail(email));
                    }
                })
                .map(new ResultFuc<Response>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The body is a plain map with the single key "email" holding the account, not a Body class.
     */
    public static Observable<Response> sendMailCodeForForgotPassword(final Context context, final String account) {
        return getAuth()
                .flatMap(new Function<Response<DataAuth>, Observable<Response>>() {
                    @Override
                    public Observable<Response>     apply(Response<DataAuth> response) {
                        Map<String,Object> accountMap = new HashMap();
                        accountMap.put("email",account);
                        return ApiClient
                                        .create3(context, ApiCommon.class)
                                        .sendMailCodeForForgotPassword(ParamsDefine.getRequestParamsAuth(response.data.access_token), accountMap);
                    }
                })
                .map(new ResultFuc<Response>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Authenticates with the client token from getAuth, not the stored user token, so it works
     * without a logged-in user.
     */
    public static Observable<Response> sendMailCodeForUpdatePassword(final Context context, final String account) {
        return getAuth().flatMap(new Function<Response<DataAuth>, Observable<Response>>() {
            @Override
            public Observable<Response> apply(Response<DataAuth> response) {
                return ApiClient.create3(context, ApiCommon.class)
                        .sendMailCodeForUpdatePassword(ParamsDefine.getRequestParamsAuth(response.data.access_token), new BodyMobile(account));
            }
        })
                .map(new ResultFuc<Response>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * Sends account type, account, verification code and new password under the client token, so
     * it works while logged out.
     */
    public static Observable<Response> restPassword(final Context context,final String accountType, final String userAccount, final String codeValue, final String pwd) {
        return getAuth()
                .flatMap(new Function<Response<DataAuth>, Observable<Response>>() {
                    @Override
                    public Observable<Response> apply(Response<DataAuth> response) {
                        return ApiClient.create3(context, ApiCommon.class)
                                .getResetPassword(ParamsDefine.getRequestParamsAuth(response.data.access_token), new BodyUpdatePassword(accountType,userAccount,codeValue,pwd));
                    }
                })
                .map(new ResultFuc<Response>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //endregion

    //region Profile


    /**
     * get user Profile by the login token
     */
    public static Observable<Response<DataProfile>> getProfile() {
        // Uses the stored user token, refreshed when invalid, and sends it through
        // getRequestParamsLogin, not getRequestParamsAuth.
        return getLoginAuth(false)
                .flatMap(new Function<Response<DataLogin>, Observable<Response<DataProfile>>>() {
                    @Override
                    public Observable<Response<DataProfile>> apply(Response<DataLogin> response) {
                        return ApiClient
                                .create3(getContext(), ApiCommon.class)
                                .getProfile(ParamsDefine.getRequestParamsLogin(response.data.access_token));
                    }
                })
                .map(new ResultFuc<Response<DataProfile>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the caller's token directly. It skips the stored User, so no refresh is attempted.
     */
    public static Observable<Response<DataProfile>> getProfileBytoken(String token) {
        return ApiClient
                .create3(getContext(), ApiCommon.class)
                .getProfile(ParamsDefine.getRequestParamsLogin(token))
                .map(new ResultFuc<Response<DataProfile>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Uses the stored user token, refreshed when invalid, but passes it through
     * getRequestParamsAuth, unlike getProfile.
     */
    public static Observable<Response> modifyProfile(final Context context, final String firstName, final String lastName) {
        return getLoginAuth(false)
                .flatMap(new Function<Response<DataLogin>, Observable<Response>>() {
                    @Override
                    public Observable<Response> apply( Response<DataLogin> response) {
                        return ApiClient.create3(context, ApiCommon.class)
                                .modifyProfile(ParamsDefine.getRequestParamsAuth(response.data.access_token), new BodyModifyProfile(firstName,lastName));
                    }
                })
                .map(new ResultFuc<Response>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the caller's map unchanged as the body under the client token; the caller sets the key
     * names.
     */
    public static Observable<Response> updatePasswordByEmailCode(final Context context, final Map<String,Object> body) {
        return getAuth()
                .flatMap(new Function<Response<DataAuth>, Observable<Response>>() {
                    @Override
                    public Observable<Response>     apply(Response<DataAuth> response) {
                        return ApiClient
                                .create3(context, ApiCommon.class)
                                .updatePasswordByEmailCode(ParamsDefine.getRequestParamsAuth(response.data.access_token), body);
                    }
                })
                .map(new ResultFuc<Response>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //endregion

}
