// Stand-in for the outside analytics SDK, which no registry serves: it only logs each call.
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

public class TeaConfigBuilder {
    private final TeaConfig c = new TeaConfig();
    public static TeaConfigBuilder create(Context ctx) { Log.d("TeaAgent", "create " + ctx); return new TeaConfigBuilder(); }
    public TeaConfigBuilder setAppName(String s) { c.appName = s; return this; }
    public TeaConfigBuilder setChannel(String s) { c.channel = s; return this; }
    public TeaConfigBuilder setAid(int i) { c.aid = i; return this; }
    public TeaConfig createTeaConfig() { return c; }
}
