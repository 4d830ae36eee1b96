/*
 * Pairs a station serial with a camera serial, both required by the constructor and each
 * replaceable through its setter. Neither is checked, so either may be null or empty, and the two
 * are stored independently of each other.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyShareDeleteShare {
    private String stationSn;
    private String cameraSn;

    public BodyShareDeleteShare(String stationSn, String cameraSn) {
        this.stationSn = stationSn;
        this.cameraSn = cameraSn;
    }

    public String getStationSn() {
        return stationSn;
    }

    public void setStationSn(String stationSn) {
        this.stationSn = stationSn;
    }

    public String getCameraSn() {
        return cameraSn;
    }

    public void setCameraSn(String cameraSn) {
        this.cameraSn = cameraSn;
    }

}
