/*
 * Carries one login outcome: a code, a message, a token, a user id, a birthday, a certification
 * flag and login parameters. Success is signalled only by setErrorCode(RESULT_SUCCESS), because
 * every constructor leaves the code at RESULT_FAIL. setToken and setUserId also copy their values
 * into the shared LoginContants instance. Setting them on any result, even a failed one, therefore
 * updates the process-wide session.
 */
package com.meldatec.baselibrary.entity;

import android.text.TextUtils;

import com.meldatec.baselibrary.constant.LoginContants;
import com.meldatec.baselibrary.constant.SDKContants;

import java.util.HashMap;

/***
 * <b> 登录结果</b>
 *
 */
public class SdkLoginResult {
    /**
     * 登录错误码
     * errorCode==0，代表登录成功，反之，代表登录失败。默认为:失败
     */
    private int errorCode = SDKContants.RESULT_FAIL;

    /**
     * 错误信息
     */
    private String errorMesage;

    /**
     * 登录验证的Token值
     */
    private String token;

    /**
     * 渠道用户平台userid
     */
    private String userId;


    private String userBirthday;

    private boolean userCertification;

    /**
     * 登录参数
     */
    private HashMap<String, String> loginParams;


    /**
     * 默认构造器， 代表登录失败
     */
    public SdkLoginResult() {
        // The code stays RESULT_FAIL from its field initializer; only the message is set, to a
        // "login failed" text.
        errorMesage = "登录失败";
    }

    /**
     * 带错误码的登录结果构造器，错误码不被使用
     *
     * @param errorCode
     * @param errorMesage
     */
    public SdkLoginResult(int errorCode, String errorMesage) {
        // Null or empty messages become "", so this constructor never leaves the message null.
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
    public SdkLoginResult(String errorMesage) {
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

    public HashMap<String, String> getLoginParams() {
        return loginParams;
    }

    public String getToken() {
        return token;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isUserCertification() {
        return userCertification;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMesage(String errorMesage) {
        this.errorMesage = errorMesage;
    }

    public void setLoginParams(HashMap<String, String> loginParams) {
        this.loginParams = loginParams;
    }

    public void setToken(String token) {
        // Written to the LoginContants singleton before the local field, so the session token
        // changes on every call, including a call with null.
        LoginContants.getInstance().setToken(token);
        this.token = token;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public void setUserCertification(boolean userCertification) {
        this.userCertification = userCertification;
    }

    public void setUserId(String userId) {
        // As in setToken, the shared session's userId is overwritten as well.
        LoginContants.getInstance().setUserId(userId);
        this.userId = userId;
    }

    /**
     * Leaves out userBirthday and userCertification.
     */
    @Override
    public String toString() {
        return "SdkLoginResult{" +
                "errorCode=" + errorCode +
                ", errorMesage='" + errorMesage + '\'' +
                ", token='" + token + '\'' +
                ", userId='" + userId + '\'' +
                ", loginParams=" + loginParams +
                '}';
    }

}
