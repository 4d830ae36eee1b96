/*
 * Describes one camera attached to a station by station serial and channel, with nullable online
 * and power mode codes. Two instances count as equal when station and channel match, whatever the
 * other fields hold.
 */
package com.obvalio.provider.IPC.Device.Bean.OtherBean;

import android.text.TextUtils;

public class StationCameraInfo {
    /**
     * channel : 1
     * online : 1
     */

    // 0: online; 1: offline; 2: connecting
    private Integer online;

    /**
     * channel is a primitive, so setChannel unboxes its Integer argument and throws on null.
     */
    private int channel;

    private Integer powermode;

    private String station;

    public int getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public Integer getPowermode() {
        return powermode;
    }

    public void setPowermode(Integer powermode) {
        this.powermode = powermode;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof StationCameraInfo)) {
            return false;
        }
        StationCameraInfo cameraInfo = (StationCameraInfo) obj;
        // TextUtils.equals treats two null stations as equal, so two entries with null station and
        // the same channel are equal.
        boolean isStationEqual = TextUtils.equals(cameraInfo.station, station);
        boolean isChannelEqual = cameraInfo.channel == channel;

        return isStationEqual && isChannelEqual;
    }
}
