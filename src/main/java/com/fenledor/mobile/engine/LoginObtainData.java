/*
 * Wraps the account server's user endpoints. Each static method puts its arguments, together with
 * fixed constants and device or app identifiers, into a string map, posts the map as a form with
 * HttpUtils.httpPost, and passes the reply text to a JSONParser method. The reply shape decides
 * the parser: login and registration calls return a UserBean, activation and password change
 * return a StatusBean, and the code, phone, binding and recovery calls return a CodeBean.
 * submitRole and loginUpData read uid and username from the shared static ZwBaseInfo.mUserBean and
 * return nothing, because their replies are only logged.
 */
package com.fenledor.mobile.engine;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.fenledor.mobile.UserExtraData;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.domain.CodeBean;
import com.fenledor.mobile.domain.StatusBean;
import com.fenledor.mobile.domain.UserBean;
import com.fenledor.mobile.platform.ZwControlCenter;
import com.fenledor.mobile.util.DeviceUtil;
import com.fenledor.mobile.util.GUtils;
import com.fenledor.mobile.util.HttpUtils;

import java.util.HashMap;

/**
 * 登录接口类用于 与用户相关的接口
 */

public class LoginObtainData {


    //SDK激活
    public static StatusBean ZwActive(Activity mActivity) {
        // Activation sends a device profile: IDs from DeviceUtil, MAC, screen and network details
        // from GUtils, and both the game version and the SDK version from ZwControlCenter.
        HashMap<String, String> httpMaps = new HashMap<>();
        httpMaps.put("gid", DeviceUtil.getGid(mActivity));
        httpMaps.put("sub_gid", DeviceUtil.getSubGid(mActivity));
        httpMaps.put("channel_id", DeviceUtil.getChannelId(mActivity));
        // adv_id and platform_id are fixed literals, not values read from the device; the same
        // pair is sent by activation, login, every registration call and both uploads.
        httpMaps.put("adv_id", "5001");
        httpMaps.put("platform_id", "1");
        httpMaps.put("device_code", DeviceUtil.getIMEI(mActivity));
        httpMaps.put("mac", GUtils.getMacAddress(mActivity));
        httpMaps.put("game_version", ZwControlCenter.getInstance().getGameVersion(mActivity));
        httpMaps.put("model_type", "Android");
        httpMaps.put("model_no", DeviceUtil.getModel());
        httpMaps.put("os_version", DeviceUtil.getSystemVersion());
        httpMaps.put("resolution", GUtils.getScreenDpi(mActivity));
        httpMaps.put("brand", DeviceUtil.getBrand());
        httpMaps.put("net",GUtils.NetworkType(mActivity));
        httpMaps.put("other", "cpu");
        httpMaps.put("sdk_ver", ZwControlCenter.getInstance().getVersion());

        String post = HttpUtils.httpPost("http://203.0.113.10:10005/powua/activate", httpMaps);

        Log.e("zwActive == ",post);

        // The reply text goes straight to parserStatus, so a reply it cannot parse shows up as
        // unset fields on the StatusBean rather than as an exception.
        return JSONParser.parserStatus(post);
    }

    /**
     * 登录
     *
     * @param name 用户名
     * @param psd  密码
     */
    public static UserBean login(Context mActivity, String name, String psd) throws Exception {


        // The user name and password go as form fields, next to the same device and channel
        // identifiers that every member call in this class sends.
        HashMap<String, String> httpMaps = new HashMap<>();
        httpMaps.put("user_name", name);
        httpMaps.put("password", psd);
        httpMaps.put("adv_id", "5001");
        httpMaps.put("gid", DeviceUtil.getGid(mActivity));
        httpMaps.put("sub_gid", DeviceUtil.getSubGid(mActivity));
        httpMaps.put("channel_id", DeviceUtil.getChannelId(mActivity));
        httpMaps.put("material_id", "3001");
        httpMaps.put("platform_id", "1");
        httpMaps.put("device_code", DeviceUtil.getIMEI(mActivity));

        // login, quiakLogin, phoneRegister and zwRegister post to one member path that differs
        // only in its type segment (3, 4, 1 and 2). They also differ in which credential fields
        // they add, and all four parse the reply with parserUser.
        String post = HttpUtils.httpPost("http://203.0.113.10:10005/powua/member/type/3", httpMaps);
        return JSONParser.parserUser(post);
    }

    /**
     * 一键开始游戏注册
     */
    public static UserBean quiakLogin(Context mActivity) throws Exception {

        // The request carries no name or password, only the fixed constants and the device
        // identifiers.
        HashMap<String, String> httpMaps = new HashMap<>();
        httpMaps.put("adv_id", "5001");
        httpMaps.put("material_id", "3001");
        httpMaps.put("platform_id", "1");
        httpMaps.put("device_code", DeviceUtil.getIMEI(mActivity));
        httpMaps.put("gid", DeviceUtil.getGid(mActivity));
        httpMaps.put("sub_gid", DeviceUtil.getSubGid(mActivity));
        httpMaps.put("channel_id", DeviceUtil.getChannelId(mActivity));

        String post = HttpUtils.httpPost("http://203.0.113.10:10005/powua/member/type/4", httpMaps);
        return JSONParser.parserUser(post);
    }


