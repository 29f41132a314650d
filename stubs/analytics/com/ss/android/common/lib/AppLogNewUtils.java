// Stand-in for the outside analytics SDK, which no registry serves: it only logs each call.
package com.ss.android.common.lib;

import android.util.Log;
import org.json.JSONObject;

public class AppLogNewUtils {
    public static void onEventV3(String event, JSONObject params) { Log.d("TeaAgent", "onEventV3 " + event + " " + params); }
}
