/*
 * Drives the SDK's login, quick-start, register, phone-bind and real-name dialogs by tapping and
 * typing into views found by their id names. It then checks the toasts, the printed login result
 * and the user held in ZwBaseInfo. Each test starts from the fresh activity and cleared account
 * that AppTestBase.launch sets up, but the server keeps its accounts across tests, so each test
 * uses its own user name or phone. Accounts a test needs beforehand are made by calling
 * LoginObtainData directly, without the screens. afterRegister reaches into ZWRegisterDialog by
 * reflection to test its choice of follow-up screen without a server reply.
 */
package com.valrenor.zg2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.fenledor.mobile.base.ZwBaseInfo;
import com.fenledor.mobile.dialog.ZWBindCardDialog;
import com.fenledor.mobile.dialog.ZWBindPhoneDialog;
import com.fenledor.mobile.dialog.ZWRegisterDialog;
import com.fenledor.mobile.domain.UserBean;
import com.fenledor.mobile.engine.LoginObtainData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The channel SDK's own account screens, reached from the Login button. */
public class AccountScreensTest extends AppTestBase {

    @Test
    public void quickStartShowsTheNewAccount() throws Exception {
        tap("loginBtn");
        tap("tv_login_quick");
        assertEquals(ZwBaseInfo.mUserBean.getUsername(), text("tv_quick_name"));
        // The server makes a quick-start password from the first 8 characters of a random UUID,
        // hence the fixed length.
        assertEquals(8, text("tv_quick_password").length());
        assertTrue(printed().contains("登陆成功"));
    }

    @Test
    public void accountLoginRefusesAWrongPasswordThenLogsInAndLaterLogsInAlone() throws Exception {
        // Registering through the engine puts player02 on the server without any screen, so the
        // dialog below only has to log in.
        LoginObtainData.zwRegister(activity, "player02", "secret1");
        tap("loginBtn");
        type("et_login_name", "player02");
        type("et_login_password", "secret9");
        tap("iv_login");
        // The wrong password reaches the server, and the dialog shows the server's refusal as a
        // toast; the dialog stays open, so the same fields can be retyped.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(printed().contains("登陆失败"));
        type("et_login_password", "secret1");
        tap("iv_login");
        assertTrue(printed().contains("登陆成功"));
        // No dialog on top means the login screen closed on success.
        assertNull(AppStart.topDialog());
        // A second tap on Login, with the account still logged in, finishes without any dialog;
        // the earlier printed() call emptied the output, so the success found here is new.
        tap("loginBtn");
        assertNull(AppStart.topDialog());
        assertTrue(printed().contains("登陆成功"));
    }

    @Test
    public void registerChecksTheAgreementTheFieldsAndTakenNames() throws Exception {
        tap("loginBtn");
        // Tapping the agreement box here unticks it, which is why the first register attempt below
        // is refused.
        tap("cb_login_agree");
        tap("tv_login_register");
        type("et_register_name", "player03");
        type("et_register_password", "secret1");
        tap("iv_register");
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        // Sets the agreement flag directly instead of tapping the box a second time.
        ZwBaseInfo.isCheckOut = true;
        // These three toasts are worded differently from the server's own length and empty-field
        // replies, so they come from the dialog's checks before any request is sent.
        type("et_register_name", "");
        tap("iv_register");
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        type("et_register_name", "abc");
        tap("iv_register");
        // abc has 3 characters, under the minimum of 6.
        assertEquals("账号长度不能小于6位或者大于20位", ShadowToast.getTextOfLatestToast());
        type("et_register_name", "player03");
        // 21 characters, one over the maximum of 20.
        type("et_register_password", "12345678901234567890x");
        tap("iv_register");
        assertEquals("密码长度不能小于6位或者大于20位", ShadowToast.getTextOfLatestToast());
        // With the name already taken on the server, only the server's duplicate check can fail,
        // so this refusal is the server's and is also printed as a failed login.
        LoginObtainData.zwRegister(activity, "player03", "secret1");
        type("et_register_password", "secret1");
        tap("iv_register");
        assertEquals("账号已存在", ShadowToast.getTextOfLatestToast());
        assertTrue(printed().contains("登陆失败"));
    }

