/*
 * Rewrites each outgoing request to add headers describing the device, OS, app version, language,
 * country and time zone, then passes it down the chain. Locale and version are read from the
 * application instance on every request, so a language change shows up in the next call.
 */
package com.obvalio.commongroup.Utils.api;

import android.os.Build;

import com.obvalio.commongroup.Utils.helper.DeviceInfo;
import com.obvalio.commongroup.application.BaseApplication;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Locale locale = BaseApplication.Companion.getInstance().getResources().getConfiguration().locale;

        Request request = originalRequest.newBuilder()
                .header("brand", Build.BRAND)
                .header("model", Build.MODEL)
                .header("osversion", Build.VERSION.RELEASE)
                .header("sdkversion",  String.valueOf(Build.VERSION.SDK_INT))
                .header("language", locale.getLanguage())
                .header("appversion", DeviceInfo.getAppVersionName(BaseApplication.Companion.getInstance()))
                .header("timezone", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis())))
                .header("country", locale.getCountry())
                .method(originalRequest.method(), originalRequest.body())
                .build();

        return chain.proceed(request);
    }
}
