/*
 * Facade the game calls to initialise, log in, log out, switch account, pay, query products and
 * exit. init installs one listener on the ZwSDK singleton that turns its numeric result codes and
 * auth callbacks into calls on the game's ZwInitListener, each posted to the main thread. Every
 * other action also runs on the main thread. It goes either to the ZwUser or ZwPay plugins when
 * ZwSDK reports isZwSDKShow, or to ZwControlCenter otherwise. init must run first so the listener
 * is in place, and pay stores its PayParams so a later code 10 result can report the purchase.
 */
package com.fenledor.mobile.platform;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.common.lib.EventUtils;
import com.fenledor.mobile.PayParams;
import com.fenledor.mobile.ProductQueryResult;
import com.fenledor.mobile.SDKTools;
import com.fenledor.mobile.UserExtraData;
import com.fenledor.mobile.ZwSDK;
import com.fenledor.mobile.base.IZwSDKListener;
import com.fenledor.mobile.base.ZWAppInfo;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.plugin.ZwPay;
import com.fenledor.mobile.plugin.ZwUser;
import com.fenledor.mobile.util.SharedPreferencesUtil;
import com.fenledor.mobile.verify.UToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZwPlatfrom {

	public static final int SCREEN_ORIENTATION_PORTRAIT = 0;
	public static final int SCREEN_ORIENTATION_LANDSCAPE = 1;
	public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 2;
	public static final int SCREEN_ORIENTATION_AUTO = 3;
	
	/**
	 * Set by the SDK's onSwitchAccount(String) and cleared by onLoginResult(String). onAuthResult
	 * reads it to choose between reporting a failed auth as code 5 (normal login) and only logging
	 * it (switch).
	 */
	private boolean isSwitchAccount = false;/*是否切换账户*/

	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	private static ZwPlatfrom instance;
	/**
	 * Last order passed to pay, read when code 10 arrives to fill the purchase event; it stays
	 * null until pay is first called.
	 */
	private PayParams payParams;
	private ZwPlatfrom() {

	}

	public static ZwPlatfrom getInstance() {
		if (instance == null) {
			instance = new ZwPlatfrom();
		}
		return instance;
	}

	/**
	 * Manifest metadata read in init; analytics events are sent only when it is non-empty and not
	 * "0".
	 */
	private String tou_tiao_id;
	/**
	 * With a null listener nothing is initialised; the call is only logged. Otherwise the steps
	 * run in order: install the listener, call ZwSDK init and onCreate, activate through
	 * ZwControlCenter if not yet active, then setAppInfo. Any exception along the way reaches the
	 * game as onInitResult(2, message).
	 */
	public void init(final Activity context, final ZwInitListener listener) {
		tou_tiao_id = SDKTools.getMetaData(context, "tou_tiao_id");
		if (null == listener) {
			Log.d("ZwSDK", "ZwInitListener must be not null.");
		} else {
			try {
				ZwSDK.getInstance().setSDKListener(new IZwSDKListener() {

					@Override
					public void onResult(final int code, final String msg) {
						Log.d("ZwSDK", "onResult.code:" + code + ";msg:" + msg);
						// Codes are re-dispatched on the main thread. Codes 1 and 2 go to
						// onInitResult, 5 to onLoginResult with no token, 8 to onLogout, 10, 11,
						// 33 and 34 to onPayResult, and 36 and 37 to onExitSDK; any other code is
						// dropped.
						ZwSDK.getInstance().runOnMainThread(new Runnable() {

							@Override
							public void run() {
								switch (code) {
								case 1:
									listener.onInitResult(
											1, msg);
									if(!TextUtils.isEmpty(tou_tiao_id)&&!tou_tiao_id.equals("0")){
										JSONObject uploadParam = new JSONObject();
									    try {
									    	 uploadParam.put("init", "init");
											 AppLogNewUtils.onEventV3("init",uploadParam);
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
									
									System.out.println("----------------CODE_INIT_SUCCESS1111");
									break;
								case 2:
									listener.onInitResult(
											2, msg);
									break;
								case 5:
									listener.onLoginResult(
											5, null);
									break;
								case 8:
									listener.onLogout();
									break;
								case 10:
									listener.onPayResult(
											10, msg);
									// The purchase event uses the stored payParams; if pay was
									// never called, a zero-filled event is sent instead.
									if(!TextUtils.isEmpty(tou_tiao_id)&&!tou_tiao_id.equals("0")){
										if(payParams!=null){
											EventUtils.setPurchase(null, payParams.getProductName(), payParams.getProductId(), payParams.getBuyNum(), "", ""+payParams.getCoinNum(), true, payParams.getPrice());
				        				}else {
											EventUtils.setPurchase(null, null, null, 0, "", null, true, 0);
				        				}
									}
				        			
									break;
								case 11:
									listener.onPayResult(
											11, msg);
									break;
								case 33:
									listener.onPayResult(
											33, msg);
									break;
								case 34:
									listener.onPayResult(
											34, msg);
									break;
								case 36:
									listener.onExitSDK(36,
											null);
									
									break;
								case 37:
									listener.onExitSDK(37,
											null);
									break;
								default:
									break;
								}
							}
						});
						
						
					}

					@Override
					public void onLogout() {
						ZwSDK.getInstance().runOnMainThread(new Runnable() {
							
							@Override
							public void run() {
								listener.onLogout();
							}
						});
					}

					@Override
					public void onSwitchAccount() {
						// A bare switch-account notice reaches the game as a logout, not as a
						// login.
						ZwSDK.getInstance().runOnMainThread(new Runnable() {
							
							@Override
							public void run() {
								listener.onLogout();
							}
						});
					}

					@Override
					public void onLoginResult(String data) {
						Log.d("ZwSDK", "SDK 登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
						Log.d("ZwSDK", data);
						isSwitchAccount=false;
					}

					@Override
					public void onSwitchAccount(String data) {
						Log.d("ZwSDK", "SDK 切换帐号并登录成功,不用做处理，在onAuthResult中处理登录成功, 参数如下:");
						Log.d("ZwSDK", data);
						isSwitchAccount=true;
					}

					@Override
					public void onAuthResult(final UToken authResult) {

						ZwSDK.getInstance().runOnMainThread(new Runnable() {
							
							@Override
							public void run() {
								// After a switch, a successful auth reaches the game as a new login
								// result; a failed one is only logged.
								if(isSwitchAccount){
									//切换账户
									if(!authResult.isSuc()){
										Log.e("ZwSDK", "switch account auth failed.");		
									}else{
										listener.onLoginResult(4, authResult);
									}
								}else{
									//正常登陆
									if(authResult.isSuc()){
										listener.onLoginResult(4, authResult);
										// Only a normal successful login records the login
										// analytics event; a successful switched-account auth does
										// not.
										if(!TextUtils.isEmpty(tou_tiao_id)&&!tou_tiao_id.equals("0")){
											EventUtils.setLogin("login",true);
										}
									}else{
										listener.onLoginResult(5,null);
									}
								}
								
							}
						});
						
					}

					@Override
					public void onProductQueryResult(
							List<ProductQueryResult> result) {
						// The product list is only logged here (its size, or an error for null)
						// and never forwarded to the game listener.
						if (null == result) {
							Log.e("ZwSDK", "product query result with null. ");
						} else {
							Log.d("ZwSDK", "product query result:"
									+ result.size());
						}
					}

				});
				ZwSDK.getInstance().init(context);
				ZwSDK.getInstance().onCreate();
				/*激活*/
				if(!ZwControlCenter.getInstance().isActive(context)){
					ZwControlCenter.getInstance().zwActive(context);
				}
				setAppInfo(context);
			} catch (Exception e) {
				listener.onInitResult(2,
						e.getMessage());
				Log.e("ZwSDK", "init failed.", e);
				e.printStackTrace();
			}

		}
	}
	/**
	 * Reads app id, key, channel and adv id from manifest metadata, raises result 1 through
	 * ZwSDK.onResult, and only then hands the info to ZwControlCenter.
	 */
	private void setAppInfo(Activity activity){
		/*设置参数*/
		ZWAppInfo appInfo = new ZWAppInfo();
		appInfo.setCtx(activity);
		appInfo.setAppId(SDKTools.getMetaData(activity, "zw_gid"));
		appInfo.setAppKey(SDKTools.getMetaData(activity, "zw_sbu_gid"));
		appInfo.setChannelId(SDKTools.getMetaData(activity, "zw_channel_id"));
		appInfo.setAdvId(SDKTools.getMetaData(activity, "zw_adv_id"));
		if(appInfo!=null){
			ZwSDK.getInstance().onResult(1, "fenledor sdk init success");
		}
		ZwControlCenter.getInstance().inital(appInfo);
	}
	
	/**
	 * Stores the activity on ZwSDK before posting. It then uses the plugin login when isZwSDKShow
	 * is true, else ZwControlCenter's own login.
	 */
	public void login(final Activity context) {
		ZwSDK.getInstance().setContext(context);
		ZwSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				if (ZwSDK.getInstance().isZwSDKShow()) {
					ZwUser.getInstance().login();
				} else {
					/*内部登陆*/
					ZwControlCenter.getInstance().login(context);
				}
			}
		});
	}

	/**
	 * In the internal path this clears the cached user, turns off the fenledor_auto_login
	 * preference and raises code 8, which the listener forwards as onLogout. In the plugin path
	 * nothing happens unless the plugin supports "logout".
	 */
	public void logout() {
		ZwSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				if (ZwSDK.getInstance().isZwSDKShow()) {
					if (ZwUser.getInstance().isSupport("logout")) {
						ZwUser.getInstance().logout();
					}
				} else {
					ZwBaseInfo.mUserBean = null;
	    			SharedPreferencesUtil.setSharePreferences(ZwSDK.getInstance().getContext(), "fenledor_auto_login", false);
					ZwSDK.getInstance().onResult(8, "zwsdk logout success");
				}
			}
		});
	}

	/**
	 * Always goes to ZwUser, whatever isZwSDKShow returns.
	 */
	public void switchAccount() {
		ZwSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				ZwUser.getInstance().switchLogin();
			}
		});
	}

	public void showAccountCenter() {
		ZwSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// Does nothing when the plugin does not report support for it.
				if (ZwUser.getInstance().isSupport("showAccountCenter")) {
					ZwUser.getInstance().showAccountCenter();
				}
			}
		});
	}

	public void submitExtraData(final UserExtraData data) {
		ZwSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// Routed the same way as login, so the data reaches whichever side handled the
				// login.
				if (ZwSDK.getInstance().isZwSDKShow()) {
					ZwUser.getInstance().submitExtraData(data);
				} else {
					ZwControlCenter.getInstance().submitExtraData(data);
				}
			}
		});
	}

	public void exitSDK(Activity activity) {
		ZwSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// The internal path raises code 36, which the listener forwards as onExitSDK(36,
				// null).
				if (ZwSDK.getInstance().isZwSDKShow()) {
					if (ZwUser.getInstance().isSupport("exit")) {
						ZwUser.getInstance().exit();
					}
				} else {
					Log.i("fenledor","onResultExit");
					ZwSDK.getInstance().onResult(
							36, "exit success");
				}
			}
		});
	}

	public void pay(final Activity context, final PayParams data) {
		// Stored before the post, even when data is null, so a later code 10 result sees this
		// order.
		payParams=data;
		ZwSDK.getInstance().setContext(context);
		ZwSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
				if (ZwSDK.getInstance().isZwSDKShow()) {
					ZwPay.getInstance().pay(data);
				} else {
					/*内部支付*/
					 
					if(data!=null){
						ZwBaseInfo.mParams = data;						
						ZwControlCenter.getInstance().webPay(context);
					}
				}
					
				
			}
		});
	}
	
	

	/**
	 * Always goes through ZwUser; results return to the listener's onProductQueryResult.
	 */
	public void queryProducts(final Activity context) {

		ZwSDK.getInstance().setContext(context);
		ZwSDK.getInstance().runOnMainThread(new Runnable() {

			@Override
			public void run() {
					ZwUser.getInstance().queryProducts();
			}
		});
	}

	//设置横竖屏
	public void zwSetScreenOrientation(int orientation) {
		// Passes the value straight to ZwControlCenter with no range check.
		ZwControlCenter.getInstance().setScreenOrientation(orientation);
	}
}
