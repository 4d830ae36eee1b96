/*
 * Holds a storage service summary of status, period, camera count, alert value, expiry text and
 * service id, through plain getters and setters.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

public class DataStoregeInfo {

    private int serviceStatus;
    private int storagePeriod;
    private int cameraCount;
    /**
     * Stored as an int, not a boolean; any value is accepted.
     */
    private int isAlert;
    private String expireTime;
    /**
     * A long, unlike the String serviceId in DataStoregeCameraInfo.
     */
    private long serviceId;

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

    public int getCameraCount() {
        return cameraCount;
    }

    public void setCameraCount(int cameraCount) {
        this.cameraCount = cameraCount;
    }

    public int getIsAlert() {
        return isAlert;
    }

    public void setIsAlert(int isAlert) {
        this.isAlert = isAlert;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }
}
