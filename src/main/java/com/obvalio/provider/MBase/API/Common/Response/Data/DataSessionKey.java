/*
 * Holds a session key for a station serial together with an integer expire value, through plain
 * getters and setters with no validation.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

public class DataSessionKey {

    private String sessionKey;
    private String stationSn;
    private int expire;

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getStationSn() {
        return stationSn;
    }

    public void setStationSn(String stationSn) {
        this.stationSn = stationSn;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }
}
