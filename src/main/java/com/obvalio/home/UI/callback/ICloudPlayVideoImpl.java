package com.obvalio.home.UI.callback;

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl;
import com.obvalio.provider.MBase.API.Common.Response.Data.DataStoregeVideoPlayUrlBean;
import com.obvalio.provider.MBase.API.Common.Response.Response;

/**
 * The cloud video screen as its presenter answers it: the play URL, the deletion, the download URL.
 */
public interface ICloudPlayVideoImpl extends IBaseImpl {
    void onVideoPlayUrlResp(Response<DataStoregeVideoPlayUrlBean> response);

    /**
     * Deletion expects no data back; only the response's state matters.
     */
    void onDeleteVideoResp(Response<Object> response);

    void onDownloadUrlResp(Response<DataStoregeVideoPlayUrlBean> response);
}
