/*
 * Carries one role event from the game to the server. ZwControlCenter.submitExtraData sends it on
 * a worker thread: dataType 1 and 3 go to the login upload, and every other value goes to the role
 * upload.
 */
package com.fenledor.mobile;

/**
 * 游戏角色数据, dataType: 1选择服务器 2创建角色 3进入游戏 4升级
 */
public class UserExtraData {
    /**
     * This is 0 when unset, and submitExtraData treats 0 like 2 or 4, sending it as role data.
     */
    private int dataType;
    private String roleID;
    private String roleName;
    /**
     * The level is kept as a String here but as an int in PayParams, so callers convert it when
     * filling both.
     */
    private String roleLevel;
    private long roleCreateTime;
    private int serverID;
    private String serverName;
    private String vip;
    private int moneyNum;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }
}
