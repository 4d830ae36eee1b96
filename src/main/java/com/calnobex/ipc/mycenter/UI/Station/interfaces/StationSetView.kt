/*
 * Declares a view contract, built on IBaseImpl, with one callback that receives a share-delete
 * Response.
 */
package com.calnobex.ipc.mycenter.UI.Station.interfaces

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.provider.MBase.API.Common.Response.Response

interface StationSetView : com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl {
    fun onShareDeleteResponse(response: Response<Any>)
}
