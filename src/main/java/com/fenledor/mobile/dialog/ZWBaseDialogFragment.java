/*
 * Base class for the SDK's dialogs. It inflates a layout looked up by name and runs one request at
 * a time off the main thread behind a progress dialog. Subclasses return the layout name, wire
 * their views in initView, do network work in doRequest and handle the outcome in onResponse, with
 * an int code tying the steps together. The handler dismisses the progress dialog first, whether
 * the request succeeded or failed.
 */
package com.fenledor.mobile.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fenledor.mobile.util.DialogUtil;
import com.fenledor.mobile.util.ResourceUtil;

public abstract class ZWBaseDialogFragment extends DialogFragment {
    protected Activity mActivity;

    // 布局名
    public abstract String getLayoutId();

    public abstract void initView(View rootView);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here, before onCreateView, because the layout and view id lookups depend on it.
        mActivity = getActivity();
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(ResourceUtil.getLayoutId(mActivity, getLayoutId()), container, false);
        initView(rootView);
        return rootView;
    }

    // 子线程里执行的请求
    protected void doRequest(int what) throws Exception {
    }

    // 回到主线程处理请求结果
    protected void onResponse(int what) {
    }

    protected void request(String tip, final int what) {
        DialogUtil.showDialog(mActivity, tip);
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    doRequest(what);
                    mHandler.sendEmptyMessage(what);
                } catch (Exception e) {

                    // Any exception, including one from a null field inside doRequest, becomes
                    // code 101, so subclasses must not use 101 for their own requests.
                    mHandler.sendEmptyMessage(101);
                }
            }
        }).start();
    }

    // 没有应答时msg为空
    protected void toast(String msg) {
        Toast.makeText(mActivity, msg == null ? "网络连接错误,请重新连接" : msg, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            DialogUtil.dismissDialog();
            if (msg.what == 101) {
                toast(null);
            } else {
                onResponse(msg.what);
            }
        }
    };
}
