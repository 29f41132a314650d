/*
 * Looks up resource ids by name in the app's own package; getIdentifier returns 0 when no such
 * resource exists.
 */
package com.fenledor.mobile.util;

import android.content.Context;

public class ResourceUtil {

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}
