/*
 * Declares sending feedback text together with a list of feedback image entries.
 */
package com.calnobex.ipc.mycenter.presenter.interfaces

import com.obvalio.provider.MBase.API.Common.Response.Data.DataImageFeedBack

interface IMyFeedBackPresenter {

    fun sendFeedBack(imageBeanList: List<DataImageFeedBack>, content: String)

}
