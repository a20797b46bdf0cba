/*
 * Holds the fields of a login answer as plain text with getters and setters; nothing is checked or
 * converted. Its fields share names with UserAccount's login fields.
 */
package com.weldatra.entity;

/**
 * What the server answers to a login.
 */
public class LoginResult {
    private String account;
    private String nickname;
    private String token;
    private String userId;
    private String smallId;
    /**
     * AuthenticationResult.ageStatus treats a status of "0" as uncertified.
     */
    private String realNameStatus;
    /**
     * ageStatus needs at least ten characters and compares the text against today less 18 years in
     * year-month-day form, so that is the shape it reads.
     */
    private String birthday;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSmallId() {
        return smallId;
    }

    public void setSmallId(String smallId) {
        this.smallId = smallId;
    }

    public String getRealNameStatus() {
        return realNameStatus;
    }

    public void setRealNameStatus(String realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

}
