/*
 * Keeps the current login session in one shared instance: user ids, account, token, a login-status
 * flag, a parameter map and a repeat-create flag. SdkLoginResult.setToken and setUserId write the
 * token and userId into this instance, so readers of getInstance() see the latest values set on
 * any login result. The holder class builds the instance lazily, and class initialization runs
 * that only once.
 */
package com.meldatec.baselibrary.constant;

import java.util.HashMap;

public class LoginContants {


    private boolean mRepeatCreate;
    private HashMap loginParams;
    private String userId, channelUserId, account, token;
    private boolean loginStatus;

    public HashMap getLoginParams() {
        return loginParams;
    }

    public String getAccount() {
        return account;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean ismRepeatCreate() {
        return mRepeatCreate;
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public void setLoginParams(HashMap loginParams) {
        this.loginParams = loginParams;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setmRepeatCreate(boolean mRepeatCreate) {
        this.mRepeatCreate = mRepeatCreate;
    }

    /**
     * 使用单例模式
     */
    private static class LoginInstanceHolder {
        /**
         * Created when LoginInstanceHolder is first loaded, which is the first getInstance() call,
         * not when LoginContants itself loads.
         */
        private static final LoginContants INSTANCE = new LoginContants();
    }

    public final static LoginContants getInstance() {
        return LoginInstanceHolder.INSTANCE;
    }

    public LoginContants() {
        mRepeatCreate = false;
    }

}
