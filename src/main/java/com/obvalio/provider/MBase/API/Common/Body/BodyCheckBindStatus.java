/*
 * Groups a camera serial, a station serial and an int channel, all required by the one
 * constructor. None of them is validated, so null serials or a zero or negative channel are stored
 * as given, and each can be changed through its setter.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyCheckBindStatus {
    /**
     * cameraSn : abcde
     * stationSn : test
     * channel : 1
     */

    private String cameraSn;
    private String stationSn;
    private int channel;

    public BodyCheckBindStatus(String cameraSn, String stationSn, int channel) {
        this.cameraSn = cameraSn;
        this.stationSn = stationSn;
        this.channel = channel;
    }

    public String getCameraSn() {
        return cameraSn;
    }

    public void setCameraSn(String cameraSn) {
        this.cameraSn = cameraSn;
    }

    public String getStationSn() {
        return stationSn;
    }

    public void setStationSn(String stationSn) {
        this.stationSn = stationSn;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
