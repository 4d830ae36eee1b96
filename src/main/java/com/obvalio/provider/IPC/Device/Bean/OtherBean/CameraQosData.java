/*
 * Mutable holder that pairs a station serial and a channel number with a qos integer, exposed only
 * through getters and setters.
 */
package com.obvalio.provider.IPC.Device.Bean.OtherBean;

public class CameraQosData {
    private String stationSN;
    private int channel;
    /**
     * qos stays 0 until setQos is called.
     */
    private int qos;

    public String getStationSN() {
        return stationSN;
    }

    public void setStationSN(String stationSN) {
        this.stationSN = stationSN;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getQos() {
        return qos;
    }

    public void setQos(int qos) {
        this.qos = qos;
    }

}
