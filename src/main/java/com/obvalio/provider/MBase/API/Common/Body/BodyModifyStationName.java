/*
 * Request body with one station's serial and the new name it should get.
 */
package com.obvalio.provider.MBase.API.Common.Body;

/**
 * Request body renaming one station.
 */
public class BodyModifyStationName {
    private String stationSn;
    private String stationName;

    public BodyModifyStationName(String stationSn, String stationName) {
        this.stationSn = stationSn;
        this.stationName = stationName;
    }
}
