/*
 * Payment plugin contract: a single pay call, tagged with plugin type 2.
 */
package com.fenledor.mobile;

/**
 * Description:支付
 */
public interface IPay extends IPlugin {
    int PLUGIN_TYPE = 2;

    /**
     * 支付
     */
    void pay(PayParams payParams);

}
