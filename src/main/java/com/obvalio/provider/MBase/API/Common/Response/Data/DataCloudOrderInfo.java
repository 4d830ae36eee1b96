/*
 * Plain bean of order details: private fields with paired getters and setters that store and
 * return values as given, with no checks or conversion.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

public class DataCloudOrderInfo {
    /**
     * The int fields start at 0 and the String fields at null until their setters run, so an unset
     * count reads the same as a count of 0.
     */
    private int cameraCount;
    private int effectiveMonths;
    private String orderNo;
    private String payTime;
    /**
     * price is kept as a String while cameraCount, effectiveMonths and storagePeriod are ints, so
     * arithmetic on price needs parsing first.
     */
    private String price;
    private int storagePeriod;
    private String storageServiceName;

    public String getPayTime() {
        return this.payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStorageServiceName() {
        return this.storageServiceName;
    }

    public void setStorageServiceName(String storageServiceName) {
        this.storageServiceName = storageServiceName;
    }

    public int getStoragePeriod() {
        return this.storagePeriod;
    }

    public void setStoragePeriod(int storagePeriod) {
        this.storagePeriod = storagePeriod;
    }

    public int getEffectiveMonths() {
        return this.effectiveMonths;
    }

    public void setEffectiveMonths(int effectiveMonths) {
        this.effectiveMonths = effectiveMonths;
    }

    public int getCameraCount() {
        return this.cameraCount;
    }

    public void setCameraCount(int cameraCount) {
        this.cameraCount = cameraCount;
    }

    /**
     * Returns the String set last, or null if setPrice was never called.
     */
    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
