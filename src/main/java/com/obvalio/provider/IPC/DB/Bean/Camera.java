/*
 * Holds one camera record as a mutable, serializable bean. Each field is private and reached only
 * through its getter and setter pair, which read or write it directly with no checks or
 * conversion. An instance starts either from the no-argument constructor, which keeps the declared
 * defaults, or from the long constructor, which copies each argument into the same-named field and
 * leaves only isChect untouched. No accessor touches any other field, so sets can come in any
 * order, and null strings, negative ints and out-of-range values are all stored as given.
 */
package com.obvalio.provider.IPC.DB.Bean;

import java.io.Serializable;

public class Camera implements Serializable {
    /**
     * Fixed explicitly so serialized instances keep matching this class across builds; changing
     * the number makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 100000019112L;
    /**
     * Boxed Long, so it is null after the no-argument constructor and can be set back to null;
     * unboxing getCId's result without a null check throws NullPointerException.
     */
    private Long cId;
    /**
     * 所属用户Id
     */
    private String userId ;
    /**
     * 所属站Id
     */
    private String stationDeviceCode;
    /**
     *摄像机mac地址
     */
    private String cameraId;
    /**
     * 摄像机名称
     */
    private String cameraName;
    /**
     * 摄像机默认Id
     */
    private String cameraDeviceCode;
    /**
     * 探测器联动
     */
    private int policeSet;
    /**
     *摄像机列表顺序
     */
    private int orderNum ;
    /**
     * 视频是否存在（有则可以直接播放）
     */
    private String videoIsopen ;
    /**
     * Starts at -1001 instead of 0 in the no-argument constructor, so a channel never set reads
     * back as -1001; the long constructor overwrites it with whatever it is given.
     */
    private int channel = -1001;
    /**
     * 设备类型
     */
    private int type;
    /**
     * 布撤防状态
     */
    private int armingstatus;
    /**
     * 布防方式
     */
    private int armingtype;
    /**
     * 麦克风状态
     */
    private int micstatus;
    /**
     * 扬声器状态
     */
    private int speakerstatus;
    /**
     * The f_ and h_ string groups are stored as opaque text with no format or length checks, and
     * like every String field here they stay null until set.
     */
    private String f_code;
    private String f_secret;
    private String f_firmnum ;
    private String f_appversionin;
    private String f_appversionout;
    private String h_code ;
    private String h_secret;
    private String h_devicenum;
    private String h_appversionin;
    private String h_appversionout;
    /**
     * These ints, like the earlier ones except channel, default to 0 after the no-argument
     * constructor, so a stored 0 and a value never set read back the same.
     */
    private int lever;
    private int powermode;
    private int signal;
    private int videocodec;
    private int m_res ;
    private int m_fps;
    private int m_bitrate;
    private int s_res;
    private int s_fps;
    private int s_bitrate;
    private int mirrormode;
    private int irmode;
    private int pirsensitivity ;
    private int audiocodec;
    private int audiorate;
    private int audiobitper ;
    private int audiochannel;
    private int audioframerate;
    /**
     * The md_ values are stored independently; nothing keeps md_startx at or below md_endx, or
     * md_starty at or below md_endy.
     */
    private int md_enable;
    private int md_startx;
    private int md_endx;
    private int md_starty ;
    private int md_endy ;
    private int md_sensitivity;
    private String hardver ;
    private String softver;
    private String rfver;
    /**
     * Separate from cId, cameraId and cameraDeviceCode; none of these identifiers is derived from
     * or kept in step with another.
     */
    private String id	;
    private String result;
    /**
     * Times are held as strings, so their format and any parsing are left to whoever writes and
     * reads them.
     */
    private String shareDateTime;
    private String coverImagePath;
    private String createTime ;
    /**
     * 是否有对应权限
     */
    private boolean hasAuth = true;


