/*
 * Registers an account with a phone number, an SMS code and a password. Getting a code (108) first
 * checks with the server whether the phone can be used, and only then sends the code. Registering
 * (106) sends all three values and treats the answer as a login through
 * ZwControlCenter.loginResult. A successful registration may open the ID card dialog next.
 */
package com.fenledor.mobile.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.domain.CodeBean;
import com.fenledor.mobile.domain.UserBean;
import com.fenledor.mobile.engine.LoginObtainData;
import com.fenledor.mobile.platform.ZwControlCenter;
import com.fenledor.mobile.util.ResourceUtil;

public class ZWPhoneRegisterDialog extends ZWBaseDialogFragment implements View.OnClickListener {

    private EditText mPhone_et, mCode_et, mPassword_et;
    private TextView mGetCode;
    private ImageView mRegister;

    private String mPhone, mCode, mPassword;
    private UserBean mUserBean;
    private CodeBean mCodeBean;

    @Override
    public String getLayoutId() {

        return "zw_activity_phone_register";
    }

    @Override
    public void initView(View rootView) {
        mPhone_et = (EditText) rootView.findViewById(ResourceUtil.getId(mActivity, "et_phone_number"));
        mCode_et = (EditText) rootView.findViewById(ResourceUtil.getId(mActivity, "et_phone_code"));
        mPassword_et = (EditText) rootView.findViewById(ResourceUtil.getId(mActivity, "et_phone_password"));
        mGetCode = (TextView) rootView.findViewById(ResourceUtil.getId(mActivity, "tv_phone_getcode"));
        mRegister = (ImageView) rootView.findViewById(ResourceUtil.getId(mActivity, "iv_phone_register"));

        mGetCode.setOnClickListener(this);
        mRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        mPhone = mPhone_et.getText().toString().trim();
        mCode = mCode_et.getText().toString().trim();
        mPassword = mPassword_et.getText().toString().trim();

        // Getting a code needs no agreement. Registering reads ZwBaseInfo.isCheckOut, which this
        // dialog never sets, so the value comes from the checkbox last seen in the login dialog.
        if (v == mGetCode) {
            request("正在获取验证码...", 108);
        } else if (!ZwBaseInfo.isCheckOut) {
            toast("请勾选用户协议");
        } else if (TextUtils.isEmpty(mPhone) || TextUtils.isEmpty(mCode) || TextUtils.isEmpty(mPassword)) {
            toast("手机号、验证码或密码不能为空");
        } else if (mPassword.length() < 6 || mPassword.length() > 20) {
            toast("密码长度不能小于6位或者大于20位");
        } else {
            request("正在注册...", 106);
        }
    }

    @Override
    protected void doRequest(int what) throws Exception {
        if (what == 108) {
            // 先验证手机号能否注册, 再发验证码
            mCodeBean = LoginObtainData.checkPhone(mPhone, "1");
            // If the check fails, its message is the one toasted and no code is sent.
            if (mCodeBean.getCode() == 200) {
                mCodeBean = LoginObtainData.getCode(mPhone);
            }
        } else {
            mUserBean = LoginObtainData.phoneRegister(mActivity, mPhone, mCode, mPassword);
        }
    }

    @Override
    protected void onResponse(int what) {
        if (what == 108) {
            toast(mCodeBean.getMsg());
        } else if (ZwControlCenter.getInstance().loginResult(mActivity, mUserBean, mPhone, mPassword)) {
            if ("1".equals(mUserBean.getIsRealName())) {
                // 跳转到绑定身份证的界面
                new ZWBindCardDialog().show(getFragmentManager(), "BindCardDialog");
            }
            dismiss();
        }
    }
}
