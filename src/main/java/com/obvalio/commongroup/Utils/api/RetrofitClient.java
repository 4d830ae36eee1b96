/*
 * Second factory for cached Retrofit service proxies. It has its own OkHttpClient with no logging
 * interceptor and allows 120-second reads and writes. ApiClient's setters push the base URL and
 * token into it. create2 stores the application context first, because the SSL factory and trust
 * manager read it when the client is first built. Proxies are cached by class name and keep the
 * base URL that was current when each was built.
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

public class RetrofitClient {

    private static String baseUrl="";
    private static String appKey="";
    private static String token="";
    private static Context appContext;
    private static OkHttpClient client;
    private static HashMap<String, Object> services = new HashMap();
    private static final Object lock = new Object();


    public static void setToken(String token) {
        RetrofitClient.token = token;
    }

    public static void setBaseUrl(String baseUrl) {
        RetrofitClient.baseUrl = baseUrl;
    }

    private static OkHttpClient buildClient() {
        // Built once on first use; later calls return the same client.
        if (null == client) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .sslSocketFactory(SslUtils.createSocketFactory(appContext, SslUtils.ids), SslUtils.trustManager(appContext, SslUtils.ids))
                    .hostnameVerifier(SslUtils.hostnameVerifier())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * 多线程情况下加锁
     */
    public static <T> T create2(Context context, final Class<T> service) {
        appContext = context.getApplicationContext();
        // A lookup by class name returns the cached proxy; only a miss builds one inside the lock.
        T result = (T) services.get(service.getName());
        synchronized (lock) {
            if (null == result) {
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(buildClient())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                result = retrofit.create(service);
                services.put(service.getName(), result);
            }
        }

        return result;
    }

}
