/*
 * Account login screen. It pre-fills the most recent saved account and keeps ZwBaseInfo.isCheckOut
 * in step with the agreement checkbox. A click opens registration, starts a one-tap login (107),
 * or validates the fields and runs a password login (106). Both logins end in
 * ZwControlCenter.loginResult: on failure the dialog stays open, and on success it closes, first
 * opening the quick-login dialog in the 107 case.
 */
package com.fenledor.mobile.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.domain.LoginInfo;
import com.fenledor.mobile.domain.UserBean;
import com.fenledor.mobile.engine.LoginObtainData;
import com.fenledor.mobile.platform.ZwControlCenter;
import com.fenledor.mobile.util.LoginUtil;
import com.fenledor.mobile.util.ResourceUtil;

import java.util.List;

public class ZWLoginDialog extends ZWBaseDialogFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private EditText mUserName_et, mPassword_et;
    private ImageView mLogin;
    private TextView mRegister, mQuick;
    private CheckBox mAgree;

    private String mUserName, mPassword;
    private UserBean mUserBean;

    @Override
    public String getLayoutId() {

        return "zw_activity_login";
    }

    @Override
    public void initView(View rootView) {
        mUserName_et = (EditText) rootView.findViewById(ResourceUtil.getId(mActivity, "et_login_name"));
        mPassword_et = (EditText) rootView.findViewById(ResourceUtil.getId(mActivity, "et_login_password"));
        mLogin = (ImageView) rootView.findViewById(ResourceUtil.getId(mActivity, "iv_login"));
        mRegister = (TextView) rootView.findViewById(ResourceUtil.getId(mActivity, "tv_login_register"));
        mQuick = (TextView) rootView.findViewById(ResourceUtil.getId(mActivity, "tv_login_quick"));
        mAgree = (CheckBox) rootView.findViewById(ResourceUtil.getId(mActivity, "cb_login_agree"));

        // 填入最近登录的账号
        List<LoginInfo> list = LoginUtil.getLoginInfo(mActivity);
        // Entry 0 is the newest, because saveLoginInfo puts the last login first.
        if (list != null && list.size() > 0) {
            mUserName_et.setText(list.get(0).getName());
            mPassword_et.setText(list.get(0).getPassword());
        }

        // Syncs the shared flag with the checkbox's starting state, since the static may still
        // hold a value left by an earlier dialog.
        ZwBaseInfo.isCheckOut = mAgree.isChecked();
        mAgree.setOnCheckedChangeListener(this);

        mLogin.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mQuick.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ZwBaseInfo.isCheckOut = isChecked;
    }

    @Override
    public void onClick(View v) {

        // The fields are read before the branch, so a 106 request uses the values as they were
        // when clicked.
        mUserName = mUserName_et.getText().toString().trim();
        mPassword = mPassword_et.getText().toString().trim();

        // The order of checks matters: registration skips the agreement check, one-tap login skips
        // the field checks, and only a password login is validated. For example, the name "abc12"
        // (5 characters) is rejected and "abc123" passes.
        if (v == mRegister) {
            new ZWRegisterDialog().show(getFragmentManager(), "RegisterDialog");
            dismiss();
        } else if (!ZwBaseInfo.isCheckOut) {
            toast("请勾选用户协议");
        } else if (v == mQuick) {
            request("正在登录...", 107);
        } else if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mPassword)) {
            toast("账号或密码不能为空");
        } else if (mUserName.length() < 6 || mUserName.length() > 20) {
            toast("账号长度不能小于6位或者大于20位");
        } else if (mPassword.length() < 6 || mPassword.length() > 20) {
            toast("密码长度不能小于6位或者大于20位");
        } else {
            request("正在登录...", 106);
        }
    }

    @Override
    protected void doRequest(int what) throws Exception {
        if (what == 106) {
            mUserBean = LoginObtainData.login(mActivity, mUserName, mPassword);
        } else {
            // 一键开始
            mUserBean = LoginObtainData.quiakLogin(mActivity);
            // Keeps the generated credentials so that loginResult saves them as the latest account
            // for auto-login.
            mUserName = mUserBean.getUsername();
            mPassword = mUserBean.getPassword();
        }
    }

    @Override
    protected void onResponse(int what) {
        // Runs on the main thread; a non-200 answer shows its message and leaves this dialog up
        // for another try.
        if (ZwControlCenter.getInstance().loginResult(mActivity, mUserBean, mUserName, mPassword)) {
            if (what == 107) {
                new ZWQuickLoginDialog().show(getFragmentManager(), "QuickLoginDialog");
            }
            dismiss();
        }
    }
}
