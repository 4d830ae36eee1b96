/*
 * Carries a camera serial, a share flag and three switch values, with getters and setters for all
 * five fields.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyCameraResetSetting {

    /**
     * shareFlag : 0
     * mailSwitch : 0
     * pushSwitch : 1
     * voiceSwitch : 0
     */
    private int shareFlag;
    private String cameraSn;
    private int mailSwitch;
    private int pushSwitch;
    private int voiceSwitch;

    /**
     * Only shareFlag and cameraSn come from the caller. For example, new BodyCameraResetSetting(0,
     * sn) yields mailSwitch 0, pushSwitch 1 and voiceSwitch 0, the same values as the sample
     * above. The setters may change them afterwards.
     */
    public BodyCameraResetSetting(int shareFlag, String cameraSn) {
        this.shareFlag = shareFlag;
        this.cameraSn = cameraSn;
        this.mailSwitch = 0;
        this.pushSwitch = 1;
        this.voiceSwitch = 0;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    public String getCameraSn() {
        return cameraSn;
    }

    public void setCameraSn(String cameraSn) {
        this.cameraSn = cameraSn;
    }

    public int getMailSwitch() {
        return mailSwitch;
    }

    public void setMailSwitch(int mailSwitch) {
        this.mailSwitch = mailSwitch;
    }

    public int getPushSwitch() {
        return pushSwitch;
    }

    public void setPushSwitch(int pushSwitch) {
        this.pushSwitch = pushSwitch;
    }

    public int getVoiceSwitch() {
        return voiceSwitch;
    }

    public void setVoiceSwitch(int voiceSwitch) {
        this.voiceSwitch = voiceSwitch;
    }

}
