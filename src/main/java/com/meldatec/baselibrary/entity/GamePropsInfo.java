/*
 * Collects one purchase order's item, role and server fields before payment, and dataNotEmpty() is
 * the validation step. dataNotEmpty() checks price and quantity first, then eight required strings
 * in a fixed order. It returns either the NOTEMPTY sentinel or a message naming the first field
 * that failed. The price is held as an int in fen, and getPropsPriceAtYuan() turns it into a
 * two-decimal yuan string. setPartyName, setRoleBalance and setRoleVipLevel also write the new
 * value to the debug log.
 */
package com.meldatec.baselibrary.entity;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 代表商品物品的信息
 */
public class GamePropsInfo {


    /**
     * 游戏服务器Id
     */
    private String serverId = "";
    /**
     * 游戏商品Id
     */
    private String propsId = "";
    /**
     * 游戏商品名称
     */
    private String propsName = "";
    /**
     * 游戏商品单价
     */
    private int propsPrice = 0;

    /**
     * 游戏商品数量
     */
    private int propsNumber = 1;
    /**
     * 游戏商品描述
     */
    private String propsDesc = "";

    /**
     * 游戏角色id
     */
    private String roleId = "";
    /**
     * 游戏角色姓名
     */
    private String roleName = "";

    /**
     * 游戏角色等级
     */
    private String roleLevel = "";

    /**
     * 游戏服务器称
     */
    private String serverName = "";

    /**
     * 扩字段
     */
    private String extend = "";


    /**
     * 游戏订单Id
     */
    private String gameOrderId = "";

    /**
     * 游戏角色VIP等级
     */
    private String roleVipLevel = "";


    /**
     * 游戏角色余额
     */
    private String roleBalance = "";

    private String partyName = "";

    private int count = 0;


    /**
     * 支付回调地址
     */
    private String payCallbackUrl;

    /**
     * Returned by dataNotEmpty() only when every check passes, so any other return value is an
     * error message.
     */
    public static final String NOTEMPTY = "XGDataNotEmpty";

    /**
     * Builds a name/value list of eight fields and checks propsPrice and propsNumber. It then
     * scans the list in insertion order and returns at the first value that TextUtils.isEmpty
     * reports as null or empty. propsId, roleLevel, roleVipLevel, roleBalance, partyName and
     * payCallbackUrl are not checked.
     */
    public String dataNotEmpty() {
        String result = NOTEMPTY;
        List<PropsParam> list = new ArrayList<>();
        list.add(new PropsParam("serverId", serverId));
        list.add(new PropsParam("propsName", propsName));
        list.add(new PropsParam("propsDesc", propsDesc));
        list.add(new PropsParam("roleId", roleId));
        list.add(new PropsParam("roleName", roleName));
        list.add(new PropsParam("serverName", serverName));
        list.add(new PropsParam("extend", extend));
        list.add(new PropsParam("gameOrderId", gameOrderId));

        // The numeric checks come before the string scan, so with propsPrice 0 and an empty
        // serverId the price message is returned.
        if (propsPrice <= 0) {
            return "propsPrice赋值必须大于0";
        }
        if (propsNumber <= 0) {
            return "propsNumber赋值必须大于0";
        }
        // Order matters here: if both roleId and gameOrderId are empty, the message names roleId,
        // because it was added earlier.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).value)) {
                result = list.get(i).name + "不能为空";
                return result;
            }
        }
        return result;
    }


    /**
     * Pairs a field name with its value so dataNotEmpty() can put the name into its error message.
     */
    private class PropsParam {
        String name = "";
        String value = "";

        PropsParam(String name, String value) {
            this.name = name;
            this.value = value;

        }
    }

    public int getCount() {
        return count;
    }


    public String getExtend() {
        return extend;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPayCallbackUrl() {
        return payCallbackUrl;
    }

    public String getPropsDesc() {
        return propsDesc;
    }

    public String getPropsId() {
        return propsId;
    }

    public String getPropsName() {
        return propsName;
    }

    public int getPropsNumber() {
        return propsNumber;
    }

    /**
     * 获取int型的分(进行过*100)
     *
     * @return
     */
    public int getPropsPrice() {
        return propsPrice;
    }

    /**
     * 获取string型的元
     *
     * @return
     */
    public String getPropsPriceAtYuan() {
        // Multiplies fen by 0.01 and formats the result with two decimals in the default locale.
        // For example, 650 becomes 6.5 and then "6.50", and 1 gives "0.01".
        return String.format("%.2f", (float) (propsPrice * 0.01));
    }

    public String getRoleBalance() {
        return roleBalance;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleVipLevel() {
        return roleVipLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
        // Also logs the value under a debug tag; setRoleBalance and setRoleVipLevel do the same.
        Log.d("xigu===partyName:", partyName);
    }

    public void setPayCallbackUrl(String payCallbackUrl) {
        this.payCallbackUrl = payCallbackUrl;
    }

    public void setPropsDesc(String propsDesc) {
        this.propsDesc = propsDesc;
    }

    public void setPropsId(String propsId) {
        this.propsId = propsId;
    }

    public void setPropsName(String propsName) {
        this.propsName = propsName;
    }

    /**
     * propsNumber starts at 1, so the quantity check in dataNotEmpty() only fails if this sets
     * zero or a negative value.
     */
    public void setPropsNumber(int propsNumber) {
        this.propsNumber = propsNumber;
    }

    /**
     * Stored in fen as given, with no check here; dataNotEmpty() rejects values of zero or below.
     */
    public void setPropsPrice(int propsPrice) {
        this.propsPrice = propsPrice;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
        Log.d("xigu===roleBalance:", roleBalance);
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleVipLevel(String roleVipLevel) {
        this.roleVipLevel = roleVipLevel;
        Log.d("xigu===roleVipLevel:", roleVipLevel);
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Omits propsId, roleId, roleName, roleLevel, gameOrderId and payCallbackUrl, and prints
     * serverName as gameServer and serverId as zoneId.
     */
    @Override
    public String toString() {

        return "GamePropsInfo{" +
                ", extend='" + extend + '\'' +
                ", gameServer='" + serverName + '\'' +
                ", propsName='" + propsName + '\'' +
                ", propsDesc='" + propsDesc + '\'' +
                ", propsPrice=" + propsPrice +
                ", propsNumber=" + propsNumber +
                ", zoneId='" + serverId + '\'' +
                ", roleVipLevel='" + roleVipLevel + '\'' +
                ", roleBalance='" + roleBalance + '\'' +
                ", partyName='" + partyName + '\'' +
                ", count='" + count + '\'' +
                '}';
    }
}
