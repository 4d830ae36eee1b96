/*
 * Receives the station list as a mutable list of DataBindStationBean inside a Response that may be
 * null.
 */
package com.obvalio.home.UI.callback

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Data.DataBindStationBean
import com.obvalio.provider.MBase.API.Common.Response.Response

interface StationListCallback : IBaseImpl {
    fun onStationListResp(response: Response<MutableList<DataBindStationBean>>?)
}
