/*
 * Holds one camera's settings for a channel as int codes plus a result string; unlike
 * A2DevStationInfo and DevAuthInfo it does not extend CommandResponse, and its setters store
 * values without range checks.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

/**
 * 摄像机设置信息
 */
public class DevCameraSetInfo {

    /**
     * Nothing here ties channel to a camera, and 0 is also its unset default.
     */
    private int channel;
    /**
     * 0自动，1开启，2关闭
     */
    private int irmode;//红外灯
    private int mirrormode;//镜像模式
    /**
     * armtype has no stated range and is stored as given.
     */
    private int armtype;
    /**
     * 0低,1中,2高
     */
    private int pirsensitivity;//pir敏感度
    /**
     * 0低,1中,2高
     */
    private int mdsensitivity;//md敏感度
    /**
     * email is an int, not an address text; any value is stored as given.
     */
    private int email;//email
    /**
     * >0 开启手动推送，0关闭手动推送
     */
    private int push;

    /**
     * result is text, so it is null until set, while every other field here defaults to 0.
     */
    private String result;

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

    public int getIrmode() {
        return irmode;
    }

    public void setIrmode(int irmode) {
        this.irmode = irmode;
    }

    public int getMirrormode() {
        return mirrormode;
    }

    public void setMirrormode(int mirrormode) {
        this.mirrormode = mirrormode;
    }

    public int getArmtype() {
        return armtype;
    }

    public void setArmtype(int armtype) {
        this.armtype = armtype;
    }

    public int getPirsensitivity() {
        return pirsensitivity;
    }

    /**
     * No check enforces the stated 0 to 2 range, so a value such as 3 is stored unchanged.
     */
    public void setPirsensitivity(int pirsensitivity) {
        this.pirsensitivity = pirsensitivity;
    }

    public int getMdsensitivity() {
        return mdsensitivity;
    }

    public void setMdsensitivity(int mdsensitivity) {
        this.mdsensitivity = mdsensitivity;
    }

    public int getEmail() {
        return email;
    }

    public void setEmail(int email) {
        this.email = email;
    }

    public int getPush() {
        return push;
    }

    public void setPush(int push) {
        this.push = push;
    }
}
