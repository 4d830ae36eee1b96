/*
 * Wraps a list of items, each pairing a deviceSn string with a statusObject of the type nested in
 * DataCameraList, through plain accessors.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

import java.util.List;

public class DataNewCameraStatus {
    /**
     * Null until setSnList runs; the getter hands back the stored list itself.
     */
    private List<DataNewCameraItem> snList;

    public List<DataNewCameraItem> getSnList() {
        return snList;
    }

    public void setSnList(List<DataNewCameraItem> snList) {
        this.snList = snList;
    }

    public static class DataNewCameraItem {
        private String deviceSn;
        private DataCameraList.CameraListBean.StatusObjectBean statusObject;

        public DataCameraList.CameraListBean.StatusObjectBean getStatusObject() {
            return statusObject;
        }

        public void setStatusObject(DataCameraList.CameraListBean.StatusObjectBean statusObject) {
            this.statusObject = statusObject;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }
    }
}
