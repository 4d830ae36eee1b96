/*
 * Fetches any URL with GET; @Streaming hands back the unread body, which the caller must read and
 * close.
 */
package com.obvalio.provider.MBase.API.Common.Api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
