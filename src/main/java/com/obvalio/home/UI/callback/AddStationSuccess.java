/*
 * Callback interface extending IBaseImpl whose one method receives an untyped Response<Object>
 * result.
 */
package com.obvalio.home.UI.callback;

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl;
import com.obvalio.provider.MBase.API.Common.Response.Response;

public interface AddStationSuccess extends IBaseImpl {
    public void onAddCameraResp(Response<Object> response);
}
