/*
 * Holds one HTTP outcome as MCSdkRequest fills it. On success, status is 0 and resultStr holds the
 * response text. On failure, status is 1 and errorCode holds the HTTP status or -1.
 */
package com.meldatec.baselibrary.http.entity;

/**
 * status  1表示http请求发生错误  0表示正常
 */
public class HttpResultEntity {
    private int errorCode;
    /**
     * Not set by MCSdkRequest; its error text goes into resultStr instead.
     */
    private String errorMsg;
    private String resultStr;
    private int status;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getResultStr() {
        return resultStr;
    }

    public int getStatus() {
        return status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResultStr(String resultStr) {
        this.resultStr = resultStr;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
