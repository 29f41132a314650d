/*
 * Core of the built-in account and payment flow, used as a process-wide singleton. Auto-login and
 * the dialogs report through loginResult, which stores the user, notifies ZwSDK and saves the
 * account in SharedPreferences for the next auto-login. Payment places an order on a worker
 * thread, opens its URL in a browser and marks it pending, and ZwSDK.onResume then calls
 * checkPendingPay to query it once. Network calls run on new threads and return to the main thread
 * through ZwSDK.runOnMainThread for any UI work.
 */
package com.fenledor.mobile.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.widget.Toast;

import com.fenledor.mobile.UserExtraData;
import com.fenledor.mobile.ZwSDK;
import com.fenledor.mobile.base.ZWAppInfo;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.dialog.ZWLoginDialog;
import com.fenledor.mobile.domain.LoginInfo;
import com.fenledor.mobile.domain.PayBean;
import com.fenledor.mobile.domain.StatusBean;
import com.fenledor.mobile.domain.UserBean;
import com.fenledor.mobile.engine.LoginObtainData;
import com.fenledor.mobile.engine.PayObtainData;
import com.fenledor.mobile.util.LoginUtil;
import com.fenledor.mobile.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 内部SDK: 激活、登录、角色数据和网页支付
 */
public class ZwControlCenter {

	private static final String SDK_VERSION = "1.0.0";
	// ZwPlatfrom.SCREEN_ORIENTATION_* 对应的Activity方向
	private static final int[] ORIENTATIONS = {ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
			ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
			ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED};

	private static ZwControlCenter instance;
	private ZWAppInfo appInfo;
	/**
	 * Index into ORIENTATIONS. It defaults to 0, which is portrait, and must be 0 to 3, or inital
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private int orientation;
	/**
	 * Set by webPay's worker thread and cleared by checkPendingPay.
	 */
	private boolean payPending;

	public static ZwControlCenter getInstance() {
		if (instance == null) {
			instance = new ZwControlCenter();
		}
		return instance;
	}

	public void setScreenOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void inital(ZWAppInfo appInfo) {
		this.appInfo = appInfo;
		// Uses the orientation set before this call; for example, 1 gives landscape. A later
		// setScreenOrientation has no effect until inital runs again.
		appInfo.getCtx().setRequestedOrientation(ORIENTATIONS[orientation]);
	}

	public boolean isActive(Context context) {
		// True only after zwActive has received a successful reply on this install.
		return SharedPreferencesUtil.getSharePreferences(context, "fenledor_active");
	}

