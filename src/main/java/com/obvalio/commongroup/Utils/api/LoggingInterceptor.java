/*
 * OkHttp interceptor that times chain.proceed and logs the method, URL, status code and elapsed
 * milliseconds at the plain level.
 */
package com.obvalio.commongroup.Utils.api;

import com.obvalio.commongroup.Utils.log.LogTags;
import com.obvalio.commongroup.Utils.log.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request the API client sends: method, address, answer code and time taken.
 */
public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        // The time covers the rest of the chain up to the returned response; if proceed throws,
        // nothing is logged and the exception passes on.
        Response response = chain.proceed(request);
        Logger.debug(request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.currentTimeMillis() - start) + " ms)", LogTags.levelPlain);
        return response;
    }
}
