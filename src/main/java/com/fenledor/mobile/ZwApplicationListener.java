/*
 * Callbacks to which an application forwards its create, attach, configuration-change and
 * terminate events.
 */
package com.fenledor.mobile;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 应用转发接口
 */
public interface ZwApplicationListener {

    void onProxyCreate();

    void onProxyAttachBaseContext(Context context);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyTerminate();
}
