/*
 * Callback interface extending IBaseImpl; checkStationResp receives a Response whose payload is
 * left untyped as Object.
 */
package com.obvalio.home.UI.callback;

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl;
import com.obvalio.provider.MBase.API.Common.Response.Response;

public interface ManualInputStationSn extends IBaseImpl {
    void checkStationResp(Response<Object> response);
}
