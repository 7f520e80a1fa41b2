package com.lorneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.NetTokenInfo;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.token.TokenBean;
import com.base.utils.BtnUtils;
import com.lorneria.common.TokenInfo;
import com.lorneria.login.handle.LoginHandle;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;

import com.squareup.picasso.Picasso;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.server.Server;

/**
 * Base of the app's tests: stubs/server runs in this JVM and backend.url points the app at it
 * before Robolectric starts the app's Application.
 */
public abstract class AppTest {
    private static int port;

    @BeforeClass
    public static void startServer() throws IOException {
        if (port == 0) {
            port = Server.start(0);
            System.setProperty("backend.url", "http://127.0.0.1:" + port);
        }
    }

    /** Each test starts the app as a new process would: the singletons its start sets up go with the test. */
    @After
    public void endProcess() throws ReflectiveOperationException {
        ARouter.getInstance().destroy();
        NetTokenInfo.token = "";
        allowTaps();
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** Runs the main looper until done holds: answers arrive from OkHttp's threads. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SMS code the server holds for phone and purpose. */
    public static String code(String phone, int type) {
        return Server.store().codes.get(phone + "#" + type).code;
    }

    /** Logs phone in by SMS code through the app's LoginHandle and stores the tokens as the app does. */
    public static TokenBean login(String phone) {
        AtomicReference<Object> sent = new AtomicReference<>();
        LoginHandle.getVerifyCode(phone, LoginHandle.VERIFY_TYPE_CONFIRM, new HttpObserver<>(RuntimeEnvironment.getApplication(), new ResponseListener<Object>() {
            @Override public void onSuccess(int code, Object data, String msg) { sent.set(code); }
            @Override public void onFailed(int code, String msg) { sent.set(msg); }
        }));
        await(() -> sent.get() != null);
        AtomicReference<TokenBean> token = new AtomicReference<>();
        LoginHandle.login(LoginHandle.LOGIN_TYPE_CODE, phone, code(phone, LoginHandle.VERIFY_TYPE_CONFIRM), new HttpObserver<>(RuntimeEnvironment.getApplication(), new ResponseListener<TokenBean>() {
            @Override public void onSuccess(int code, TokenBean data, String msg) { token.set(data); }
            @Override public void onFailed(int code, String msg) { throw new AssertionError(msg); }
        }));
        await(() -> token.get() != null);
        TokenInfo.login(token.get());
        return token.get();
    }

    /**
     * Lets the next tap through: ButterKnife's click guard is turned back on by a posted task, which a
     * test (or its end) may drop, and the app's own double-tap guard counts in real time.
     */
    public static void allowTaps() {
        try {
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            Field lastClick = BtnUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap the app's guards let through. */
    public static void click(View v) {
        allowTaps();
        v.performClick();
    }

    /** The screen the app has just asked to start (through its route), set up. */
    public static <T extends Activity> T open(Class<T> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened for " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** The latest toast's text, or null (the app's ToastUtils shows it 300 ms after the call). */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(com.base.R.id.toast_msg)).getText().toString();
    }

    /** The first TextView in v's tree that shows text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Answers the image picker the activity has just opened with one new picture. */
    public static void pickImage(Activity a) {
        pickImage(a, 40, 30);
    }

    /** Answers the image picker with one new picture of width x height. */
    public static void pickImage(Activity a, int width, int height) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + System.nanoTime() + ".png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getPath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** Logs phone in (as login does) and answers the server's id of that user. */
    public static String userOf(String phone) {
        login(phone);
        return Server.store().userByMobile(phone).id;
    }
}
