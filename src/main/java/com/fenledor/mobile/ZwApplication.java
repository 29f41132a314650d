/*
 * Application entry point that forwards each process lifecycle event to the ZwSDK singleton and,
 * when the manifest metadata allows it, starts TeaAgent during onCreate.
 */
package com.fenledor.mobile;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;

/**
 *  Application基类
 *  统一在Application中初始化SDK服务
 */
public class ZwApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ZwSDK.getInstance().zwOnAppcreate(this);
        // The id, app name and channel come from manifest metadata; TeaAgent starts only when the
        // id is present and not "0" and an app name exists, while the channel is passed unchecked.
        String tou_tiao_id = SDKTools.getMetaData(this,"tou_tiao_id");
        String app_name = SDKTools.getMetaData(this,"app_name");
        String channel_name = SDKTools.getMetaData(this,"channel_name");
        if(!TextUtils.isEmpty(tou_tiao_id)&&!tou_tiao_id.equals("0")&&!TextUtils.isEmpty(app_name)){
            TeaAgent.init(TeaConfigBuilder.create(this)
            .setAppName(app_name)
            .setChannel(channel_name)
            //绑定当前应用ID
            .setAid(Integer.parseInt(tou_tiao_id))
            .createTeaConfig());
        }
    }
    @Override
    public void attachBaseContext(Context base) {
        // super runs first so the application already holds its base context when ZwSDK receives
        // it.
        super.attachBaseContext(base);
        ZwSDK.getInstance().zwOnAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZwSDK.getInstance().zwOnAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        ZwSDK.getInstance().zwOnTerminate();
    }

}
