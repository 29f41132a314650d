/*
 * Callbacks the game implements and registers with ZwSDK.setSDKListener. ZwSDK forwards login,
 * logout, account switch, auth token, product list and numeric result events to it.
 */
package com.fenledor.mobile.base;

import com.fenledor.mobile.ProductQueryResult;
import com.fenledor.mobile.verify.UToken;

import java.util.List;

/**
 * SDK结果回调
 */
public interface IZwSDKListener {

    void onResult(int code, String msg);

    void onLogout();

    void onSwitchAccount();

    void onLoginResult(String data);

    void onSwitchAccount(String data);

    void onAuthResult(UToken authResult);

    void onProductQueryResult(List<ProductQueryResult> result);
}
