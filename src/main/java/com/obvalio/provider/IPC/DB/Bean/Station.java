/*
 * Plain data holder for one station row: 28 fields, a no-argument constructor, a constructor
 * taking every field, and a getter and setter for each. No method checks, converts or derives a
 * value, so whatever a setter receives is what the matching getter returns, null included.
 */
package com.obvalio.provider.IPC.DB.Bean;

/** Stored station (base) record, read and written by StationDao. */
public class Station {
    /**
     * Boxed Long, so it can be null; with the no-argument constructor the six int fields start at
     * 0 and the 21 String fields at null.
     */
    private Long id;
    /**
     * userId, stationId and stationDeviceCode are separate Strings; nothing here ties one to
     * another.
     */
    private String userId;
    private String stationId;
    private String stationName;
    private String stationDeviceCode;
    /**
     * pid and orderNum are plain ints with no range check, and the class does no sorting by
     * orderNum itself.
     */
    private int pid;
    private int orderNum;
    /**
     * Holds a user name as given; null and empty are both accepted.
     */
    private String sharerUserName;
    private String didCode;
    private String initStringApp;
    private String hardver;
    private String softver;
    /**
     * The f_ and h_ groups are five Strings each, kept as their names stand; the accessors keep
     * the underscores, as in getF_code and setH_secret.
     */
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
     * rfver, like hardver and softver, is a String, so nothing here orders versions numerically.
     */
    private String rfver;
    /**
     * language, sdstatus, signal and cameranum are raw ints; no codes are mapped and no range is
     * enforced, so a negative cameranum is stored as given.
     */
    private int language;
    private int sdstatus;
    private int signal;
    private int cameranum;
    /**
     * Kept as a String and never parsed, so its format is whatever the writer used.
     */
    private String createTime;

    public Station() {}

    /**
     * Arguments run in field declaration order, 28 in all; 21 are Strings and several sit side by
     * side, so two swapped Strings, such as f_code and f_secret, compile and land in each other's
     * fields.
     */
    public Station(Long id, String userId, String stationId, String stationName,
            String stationDeviceCode, int pid, int orderNum, String sharerUserName,
            String didCode, String initStringApp, String hardver, String softver,
            String f_code, String f_secret, String f_firmnum, String f_appversionin,
            String f_appversionout, String h_code, String h_secret, String h_devicenum,
            String h_appversionin, String h_appversionout, String rfver, int language,
            int sdstatus, int signal, int cameranum, String createTime) {
        // Each argument is stored as passed, without checks.
        this.id = id;
        this.userId = userId;
        this.stationId = stationId;
        this.stationName = stationName;
        this.stationDeviceCode = stationDeviceCode;
        this.pid = pid;
        this.orderNum = orderNum;
        this.sharerUserName = sharerUserName;
        this.didCode = didCode;
        this.initStringApp = initStringApp;
        this.hardver = hardver;
        this.softver = softver;
        this.f_code = f_code;
        this.f_secret = f_secret;
        this.f_firmnum = f_firmnum;
        this.f_appversionin = f_appversionin;
        this.f_appversionout = f_appversionout;
        this.h_code = h_code;
        this.h_secret = h_secret;
        this.h_devicenum = h_devicenum;
        this.h_appversionin = h_appversionin;
        this.h_appversionout = h_appversionout;
        this.rfver = rfver;
        this.language = language;
        this.sdstatus = sdstatus;
        this.signal = signal;
        this.cameranum = cameranum;
        this.createTime = createTime;
    }

    /**
     * Can return null, so unboxing it into a long throws NullPointerException.
     */
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getStationId() {
        return stationId;
    }
    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
    public String getStationName() {
        return stationName;
    }
    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
    public String getStationDeviceCode() {
        return stationDeviceCode;
    }
    public void setStationDeviceCode(String stationDeviceCode) {
        this.stationDeviceCode = stationDeviceCode;
    }
    /**
     * Never null; 0 when unset.
     */
    public int getPid() {
        return pid;
    }
    public void setPid(int pid) {
        this.pid = pid;
    }
    public int getOrderNum() {
        return orderNum;
    }
    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
    public String getSharerUserName() {
        return sharerUserName;
    }
    public void setSharerUserName(String sharerUserName) {
        this.sharerUserName = sharerUserName;
    }
    public String getDidCode() {
        return didCode;
    }
    public void setDidCode(String didCode) {
        this.didCode = didCode;
    }
    public String getInitStringApp() {
        return initStringApp;
    }
    public void setInitStringApp(String initStringApp) {
        this.initStringApp = initStringApp;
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
    /**
     * Returned as stored; nothing in this class hides or masks it.
     */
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
    public String getRfver() {
        return rfver;
    }
    public void setRfver(String rfver) {
        this.rfver = rfver;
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
    /**
     * Returned as stored, with no scale applied.
     */
    public int getSignal() {
        return signal;
    }
    public void setSignal(int signal) {
        this.signal = signal;
    }
    /**
     * A stored count, not derived from any camera list.
     */
    public int getCameranum() {
        return cameranum;
    }
    public void setCameranum(int cameranum) {
        this.cameranum = cameranum;
    }
    public String getCreateTime() {
        return createTime;
    }
    /**
     * Overwrites without comparing with the old value, as every setter here does.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
