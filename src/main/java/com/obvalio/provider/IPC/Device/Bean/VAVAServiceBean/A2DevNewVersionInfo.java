/*
 * Plain holder for one firmware install target, with a getter and a setter for each field; type
 * chooses the station or a camera, and channel names the camera. It does not extend
 * CommandResponse, so it carries no errno or cmdCode.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

/**
 * Firmware to install: type 11 the station, 12 the camera on channel.
 */
public class A2DevNewVersionInfo {

    private int channel;
    private int type;
    private String url;
    private String version;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
