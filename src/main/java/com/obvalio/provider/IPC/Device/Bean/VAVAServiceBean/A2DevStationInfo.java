/*
 * Holds a status reply as plain fields: version and identity strings, signal and language codes,
 * local and NAS storage figures, alarm and time settings, and a list of per-channel camera entries
 * kept in the nested CameralistBean. It extends CommandResponse, so whatever that base class
 * carries travels with these fields. Every member is a bare getter or setter with no checks,
 * conversions or derived values, so callers read each figure exactly as it was set.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import com.obvalio.provider.IPC.Device.base.CommandResponse;

import java.util.List;

/**
 * 系统状态
 */
public class A2DevStationInfo extends CommandResponse {

    /**
     * Kept as a String, unlike the int fields alarmrecord and alarmlink below, so a reader must
     * handle null or any text rather than an int default of 0.
     */
    private String alarmmodeenable;
    private String hardver;
    private String softver;
    /**
     * sn and mac are stored as received; no format or length is checked here.
     */
    private String sn;
    private String mac;
    private String rfver;
    private String rfhw;
    /**
     * The f_ and h_ groups below are parallel sets of code, version, secret and number strings;
     * each getter returns only its own field, and neither group is filled from the other.
     */
    private String f_code;
    private String f_appversionin;
    private String f_appversionout;
    /**
     * Secret strings are held here as plain text and returned unchanged by getF_secret and
     * getH_secret.
     */
    private String f_secret;
    private String f_firmnum;//设备编号
    private String h_code;
    private String h_appversionin;//内网版本号
    private String h_appversionout;//外网版本号
    private String h_secret;
    private String h_devicenum;
    /**
     * Numeric fields default to 0 until set, so a 0 cannot be told apart from a value that was
     * never filled.
     */
    private int signal;
    private int language;
    private int sdstatus;
    /**
     * 总磁盘空间
     */
    private int totolsize;
    /**
     * 已用磁盘空间
     */
    private int usedsize;
    /**
     * 剩余磁盘空间
     */
    private int freesize;
    /**
     * nasstatus and the three nas_ sizes mirror the local storage trio; as with totolsize,
     * usedsize and freesize, nothing checks that used plus free equals total, e.g. total 100, used
     * 30 and free 50 are all stored as given.
     */
    private int nasstatus;
    private int nas_totolsize;
    private int nas_usedsize;
    private int nas_freesize;
    /**
     * nas_ip and nas_path stay null until their setters run.
     */
    private String nas_ip;
    private String nas_path;
    private int alarmrecord;
    private int alarmlink;
    /**
     * ntp is an int code and ntp_describe is separate text; the class keeps no link between them.
     */
    private int ntp;
    private String ntp_describe;
    /**
     * Stored by reference: setCameralist keeps the caller's list object and getCameralist returns
     * that same object, so changes through either side show in both; it is null until set.
     */
    private List<CameralistBean> cameralist;
    private String region;
    private String data;
    /**
     * cameranum is stored separately and never computed from cameralist, so the two can disagree,
     * e.g. cameranum 4 with a list of 2 entries.
     */
    private int cameranum;
    /**
     * Held as an int with no range check.
     */
    private int timezoom;

    public int getAlarmlink() {
        return alarmlink;
    }

    public void setAlarmlink(int alarmlink) {
        this.alarmlink = alarmlink;
    }

    public String getAlarmmodeenable() {
        return alarmmodeenable;
    }

    public void setAlarmmodeenable(String alarmmodeenable) {
        this.alarmmodeenable = alarmmodeenable;
    }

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

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getRfver() {
        return rfver;
    }

    public void setRfver(String rfver) {
        this.rfver = rfver;
    }

    public String getRfhw() {
        return rfhw;
    }

    public void setRfhw(String rfhw) {
        this.rfhw = rfhw;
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

    public int getTotolsize() {
        return totolsize;
    }

    public void setTotolsize(int totolsize) {
        this.totolsize = totolsize;
    }

    public int getUsedsize() {
        return usedsize;
    }

    public void setUsedsize(int usedsize) {
        this.usedsize = usedsize;
    }

    public int getFreesize() {
        return freesize;
    }

    public void setFreesize(int freesize) {
        this.freesize = freesize;
    }

    public int getNasstatus() {
        return nasstatus;
    }

    public void setNasstatus(int nasstatus) {
        this.nasstatus = nasstatus;
    }

    public int getNas_totolsize() {
        return nas_totolsize;
    }

    public void setNas_totolsize(int nas_totolsize) {
        this.nas_totolsize = nas_totolsize;
    }

    public int getNas_usedsize() {
        return nas_usedsize;
    }

    public void setNas_usedsize(int nas_usedsize) {
        this.nas_usedsize = nas_usedsize;
    }

    public int getNas_freesize() {
        return nas_freesize;
    }

    public void setNas_freesize(int nas_freesize) {
        this.nas_freesize = nas_freesize;
    }

    public String getNas_ip() {
        return nas_ip;
    }

    public void setNas_ip(String nas_ip) {
        this.nas_ip = nas_ip;
    }

    public String getNas_path() {
        return nas_path;
    }

    public void setNas_path(String nas_path) {
        this.nas_path = nas_path;
    }

    public int getAlarmrecord() {
        return alarmrecord;
    }

    public void setAlarmrecord(int alarmrecord) {
        this.alarmrecord = alarmrecord;
    }

    public int getNtp() {
        return ntp;
    }

    public void setNtp(int ntp) {
        this.ntp = ntp;
    }

    public String getNtp_describe() {
        return ntp_describe;
    }

    public void setNtp_describe(String ntp_describe) {
        this.ntp_describe = ntp_describe;
    }

    public int getCameranum() {
        return cameranum;
    }

    public void setCameranum(int cameranum) {
        this.cameranum = cameranum;
    }

    public List<CameralistBean> getCameralist() {
        return cameralist;
    }

    /**
     * Passing null clears the list, so code iterating getCameralist must check for null first.
     */
    public void setCameralist(List<CameralistBean> cameralist) {
        this.cameralist = cameralist;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getTimezoom() {
        return timezoom;
    }

    public void setTimezoom(int timezoom) {
        this.timezoom = timezoom;
    }

    /**
     * One entry of cameralist with a channel number, an online int and an id string; like the
     * outer class it only stores values.
     */
    public static class CameralistBean {
        /**
         * 通道
         */
        private int channel;
        /**
         * online has no range check, and 0 is also its unset value.
         */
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
