/*
 * Receives three cloud playback results: a list of dates, one page of stored video info, and the
 * outcome of a delete.
 */
package com.obvalio.home.UI.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeVideoInfo
import com.obvalio.provider.MBase.API.Common.Response.Response

interface CloudPlayBackCallback : IBaseImpl {
    fun onCloudCameraDailyResp(dates: List<String>?)
    fun onStorageVideoListResp(
        response: Response<List<DataStoregeVideoInfo>>?,
        page: Int
    )
    /**
     * Passes the stream codes, which are never null, together with a response that may be null.
     */
    fun onVideoDeleteResp(response: Response<Any>?, streamCodes: List<String>)
}
