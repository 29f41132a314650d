/*
 * Static helpers that read the Wi-Fi MAC address, the screen size in pixels and the current
 * network type from Android system services.
 */
package com.fenledor.mobile.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;

/**
 * 网络和屏幕信息
 */
public class GUtils {

    public static String getMacAddress(Context context) {
        // The Wi-Fi service is taken from the application context, not from the caller's context.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    // 分辨率: 宽*高
    public static String getScreenDpi(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The values are pixels, not dpi: a 1080 by 1920 portrait screen gives "1080*1920".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    // 网络类型: wifi, 移动网络的类型名, 无网络时为none
    public static String NetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any type other than Wi-Fi returns NetworkInfo's subtype name, for example LTE on mobile
        // data; this name can be empty.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getSubtypeName();
    }
}
