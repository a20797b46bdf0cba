/*
 * Reports the outcome of SDK initialization as an int code from SDKContants plus a message. Every
 * constructor except the two-argument one leaves errorCode at RESULT_FAIL. Success therefore has
 * to be stated by passing RESULT_SUCCESS to that constructor or by calling setErrorCode.
 */
package com.meldatec.baselibrary.entity;

import android.text.TextUtils;

import com.meldatec.baselibrary.constant.SDKContants;

public class SdkInitResult {


    /**
     * 初始化错误码
     */
    private int errorCode = SDKContants.RESULT_FAIL;

    /**
     * 初始化错误信息，默认值为空
     */
    private String errorMesage;


    /**
     * 默认构造器， 代表初始化失败
     */
    public SdkInitResult() {
        // Repeats the field default, and errorMesage stays null here.
        errorCode = SDKContants.RESULT_FAIL;
    }

    /**
     * 带错误码的初始化结果构造器
     *
     * @param errorCode
     * @param errorMesage
     */
    public SdkInitResult(int errorCode, String errorMesage) {
        // Stores the message as given, so it may be null, unlike with the single-argument
        // constructor.
        this.errorCode = errorCode;
        this.errorMesage = errorMesage;
    }


    /***
     * 代表不带错码要结果构造器
     *
     * @param errorMesage
     */
    public SdkInitResult(String errorMesage) {
        errorCode = SDKContants.RESULT_FAIL;
        // Null and empty both become "", so a result built here has a non-null message until
        // setErrorMesage passes null.
        if (!TextUtils.isEmpty(errorMesage)) {
            this.errorMesage = errorMesage;
        } else {
            this.errorMesage = "";
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMesage() {
        return errorMesage;
    }


    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMesage(String errorMesage) {
        this.errorMesage = errorMesage;
    }

    @Override
    public String toString() {
        return "SdkInitResult{" +
                "errorCode=" + errorCode +
                ", errorMesage='" + errorMesage + '\'' +
                '}';
    }
}
