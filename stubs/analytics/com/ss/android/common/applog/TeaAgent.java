// Stand-in for the outside analytics SDK, which no registry serves: it only logs each call.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaAgent {
    public static void init(TeaConfig c) { Log.d("TeaAgent", "init " + c.appName + " " + c.channel + " " + c.aid); }
    public static void onResume(Context c) { Log.d("TeaAgent", "onResume " + c); }
    public static void onPause(Context c) { Log.d("TeaAgent", "onPause " + c); }
}
