// Stand-in for the outside analytics SDK, which no registry serves: it only logs each call.
package com.ss.android.common.applog;

public class TeaConfig {
    public String appName, channel;
    public int aid;
}
