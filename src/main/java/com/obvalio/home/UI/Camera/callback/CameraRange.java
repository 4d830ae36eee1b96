/*
 * Callback interface extending IBaseImpl; implementers receive three separate outcomes through the
 * methods below.
 */
package com.obvalio.home.UI.Camera.callback;

import com.obvalio.commongroup.MvpBase.UIBase.IBaseImpl;
import com.obvalio.provider.IPC.Device.Bean.OtherBean.SnapshotInfo;

public interface CameraRange extends IBaseImpl {
    /**
     * Only a success flag is passed here, with no Response.
     */
    void updateMotionDection(boolean isSuccess);
    void initFail();
    void getSnapshotResp(SnapshotInfo snapshotInfo);
}