    /**
     * 获取验证码
     *
     * @param phone 手机号
     */
    public static CodeBean getCode(String phone) throws Exception {

        // Only the phone number is sent; the returned CodeBean holds the server's data string only
        // when success is true.
        HashMap<String, String> httpMaps = new HashMap<>();
        httpMaps.put("phone", phone);

        String post = HttpUtils.httpPost("http://203.0.113.10:10005/powua/verify", httpMaps);

        Log.e("getCode == ",post);

        return JSONParser.parserCode(post);
    }

    /**
     * 手机号验证
     */
    public static CodeBean checkPhone(String phone, String type) throws Exception {

        HashMap<String, String> httpMaps = new HashMap<>();
        // type is passed through exactly as the caller gives it.
        httpMaps.put("phone", phone);
        httpMaps.put("type", type);

        String post = HttpUtils.httpPost("http://203.0.113.10:10005/powua/phonetest", httpMaps);
        Log.e("checkPhone == ",post);
        return JSONParser.parserCode(post);
    }

    /**
     * 手机号注册
     */
    public static UserBean phoneRegister(Context mActivity, String phone, String testCode, String psd) throws Exception {

        // code is the verification code supplied by the caller. It travels with the new password
        // and the same device fields that login sends.
        HashMap<String, String> httpMaps = new HashMap<>();
        httpMaps.put("phone", phone);
        httpMaps.put("password", psd);
        httpMaps.put("code", testCode);
        httpMaps.put("adv_id", "5001");
        httpMaps.put("gid", DeviceUtil.getGid(mActivity));
        httpMaps.put("sub_gid", DeviceUtil.getSubGid(mActivity));
        httpMaps.put("channel_id", DeviceUtil.getChannelId(mActivity));
        httpMaps.put("material_id", "3001");
        httpMaps.put("platform_id", "1");
        httpMaps.put("device_code", DeviceUtil.getIMEI(mActivity));

        String post = HttpUtils.httpPost("http://203.0.113.10:10005/powua/member/type/1", httpMaps);
        return JSONParser.parserUser(post);
    }

    /**
     * 账号注册
     */
    public static UserBean zwRegister(Context mActivity, String name, String psd)  {

        // Unlike the other registration and login methods, this one declares no checked exception.
        HashMap<String, String> httpMaps = new HashMap<>();
        httpMaps.put("user_name", name);
        httpMaps.put("password", psd);
        httpMaps.put("adv_id", "5001");
        httpMaps.put("gid", DeviceUtil.getGid(mActivity));
        httpMaps.put("sub_gid", DeviceUtil.getSubGid(mActivity));
        httpMaps.put("channel_id", DeviceUtil.getChannelId(mActivity));
        httpMaps.put("material_id", "3001");
        httpMaps.put("platform_id", "1");
        httpMaps.put("device_code", DeviceUtil.getIMEI(mActivity));

        String post = HttpUtils.httpPost("http://203.0.113.10:10005/powua/member/type/2", httpMaps);

        return JSONParser.parserUser(post);
    }


    /**
     * 账号登录状态下修改密码
     */
    public static StatusBean ModifyMPassword(String name, String psd, String psdnew, String psdconfirm) throws Exception {

        // The old password and both copies of the new one are sent as given; the new and confirmed
        // values are not compared here.
        HashMap<String, String> httpMaps = new HashMap<>();
        httpMaps.put("user_name", name);
        httpMaps.put("psw", psd);
        httpMaps.put("new_psw", psdnew);
        httpMaps.put("confirm_psw", psdconfirm);

        String post = HttpUtils.httpPost("http://203.0.113.10:10005/powua/updatepsw", httpMaps);

        Log.e("ModifyMPassword == ",post);

        return JSONParser.parserStatus(post);
    }

    /**
     * 用户通过手机号找回密码
     */
    public static CodeBean ForgetPassword(String phone, String code, String newPassword) throws Exception {

        // Recovery sends only the phone number, the verification code and the new password, with
        // no user name.
        HashMap<String, String> httpMaps = new HashMap<>();
        httpMaps.put("phone", phone);
        httpMaps.put("code", code);
        httpMaps.put("password", newPassword);

        String post = HttpUtils.httpPost("http://203.0.113.10:10005/powua/backuserpsw", httpMaps);

        Log.e("ForgetPassword == ",post);

        return JSONParser.parserCode(post);
    }

