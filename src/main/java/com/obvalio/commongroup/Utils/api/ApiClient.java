/*
 * Builds and caches Retrofit service proxies on one shared OkHttpClient, keyed by service class
 * name, and holds the base URL, token and session key as static state. Setting the token or base
 * URL also forwards the value to RetrofitClient, so both factories share them. create3 stores the
 * application context before the client is built, because the client's SSL setup reads it. The
 * base URL must be set before the first create3 for a service, since each proxy keeps the URL
 * current when it was built.
 */
package com.obvalio.commongroup.Utils.api;

import android.content.Context;

import com.obvalio.commongroup.Utils.helper.SslUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static String baseUrl="";
    private static String appId="";
    private static String token="";
    private static String sessionKey = "";
    private static Context appContext;


    private static OkHttpClient client;
    private static HashMap<String, Object> services = new HashMap();
    private static final Object lock = new Object();

    public static String getSessionKey() {
        return sessionKey;
    }

    public static void setSessionKey(String sessionKey) {
        ApiClient.sessionKey = sessionKey;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        ApiClient.token = token;
        // Keeps RetrofitClient's token in step with this one.
        RetrofitClient.setToken(token);
    }

    public static void setBaseUrl(String baseUrl) {
        ApiClient.baseUrl = baseUrl;
        RetrofitClient.setBaseUrl(baseUrl);
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    private static OkHttpClient buildClient() {
        // The client is built only once, so context or settings that change after the first build
        // do not affect it.
        if (null == client) {
            // The network interceptor logs traffic on the wire; the application interceptor adds
            // the device headers; connect times out after 15 seconds, reads and writes after 30.
            client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new LoggingInterceptor())
                    .addInterceptor(new HeaderInterceptor())
                    .sslSocketFactory(SslUtils.createSocketFactory(appContext, SslUtils.ids), SslUtils.trustManager(appContext, SslUtils.ids))
                    .hostnameVerifier(SslUtils.hostnameVerifier())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * 多线程情况下加锁
     */
    public static <T> T create3(Context context, final Class<T> service) {
        appContext = context.getApplicationContext();
        // A cache hit by fully qualified class name skips building; a miss builds the proxy and
        // stores it.
        T result = (T) services.get(service.getName());
        synchronized (lock) {
            if (null == result) {
                Retrofit re = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(buildClient())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                result = re.create(service);
                services.put(service.getName(), result);
            }
        }

        return result;
    }

    /**
     * Returns the same value as getBaseUrl.
     */
    public static String getServerUrl() {
        return baseUrl;
    }


}
