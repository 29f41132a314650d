/*
 * One saved account, a name and a password, as read back by LoginUtil and written by
 * saveLoginInfo.
 */
package com.fenledor.mobile.domain;

/**
 * 保存的账号
 */
public class LoginInfo {
    private final String name;
    private final String password;

    public LoginInfo(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
