package com.obvalio.provider.MBase.API.Common.Body;

/**
 * Request body binding a station to the user under the given name.
 */
public class BodyAddStation {
    private String stationSn;
    private String stationName;

    /**
     * Both values are sent as given, with no check here.
     */
    public BodyAddStation(String stationSn, String stationName) {
        this.stationSn = stationSn;
        this.stationName = stationName;
    }
}
