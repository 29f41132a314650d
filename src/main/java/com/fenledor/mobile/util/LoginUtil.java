/*
 * Reads the saved accounts from preferences, stored as a JSON array of objects with name and
 * password, into LoginInfo objects.
 */
package com.fenledor.mobile.util;

import android.content.Context;

import com.fenledor.mobile.domain.LoginInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取ZwControlCenter.saveLoginInfo保存的账号, 没有时为null
 */
public class LoginUtil {

    public static List<LoginInfo> getLoginInfo(Context context) {
        String saved = SharedPreferencesUtil.getString(context, "fenledor_login_info");
        // No stored value gives null, while a stored empty array gives an empty list.
        if (saved == null) {
            return null;
        }
        List<LoginInfo> list = new ArrayList<LoginInfo>();
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                list.add(new LoginInfo(item.getString("name"), item.getString("password")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
