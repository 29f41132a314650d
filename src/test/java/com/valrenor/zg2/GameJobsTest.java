/*
 * Presses MainActivity's buttons and keys, then checks what the game prints and what the server
 * kept. The server records the activate, online, gameinfo, payLog and other requests, grouped by
 * kind. Because these records last across tests, counts are taken before an action and compared
 * after it, and last returns the newest record of a kind.
 */
package com.valrenor.zg2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.fenledor.mobile.base.ZwBaseInfo;
import com.lanvadex.core.RequestManager;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.sdk.Play8003;
import com.sdk.play800.demo.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** MainActivity's buttons and keys, through the platform, the adapter and the channel SDK. */
public class GameJobsTest extends AppTestBase {

    @Test
    public void initActivatesTheDeviceOnceAndStartsAnalytics() throws Exception {
        assertTrue(printed().contains("初始化成功"));
        int activations = server.kept("activate").size();
        Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.settle();
        // A second activity on the same device must not activate again, so the count stays the
        // same.
        assertEquals(activations, server.kept("activate").size());
        // The analytics classes log under the TeaAgent tag, so any analytics call during start-up
        // leaves an entry.
        assertFalse(ShadowLog.getLogsForTag("TeaAgent").isEmpty());
    }

    @Test
    public void loginChecksWithThePlatformThenShowsTheFloatView() throws Exception {
        quickStart();
        assertTrue(printed().contains("登陆成功"));
        String name = ZwBaseInfo.mUserBean.getUsername();
        assertEquals(name, LoginInfomayi.zhognshangAccount);
        assertEquals("1", last("online").get("online"));
        ArrayList<View> floatView = new ArrayList<>();
        // The float view is found by the user name it shows, and there must be exactly one.
        activity.getWindow().getDecorView().findViewsWithText(floatView, name, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, floatView.size());
    }

    @Test
    public void changeAccountLogsOutThenLogsInAgain() throws Exception {
        quickStart();
        // Discards the login output so that only the switch's messages are checked.
        printed();
        tap("changeAccountBtn");
        assertTrue(printed().contains("注销成功"));
        tap("iv_login");
        assertTrue(printed().contains("切换账号成功"));
    }

    @Test
    public void payReportsPaidAndUnpaidOrdersAndLogsThem() throws Exception {
        quickStart();
        tap("payBtn");
        // The pay page opens as an intent to the URL that the server returns for the order.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("http://api.pay.example/"));
        server.markPaid(ZwBaseInfo.mPayBean.getOrder_code());
        printed();
        // Returning to the activity makes the game ask the server for the pay state, which is paid
        // here.
        controller.pause().resume();
        AppStart.settle();
        assertTrue(printed().contains("支付成功"));
        assertEquals("success", last("payLog").get("income_status"));

        // The second order is never marked paid, so the same return reports failure and an error
        // log.
        tap("payBtn");
        controller.pause().resume();
        AppStart.settle();
        assertTrue(printed().contains("支付失败"));
        assertEquals("error", last("payLog").get("income_status"));
    }

    @Test
    public void theOrderIsRefusedWithoutAPlatformLogin() throws Exception {
        // Without a login there is no platform token, and the server refuses the platform order,
        // so no page opens and no payLog is sent.
        int orders = server.kept("payLog").size();
        tap("payBtn");
        assertTrue(printed().contains("支付失败"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(orders, server.kept("payLog").size());
    }

    @Test
    public void logoutClearsTheAccount() throws Exception {
        quickStart();
        tap("logoutaccount");
        assertTrue(printed().contains("注销成功"));
        assertEquals("", LoginInfomayi.zhognshangUid);
        assertNull(ZwBaseInfo.mUserBean);
    }

    @Test
    public void exitAsksAndCancelOrConfirm() throws Exception {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppStart.settle();
        // button2 declines the exit prompt; logoutBtn then opens it again, and button1 confirms
        // it.
        tap("button2");
        assertTrue(printed().contains("退出失败"));
        assertFalse(activity.isFinishing());
        tap("logoutBtn");
        tap("button1");
        assertTrue(printed().contains("退出成功"));
        assertTrue(activity.isFinishing());
        assertEquals("0", last("online").get("online"));
    }

    @Test
    public void gameDataGoesToTheChannelAndThePlatform() throws Exception {
        quickStart();
        int logins = server.kept("updateuserlogin").size(), roles = server.kept("memberole").size();
        int logs = server.kept("loginLog2").size(), infos = server.kept("gameinfo").size();
        // By the counts below, each of the five buttons sends one gameinfo record, three of them
        // send a loginLog2, and two each send an updateuserlogin and a memberole.
        for (String button : new String[] {"loginserver", "logincreate", "loginRoleLevel", "entryGameView", "loginServerBefore"}) {
            tap(button);
        }
        assertEquals(logins + 2, server.kept("updateuserlogin").size());
        assertEquals(roles + 2, server.kept("memberole").size());
        assertEquals(logs + 3, server.kept("loginLog2").size());
        assertEquals(infos + 5, server.kept("gameinfo").size());
        assertEquals("loginServerBefore", last("gameinfo").get("event"));
    }

    @Test
    public void loginOutReportsOfflineAndClearsTheAccount() throws Exception {
        quickStart();
        // Reads the private platform field of the ZSwanCore singleton in order to call
        // Play8003.loginOut directly, without any button.
        Field field = ZSwanCore.class.getDeclaredField("platform");
        field.setAccessible(true);
        ((Play8003) field.get(ZSwanCore.getInstance())).loginOut(null);
        AppStart.settle();
        assertTrue(printed().contains("注销成功"));
        assertEquals("", LoginInfomayi.zhognshangToken);
        assertEquals("0", last("online").get("online"));
    }

    @Test
    public void encodingtoStrTurnsEscapesIntoCharacters() {
        assertEquals("{\"msg\":\"成功 ok\"}", RequestManager.encodingtoStr("{\"msg\":\"\\u6210\\u529f ok\"}"));
    }

    /**
     * Fails with an index error if no record of that kind was kept.
     */
    private Map<String, String> last(String kind) {
        List<Map<String, String>> kept = server.kept(kind);
        return kept.get(kept.size() - 1);
    }
}
