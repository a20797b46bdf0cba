/*
 * Holds one game role's profile as eighteen string fields plus a reusable list that dataNotEmpty()
 * uses. Every field starts as an empty string, and dataNotEmpty() requires all of them to be
 * non-empty. It returns the NOTEMPTY sentinel on success, or the first failing field's name
 * followed by a "cannot be empty" suffix. The fields are package-private, so classes in this
 * package can read and write them directly without the accessors.
 */
package com.meldatec.baselibrary.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 代表角色的信息
 */
public class RolesInfo {


    /**
     * Same sentinel text as GamePropsInfo.NOTEMPTY; any other return from dataNotEmpty() is an
     * error message.
     */
    public static final String NOTEMPTY = "XGDataNotEmpty";
    String roleId = "";
    String roleName = "";
    String balance = "";//角色绑定币余额
    String leval = "";
    String vipLevel = "";
    String zoneId = "";
    String zoneName = "";
    String guildName = "";
    String roleCombat = "";
    String submitType = "";
    /**
     * Rebuilt on each dataNotEmpty() call, so it holds the name/value pairs of the last check.
     */
    List<RoleParam> list = new ArrayList<>();
    String roleGender = "";
    String partyId = "";
    String partyRoleName = "";
    String partyRoleId = "";
    String profession = "";
    String professionId = "";
    String friendList = "";
    String roleCreateTime = "";


    public String getBalance() {
        return balance;
    }

    public String getFriendList() {
        return friendList;
    }

    public String getGuildName() {
        return guildName;
    }

    public String getLeval() {
        return leval;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public String getProfession() {
        return profession;
    }

    public String getProfessionId() {
        return professionId;
    }

    public String getRoleCombat() {
        return roleCombat;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }

    public String getRoleGender() {
        return roleGender;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSubmitType() {
        return submitType;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setFriendList(String friendList) {
        this.friendList = friendList;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public void setLeval(String leval) {
        this.leval = leval;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setRoleCombat(String roleCombat) {
        this.roleCombat = roleCombat;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    /**
     * Clears the list, adds all eighteen fields in a fixed order, then returns at the first value
     * that TextUtils.isEmpty reports as null or empty. Every field defaults to "", so all of them
     * must be set, including friendList and roleCreateTime, before the check can pass.
     */
    public String dataNotEmpty() {
        String result = NOTEMPTY;
        // Clearing first keeps pairs from earlier calls out of the scan; without it, the old pairs
        // with their old values would be checked ahead of the new ones.
        list.clear();
        list.add(new RoleParam("roleId", roleId));
        list.add(new RoleParam("roleName", roleName));
        list.add(new RoleParam("balance", balance));
        list.add(new RoleParam("leval", leval));
        list.add(new RoleParam("vipLevel", vipLevel));
        list.add(new RoleParam("zoneId", zoneId));
        list.add(new RoleParam("zoneName", zoneName));
        list.add(new RoleParam("guildName", guildName));
        // The order of these adds, not the declaration order, decides which field is reported:
        // submitType is checked before roleCombat, and professionId before profession.
        list.add(new RoleParam("submitType", submitType));
        list.add(new RoleParam("roleCombat", roleCombat));
        list.add(new RoleParam("roleGender", roleGender));
        list.add(new RoleParam("partyId", partyId));
        list.add(new RoleParam("partyRoleName", partyRoleName));
        list.add(new RoleParam("partyRoleId", partyRoleId));
        list.add(new RoleParam("professionId", professionId));
        list.add(new RoleParam("profession", profession));
        list.add(new RoleParam("friendList", friendList));
        list.add(new RoleParam("roleCreateTime", roleCreateTime));


        // Example: with roleId set and roleName empty, the loop stops at index 1 and returns
        // roleName followed by the message.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(list.get(i).value)) {
                result = list.get(i).name + "不能为空";
                return result;
            }
        }
        return result;
    }

    /**
     * Pairs a field name with its value for the scan, and a new one is created on each call.
     */
    private class RoleParam {
        String name = "";
        String value = "";

        RoleParam(String name, String value) {
            this.name = name;
            this.value = value;

        }
    }


}