    /**
     * Leaves every field at its declared default: null for the String and Long fields, 0 for most
     * ints, -1001 for channel, true for hasAuth and false for isChect.
     */
    public Camera(){}
    /**
     * Assigns each parameter to the field of the same name and skips isChect, which stays false.
     * Because long runs of parameters share a type, swapping two adjacent ints or Strings at a
     * call site still compiles and silently stores the values in the wrong fields.
     */
    public Camera(Long cId, String userId, String stationDeviceCode, String cameraId,
            String cameraName, String cameraDeviceCode, int policeSet, int orderNum,
            String videoIsopen, int channel, int type, int armingstatus,
            int armingtype, int micstatus, int speakerstatus, String f_code,
            String f_secret, String f_firmnum, String f_appversionin, String f_appversionout,
            String h_code, String h_secret, String h_devicenum, String h_appversionin,
            String h_appversionout, int lever, int powermode, int signal, int videocodec,
            int m_res, int m_fps, int m_bitrate, int s_res, int s_fps, int s_bitrate,
            int mirrormode, int irmode, int pirsensitivity, int audiocodec, int audiorate,
            int audiobitper, int audiochannel, int audioframerate, int md_enable,
            int md_startx, int md_endx, int md_starty, int md_endy, int md_sensitivity,
            String hardver, String softver, String rfver, String id, String result,
            String shareDateTime, String coverImagePath, String createTime, boolean hasAuth) {
        this.cId = cId;
        this.userId = userId;
        this.stationDeviceCode = stationDeviceCode;
        this.cameraId = cameraId;
        this.cameraName = cameraName;
        this.cameraDeviceCode = cameraDeviceCode;
        this.policeSet = policeSet;
        this.orderNum = orderNum;
        this.videoIsopen = videoIsopen;
        // Replaces the -1001 default outright, so passing -1001 gives the same value a no-argument
        // instance starts with.
        this.channel = channel;
        this.type = type;
        this.armingstatus = armingstatus;
        this.armingtype = armingtype;
        this.micstatus = micstatus;
        this.speakerstatus = speakerstatus;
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
        this.lever = lever;
        this.powermode = powermode;
        this.signal = signal;
        this.videocodec = videocodec;
        this.m_res = m_res;
        this.m_fps = m_fps;
        this.m_bitrate = m_bitrate;
        this.s_res = s_res;
        this.s_fps = s_fps;
        this.s_bitrate = s_bitrate;
        this.mirrormode = mirrormode;
        this.irmode = irmode;
        this.pirsensitivity = pirsensitivity;
        this.audiocodec = audiocodec;
        this.audiorate = audiorate;
        this.audiobitper = audiobitper;
        this.audiochannel = audiochannel;
        this.audioframerate = audioframerate;
        this.md_enable = md_enable;
        this.md_startx = md_startx;
        this.md_endx = md_endx;
        this.md_starty = md_starty;
        this.md_endy = md_endy;
        this.md_sensitivity = md_sensitivity;
        this.hardver = hardver;
        this.softver = softver;
        this.rfver = rfver;
        this.id = id;
        this.result = result;
        this.shareDateTime = shareDateTime;
        this.coverImagePath = coverImagePath;
        this.createTime = createTime;
        // Last argument; passing false here is the only way besides setHasAuth to clear the true
        // default.
        this.hasAuth = hasAuth;
    }

    /**
     * Selection flag declared apart from the other fields and left out of the long constructor, so
     * each new instance starts false; it is not transient, so it is written along with the rest
     * when serialized.
     */
    private boolean isChect;

    /**
     * Uses the is prefix, so JavaBeans introspection sees a boolean property named chect.
     */
    public boolean isChect() {
        return isChect;
    }

    public void setChect(boolean chect) {
        isChect = chect;
    }


