/*
 * Carries a camera serial and three int flags, all set together by the only constructor and each
 * replaceable through its setter. The flags are stored without any range check, so a caller
 * passing 2 keeps 2, even though the sample values above are only 0 and 1.
 */
package com.obvalio.provider.MBase.API.Common.Body;

public class BodyCameraPushSetting {

    /**
     * shareFlag : 0
     * mailSwitch : 0
     * pushSwitch : 1
     */
    private int shareFlag;
    /**
     * The serial is the only non-numeric field; null is accepted.
     */
    private String cameraSn;
    private int mailSwitch;
    private int pushSwitch;

    public BodyCameraPushSetting(int shareFlag, String cameraSn, int mailSwitch, int pushSwitch) {
        this.shareFlag = shareFlag;
        this.cameraSn = cameraSn;
        this.mailSwitch = mailSwitch;
        this.pushSwitch = pushSwitch;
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
}
