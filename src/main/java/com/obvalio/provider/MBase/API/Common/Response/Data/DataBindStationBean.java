package com.obvalio.provider.MBase.API.Common.Response.Data;

/**
 * A station of the user that a camera can be added to.
 */
public class DataBindStationBean {
    /**
     * deviceSn and deviceName are the station's; cameraTotal counts the cameras on it.
     */
    private String deviceSn;
    private String deviceName;
    private int cameraTotal;

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getCameraTotal() {
        return cameraTotal;
    }
}
