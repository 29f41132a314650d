/*
 * Account reply for login, one-tap login and phone registration; when the code is 200, loginResult
 * stores it in ZwBaseInfo.mUserBean.
 */
package com.fenledor.mobile.domain;

/**
 * 用户信息应答
 */
public class UserBean extends StatusBean {
    private String isbind;
    /**
     * The dialogs compare this with the string "1" to decide whether to open ID card binding.
     */
    private String isRealName;
    private String isRealNameBind;
    /**
     * Kept as text, but ZwSDK's auth result parses it with Integer.parseInt, so it must hold a
     * decimal integer.
     */
    private String uid;
    private String username;
    private String password;

    public String getIsbind() {
        return isbind;
    }

    public void setIsbind(String isbind) {
        this.isbind = isbind;
    }

    public String getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(String isRealName) {
        this.isRealName = isRealName;
    }

    public String getIsRealNameBind() {
        return isRealNameBind;
    }

    public void setIsRealNameBind(String isRealNameBind) {
        this.isRealNameBind = isRealNameBind;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
