/*
 * Carries a camera serial with a share flag and a voice switch value. All three are required by
 * the single constructor and stored unchecked, and each can be replaced through its setter.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyCameraVoiceSwitch {

    /**
     * shareFlag : 0
     * voiceSwitch : 1
     */
    private int shareFlag;
    private String cameraSn;
    private int voiceSwitch;

    public BodyCameraVoiceSwitch(int shareFlag, String cameraSn, int voiceSwitch) {
        this.shareFlag = shareFlag;
        this.cameraSn = cameraSn;
        this.voiceSwitch = voiceSwitch;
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

    public int getVoiceSwitch() {
        return voiceSwitch;
    }

    public void setVoiceSwitch(int voiceSwitch) {
        this.voiceSwitch = voiceSwitch;
    }
}
