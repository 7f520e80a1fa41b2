package com.lorneria.resicoentp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.App;
import com.lorneria.resicoentp.OldAppTest;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.index.activity.IndexFragmentActivity;
import com.lorneria.resicoentp.index.activity.UserInfoActivity;
import com.lorneria.resicoentp.index.bean.IndexUserHome;
import com.lorneria.resicoentp.login.activity.CodeLoginActivity;
import com.lorneria.resicoentp.login.activity.ForgetPwdActivity;
import com.lorneria.resicoentp.login.activity.InputCodeActivity;
import com.lorneria.resicoentp.login.activity.LoginActivity;
import com.lorneria.resicoentp.msg.activity.MsgDateilsActivity;
import com.lorneria.resicoentp.myview.editUtils.MyTextInputEditLayout;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.MD5Util;
import com.lorneria.resicoentp.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubs.server.OldAuthArea;
import stubs.server.Server;
import stubs.server.Store;

/** The older app's log-in, sign-up, passwords and session against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends OldAppTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits for the app to start cls (skipping other starts) and builds it. */
    private static <T extends Activity> T awaitStarted(Class<T> cls) {
        Intent[] got = {null};
        await(() -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) got[0] = i;
            return got[0] != null;
        });
        return Robolectric.buildActivity(cls, got[0]).setup().get();
    }

    private static <T extends Activity> T open(String route, Class<T> cls) {
        ARouter.getInstance().build(route).navigation();
        return awaitStarted(cls);
    }

    /** The change-password screen as the profile opens it. */
    private static ForgetPwdActivity changeScreen() {
        ARouter.getInstance().build("/com/lorneria/entp/forget/pwd").withInt("mType", 4).withString("mTitle", "修改密码").navigation();
        return awaitStarted(ForgetPwdActivity.class);
    }

    /** The profile, as the mine tab opens it once the home has loaded the user (App's IndexUserHome). */
    private static UserInfoActivity profile() {
        App.setmIndexUserHome(new IndexUserHome());
        return open("/com/lorneria/entp/user/info", UserInfoActivity.class);
    }

    private static void type(Activity a, int id, String text) {
        ((MyTextInputEditLayout) a.findViewById(id)).getmInputEditView().setText(text);
    }

    /** A tap the app's double-tap guard (BtnUtils, 500 ms) lets through. */
    private static void click(View v) throws ReflectiveOperationException {
        Field last = BtnUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -500);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return text;
    }

    private static String code(String phone, int type) {
        return Server.store().codes.get(phone + "#" + type).code;
    }

    /** Types the phone on the code login, asks for the code and returns the input screen it opens. */
    private static InputCodeActivity askCode(String phone) throws Exception {
        CodeLoginActivity login = open("/com/lorneria/entp/codeLogin", CodeLoginActivity.class);
        type(login, R.id.input_phone, phone);
        click(login.findViewById(R.id.tv_login));
        InputCodeActivity input = awaitStarted(InputCodeActivity.class);
        assertEquals(phone, ((TextView) input.findViewById(R.id.tv_user_phone)).getText().toString());
        return input;
    }

    private static void keypad(Activity a, String digits) {
        for (char d : digits.toCharArray())
            a.findViewById(a.getResources().getIdentifier("tv_" + d, "id", a.getPackageName())).performClick();
    }

    /** The stored access token is a live session of phone's account. */
    private static void assertLoggedIn(String phone) {
        Store.Session s = Server.store().sessions.get(SPUtil.getData(app(), "spAccessToken", ""));
        assertEquals(Server.store().userByMobile(phone).id, s.userId);
        assertEquals(s.refreshToken, SPUtil.getData(app(), "spRefreshToken", ""));
    }

    /** The change-password screen (mType 4) with its phone filled in: asks for a code and sets pwd with it. */
    private static ForgetPwdActivity changePassword(ForgetPwdActivity f, String pwd) throws Exception {
        String phone = SPUtil.getData(app(), "phone", "");
        click(f.findViewById(R.id.input_phone).findViewById(R.id.tv_get_code));
        awaitToast("验证码已发送");
        type(f, R.id.input_code, code(phone, OldAuthArea.CHANGE_CODE));
        type(f, R.id.input_pwd, pwd);
        click(f.findViewById(R.id.tv_set_pwd));
        return f;
    }

    // a known phone asks for a code on the code login, types it on the keypad, gets a token and the index.
    // A wrong code is refused and the boxes are cleared.
    @Test
    public void codeLoginOpensIndex() throws Exception {
        String phone = "13900001501";
        Server.store().addUser(phone);
        InputCodeActivity input = askCode(phone);
        String code = code(phone, OldAuthArea.LOGIN_CODE);
        keypad(input, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        awaitToast("验证码错误或已失效");
        assertEquals("", ((TextView) input.findViewById(R.id.tv_input_4)).getText().toString());
        keypad(input, code);
        awaitStarted(IndexFragmentActivity.class);
        assertLoggedIn(phone);
        assertEquals(phone, SPUtil.getData(app(), "phone", ""));
    }

    // an unknown phone is signed up with its code, then logged in with the sign-up credential.
    @Test
    public void codeSignUpOpensIndex() throws Exception {
        String phone = "13900001502";
        InputCodeActivity input = askCode(phone);
        keypad(input, code(phone, OldAuthArea.LOGIN_CODE));
        awaitStarted(IndexFragmentActivity.class);
        assertLoggedIn(phone);
        assertTrue(Server.store().area(OldAuthArea.Data.class).signUps.isEmpty());
    }

    // phone and password (sent as MD5); a wrong password shows the server's message.
    @Test
    public void passwordLoginOpensIndex() throws Exception {
        String phone = "13900001503";
        Server.store().addUser(phone).passwordMd5 = MD5Util.md5("secret88");
        LoginActivity login = open("/com/lorneria/entp/login", LoginActivity.class);
        type(login, R.id.input_phone, phone);
        type(login, R.id.input_login_pwd, "secret89");
        click(login.findViewById(R.id.tv_login));
        awaitToast("用户名或密码错误");
        type(login, R.id.input_login_pwd, "secret88");
        click(login.findViewById(R.id.tv_login));
        awaitStarted(IndexFragmentActivity.class);
        assertLoggedIn(phone);
    }

    // "forgot password" on the password login resets it by SMS code (a wrong code is refused); then the
    // password login screen shows and the new password logs in.
    @Test
    public void forgottenPasswordIsReset() throws Exception {
        String phone = "13900001504";
        Server.store().addUser(phone);
        LoginActivity login = open("/com/lorneria/entp/login", LoginActivity.class);
        click(login.findViewById(R.id.tv_forget_pwd));
        ForgetPwdActivity f = awaitStarted(ForgetPwdActivity.class);
        type(f, R.id.input_phone, phone);
        click(f.findViewById(R.id.input_phone).findViewById(R.id.tv_get_code));
        awaitToast("验证码已发送");
        String code = code(phone, OldAuthArea.FORGOT_CODE);
        type(f, R.id.input_code, code.equals("0000") ? "1111" : "0000");
        type(f, R.id.input_pwd, "newpass1");
        click(f.findViewById(R.id.tv_set_pwd));
        awaitToast("验证码错误或已失效");
        type(f, R.id.input_code, code);
        click(f.findViewById(R.id.tv_set_pwd));
        awaitStarted(LoginActivity.class);
        assertEquals(MD5Util.md5("newpass1"), Server.store().userByMobile(phone).passwordMd5);
    }

    // the profile's "change password" (mType 4, phone of the account) sets a new one; the session ends.
    @Test
    public void passwordChangedFromProfile() throws Exception {
        String phone = "13900001505";
        login(phone);
        UserInfoActivity profile = profile();
        click(profile.findViewById(R.id.ev_update_pass));
        ForgetPwdActivity f = awaitStarted(ForgetPwdActivity.class);
        assertEquals(phone, ((MyTextInputEditLayout) f.findViewById(R.id.input_phone)).getmInputEditView().getText().toString());
        changePassword(f, "changed77");
        awaitStarted(LoginActivity.class);
        assertEquals(MD5Util.md5("changed77"), Server.store().userByMobile(phone).passwordMd5);
        assertEquals("", SPUtil.getData(app(), "spAccessToken", ""));
    }

    // the service agreement opens from the code login and loads the agreement page.
    @Test
    public void serviceAgreementShows() throws Exception {
        CodeLoginActivity login = open("/com/lorneria/entp/codeLogin", CodeLoginActivity.class);
        click(login.findViewById(R.id.tv_service_agreement));
        MsgDateilsActivity info = awaitStarted(MsgDateilsActivity.class);
        assertTrue(shadowOf((WebView) info.findViewById(R.id.public_webview)).getLastLoadedUrl().endsWith("/#/m/server"));
    }

    // an expired access token is refreshed once through the token endpoint and the call retried.
    @Test
    public void expiredTokenIsRefreshed() throws Exception {
        String phone = "13900001506";
        login(phone);
        String old = SPUtil.getData(app(), "spAccessToken", "");
        Server.store().sessions.get(old).accessExpires = 0;
        changePassword(changeScreen(), "renewed66");
        awaitStarted(LoginActivity.class);
        assertEquals(MD5Util.md5("renewed66"), Server.store().userByMobile(phone).passwordMd5);
    }

    // a refused refresh, or a session ended by a log-in elsewhere (10007), brings the code login with its message.
    @Test
    public void deadSessionBringsCodeLogin() throws Exception {
        String phone = "13900001507";
        login(phone);
        Store.Session s = Server.store().sessions.get(SPUtil.getData(app(), "spAccessToken", ""));
        s.accessExpires = s.refreshExpires = 0;
        changePassword(changeScreen(), "never111");
        awaitStarted(CodeLoginActivity.class);
        awaitToast("登录超时，身份信息过期");
        assertNull(Server.store().userByMobile(phone).passwordMd5);
        assertEquals("", SPUtil.getData(app(), "spAccessToken", ""));

        login(phone);
        String first = SPUtil.getData(app(), "spAccessToken", "");
        login(phone);
        assertNotEquals(first, SPUtil.getData(app(), "spAccessToken", ""));
        SPUtil.saveData(app(), "spAccessToken", first);
        changePassword(changeScreen(), "never222");
        awaitStarted(CodeLoginActivity.class);
        awaitToast("您的账号已在其他设备登录，请重新登录");
        assertNull(Server.store().userByMobile(phone).passwordMd5);
        assertEquals("", SPUtil.getData(app(), "spRefreshToken", ""));
    }

    // logging out from the profile clears the tokens and the push alias and shows the code login.
    @Test
    public void logoutShowsCodeLogin() throws Exception {
        login("13900001508");
        app().getSharedPreferences("jpush", 0).edit().putString("alias", "13900001508").apply();
        UserInfoActivity profile = profile();
        click(profile.findViewById(R.id.tv_out_login));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt_yes));
        awaitStarted(CodeLoginActivity.class);
        assertEquals("", SPUtil.getData(app(), "spAccessToken", ""));
        assertEquals("", SPUtil.getData(app(), "spRefreshToken", ""));
        assertEquals("", app().getSharedPreferences("jpush", 0).getString("alias", null));
        assertNull(App.getmIndexUserHome());
    }

    // A phone shorter than eight digits on the password login is sent and refused like any unknown account.
    @Test
    public void shortPhonePasswordLoginIsRefused() throws Exception {
        LoginActivity login = open("/com/lorneria/entp/login", LoginActivity.class);
        type(login, R.id.input_phone, "1390000");
        type(login, R.id.input_login_pwd, "secret88");
        click(login.findViewById(R.id.tv_login));
        awaitToast("用户名或密码错误");
    }

    // After three codes a fourth request starts the one-minute lock; leaving the code login during it is no crash.
    @Test
    public void leavingDuringCodeLockIsNoCrash() throws Exception {
        for (String phone : new String[]{"13900001511", "13900001512", "13900001513"}) askCode(phone);
        ActivityController<CodeLoginActivity> c = Robolectric.buildActivity(CodeLoginActivity.class).setup();
        type(c.get(), R.id.input_phone, "13900001514");
        click(c.get().findViewById(R.id.tv_login));
        awaitToast("您点击的太频繁了，请一分钟后重试");
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        CodeLoginActivity.addCodeCount(true);
    }
}
