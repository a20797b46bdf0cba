/*
 * Data holder for an initialisation reply: a status string, whether login and payment are allowed,
 * the platform real-name setting and an error message. Values are only stored and returned through
 * accessors; nothing here parses or checks them.
 */
package com.meldatec.baselibrary.http.entity;

public class InitEntity {

    /**
     * Kept as a String, so callers compare text rather than numbers.
     */
    private String status;
    /**
     * 登陆状态 false 不能登陆 true可以登陆
     */
    private boolean loginStatus;
    /**
     * 支付状态 false支付充值不可用  true支付充值可用
     */
    private boolean payStatus;
    /**
     * 使用平台实名认证
     */
    private String usePlatformRealName;

    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Primitive boolean, so it reads false until set.
     */
    public boolean isLoginStatus() {
        return loginStatus;
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public String getUsePlatformRealName() {
        return usePlatformRealName;
    }

    public void setPayStatus(boolean payStatus) {
        this.payStatus = payStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsePlatformRealName(String usePlatformRealName) {
        this.usePlatformRealName = usePlatformRealName;
    }

    /**
     * Logging string; usePlatformRealName is not included.
     */
    @Override
    public String toString() {
        return "InitEntity{" +
                "status='" + status + '\'' +
                ", loginStatus=" + loginStatus +
                ", payStatus=" + payStatus +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
