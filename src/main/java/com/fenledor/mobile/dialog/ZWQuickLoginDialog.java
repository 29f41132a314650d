/*
 * Shows the account name and password held in the shared ZwBaseInfo.mUserBean, turns on
 * auto-login, saves the credentials, and saves a 350x350 PNG snapshot of the dialog to external
 * storage so the user keeps a copy of the account. After saving, it asks the media scanner to
 * index the image. The bind-phone button replaces this dialog with ZWBindPhoneDialog, and the
 * enter button simply closes it. When mUserBean is null the labels stay empty, no click listeners
 * are set and no snapshot is taken.
 */
package com.fenledor.mobile.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.platform.ZwControlCenter;
import com.fenledor.mobile.util.ResourceUtil;
import com.fenledor.mobile.util.SharedPreferencesUtil;
import com.fenledor.mobile.util.Utils;

import java.io.File;
import java.io.FileOutputStream;

public class ZWQuickLoginDialog extends ZWBaseDialogFragment implements View.OnClickListener {
    private TextView mUserName, mPassword;
    private ImageView mBindPhone, mEnterGame;
    /**
     * Set by screenshot just before the file is written, then read again when the media-scanner
     * Uri is built.
     */
    private String filePath;
    private LinearLayout zw_quick;

    @Override
    public String getLayoutId() {

        return "zw_activity_quick";
    }

    @Override
    public void initView(View rootView) {

        mUserName = (TextView) rootView.findViewById(ResourceUtil.getId(mActivity, "tv_quick_name"));
        mPassword = (TextView) rootView.findViewById(ResourceUtil.getId(mActivity, "tv_quick_password"));
        mBindPhone = (ImageView) rootView.findViewById(ResourceUtil.getId(mActivity, "iv_quick_bindphone"));
        mEnterGame = (ImageView) rootView.findViewById(ResourceUtil.getId(mActivity, "iv_quick_enter"));
        zw_quick = (LinearLayout) rootView.findViewById(ResourceUtil.getId(mActivity, "zw_quick"));

        // Everything below depends on the user bean, so without it both buttons stay inert.
        if (ZwBaseInfo.mUserBean != null) {

            Log.e("TAG", "name:" + ZwBaseInfo.mUserBean.getUsername());
            mUserName.setText(ZwBaseInfo.mUserBean.getUsername());
            mPassword.setText(ZwBaseInfo.mUserBean.getPassword());
            // The auto-login flag and credentials are stored before the snapshot, so they are kept
            // even if saving the image fails.
            SharedPreferencesUtil.setSharePreferences(mActivity, "fenledor_auto_login", true);
            ZwControlCenter.getInstance().saveLoginInfo(mActivity, ZwBaseInfo.mUserBean.getUsername(),
                    ZwBaseInfo.mUserBean.getPassword());

            mBindPhone.setOnClickListener(this);
            mEnterGame.setOnClickListener(this);

            // Runs during initView, so getBitmap does its own measure and layout instead of
            // relying on the on-screen layout.
            screenshot(rootView);

        }
    }

    @Override
    public void onClick(View v) {

        if (v == mBindPhone) {
            //跳转到绑定手机号的界面
            ZWBindPhoneDialog dialog = new ZWBindPhoneDialog();
            // The next dialog is shown from the same fragment manager before this one is
            // dismissed.
            dialog.show(getFragmentManager(), "BindPhoneDialog");
            dismiss();
        } else if (v == mEnterGame) {
            //进入游戏
            dismiss();
        }
    }

    //截屏
    private void screenshot(View view) {
        // 获取屏幕
        Bitmap bmp = getBitmap(view);

        if (bmp != null) {
            try {
                String storage = Environment.getExternalStorageDirectory().getPath();
                // 图片文件路径
                filePath = storage + File.separator + Utils.getTime() + ".png";
                File file = new File(filePath);
                // try-with-resources closes the stream even when compress or flush throws.
                try (FileOutputStream os = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.flush();
                }
                Log.i("TAG", "存储完成;;;");
            } catch (Exception e) {
                // On any failure the user is told to memorise the account and password, and the
                // method returns before the scan broadcast.
                toast("账号截图保存失败,请牢记账号和密码");
                return;
            }
        }

        // The media-scanner broadcast makes the new image visible to gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        mActivity.sendBroadcast(intent);

    }

    // 获取指定View的快照
    public Bitmap getBitmap(View view) {

        // The canvas has a fixed size of 350x350, so anything drawn outside that square is cut
        // off.
        Bitmap bitmap = Bitmap.createBitmap(350, 350, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        // getX and getY exist from this API level, so the view is measured to exactly 350x350 and
        // laid out at its current position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.measure(View.MeasureSpec.makeMeasureSpec(350, View.MeasureSpec.EXACTLY), View.MeasureSpec
                    .makeMeasureSpec(350, View.MeasureSpec.EXACTLY));
            view.layout((int) view.getX(), (int) view.getY(), (int) view.getX() + 350, (int) view.getY() + 350);
        } else {
            // On older versions the view measures with no constraint and is laid out at the origin
            // in a 350x350 box.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, 350, 350);
        }

        // Draws the view tree into the bitmap through the canvas. The caller gets the bitmap back,
        // whether or not anything was drawn into it.
        view.draw(canvas);

        return bitmap;

    }
}
