/*
 * Holds a large set of camera values on top of a CommandResponse, as private fields each paired
 * with a plain getter and setter. No method reads more than its own field or validates, converts
 * or derives anything, so every getter returns the last value passed to its setter, or 0 or null
 * if none was. Fields fall into prefix groups (f_, h_, m_, s_, md_), and the members of each group
 * are independent of one another. softver is declared among the methods rather than with the other
 * fields, which Java allows.
 */
package com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean;

import com.obvalio.provider.IPC.Device.base.CommandResponse;

public class A2DevCameraInfo extends CommandResponse {

    /**
     * type is an int, while id and mac are Strings, so id and mac start as null and must be
     * compared with equals rather than ==.
     */
    private int type;
    private String id;
    private int signal;
    private String mac;
    /**
     * These six int fields keep codec and audio parameters as raw numbers; this class maps none of
     * them to a name, unit or range.
     */
    private int videocodec;
    private int audiocodec;
    private int audiorate;
    private int audiobitper;
    private int audiochannel;
    private int audioframerate;
    /**
     * The status and mode ints from here to irmode accept any int; nothing limits them to 0 and 1
     * or to any set of codes.
     */
    private int osdstatus;
    private int lever;
    private int micstatus;
    private int speakerstatus;
    private int mirrormode;
    private int speakervol;
    private int armingstatus;
    private int armingtype;
    private int irmode;
    /**
     * The f_ strings pair with the h_ strings below on the suffixes code, secret, appversionin and
     * appversionout, and differ only in f_firmnum against h_devicenum. The two groups are stored
     * separately, so setting one never touches the other.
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
     * These are version and hardware strings; softver belongs with them but is declared further
     * down.
     */
    private String hardver;
    private String rfhw;
    private String rfver;
    /**
     * These four ints are kept as given, with no unit conversion or scaling applied by this class.
     */
    private int voltage;
    private int temperature;
    private int electricity;
    private int powermode;
    /**
     * push_ctrl and email_ctrl are separate ints set one at a time; neither setter changes the
     * other or enable.
     */
    private int push_ctrl;
    private int email_ctrl;
    private int enable;
    /**
     * The m_ and s_ groups each store res, fps and bitrate as raw ints. Unlike
     * VideoHeadInfo.setRes, setting a res here derives no width or height.
     */
    private int m_res;
    private int m_fps;
    private int m_bitrate;
    private int s_res;
    private int s_fps;
    private int s_bitrate;
    private int pirsensitivity;
    /**
     * The md_ group holds an enable flag, a start and end on x and y, and a sensitivity. Nothing
     * checks that a start is below its end, so swapped values are stored as given.
     */
    private int md_enable;
    private int md_startx;
    private int md_endx;
    private int md_starty;
    private int md_endy;
    private int md_sensitivity;
    private int pd_enable;
    /**
     * This is a String, unlike the int enable flags around it, so it starts as null rather than 0
     * and its setter takes text.
     */
    private String alarmmodeenable;
    private int channel;

    /**
     * Accessors do not follow field order, so a new field needs only its own getter and setter,
     * placed anywhere.
     */
    public int getOsdstatus() {
        return osdstatus;
    }

    public void setOsdstatus(int osdstatus) {
        this.osdstatus = osdstatus;
    }

    public int getSpeakervol() {
        return speakervol;
    }

    public void setSpeakervol(int speakervol) {
        this.speakervol = speakervol;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
     * Stores the string reference as passed; this class neither trims nor masks it.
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

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getElectricity() {
        return electricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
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

    /**
     * Reads softver, which is declared after this method; a field is visible throughout its class
     * body, so the order does not matter.
     */
    public String getSoftver() {
        return softver;
    }

    public void setSoftver(String softver) {
        this.softver = softver;
    }

    /**
     * Starts as null, like the other String fields, until setSoftver is called.
     */
    private String softver;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getPush_ctrl() {
        return push_ctrl;
    }

    public void setPush_ctrl(int push_ctrl) {
        this.push_ctrl = push_ctrl;
    }

    public int getEmail_ctrl() {
        return email_ctrl;
    }

    public void setEmail_ctrl(int email_ctrl) {
        this.email_ctrl = email_ctrl;
    }

    public int getPd_enable() {
        return pd_enable;
    }

    public void setPd_enable(int pd_enable) {
        this.pd_enable = pd_enable;
    }

    /**
     * Returns the stored String as it is, including null when setAlarmmodeenable was never called;
     * nothing converts it to an int or boolean here.
     */
    public String getAlarmmodeenable() {
        return alarmmodeenable;
    }

    public void setAlarmmodeenable(String alarmmodeenable) {
        this.alarmmodeenable = alarmmodeenable;
    }

    /**
     * enable is read and written on its own; it does not gate any other getter, and each getter
     * returns its field regardless of enable.
     */
    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }





}
