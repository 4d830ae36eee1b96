/*
 * Holds the details reported for a station: identity and version strings, two groups of strings
 * prefixed f_ and h_, status integers and a list of camera slots. Beyond the plain accessors,
 * hasCamera scans the camera list for a slot with a non-empty id, and CameralistBean.isOnline
 * turns the numeric online value into a boolean. getStationDeviceCode is a second name for the
 * value held in sn.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import android.text.TextUtils;

import java.util.List;

public class DevStationInfo {

    /**
     * Both getSn and getStationDeviceCode return this field, so changing it changes what both
     * report.
     */
    private String sn;
    private String hardver;
    private String softver;
    private String rfver;
    private String f_code;
    private String f_secret;
    private String f_firmnum;
    private String f_appversionin;
    private String f_appversionout;
    private String h_code;
    private String h_secret;
    private String h_devicenum;
    private String h_appversionin;
    private String h_appversionout;
    /**
     * The int status fields read as 0 until set, and no method here interprets their values.
     */
    private int signal;
    private int language;
    private int sdstatus;
    /**
     * Nothing in the class ties cameranum to cameralist, so it may differ from the list size, and
     * hasCamera does not read it.
     */
    private int cameranum;
    /**
     * The result string is stored and returned unchanged, and no method here interprets it.
     */
    private String result;
    /**
     * This is null until set, and hasCamera returns false for a null list and for an empty list
     * alike.
     */
    private List<CameralistBean> cameralist;

    public String getHardver() {
        return hardver;
    }

    public void setHardver(String hardver) {
        this.hardver = hardver;
    }

    public String getSoftver() {
        return softver;
    }

    public void setSoftver(String softver) {
        this.softver = softver;
    }

    public String getSn() {
        return sn;
    }
    /**
     * Returns the same field as getSn, so the two getters always agree.
     */
    public String getStationDeviceCode(){
        return sn;
    }
    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRfver() {
        return rfver;
    }

    public void setRfver(String rfver) {
        this.rfver = rfver;
    }

    public String getF_code() {
        return f_code;
    }

    public void setF_code(String f_code) {
        this.f_code = f_code;
    }

    public String getF_secret() {
        return f_secret;
    }

    public void setF_secret(String f_secret) {
        this.f_secret = f_secret;
    }

    public String getF_firmnum() {
        return f_firmnum;
    }

    public void setF_firmnum(String f_firmnum) {
        this.f_firmnum = f_firmnum;
    }

    public String getF_appversionin() {
        return f_appversionin;
    }

    public void setF_appversionin(String f_appversionin) {
        this.f_appversionin = f_appversionin;
    }

    public String getF_appversionout() {
        return f_appversionout;
    }

    public void setF_appversionout(String f_appversionout) {
        this.f_appversionout = f_appversionout;
    }

    public String getH_code() {
        return h_code;
    }

    public void setH_code(String h_code) {
        this.h_code = h_code;
    }

    public String getH_secret() {
        return h_secret;
    }

    public void setH_secret(String h_secret) {
        this.h_secret = h_secret;
    }

    public String getH_devicenum() {
        return h_devicenum;
    }

    public void setH_devicenum(String h_devicenum) {
        this.h_devicenum = h_devicenum;
    }

    public String getH_appversionin() {
        return h_appversionin;
    }

    public void setH_appversionin(String h_appversionin) {
        this.h_appversionin = h_appversionin;
    }

    public String getH_appversionout() {
        return h_appversionout;
    }

    public void setH_appversionout(String h_appversionout) {
        this.h_appversionout = h_appversionout;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getSdstatus() {
        return sdstatus;
    }

    public void setSdstatus(int sdstatus) {
        this.sdstatus = sdstatus;
    }

    public int getCameranum() {
        return cameranum;
    }

    public void setCameranum(int cameranum) {
        this.cameranum = cameranum;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<CameralistBean> getCameralist() {
        return cameralist;
    }

    // true if at least one camera slot has an id
    public boolean hasCamera() {
        // Example: for slots with ids null, "" and "A1", the loop returns true at the third slot.
        // Slots whose ids are all null or empty give false, since TextUtils.isEmpty is true for
        // both. A slot's online value plays no part here.
        if (cameralist != null && cameralist.size() > 0) {
            for (CameralistBean c : cameralist) {
                if (!TextUtils.isEmpty(c.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setCameralist(List<CameralistBean> cameralist) {
        this.cameralist = cameralist;
    }

    /**
     * One camera slot in the station's list: a channel, a numeric online state and an id, which
     * hasCamera checks for emptiness.
     */
    public static class CameralistBean {

        private int channel;
        private int online;
        private String id;

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public boolean isOnline() {
            // Only the value 1 counts as online; 0, 2 or any other value gives false, while
            // getOnline still returns the raw number.
            return online == 1;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
