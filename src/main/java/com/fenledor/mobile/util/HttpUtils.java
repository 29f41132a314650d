/*
 * Sends a map as a UTF-8 form-encoded POST over HttpURLConnection and returns the response body as
 * text. Any exception, from encoding through reading, is logged and turned into null, so callers
 * treat null as no answer. Error statuses still return their body as a normal string.
 */
package com.fenledor.mobile.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 表单POST请求, 没有应答时返回null
 */
public class HttpUtils {

    public static String httpPost(String url, HashMap<String, String> params) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field: {a=null} gives "a=".
                String value = entry.getValue() == null ? "" : entry.getValue();
                // Pairs are joined by & in the map's iteration order, which a HashMap leaves
                // unspecified.
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 10 seconds; when one expires, an exception is thrown and the
            // method returns null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // Status 400 and above reads the error stream, so the body of a 404 page comes back
            // like a success.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                result.write(buffer, 0, n);
            }
            in.close();
            return result.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as httpPost.
     */
    public static String post(String url, HashMap<String, String> params) {
        return httpPost(url, params);
    }
}
