// Stand-in for the outside analytics SDK, which no registry serves: it only logs each call.
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {
    public static void setPurchase(String type, String name, String id, int num, String channel, String currency, boolean ok, int amount) {
        Log.d("TeaAgent", "setPurchase " + type + " " + name + " " + id + " " + num + " " + channel + " " + currency + " " + ok + " " + amount);
    }
    public static void setLogin(String method, boolean ok) { Log.d("TeaAgent", "setLogin " + method + " " + ok); }
    public static void setRegister(String method, boolean ok) { Log.d("TeaAgent", "setRegister " + method + " " + ok); }
}
