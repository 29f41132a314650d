/*
 * Process-wide entry point that the game calls from its Application and Activity callbacks, and
 * that reports results back through one IZwSDKListener. Application callbacks go to a proxy class
 * named in the manifest and created by reflection on first use. init stores the Activity and
 * initialises the user and pay plugins. ZwControlCenter and the dialogs call onResult,
 * onLoginResult and the switch-account methods, which forward to the listener. onResume triggers
 * the pending web payment check, so the game has to call it from its Activity.
 */
package com.fenledor.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fenledor.mobile.base.IZwSDKListener;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.domain.UserBean;
import com.fenledor.mobile.platform.ZwControlCenter;
import com.fenledor.mobile.plugin.ZwPay;
import com.fenledor.mobile.plugin.ZwUser;
import com.fenledor.mobile.verify.UToken;

import java.util.List;

/**
 * SDK入口: 应用和Activity的生命周期、插件加载、结果回调
 */
public class ZwSDK {

    private static ZwSDK instance;
    /**
     * Bound to the main looper, so runOnMainThread works from any thread, including
     * ZwControlCenter's network threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IZwSDKListener listener;
    private Activity context;
    private ZwApplicationListener applicationListener;

    public static ZwSDK getInstance() {
        if (instance == null) {
            instance = new ZwSDK();
        }
        return instance;
    }

    // 应用代理: manifest中zw_application_proxy指定的类
    private ZwApplicationListener proxy(Context ctx) {
        // If the lookup or the instantiation fails, the field stays null and the next call tries
        // again; once it is set, the same instance is reused.
        if (applicationListener == null) {
            String name = SDKTools.getMetaData(ctx, "zw_application_proxy");
            if (!TextUtils.isEmpty(name)) {
                try {
                    // The named class needs a public no-argument constructor and must implement
                    // ZwApplicationListener; otherwise the exception is printed and null is
                    // returned.
                    applicationListener = (ZwApplicationListener) Class.forName(name).newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return applicationListener;
    }

    public void zwOnAppAttachBaseContext(Application application, Context base) {
        if (proxy(base) != null) applicationListener.onProxyAttachBaseContext(base);
    }

    public void zwOnAppcreate(Application application) {
        if (proxy(application) != null) applicationListener.onProxyCreate();
    }

    public void zwOnAppConfigurationChanged(Application application, Configuration newConfig) {
        // This does not call proxy, so it only forwards after an attach or create callback has
        // already built the listener.
        if (applicationListener != null) applicationListener.onProxyConfigurationChanged(newConfig);
    }

    public void zwOnTerminate() {
        if (applicationListener != null) applicationListener.onProxyTerminate();
    }

    public void setSDKListener(IZwSDKListener listener) {
        this.listener = listener;
    }

    public void runOnMainThread(Runnable runnable) {
        // post always queues the runnable, so it runs later even when the caller is already on the
        // main thread.
        mainHandler.post(runnable);
    }

    public void init(Activity activity) {
        // getContext returns this Activity and submitExtraData uses it, so init has to come before
        // any role upload.
        this.context = activity;
        ZwUser.getInstance().init(activity);
        ZwPay.getInstance().init(activity);
    }

    /**
     * 渠道插件存在时由插件处理登录、支付等
     */
    public boolean isZwSDKShow() {
        return ZwUser.getInstance().isLoaded();
    }

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public void onResult(int code, String msg) {
        if (listener != null) listener.onResult(code, msg);
    }

    public void onLoginResult(String data) {
        // Without a listener, neither the login callback nor the auth callback fires.
        if (listener == null) return;
        listener.onLoginResult(data);
        onAuthResult(data);
    }

    // 登录或切换账号后, 用当前账号给出验证结果
    private void onAuthResult(String data) {
        // This relies on loginResult storing the user in ZwBaseInfo before it calls onLoginResult.
        UserBean user = ZwBaseInfo.mUserBean;
        boolean suc = user != null && user.getCode() == 200;
        // uid must be a decimal integer string: "10086" gives UToken(10086, name, data). A missing
        // user or a code other than 200 gives an empty UToken.
        listener.onAuthResult(suc ? new UToken(Integer.parseInt(user.getUid()), user.getUsername(), data) : new UToken());
    }

    public void onLogout() {
        if (listener != null) listener.onLogout();
    }

    public void onSwitchAccount() {
        if (listener != null) listener.onSwitchAccount();
    }

    public void onSwitchAccount(String data) {
        if (listener == null) return;
        listener.onSwitchAccount(data);
        onAuthResult(data);
    }

    public void onStart() {
    }

    public void onProductQueryResult(List<ProductQueryResult> result) {
        if (listener != null) listener.onProductQueryResult(result);
    }

    public void onCreate() {
    }

    // 从支付页面返回时查询支付结果
    public void onResume() {
        // webPay raises the pending flag before it opens the browser, so the first resume after
        // that queries the order once.
        ZwControlCenter.getInstance().checkPendingPay();
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestory() {
    }

    public void onRestart() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
