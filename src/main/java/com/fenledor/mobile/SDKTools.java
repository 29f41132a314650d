/*
 * Reads application-level manifest meta-data as a string.
 */
package com.fenledor.mobile;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class SDKTools {

    /**
     * manifest中application的meta-data, 没有时为""
     */
    public static String getMetaData(Context ctx, String key) {
        try {
            // GET_META_DATA is required here; without it info.metaData would be null and every key
            // would fall back to "".
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            if (data != null && data.get(key) != null) {
                // String.valueOf turns non-string entries into text, so an integer entry of 100
                // comes back as "100".
                return String.valueOf(data.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
