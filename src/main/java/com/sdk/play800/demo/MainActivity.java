/*
 * Demo screen that drives the ZSwanCore SDK. It registers one result listener at init and wires
 * eleven buttons to login, account switch, payment, zhuxiao, exit and named game-event reports.
 * Each activity lifecycle event is forwarded to the SDK after the framework's own handling.
 * Results arrive through the listener, where code 1 counts as success, and the init result sets
 * isexit, which later gates the exit button.
 */
package com.sdk.play800.demo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.valrenor.zg2.R;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;

import java.util.HashMap;

public class MainActivity extends Activity implements View.OnClickListener {
	View main;

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater();
		
		main= LayoutInflater.from(this).inflate(R.layout.zhongshang_sdk_main, null);
		setContentView(main);
		// The login button's id is resolved by name at run time, while the others use compiled
		// R.id constants; if no view with that name exists, findViewById returns null and setting
		// the listener throws.
		int id = OutilTool.getIdByName("loginBtn", "id", getPackageName(),this);

		findViewById(id).setOnClickListener(this);		
		findViewById(R.id.payBtn).setOnClickListener(this);
		findViewById(R.id.logoutBtn).setOnClickListener(this);
		findViewById(R.id.loginserver).setOnClickListener(this);
		findViewById(R.id.logincreate).setOnClickListener(this);
		findViewById(R.id.loginRoleLevel).setOnClickListener(this);
		findViewById(R.id.loginRoleInfo).setOnClickListener(this);
		findViewById(R.id.changeAccountBtn).setOnClickListener(this);
		findViewById(R.id.loginServerBefore).setOnClickListener(this);
		findViewById(R.id.entryGameView).setOnClickListener(this);
		findViewById(R.id.logoutaccount).setOnClickListener(this);
		// Each callback treats code 1 as success and any other code as failure, and mostly just
		// logs the outcome.
		ZSwanCore.getInstance().init(this, "", new TgPlatFormListener() {

			@Override
			public void payCallback(int code, Bundle bundle) {
				if (code==1) {
					System.out.println("支付成功");
				}else {
					System.out.println("支付失败");
				}
				
			}
			
			@Override
			public void LoginOutCallback(int code, Bundle bundle) {
				if (code==1) {
					System.out.println("注销成功");
				}else {
					System.out.println("注销失败");
				}
				
			}
			
			@Override
			public void LoginCallback(int code, Bundle bundle) {
				if (code==1) {
					System.out.println("登陆成功");
					// A successful login shows the SDK's floating control, as does a successful
					// account switch.
					ZSwanCore.getInstance().showFolatcent();
				}else {
					System.out.println("登陆失败");
				}
				
			}
			
			@Override
			public void InitCallback(int code, Bundle bundle) {
				if (code==1) {
					System.out.println("初始化成功");
					// Until init succeeds this stays false, so the exit button does nothing.
					isexit=bundle.getBoolean("isexit");
				}else {
					System.out.println("初始化失败");
				}
				
			}
			
			@Override
			public void ExitCallback(int code, Bundle bundle) {
				if (code == 1) {
					System.out.println("退出成功");
				}else {
					System.out.println("退出失败");
				}
				
			}
			
			@Override
			public void ChangeAccountCallback(int code, Bundle bundle) {
				if (code==1) {
					ZSwanCore.getInstance().showFolatcent();
					System.out.println("切换账号成功");
				}else {
					System.out.println("切换账号失败");
				}
				
			}
		});
	}

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.loginBtn:
				ZSwanCore.getInstance().login(this);
				break;			
			case R.id.changeAccountBtn:
				ZSwanCore.getInstance().changeAccount(this);
				break;
			case R.id.payBtn:
				HashMap<String,String> infos0 = new HashMap<String, String>();
				// The order value is the current time in milliseconds, so clicks at different
				// milliseconds get distinct orders; the other fields are fixed, with pext empty.
				infos0.put("gameOrder",System.currentTimeMillis()+"");
				infos0.put("server","1");
				infos0.put("money","1");
				infos0.put("goodsId", "1");
				infos0.put("goodName","钻石");
				infos0.put("gooddescribe", "钻石");
				infos0.put("goodsNum","1");
				infos0.put("roleLevel", "1");
				infos0.put("rolename", "小李");
				infos0.put("roleid","1");
				infos0.put("serverName","1");
				infos0.put("pext","");
				infos0.put("vipLevel", "1");
				ZSwanCore.getInstance().pay(this,infos0);
				break;
			case R.id.logoutaccount:
				ZSwanCore.getInstance().zhuxiao(this);
				break;
			case R.id.logoutBtn:
				System.out.println("logoutBtnlogoutBtn");
				// This button exits only when init reported isexit as true, whereas the back key
				// calls exitGame unconditionally.
				if (isexit) {					
					ZSwanCore.getInstance().exitGame(this);
				}				
				break;
			case R.id.loginserver:
				ZSwanCore.getInstance().sendInfoAboutGame("loginServer",sendinfo());
				break;
			case R.id.logincreate:
				ZSwanCore.getInstance().sendInfoAboutGame("createRoleInfo",sendinfo());
				break;
			case R.id.loginRoleLevel:
				ZSwanCore.getInstance().sendInfoAboutGame("postRoleLevel",sendinfo());
				break;
			case R.id.loginServerBefore:
				// This event sends only a server id; the other events send the full role map from
				// sendinfo.
				HashMap<String,String> infos1 = new HashMap<String, String>();
				infos1.put("serverId", "1");
				ZSwanCore.getInstance().sendInfoAboutGame("loginServerBefore",infos1);
				break;
			case R.id.entryGameView:
				ZSwanCore.getInstance().sendInfoAboutGame("enterGameView",sendinfo());
				break;
			// loginRoleInfo gets a listener in onCreate but has no case, so its clicks land here
			// and do nothing.
			default:
				break;
			}
			
	}
	@Override
	public void onStart() {
		// Each lifecycle forwarder calls the framework method first, then passes the same event to
		// the SDK.
		super.onStart();
		ZSwanCore.getInstance().onStart();

	}

	@Override
	public void onRestart() {
		super.onRestart();
		ZSwanCore.getInstance().onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		ZSwanCore.getInstance().onResume();
	}


	@Override
	public void onPause() {
		super.onPause();
		ZSwanCore.getInstance().onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		ZSwanCore.getInstance().onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ZSwanCore.getInstance().onDestroy();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ZSwanCore.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ZSwanCore.getInstance().onNewIntent(intent);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		ZSwanCore.getInstance().onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ZSwanCore.getInstance().onConfigurationChanged(newConfig);

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled, since a held key repeats with a nonzero count;
		// returning true consumes it, so the default back handling never finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			ZSwanCore.getInstance().exitGame(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
}
	private  boolean isexit=false;
	/**
	 * A new map is built on each call with fixed server, role and vip fields, so no event shares
	 * one instance.
	 */
	private HashMap<String,String> sendinfo(){
		HashMap<String,String> infos0 = new HashMap<String, String>();
		infos0.put("serverId", "1");
		infos0.put("serverName", "风云再起");
		infos0.put("roleid", "3");
		infos0.put("rolename", "啦啦");
		infos0.put("roleLevel", "2");
		infos0.put("roleCTime", "1477895887");
		infos0.put("roleLevelMTime", "1477895887");
		infos0.put("vip", "1");
		return infos0;		
		
	}
}
