/*
 * Tests the newer app's network path against the server running in this JVM: login over encrypted
 * and plain requests, refreshing an expired access token, a refresh token that has also expired,
 * and a file's upload, lookup and download. Each test waits for the symmetric key fetched at the
 * app's start and then logs in a fresh phone through the login helper inherited from AppTest.
 * Calls answer through a ResponseListener that stores its result in an AtomicReference, which
 * await polls while running the main looper. NetConfig.isEncrypt is global static state: one test
 * turns it off, and the @After hook turns it back on. Tests read or age sessions directly in
 * Server.store().
 */
package com.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.base.bean.FileBean;
import com.base.common.NetConfig;
import com.base.token.TokenBean;
import com.base.utils.SPUtils;
import com.draviren.utils.EncryptionHelper;
import com.lorneria.AppTest;
import com.lorneria.login.activity.CodeLoginActivity;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.Server;
import stubs.server.Store;

/** The newer app's transport: ApiStrategy, HttpUtil and HttpObserver against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest extends AppTest {

    /**
     * encryptedAndPlainRequests turns the static flag off, so without this reset later tests in
     * the same JVM would start with encryption off.
     */
    @After
    public void encryptAgain() {
        NetConfig.isEncrypt = true;
    }

    /** Asks the server for the stored files by id through the app's encrypted (or plain) path. */
    private static AtomicReference<Object> files(List<String> ids) {
        // Holds the List of FileBeans on success or the Integer code on failure, so callers tell
        // the outcomes apart by type. It stays null until the listener runs, which is what callers
        // await.
        AtomicReference<Object> got = new AtomicReference<>();
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("ids", ids);
        // The map from RequestParamsFactory.getMap gets the ids, and getSYCEncryptionBody turns it
        // into the request body. HttpObserver passes the decoded answer to the listener.
        HttpUtil.postRequest(ApiStrategy.getApiService().getFilesInfoByIds(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(RuntimeEnvironment.getApplication(), new ResponseListener<List<FileBean>>() {
                    @Override public void onSuccess(int code, List<FileBean> data, String msg) { got.set(data); }
                    @Override public void onFailed(int code, String msg) { got.set(code); }
                }));
        return got;
    }

    // the app's start fetched the symmetric key; encrypted and plain requests are decoded into the listener's bean.
    @Test
    public void encryptedAndPlainRequests() {
        // Polls until the key fetched at the app's start is present, so the login below runs after
        // it has arrived.
        await(() -> EncryptionHelper.SYMMETRIC_KEY != null);
        TokenBean token = login("13900000101");
        assertNotNull(token.getAccessToken());
        // Login stores the access token in SPUtils under accountToken.
        assertEquals(token.getAccessToken(), SPUtils.getString("accountToken"));
        NetConfig.isEncrypt = false;
        TokenBean plain = login("13900000102");
        // With encryption off, the second login must still produce a server session that belongs
        // to that phone's user.
        assertEquals(Server.store().userByMobile("13900000102").id, Server.store().sessions.get(plain.getAccessToken()).userId);
    }

    // an expired access token is refreshed once and the request retried; a dead refresh token opens the code login.
    @Test
    public void tokenRefreshAndDeadRefresh() {
        await(() -> EncryptionHelper.SYMMETRIC_KEY != null);
        String access = login("13900000103").getAccessToken();
        // An expiry of 0 is already past, so the next call meets an expired access token and has
        // to refresh it.
        Server.store().sessions.get(access).accessExpires = 0;
        AtomicReference<Object> got = files(new ArrayList<>());
        await(() -> got.get() != null);
        // An empty ids list answers with an empty list, which shows the retried request reached
        // onSuccess rather than onFailed.
        assertEquals(new ArrayList<>(), got.get());
        String fresh = SPUtils.getString("accountToken");
        assertNotEquals(access, fresh);

        // The refreshed token is now the session key, so the next step expires its access and
        // refresh times together.
        Store.Session s = Server.store().sessions.get(fresh);
        s.accessExpires = 0;
        s.refreshExpires = 0;
        AtomicReference<Object> dead = files(new ArrayList<>());
        await(() -> dead.get() != null);
        // With nothing left to refresh with, the listener gets 401 through onFailed.
        assertEquals(401, dead.get());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CodeLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("outTime", next.getStringExtra("mLoginType"));
        assertEquals("", SPUtils.getString("accountToken"));
    }

    // a file uploaded through postUploadFiles comes back from getFilesInfoByIds and downloads with the same bytes.
    @Test
    public void uploadListAndDownload() throws Exception {
        await(() -> EncryptionHelper.SYMMETRIC_KEY != null);
        login("13900000104");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "contract.pdf");
        byte[] bytes = "%PDF-1.4 contract".getBytes("UTF-8");
        Files.write(file.toPath(), bytes);
        AtomicReference<List<FileBean>> uploaded = new AtomicReference<>();
        HttpUtil.postUploadFiles(Collections.singletonList(file.getPath()), new HttpObserver<>(RuntimeEnvironment.getApplication(), new ResponseListener<List<FileBean>>() {
            @Override public void onSuccess(int code, List<FileBean> data, String msg) { uploaded.set(data); }
            @Override public void onFailed(int code, String msg) { throw new AssertionError(msg); }
        }));
        await(() -> uploaded.get() != null);
        String id = uploaded.get().get(0).getId();
        AtomicReference<Object> listed = files(Collections.singletonList(id));
        await(() -> listed.get() != null);
        FileBean bean = ((List<FileBean>) listed.get()).get(0);
        assertEquals("contract.pdf", bean.getName());
        AtomicReference<String> path = new AtomicReference<>();
        HttpUtil.download(bean.getPreviewUrl(), new ResponseListener<Object>() {
            @Override public void onSuccess(int code, Object data, String msg) { path.set(msg); }
            @Override public void onFailed(int code, String msg) { throw new AssertionError(msg); }
        }, true);
        await(() -> path.get() != null);
        // The downloaded file at the path reported in msg must hold exactly the uploaded bytes.
        assertArrayEquals(bytes, Files.readAllBytes(new File(path.get()).toPath()));
    }
}
