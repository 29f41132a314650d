/*
 * Base class for the Robolectric tests. Before each test it starts the shared server once, clears
 * the account state that the SDK keeps in static fields, captures System.out and launches
 * MainActivity; after each test it puts System.out back. Subclasses act on views by their id names
 * through tap, type and text, and read the game's printed results through printed.
 */
package com.valrenor.zg2;

import android.widget.EditText;
import android.widget.TextView;

import com.fenledor.mobile.base.ZwBaseInfo;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.sdk.play800.demo.MainActivity;
import com.valrenor.zg2.stub.ServerStandIn;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the start command does, with the server stand-in, and reads what the game prints. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so one server and its accounts last across all tests; start runs only while this is
     * still null.
     */
    protected static ServerStandIn server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    @Before
    public void launch() throws Exception {
        if (server == null) {
            server = ServerStandIn.start();
        }
        // Without this reset, these static fields would carry a login over from the previous test.
        ZwBaseInfo.mUserBean = null;
        LoginInfomayi.zhognshangUid = LoginInfomayi.zhognshangToken = LoginInfomayi.zhognshangAccount = "";
        // Capture begins before the activity is built, so output printed at start-up is caught
        // too; it is written as UTF-8 so that toString with UTF-8 reads the Chinese text back
        // unchanged.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        AppStart.settle();
    }

    @After
    public void restoreOut() {
        System.setOut(stdout);
    }

    /** What the game printed since the start, and forgets it. */
    protected String printed() throws Exception {
        String text = out.toString("UTF-8");
        // After the reset, the next call sees only output printed later.
        out.reset();
        return text;
    }

    protected void tap(String id) throws Exception {
        AppStart.find(activity, id).performClick();
        AppStart.settle();
    }

    protected void type(String id, String text) {
        ((EditText) AppStart.find(activity, id)).setText(text);
    }

    protected String text(String id) {
        return ((TextView) AppStart.find(activity, id)).getText().toString();
    }

    protected void quickStart() throws Exception {
        tap("loginBtn");
        tap("tv_login_quick");
        tap("iv_quick_enter");
    }
}
