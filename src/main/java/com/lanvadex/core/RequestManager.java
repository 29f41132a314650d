/*
 * Builds form requests for login, order, online status and game events, each ending in post, which
 * runs the HTTP call on a new thread and hands the result back through a main-looper Handler. The
 * uid and token sent after login come from the static fields in LoginInfomayi, so those requests
 * carry empty values until a login has succeeded.
 */
package com.lanvadex.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.http.RequestParams;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Requests to the platform server (init.url + path). Any answer goes to onRequestSuccess; the caller reads it.
public class RequestManager {
	public void loginPlatformRequst(RequestParams loginParams, String uid, String token, String uname, LoginInfomayi info,
			RequestCallBack cb, InitBeanmayi init, boolean flag) {
		// The caller's params map is filled in place, so any earlier values under these keys are
		// replaced.
		loginParams.put("uid", uid);
		loginParams.put("token", token);
		loginParams.put("username", uname);
		loginParams.put("gid", init.gid);
		loginParams.put("site", init.site);
		loginParams.put("aid", init.aid);
		loginParams.put("key", init.key);
		post(init, "login", loginParams, cb);
	}

	public void orderRequest(RequestParams params, HashMap<String, String> payInfo, InitBeanmayi init, RequestCallBack cb) {
		// payInfo goes in first, so any uid or token keys in it are replaced by the stored login
		// values.
		params.putAll(payInfo);
		params.put("uid", LoginInfomayi.zhognshangUid);
		params.put("token", LoginInfomayi.zhognshangToken);
		post(init, "order", params, cb);
	}

	public void statisticsOnline(boolean online, Context context, InitBeanmayi init, RequestCallBack cb) {
		RequestParams params = new RequestParams();
		params.put("uid", LoginInfomayi.zhognshangUid);
		params.put("token", LoginInfomayi.zhognshangToken);
		params.put("online", online ? "1" : "0");
		post(init, "online", params, cb);
	}

	public void gameInfoRequest(String event, HashMap<String, String> map, InitBeanmayi init) {
		RequestParams params = new RequestParams();
		params.putAll(map);
		params.put("event", event);
		params.put("uid", LoginInfomayi.zhognshangUid);
		// No callback is given, so the reply is dropped.
		post(init, "gameinfo", params, null);
	}

	private void post(InitBeanmayi init, String path, RequestParams params, final RequestCallBack cb) {
		// The path is appended with no separator, so the configured url must end with its own
		// slash for "login" to form a separate path segment.
		AppClientmayi.postAbsoluterUrl(init.url + path, params, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Runs on the main thread; a null callback drops the result.
				if (cb == null) return;
				// what 1 carries the body and anything else an error text, so onRequestTimeout is
				// never called from here.
				if (msg.what == 1) cb.onRequestSuccess((String) msg.obj);
				else cb.onRequestError((String) msg.obj);
			}
		});
	}

	public static String encodingtoStr(String s) {
		return Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(s)
				.replaceAll(m -> Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
	}
}
