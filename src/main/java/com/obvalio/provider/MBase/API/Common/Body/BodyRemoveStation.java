/*
 * Holds one station serial, given to the constructor and changeable through setStationSn. It is
 * kept as a String, so the numeric-looking sample is not parsed.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyRemoveStation {
    /**
     * stationSn : 123456
     */
    private String stationSn;

    public BodyRemoveStation(String stationSn) {
        this.stationSn = stationSn;
    }

    public String getStationSn() {
        return stationSn;
    }

    public void setStationSn(String stationSn) {
        this.stationSn = stationSn;
    }
}
