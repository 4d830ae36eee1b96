/*
 * Plain holder for a channel number and a stop type, with no base class and no logic beyond its
 * accessors.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

public class DevRecStopInfo {

    private int channel;
    private int stoptype;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getStoptype() {
        return stoptype;
    }

    public void setStoptype(int stoptype) {
        this.stoptype = stoptype;
    }
}
