/*
 * Holds one camera-list result: the station entries and the camera entries, each with nested
 * status, attribute, permission or settings holders. DataCameraList turns the station serials and
 * the camera serial and channel pairs into a text tag, caches it, and compares tags so callers can
 * tell whether two results list the same devices in the same order. The entry classes share a
 * viewType from HomeViewBean and mix server fields with live state from the StationDataManager
 * singleton, looked up by station serial and channel, to answer online, connection-type and
 * upgrade questions. Camera entries also build their cover image path from StoragePathManager.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.obvalio.provider.IPC.Device.Bean.VAVAServiceBean.DevScenarioModeInfo;
import com.obvalio.provider.IPC.manager.StationDataManager;
import com.obvalio.provider.MBase.Utils.StoragePathManager;

import java.util.List;

//获取Camera列表
public class DataCameraList {
    /**
     * Base of both entry kinds, giving each one a viewType so a single list can hold stations and
     * cameras and tell them apart. The constructor starts every entry as VIEWTYPE_CAMERA (1).
     * StationListBean then switches it to VIEWTYPE_STATION (2), while CameraListBean has no
     * constructor of its own and so keeps the camera value.
     */
    public static class HomeViewBean  {
        /**
         * Public and writable, so code outside these classes can change the kind after
         * construction; only the constants 1 and 2 are set here.
         */
        public int viewType;
        public static final int VIEWTYPE_CAMERA = 1;
        public static final int VIEWTYPE_STATION = 2;
        public HomeViewBean(){
            viewType = VIEWTYPE_CAMERA;
        }
    }
    /**
     * Cached result of createDataChangeTag. It stays null until the tag is first built, and
     * getDataChangeTag uses that null to decide whether to build it.
     */
    public String dataChangeTag;
    /**
     * Builds the tag from the station serials, then from each camera's serial and channel, every
     * value followed by "&". For example, stations S1 and S2 plus camera C1 on channel 0 give
     * "stationSn:S1&S2&cameralist:C1&0&".
     */
    public void createDataChangeTag(){
        StringBuilder builder = new StringBuilder();
        builder.append("stationSn:");
        // A null list is skipped, so it yields the same text as an empty list and both compare as
        // equal. With both lists null or empty the tag is "stationSn:cameralist:".
        if(stationList != null){
            for (int i = 0 ; i < stationList.size() ; i++){
                builder.append(stationList.get(i).getStationSn()).append("&");
            }
        }
        builder.append("cameralist:");
        if(cameraList != null){
            for (int i = 0 ; i < cameraList.size() ; i++){
                // The channel is part of each camera's segment, so the same camera serial reported
                // on another channel changes the tag.
                builder.append(cameraList.get(i).cameraSn).append("&").append(cameraList.get(i).channel).append("&");
            }
        }
        // Replaces any earlier tag. Calling this again is the way to pick up lists that were
        // changed after the tag was first built.
        dataChangeTag = builder.toString();
    }
    /**
     * Builds the tag on the first call only and returns the cached string after that.
     * setStationList and setCameraList do not clear dataChangeTag, so a tag built before those
     * setters run keeps describing the old lists until createDataChangeTag is called again.
     */
    public String getDataChangeTag(){
        if(dataChangeTag == null){
            createDataChangeTag();
            return dataChangeTag;
        }
        else{
            return dataChangeTag;
        }
    }

    /**
     * Returns false for a null argument. Otherwise it is true when both objects produce the same
     * tag, which means the same station serials and the same camera serial and channel pairs, in
     * the same order. Status, names and every other field are not part of the comparison.
     */
    public boolean compareEquals(DataCameraList camera){
        if(camera == null)
            return false;
        // Calling getDataChangeTag on both sides builds and caches each tag if it is still null.
        // Order matters: the cameras [C1 ch0, C2 ch1] against [C2 ch1, C1 ch0] give different tags
        // and return false.
        return getDataChangeTag().equals(camera.getDataChangeTag());
    }

    private int intervalSeconds;
    /**
     * setCameraList and setStationList store the list object they are given, with no copy. Later
     * changes to that list therefore show up here, but they do not rebuild the cached tag.
     */
    private List<CameraListBean> cameraList;
    private List<StationListBean> stationList;

    public int getIntervalSeconds() {
        return intervalSeconds;
    }

    public void setIntervalSeconds(int intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

    public List<CameraListBean> getCameraList() {
        return cameraList;
    }

    public void setCameraList(List<CameraListBean> cameraList) {
        this.cameraList = cameraList;
    }

    public List<StationListBean> getStationList() {
        return stationList;
    }

    public void setStationList(List<StationListBean> stationList) {
        this.stationList = stationList;
    }


    /**
     * A station entry: server-provided identity, sharing and nested status data, plus the upgrade
     * and online checks that read those fields.
     */
    public static class StationListBean extends HomeViewBean{

        public StationListBean(){
            super();
            // Runs after super(), which first set the camera kind, so this line is what marks the
            // entry as a station.
            viewType = VIEWTYPE_STATION;
        }
        /**
         * True only when a status object is present and its upstatus is nonzero. A null
         * statusObject counts as not upgrading.
         */
        public boolean isUpgrading(){
            if(statusObject!= null && statusObject.upstatus != 0){
                return true;
            }
            else{
                return false;
            }
        }
        /**
         * Treats the station as online when any one of three things holds: stationOnline is null
         * or empty, it equals "1", or the station's session in StationDataManager is 0. For
         * example, stationOnline "0" with a session of 0 is online, and stationOnline "0" with a
         * session of 3 is offline.
         */
        public boolean isStationOnline(){
            // The || chain stops at the first true test, so StationDataManager is queried only
            // when stationOnline is neither empty nor "1".
            return TextUtils.isEmpty(stationOnline) || TextUtils.equals(stationOnline,"1") || StationDataManager.Companion.getInstance().getSession(stationSn) == 0;
        }
        /**
         * Kept as text. A missing or empty value is read as online by isStationOnline, not as
         * offline.
         */
        private String stationOnline;
        private String bindId;
        private String stationSn;
        private String stationName;
        private String addTime;
        private int shareFlag;
        private String sharerName;
        private String shareTime;
        private DidBean did;
        /**
         * May be null. isUpgrading checks for that before it reads upstatus.
         */
        private StatusObjectBeanX statusObject;
        private AttrObjectBeanX attrObject;
        private PermissionObjectBean permissionObject;

        public String getStationOnline() {
            return stationOnline;
        }

        public void setStationOnline(String stationOnline) {
            this.stationOnline = stationOnline;
        }

        public String getBindId() {
            return bindId;
        }

        public void setBindId(String bindId) {
            this.bindId = bindId;
        }

        public String getStationSn() {
            return stationSn;
        }

        public void setStationSn(String stationSn) {
            this.stationSn = stationSn;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getShareFlag() {
            return shareFlag;
        }

        public void setShareFlag(int shareFlag) {
            this.shareFlag = shareFlag;
        }

        public String getSharerName() {
            return sharerName;
        }

        public void setSharerName(String sharerName) {
            this.sharerName = sharerName;
        }

        public String getShareTime() {
            return shareTime;
        }

        public void setShareTime(String shareTime) {
            this.shareTime = shareTime;
        }

        public DidBean getDid() {
            return did;
        }

        public void setDid(DidBean did) {
            this.did = did;
        }

        public StatusObjectBeanX getStatusObject() {
            return statusObject;
        }

        public void setStatusObject(StatusObjectBeanX statusObject) {
            this.statusObject = statusObject;
        }

        public AttrObjectBeanX getAttrObject() {
            return attrObject;
        }

        public void setAttrObject(AttrObjectBeanX attrObject) {
            this.attrObject = attrObject;
        }

        public PermissionObjectBean getPermissionObject() {
            return permissionObject;
        }

        public void setPermissionObject(PermissionObjectBean permissionObject) {
            this.permissionObject = permissionObject;
        }

        /**
         * Plain holder for three strings read from the station entry's did object. No logic here
         * reads or checks them.
         */
        public static class DidBean {
            private String didCode;
            private String initCode;
            private String crcKey;

            public String getDidCode() {
                return didCode;
            }

            public void setDidCode(String didCode) {
                this.didCode = didCode;
            }

            public String getInitCode() {
                return initCode;
            }

            public void setInitCode(String initCode) {
                this.initCode = initCode;
            }

            public String getCrcKey() {
                return crcKey;
            }

            public void setCrcKey(String crcKey) {
                this.crcKey = crcKey;
            }
        }

        /**
         * Station status values. Of these, only upstatus is read by logic in this file, through
         * StationListBean.isUpgrading.
         */
        public static class StatusObjectBeanX {
            private int session;
            private int buzzer;
            private int sdstatus;
            private int nas_freesize;
            private int freesize;
            private int usedsize;
            private int nas_totolsize;
            private int nas_usedsize;
            private int nasstatus;
            /**
             * Two separate values are kept: time as text and timestamp as a long. Nothing here
             * keeps them in step.
             */
            private String time;
            /**
             * Any nonzero value makes StationListBean.isUpgrading return true.
             */
            private int upstatus;
            private int totolsize;
            private long timestamp;

            public int getBuzzer() {
                return buzzer;
            }

            public void setBuzzer(int buzzer) {
                this.buzzer = buzzer;
            }

            public int getNasstatus() {
                return nasstatus;
            }

            public void setNasstatus(int nasstatus) {
                this.nasstatus = nasstatus;
            }

            public int getSession() {
                return session;
            }

            public void setSession(int session) {
                this.session = session;
            }

            public int getSdstatus() {
                return sdstatus;
            }

            public void setSdstatus(int sdstatus) {
                this.sdstatus = sdstatus;
            }

            public int getNas_freesize() {
                return nas_freesize;
            }

            public void setNas_freesize(int nas_freesize) {
                this.nas_freesize = nas_freesize;
            }

            public int getFreesize() {
                return freesize;
            }

            public void setFreesize(int freesize) {
                this.freesize = freesize;
            }

            public int getUsedsize() {
                return usedsize;
            }

            public void setUsedsize(int usedsize) {
                this.usedsize = usedsize;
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

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getUpstatus() {
                return upstatus;
            }

            public void setUpstatus(int upstatus) {
                this.upstatus = upstatus;
            }

            public int getTotolsize() {
                return totolsize;
            }

            public void setTotolsize(int totolsize) {
                this.totolsize = totolsize;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }
        }

        /**
         * Station attribute holder. Its int fields default to 0 when not set, and its String
         * fields default to null.
         */
        public static class AttrObjectBeanX {
            /**
             * currentmode 情景模式
             * modelist 情景模式列表
             */

            private String rfhw;
            private String rfver;
            private String sn;
            private String mac;
            private String f_code;
            private String f_secret;
            private String f_firmnum;
            private String f_appversionin;
            private String f_appversionout;
            private String h_devicenum;
            private String h_secret;
            private String h_code;
            private String h_appversionin;
            private String h_appversionout;
            private int nas_ctrl;
            private String nas_path;
            private String nas_ip;
            private int alarmrecord;
            private int ntp;
            private String ntp_describe;
            private String softver;
            private String hardver;
            /**
             * Boxed Integer, unlike the int fields, so it can hold null when no current mode was
             * set. Code that reads it must allow for null before unboxing it.
             */
            private Integer currentmode;
            /**
             * The available modes as DevScenarioModeInfo items. Nothing in this file links this
             * list to currentmode.
             */
            private List<DevScenarioModeInfo> modelist;

            public List<DevScenarioModeInfo> getModelist() {
                return modelist;
            }

            public void setModelist(List<DevScenarioModeInfo> modelist) {
                this.modelist = modelist;
            }

            public Integer getCurrentmode() {
                return currentmode;
            }

            public void setCurrentmode(Integer currentmode) {
                this.currentmode = currentmode;
            }

            public String getH_secret() {
                return h_secret;
            }

            public void setH_secret(String h_secret) {
                this.h_secret = h_secret;
            }

            public String getH_code() {
                return h_code;
            }

            public void setH_code(String h_code) {
                this.h_code = h_code;
            }

            public String getH_appversionout() {
                return h_appversionout;
            }

            public void setH_appversionout(String h_appversionout) {
                this.h_appversionout = h_appversionout;
            }

            public String getNas_ip() {
                return nas_ip;
            }

            public void setNas_ip(String nas_ip) {
                this.nas_ip = nas_ip;
            }

            public int getAlarmrecord() {
                return alarmrecord;
            }

            public void setAlarmrecord(int alarmrecord) {
                this.alarmrecord = alarmrecord;
            }

            public String getH_appversionin() {
                return h_appversionin;
            }

            public void setH_appversionin(String h_appversionin) {
                this.h_appversionin = h_appversionin;
            }

            public String getF_secret() {
                return f_secret;
            }

            public void setF_secret(String f_secret) {
                this.f_secret = f_secret;
            }

            public String getF_appversionin() {
                return f_appversionin;
            }

            public void setF_appversionin(String f_appversionin) {
                this.f_appversionin = f_appversionin;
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

            public String getMac() {
                return mac;
            }

            public void setMac(String mac) {
                this.mac = mac;
            }

            public int getNas_ctrl() {
                return nas_ctrl;
            }

            public void setNas_ctrl(int nas_ctrl) {
                this.nas_ctrl = nas_ctrl;
            }

            public String getNas_path() {
                return nas_path;
            }

            public void setNas_path(String nas_path) {
                this.nas_path = nas_path;
            }

            public String getF_code() {
                return f_code;
            }

            public void setF_code(String f_code) {
                this.f_code = f_code;
            }

            public String getF_appversionout() {
                return f_appversionout;
            }

            public void setF_appversionout(String f_appversionout) {
                this.f_appversionout = f_appversionout;
            }

            public String getSoftver() {
                return softver;
            }

            public void setSoftver(String softver) {
                this.softver = softver;
            }

            public String getH_devicenum() {
                return h_devicenum;
            }

            public void setH_devicenum(String h_devicenum) {
                this.h_devicenum = h_devicenum;
            }

            public String getRfhw() {
                return rfhw;
            }

            public void setRfhw(String rfhw) {
                this.rfhw = rfhw;
            }

            public String getRfver() {
                return rfver;
            }

            public void setRfver(String rfver) {
                this.rfver = rfver;
            }

            public String getF_firmnum() {
                return f_firmnum;
            }

            public void setF_firmnum(String f_firmnum) {
                this.f_firmnum = f_firmnum;
            }

            public String getHardver() {
                return hardver;
            }

            public void setHardver(String hardver) {
                this.hardver = hardver;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }
        }


        /**
         * Two int permission values for a shared station. This class only stores them and does not
         * interpret them.
         */
        public static class PermissionObjectBean {

            private int realtimeVideo;
            private int msgAndPlayback;

            public int getRealtimeVideo() {
                return realtimeVideo;
            }

            public void setRealtimeVideo(int realtimeVideo) {
                this.realtimeVideo = realtimeVideo;
            }

            public int getMsgAndPlayback() {
                return msgAndPlayback;
            }

            public void setMsgAndPlayback(int msgAndPlayback) {
                this.msgAndPlayback = msgAndPlayback;

            }
        }
    }

    /**
     * A camera entry. Its status checks combine the server fields stationOnline,
     * statusObject.online and upstatus with live values from StationDataManager, keyed by
     * stationSn and, for the camera status, channel.
     */
    public static class CameraListBean  extends HomeViewBean{
        /**
         * Derives the connection type from the station's current session rather than returning a
         * stored value. For example, a session of 3 returns 3. A session of 0 returns 0 when
         * isRealOnline is true, and returns 1 when it is false.
         */
        public int getConnectType() {
            // Read fresh on every call and written into the field, so any value given to
            // setConnectType is overwritten the next time this runs.
            connectType = StationDataManager.Companion.getInstance().getSession(stationSn);
            // A session of 0 is kept only when the camera itself reports online. Otherwise it is
            // turned into 1.
            if(connectType == 0 && !isRealOnline()){
                connectType = 1;
            }
            return connectType;
        }
        /**
         * True when stationOnline is null or empty, when no statusObject was received, or when
         * isRealOnline is true. Missing data is therefore read as online. For example,
         * stationOnline "0" with a status whose online field is 0, and a cached status other than
         * 1, gives false.
         */
        public boolean isCameraOnline(){
            return TextUtils.isEmpty(stationOnline) || statusObject == null || isRealOnline();
        }
        /**
         * Same rule as StationListBean.isStationOnline, checked with this camera's stationOnline
         * and stationSn.
         */
        public boolean isStationOnline(){
            return TextUtils.isEmpty(stationOnline) || TextUtils.equals(stationOnline,"1") || StationDataManager.Companion.getInstance().getSession(stationSn) == 0;
        }
        /**
         * Asks StationDataManager for the status of this station serial and channel first. A value
         * of 1 returns true at once; any other value falls back to the server's
         * statusObject.online. Unlike isCameraOnline, a missing status counts as offline here.
         */
        public boolean isRealOnline(){
            // the locally known camera status wins over the one reported by the server
            if(StationDataManager.Companion.getInstance().getCameraOnlineStatus(stationSn,channel) == 1){
                return true;
            }
            else{
                // A null statusObject gives false instead of throwing.
                return statusObject != null && statusObject.online == 1;
            }
        }
        /**
         * Last value computed by getConnectType, or the value last set with setConnectType if
         * getConnectType has not run since.
         */
        private int connectType;

        /**
         * The stored value lasts only until the next getConnectType call, which recomputes it from
         * the session.
         */
        public void setConnectType(int connectType) {
            this.connectType = connectType;
        }

        /**
         * Last path built by getCoverImagePath. The getter rebuilds it on every call instead of
         * reading this field.
         */
        private String coverImagePath;

        /**
         * Builds the path from the station and camera serials. If getCoverPath returns "covers/S1"
         * for station S1 and camera C1, the result is "covers/S1/C1.JPG", with the extension in
         * upper case.
         */
        public String getCoverImagePath() {
            coverImagePath = StoragePathManager.getInstance().getCoverPath(stationSn,cameraSn)+"/"+cameraSn+".JPG";
            return coverImagePath;
        }

        /**
         * Same rule as StationListBean.isUpgrading, but it reads this camera's StatusObjectBean: a
         * nonzero upstatus means upgrading, and a null status means not upgrading.
         */
        public boolean isUpgrading(){
            if(statusObject!= null && statusObject.upstatus != 0){
                return true;
            }
            else{
                return false;
            }
        }
        /**
         * A local flag that only setRefreshing changes. It starts as false and is not derived from
         * any other field.
         */
        private boolean refreshing;

        public boolean isRefreshing() {
            return refreshing;
        }

        public void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
        }

        /**
         * Kept as text. A null or empty value makes both isCameraOnline and isStationOnline return
         * true.
         */
        private String stationOnline;
        private String bindId;
        /**
         * Used in the data-change tag and as the file name of the cover image.
         */
        private String cameraSn;
        private String cameraName;
        /**
         * The key for every StationDataManager lookup made by this class, and part of the cover
         * directory.
         */
        private String stationSn;
        /**
         * Combined with stationSn for the live online lookup, and included in the data-change tag.
         */
        private int channel;
        private String addTime;
        private int shareFlag;
        private String sharerName;
        private String shareTime;

        /**
         * May be null. isCameraOnline treats null as online, while isRealOnline and isUpgrading
         * treat it as offline and not upgrading.
         */
        private StatusObjectBean statusObject;

        private AttrObjectBean attrObject;

        private SettingsObjectBean settingsObject;

        public String getStationOnline() {
            return stationOnline;
        }

        public void setStationOnline(String stationOnline) {
            this.stationOnline = stationOnline;
        }

        public String getBindId() {
            return bindId;
        }

        public void setBindId(String bindId) {
            this.bindId = bindId;
        }

        public String getCameraSn() {
            return cameraSn;
        }

        public void setCameraSn(String cameraSn) {
            this.cameraSn = cameraSn;
        }

        public String getCameraName() {
            return cameraName;
        }

        public void setCameraName(String cameraName) {
            this.cameraName = cameraName;
        }

        public String getStationSn() {
            return stationSn;
        }

        public void setStationSn(String stationSn) {
            this.stationSn = stationSn;
        }

        public int getChannel() {
            return channel;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getShareFlag() {
            return shareFlag;
        }

        public void setShareFlag(int shareFlag) {
            this.shareFlag = shareFlag;
        }

        public String getSharerName() {
            return sharerName;
        }

        public void setSharerName(String sharerName) {
            this.sharerName = sharerName;
        }

        public String getShareTime() {
            return shareTime;
        }

        public void setShareTime(String shareTime) {
            this.shareTime = shareTime;
        }

        public StatusObjectBean getStatusObject() {
            return statusObject;
        }

        public void setStatusObject(StatusObjectBean statusObject) {
            this.statusObject = statusObject;
        }

        public AttrObjectBean getAttrObject() {
            return attrObject;
        }

        public void setAttrObject(AttrObjectBean attrObject) {
            this.attrObject = attrObject;
        }

        public SettingsObjectBean getSettingsObject() {
            return settingsObject;
        }

        public void setSettingsObject(SettingsObjectBean settingsObject) {
            this.settingsObject = settingsObject;
        }

        /**
         * Camera status holder. online and upstatus drive the online and upgrade checks in
         * CameraListBean.
         */
        public static class StatusObjectBean {
            private int powermode;
            private int armingstatus;
            private int wakeup;
            private int channel;
            private int online;
            private int lever;
            private int video;
            private String time;
            private int upstatus;
            private int signal;
            private int voltage;
            private long timestamp;
            /**
             * Boxed Integer, unlike the other status values, so it can be null when not set.
             */
            private Integer enable;

            /**
             * Compares ten status fields and leaves out time, signal and timestamp. Two statuses
             * that differ only in signal strength or timestamp are therefore equal. A null
             * argument goes to Object.equals, which returns false for null.
             */
            @Override
            public boolean equals(@Nullable Object obj) {
                if(obj != null){
                    StatusObjectBean other = (StatusObjectBean) obj;
                    return other.powermode == this.powermode
                            && other.armingstatus == this.armingstatus
                            && other.wakeup == this.wakeup
                            && other.channel == this.channel
                            && other.online == this.online
                            && other.lever == this.lever
                            && other.video == this.video
                            && other.upstatus == this.upstatus
                            && other.enable == this.enable
                            && other.voltage == this.voltage;
                }
                else{
                    // Object.equals compares identity, so a null argument gives false.
                    return super.equals(obj);
                }
            }

            public int getPowermode() {
                return powermode;
            }

            public void setPowermode(int powermode) {
                this.powermode = powermode;
            }

            public int getArmingstatus() {
                return armingstatus;
            }

            public void setArmingstatus(int armingstatus) {
                this.armingstatus = armingstatus;
            }

            public int getWakeup() {
                return wakeup;
            }

            public void setWakeup(int wakeup) {
                this.wakeup = wakeup;
            }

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

            public int getLever() {
                return lever;
            }

            public void setLever(int lever) {
                this.lever = lever;
            }

            public int getVideo() {
                return video;
            }

            public void setVideo(int video) {
                this.video = video;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getUpstatus() {
                return upstatus;
            }

            public void setUpstatus(int upstatus) {
                this.upstatus = upstatus;
            }

            public int getSignal() {
                return signal;
            }

            public void setSignal(int signal) {
                this.signal = signal;
            }

            public int getVoltage() {
                return voltage;
            }

            public void setVoltage(int voltage) {
                this.voltage = voltage;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public Integer getEnable() {
                return enable;
            }

            public void setEnable(Integer enable) {
                this.enable = enable;
            }
        }

        /**
         * Camera attribute holder with no logic of its own. Its int fields default to 0 and its
         * String fields to null when not set.
         */
        public static class AttrObjectBean {
            private int channel;
            private String f_appversionin;
            private String f_appversionout;
            private String rfver;
            private int md_starty;
            private String h_devicenum;
            private int pirsensitivity;
            private int audiorate;
            private String h_appversionin;
            private int s_bitrate;
            private int m_res;
            private int audiobitper;
            private int mirrormode;
            private int audiocodec;
            private String rfhw;
            private int irmode;
            private int m_fps;
            private int audioframerate;
            private int audiochannel;
            private int md_startx;
            private String softver;
            private int videocodec;
            private int armingtype;
            private String mac;
            private String h_appversionout;
            private int md_endy;
            private int s_res;
            private int micstatus;
            private int md_sensitivity;
            private int speakerstatus;
            private String hardver;
            private int s_fps;
            private String f_firmnum;
            private int md_enable;
            private int md_endx;
            /**
             * The element type is left open as List<?>, so readers must cast each element
             * themselves. Nothing in this file reads the elements.
             */
            private List<?> arminglist;
            private String h_code;
            private String h_secret;
            private String f_code;
            private String f_secret;
            private int m_bitrate;

            public int getM_bitrate() {
                return m_bitrate;
            }

            public void setM_bitrate(int m_bitrate) {
                this.m_bitrate = m_bitrate;
            }

            public String getH_secret() {
                return h_secret;
            }

            public void setH_secret(String h_secret) {
                this.h_secret = h_secret;
            }

            public String getH_code() {
                return h_code;
            }

            public void setH_code(String h_code) {
                this.h_code = h_code;
            }

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public String getF_secret() {
                return f_secret;
            }

            public void setF_secret(String f_secret) {
                this.f_secret = f_secret;
            }

            public String getMac() {
                return mac;
            }

            public void setMac(String mac) {
                this.mac = mac;
            }

            public int getAudiocodec() {
                return audiocodec;
            }

            public void setAudiocodec(int audiocodec) {
                this.audiocodec = audiocodec;
            }

            public String getF_code() {
                return f_code;
            }

            public void setF_code(String f_code) {
                this.f_code = f_code;
            }

            public String getF_appversionout() {
                return f_appversionout;
            }

            public void setF_appversionout(String f_appversionout) {
                this.f_appversionout = f_appversionout;
            }

            public String getSoftver() {
                return softver;
            }

            public void setSoftver(String softver) {
                this.softver = softver;
            }

            public int getS_res() {
                return s_res;
            }

            public void setS_res(int s_res) {
                this.s_res = s_res;
            }

            public int getS_bitrate() {
                return s_bitrate;
            }

            public void setS_bitrate(int s_bitrate) {
                this.s_bitrate = s_bitrate;
            }

            public int getSpeakerstatus() {
                return speakerstatus;
            }

            public void setSpeakerstatus(int speakerstatus) {
                this.speakerstatus = speakerstatus;
            }

            public String getF_firmnum() {
                return f_firmnum;
            }

            public void setF_firmnum(String f_firmnum) {
                this.f_firmnum = f_firmnum;
            }

            public String getRfver() {
                return rfver;
            }

            public void setRfver(String rfver) {
                this.rfver = rfver;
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

            public int getS_fps() {
                return s_fps;
            }

            public void setS_fps(int s_fps) {
                this.s_fps = s_fps;
            }

            public int getAudiobitper() {
                return audiobitper;
            }

            public void setAudiobitper(int audiobitper) {
                this.audiobitper = audiobitper;
            }

            public int getM_res() {
                return m_res;
            }

            public void setM_res(int m_res) {
                this.m_res = m_res;
            }

            public int getPirsensitivity() {
                return pirsensitivity;
            }

            public void setPirsensitivity(int pirsensitivity) {
                this.pirsensitivity = pirsensitivity;
            }

            public int getMirrormode() {
                return mirrormode;
            }

            public void setMirrormode(int mirrormode) {
                this.mirrormode = mirrormode;
            }

            public String getH_appversionout() {
                return h_appversionout;
            }

            public void setH_appversionout(String h_appversionout) {
                this.h_appversionout = h_appversionout;
            }

            public int getAudiochannel() {
                return audiochannel;
            }

            public void setAudiochannel(int audiochannel) {
                this.audiochannel = audiochannel;
            }

            public int getMd_startx() {
                return md_startx;
            }

            public void setMd_startx(int md_startx) {
                this.md_startx = md_startx;
            }

            public String getH_appversionin() {
                return h_appversionin;
            }

            public void setH_appversionin(String h_appversionin) {
                this.h_appversionin = h_appversionin;
            }

            public int getMd_starty() {
                return md_starty;
            }

            public void setMd_starty(int md_starty) {
                this.md_starty = md_starty;
            }

            public int getIrmode() {
                return irmode;
            }

            public void setIrmode(int irmode) {
                this.irmode = irmode;
            }

            public String getF_appversionin() {
                return f_appversionin;
            }

            public void setF_appversionin(String f_appversionin) {
                this.f_appversionin = f_appversionin;
            }

            public int getMicstatus() {
                return micstatus;
            }

            public void setMicstatus(int micstatus) {
                this.micstatus = micstatus;
            }

            public int getMd_endy() {
                return md_endy;
            }

            public void setMd_endy(int md_endy) {
                this.md_endy = md_endy;
            }

            public int getArmingtype() {
                return armingtype;
            }

            public void setArmingtype(int armingtype) {
                this.armingtype = armingtype;
            }

            public String getH_devicenum() {
                return h_devicenum;
            }

            public void setH_devicenum(String h_devicenum) {
                this.h_devicenum = h_devicenum;
            }

            public int getAudiorate() {
                return audiorate;
            }

            public void setAudiorate(int audiorate) {
                this.audiorate = audiorate;
            }

            public int getMd_endx() {
                return md_endx;
            }

            public void setMd_endx(int md_endx) {
                this.md_endx = md_endx;
            }

            public int getMd_enable() {
                return md_enable;
            }

            public void setMd_enable(int md_enable) {
                this.md_enable = md_enable;
            }

            public String getRfhw() {
                return rfhw;
            }

            public void setRfhw(String rfhw) {
                this.rfhw = rfhw;
            }

            public int getAudioframerate() {
                return audioframerate;
            }

            public void setAudioframerate(int audioframerate) {
                this.audioframerate = audioframerate;
            }

            public int getM_fps() {
                return m_fps;
            }

            public void setM_fps(int m_fps) {
                this.m_fps = m_fps;
            }

            public int getVideocodec() {
                return videocodec;
            }

            public void setVideocodec(int videocodec) {
                this.videocodec = videocodec;
            }

            public List<?> getArminglist() {
                return arminglist;
            }

            public void setArminglist(List<?> arminglist) {
                this.arminglist = arminglist;
            }
        }

        /**
         * Three int switches for a camera. This class only stores them and does not interpret
         * them.
         */
        public static class SettingsObjectBean {
            private int voiceSwitch;
            private int mailSwitch;
            private int pushSwitch;

            public int getVoiceSwitch() {
                return voiceSwitch;
            }

            public void setVoiceSwitch(int voiceSwitch) {
                this.voiceSwitch = voiceSwitch;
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
    }
}
