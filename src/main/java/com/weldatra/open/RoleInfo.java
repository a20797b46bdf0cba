/*
 * Carries the role the game reports to MCApi.uploadRole, which hands it to RoleUploader with the
 * callback. Every field, level and combat included, is free text, and the setters take any value,
 * null included, without checks.
 */
package com.weldatra.open;

/**
 * The game role that uploadRole sends.
 */
public class RoleInfo {
    private String serverId;
    private String serverName;
    private String roleName;
    private String roleId;
    /**
     * Level and combat power are held as strings, not numbers.
     */
    private String roleLevel;
    private String roleCombat;

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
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

    public String getRoleCombat() {
        return roleCombat;
    }

    public void setRoleCombat(String roleCombat) {
        this.roleCombat = roleCombat;
    }
}
