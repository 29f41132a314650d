/*
 * Callbacks through which the game receives the SDK's results for init, login, logout, payment and
 * exit.
 */
package com.fenledor.mobile.platform;

import com.fenledor.mobile.verify.UToken;

/**
 * 游戏接收SDK结果的回调
 */
public interface ZwInitListener {

	void onInitResult(int initCode, String currentSDKVersion);

	void onLoginResult(int loginCode, UToken token);

	void onLogout();

	void onPayResult(int payMsg, String msg);

	void onExitSDK(int code, String msg);
}
