/*
 * Carries platform-coin details for one zone: zone id, item name, coin count, an exchangeable flag
 * and extra info, each with a getter and setter.
 */
package com.meldatec.baselibrary.entity;

/**
 * 平台币信息
 * <p>
 * zoneId 游戏真实区服ID
 * propsName 道具名称
 * coinNumber平台币个数
 * isCanChange 表示平台币是否可用兑换游戏内商品
 * extrainfo附加信息
 */
public class PlatformCoin {
    /**
     * Defaults to "1" rather than empty, so a coin with no zone set still reports zone 1.
     */
    private String zoneId = "1";
    /**
     * propsName and extrainfo start as null and print as "null" in toString().
     */
    private String propsName;
    /**
     * coinNumber and isCanChange default to 0 and false.
     */
    private int coinNumber=0;
    private boolean isCanChange = false;
    private String extrainfo;

    public int getCoinNumber() {
        return coinNumber;
    }

    public String getExtrainfo() {
        return extrainfo;
    }

    public String getPropsName() {
        return propsName;
    }

    public String getZoneId() {
        return zoneId;
    }

    public boolean isCanChange() {
        return isCanChange;
    }

    /**
     * The parameter is named canChange, so the field is assigned without this.
     */
    public void setCanChange(boolean canChange) {
        isCanChange = canChange;
    }

    public void setCoinNumber(int coinNumber) {
        this.coinNumber = coinNumber;
    }

    public void setExtrainfo(String extrainfo) {
        this.extrainfo = extrainfo;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public String toString() {
        return "PlatformCoin{" +
                "zoneId='" + zoneId + '\'' +
                ", propsName='" + propsName + '\'' +
                ", coinNumber=" + coinNumber +
                ", isCanChange=" + isCanChange +
                ", extrainfo='" + extrainfo + '\'' +
                '}';
    }
}
