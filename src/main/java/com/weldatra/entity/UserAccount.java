/*
 * Keeps the logged-in account's details in memory. Login fields have setters and clear resets them
 * at logout; profile fields such as uid, phone and balance have only getters here. realNameStatus
 * starts and ends at "0", so a fresh or cleared account reads as uncertified in
 * AuthenticationResult.ageStatus.
 */
package com.weldatra.entity;

/**
 * The logged-in account; realNameStatus "0" is uncertified.
 */
public class UserAccount {
    private String uid;
    private String name;
    private String phone;
    private String email;
    private String avatar;
    private String level;
    private String server;
    private String region;
    private String status;
    /**
     * Held as a float; it defaults to 0.
     */
    private float balance;
    private String accessToken;
    private String account;
    private String nickname;
    private String userId;
    private String smallId;
    /**
     * The default "0" makes ageStatus return 0 before any status is stored.
     */
    private String realNameStatus = "0";
    private String birthday;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevel() {
        return level;
    }

    public String getServer() {
        return server;
    }

    public String getRegion() {
        return region;
    }

    public String getStatus() {
        return status;
    }

    public float getBalance() {
        return balance;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    /** The login token is the account's access token. */
    public void setToken(String token) {
        this.accessToken = token;
    }

    public void clear() {
        // The chained assignment sets all six login fields to null; uid, name, phone, email,
        // avatar, level, server, region, status and balance keep their values.
        accessToken = account = nickname = userId = smallId = birthday = null;
        // Reset to "0" rather than null, so a cleared account still compares as uncertified.
        realNameStatus = "0";
    }
}
