/*
 * Reply fields shared by all responses. Login, ordering and binding test getCode() == 200, while
 * checkPendingPay and activation read isSuccess, so servers have to fill both.
 */
package com.fenledor.mobile.domain;

/**
 * 服务器应答: code 200 表示成功
 */
public class StatusBean {
    private String msg;
    private int code;
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
