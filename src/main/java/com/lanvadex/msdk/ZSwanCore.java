/*
 * Singleton whose init fills an InitBeanmayi from the ZSmultil asset, then builds the ZsPlatform
 * subclass named by zs_platform through its (Context, InitBeanmayi, TgPlatFormListener)
 * constructor. Every later call forwards to that adapter, so init must succeed first; if the class
 * fails to load, platform stays null and the forwards throw NullPointerException. The activity
 * passed to init also hosts the account label.
 */
package com.lanvadex.msdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.sdk.ZsPlatform;

import java.util.HashMap;
import java.util.Properties;

// The game's entry: loads the adapter that ZSmultil names and forwards every call to it.
public class ZSwanCore {
	private static ZSwanCore instance;
	private ZsPlatform platform;
	private Activity activity;
	private TextView floatView;

	public static ZSwanCore getInstance() {
		if (instance == null) instance = new ZSwanCore();
		return instance;
	}

	public void init(Activity activity, String key, TgPlatFormListener listener) {
		this.activity = activity;
		// Drops the label from an earlier init so that it is rebuilt on the new activity.
		floatView = null;
		Properties p = OutilTool.readPropertites(activity, OutilString.CONFIG_FILE);
		InitBeanmayi bean = new InitBeanmayi();
		bean.key = key;
		bean.platform = p.getProperty("zs_platform", "");
		bean.url = p.getProperty("zs_url", "");
		// parseBoolean gives false for a missing value or anything other than "true", ignoring
		// case.
		bean.isexit = Boolean.parseBoolean(p.getProperty("isexit"));
		bean.gid = p.getProperty("gid", "");
		bean.site = p.getProperty("play800_site", "");
		bean.aid = p.getProperty("aid", "");
		try {
			// Building the adapter runs its initPaltform inside the constructor, so the channel's
			// init starts during this call.
			platform = (ZsPlatform) Class.forName(bean.platform)
					.getConstructor(Context.class, InitBeanmayi.class, TgPlatFormListener.class)
					.newInstance(activity, bean, listener);
		} catch (Exception e) {
			// A failure is only logged; platform keeps its earlier value, which is null on the
			// first init.
			BaseZHwanCore.sendLog("init: " + e);
		}
	}

	public void login(Activity a) { platform.login(a); }
	public void changeAccount(Activity a) { platform.changeAccount(a); }
	public void pay(Activity a, HashMap<String, String> payInfo) { platform.pay(a, payInfo); }
	public void zhuxiao(Context c) { platform.zhuxiao(c); }
	public void exitGame(Context c) { platform.exitGame(c); }
	public void sendInfoAboutGame(String event, HashMap<String, String> map) { platform.sendInfoAboutGame(event, map); }

	// A small label with the account over the game; made once, its text renewed after each login.
	public void showFolatcent() {
		if (floatView == null) {
			floatView = new TextView(activity);
			// Semi-transparent black behind white text.
			floatView.setBackgroundColor(0x99000000);
			floatView.setTextColor(0xffffffff);
			floatView.setPadding(12, 6, 12, 6);
			// Gravity top and end places the label in the top corner on the end side, over the
			// content.
			activity.addContentView(floatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
		}
		// After zhuxiao this shows empty text, because the account is cleared.
		floatView.setText(LoginInfomayi.zhognshangAccount);
	}

	public void onStart() { platform.onStart(); }
	public void onRestart() { platform.onRestart(); }
	public void onResume() { platform.onResume(); }
	public void onPause() { platform.onPause(); }
	public void onStop() { platform.onStop(); }
	public void onDestroy() { platform.onDestroy(); }
	public void onActivityResult(int requestCode, int resultCode, Intent data) { platform.onActivityResult(requestCode, resultCode, data); }
	public void onNewIntent(Intent intent) { platform.onNewIntent(intent); }
	/**
	 * Not forwarded to the adapter.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {}
	public void onConfigurationChanged(Configuration newConfig) { platform.onConfigurationChanged(newConfig); }
}
