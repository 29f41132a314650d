/*
 * Registers an account from a name and password. Both are trimmed and must be 6 to 20 characters
 * long, and the user-agreement flag ZwBaseInfo.isCheckOut must be set. The request runs
 * LoginObtainData.zwRegister on a worker thread and reports back to the handler with message 101
 * when it throws or 106 when it finishes. On server code 200 the handler publishes the bean to
 * ZwBaseInfo.mUserBean, notifies ZwSDK, saves the login and the auto-login flag, and lets
 * isBinding pick a follow-up dialog. The left title button switches to ZWPhoneRegisterDialog
 * instead.
 */
package com.fenledor.mobile.dialog;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.android.common.lib.EventUtils;
import com.fenledor.mobile.SDKTools;
import com.fenledor.mobile.ZwSDK;
import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.domain.LoginInfo;
import com.fenledor.mobile.domain.UserBean;
import com.fenledor.mobile.engine.LoginObtainData;
import com.fenledor.mobile.platform.ZwControlCenter;
import com.fenledor.mobile.util.DialogUtil;
import com.fenledor.mobile.util.LoginUtil;
import com.fenledor.mobile.util.ResourceUtil;
import com.fenledor.mobile.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class ZWRegisterDialog extends ZWBaseDialogFragment implements View.OnClickListener {

    private TextView mTitleLeftButton;
    private EditText mUserName_et, mPassword_et;
    private CheckBox mCheckBox;
    private ImageView mRegister;

    /**
     * Trimmed input captured by userRegister, which the handler later saves as the stored login.
     */
    private String mUserName, mPassword;
    /**
     * Written by the worker thread and read by the handler only after message 106 arrives.
     */
    private UserBean mUserBean;
    private List<LoginInfo> list;
    /**
     * Read from the app metadata; when it is empty or "0" the registration event is not reported.
     */
    private String tou_tiao_id;

    @Override
    public String getLayoutId() {

        return "zw_activity_register";
    }

    @Override
    public void initView(View rootView) {
        mTitleLeftButton = (TextView) rootView.findViewById(ResourceUtil.getId(mActivity, "zw_title_bar_button_left"));
        mTitleLeftButton.setOnClickListener(this);
        // 获取头条自定义属性值
        tou_tiao_id = SDKTools.getMetaData(mActivity, "tou_tiao_id");

        mUserName_et = (EditText) rootView.findViewById(ResourceUtil.getId(mActivity, "et_register_name"));
        mPassword_et = (EditText) rootView.findViewById(ResourceUtil.getId(mActivity, "et_register_password"));
        mCheckBox = (CheckBox) rootView.findViewById(ResourceUtil.getId(mActivity, "cb_register_password"));
        mRegister = (ImageView) rootView.findViewById(ResourceUtil.getId(mActivity, "iv_register"));

        list = LoginUtil.getLoginInfo(mActivity);
        // Replaced by an empty list when nothing is stored, so it is never null after initView.
        if (list == null) {
            list = new ArrayList<LoginInfo>();

        }

        mRegister.setOnClickListener(this);

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checked shows the password as plain text, unchecked masks it again.
                if (isChecked) {
                    mPassword_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                } else {

                    mPassword_et.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                }

            }
        });

        //注册界面内容的监听
        mUserName_et.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                // Reacting only to ACTION_UP moves focus once per Enter press, and returning false
                // leaves the key to default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {

                    mPassword_et.requestFocus();
                    // Puts the cursor after any text already in the password field.
                    mPassword_et.setSelection(mPassword_et.getText().length());
                }
                return false;

            }
        });

        mPassword_et.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {

                    // Enter in the password field follows the same agreement gate as the register
                    // button.
                    if (ZwBaseInfo.isCheckOut) {
                        userRegister();
                    } else {

                        Toast.makeText(mActivity, "请勾选用户协议", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {

        // Two separate checks, but a click comes from one view, so at most one branch runs.
        if (v == mTitleLeftButton) {
            ZWPhoneRegisterDialog dialog = new ZWPhoneRegisterDialog();
            dialog.show(getFragmentManager(), "RegisterDialog");
            dismiss();
        }
        if (v == mRegister) {
            if (ZwBaseInfo.isCheckOut) {
                userRegister();
            } else {

                Toast.makeText(mActivity, "请勾选用户协议", Toast.LENGTH_SHORT).show();
            }

        }

    }

    // 注册
    private void userRegister() {

        mUserName = mUserName_et.getText().toString().trim();
        mPassword = mPassword_et.getText().toString().trim();

        // Checks the trimmed values, so "  abc  " becomes "abc" with length 3 and fails the
        // account length check below.
        if (!TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mPassword)) {

            // Both bounds are inclusive: 6 and 20 are accepted, 5 and 21 are rejected.
            if (mUserName.length() >= 6 && mUserName.length() <= 20) {

                if (mPassword.length() >= 6 && mPassword.length() <= 20) {

                    // The progress dialog is closed by the handler for both result messages.
                    DialogUtil.showDialog(mActivity, "正在注册...");
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                // The network call runs off the main thread, and any exception
                                // turns into message 101.
                                mUserBean = LoginObtainData.zwRegister(mActivity, mUserName, mPassword);
                                // Sent even when zwRegister returns null, in which case the
                                // handler only closes the progress dialog.
                                mHandler.sendEmptyMessage(106);
                            } catch (Exception e) {

                                mHandler.sendEmptyMessage(101);
                            }

                        }
                    }).start();

                } else {
                    Toast.makeText(mActivity, "密码长度不能小于6位或者大于20位", Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(mActivity, "账号长度不能小于6位或者大于20位", Toast.LENGTH_SHORT).show();

            }

        } else {
            Toast.makeText(mActivity, "账号或密码不能为空", Toast.LENGTH_SHORT).show();

        }

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Closed before the switch so that every message ends the progress state.
            DialogUtil.dismissDialog();
            switch (msg.what) {
                case 101:
                    Toast.makeText(mActivity, "网络连接错误,请重新连接", Toast.LENGTH_SHORT).show();

                    break;

                case 106:
                    if (mUserBean != null) {
                        // Only code 200 counts as success; any other code shows the server message
                        // and reports result 5.
                        if (mUserBean.getCode() == 200) {

                            Toast.makeText(mActivity, mUserBean.getMsg(), Toast.LENGTH_SHORT).show();
                            ZwBaseInfo.mUserBean = mUserBean;

                            // 头条id如果为空或者等于0，表示没有配置头条的id，此时不做数据统计。
                            if (!TextUtils.isEmpty(tou_tiao_id) && !tou_tiao_id.equals("0")) {

                                // 上报用户注册行为
                                EventUtils.setRegister("userRegister", true);
                            }

                            // Reports result 4 with the server message, then the new uid as the
                            // login result.
                            ZwSDK.getInstance().onResult(4, mUserBean.getMsg());
                            ZwSDK.getInstance().onLoginResult(mUserBean.getUid());

                            // Saves the same trimmed values that were sent in the request.
                            ZwControlCenter.getInstance().saveLoginInfo(mActivity, mUserName, mPassword);
                            SharedPreferencesUtil.setSharePreferences(mActivity, "fenledor_auto_login", true);

                            // isBinding may open a follow-up dialog and dismiss this one; the
                            // extra dismiss after it covers the remaining paths.
                            isBinding();
                            dismiss();
                        } else {

                            Toast.makeText(mActivity, mUserBean.getMsg(), Toast.LENGTH_SHORT).show();
                            ZwSDK.getInstance().onResult(5, mUserBean.getMsg());
                        }
                    }
                    break;
            }

        }
    };

    /**
     * Needs mUserBean set, and is called only after a code-200 response. When getIsRealNameBind is
     * "1", phone binding is checked before ID-card binding, so when both flags are "1" only the
     * phone dialog opens. Otherwise the dialog just closes.
     */
    private void isBinding() {
        // 如果开启了实名认证
        if (mUserBean.getIsRealNameBind().equals("1")) {
            if (mUserBean.getIsbind().equals("1")) {
                // 跳转到绑定手机号的界面
                ZWBindPhoneDialog dialog = new ZWBindPhoneDialog();
                // Shows the phone-binding dialog under the tag "BindCardDialog".
                dialog.show(getFragmentManager(), "BindCardDialog");
                dismiss();
            } else if (mUserBean.getIsRealName().equals("1")) {
                // 跳转到绑定身份证的界面
                ZWBindCardDialog dialog = new ZWBindCardDialog();
                dialog.show(getFragmentManager(), "BindCardDialog");
                dismiss();
            } else {
                dismiss();
            }

        } else {
            dismiss();
        }

    }

}
