/*
 * Data holder for a login reply: channel user id, real-name certification flag, birthday, user id,
 * token, a code and an error message. All of them are set and read through accessors.
 */
package com.meldatec.baselibrary.http.entity;

public class LoginEntity {
    /**
     * 渠道用户标识
     */
    private String channelUid;
    /**
     * Primitive boolean, so it reads false until setUserCertification is called.
     */
    private boolean userCertification;
    /**
     * Birthday is kept as the raw string; no date parsing happens here.
     */
    private String userBirthday;
    private String userId;
    private String token;
    /**
     * A String, unlike the int codes passed to the exit and logout listeners.
     */
    private String code;
    private String errorMsg;

    public String getChannelUid() {
        return channelUid;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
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

    public void setChannelUid(String channelUid) {
        this.channelUid = channelUid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public void setUserCertification(boolean userCertification) {
        this.userCertification = userCertification;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Includes only userId, token and errorMsg.
     */
    @Override
    public String toString() {
        return "LoginEntity{" +
                ", userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
