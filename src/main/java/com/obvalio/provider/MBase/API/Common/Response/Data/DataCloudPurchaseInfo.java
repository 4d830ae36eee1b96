/*
 * Bean describing one purchasable item with many String and int fields, each behind a getter and
 * setter that copy the value in or out without checks or conversion. Nothing links the fields: no
 * setter updates a related field, such as unitPrice when price changes, so related values are kept
 * consistent only by whoever sets them.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

public class DataCloudPurchaseInfo {
    /**
     * Fields are declared in alphabetical order; the accessor order below differs, so search by
     * name rather than position.
     */
    private String appId;
    /**
     * Int flags and counts default to 0 and Strings to null, so through the getters alone an unset
     * field cannot be told apart from one set to 0.
     */
    private int autoRenew;
    private int cameraCount;
    private String description;
    private int effectiveMonths;
    private String id;
    private int isFree;
    /**
     * isLimitedTime, isNew, isOff and isFree are ints, not booleans, so callers compare them
     * against numbers and any nonzero value passes a != 0 test.
     */
    private int isLimitedTime;
    private int isNew;
    private int isOff;
    private int label;
    /**
     * off and isOff are separate fields; setOff does not touch isOff, nor does setIsOff touch off.
     */
    private int off;
    /**
     * price is a String while unitPrice and unitFree are ints, so comparing or combining them
     * requires parsing price first.
     */
    private String price;
    private String productionIdentifier;
    private String sku;
    private int stockNum;
    private int storagePeriod;
    private String storageServiceName;
    private int storageServiceStatus;
    private int storageServiceType;
    private String storageServiceUrl;
    private int unitFree;
    private int unitPrice;

    public int getIsLimitedTime() {
        return isLimitedTime;
    }

    public void setIsLimitedTime(int isLimitedTime) {
        this.isLimitedTime = isLimitedTime;
    }

    public int getIsNew() {
        return this.isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsOff() {
        return isOff;
    }

    public void setIsOff(int isOff) {
        this.isOff = isOff;
    }

    public int getOff() {
        return off;
    }

    public void setOff(int off) {
        this.off = off;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStorageServiceStatus() {
        return this.storageServiceStatus;
    }

    public void setStorageServiceStatus(int storageServiceStatus) {
        this.storageServiceStatus = storageServiceStatus;
    }

    public String getStorageServiceName() {
        return this.storageServiceName;
    }

    public void setStorageServiceName(String storageServiceName) {
        this.storageServiceName = storageServiceName;
    }

    public String getAppId() {
        return this.appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getStorageServiceType() {
        return this.storageServiceType;
    }

    public void setStorageServiceType(int storageServiceType) {
        this.storageServiceType = storageServiceType;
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

    public int getIsFree() {
        return this.isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    /**
     * Returns price exactly as stored, possibly null; no formatting or parsing happens here.
     */
    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getAutoRenew() {
        return this.autoRenew;
    }

    public void setAutoRenew(int autoRenew) {
        this.autoRenew = autoRenew;
    }

    public int getCameraCount() {
        return this.cameraCount;
    }

    public void setCameraCount(int cameraCount) {
        this.cameraCount = cameraCount;
    }

    public int getUnitFree() {
        return this.unitFree;
    }

    public void setUnitFree(int unitFree) {
        this.unitFree = unitFree;
    }

    /**
     * Returns the int as stored; nothing ties it to getPrice, so the two may disagree.
     */
    public int getUnitPrice() {
        return this.unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getSku() {
        return this.sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getStorageServiceUrl() {
        return this.storageServiceUrl;
    }

    public void setStorageServiceUrl(String storageServiceUrl) {
        this.storageServiceUrl = storageServiceUrl;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * stockNum is returned as stored; nothing here bounds it or changes it apart from setStockNum.
     */
    public int getStockNum() {
        return this.stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public int getLabel() {
        return this.label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    /**
     * productionIdentifier also appears in DataCloudPayInfo with the same name and type; nothing
     * here ties the two objects together.
     */
    public String getProductionIdentifier() {
        return this.productionIdentifier;
    }

    public void setProductionIdentifier(String productionIdentifier) {
        this.productionIdentifier = productionIdentifier;
    }
}
