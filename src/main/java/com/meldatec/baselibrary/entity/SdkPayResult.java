/*
 * Carries one payment outcome: a code, a message, and the token, user id and account it belongs
 * to. As in SdkLoginResult, every constructor leaves errorCode at RESULT_FAIL and only
 * setErrorCode can mark success. Here, though, the setters touch no shared state.
 */
package com.meldatec.baselibrary.entity;

import android.text.TextUtils;

import com.meldatec.baselibrary.constant.SDKContants;

public class SdkPayResult {
    /**
     * 支付错误码，默认为:失败
     */
    private int errorCode = SDKContants.RESULT_FAIL;

    /**
     * 错误信息
     */
    private String errorMesage;

    /**
     * Token值
     */
    private String token;

    /**
     * 渠道用户平台userid
     */
    private String userId;

    /**
     * 渠道用户平台account
     */
    private String account;


    /**
     * 默认构造器， 代表支付失败
     */
    public SdkPayResult() {
        // Sets a "payment failed" message, and errorCode keeps its failing default.
        errorMesage = "支付失败";
    }

    /**
     * 带错误码的支付结果构造器，错误码不被使用
     *
     * @param errorCode
     * @param errorMesage
     */
    public SdkPayResult(int errorCode, String errorMesage) {
        // Null or empty messages become "", so this constructor never leaves errorMesage null.
        if (!TextUtils.isEmpty(errorMesage)) {
            this.errorMesage = errorMesage;
        } else {
            this.errorMesage = "";
        }
    }


    /***
     * 只带错误信息的构造器
     *
     * @param errorMesage
     */
    public SdkPayResult(String errorMesage) {
        if (!TextUtils.isEmpty(errorMesage)) {
            this.errorMesage = errorMesage;
        } else {
            this.errorMesage = "";
        }
    }

    public String getAccount() {
        return account;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMesage() {
        return errorMesage;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMesage(String errorMesage) {
        this.errorMesage = errorMesage;
    }

    /**
     * Unlike SdkLoginResult.setToken, this stores the token only on this object and does not
     * update LoginContants.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints all five fields.
     */
    @Override
    public String toString() {
        return "SdkPayResult{" +
                "errorCode=" + errorCode +
                ", errorMesage='" + errorMesage + '\'' +
                ", account='" + account + '\'' +
                ", token='" + token + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
