package com.lorneria.resicoentp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.TokensBean;
import com.lorneria.resicoentp.index.activity.IndexFragmentActivity;
import com.lorneria.resicoentp.login.presenter.LoginPresenter;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.utils.AppUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.DeviceUuidFactory;
import com.lorneria.resicoentp.utils.SPUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubs.server.OldAuthArea;
import stubs.server.Server;

/**
 * Base of the older app's tests: stubs/server runs in this JVM and backend.url points the app at it
 * before Robolectric starts the app's Application.
 */
public abstract class OldAppTest {
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        if (port == 0) {
            port = Server.start(0);
            System.setProperty("backend.url", "http://127.0.0.1:" + port);
        }
        // On a phone Retrofit answers on the main thread: it takes its Android platform when the VM
        // says it is Dalvik, which the JVM under Robolectric does not.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, OldAppTest.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Each test starts the app as a new process would: ARouter, set up by the start, goes with the test. */
    @After
    public void endProcess() throws ReflectiveOperationException {
        for (Class<?> c : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
            Field hasInit = c.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        ActivityManager.finishAllActivity();
        // The windows go with the process, so an image or answer that arrives late lays out no view of an ended test.
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) wm.removeView(wm.getRootView(name), true);
    }

    /**
     * Logs phone in as the app's code login does (LoginPresenter / InputCodeActivity): asks for the code, signs an
     * unknown phone up, then takes the token, which CommonNetUtils stores (spAccessToken, spRefreshToken).
     */
    public static void login(String phone) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        RetrofitManager retrofit = RetrofitManager.getInstance();
        new LoginPresenter(app).changeNetHostPath(phone);
        retrofit.initRetrofit(app, "user_pwd");
        Integer type = retrofit.create(BaseApi.class).getLoginVerificationCode(phone).execute().body().getData();
        String code = Server.store().codes.get(phone + "#" + OldAuthArea.LOGIN_CODE).code, authType = "vc";
        if (type == 1) {
            retrofit.initRetrofit(app);
            code = retrofit.create(BaseApi.class).registerUser(RequestBody.create(MediaType.parse("application/json"),
                    JSON.toJSONString(Map.of("loginName", phone, "vertifyCode", code)))).execute().body().getData();
            authType = "rc";
            retrofit.initRetrofit(app, "user_pwd");
        }
        boolean[] done = {false};
        CommonNetUtils.getInstance().getToken(retrofit.create(BaseApi.class).getToken(authType,
                AppUtil.getAppVersionName(app, app.getPackageName()), new DeviceUuidFactory(app).getDeviceUuid().toString(),
                "YOUR_CLIENT_ID", phone + "_" + System.currentTimeMillis(), "password", code), app, new IMyNetCallBack<TokensBean>() {
            @Override
            public void back(TokensBean body, int rollbackCode, String message) {
                done[0] = true;
            }

            @Override
            public void backErro(String msg, int rollbackCode) {
                throw new AssertionError(msg);
            }
        });
        await(() -> done[0]);
        SPUtil.saveData(app, "phone", phone);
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

    /** The screen the app has just asked to start, set up. */
    public static <T extends Activity> T started(Class<T> type) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Opens the index the way the start does (its route), set up. */
    public static IndexFragmentActivity index() {
        ARouter.getInstance().build("/com/lorneria/entp/index").navigation();
        return started(IndexFragmentActivity.class);
    }

    /** Taps the entry of the index's "me" tab and sets up the screen it opens. */
    public static <T extends Activity> T fromMine(IndexFragmentActivity index, int entry, Class<T> type) throws ReflectiveOperationException {
        index.chooseItem(3);
        tap(index.findViewById(entry));
        return started(type);
    }

    /** A tap the app's double-tap guard (BtnUtils, on SystemClock, which a paused looper holds still) lets through. */
    public static void tap(View v) throws ReflectiveOperationException {
        Field last = BtnUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -500);
        v.performClick();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The value of o's field name (declared in its class or a superclass). */
    public static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // on to the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        throw new AssertionError("no field " + name);
    }

    /** A JSON request body, as the app's APIs send. */
    public static RequestBody json(Object o) {
        return RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(o));
    }

    /** The shown view with this text in any window (activities, dialogs, pop-ups), or null. */
    public static View shown(String text) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View found = find(wm.getRootView(name), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown TextView in v's tree with this text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
