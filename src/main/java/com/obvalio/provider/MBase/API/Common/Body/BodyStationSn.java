/*
 * Holds one station serial, set by the constructor and replaceable through its setter.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyStationSn {
    private String stationSn;

    public BodyStationSn(String stationSn) {
        this.stationSn = stationSn;
    }

    public String getStationSn() {
        return stationSn;
    }

    public void setStationSn(String stationSn) {
        this.stationSn = stationSn;
    }
}
