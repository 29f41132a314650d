/*
 * Static state shared across the SDK: loginResult sets the user, webPay sets the order, and the
 * login checkbox sets the agreement flag.
 */
package com.fenledor.mobile.base;

import com.fenledor.mobile.PayParams;
import com.fenledor.mobile.domain.PayBean;
import com.fenledor.mobile.domain.UserBean;

/**
 * 当前登录用户、订单和支付参数
 */
public class ZwBaseInfo {
    public static UserBean mUserBean;
    public static PayBean mPayBean;
    public static PayParams mParams;
    // 是否勾选用户协议
    public static boolean isCheckOut;
}
