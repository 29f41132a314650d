/*
 * Reply to placing an order. webPay keeps it in ZwBaseInfo.mPayBean and opens pay_url in a
 * browser, and checkPendingPay later queries order_code.
 */
package com.fenledor.mobile.domain;

/**
 * 下单应答
 */
public class PayBean extends StatusBean {
    private String order_code;
    private String pay_type;
    private String pay_url;

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }
}
