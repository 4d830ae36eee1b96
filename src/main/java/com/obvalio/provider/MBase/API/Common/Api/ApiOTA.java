/*
 * Declares one Retrofit endpoint that posts a BodyOTAApp body with query parameters and returns an
 * Observable of the Response envelope carrying DataOTAApp.
 */
package com.obvalio.provider.MBase.API.Common.Api;

import io.reactivex.Observable;

import com.obvalio.provider.MBase.API.Common.Body.BodyOTAApp;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataOTAApp;
import com.obvalio.provider.MBase.API.Common.Response.Response;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiOTA {

    //获取app更新信息
    @POST("/app/ota/upgrade/task/latest/rule?")
    Observable<Response<DataOTAApp>> getUpdateApp(@QueryMap Map<String, String> query, @Body BodyOTAApp param);

}
