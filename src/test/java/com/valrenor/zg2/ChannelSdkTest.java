/*
 * Tests the channel SDK from the game's side. It covers ZwPlatfrom init with a listener, result
 * codes fed into ZwSDK, plug-in classes named in the manifest meta-data, the JSON parser on
 * refusals, and LoginObtainData and PayObtainData calls made straight to the server. Plugin
 * records each call it receives as a word in the static calls list; tests clear the list first and
 * compare it with the expected order at the end. pluginUser is the account that Plugin.login hands
 * to the SDK, so a test sets it before any login it triggers.
 */
package com.valrenor.zg2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.fenledor.mobile.IPay;
import com.fenledor.mobile.IUser;
import com.fenledor.mobile.PayParams;
import com.fenledor.mobile.UserExtraData;
import com.fenledor.mobile.ZwApplication;
import com.fenledor.mobile.ZwApplicationListener;
import com.fenledor.mobile.ZwSDK;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.domain.PayBean;
import com.fenledor.mobile.domain.UserBean;
import com.fenledor.mobile.engine.JSONParser;
import com.fenledor.mobile.engine.LoginObtainData;
import com.fenledor.mobile.engine.PayObtainData;
import com.fenledor.mobile.platform.ZwInitListener;
import com.fenledor.mobile.platform.ZwPlatfrom;
import com.fenledor.mobile.verify.UToken;
import com.sdk.play800.demo.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The channel SDK as Play8003 drives it through ZwPlatfrom, its plug-in mode and its engine calls. */
public class ChannelSdkTest extends AppTestBase {
    /**
     * Static because the test hands the SDK only a class name, so every Plugin instance that gets
     * made records its calls here.
     */
    static final List<String> calls = new ArrayList<>();
    static UserBean pluginUser;

    /** A channel's plug-in, as a channel hands one in through the manifest. */
    public static class Plugin implements IUser, IPay, ZwApplicationListener {
        public Plugin() {
        }

        public Plugin(Activity activity) {
        }

        public boolean isSupportMethod(String method) { return true; }
        public void login() {
            calls.add("login");
            // Acts as the channel's login: it puts pluginUser in ZwBaseInfo, then reports its uid
            // to ZwSDK.
            ZwBaseInfo.mUserBean = pluginUser;
            ZwSDK.getInstance().onLoginResult(pluginUser.getUid());
        }
        public void switchLogin() { calls.add("switch"); }
        public void logout() { calls.add("logout"); }
        public void loginCustom(String lang) { }
        /**
         * ArrayList.add always returns true, so this records the call and reports the account
         * center as shown.
         */
        public boolean showAccountCenter() { return calls.add("center"); }
        public void submitExtraData(UserExtraData data) { calls.add("data" + data.getDataType()); }
        public void exit() { calls.add("exit"); }
        public void queryProducts() { }
        public void postGiftCode(String giftCode) { }
        public void queryAntiAddiction() { }
        public void realNameRegister() { }
        public void pay(PayParams params) { calls.add("pay " + params.getOrderID()); }
        public void onProxyCreate() { calls.add("create"); }
        public void onProxyAttachBaseContext(Context context) { calls.add("attach"); }
        public void onProxyConfigurationChanged(Configuration newConfig) { calls.add("configuration"); }
        public void onProxyTerminate() { calls.add("terminate"); }
    }

    /**
     * Writes Plugin's class name into the app's manifest meta-data under the given key, through
     * Robolectric's package manager shadow; the first test builds a new activity after this step
     * so that start-up sees the change.
     */
    private void name(String key) {
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString(key, Plugin.class.getName());
    }

