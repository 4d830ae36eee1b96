/*
 * Plain holder pairing a device name with a login date-time, both kept as unparsed strings and
 * null until their setters are called.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

public class A2_Logout_Info {

    private String deviceName;
    private String loginDateTime;


    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLoginDateTime() {
        return loginDateTime;
    }

    public void setLoginDateTime(String loginDateTime) {
        this.loginDateTime = loginDateTime;
    }
}
