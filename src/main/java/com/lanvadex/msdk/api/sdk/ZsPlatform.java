/*
 * The constructor stores the config, wraps the game's listener so that InitCallback also carries
 * the isexit flag, and calls the subclass's initPaltform with that wrapper. Login, account change
 * and payment go through RequestManager's server requests, while the subclass supplies the
 * channel's own login and payment. Login state lives in the static LoginInfomayi fields, which
 * loginGetCallBack sets and zhuxiao clears.
 */
package com.lanvadex.msdk.api.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.core.RequestManager;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgQQvipListener;
import com.lanvadex.msdk.http.RequestParams;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

// The base of a channel adapter: the platform's own requests, with the channel's part left to the subclass.
public abstract class ZsPlatform {
	protected Context context;
	protected InitBeanmayi init;
	/**
	 * The unwrapped game listener: callbacks sent through it do not get isexit added.
	 */
	protected TgPlatFormListener initListener;
	protected RequestManager requestManager;
	protected boolean upingData25g;

	/**
	 * initPaltform runs inside this super constructor, before the subclass's own field
	 * initializers, so it cannot rely on them.
	 */
	public ZsPlatform(Context cxt, InitBeanmayi bean, final TgPlatFormListener listener) {
		context = cxt;
		init = bean;
		initListener = listener;
		requestManager = new RequestManager();
		// The subclass receives this wrapper; every callback except InitCallback passes straight
		// through.
		initPaltform(new TgPlatFormListener() {
			public void payCallback(int code, Bundle b) { listener.payCallback(code, b); }
			public void LoginOutCallback(int code, Bundle b) { listener.LoginOutCallback(code, b); }
			public void LoginCallback(int code, Bundle b) { listener.LoginCallback(code, b); }
			public void InitCallback(int code, Bundle b) {
				// Writes into the Bundle that the subclass passed, so that Bundle must not be
				// null.
				b.putBoolean("isexit", init.isexit);
				listener.InitCallback(code, b);
			}
			public void ExitCallback(int code, Bundle b) { listener.ExitCallback(code, b); }
			public void ChangeAccountCallback(int code, Bundle b) { listener.ChangeAccountCallback(code, b); }
		}, init.isexit);
	}

	protected abstract void initPaltform(TgPlatFormListener listener, boolean exit);
	/**
	 * login passes 1 and changeAccount passes 2; loginGetCallBack treats 1 as a login and any
	 * other value as a change of account.
	 */
	protected abstract void loginPaltform(RequestParams params, LoginInfomayi info, int loginType);
	protected abstract void overTimePlatfromDeal();
	protected abstract void payPaltform(RequestParams params, Context context, HashMap<String, String> payInfo, JSONObject result);
	protected abstract void polling_judge();
	protected abstract void game_more_realname();
	protected abstract void game_more_realname_login(Bundle bundle, int whichTab);
	public abstract void exitGame(Context context);
	public abstract void tgpla_qq_members(HashMap<String, String> info, TgQQvipListener listener);

	public void login(Activity activity) {
		loginPaltform(new RequestParams(), new LoginInfomayi(), 1);
	}

	public void changeAccount(Activity activity) {
		// Clears the stored login before the new login starts.
		zhuxiao(context);
		loginPaltform(new RequestParams(), new LoginInfomayi(), 2);
	}

	public void pay(final Activity activity, final HashMap<String, String> payInfo) {
		final RequestParams params = new RequestParams();
		// Asks the server for an order first; only a reply that has an order field reaches the
		// channel payment.
		requestManager.orderRequest(params, payInfo, init, new RequestCallBack() {
			public void onRequestSuccess(String content) {
				try {
					JSONObject json = new JSONObject(content);
					// A reply with an order field goes to payPaltform; {"msg":"x"} or text that is
					// not JSON falls through to payCallback 2.
					if (json.has("order")) {
						payPaltform(params, activity, payInfo, json);
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Code 2 with an empty Bundle reports failure to the game.
				initListener.payCallback(2, new Bundle());
			}
			// A network error reports failure in the same way.
			public void onRequestError(String errorMsg) { initListener.payCallback(2, new Bundle()); }
			public void onRequestTimeout(String errorMsg) { initListener.payCallback(2, new Bundle()); }
		});
	}

	public void sendInfoAboutGame(String event, HashMap<String, String> map) {
		requestManager.gameInfoRequest(event, map, init);
	}

	public void zhuxiao(Context context) {
		LoginInfomayi.zhognshangUid = "";
		LoginInfomayi.zhognshangToken = "";
		LoginInfomayi.zhognshangAccount = "";
	}

	// The platform's login answer: type 1 is a login, any other a change of account.
	public void loginGetCallBack(String content, int type) {
		Bundle bundle = new Bundle();
		int code = 2;
		try {
			JSONObject json = new JSONObject(content);
			// A missing or false success leaves code 2.
			if (json.optBoolean("success")) {
				// A missing data object or field throws and keeps code 2; fields stored before
				// that point stay in LoginInfomayi.
				JSONObject data = json.getJSONObject("data");
				LoginInfomayi.zhognshangUid = data.getString("uid");
				LoginInfomayi.zhognshangToken = data.getString("token");
				LoginInfomayi.zhognshangAccount = data.getString("account");
				bundle.putString("uid", LoginInfomayi.zhognshangUid);
				bundle.putString("token", LoginInfomayi.zhognshangToken);
				bundle.putString("account", LoginInfomayi.zhognshangAccount);
				// Reports the user as online; the reply is dropped.
				requestManager.statisticsOnline(true, context, init, null);
				code = 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The callback is always sent; on failure the bundle is empty, because the puts run only
		// after all three fields are read.
		if (type == 1) initListener.LoginCallback(code, bundle);
		else initListener.ChangeAccountCallback(code, bundle);
	}

	public void destroy() {
		((Activity) context).finish();
	}

	/**
	 * Lifecycle hooks do nothing by default; subclasses override the ones they need.
	 */
	public void onStart() {}
	public void onResume() {}
	public void onPause() {}
	public void onStop() {}
	public void onDestroy() {}
	public void onRestart() {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	public void onNewIntent(Intent intent) {}
	public void onConfigurationChanged(Configuration newConfig) {}
	/**
	 * ZSwanCore does not forward this one.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
}
