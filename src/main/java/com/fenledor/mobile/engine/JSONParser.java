/*
 * Turns the JSON text of server replies into domain beans, with one static method per reply shape.
 * Each method creates an empty bean, reads the top-level msg and code first, and then reads
 * further fields either always or only when the reply's success flag is true. Parsing stops at the
 * first missing or mistyped key, so the bean comes back holding only the fields set before that
 * point, not null.
 */
package com.fenledor.mobile.engine;

import com.fenledor.mobile.domain.CodeBean;
import com.fenledor.mobile.domain.PayBean;
import com.fenledor.mobile.domain.PaySatusBean;
import com.fenledor.mobile.domain.StatusBean;
import com.fenledor.mobile.domain.UserBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析类，所有解析json的方法都在这里
 */
public class JSONParser {

    /**
     * 解析json
     *
     * @param json 待解析的json
     * @return UserBean返回的用户信息
     */
    public static UserBean parserUser(String json) {

        // The bean is created before parsing, so the caller gets an object back even when the text
        // is not valid JSON.
        UserBean userBean = new UserBean();
        try {
            JSONObject jsonObject = new JSONObject(json);

            userBean.setMsg(jsonObject.getString("msg"));
            userBean.setCode(jsonObject.getInt("code"));

            //登录成功
            if (jsonObject.getBoolean("success")) {
                // Only a successful reply is read for a data object. For example,
                // {"msg":"x","code":0,"success":false} sets msg and code and leaves uid, username
                // and the other data fields unset.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                userBean.setIsbind(dataObject.getString("isbind")); //手机号是否绑定
                userBean.setIsRealName(dataObject.getString("isRealName"));//是否已实名
                userBean.setIsRealNameBind(dataObject.getString("isRealNameBind"));//是否强制实名
                userBean.setUid(dataObject.getString("uid")); //uid
                userBean.setUsername(dataObject.getString("username")); //账号名
                // password may be missing from data; the else branch still calls the setter, so a
                // fully parsed successful reply always has the password field set.
                if (dataObject.has("password")) {
                    userBean.setPassword(dataObject.getString("password")); //密码
                } else {
                    userBean.setPassword(""); //默认为空
                }
            }

        } catch (JSONException e) {
            // Only JSONException is caught here; any other exception thrown while parsing reaches
            // the caller.
            e.printStackTrace();
        }

        return userBean;
    }


    /**
     * 解析验证码等信息
     */
    public static CodeBean parserCode(String jsonString) {
        CodeBean codeBean = new CodeBean();
        // Unlike the other parsers, this one catches every Exception and does nothing with it, so
        // a failed parse shows only as unset fields on the bean.
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            codeBean.setMsg(jsonObject.getString("msg"));
            codeBean.setCode(jsonObject.getInt("code"));

            if (jsonObject.getBoolean("success")) {
                // data is read here as a plain string, not as an object.
                codeBean.setData(jsonObject.getString("data"));
            }

        } catch (Exception e) {

        }
        return codeBean;
    }

    /**
     * 解析激活等数据状态
     */
    public static StatusBean parserStatus(String json) {
        StatusBean statusBean = new StatusBean();
        try {
            JSONObject jsonObject = new JSONObject(json);

            statusBean.setMsg(jsonObject.getString("msg"));
            // code is read twice; a value of 1 also prints a line to standard output before the
            // code is stored.
            if (jsonObject.getInt("code") == 1) {
                System.out.println("parserStatus");
            }
            statusBean.setCode(jsonObject.getInt("code"));
            // success is stored on the bean itself, while parserUser, parserCode and parserNewPay
            // only use it to decide what else to read.
            statusBean.setSuccess(jsonObject.getBoolean("success"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return statusBean;
    }

    /**
     * 解析支付状态
     */
    public static PaySatusBean parserPayStatus(String json) {
        PaySatusBean paySatusBean = new PaySatusBean();

        try {
            JSONObject jsonObject = new JSONObject(json);

            paySatusBean.setMsg(jsonObject.getString("msg"));
            paySatusBean.setCode(jsonObject.getInt("code"));
            paySatusBean.setSuccess(jsonObject.getBoolean("success"));
            // url is read whether or not success is true, so a reply without url throws after msg,
            // code and success are already set.
            paySatusBean.setUrl(jsonObject.getString("url"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return paySatusBean;
    }

    /**
     * 新下单功能
     */
    public static PayBean parserNewPay(String json) {

        PayBean payBean = new PayBean();
        try {
            JSONObject jsonObject = new JSONObject(json);

            payBean.setMsg(jsonObject.getString("msg"));
            payBean.setCode(jsonObject.getInt("code"));

            if (jsonObject.getBoolean("success")) {
                // order_code, pay_type and pay_url sit inside data; a failed order returns only
                // msg and code.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                payBean.setOrder_code(dataObject.getString("order_code")); //订单号
                payBean.setPay_type(dataObject.getString("pay_type"));//支付方式
                payBean.setPay_url(dataObject.getString("pay_url"));//支付地址
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payBean;
    }

}
