/*
 * Plain data holder for a reply that carries a camera channel, a numeric result, a server code and
 * message, and station and camera serial strings. Each field has only a getter and a setter, and
 * the class has no other logic.
 */
package com.obvalio.provider.IPC.Device.Bean.OtherBean;

public class BlindCameraBean {

    /**
     * channel : 0
     * result : 0
     * servercode : 1
     * station : 05AA995F5E119316
     * servermsg : success
     * camerasn : 05AA995F5E112

     */

    private int channel;
    /**
     * result is held as an int but servercode as a String, so a numeric server code has to be
     * parsed before it can be compared with result.
     */
    private int result;
    private String servercode;
    private String station;
    private String servermsg;
    private String camerasn;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getServercode() {
        return servercode;
    }

    public void setServercode(String servercode) {
        this.servercode = servercode;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getServermsg() {
        return servermsg;
    }

    public void setServermsg(String servermsg) {
        this.servermsg = servermsg;
    }

    public String getCamerasn() {
        return camerasn;
    }

    public void setCamerasn(String camerasn) {
        this.camerasn = camerasn;
    }
}
