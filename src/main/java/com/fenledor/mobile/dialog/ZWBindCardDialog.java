/*
 * Asks for a real name and an ID card number and submits them for the logged-in user. The dialog
 * closes only when the server answers 200; otherwise it stays open and shows the server's message.
 */
package com.fenledor.mobile.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.domain.CodeBean;
import com.fenledor.mobile.engine.LoginObtainData;
import com.fenledor.mobile.util.ResourceUtil;

public class ZWBindCardDialog extends ZWBaseDialogFragment implements View.OnClickListener {

    private EditText mName_et, mCard_et;
    private ImageView mBind;

    private String mName, mCard;
    private CodeBean mCodeBean;

    @Override
    public String getLayoutId() {

        return "zw_activity_bind_card";
    }

    @Override
    public void initView(View rootView) {
        mName_et = (EditText) rootView.findViewById(ResourceUtil.getId(mActivity, "et_card_name"));
        mCard_et = (EditText) rootView.findViewById(ResourceUtil.getId(mActivity, "et_card_number"));
        mBind = (ImageView) rootView.findViewById(ResourceUtil.getId(mActivity, "iv_bind_card"));

        mBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // No local checks are made: empty or malformed input is sent as it is, and the server's
        // message decides the outcome.
        mName = mName_et.getText().toString().trim();
        mCard = mCard_et.getText().toString().trim();
        request("正在认证...", 109);
    }

    @Override
    protected void doRequest(int what) throws Exception {
        // Needs ZwBaseInfo.mUserBean to be set; if it is null, the exception turns into the
        // generic network error toast.
        mCodeBean = LoginObtainData.bindCard(ZwBaseInfo.mUserBean.getUsername(), mName, mCard);
    }

    @Override
    protected void onResponse(int what) {
        toast(mCodeBean.getMsg());
        if (mCodeBean.getCode() == 200) {
            dismiss();
        }
    }
}
