/*
 * A status reply that also carries one url string.
 */
package com.fenledor.mobile.domain;

/**
 * 支付地址应答
 */
public class PaySatusBean extends StatusBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