	// 每台设备激活一次
	public void zwActive(final Activity activity) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The flag is written only on success, so after a failed or thrown activation,
					// calling again retries it.
					if (LoginObtainData.ZwActive(activity).isSuccess()) {
						SharedPreferencesUtil.setSharePreferences(activity, "fenledor_active", true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public String getVersion() {
		return SDK_VERSION;
	}

	public String getGameVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	// 最近登录的账号排在最前
	public void saveLoginInfo(Context context, String name, String password) {
		List<LoginInfo> list = LoginUtil.getLoginInfo(context);
		JSONArray array = new JSONArray();
		try {
			// Example: with [b, a] saved, logging in as a writes [a, b], and logging in with a new
			// name c writes [c, b, a].
			array.put(new JSONObject().put("name", name).put("password", password));
			for (LoginInfo info : list == null ? new ArrayList<LoginInfo>() : list) {
				if (!info.getName().equals(name)) {
					array.put(new JSONObject().put("name", info.getName()).put("password", info.getPassword()));
				}
			}
		} catch (Exception e) {
			// If building the JSON throws, the entries added so far are still written.
			e.printStackTrace();
		}
		SharedPreferencesUtil.setSharePreferences(context, "fenledor_login_info", array.toString());
	}

	public void login(final Activity activity) {
		List<LoginInfo> list = LoginUtil.getLoginInfo(activity);
		// Falls back to the dialog unless an earlier successful login enabled auto-login and a
		// saved list exists.
		if (!SharedPreferencesUtil.getSharePreferences(activity, "fenledor_auto_login") || list == null) {
			new ZWLoginDialog().show(activity.getFragmentManager(), "LoginDialog");
			return;
		}
		// 自动登录
		final String name = list.get(0).getName();
		final String password = list.get(0).getPassword();
		new Thread(new Runnable() {

			@Override
			public void run() {
				UserBean bean = null;
				try {
					bean = LoginObtainData.login(activity, name, password);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Copied to a final local so the main-thread runnable can read it; null means the
				// request threw.
				final UserBean userBean = bean;
				ZwSDK.getInstance().runOnMainThread(new Runnable() {

					@Override
					public void run() {
						if (userBean == null) {
							Toast.makeText(activity, "网络连接错误,请重新连接", Toast.LENGTH_SHORT).show();
						}
						// loginResult toasts and reports a server rejection itself, so both
						// failure paths end on the login dialog.
						if (userBean == null || !loginResult(activity, userBean, name, password)) {
							new ZWLoginDialog().show(activity.getFragmentManager(), "LoginDialog");
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 登录、注册、一键登录的结果: 成功时保存账号并开启自动登录
	 */
	public boolean loginResult(Activity activity, UserBean bean, String name, String password) {
		// Must run on the main thread because of the toast, and bean must not be null. A failure
		// reports code 5 and a success reports code 4.
		if (bean.getCode() != 200) {
			Toast.makeText(activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
			ZwSDK.getInstance().onResult(5, bean.getMsg());
			return false;
		}
		// Stored before onLoginResult, because ZwSDK's auth result reads the user from ZwBaseInfo.
		ZwBaseInfo.mUserBean = bean;
		ZwSDK.getInstance().onResult(4, bean.getMsg());
		ZwSDK.getInstance().onLoginResult(bean.getUid());
		saveLoginInfo(activity, name, password);
		SharedPreferencesUtil.setSharePreferences(activity, "fenledor_auto_login", true);
		return true;
	}

	// 1选择服务器、3进入游戏上传登录信息, 2创建角色、4升级上传角色信息
	public void submitExtraData(final UserExtraData data) {
		// Comes from ZwSDK, so it is null until ZwSDK.init or setContext has run.
		final Activity activity = ZwSDK.getInstance().getContext();
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Any type other than 1 or 3, including 0, goes to submitRole; errors are only
					// printed.
					if (data.getDataType() == 1 || data.getDataType() == 3) {
						LoginObtainData.loginUpData(activity, data);
					} else {
						LoginObtainData.submitRole(activity, data);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 下单后打开支付页面, 回到游戏时(ZwSDK.onResume)查询支付结果
	 */
	public void webPay(final Activity activity) {
		if (ZwBaseInfo.mUserBean == null) {
			ZwSDK.getInstance().onResult(11, "请先登录");
			return;
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Uses the PayParams held in ZwBaseInfo.mParams, which the caller sets before
					// this call.
					final PayBean payBean = PayObtainData.pay(activity, ZwBaseInfo.mUserBean.getUsername(), ZwBaseInfo.mParams);
					if (payBean.getCode() != 200) {
						ZwSDK.getInstance().onResult(11, payBean.getMsg());
						return;
					}
					// The order is stored before the flag is raised, because checkPendingPay reads
					// its order code as soon as it sees the flag.
					ZwBaseInfo.mPayBean = payBean;
					payPending = true;
					ZwSDK.getInstance().runOnMainThread(new Runnable() {

						@Override
						public void run() {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(payBean.getPay_url())));
						}
					});
				} catch (Exception e) {
					// Any exception while ordering, such as a failed request, is reported as code
					// 34.
					ZwSDK.getInstance().onResult(34, "支付异常");
				}
			}
		}).start();
	}

	public void checkPendingPay() {
		if (!payPending) {
			return;
		}
		// Cleared before the query so that further resumes do not repeat it for the same order.
		payPending = false;
		final String orderCode = ZwBaseInfo.mPayBean.getOrder_code();
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					StatusBean status = PayObtainData.getPayState(orderCode);
					// isSuccess true reports 10 and false reports 33; a query that throws also
					// reports 33.
					ZwSDK.getInstance().onResult(status.isSuccess() ? 10 : 33, status.getMsg());
				} catch (Exception e) {
					ZwSDK.getInstance().onResult(33, "支付结果查询失败");
				}
			}
		}).start();
	}
}
