/*
 * Holds a list of station firmware entries, each with nested camera entries, and answers upgrade
 * questions by walking that list in order. A station counts as having an upgrade when
 * StationDataManager.getSession for its serial is 0 and its method equals update type 1 or 2 from
 * OtherConstants. A camera uses getCameraConnectType for its serial instead, under the same method
 * test. The strong variants accept only update type 2. The list is set from outside and kept by
 * reference, and each query method returns false or null when it is null or empty.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

import android.text.TextUtils;

import com.obvalio.provider.IPC.manager.StationDataManager;
import com.obvalio.provider.MBase.config.OtherConstants;

import java.util.List;

public class DataOTADevice {

    /**
     * Top-level station entries; null until set, and the queries treat null and empty alike.
     */
    private List<StationFirmListBean> stationFirmList;

    /**
     * Looks up sn first as a station serial and then as a camera serial, and returns on the first
     * match in list order, so a later duplicate entry for the same serial is never consulted. A
     * station match needs getSession(sn) == 0 and a camera match needs getCameraConnectType(sn) ==
     * 0; either also needs method equal to update type 1 or 2. An empty or unknown sn gives false.
     */
    public boolean haveUpgradeBySn(String sn){
        if(TextUtils.isEmpty(sn))return false;
        if(stationFirmList != null && stationFirmList.size() > 0){
            for ( DataOTADevice.StationFirmListBean info : stationFirmList){
                // A station match ends the search here even when the result is false, so the
                // cameras under this station are never checked for the same serial.
                if(sn.equals(info.getStationSn())){
                    return StationDataManager.Companion.getInstance().getSession(sn) == 0
                            &&
                            (info.getMethod() == OtherConstants.Companion.getUpdateType1() ||
                                    info.getMethod() == OtherConstants.Companion.getUpdateType2());
                }else{
                    // Only stations whose own serial differs have their cameras searched; the
                    // inner loop returns on the first camera with this serial.
                    if(info.getCameraFirmList() != null && info.getCameraFirmList().size() > 0){
                        for (StationFirmListBean.CameraFirmListBean cameraInfo : info.getCameraFirmList()){
                            if(sn.equals(cameraInfo.getCameraSn())){
                                return  StationDataManager.Companion.getInstance().getCameraConnectType(sn) == 0
                                        &&
                                        (cameraInfo.getMethod() == OtherConstants.Companion.getUpdateType1() ||
                                                cameraInfo.getMethod() == OtherConstants.Companion.getUpdateType2());
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same search as haveUpgradeBySn, but only update type 1 counts, so an entry with type 2 gives
     * false here while haveUpgradeBySn gives true.
     */
    public boolean haveNormalUpgradeBySn(String sn){
        if(TextUtils.isEmpty(sn))return false;
        if(stationFirmList != null && stationFirmList.size() > 0){
            for ( DataOTADevice.StationFirmListBean info : stationFirmList){
                if(sn.equals(info.getStationSn())){
                    return StationDataManager.Companion.getInstance().getSession(sn) == 0
                            &&
                            (info.getMethod() == OtherConstants.Companion.getUpdateType1());
                }else{
                    if(info.getCameraFirmList() != null && info.getCameraFirmList().size() > 0){
                        for (StationFirmListBean.CameraFirmListBean cameraInfo : info.getCameraFirmList()){
                            if(sn.equals(cameraInfo.getCameraSn())){
                                return  StationDataManager.Companion.getInstance().getCameraConnectType(sn) == 0
                                        &&
                                        (cameraInfo.getMethod() == OtherConstants.Companion.getUpdateType1());
                            }
                        }
                    }
                }
            }
        }
        return false;
    }



    /**
     * Reports whether any station or any camera in the list has an upgrade, whatever its serial.
     * Each station is checked first, and its cameras are scanned only when that check fails; the
     * first entry that passes returns true.
     */
    public boolean haveUpgrade(){
        if(stationFirmList != null && stationFirmList.size() > 0){
            for ( DataOTADevice.StationFirmListBean info : stationFirmList){
                // Example: a station with session 0 and method type 2 returns true at once; with a
                // nonzero session, its cameras are tried next.
                if(StationDataManager.Companion.getInstance().getSession(info.getStationSn()) == 0
                        &&
                        (info.getMethod() == OtherConstants.Companion.getUpdateType1()
                                || info.getMethod() == OtherConstants.Companion.getUpdateType2())){
                    return true;
                }else{
                    if(info.getCameraFirmList() != null && info.getCameraFirmList().size() > 0){
                        for (StationFirmListBean.CameraFirmListBean cameraInfo : info.getCameraFirmList()){
                            if( StationDataManager.Companion.getInstance().getCameraConnectType(cameraInfo.getCameraSn()) == 0
                                    &&
                                    (cameraInfo.getMethod() == OtherConstants.Companion.getUpdateType1()
                                            ||cameraInfo.getMethod() == OtherConstants.Companion.getUpdateType2())){
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same scan as haveUpgrade, but a station for which getStationIsMine is false is skipped
     * together with all its cameras, so a camera under such a station never makes this return
     * true.
     */
    public boolean haveUpgradeIsMine(){
        if(stationFirmList != null && stationFirmList.size() > 0){
            for ( DataOTADevice.StationFirmListBean info : stationFirmList){
                if(!StationDataManager.Companion.getInstance().getStationIsMine(info.getStationSn()))continue;
                if(StationDataManager.Companion.getInstance().getSession(info.getStationSn()) == 0
                        &&
                        (info.getMethod() == OtherConstants.Companion.getUpdateType1()
                                || info.getMethod() == OtherConstants.Companion.getUpdateType2())){
                    return true;
                }else{
                    if(info.getCameraFirmList() != null && info.getCameraFirmList().size() > 0){
                        for (StationFirmListBean.CameraFirmListBean cameraInfo : info.getCameraFirmList()){
                            if( StationDataManager.Companion.getInstance().getCameraConnectType(cameraInfo.getCameraSn()) == 0
                                    &&
                                    (cameraInfo.getMethod() == OtherConstants.Companion.getUpdateType1()
                                            ||cameraInfo.getMethod() == OtherConstants.Companion.getUpdateType2())){
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the first station entry whose serial equals sn, or null for an empty sn, a null or
     * empty list, or no match; StationDataManager is not consulted.
     */
    public DataOTADevice.StationFirmListBean getStationUpgradeInfoBySn(String sn){
        if(TextUtils.isEmpty(sn))return null;
        if(stationFirmList != null && stationFirmList.size() > 0){
            for ( DataOTADevice.StationFirmListBean info : stationFirmList){
                if(sn.equals(info.getStationSn())){
                    return info;
                }
            }
        }
        return null;
    }


    /**
     * Finds a camera only under stations whose serial equals stationSn, so the same camera serial
     * under another station is ignored. The station loop does not stop at the first matching
     * station, so repeated entries for stationSn are all searched until a camera matches. Null
     * comes back when none matches or either serial is empty.
     */
    public DataOTADevice.StationFirmListBean.CameraFirmListBean getCameraUpgradeInfoBySn(String stationSn , String sn){
        if(TextUtils.isEmpty(sn) || TextUtils.isEmpty(stationSn))return null;
        if(stationFirmList != null && stationFirmList.size() > 0){
            for ( DataOTADevice.StationFirmListBean info : stationFirmList){
                if(stationSn.equals(info.getStationSn())){
                    if(info.getCameraFirmList() != null && info.getCameraFirmList().size() > 0){
                        for (StationFirmListBean.CameraFirmListBean cameraInfo : info.getCameraFirmList()){
                            if(sn.equals(cameraInfo.getCameraSn())){
                                return cameraInfo;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }


   /**
    * Returns true only when an entry for stationSn exists, getSession(stationSn) is 0 and its
    * method equals update type 2; cameras are not examined. Any exception thrown during the scan,
    * including from StationDataManager, is caught and reported as false.
    */
   public boolean haveStrongUpgradeStation(String stationSn){
        try {
            if(TextUtils.isEmpty(stationSn)){
                return false;
            }else{
                if(stationFirmList != null && stationFirmList.size() > 0){
                    for ( DataOTADevice.StationFirmListBean info : stationFirmList){
                        if(stationSn.equals(info.getStationSn())){
                            return StationDataManager.Companion.getInstance().getSession(stationSn) == 0
                                    &&
                                    info.getMethod() == OtherConstants.Companion.getUpdateType2();
                        }
                    }
                }
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Camera counterpart of haveStrongUpgradeStation. The camera must sit under a station entry
     * with serial stationSn, getCameraConnectType(cameraSn) must be 0, and its method must be
     * update type 2. Unlike the station variant, exceptions are not caught here.
     */
    public boolean haveStrongUpgradeCamera(String stationSn,String cameraSn){
        if(TextUtils.isEmpty(cameraSn) ||TextUtils.isEmpty(stationSn))return false;
        if(stationFirmList != null && stationFirmList.size() > 0){
            for ( DataOTADevice.StationFirmListBean info : stationFirmList){
                if(stationSn.equals(info.getStationSn())){
                    if(info.getCameraFirmList() != null && info.getCameraFirmList().size() > 0){
                        for (StationFirmListBean.CameraFirmListBean cameraInfo : info.getCameraFirmList()){
                            if(cameraSn.equals(cameraInfo.getCameraSn())){
                                return  StationDataManager.Companion.getInstance().getCameraConnectType(cameraSn) == 0
                                        &&
                                        (cameraInfo.getMethod() ==  OtherConstants.Companion.getUpdateType2());
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter what every
     * query sees.
     */
    public List<StationFirmListBean> getStationFirmList() {
        return stationFirmList;
    }

    /**
     * Stores the given list by reference; passing null makes every query report no upgrade.
     */
    public void setStationFirmList(List<StationFirmListBean> stationFirmList) {
        this.stationFirmList = stationFirmList;
    }

    /**
     * One station firmware entry: method decides whether the queries count it as an upgrade, and
     * cameraFirmList holds the entries for cameras under the station.
     */
    public static class StationFirmListBean {

        private String stationSn;
        private String versionName;
        private String fileUrl;
        private int fileSize;
        private String md5;
        private String upgradeHints;
        /**
         * Compared against update types 1 and 2; any other value never counts as an upgrade.
         */
        private int method;
        private int flow;
        private String taskId;
        private int minElectricity;
        /**
         * May be null or empty; the queries check both before iterating.
         */
        private List<CameraFirmListBean> cameraFirmList;

        public String getStationSn() {
            return stationSn;
        }

        public void setStationSn(String stationSn) {
            this.stationSn = stationSn;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public int getFileSize() {
            return fileSize;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public String getUpgradeHints() {
            return upgradeHints;
        }

        public void setUpgradeHints(String upgradeHints) {
            this.upgradeHints = upgradeHints;
        }

        public int getMethod() {
            return method;
        }

        public void setMethod(int method) {
            this.method = method;
        }

        public int getFlow() {
            return flow;
        }

        public void setFlow(int flow) {
            this.flow = flow;
        }

        public int getMinElectricity() {
            return minElectricity;
        }

        public void setMinElectricity(int minElectricity) {
            this.minElectricity = minElectricity;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public List<CameraFirmListBean> getCameraFirmList() {
            return cameraFirmList;
        }

        public void setCameraFirmList(List<CameraFirmListBean> cameraFirmList) {
            this.cameraFirmList = cameraFirmList;
        }

        /**
         * Camera firmware entry with the same fields as its station entry, keyed by cameraSn
         * instead of stationSn.
         */
        public static class CameraFirmListBean {

            private String cameraSn;
            private String versionName;
            private String fileUrl;
            private int fileSize;
            private String md5;
            private String upgradeHints;
            /**
             * Same role as the station method: compared against update types 1 and 2, and the
             * strong camera check accepts type 2 only.
             */
            private int method;
            private int flow;
            private String taskId;
            private int minElectricity;

            public String getCameraSn() {
                return cameraSn;
            }

            public void setCameraSn(String cameraSn) {
                this.cameraSn = cameraSn;
            }

            public String getVersionName() {
                return versionName;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public int getFileSize() {
                return fileSize;
            }

            public void setFileSize(int fileSize) {
                this.fileSize = fileSize;
            }

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public String getUpgradeHints() {
                return upgradeHints;
            }

            public void setUpgradeHints(String upgradeHints) {
                this.upgradeHints = upgradeHints;
            }

            public int getMethod() {
                return method;
            }

            public void setMethod(int method) {
                this.method = method;
            }

            public int getFlow() {
                return flow;
            }

            public void setFlow(int flow) {
                this.flow = flow;
            }

            public int getMinElectricity() {
                return minElectricity;
            }

            public void setMinElectricity(int minElectricity) {
                this.minElectricity = minElectricity;
            }

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }
        }
    }
}
