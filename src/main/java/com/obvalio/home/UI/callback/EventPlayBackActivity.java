/*
 * Callback interface extending IBaseImpl with one hook that receives a Response whose payload type
 * is DataStoregeCameraInfo.
 */
package com.obvalio.home.UI.callback;

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeCameraInfo;
import com.obvalio.provider.MBase.API.Common.Response.Response;

public interface EventPlayBackActivity extends IBaseImpl {
    void onStorageCameraInfoResp(Response<DataStoregeCameraInfo> response);
}
