/*
 * Process-wide login state, set by a successful login and cleared by zhuxiao.
 */
package com.lanvadex.msdk.api;

public class LoginInfomayi {
	public static String zhognshangUid = "", zhognshangToken = "", zhognshangAccount = "";
}
