// Stand-in for the QuickSDK host framework (not served), which loads this channel plug-in.
package com.quicksdk.entity;

/** The game role the host hands the plug-in. */
public class GameRoleInfo {
    private String gameRoleID;
    private String gameRoleName;
    private String gameRoleLevel;
    private String gameBalance;
    private String vipLevel;
    private String serverID;
    private String serverName;
    private String partyName;
    private String gameRolePower;
    private String gameRoleGender;
    private String partyId;
    private String partyRoleName;
    private String partyRoleId;
    private String professionId;
    private String profession;
    private String friendlist;
    private String roleCreateTime;

    public String getGameRoleID() {
        return gameRoleID;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public String getGameRoleLevel() {
        return gameRoleLevel;
    }

    public void setGameRoleLevel(String gameRoleLevel) {
        this.gameRoleLevel = gameRoleLevel;
    }

    /**
     * The stub has no setter for gameBalance or for the other fields whose getter has no setter
     * here, so those getters always return null. QuickSDK's GameRoleInfo lets the game set each of
     * these fields.
     */
    public String getGameBalance() {
        return gameBalance;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getGameRolePower() {
        return gameRolePower;
    }

    public void setGameRolePower(String gameRolePower) {
        this.gameRolePower = gameRolePower;
    }

    public String getGameRoleGender() {
        return gameRoleGender;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public String getProfessionId() {
        return professionId;
    }

    public String getProfession() {
        return profession;
    }

    public String getFriendlist() {
        return friendlist;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }
}
