/*
 * Lazily created user facade: init reads a plugin class name from the manifest meta-data, builds
 * it through its (Activity) constructor, and every later call forwards to that IUser. Until a
 * plugin is loaded, each call is a no-op, and isLoaded and isSupport return false. The static load
 * helper is shared with ZwPay, which uses it the same way for its own key.
 */
package com.fenledor.mobile.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.fenledor.mobile.IUser;
import com.fenledor.mobile.SDKTools;
import com.fenledor.mobile.UserExtraData;

/**
 * 用户插件: manifest中zw_user_plugin指定的IUser, 没有时各调用不做处理
 */
public class ZwUser {

	private static ZwUser instance;
	private IUser userPlugin;
    public static ZwUser getInstance(){
    	if(instance==null){
    		instance = new ZwUser();
    	}
    	return instance;
    }

    // 插件类须有(Activity)构造方法
    static Object load(Activity activity, String key) {
    	// An empty or missing meta-data value means no plugin is configured, so null is returned
    	// without any reflection.
    	String name = SDKTools.getMetaData(activity, key);
    	if (TextUtils.isEmpty(name)) {
    		return null;
    	}
    	try {
    		// Any failure is caught and gives null: a missing class, no (Activity) constructor, or
    		// a constructor that throws.
    		return Class.forName(name).getConstructor(Activity.class).newInstance(activity);
    	} catch (Exception e) {
    		e.printStackTrace();
    		return null;
    	}
    }

    public void init(Activity activity) {
    	// The cast sits outside load's try, so a named class that is not an IUser throws
    	// ClassCastException here.
    	userPlugin = (IUser) load(activity, "zw_user_plugin");
    }

    public boolean isLoaded() {
    	return userPlugin != null;
    }

    public boolean isSupport(String method) {
    	return userPlugin != null && userPlugin.isSupportMethod(method);
    }

    public void login() {
    	if (userPlugin != null) userPlugin.login();
    }

    public void switchLogin() {
    	if (userPlugin != null) userPlugin.switchLogin();
    }

    public void logout() {
    	if (userPlugin != null) userPlugin.logout();
    }

    public void showAccountCenter() {
    	if (userPlugin != null) userPlugin.showAccountCenter();
    }

    public void submitExtraData(UserExtraData data) {
    	if (userPlugin != null) userPlugin.submitExtraData(data);
    }

    public void exit() {
    	if (userPlugin != null) userPlugin.exit();
    }

    public void queryProducts() {
    	if (userPlugin != null) userPlugin.queryProducts();
    }
}
