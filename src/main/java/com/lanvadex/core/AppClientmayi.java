package com.lanvadex.core;

import android.os.Handler;

import com.fenledor.mobile.util.HttpUtils;
import com.lanvadex.msdk.http.RequestParams;

public class AppClientmayi {
	// Form POST on a thread: what 1 with the body, or -1 with the error text.
	public static void postAbsoluterUrl(final String url, final RequestParams params, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				String body = HttpUtils.httpPost(url, params);
				handler.obtainMessage(body == null ? -1 : 1, body == null ? "网络异常" : body).sendToTarget();
			}
		}.start();
	}
}
