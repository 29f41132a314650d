/*
 * Static readers for game ids taken from the manifest meta-data and for device details taken from
 * Settings and Build.
 */
package com.fenledor.mobile.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.fenledor.mobile.SDKTools;

/**
 * 设备和游戏参数
 */
public class DeviceUtil {

    public static String getGid(Context context) {
        return SDKTools.getMetaData(context, "zw_gid");
    }

    public static String getSubGid(Context context) {
        // Reads the meta-data key zw_sbu_gid exactly as spelled here.
        return SDKTools.getMetaData(context, "zw_sbu_gid");
    }

    public static String getChannelId(Context context) {
        return SDKTools.getMetaData(context, "zw_channel_id");
    }

    // 设备号
    public static String getIMEI(Context context) {
        // Returns the Settings.Secure ANDROID_ID, not an IMEI.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }
}
