/*
 * Reply to code, check and bind requests: the status fields plus one data string.
 */
package com.fenledor.mobile.domain;

/**
 * 验证码、绑定等应答
 */
public class CodeBean extends StatusBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