    @Test
    public void registerThenBindPhoneThenRealName() throws Exception {
        tap("loginBtn");
        tap("tv_login_register");
        type("et_register_name", "player04");
        type("et_register_password", "secret1");
        // A new name-only account has no phone, so the server reports isbind as 1 and the phone
        // bind dialog follows.
        tap("iv_register");
        assertTrue(printed().contains("登陆成功"));
        type("et_bind_phone", "13800000004");
        tap("tv_bind_getcode");
        type("et_bind_code", "wrong");
        tap("iv_bind_phone");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // smsCode reads the code that the server kept when tv_bind_getcode asked for one.
        type("et_bind_code", server.smsCode("13800000004"));
        tap("iv_bind_phone");
        type("et_card_name", "张三");
        // The server accepts a non-empty name with an ID number of 15 or 18 characters; this one
        // has 18.
        type("et_card_number", "110101199001011234");
        tap("iv_bind_card");
        assertNull(AppStart.topDialog());
        // Once the phone is bound it works as a login name, and isRealName 0 shows that the ID
        // number was stored.
        assertTrue(LoginObtainData.login(activity, "13800000004", "secret1").getIsRealName().equals("0"));
    }

    @Test
    public void phoneRegisterWithAnSmsCodeLogsInAndAsksForTheRealName() throws Exception {
        tap("loginBtn");
        tap("tv_login_register");
        // The left title bar button switches from name registration to phone registration.
        tap("zw_title_bar_button_left");
        type("et_phone_number", "13800000005");
        tap("tv_phone_getcode");
        type("et_phone_code", server.smsCode("13800000005"));
        type("et_phone_password", "secret1");
        tap("iv_phone_register");
        assertTrue(printed().contains("登陆成功"));
        // Phone registration stores the account under the phone number, so the phone becomes the
        // user name.
        assertEquals("13800000005", ZwBaseInfo.mUserBean.getUsername());
        // Registering with the phone already binds it, so only the real-name step is left.
        assertTrue(activity.getFragmentManager().findFragmentByTag("BindCardDialog") instanceof ZWBindCardDialog);
    }

    @Test
    public void afterRegisterTheScreenFollowsWhatIsStillUnbound() throws Exception {
        // The arguments are isRealNameBind, isbind, isRealName; 1 in the last two means still
        // unbound, and 0 in the first brings up no screen even when both are unbound.
        assertEquals(ZWBindPhoneDialog.class, afterRegister("1", "1", "1"));
        assertEquals(ZWBindCardDialog.class, afterRegister("1", "0", "1"));
        assertNull(afterRegister("1", "0", "0"));
        assertNull(afterRegister("0", "1", "1"));
    }

    /**
     * Shows a register dialog, puts a UserBean with the given flags into its private mUserBean,
     * and runs its private isBinding as if a registration had just returned. Returns the class
     * found under the tag BindCardDialog, or null if no dialog opened, and dismisses whatever
     * opened so the next call starts clean.
     */
    private Class<?> afterRegister(String realNameBind, String isbind, String isRealName) throws Exception {
        ZWRegisterDialog dialog = new ZWRegisterDialog();
        dialog.show(activity.getFragmentManager(), "RegisterDialog");
        AppStart.settle();
        UserBean bean = new UserBean();
        bean.setIsRealNameBind(realNameBind);
        bean.setIsbind(isbind);
        bean.setIsRealName(isRealName);
        Field field = ZWRegisterDialog.class.getDeclaredField("mUserBean");
        field.setAccessible(true);
        field.set(dialog, bean);
        Method isBinding = ZWRegisterDialog.class.getDeclaredMethod("isBinding");
        isBinding.setAccessible(true);
        isBinding.invoke(dialog);
        AppStart.settle();
        Dialog top = AppStart.topDialog();
        // Both expected classes are looked up under the single tag BindCardDialog, so the test
        // relies on either bind dialog being added with that tag.
        Class<?> shown = top == null ? null : activity.getFragmentManager().findFragmentByTag("BindCardDialog").getClass();
        if (top != null) {
            top.dismiss();
        }
        return shown;
    }

    @Test
    public void noAnswerShowsTheNetworkError() throws Exception {
        // Keeps the current proxy port so it can be restored, since every later test shares the
        // same server.
        String port = System.getProperty("http.proxyPort");
        // Points the JVM proxy at port 1 on the same host, where the test expects no answer, so
        // each SDK request fails to connect.
        System.setProperty("http.proxyPort", "1");
        try {
            tap("loginBtn");
            tap("tv_login_quick");
            assertEquals("网络连接错误,请重新连接", ShadowToast.getTextOfLatestToast());
            // Closes the login dialog so the bind dialog shown next is on top.
            AppStart.topDialog().dismiss();
            new ZWBindPhoneDialog().show(activity.getFragmentManager(), "BindPhoneDialog");
            AppStart.settle();
            // Clears the earlier toast, so the assert that follows can only see a toast raised by
            // the code request.
            ShadowToast.reset();
            tap("tv_bind_getcode");
            assertEquals("网络连接错误,请重新连接", ShadowToast.getTextOfLatestToast());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertFalse(printed().contains("登陆成功"));
    }
}
