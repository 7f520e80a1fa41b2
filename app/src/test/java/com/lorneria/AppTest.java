package com.lorneria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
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
        // ButterKnife's click guard is turned back on by a posted task, which the test's end may drop.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // So is the app's own double-tap guard, which counts in real time.
        Field lastClick = BtnUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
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
}
