/*
 * Creates payment orders and requests payment pages for them. pay posts the order details to the
 * account server and parses the reply into a PayBean holding the order code, pay type and pay URL.
 * weixinPay and aliPay read the order code from the shared static ZwBaseInfo.mPayBean, pass it
 * with the user name through RSAUtil.RSAData, post the result to the payment service, and return a
 * PaySatusBean whose url comes from that reply. getPayState takes an order code directly and
 * returns a StatusBean.
 */
package com.fenledor.mobile.engine;

import android.content.Context;
import android.util.Log;

import com.fenledor.mobile.PayParams;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.domain.PayBean;
import com.fenledor.mobile.domain.PaySatusBean;
import com.fenledor.mobile.domain.StatusBean;
import com.fenledor.mobile.platform.ZwControlCenter;
import com.fenledor.mobile.util.DeviceUtil;
import com.fenledor.mobile.util.HttpUtils;
import com.fenledor.mobile.util.RSAUtil;

import java.util.HashMap;

/**
 * 支付相关接口类
 */

public class PayObtainData {


    /**生成订单数据 
     */
    public static PayBean pay(Context mActivity, String account, PayParams payParams) {

        HashMap<String, String> httpMaps = new HashMap<>();

        // uid comes from ZwBaseInfo.mUserBean while user_name comes from the account argument, so
        // both the static bean and the argument must be available.
        httpMaps.put("uid", ZwBaseInfo.mUserBean.getUid());
        httpMaps.put("user_name", account);
        httpMaps.put("gid", DeviceUtil.getGid(mActivity));
        httpMaps.put("sub_gid", DeviceUtil.getSubGid(mActivity));
        httpMaps.put("channel_id", DeviceUtil.getChannelId(mActivity));
        httpMaps.put("device_code", DeviceUtil.getIMEI(mActivity));
        httpMaps.put("adv_id", "5001");
        httpMaps.put("platform_id", "1");
        httpMaps.put("game_ver", ZwControlCenter.getInstance().getGameVersion(mActivity));
        httpMaps.put("sdk_version", ZwControlCenter.getInstance().getVersion());
        httpMaps.put("role_id", payParams.getRoleId());
        httpMaps.put("role_name", payParams.getRoleName());
        // Level and price are turned into strings by concatenation, because the map holds only
        // String values.
        httpMaps.put("game_grade", payParams.getRoleLevel() + "");
        httpMaps.put("server_name", payParams.getServerName());
        httpMaps.put("pay_money", payParams.getPrice() + "");
        httpMaps.put("product_name", payParams.getProductName());
        httpMaps.put("cp_order_id", payParams.getOrderID());
        httpMaps.put("desc", payParams.getProductDesc());
        httpMaps.put("memo", payParams.getExtension());


        String post = HttpUtils.httpPost("http://203.0.113.10:10005/powua/memberorder", httpMaps);

        Log.e("post == ", post);

        // The result is returned to the caller; this method does not store it in
        // ZwBaseInfo.mPayBean.
        return JSONParser.parserNewPay(post);
    }

    /**
     * 微信支付
     */
    public static PaySatusBean weixinPay(String userName) {


        HashMap<String, String> httpMaps = new HashMap<>();
        httpMaps.put("user_name",userName);
        // ZwBaseInfo.mPayBean must hold a PayBean before this call, or a NullPointerException is
        // thrown here.
        httpMaps.put("order_no", ZwBaseInfo.mPayBean.getOrder_code());

        // The inner map is not posted as it is; it becomes a single data string built by
        // RSAUtil.RSAData, sent next to an a field that repeats the action in the query string.
        HashMap<String, String> postMaps = new HashMap<>();
        postMaps.put("a", "wechaturl");
        postMaps.put("data", RSAUtil.RSAData(httpMaps));

        Log.e("TAG", postMaps.toString());

        String post = HttpUtils.post("http://api.pay.example/pay.php?a=wechaturl", postMaps);

        Log.e("weixinPay == ",post);

        return JSONParser.parserPayStatus(post);
    }

    /**
     * 支付宝支付
     */
    public static PaySatusBean aliPay(String userName) {

        HashMap<String, String> httpMaps = new HashMap<>();
        httpMaps.put("user_name", userName);
        httpMaps.put("order_no", ZwBaseInfo.mPayBean.getOrder_code());

        HashMap<String, String> postMaps = new HashMap<>();
        postMaps.put("a", "alipayurl");
        // Same two-map pattern as weixinPay, with only the action name changed.
        postMaps.put("data", RSAUtil.RSAData(httpMaps));

        String post = HttpUtils.post("http://api.pay.example/pay.php?a=alipayurl", postMaps);

        Log.e("aliPay == ",post);

        return JSONParser.parserPayStatus(post);
    }
    /**
     * 支付结果状态
     */
    public static StatusBean getPayState(String orderCode) {

        HashMap<String, String> httpMaps = new HashMap<>();
        // Only the order code is sent; parserStatus then sets msg, code and success from the
        // reply.
        httpMaps.put("order_no", orderCode);

        String post = HttpUtils.httpPost("http://203.0.113.10:10005/powua/returnpaystatus", httpMaps);

        Log.e("getPayState == ",post);

        return JSONParser.parserStatus(post);
    }

}