    /**
     * Returns the stored Long itself, possibly null; comparing two results with == compares object
     * references rather than values, so equals is needed.
     */
    public Long getCId() {
        return cId;
    }
    /**
     * Accepts null, which getCId then returns unchanged.
     */
    public void setCId(Long cId) {
        this.cId = cId;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getStationDeviceCode() {
        return stationDeviceCode;
    }
    public void setStationDeviceCode(String stationDeviceCode) {
        this.stationDeviceCode = stationDeviceCode;
    }
    public String getCameraId() {
        return cameraId;
    }
    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }
    public String getCameraName() {
        return cameraName;
    }
    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }
    public String getCameraDeviceCode() {
        return cameraDeviceCode;
    }
    public void setCameraDeviceCode(String cameraDeviceCode) {
        this.cameraDeviceCode = cameraDeviceCode;
    }
    public int getPoliceSet() {
        return policeSet;
    }
    public void setPoliceSet(int policeSet) {
        this.policeSet = policeSet;
    }
    public int getOrderNum() {
        return orderNum;
    }
    /**
     * Stores only this camera's value; no other Camera is renumbered, so keeping order numbers
     * distinct and gapless is up to the caller.
     */
    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
    public String getVideoIsopen() {
        return videoIsopen;
    }
    /**
     * A String, not a boolean, so writers and readers must agree on its text values; it stays null
     * until set.
     */
    public void setVideoIsopen(String videoIsopen) {
        this.videoIsopen = videoIsopen;
    }
    public int getChannel() {
        return channel;
    }
    /**
     * Accepts any int, and setting -1001 restores the same value the no-argument constructor
     * starts with.
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getArmingstatus() {
        return armingstatus;
    }
    public void setArmingstatus(int armingstatus) {
        this.armingstatus = armingstatus;
    }
    public int getArmingtype() {
        return armingtype;
    }
    public void setArmingtype(int armingtype) {
        this.armingtype = armingtype;
    }
    public int getMicstatus() {
        return micstatus;
    }
    public void setMicstatus(int micstatus) {
        this.micstatus = micstatus;
    }
    public int getSpeakerstatus() {
        return speakerstatus;
    }
    public void setSpeakerstatus(int speakerstatus) {
        this.speakerstatus = speakerstatus;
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
    /**
     * Like every string setter here, stores the reference it is given; getF_secret returns that
     * same value.
     */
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
    public int getLever() {
        return lever;
    }
    public void setLever(int lever) {
        this.lever = lever;
    }
    public int getPowermode() {
        return powermode;
    }
    public void setPowermode(int powermode) {
        this.powermode = powermode;
    }
    public int getSignal() {
        return signal;
    }
    public void setSignal(int signal) {
        this.signal = signal;
    }
    public int getVideocodec() {
        return videocodec;
    }
    public void setVideocodec(int videocodec) {
        this.videocodec = videocodec;
    }
    public int getM_res() {
        return m_res;
    }
    public void setM_res(int m_res) {
        this.m_res = m_res;
    }
    public int getM_fps() {
        return m_fps;
    }
    public void setM_fps(int m_fps) {
        this.m_fps = m_fps;
    }
    public int getM_bitrate() {
        return m_bitrate;
    }
    public void setM_bitrate(int m_bitrate) {
        this.m_bitrate = m_bitrate;
    }
    public int getS_res() {
        return s_res;
    }
    public void setS_res(int s_res) {
        this.s_res = s_res;
    }
    public int getS_fps() {
        return s_fps;
    }
    public void setS_fps(int s_fps) {
        this.s_fps = s_fps;
    }
    public int getS_bitrate() {
        return s_bitrate;
    }
    public void setS_bitrate(int s_bitrate) {
        this.s_bitrate = s_bitrate;
    }
    public int getMirrormode() {
        return mirrormode;
    }
    public void setMirrormode(int mirrormode) {
        this.mirrormode = mirrormode;
    }
    public int getIrmode() {
        return irmode;
    }
    public void setIrmode(int irmode) {
        this.irmode = irmode;
    }
    public int getPirsensitivity() {
        return pirsensitivity;
    }
    public void setPirsensitivity(int pirsensitivity) {
        this.pirsensitivity = pirsensitivity;
    }
    public int getAudiocodec() {
        return audiocodec;
    }
    public void setAudiocodec(int audiocodec) {
        this.audiocodec = audiocodec;
    }
    public int getAudiorate() {
        return audiorate;
    }
    public void setAudiorate(int audiorate) {
        this.audiorate = audiorate;
    }
    public int getAudiobitper() {
        return audiobitper;
    }
    public void setAudiobitper(int audiobitper) {
        this.audiobitper = audiobitper;
    }
    public int getAudiochannel() {
        return audiochannel;
    }
    public void setAudiochannel(int audiochannel) {
        this.audiochannel = audiochannel;
    }
    public int getAudioframerate() {
        return audioframerate;
    }
    public void setAudioframerate(int audioframerate) {
        this.audioframerate = audioframerate;
    }
    public int getMd_enable() {
        return md_enable;
    }
    /**
     * Stored as an int, not a boolean, so any value is kept as given rather than only 0 or 1.
     */
    public void setMd_enable(int md_enable) {
        this.md_enable = md_enable;
    }
    public int getMd_startx() {
        return md_startx;
    }
    public void setMd_startx(int md_startx) {
        this.md_startx = md_startx;
    }
    public int getMd_endx() {
        return md_endx;
    }
    public void setMd_endx(int md_endx) {
        this.md_endx = md_endx;
    }
    public int getMd_starty() {
        return md_starty;
    }
    public void setMd_starty(int md_starty) {
        this.md_starty = md_starty;
    }
    public int getMd_endy() {
        return md_endy;
    }
    public void setMd_endy(int md_endy) {
        this.md_endy = md_endy;
    }
    public int getMd_sensitivity() {
        return md_sensitivity;
    }
    public void setMd_sensitivity(int md_sensitivity) {
        this.md_sensitivity = md_sensitivity;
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
    public String getRfver() {
        return rfver;
    }
    public void setRfver(String rfver) {
        this.rfver = rfver;
    }
    /**
     * Reads the String field id, not the Long cId returned by getCId.
     */
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getResult() {
        return result;
    }
    public void setResult(String result) {
        this.result = result;
    }
    public String getShareDateTime() {
        return shareDateTime;
    }
    public void setShareDateTime(String shareDateTime) {
        this.shareDateTime = shareDateTime;
    }

    /**
     * Returns the stored path string as is; nothing here checks that it names an existing file.
     */
    public String getCoverImagePath() {
        return coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    /**
     * Named with get rather than is; JavaBeans introspection still reports a boolean property
     * hasAuth from it.
     */
    public boolean getHasAuth() {
        return this.hasAuth;
    }
    /**
     * Passing false overrides the true default; besides the long constructor this is the only
     * writer of hasAuth.
     */
    public void setHasAuth(boolean hasAuth) {
        this.hasAuth = hasAuth;
    }
}