    /**
     * 绑定手机号
     */
    public static CodeBean bindPhone(String name, String phone, String validCoder) throws Exception {

        // Binding identifies the account by user name and sends the phone number with its
        // verification code.
        HashMap<String, String> httpMaps = new HashMap<>();
        httpMaps.put("user_name", name);
        httpMaps.put("phone", phone);
        httpMaps.put("code", validCoder);

        String post = HttpUtils.httpPost("http://203.0.113.10:10005/powua/bindphone", httpMaps);

        Log.e("bindPhone == ",post);

        return JSONParser.parserCode(post);
    }

    /**
     * 实名认证
     */
    public static CodeBean bindCard(String userName, String name, String card) throws Exception {

        // real_name and idcard carry the caller's values unchanged; the result is parsed as a
        // CodeBean like the other binding calls.
        HashMap<String, String> httpMaps = new HashMap<>();
        httpMaps.put("user_name", userName);
        httpMaps.put("real_name", name);
        httpMaps.put("idcard", card);

        String post = HttpUtils.httpPost("http://203.0.113.10:10005/powua/bindidcard", httpMaps);

        Log.e("bindCard == ",post);

        return JSONParser.parserCode(post);
    }


    /**
     * 上传用户角色信息
     */
    public static void submitRole(Context mActivity, UserExtraData userExtraData) throws Exception {

        HashMap<String, String> httpMaps = new HashMap<>();
        // ZwBaseInfo.mUserBean must be non-null here, or getUid throws a NullPointerException
        // before any request is sent.
        httpMaps.put("uid", ZwBaseInfo.mUserBean.getUid());
        httpMaps.put("user_name", ZwBaseInfo.mUserBean.getUsername());
        httpMaps.put("gid", DeviceUtil.getGid(mActivity));
        httpMaps.put("sub_gid", DeviceUtil.getSubGid(mActivity));
        httpMaps.put("channel_id", DeviceUtil.getChannelId(mActivity));
        httpMaps.put("adv_id", "5001");
        httpMaps.put("platform_id", "1");
        httpMaps.put("role_id", userExtraData.getRoleID());
        httpMaps.put("role_name", userExtraData.getRoleName());
        httpMaps.put("game_grade", userExtraData.getRoleLevel());
        // Concatenating with a string literal turns these values into strings, because the map
        // holds only String values.
        httpMaps.put("role_addtime", userExtraData.getRoleCreateTime() + "");
        httpMaps.put("cp_server_id", userExtraData.getServerID() + "");
        httpMaps.put("server_name", userExtraData.getServerName());
        httpMaps.put("vip", userExtraData.getVip());
        httpMaps.put("game_coin", userExtraData.getMoneyNum() + "");

        String post = HttpUtils.httpPost("http://203.0.113.10:10005/powua/memberole", httpMaps);

        // The reply is only logged, not parsed, so the caller cannot tell from this method whether
        // the upload was accepted.
        Log.e("submitRole == ",post);
    }

    /**
     * 上传登录信息
     */
    public static void loginUpData(Activity mActivity, UserExtraData userExtraData) throws Exception {


        HashMap<String, String> httpMaps = new HashMap<>();
        // Like submitRole, this also needs ZwBaseInfo.mUserBean to be set, and it adds the device
        // profile sent by ZwActive. Here the network type goes under device_net instead of net,
        // and no MAC address is sent.
        httpMaps.put("uid", ZwBaseInfo.mUserBean.getUid());
        httpMaps.put("user_name", ZwBaseInfo.mUserBean.getUsername());
        httpMaps.put("gid", DeviceUtil.getGid(mActivity));
        httpMaps.put("sub_gid", DeviceUtil.getSubGid(mActivity));
        httpMaps.put("channel_id", DeviceUtil.getChannelId(mActivity));
        httpMaps.put("adv_id", "5001");
        httpMaps.put("platform_id", "1");
        httpMaps.put("device_code", DeviceUtil.getIMEI(mActivity));
        httpMaps.put("sdk_version", ZwControlCenter.getInstance().getVersion());
        httpMaps.put("model_type", "Android");
        httpMaps.put("model_no", DeviceUtil.getModel());
        httpMaps.put("os_version", DeviceUtil.getSystemVersion());
        httpMaps.put("resolution", GUtils.getScreenDpi(mActivity));
        httpMaps.put("brand", DeviceUtil.getBrand());
        httpMaps.put("device_net", GUtils.NetworkType(mActivity));

        // Unlike submitRole, no role creation time and no coin count are sent.
        httpMaps.put("role_id", userExtraData.getRoleID());
        httpMaps.put("role_name", userExtraData.getRoleName());
        httpMaps.put("game_grade", userExtraData.getRoleLevel());
        httpMaps.put("cp_server_id", userExtraData.getServerID() + "");
        httpMaps.put("server_name", userExtraData.getServerName());
        httpMaps.put("vip", userExtraData.getVip());


        String post = HttpUtils.httpPost("http://203.0.113.10:10005/powua/updateuserlogin", httpMaps);


        // As in submitRole, the reply is logged and then discarded.
        Log.e("loginUpData :", post);
    }
}