    @Test
    public void aNamedPluginTakesTheGamesCallsAndThePlatformStillChecksTheLogin() throws Exception {
        name("zw_user_plugin");
        name("zw_pay_plugin");
        calls.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.settle();
        // The server's platform login accepts only a registered user name with a matching uid, so
        // this account passes the check.
        pluginUser = LoginObtainData.zwRegister(activity, "player06", "secret1");
        tap("loginBtn");
        assertNull(AppStart.topDialog());
        assertTrue(printed().contains("登陆成功"));
        tap("payBtn");
        tap("loginserver");
        tap("logoutaccount");
        // A bare account with uid 99999 and no user name fails that platform check, so the switch
        // below prints its failure.
        pluginUser = new UserBean();
        pluginUser.setCode(200);
        pluginUser.setUid("99999");
        tap("changeAccountBtn");
        assertTrue(printed().contains("切换账号失败"));
        // The back key opens the exit prompt, and button1 confirms it, which reaches Plugin.exit.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap("button1");
        // The order id comes from the platform's order reply, which the server numbers as ZS
        // followed by a sequence number.
        assertTrue(calls.get(1).matches("pay ZS\\d+"));
        // Expected order: the login, the pay, data1 from loginserver, logout from logoutaccount,
        // then the logout and login of changeAccountBtn, and finally exit.
        assertEquals(List.of("login", calls.get(1), "data1", "logout", "logout", "login", "exit"), calls);
    }

    @Test
    public void theApplicationProxyGetsTheApplicationCalls() {
        name("zw_application_proxy");
        calls.clear();
        ZwApplication application = (ZwApplication) activity.getApplication();
        // The application callbacks are called by hand once the meta-data names the proxy, and
        // each one must reach the proxy in turn.
        application.onCreate();
        application.onConfigurationChanged(new Configuration());
        application.onTerminate();
        assertEquals(List.of("create", "configuration", "terminate"), calls);
    }

    @Test
    public void resultCodesReachTheGameAsZwPlatfromRoutesThem() throws Exception {
        final List<String> got = new ArrayList<>();
        final UToken[] token = new UToken[1];
        ZwPlatfrom.getInstance().init(activity, new ZwInitListener() {
            public void onInitResult(int code, String version) { got.add("init" + code); }
            public void onLoginResult(int code, UToken t) { got.add("login" + code); token[0] = t; }
            public void onLogout() { got.add("logout"); }
            public void onPayResult(int code, String msg) { got.add("pay" + code); }
            public void onExitSDK(int code, String msg) { got.add("exit" + code); }
        });
        // The listener shows which callback each code reaches; code 4 adds nothing here, since
        // login4 appears only after onLoginResult.
        for (int code : new int[] {2, 4, 5, 10, 11, 33, 34, 36}) {
            ZwSDK.getInstance().onResult(code, "");
        }
        // Sets a logged-in user directly from a reply JSON; its uid 10042 becomes the token's user
        // ID.
        ZwBaseInfo.mUserBean = JSONParser.parserUser("{\"code\":200,\"success\":true,\"msg\":\"ok\",\"data\":{\"uid\":\"10042\","
                + "\"username\":\"player07\",\"isbind\":\"1\",\"isRealName\":\"1\",\"isRealNameBind\":\"1\"}}");
        ZwSDK.getInstance().onLoginResult("10042");
        AppStart.settle();
        assertEquals(10042, token[0].getUserID());
        // Cleared so that the user name check at the end must come from the token that the switch
        // delivers.
        token[0] = null;
        // a channel's account switch: the old account goes, the new one logs in
        ZwSDK.getInstance().onSwitchAccount();
        ZwSDK.getInstance().onSwitchAccount("10042");
        AppStart.settle();
        // init1 comes before the loop's results, which start at init2 for code 2, since the loop
        // sends no code 1.
        assertEquals(List.of("init1", "init2", "login5", "pay10", "pay11", "pay33", "pay34", "exit36", "login4",
                "logout", "login4"), got);
        assertEquals("player07", token[0].getUsername());
    }

