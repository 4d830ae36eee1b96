/*
 * Holds a storage service summary together with a list of per-camera entries, each carrying a
 * serial, a name and an integer select value. Every member is a plain field behind a getter and
 * setter, with no validation and no derived values. The storage summary in DataStoregeInfo types
 * some of the same fields differently, so values cannot be copied across unchanged.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

import java.util.List;

public class DataStoregeCameraInfo {
    private int serviceStatus;
    private int storagePeriod;
    private int cameraCount;
    private int daysRemaining;
    /**
     * A String here, whereas DataStoregeInfo stores serviceId as a long.
     */
    private String serviceId;
    private int effectiveMonths;
    /**
     * Per-camera entries; null when never set, and the getter hands back the stored list itself
     * rather than a copy.
     */
    private List<CameraInfo> deviceVoList;
    private int availableCount;
    private String expireTime;
    /**
     * Boolean here, while DataStoregeInfo holds isAlert as an int; the accessors are named
     * getIsAlert and setIsAlert.
     */
    private boolean isAlert;
    private int trial;


    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public int getStoragePeriod() {
        return storagePeriod;
    }

    public void setStoragePeriod(int storagePeriod) {
        this.storagePeriod = storagePeriod;
    }

    public boolean getIsAlert() {
        return isAlert;
    }

    public void setIsAlert(boolean alert) {
        isAlert = alert;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public int getEffectiveMonths() {
        return effectiveMonths;
    }

    public void setEffectiveMonths(int effectiveMonths) {
        this.effectiveMonths = effectiveMonths;
    }

    public List<CameraInfo> getDeviceVoList() {
        return deviceVoList;
    }

    public void setDeviceVoList(List<CameraInfo> deviceVoList) {
        this.deviceVoList = deviceVoList;
    }

    public int getCameraCount() {
        return cameraCount;
    }

    public void setCameraCount(int cameraCount) {
        this.cameraCount = cameraCount;
    }

    public int getDaysRemaining() {
        return daysRemaining;
    }

    public void setDaysRemaining(int daysRemaining) {
        this.daysRemaining = daysRemaining;
    }

    public int getTrial() {
        return trial;
    }

    public void setTrial(int trial) {
        this.trial = trial;
    }

    /**
     * One camera entry in deviceVoList, with plain accessors and no checks.
     */
    public static class CameraInfo {
        /**
         * An int rather than a boolean, so callers compare it with numbers; no range is enforced.
         */
        private int select;
        private String deviceSn;
        private String deviceName;

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
