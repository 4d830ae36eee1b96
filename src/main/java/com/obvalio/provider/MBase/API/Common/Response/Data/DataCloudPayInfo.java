/*
 * Bean of four String values, each with a getter and setter that store and return it unchanged;
 * every field is null until set.
 */
package com.obvalio.provider.MBase.API.Common.Response.Data;

public class DataCloudPayInfo {
    private String orderNo;
    private String paymentId;
    private String productionIdentifier;
    private String successUrl;

    public String getProductionIdentifier() {
        return this.productionIdentifier;
    }

    public void setProductionIdentifier(String productionIdentifier) {
        this.productionIdentifier = productionIdentifier;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getSuccessUrl() {
        return this.successUrl;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public String getPaymentId() {
        return this.paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Writes the same field that getOrderNo returns, though the two accessors sit apart in the
     * file.
     */
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
