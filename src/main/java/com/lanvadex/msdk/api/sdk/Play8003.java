/*
 * Adapts the ZwPlatfrom channel SDK to the ZsPlatform base. initPaltform reads channel keys from
 * the assets config, sets the screen orientation and registers one ZwInitListener whose callbacks
 * turn SDK init, login, logout, exit and pay results into TgPlatFormListener calls. A channel
 * login with code 4 stores the UToken in mToken and then verifies it through loginToMy.
 * payPaltform records the order and payInfo that the pay callback later uploads with requestPay,
 * while sendInfoAboutGame forwards role events to the SDK and uploads three of them with
 * requestLogin. Both uploads post through sendRequest and read the config fields, mToken and
 * payState, so initPaltform and a successful login must come first.
 */
package com.lanvadex.msdk.api.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvadex.core.AppClientmayi;
import com.lanvadex.core.RequestCallBack;
import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilInfo;
import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.BaseZHwanCore;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgQQvipListener;
import com.lanvadex.msdk.http.RequestParams;
import com.ss.android.common.applog.TeaAgent;
import com.fenledor.mobile.PayParams;
import com.fenledor.mobile.UserExtraData;
import com.fenledor.mobile.ZwSDK;
import com.fenledor.mobile.platform.ZwInitListener;
import com.fenledor.mobile.platform.ZwPlatfrom;
import com.fenledor.mobile.verify.UToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class Play8003 extends ZsPlatform{
	/**
	 * Receives every result derived from the SDK callbacks registered in initPaltform; it is null
	 * until initPaltform runs.
	 */
	private TgPlatFormListener tgPlatFormListener;
	private boolean exit;
	private String gid;
	/**
	 * Read from the config in initPaltform, where it selects the screen orientation.
	 */
	private String islandpro;
	private int loginType = 1;//1登录，其他为切换账号
	/**
	 * Kept from loginPaltform because the SDK reports login later; loginToMy passes these and
	 * loginInfo to the server verification.
	 */
	private RequestParams loginParams;
	private LoginInfomayi loginInfo;
	/**
	 * Set only when onLoginResult gets code 4; requestLogin and requestPay read its user ID, so it
	 * stays null until the first successful login and keeps the last token afterwards.
	 */
	private UToken mToken;
	/**
	 * Starts at 1 and grows by one on each successful init callback; the shown code only prints
	 * it.
	 */
	private int initCount = 1;
	/**
	 * Map from the last payPaltform call, read by the pay callback when it builds the upload.
	 */
	private HashMap<String, String> payInfo;
	
	private String play800_site;
	private String play800_key;
	private String play800_aid;
	/**
	 * Endpoint for role-event uploads sent by requestLogin.
	 */
	private String cp_login_url = "http://h5sdkapi.example/app/data/?_c=loginUnion&_a=payUnion&tg_game=qmzg&tg_account=play800H5&ac=loginLog2";
	/**
	 * Endpoint for payment-result uploads sent by requestPay.
	 */
	private String cp_pay_url = "http://h5sdkapi.example/app/data/?_c=loginUnion&_a=payUnion&tg_game=qmzg&tg_account=play800H5&ac=payLog";
	/**
	 * Order number taken from the last payPaltform server result and sent as order_id.
	 */
	private String order;
	// 用于上传游戏支付结果 0代表未支付或支付失败,1代表支付成功
	private int payState = 1;
	public Play8003(Context cxt, InitBeanmayi bean, TgPlatFormListener initListener) {
		super(cxt, bean, initListener);
	}
	/**
	 * 初始化平台
	 */
	protected void initPaltform(TgPlatFormListener intlist, boolean exit) {
		System.out.println("***initPaltform");
		this.tgPlatFormListener = intlist;
		this.exit = exit;
		
		Properties properties = new Properties();
		// try-with-resources closes the asset stream; each missing key falls back to the empty
		// string, and an IOException leaves all five fields null.
		try (InputStream in = context.getAssets().open(OutilString.CONFIG_FILE)) {
			properties.load(in);
			islandpro = properties.getProperty("islandpro", "");
			play800_site= properties.getProperty("play800_site", "");
			play800_key = properties.getProperty("play800_key", "");
			// The channel aid comes from the plain aid key, not a play800_ prefixed one.
			play800_aid = properties.getProperty("aid", "");
			gid = properties.getProperty("gid", "");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// "0" selects landscape. Any other value, including the empty default for a missing key,
		// selects portrait. This is set before init.
		if(islandpro.equals("0")){
			ZwPlatfrom.getInstance().zwSetScreenOrientation(ZwPlatfrom.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			ZwPlatfrom.getInstance().zwSetScreenOrientation(ZwPlatfrom.SCREEN_ORIENTATION_PORTRAIT);
		}
		// The listener registered here is the only path by which init, login, logout, exit and pay
		// outcomes reach tgPlatFormListener.
		ZwPlatfrom.getInstance().init((Activity)context, new ZwInitListener(){
			@Override
			public void onPayResult(int payMsg, String msg) {
				// Each handled code reports to the listener first (1 for code 10, 2 for codes 33,
				// 11 and 34), then sets payState and uploads; any other code is ignored with no
				// callback and no upload.
				switch (payMsg) {
				case 10://下单成功
					tgPlatFormListener.payCallback(1, new Bundle());
					// payState must be set before requestPay, which reads it synchronously to
					// choose income_status.
					payState = 1;
					//上传支付结果到服务器
					System.out.println("下单成功");
					// The upload reads payInfo and order from the last payPaltform call and the
					// uid from mToken, so it needs a prior successful login (loginCode 4) for mToken
					// to be non-null.
					requestPay(payInfo,mToken,order, new RequestCallBack() {
						@Override
						public void onRequestTimeout(String errorMsg) {}
						
						@Override
						public void onRequestSuccess(String content) {
							System.out.println("支付上传回调的数据"+content);
						}
						
						@Override
						public void onRequestError(String errorMsg) {
							System.out.println("支付上传回调的错误"+errorMsg);
						}
					});
					break;
				case 33:
					System.out.println("下单取消");
					tgPlatFormListener.payCallback(2, new Bundle());
					// A cancel is uploaded like a failure: payState 0 makes requestPay send
					// income_status error.
					payState = 0;
					requestPay(payInfo,mToken,order, new RequestCallBack() {
						@Override
						public void onRequestTimeout(String errorMsg) {System.out.println("支付上传回调的超时"+errorMsg);
							
						}
						
						@Override
						public void onRequestSuccess(String content) {System.out.println("支付上传回调的数据"+content);
							
						}
						
						@Override
						public void onRequestError(String errorMsg) {System.out.println("支付上传回调的错误"+errorMsg);
							
						}
					});
					break;
				case 11:
					tgPlatFormListener.payCallback(2, new Bundle());
					payState = 0;
					System.out.println("下单失败");
					requestPay(payInfo,mToken,order, new RequestCallBack() {
						@Override
						public void onRequestTimeout(String errorMsg) {
							System.out.println("支付上传回调的超时"+errorMsg);
						}
						
						@Override
						public void onRequestSuccess(String content) {
							System.out.println("支付上传回调的数据"+content);
						}
						
						@Override
						public void onRequestError(String errorMsg) {
							System.out.println("支付上传回调的错误"+errorMsg);
						}
					});
					break;

				case 34:
					System.out.println("下单未知错误");
					tgPlatFormListener.payCallback(2, new Bundle());
					payState = 0;
					requestPay(payInfo,mToken,order, new RequestCallBack() {
						@Override
						public void onRequestTimeout(String errorMsg) {
							System.out.println("支付上传回调的超时"+errorMsg);
						}
						
						@Override
						public void onRequestSuccess(String content) {
							System.out.println("支付上传回调的数据"+content);
						}
						
						@Override
						public void onRequestError(String errorMsg) {
							System.out.println("支付上传回调的错误"+errorMsg);
						}
					});
					break;
				default:
					break;
				}
			}

			@Override
			public void onLogout() {
				// Fires after any SDK logout, including the one started by zhuxiao, and reports 1.
				tgPlatFormListener.LoginOutCallback(1, new Bundle());
			}

			@Override
			public void onLoginResult(int loginCode, UToken token) {
				// Only code 4 counts as a channel login; the token is stored before server
				// verification so later uploads can use its user ID.
				if(loginCode==4){
					mToken = token;//获取Token
					// loginType holds the value from the latest loginPaltform call, so the
					// verification result is routed as either a login or an account switch.
					loginToMy(token.getUsername(),token.getUserID(),token.getToken(),loginType);
				}else{//登录失败
					tgPlatFormListener.LoginCallback(2, new Bundle());
				}
			}

			@Override
			public void onInitResult(int initCode, String currentSDKVersion) {
				// Code 1 is success; any other init code reports failure 2 and leaves initCount
				// unchanged.
				if(initCode==1){
					initCount = initCount + 1;
					System.out.println("initCount = " + initCount);
					tgPlatFormListener.InitCallback(1, new Bundle());
				}else{
					tgPlatFormListener.InitCallback(2, new Bundle());
				}
			}

			@Override
			public void onExitSDK(int i, String s) {
				// The exit is reported as 1 whatever i and s hold; the declined exit is reported
				// from exitGame instead.
				tgPlatFormListener.ExitCallback(1, new Bundle());
			}
		});
	}

	/**
	 * 渠道登录
	 */
	@Override
	protected void loginPaltform(RequestParams requestParams, LoginInfomayi loginInfo, int loginType) {
		upingData25g=false;
		this.loginParams=requestParams;
		this.loginInfo=loginInfo;
		this.loginType=loginType;
		// Only starts the SDK login; the outcome arrives later in onLoginResult, which relies on
		// the three fields stored above.
		ZwPlatfrom.getInstance().login((Activity)context);
	}

	/**
	 * No timeout handling is done for this channel.
	 */
	@Override
	protected void overTimePlatfromDeal() {

	}

	/**
	 * 支付
	 */
	protected void payPaltform(RequestParams loginParams, Context paycontext, HashMap<String, String> payInfo, JSONObject initResult) {
		try {
			// A missing order key throws JSONException, which is printed and skips the pay call
			// entirely.
			order = initResult.getString("order");
			// getPayParams can throw NumberFormatException for a non-numeric money or roleLevel;
			// it is not caught here, so order is already updated while payInfo keeps its previous
			// value.
			PayParams payParams = getPayParams(order, payInfo);
			ZwPlatfrom.getInstance().pay((Activity)context,payParams);
			// The pay callback reads this field when it uploads the result.
			this.payInfo = payInfo;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void polling_judge() {

	}

	/**
	 * 构建sdk支付参数
	 */
	@SuppressWarnings("deprecation")
	private PayParams getPayParams(String orderNumber, HashMap<String, String> payInfo){
		PayParams payParams = new PayParams();
		// money and roleLevel are parsed as int, e.g. money "600" gives price 600; a missing or
		// non-numeric value throws NumberFormatException.
		payParams.setPrice(Integer.parseInt(payInfo.get("money")));
		payParams.setRoleId(payInfo.get("roleid"));
		payParams.setRoleName(payInfo.get("rolename"));
		payParams.setRoleLevel(Integer.parseInt(payInfo.get("roleLevel")));
		payParams.setServerName(payInfo.get("serverName"));
		payParams.setProductName(payInfo.get("goodName"));
		payParams.setProductDesc(payInfo.get("gooddescribe"));
		payParams.setOrderID(orderNumber);
		// The extension is always sent empty.
		payParams.setExtension("");
		return payParams;
	}
	@Override
	public void sendInfoAboutGame(String jiekoumingzi, HashMap<String, String> hashMap) {
		// The base class handles the event first; then each of the four recognized names maps to a
		// UserExtraData type, and unknown names do nothing more here.
		super.sendInfoAboutGame(jiekoumingzi, hashMap);
		if("loginServer".equals(jiekoumingzi)){
			// Server selection only informs the SDK; unlike the other three events it is not
			// uploaded to the server.
			UserExtraData data = getData(1, hashMap);
			ZwPlatfrom.getInstance().submitExtraData(data);
		}else if("createRoleInfo".equals(jiekoumingzi)){
			// Role creation goes to the SDK as type 2 and is then uploaded with the current
			// mToken.
			UserExtraData data = getData(2, hashMap);
			ZwPlatfrom.getInstance().submitExtraData(data);
			//创角上传服务器
			requestLogin(hashMap,mToken,new RequestCallBack() {
				
				@Override
				public void onRequestTimeout(String errorMsg) {System.out.println("登录上传回调的超时"+errorMsg);
					
				}
				
				@Override
				public void onRequestSuccess(String content) {System.out.println("登录上传回调的数据"+content);
					
				}
				
				@Override
				public void onRequestError(String errorMsg) {System.out.println("登录上传回调的错误"+errorMsg);
					
				}
			});
		}else if("postRoleLevel".equals(jiekoumingzi)){
			// Level-up maps to type 4 and entering the game to type 3, following the type list in
			// getData rather than the order of the branches.
			UserExtraData data = getData(4, hashMap);
			ZwPlatfrom.getInstance().submitExtraData(data);
			//升级时，上传服务器
			requestLogin(hashMap,mToken,new RequestCallBack() {
				
				@Override
				public void onRequestTimeout(String errorMsg) {System.out.println("登录上传回调的超时"+errorMsg);
					
				}
				
				@Override
				public void onRequestSuccess(String content) {System.out.println("登录上传回调的数据"+content);
					
				}
				
				@Override
				public void onRequestError(String errorMsg) {System.out.println("登录上传回调的错误"+errorMsg);
					
				}
			});
		}else if("enterGameView".equals(jiekoumingzi)){
			UserExtraData data = getData(3, hashMap);
			ZwPlatfrom.getInstance().submitExtraData(data);
			//登录游戏时，上传服务器
			requestLogin(hashMap,mToken,new RequestCallBack() {
				
				@Override
				public void onRequestTimeout(String errorMsg) {System.out.println("登录上传回调的超时"+errorMsg);
					
				}
				
				@Override
				public void onRequestSuccess(String content) {System.out.println("登录上传回调的数据"+content);
					
				}
				
				@Override
				public void onRequestError(String errorMsg) {System.out.println("登录上传回调的错误"+errorMsg);
					
				}
			});
		}
	}
	/**
	 * Builds the SDK role record shared by all four event types; only dataType differs between
	 * them.
	 */
	private UserExtraData getData(int dataType, HashMap<String, String> hashMap){
		UserExtraData data = new UserExtraData();
		data.setDataType(dataType); // 1表示选择服务器，2表示创建角色，3表示进入游戏，4表示升级
		data.setRoleID(hashMap.get("roleid")); // 角色ID
		data.setRoleName(hashMap.get("rolename")); // 角色名
		// roleCTime and serverId are parsed, so a null or non-numeric value throws
		// NumberFormatException before anything is submitted; roleLevel and vip pass through as
		// strings.
		data.setRoleCreateTime(Long.parseLong(hashMap.get("roleCTime"))); // 创建时间戳
		data.setRoleLevel(hashMap.get("roleLevel")); // 角色等级
		data.setServerID(Integer.parseInt(hashMap.get("serverId"))); // 服务器ID
		data.setServerName(hashMap.get("serverName")); // 服务器名称
		data.setVip(hashMap.get("vip")); // VIP等级
		data.setMoneyNum(0); // 当前游戏币余额
		
		return data;
	}
	@Override
	public void zhuxiao(Context context) {
		super.zhuxiao(context);
		// Logout completion comes back through onLogout, which reports LoginOutCallback.
		ZwPlatfrom.getInstance().logout();
	}
	@Override
	public void exitGame(final Context context) {
		// Non-cancelable, so the back key cannot dismiss it and one of the two buttons must be
		// chosen.
		new AlertDialog.Builder(context).setMessage("您确定退出游戏吗？").setCancelable(false)
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				//离线
				requestManager.statisticsOnline(false, context, init, new RequestCallBack() {
					@Override
					public void onRequestSuccess(String content) {}
					@Override
					public void onRequestError(String errorMsg) {}
					@Override
					public void onRequestTimeout(String errorMsg) {}
				});
				// Clears the static token before the SDK exits; the exit result is reported later
				// by onExitSDK.
				LoginInfomayi.zhognshangToken = "";
				ZwPlatfrom.getInstance().exitSDK((Activity)context);//调用sdk退出
				destroy();
			}

		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				// Declining is reported as exit result 2.
				tgPlatFormListener.ExitCallback(2, new Bundle());
			}
		}).show();
	}

	/**
	 * 登录数据上传服务器
	 */
	public void requestLogin(HashMap<String, String> roleInfo,UToken token, final RequestCallBack requestCallback) {
		OutilTool.readPropertites(context, OutilString.CONFIG_FILE);//读取配置文件
		RequestParams params = new RequestParams();
		// site, aid and gid come from fields loaded in initPaltform, so they are empty or null if
		// it has not run or the config lacked the keys.
		params.put("site", play800_site);
		params.put("aid", play800_aid);
		// The token comes from onLoginResult, so this upload needs a successful channel login first.
		params.put("uid", token.getUserID());//渠道登录返回的uid
		params.put("gid", gid);
		params.put("sid", roleInfo.get("serverId"));//服务器id
		params.put("roleid", roleInfo.get("roleid"));//角色id
		params.put("rolename", roleInfo.get("rolename"));//角色名
		params.put("level", roleInfo.get("roleLevel"));//等级	

		//设备信息
		params.put("device", new OutilInfo().getZsandroidid(context));//设备号
		params.put("modeltype", new OutilInfo().getZsdevtye());//手机品牌
		params.put("device_model", new OutilInfo().getZsdev());//手机型号
		params.put("device_resolution", new OutilInfo().getZsscreen(context));//分辩率
		params.put("device_net", new OutilInfo().getNm(context));//网络类型（3g/4g/wifi）
	
		System.out.println("params="+params);
		sendRequest(cp_login_url,params,requestCallback,true,false);
	
	}
	

	/**
	 * 支付上传服务器
	 */
	public void requestPay(HashMap<String, String> payInfo,UToken token,String order, final RequestCallBack requestCallback) {
		OutilTool.readPropertites(context, OutilString.CONFIG_FILE);
		RequestParams params = new RequestParams();
		 params.put("site", play800_site);
		 params.put("aid", play800_aid);
		 params.put("uid", token.getUserID());
		 params.put("gid", gid);
		 // The pay map is read with the key server, unlike serverId in the role map used by
		 // requestLogin.
		 params.put("sid", payInfo.get("server"));
		 params.put("roleid", payInfo.get("roleid"));
		 params.put("rolename", payInfo.get("rolename"));
		 params.put("level", payInfo.get("roleLevel"));
		 params.put("device_type", new OutilInfo().getZsandroidid(context));//设备号
		 params.put("order_id", order);//订单号
		 params.put("ip", new OutilInfo().getZsip());
		 params.put("income_channel", "zhongsi");


		 params.put("device_net", new OutilInfo().getNm(context));//网络类型（3g/4g/wifi）
		 params.put("income_currency", "CNY");
		 params.put("income_money", payInfo.get("money"));//金额
		 params.put("own_gold", "0");//游戏币余额
		 // payState is the shared field set by onPayResult just before this call, so the status
		 // follows the most recent pay callback; e.g. after code 33 it is 0 and error is sent.
		 if(payState == 1){//支付成功
			 params.put("income_status", "success");
		 }else{//其他情况均为失败
			 params.put("income_status", "error");
		 }
       
		
		
		System.out.println("params="+params);
		sendRequest(cp_pay_url,params,requestCallback,true,false);
	
	}
	/**
	 * 发送请求
	 * @param requestUrl  请求地址
	 * @param params  请求参数
	 * @param requestCallback  请求回调
	 * @param isShowDialog  是否显示请求数据进度条
	 * @param islogin  是否为登录请求
	 */
	private void sendRequest(String requestUrl, RequestParams params,final RequestCallBack requestCallback, Boolean isShowDialog, Boolean islogin) {
		// The Handler is bound to the main looper, so the request callbacks run on the UI thread.
		AppClientmayi.postAbsoluterUrl(requestUrl, params, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String content = "";
				System.out.println("回调的信息"+msg.obj.toString());
				// what 1 means success and -1 network failure; other values call nothing, so
				// onRequestTimeout is never invoked from here.
				switch (msg.what) {
				case 1:// 请求成功
					content = msg.obj.toString();
					try {
						// Logging failures are caught so they cannot stop the success callback
						// below.
						BaseZHwanCore.sendLog("蚂蚁 response: > " + requestUrl + "\n    " + RequestManager.encodingtoStr(content) + " <结束");
					} catch (Exception e) {
						e.printStackTrace();
					}
					requestCallback.onRequestSuccess(content);
					break;
				case -1:// 网络异常
					requestCallback.onRequestError("网络异常，请稍候再试");
					break;
			       }
			    }
			    
	           });
     	}
	/**
	* 渠道登录成功后向服务器验证登录
	*/
	public void loginToMy(String uName,int uId,String token,final int type) {
		// The channel uid is sent as a string, e.g. uId 12345 becomes "12345", together with the
		// params and loginInfo stored by loginPaltform.
		requestManager.loginPlatformRequst(loginParams, String.valueOf(uId), token, uName, loginInfo, new RequestCallBack() {

			@Override
			public void onRequestTimeout(String errorMsg) {
				// Timeouts and errors report failure 2 on the login or account-switch callback
				// depending on loginType; success is handed to loginGetCallBack with the type
				// argument.
				if (loginType == 1) {
					tgPlatFormListener.LoginCallback(2, new Bundle());
				}else{
					tgPlatFormListener.ChangeAccountCallback(2, new Bundle());
				}
			}
			@Override
			public void onRequestSuccess(String content) {loginGetCallBack(content,type);	}
			@Override
			public void onRequestError(String errorMsg) {
				if (loginType == 1) {
					tgPlatFormListener.LoginCallback(2, new Bundle());
				}else{
					tgPlatFormListener.ChangeAccountCallback(2, new Bundle());
				}
			}
		}, init, false);
	}
	@Override
	protected void game_more_realname() {}
	@Override
	protected void game_more_realname_login(Bundle bundle, int whichTab) {}
	/**
	 * Marks the session offline, clears the static user fields and reports through the inherited
	 * initListener rather than tgPlatFormListener, without calling the SDK logout.
	 */
	public void loginOut(TgPlatFormListener listener) {
		requestManager.statisticsOnline(false, context, init, new RequestCallBack() {
			@Override
			public void onRequestSuccess(String content) {}
			@Override
			public void onRequestError(String errorMsg) {}
			@Override
			public void onRequestTimeout(String errorMsg) {}
		});
		LoginInfomayi.zhognshangUid = "";
		LoginInfomayi.zhognshangToken = "";
		LoginInfomayi.zhognshangAccount = "";
		initListener.LoginOutCallback(1, new Bundle());
	}
  @Override
  public void onStart() {
	  // Each lifecycle hook calls ZwSDK before the base class; onResume and onPause also notify
	  // TeaAgent afterwards.
	  ZwSDK.getInstance().onStart();
	  super.onStart();
  }
  @Override
  public void onResume() {
   ZwSDK.getInstance().onResume();
   super.onResume();
   TeaAgent.onResume(context);
  }
  @Override
  public void onPause() {
   ZwSDK.getInstance().onPause();
   super.onPause();
   TeaAgent.onPause(context);
  }
  @Override
  public void onStop() {
   ZwSDK.getInstance().onStop();
   super.onStop();
  }
  @Override
  public void onDestroy() {
   ZwSDK.getInstance().onDestory();
   super.onDestroy();
  }
  @Override
  public void onRestart() {
   ZwSDK.getInstance().onRestart();
   super.onRestart();
  }
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
   ZwSDK.getInstance().onActivityResult(requestCode, resultCode, data);
   super.onActivityResult(requestCode, resultCode, data);
  }
  @Override
  public void onNewIntent(Intent newIntent) {
   ZwSDK.getInstance().onNewIntent(newIntent);
   super.onNewIntent(newIntent);
  }
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
   ZwSDK.getInstance().onConfigurationChanged(newConfig);
   super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      ZwSDK.getInstance().onRequestPermissionResult(requestCode,permissions,grantResults);
      super.onRequestPermissionsResult(requestCode,permissions,grantResults);
  }

	@Override
	public void tgpla_qq_members(HashMap<String, String> loginInfo, TgQQvipListener mListener) {
		// QQ member queries are not supported for this channel; the listener is never called.
		return;
	}
}
