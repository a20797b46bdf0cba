/*
 * Holds an order as the game describes it, for MCApi.pay to hand to PayModel. MCHPayActivity reads
 * the order PayModel holds to show product and amount, then copies all ten fields into the WeChat
 * pay request. No setter checks or converts its value.
 */
package com.weldatra.open;

/**
 * The order that pay sends; amount is in fen.
 */
public class OrderInfo {
    private String productName;
    private String productDesc;
    /**
     * Whole fen: the pay screen divides by 100, so 1990 shows as ¥19.90 and is sent as price
     * "19.90".
     */
    private int amount;
    private String serverName;
    /**
     * Sent as the pay request's server id.
     */
    private String gameServerId;
    private String roleName;
    /**
     * Sent as the game player id, with roleName as the game player name.
     */
    private String roleId;
    private String roleLevel;
    /**
     * Passed through untouched as the request's extend value, as extra_param is as its extra
     * param.
     */
    private String extendInfo;
    private String extra_param;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getExtra_param() {
        return extra_param;
    }

    public void setExtra_param(String extra_param) {
        this.extra_param = extra_param;
    }

    @Override
    public String toString() {
        // Lists five fields; productDesc, serverName, roleName, roleLevel and extra_param are left
        // out.
        return "OrderInfo{productName='" + productName + "', amount=" + amount + ", roleId='" + roleId
                + "', gameServerId='" + gameServerId + "', extendInfo='" + extendInfo + "'}";
    }
}
