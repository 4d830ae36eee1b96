/*
 * Plain holder for one stored access token and its timing, with a getter and setter per field and
 * no checks or derived values.
 */
package com.obvalio.provider.IPC.DB.Bean;

/** The client-credentials token; authExpiresIn and authStartTime in seconds. */
public class AuthInfo {
    /**
     * Boxed so it can hold null; the primitive times default to 0 instead.
     */
    private Long id;
    private String host;
    private String authAccessToken;
    /**
     * Nothing in this class compares it with the clock.
     */
    private long authExpiresIn;
    private long authStartTime;
    private String createTime;

    /**
     * Leaves the strings and id null and both times 0.
     */
    public AuthInfo() {}

    /**
     * Arguments follow field order; host, token and createTime are all Strings, so swapping host
     * and token compiles without error.
     */
    public AuthInfo(Long id, String host, String authAccessToken, long authExpiresIn,
            long authStartTime, String createTime) {
        this.id = id;
        this.host = host;
        this.authAccessToken = authAccessToken;
        this.authExpiresIn = authExpiresIn;
        this.authStartTime = authStartTime;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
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
