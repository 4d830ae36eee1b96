/*
 * Plain holder for a channel's sensitivity value and a result string, with no base class and no
 * logic beyond its accessors.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

public class DevSensitivityInfo {

    private String result;
    private int channel;
    /**
     * The value is stored as given, and no range is checked.
     */
    private int sensitivity;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }
}
