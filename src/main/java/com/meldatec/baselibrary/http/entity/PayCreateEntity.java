/*
 * Data holder for a payment-order reply: a channelPay flag, the order number, an extra parameter
 * string, a status string and an error message.
 */
package com.meldatec.baselibrary.http.entity;

public class PayCreateEntity {
    //true 为渠道支付
    private boolean channelPay;

    private String orderNo;

    /**
     * Opaque to this class; stored and returned unchanged.
     */
    private String extraParam;

    /**
     * A String, like InitEntity's status and unlike the int status of HttpResultEntity.
     */
    private String status;

    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStatus() {
        return status;
    }

    public boolean isChannelPay() {
        return channelPay;
    }

    public void setChannelPay(boolean channelPay) {
        this.channelPay = channelPay;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
