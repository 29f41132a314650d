/*
 * Game settings handed to ZwControlCenter.inital, which uses the Activity to set the screen
 * orientation. The ID, key, channel and adv fields have only setters in this class.
 */
package com.fenledor.mobile.base;

import android.app.Activity;

/**
 * 游戏参数
 */
public class ZWAppInfo {
    private Activity ctx;
    private String appId;
    private String appKey;
    private String channelId;
    private String advId;

    public Activity getCtx() {
        return ctx;
    }

    public void setCtx(Activity ctx) {
        this.ctx = ctx;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }
}
