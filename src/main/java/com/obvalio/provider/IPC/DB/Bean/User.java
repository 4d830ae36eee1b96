/*
 * Plain holder for the signed-in account and its token state, with a getter and setter per field.
 * The one computed member, isTokenInvalid, compares the time elapsed since startTime with
 * expiresIn, mixing the two units given on the class, so startTime must be set in milliseconds and
 * expiresIn in seconds for the test to hold.
 */
package com.obvalio.provider.IPC.DB.Bean;

/** The logged-in user and its token; expiresIn in seconds, startTime in ms. */
public class User {
    /**
     * Boxed, so it can be null; expiresIn and startTime default to 0.
     */
    private Long id;
    private String loginType;
    private String userAccount;
    /**
     * Stored and returned as given, with no processing here.
     */
    private String userPwd;
    private String userId;
    private String accessToken;
    /**
     * Kept next to accessToken; nothing in this class uses it to renew the token.
     */
    private String refresh_token;
    private long expiresIn;
    private long startTime;
    private String avatar;
    private String nickName;
    private String userMail;
    private String createTime;

    public User() {}

    /**
     * Arguments in field order, 13 in all, ten of them Strings; expiresIn precedes startTime and
     * both are longs, so swapping them compiles.
     */
    public User(Long id, String loginType, String userAccount, String userPwd,
            String userId, String accessToken, String refresh_token, long expiresIn,
            long startTime, String avatar, String nickName, String userMail,
            String createTime) {
        this.id = id;
        this.loginType = loginType;
        this.userAccount = userAccount;
        this.userPwd = userPwd;
        this.userId = userId;
        this.accessToken = accessToken;
        this.refresh_token = refresh_token;
        this.expiresIn = expiresIn;
        this.startTime = startTime;
        this.avatar = avatar;
        this.nickName = nickName;
        this.userMail = userMail;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getLoginType() {
        return loginType;
    }
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
    public String getUserAccount() {
        return userAccount;
    }
    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
    public String getUserPwd() {
        return userPwd;
    }
    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getAccessToken() {
        return accessToken;
    }
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    public String getRefresh_token() {
        return refresh_token;
    }
    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
    public long getExpiresIn() {
        return expiresIn;
    }
    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
    public long getStartTime() {
        return startTime;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    public String getAvatar() {
        return avatar;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public String getNickName() {
        return nickName;
    }
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
    public String getUserMail() {
        return userMail;
    }
    public void setUserMail(String userMail) {
        this.userMail = userMail;
    }
    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Elapsed milliseconds are cut to whole seconds by integer division before the compare.
     * Example: startTime 1,000,000 and now 4,599,999 give 3599 s, still valid for expiresIn 3600;
     * at 4,600,000 it gives 3600 and the token is invalid. expiresIn 0 marks it invalid from
     * startTime on, and an unset startTime of 0 makes the elapsed time the whole epoch clock.
     */
    public boolean isTokenInvalid() {
        return (System.currentTimeMillis() - startTime) / 1000 >= expiresIn;
    }
}
