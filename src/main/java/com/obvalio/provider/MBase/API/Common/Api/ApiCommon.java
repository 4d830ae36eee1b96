/*
 * Declares the Retrofit endpoints for account work: email or SMS verification codes, registration,
 * login and token refresh, logout, reading and updating the profile, and resetting or changing a
 * password. Each method takes a map whose entries Retrofit appends to the URL as query parameters,
 * even though the parameter is named header. Most methods also send a typed body class or a map as
 * the request body. Every call returns an RxJava Observable wrapping the shared Response envelope,
 * typed with a data class where a payload is parsed and raw where only the outcome is read.
 */
package com.obvalio.provider.MBase.API.Common.Api;

import io.reactivex.Observable;

import com.obvalio.provider.MBase.API.Common.Body.BodyAuth;
import com.obvalio.provider.MBase.API.Common.Body.BodyEmail;
import com.obvalio.provider.MBase.API.Common.Body.BodyEmailLogin;
import com.obvalio.provider.MBase.API.Common.Body.BodyEmailRegist;
import com.obvalio.provider.MBase.API.Common.Body.BodyLogin;
import com.obvalio.provider.MBase.API.Common.Body.BodyMobile;
import com.obvalio.provider.MBase.API.Common.Body.BodyMobileRegist;
import com.obvalio.provider.MBase.API.Common.Body.BodyModifyProfile;
import com.obvalio.provider.MBase.API.Common.Body.BodyRefreshToken;
import com.obvalio.provider.MBase.API.Common.Body.BodyUpdatePassword;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataAuth;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataLogin;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataProfile;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataRefreshToken;
import com.obvalio.provider.MBase.API.Common.Response.Response;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit generates the implementation. Because each path starts with a slash, it resolves
 * against the host of the base URL and replaces any path segment the base URL carries.
 */
public interface ApiCommon {
    @POST("/users/send-register-email-verify-code?")
    Observable<Response> sendEmailCodeForRegist(@QueryMap Map<String, String> header, @Body BodyEmail body);

    @POST("/users/email-password-register?")
    Observable<Response> emailRegister(@QueryMap Map<String, String> header, @Body BodyEmailRegist body);

    @POST("/users/send-reset-password-sms-verify-code?")
    Observable<Response> phoneVerifyForgetPassword(@QueryMap Map<String, String> header, @Body BodyMobile body);

    @POST("/users/send-reset-password-email-verify-code?")
    Observable<Response> emailVerifyForgetPassword(@QueryMap Map<String, String> header, @Body BodyEmail body);

    @POST("/users/send-register-sms-verify-code?")
    Observable<Response> sendPhoneCodeForRegist(@QueryMap Map<String, String> header, @Body BodyMobile body);

    @POST("/mi/authentication/sendMailCodeForModify?")
    Observable<Response> sendMailCodeForUpdatePassword(@QueryMap Map<String, String> header, @Body BodyMobile body);

    @POST("/users/mobile-verify?")
    Observable<Response> phoneVerifyUpdatePassword(@QueryMap Map<String, String> header, @Body BodyMobile body);

    @POST("/users/reset-password?")
    Observable<Response> getResetPassword(@QueryMap Map<String, String> header, @Body BodyUpdatePassword body);

    @POST("/users/mobile-password-register?")
    Observable<Response> getRegister(@QueryMap Map<String, String> header, @Body BodyMobileRegist body);

    @POST("/users/send-reset-password-email?")
    Observable<Response> resetEmailPassword(@QueryMap Map<String, String> header, @Body BodyEmail body);

    /**
     * Three methods post to /oauth/login with different bodies and response data types. The two
     * getLogin overloads are picked at compile time by the body's static type, BodyEmailLogin or
     * BodyLogin.
     */
    @POST("/oauth/login?")
    Observable<Response<DataLogin>> getLogin(@QueryMap Map<String, String> header, @Body BodyEmailLogin body);

    /**
     * Declares no body parameter, so the query map's entries are the only data this POST carries;
     * getProfile below works the same way.
     */
    @POST("/oauth/logout?")
    Observable<Response> logout(@QueryMap Map<String, String> header);

    @POST("/oauth/refresh-token?")
    Observable<Response<DataRefreshToken>> refreshToken(@QueryMap Map<String, String> header, @Body BodyRefreshToken body);

    @POST("/oauth/login?")
    Observable<Response<DataLogin>> getLogin(@QueryMap Map<String, String> header, @Body BodyLogin body);

    /**
     * Uses the same login path as getLogin, but the envelope's data is parsed into DataAuth, so
     * the converter maps this endpoint's JSON onto a different class.
     */
    @POST("/oauth/login?")
    Observable<Response<DataAuth>> getAuthToken(@QueryMap Map<String, String> header, @Body BodyAuth bodyAuth);

    @POST("/users/detail?")
    Observable<Response<DataProfile>> getProfile(@QueryMap Map<String, String> header);


    /**
     * A Map<String, Object> body is serialized by the converter on the Retrofit instance. Its key
     * names and value types are set by the caller alone, not by a body class.
     */
    @POST("/users/forget-password-send-email-code?")
    Observable<Response> sendMailCodeForForgotPassword(@QueryMap Map<String, String> header, @Body Map<String, Object> params);


    @POST("/users/update?")
    Observable<Response> modifyProfile(@QueryMap Map<String, String> header, @Body BodyModifyProfile data);


    @POST("/users/update-password-by-email-code?")
    Observable<Response> updatePasswordByEmailCode(@QueryMap Map<String, String> header, @Body Map<String, Object> params);

}
