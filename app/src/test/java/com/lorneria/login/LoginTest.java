package com.lorneria.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.NetTokenInfo;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.utils.SPUtils;
import com.draviren.utils.EncryptionHelper;
import com.draviren.utils.MD5Util;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorneria.AppTest;
import com.lorneria.R;
import com.lorneria.common.activity.DSWebViewActivity;
import com.lorneria.home.activity.IndexActivity;
import com.lorneria.home.activity.StartActivity;
import com.lorneria.login.activity.CodeLoginActivity;
import com.lorneria.login.activity.ForgetPwdActivity;
import com.lorneria.login.activity.InputCodeActivity;
import com.lorneria.login.activity.LoginActivity;
import com.lorneria.login.activity.PwdLoginActivity;
import com.lorneria.login.activity.ScanActivity;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.widget.EditText.InputEditLayout;
import com.widget.dialog.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import stubs.server.AuthArea;
import stubs.server.NoticeArea;
import stubs.server.Server;
import stubs.server.Store;

/** Log in by SMS code or password, reset the password, QR log-in, the test log-in, agreements, kept log-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /** Each test as a new process: no last click, the token of its own (fresh) storage, Bugly holding this Application. */
    @Before
    public void newProcess() throws ReflectiveOperationException {
        allowTaps();
        NetTokenInfo.token = SPUtils.getString("accountToken");
        // Bugly's TinkerManager installs once per JVM and would keep the first test's Application.
        java.lang.reflect.Field app = TinkerManager.class.getDeclaredField("application");
        app.setAccessible(true);
        app.set(TinkerManager.getInstance(), RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        await(() -> EncryptionHelper.SYMMETRIC_KEY != null);
    }

    /** The activity the app starts next (once its answer has come), built from its intent. */
    private static <T extends Activity> T openNext(Class<T> cls) {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppTest.open(cls);
    }

    /** The class of the activity the app starts next, once its answer has come. */
    private static String next() {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Starts the app from its launcher intent (accepting the privacy dialog the first time) and waits past the start delay. */
    private static void start(boolean accept) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lorneria");
        Robolectric.buildActivity(StartActivity.class, launch).setup();
        if (accept) ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void type(Activity a, int id, String text) {
        ((InputEditLayout) a.findViewById(id)).getEtInput().setText(text);
    }

    /** The app's dialog on show (the last one opened), or null. */
    private static Dialog dialog() {
        Dialog d = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown instanceof CommonDialog && shown.isShowing()) d = shown;
        return d;
    }

    private static String dialogText() {
        Dialog d = dialog();
        return d == null ? null : ((TextView) ((ViewGroup) d.findViewById(R.id.dialog_content)).getChildAt(0)).getText().toString();
    }

    /** A call to the stand-in's admin paths, as a back office or the web page makes it; returns the envelope. */
    private static JsonObject admin(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("backend.url") + path).openConnection();
            c.setRequestMethod(method);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) { out.write(json.getBytes(StandardCharsets.UTF_8)); }
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void account(String phone, String password) {
        admin("POST", "/_stub/user", "{\"mobile\":\"" + phone + "\",\"password\":\"" + password + "\"}");
    }

    /** Taps the keypad of the code screen. */
    private static void keypad(Activity a, String digits) {
        int[] keys = {R.id.tv_0, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_8, R.id.tv_9};
        for (char d : digits.toCharArray()) a.findViewById(keys[d - '0']).performClick();
    }

    // an unknown phone asks for a code, a wrong code is refused and shown, the right one registers it and opens the index.
    @Test
    public void codeLoginRegisters() {
        String phone = "13900000501";
        ARouter.getInstance().build("/app/login/code").navigation();
        CodeLoginActivity login = openNext(CodeLoginActivity.class);
        type(login, R.id.input_phone, phone);
        ((CheckBox) login.findViewById(R.id.checkbox_contract)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        InputCodeActivity input = openNext(InputCodeActivity.class);
        String right = code(phone, 2), wrong = right.equals("1111") ? "2222" : "1111";
        keypad(input, wrong);
        await(() -> "验证码错误或已失效".equals(toast()));
        assertEquals("", ((TextView) input.findViewById(R.id.tv_input_1)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(Server.store().userByMobile(phone));
        keypad(input, right);
        assertEquals(IndexActivity.class.getName(), next());
        Store.User u = Server.store().userByMobile(phone);
        assertNotNull(u);
        assertEquals(u.id, Server.store().sessions.get(SPUtils.getString("accountToken")).userId);
    }

    // the password goes as MD5; a wrong one shows the server's message, the right one opens the index.
    @Test
    public void passwordLogin() {
        String phone = "13900000502";
        account(phone, "abc12345");
        ARouter.getInstance().build("/app/login/pwd").withString("mPhoneStr", phone).navigation();
        PwdLoginActivity a = openNext(PwdLoginActivity.class);
        ((CheckBox) a.findViewById(R.id.checkbox_contract)).setChecked(true);
        type(a, R.id.input_login_pwd, "abc00000");
        a.findViewById(R.id.btn_login).performClick();
        await(() -> "用户名或密码错误".equals(toast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(a, R.id.input_login_pwd, "abc12345");
        a.findViewById(R.id.btn_login).performClick();
        assertEquals(IndexActivity.class.getName(), next());
        assertEquals(Server.store().userByMobile(phone).id,
                Server.store().sessions.get(SPUtils.getString("accountToken")).userId);
    }

    // an unregistered phone gets no code; a registered one gets a code, sets a new password and logs in with it.
    @Test
    public void resetPassword() {
        String phone = "13900000503";
        account(phone, "old12345");
        ARouter.getInstance().build("/app/login/forget/pwd").withInt("mType", 2).withString("mTitle", "忘记密码").navigation();
        ForgetPwdActivity a = openNext(ForgetPwdActivity.class);
        TextView getCode = ((InputEditLayout) a.findViewById(R.id.input_phone)).getmTvGetCode();
        type(a, R.id.input_phone, "13900000599");
        getCode.performClick();
        await(() -> "该用户未注册，请先注册".equals(toast()));
        assertFalse(Server.store().codes.containsKey("13900000599#5"));
        type(a, R.id.input_phone, phone);
        getCode.performClick();
        await(() -> Server.store().codes.containsKey(phone + "#5"));
        type(a, R.id.input_code, code(phone, 5));
        type(a, R.id.input_pwd, "new12345");
        a.findViewById(R.id.btn_confirm).performClick();
        PwdLoginActivity pwd = openNext(PwdLoginActivity.class);
        assertTrue(MD5Util.md5("new12345").equalsIgnoreCase(Server.store().userByMobile(phone).passwordMd5));
        ((CheckBox) pwd.findViewById(R.id.checkbox_contract)).setChecked(true);
        type(pwd, R.id.input_phone, phone);
        type(pwd, R.id.input_login_pwd, "new12345");
        pwd.findViewById(R.id.btn_login).performClick();
        assertEquals(IndexActivity.class.getName(), next());
    }

    // the web page makes a login key; the app user scans its QR code, confirms, and the web side is logged in.
    @Test
    public void scanLogsInWeb() {
        String userId = login("13900000504").getUserId();
        JsonObject qr = admin("POST", "/_stub/qr-login", null).getAsJsonObject("data");
        String key = qr.get("key").getAsString();
        ARouter.getInstance().build("/app/index").navigation();
        View scan = openNext(IndexActivity.class).findViewById(R.id.home_title_img);
        await(() -> scan.getVisibility() == View.VISIBLE);
        scan.performClick();
        ScanActivity a = openNext(ScanActivity.class);
        a.onScanQRCodeSuccess(qr.get("qrText").getAsString());
        await(() -> "确认登录".equals(dialogText()));
        assertEquals(1, Server.store().area(AuthArea.Data.class).qrLogins.get(key).status);
        dialog().findViewById(R.id.btn_positive).performClick();
        await(a::isFinishing);
        JsonObject web = admin("GET", "/_stub/qr-login/" + key, null).getAsJsonObject("data");
        assertEquals(2, web.get("status").getAsInt());
        assertEquals(userId, web.get("userId").getAsString());
        assertNotNull(Server.store().sessions.get(web.get("accessToken").getAsString()));
    }

    // the test log-in screen sends the typed password and keeps the tokens the server gives.
    @Test
    public void testLoginScreen() {
        String phone = "13900000505";
        account(phone, "abc12345");
        ARouter.getInstance().build("/app/test/login").navigation();
        LoginActivity a = openNext(LoginActivity.class);
        ((TextView) a.findViewById(R.id.et_user)).setText(phone);
        ((TextView) a.findViewById(R.id.et_pwd)).setText("abc12345");
        a.findViewById(R.id.tv_login).performClick();
        await(() -> !SPUtils.getString("accountToken").isEmpty());
        assertEquals(Server.store().userByMobile(phone).id,
                Server.store().sessions.get(SPUtils.getString("accountToken")).userId);
        assertEquals(Server.store().sessions.get(SPUtils.getString("accountToken")).refreshToken, SPUtils.getString("refreshToken"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.error).getVisibility());
    }

    // the agreement link on the login screen opens the web screen, which loads the page and shows its title.
    @Test
    public void agreementOpensWebView() {
        ARouter.getInstance().build("/app/login/code").navigation();
        CodeLoginActivity login = openNext(CodeLoginActivity.class);
        CheckBox box = login.findViewById(R.id.checkbox_contract);
        ClickableSpan[] links = ((Spanned) box.getText()).getSpans(0, box.getText().length(), ClickableSpan.class);
        links[0].onClick(box);
        WebView privacy = openNext(DSWebViewActivity.class).findViewById(R.id.dwv_web);
        assertEquals("http://static.example/terms-of-service/privacy-policy.html", shadowOf(privacy).getLastLoadedUrl());
        allowTaps();
        links[1].onClick(box);
        DSWebViewActivity web = openNext(DSWebViewActivity.class);
        WebView view = web.findViewById(R.id.dwv_web);
        assertEquals("http://static.example/terms-of-service/service-agreement.html", shadowOf(view).getLastLoadedUrl());
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "服务协议");
        assertEquals("服务协议", ((TextView) web.findViewById(R.id.middle_title)).getText().toString());
    }

    // a log-in binds this device's push id to the user, and the next start goes straight to the index.
    @Test
    public void loginSurvivesRestart() {
        start(true);
        openNext(CodeLoginActivity.class);
        String userId = login("13900000507").getUserId();
        await(() -> SPUtils.getBoolean("jpush_success"));
        assertEquals(JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()),
                Server.store().area(NoticeArea.Data.class).pushBindings.get(userId).get("jgPushId"));
        start(false);
        assertEquals(IndexActivity.class.getName(), next());
    }

    // Rules of the QR log-in: a foreign code is refused on the device; only the user who scanned may confirm; a claimed key is refused to others.
    @Test
    public void qrLoginRefusals() {
        login("13900000511");
        String key = admin("POST", "/_stub/qr-login", null).getAsJsonObject("data").get("key").getAsString();
        ARouter.getInstance().build("/app/scan").navigation();
        ScanActivity a = openNext(ScanActivity.class);
        a.onScanQRCodeSuccess("{\"type\":\"other\",\"key\":\"" + key + "\"}");
        assertEquals("无效二维码", dialogText());
        a.onScanQRCodeSuccess("{\"type\":\"ustax\",\"key\":\"" + key + "\"}");
        await(() -> "确认登录".equals(dialogText()));
        Dialog confirm = dialog();
        login("13900000512");
        confirm.findViewById(R.id.btn_positive).performClick();
        await(() -> "登录确认无效，请重新扫码".equals(dialogText()));
        a.onScanQRCodeSuccess("{\"type\":\"ustax\",\"key\":\"" + key + "\"}");
        await(() -> "二维码已被使用".equals(dialogText()));
        assertEquals(1, Server.store().area(AuthArea.Data.class).qrLogins.get(key).status);
        assertEquals(Server.store().userByMobile("13900000511").id, Server.store().area(AuthArea.Data.class).qrLogins.get(key).userId);
    }

    // Rule of the reset: a wrong code is refused with the server's message and the password stays.
    @Test
    public void resetRefusesWrongCode() {
        String phone = "13900000513";
        account(phone, "old12345");
        ARouter.getInstance().build("/app/login/forget/pwd").withInt("mType", 2).withString("mPhoneStr", phone).navigation();
        ForgetPwdActivity a = openNext(ForgetPwdActivity.class);
        ((InputEditLayout) a.findViewById(R.id.input_phone)).getmTvGetCode().performClick();
        await(() -> Server.store().codes.containsKey(phone + "#5"));
        type(a, R.id.input_code, code(phone, 5).equals("1111") ? "2222" : "1111");
        type(a, R.id.input_pwd, "new12345");
        a.findViewById(R.id.btn_confirm).performClick();
        await(() -> "验证码错误或已失效".equals(toast()));
        assertTrue(MD5Util.md5("old12345").equalsIgnoreCase(Server.store().userByMobile(phone).passwordMd5));
        assertFalse(a.isFinishing());
    }
}
