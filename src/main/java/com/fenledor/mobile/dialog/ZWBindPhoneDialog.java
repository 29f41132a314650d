/*
 * Binds a phone number to the logged-in account in two steps: request an SMS code (108), then
 * submit the phone and the code (109). After a successful bind it may open the ID card binding
 * dialog next.
 */
package com.fenledor.mobile.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.domain.CodeBean;
import com.fenledor.mobile.engine.LoginObtainData;
import com.fenledor.mobile.util.ResourceUtil;

public class ZWBindPhoneDialog extends ZWBaseDialogFragment implements View.OnClickListener {

    private EditText mPhone_et, mCode_et;
    private TextView mGetCode;
    private ImageView mBind;

    private String mPhone, mCode;
    private CodeBean mCodeBean;

    @Override
    public String getLayoutId() {

        return "zw_activity_bind_phone";
    }

    @Override
    public void initView(View rootView) {
        mPhone_et = (EditText) rootView.findViewById(ResourceUtil.getId(mActivity, "et_bind_phone"));
        mCode_et = (EditText) rootView.findViewById(ResourceUtil.getId(mActivity, "et_bind_code"));
        mGetCode = (TextView) rootView.findViewById(ResourceUtil.getId(mActivity, "tv_bind_getcode"));
        mBind = (ImageView) rootView.findViewById(ResourceUtil.getId(mActivity, "iv_bind_phone"));

        mGetCode.setOnClickListener(this);
        mBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Both buttons read both fields, so getting a code also reads the code field; only the
        // request code differs between them.
        mPhone = mPhone_et.getText().toString().trim();
        mCode = mCode_et.getText().toString().trim();
        // The get-code link sends 108 and the bind image sends 109, and the same values pick the
        // branch in doRequest and onResponse.
        request("请稍候...", v == mGetCode ? 108 : 109);
    }

    @Override
    protected void doRequest(int what) throws Exception {
        if (what == 108) {
            mCodeBean = LoginObtainData.getCode(mPhone);
        } else {
            mCodeBean = LoginObtainData.bindPhone(ZwBaseInfo.mUserBean.getUsername(), mPhone, mCode);
        }
    }

    @Override
    protected void onResponse(int what) {
        // The server's message is shown for both requests, but only a 109 answered with code 200
        // closes the dialog; after a code is sent the dialog stays open for input.
        toast(mCodeBean.getMsg());
        // 绑定成功
        if (what == 109 && mCodeBean.getCode() == 200) {
            if ("1".equals(ZwBaseInfo.mUserBean.getIsRealName())) {
                new ZWBindCardDialog().show(getFragmentManager(), "BindCardDialog");
            }
            dismiss();
        }
    }
}
