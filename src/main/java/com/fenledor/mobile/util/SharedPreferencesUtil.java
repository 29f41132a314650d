/*
 * Wraps one private preferences file holding the SDK's booleans and strings.
 */
package com.fenledor.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的本地存储
 */
public class SharedPreferencesUtil {

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences("fenledor_sdk", Context.MODE_PRIVATE);
    }

    /**
     * apply writes to disk in the background, but reads see the new value at once.
     */
    public static void setSharePreferences(Context context, String key, boolean value) {
        get(context).edit().putBoolean(key, value).apply();
    }

    public static void setSharePreferences(Context context, String key, String value) {
        get(context).edit().putString(key, value).apply();
    }

    public static boolean getSharePreferences(Context context, String key) {
        // An absent key reads as false.
        return get(context).getBoolean(key, false);
    }

    public static String getString(Context context, String key) {
        // An absent key reads as null, which LoginUtil treats as nothing saved.
        return get(context).getString(key, null);
    }
}
