/*
 * A plain mutable holder: each of the five fields has a getter and a setter that store or return
 * the value unchanged. No setter checks its input.
 */
package com.obvalio.provider.MBase.API.RequestImpl;

/**
 * Cached client token as FactoryCommon reads it: the AuthInfo fields, start time in seconds.
 */
public class CommonAuthInfo {
    private String host;
    private String authAccessToken;
    /**
     * A fresh object gives null strings and 0 for both times, and nothing here stops a token from
     * being read before it is set.
     */
    private long authExpiresIn;
    private long authStartTime;
    /**
     * Kept as text and separate from authStartTime; nothing here keeps the two consistent.
     */
    private String createTime;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getAuthAccessToken() {
        return authAccessToken;
    }

    public void setAuthAccessToken(String authAccessToken) {
        this.authAccessToken = authAccessToken;
    }

    public long getAuthExpiresIn() {
        return authExpiresIn;
    }

    public void setAuthExpiresIn(long authExpiresIn) {
        this.authExpiresIn = authExpiresIn;
    }

    public long getAuthStartTime() {
        return authStartTime;
    }

    public void setAuthStartTime(long authStartTime) {
        this.authStartTime = authStartTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
