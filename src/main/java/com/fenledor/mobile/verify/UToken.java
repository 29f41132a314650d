/*
 * Login result: the full constructor marks success, while the no-argument one leaves suc false,
 * userID 0 and the strings null.
 */
package com.fenledor.mobile.verify;

/**
 * 登录认证结果
 */
public class UToken {
    private boolean suc;
    private int userID;
    private String username;
    private String token;

    public UToken() {
    }

    public UToken(int userID, String username, String token) {
        this.suc = true;
        this.userID = userID;
        this.username = username;
        this.token = token;
    }

    public boolean isSuc() {
        return suc;
    }

    public int getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
