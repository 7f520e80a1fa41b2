/*
 * Exercises the app's file preview screens and the web view's JavaScript bridge against the
 * in-process server. Each screen is opened through the route or PreviewUtils call the app uses,
 * and the intent that navigation queued is then started. Tests log a user in, write files straight
 * into Server.store() with stored, and wait with await for the screens' network answers before
 * they check views. grantStorage runs before each test and logout after it. bridge calls the
 * injected _dsbridge object by reflection, the way a page script would.
 */
package com.lorneria.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.bean.FileBean;
import com.draviren.utils.EncryptionHelper;
import com.lorneria.AppTest;
import com.lorneria.R;
import com.lorneria.common.activity.DSWebViewActivity;
import com.lorneria.common.activity.FilePreviewActivity;
import com.lorneria.common.activity.FilePreviewWithTypeActivity;
import com.tencent.smtt.sdk.TbsReaderView;
import com.widget.item.MulItemConstraintLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.Server;
import stubs.server.Store;

/** File preview, the typed attachment list and the web view bridge, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest extends AppTest {

    /**
     * Runs before every test: both storage permissions are granted up front, and the app's
     * symmetric key must exist before a test goes on.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The key is filled in asynchronously after the app starts, so the looper is idled until
        // it is set.
        await(() -> EncryptionHelper.SYMMETRIC_KEY != null);
    }

    /** The token is a static field that outlives the test's process; leave none for the next test. */
    @After
    public void logout() {
        TokenInfo.logout();
    }

    /** A file as the upload path stores it. */
    private static FileBean stored(String id, String name, String content) {
        // Builds the record directly in the server's file map, so no upload request is made.
        Store.StoredFile f = new Store.StoredFile();
        f.id = id;
        f.name = name;
        // The extension is the text after the last dot: "合同.pdf" gives "pdf". A name with no dot
        // gives lastIndexOf -1, so substring(0) returns the whole name, which is why
        // previewFilesWithoutType clears ext afterwards.
        f.ext = name.substring(name.lastIndexOf('.') + 1);
        f.contentType = "application/octet-stream";
        f.bytes = content.getBytes(StandardCharsets.UTF_8);
        Server.store().files.put(id, f);
        // The returned bean carries only the id. The name, type and bytes stay on the server for
        // the app to look up.
        FileBean b = new FileBean();
        b.setId(id);
        return b;
    }

    /** Starts the activity the last navigation asked for. */
    private static <T extends Activity> T openSettled(Class<T> cls) {
        T a = open(cls);
        // Moves looper time 300 ms ahead so work the screen posts with a delay at start has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return a;
    }


    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** What the page gets from window._dsbridge.call(method, {data: arg}). */
    private static JSONObject bridge(DSWebViewActivity a, String method, String arg) throws Exception {
        // Robolectric's WebView shadow keeps the objects added with addJavascriptInterface, here
        // the one under "_dsbridge".
        Object js = shadowOf((android.webkit.WebView) a.findViewById(R.id.dwv_web)).getJavascriptInterface("_dsbridge");
        Method call = js.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // The argument is wrapped as {"data": arg}, or "{}" when there is none, and the string
        // answer is parsed as JSON.
        JSONObject ret = new JSONObject((String) call.invoke(js, method, arg == null ? "{}" : "{\"data\":" + arg + "}"));
        // Outer code 0 means the bridge dispatched the call. The app's own answer is the JSON
        // string in data, which is parsed and returned, and callers check its code (10000 on
        // success).
        assertEquals(0, ret.getInt("code"));
        return new JSONObject(ret.getString("data"));
    }

    // a file id is resolved on the server, its bytes downloaded, and the file handed to the TBS reader.
    @Test
    public void previewOneFile() throws Exception {
        login("13900001301");
        stored("pv1301", "合同.pdf", "%PDF-1.4 preview");
        // Navigates by the same route string and extras the app uses, so ARouter queues the
        // FilePreviewActivity intent that openSettled starts.
        ARouter.getInstance().build("/app/common/file/preview").withString("mFileId", "pv1301").withString("mName", "张三").navigation();
        FilePreviewActivity a = openSettled(FilePreviewActivity.class);
        FrameLayout container = a.findViewById(R.id.container);
        // The id is resolved and the bytes are downloaded off the main thread, and the reader view
        // is added only after that, so the container's child count is polled.
        await(() -> container.getChildCount() == 1);
        assertTrue(container.getChildAt(0) instanceof TbsReaderView);
        assertEquals("创建者：张三", text(a, R.id.tv_name));
        // The download lands in cacheDir/download under a name ending in "_" plus the stored name.
        // Only the suffix is matched because the prefix is not fixed here.
        File[] got = new File(a.getCacheDir(), "download").listFiles((d, n) -> n.endsWith("_合同.pdf"));
        assertArrayEquals(Server.store().files.get("pv1301").bytes, Files.readAllBytes(got[0].toPath()));
        // The confirmation block stays hidden for this plain preview.
        assertEquals(View.GONE, a.findViewById(R.id.layout_need_sure).getVisibility());
    }

    // a list of attachments is listed by type; tapping the pdf opens its preview by URL.
    @Test
    public void previewAttachmentsByType() {
        login("13900001302");
        ArrayList<FileBean> files = new ArrayList<>(Arrays.asList(stored("pv1302a", "报价.pdf", "%PDF"), stored("pv1302b", "门头.png", "png")));
        // A null view with a pdf and a png opens the typed list screen, not a picture viewer.
        PreviewUtils.goPreview(null, files);
        FilePreviewWithTypeActivity a = openSettled(FilePreviewWithTypeActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView makes no child rows until it is measured and laid out. 1080×1920 fits
        // both rows, so children 0 and 1 are the items in adapter order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("文件详情", text(a, R.id.middle_title));
        assertEquals("报价.pdf", ((MulItemConstraintLayout) list.getChildAt(0)).getMainWidgetText());
        assertEquals("门头.png", ((MulItemConstraintLayout) list.getChildAt(1)).getMainWidgetText());
        list.getChildAt(0).performClick();
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda store the intent it polls for, since a lambda can
        // only capture effectively final locals.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(FilePreviewActivity.class.getName(), next[0].getComponent().getClassName());
        // mUrl ends in /files/{id}/ plus the file name percent-encoded as UTF-8. Only the end is
        // compared because the start carries the server's port.
        assertTrue(next[0].getStringExtra("mUrl").endsWith("/files/pv1302a/%E6%8A%A5%E4%BB%B7.pdf"));
    }

    // A picture list holding a file with no type opens the typed list, which shows that file too.
    @Test
    public void previewFilesWithoutType() {
        login("13900001305");
        ArrayList<FileBean> files = new ArrayList<>(Arrays.asList(stored("pv1305a", "门头.png", "png"), stored("pv1305b", "附件", "x")));
        // The first file is marked as a picture, so the list would go to the image path if every
        // file had a type.
        files.get(0).setMimeType("png");
        // The server copy's extension is cleared, so the second file reaches the app with no type.
        Server.store().files.get("pv1305b").ext = null;
        PreviewUtils.goPreview(new ImageView(RuntimeEnvironment.getApplication()), files);
        FilePreviewWithTypeActivity a = openSettled(FilePreviewWithTypeActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Row 1 is the typeless file, shown under its full stored name.
        assertEquals("附件", ((MulItemConstraintLayout) list.getChildAt(1)).getMainWidgetText());
    }

    // a page in the web view calls the app through DSJsApi and gets the token, its title, buttons and navigation.
    @Test
    public void webPageCallsTheApp() throws Exception {
        // The access token from login is kept so the bridge's getToken answer can be compared with
        // it.
        String token = login("13900001303").getAccessToken();
        stored("pv1303", "guide.mp4", "mp4");
        // The URL points at the in-process server's file route, taken from the backend.url that
        // AppTest set.
        String url = System.getProperty("backend.url") + "/files/pv1303/guide.mp4";
        PreviewUtils.goVideo(url, "操作指南");
        DSWebViewActivity a = openSettled(DSWebViewActivity.class);
        // The shadow's last loaded URL shows the page loaded exactly the URL given to goVideo.
        assertEquals(url, shadowOf((android.webkit.WebView) a.findViewById(R.id.dwv_web)).getLastLoadedUrl());
        assertEquals("操作指南", text(a, R.id.middle_title));

        JSONObject got = bridge(a, "getToken", null);
        assertEquals(10000, got.getInt("code"));
        assertEquals(token, got.getString("data"));
        // The token handed to the page is also a live session on the server.
        assertTrue(Server.store().sessions.containsKey(got.getString("data")));
        assertEquals(10000, bridge(a, "setNavigationBarTitle", "{\"title\":\"账单\"}").getInt("code"));
        assertEquals("账单", text(a, R.id.middle_title));
        ViewGroup bar = a.findViewById(R.id.toolbar);
        TextView close = null;
        // The close button has no id checked here, so it is found by its text among the toolbar's
        // children.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof TextView && "关闭".contentEquals(((TextView) bar.getChildAt(i)).getText())) close = (TextView) bar.getChildAt(i);
        assertEquals(View.GONE, close.getVisibility());
        bridge(a, "showNavigationCloseButton", null);
        // The button's change is posted to the main thread, so the looper is idled before its
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(10000, bridge(a, "navigateTo", "{\"schemeUrl\":\"https://page.example/next\",\"data\":{\"id\":7}}").getInt("code"));
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // navigateTo starts ACTION_VIEW on schemeUrl with the data object added as a "data" query
        // parameter: {"id":7} is encoded as %7B%22id%22%3A7%7D.
        assertEquals("https://page.example/next?data=%7B%22id%22%3A7%7D", view.getDataString());
        bridge(a, "pageClose", null);
        // The close is posted too, so the looper is idled before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    // Refusals: an unknown file id is refused by the server, an empty list asks nothing, a logged-out page gets no token.
    @Test
    public void refusals() throws Exception {
        login("13900001304");
        ARouter.getInstance().build("/app/common/file/preview").withString("mFileId", "missing").navigation();
        FilePreviewActivity one = openSettled(FilePreviewActivity.class);
        // The refusal arrives asynchronously, so toast() is polled until one exists. toast() moves
        // looper time 400 ms on each call.
        await(() -> toast() != null);
        assertEquals("文件不存在", toast());
        // After a refusal no reader view is added.
        assertEquals(0, ((FrameLayout) one.findViewById(R.id.container)).getChildCount());

        // The route is opened with no files at all, and the screen shows its own error text.
        ARouter.getInstance().build("/app/common/file/preview/with/type").navigation();
        FilePreviewWithTypeActivity list = openSettled(FilePreviewWithTypeActivity.class);
        assertEquals("无文件数据", text(list, R.id.error_msg));

        // Logging out before the page opens makes getUserInfo answer 10001 with no data field.
        TokenInfo.logout();
        ARouter.getInstance().build("/app/common/webview").withString("browser_url", System.getProperty("backend.url") + "/files/x/y.html").navigation();
        JSONObject got = bridge(openSettled(DSWebViewActivity.class), "getUserInfo", null);
        assertEquals(10001, got.getInt("code"));
        assertEquals("未登录", got.getString("msg"));
        assertFalse(got.has("data"));
    }
}
