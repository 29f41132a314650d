/*
 * Lazily created payment facade that loads an IPay plugin through ZwUser.load and forwards pay
 * requests to it; until init has loaded a plugin, pay does nothing.
 */
package com.fenledor.mobile.plugin;

import android.app.Activity;

import com.fenledor.mobile.IPay;
import com.fenledor.mobile.PayParams;

/**
 * 支付插件: manifest中zw_pay_plugin指定的IPay, 没有时不做处理
 */
public class ZwPay {

	private static ZwPay instance;
	private IPay payPlugin;
    public static ZwPay getInstance(){
    	if(instance==null){
    		instance = new ZwPay();
    	}
    	return instance;
    }

    public void init(Activity activity) {
    	// Null when the meta-data key is unset or the class cannot be built.
    	payPlugin = (IPay) ZwUser.load(activity, "zw_pay_plugin");
    }

    public void pay(PayParams params) {
    	if (payPlugin != null) payPlugin.pay(params);
    }
}
