/*
 * Formats the current time as a fourteen-digit stamp.
 */
package com.fenledor.mobile.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    // 当前时间, 用作文件名
    public static String getTime() {
        // Stamps sort by time; two calls within one second give equal strings.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
