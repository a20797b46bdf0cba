/*
 * Holds the parameters passed for SDK initialization: game app id, SDK app id and key, an app
 * type, and a debug flag. All strings start empty and isDebug starts true, so debug mode stays on
 * unless setDebug(false) is called.
 */
package com.meldatec.baselibrary.entity;

/**
 * <b> 初始化需要的参数</b>
 *
 */

public class SdkInitParams {
    /**
     * 游戏Id
     */
    private String gameAppId = "";
    /**
     * SDK后台Id
     */
    private String sdkAppId = "";

    /**
     * SDK后台key
     */
    private String sdkAppKey = "";

    private String sdkAppType = "";

    /**
     * 是否调试
     */
    private boolean isDebug = true;

    public String getGameAppId() {
        return gameAppId;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public String getSdkAppKey() {
        return sdkAppKey;
    }

    public String getSdkAppType() {
        return sdkAppType;
    }


    /**
     * Returns true by default, and only setDebug changes it.
     */
    public boolean isDebug() {
        return isDebug;
    }

    /**
     * The parameter is named debug, so the field isDebug is assigned without this.
     */
    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public void setGameAppId(String gameAppId) {
        this.gameAppId = gameAppId;
    }

    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public void setSdkAppKey(String sdkAppKey) {
        this.sdkAppKey = sdkAppKey;
    }

    public void setSdkAppType(String sdkAppType) {
        this.sdkAppType = sdkAppType;
    }


    @Override
    public String toString() {
        return "SdkInitParams{" +
                ", gameAppId='" + gameAppId + '\'' +
                ", sdkAppId='" + sdkAppId + '\'' +
                ", sdkAppKey='" + sdkAppKey + '\'' +
                ", sdkAppType='" + sdkAppType + '\'' +
                ", isDebug=" + isDebug +
                '}';
    }
}