    @Test
    public void webPayRefusesWithNobodyLoggedInARefusedOrderAndNoAnswer() throws Exception {
        final List<Integer> got = new ArrayList<>();
        ZwPlatfrom.getInstance().init(activity, new ZwInitListener() {
            public void onInitResult(int code, String version) { }
            public void onLoginResult(int code, UToken t) { }
            public void onLogout() { }
            public void onPayResult(int code, String msg) { got.add(code); }
            public void onExitSDK(int code, String msg) { }
        });
        PayParams params = new PayParams();
        ZwPlatfrom.getInstance().pay(activity, params);
        AppStart.settle();
        // Now there is a user but still no price, and this pay is expected to be refused with the
        // same 11.
        ZwBaseInfo.mUserBean = LoginObtainData.quiakLogin(activity);
        ZwPlatfrom.getInstance().pay(activity, params);
        AppStart.settle();
        String port = System.getProperty("http.proxyPort");
        // With port 1 giving no answer, the third pay, which has a price, is expected to fail with
        // 34 instead.
        System.setProperty("http.proxyPort", "1");
        try {
            params.setPrice(6);
            ZwPlatfrom.getInstance().pay(activity, params);
            AppStart.settle();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals(List.of(11, 11, 34), got);
        // None of the three attempts may open a pay page.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusalsParseAsFailures() {
        String refusal = "{\"code\":401,\"success\":false,\"msg\":\"账号或密码错误\"}";
        UserBean user = JSONParser.parserUser(refusal);
        assertEquals(401, user.getCode());
        assertEquals("账号或密码错误", user.getMsg());
        // Fields that would come from data stay null when data is missing, while code and msg
        // still come through.
        assertNull(user.getUid());
        PayBean order = JSONParser.parserNewPay(refusal);
        assertNull(order.getPay_url());
        assertFalse(JSONParser.parserStatus(refusal).isSuccess());
        assertNull(JSONParser.parserCode(refusal).getData());
    }

    @Test
    public void engineCallsWorkOnTheirOwn() throws Exception {
        String phone = "13800000008";
        UserBean user = LoginObtainData.zwRegister(activity, "player08", "secret1");
        // The server lets checkPhone type 1 pass only for a phone that no account uses, and type 2
        // only for one in use, so this call and the one after binding both give 200.
        assertEquals(200, LoginObtainData.checkPhone(phone, "1").getCode());
        LoginObtainData.getCode(phone);
        assertEquals(200, LoginObtainData.bindPhone("player08", phone, server.smsCode(phone)).getCode());
        assertEquals(200, LoginObtainData.checkPhone(phone, "2").getCode());
        assertEquals(200, LoginObtainData.ModifyMPassword("player08", "secret1", "secret2", "secret2").getCode());
        LoginObtainData.getCode(phone);
        assertEquals(200, LoginObtainData.ForgetPassword(phone, server.smsCode(phone), "secret3").getCode());
        // Logging in with secret3 shows that the reset by SMS code replaced the password changed
        // just before.
        assertEquals(200, LoginObtainData.login(activity, "player08", "secret3").getCode());

        ZwBaseInfo.mUserBean = user;
        PayParams params = new PayParams();
        params.setPrice(6);
        // weixinPay and aliPay below get only a user name, yet their URLs end in this order code.
        ZwBaseInfo.mPayBean = PayObtainData.pay(activity, "player08", params);
        String order = ZwBaseInfo.mPayBean.getOrder_code();
        assertTrue(PayObtainData.weixinPay("player08").getUrl().endsWith(order));
        assertTrue(PayObtainData.aliPay("player08").getUrl().endsWith(order));
        // The server gives a pay URL only when the user name sent matches the order's owner, so
        // player01 is refused.
        assertFalse(PayObtainData.aliPay("player01").isSuccess());
        // The order stays unpaid until markPaid flags it on the server.
        assertFalse(PayObtainData.getPayState(order).isSuccess());
        server.markPaid(order);
        assertTrue(PayObtainData.getPayState(order).isSuccess());
    }
}
