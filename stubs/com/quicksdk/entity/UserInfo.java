// Stand-in for the QuickSDK host framework (not served), which loads this channel plug-in.
package com.quicksdk.entity;

/** The channel user the plug-in hands the host. */
public class UserInfo {
    private String uid;
    private String userName;
    private String token;

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
