/*
 * Drives the older app's index screens under Robolectric against the server named by the
 * backend.url property. Each test logs in through OldAppTest, seeds companies, invoices, messages
 * or releases with admin posts, opens the screens, and then checks both the views and the server's
 * store. The store's OldHomeArea data is shared by every test, so tests that post a release clear
 * its version in a finally block. freshProcess runs before each test and resets two statics that
 * the JVM would otherwise carry over from earlier tests. Taps go through tapLater or tapRow, which
 * first advance the main looper a second so the app's click guard keeps them, and next consumes
 * the last started intent and builds that activity.
 */
package com.lorneria.resicoentp.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.OldAppTest;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.api.CompanyApi;
import com.lorneria.resicoentp.api.MsgApi;
import com.lorneria.resicoentp.api.UserInfoApi;
import com.lorneria.resicoentp.index.activity.AboutOurActivity;
import com.lorneria.resicoentp.index.activity.EditUserInfoActivity;
import com.lorneria.resicoentp.index.activity.IndexFragmentActivity;
import com.lorneria.resicoentp.index.activity.IndustrySelectActivity;
import com.lorneria.resicoentp.index.activity.SelectCompanyActivity;
import com.lorneria.resicoentp.index.activity.UserInfoActivity;
import com.lorneria.resicoentp.index_video.activity.IndexVideoActivity;
import com.lorneria.resicoentp.index_video.activity.ProcedureActivity;
import com.lorneria.resicoentp.index_video.activity.VideoListActivity;
import com.lorneria.resicoentp.msg.activity.MsgDateilsActivity;
import com.lorneria.resicoentp.msg.activity.MsgListActivity;
import com.lorneria.resicoentp.msg.activity.MsgWebViewActivity;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;
import java.time.YearMonth;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import q.rorbin.badgeview.QBadgeView;
import stubs.server.OldHomeArea;
import stubs.server.Server;

/** The older app's index: home and "me" tabs, profile, messages, push, videos, update. */
@RunWith(RobolectricTestRunner.class)
public class IndexTest extends OldAppTest {

    /** A new process of the app has no last click yet (BtnUtils keeps it in a static, which the test JVM keeps). */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        Field last = BtnUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // With the last click at -500, any clock reading of 0 or more is already 500 ms past it,
        // so the first tap of a test is not dropped as a double tap.
        last.set(null, -500L);
        // Clearing this static map makes FileProvider rebuild its roots from this test's storage
        // directories the next time a content URI is made, rather than reuse roots resolved for an
        // earlier test.
        Field roots = FileProvider.class.getDeclaredField("sCache"); // nor the storage roots of an earlier test
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** A back-office call to the stand-in (/_stub/old/...): returns the envelope's data as text. */
    private static String admin(String path, Map<String, ?> body) throws IOException {
        // The base URL comes from a system property, so the tests fail with a null-prefixed URL if
        // the build does not set backend.url.
        String url = System.getProperty("backend.url") + "/_stub/old/" + path;
        // The body map is serialized with fastjson and sent as JSON through okhttp's older
        // create(MediaType, String) form.
        RequestBody json = RequestBody.create(MediaType.parse("application/json"), com.alibaba.fastjson.JSON.toJSONString(body));
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(url).post(json).build()).execute()) {
            // The reply is an envelope whose data field holds the created record's id, which
            // callers reuse, for example as companyId for invoices or to match a message's
            // contentId; try-with-resources closes the response.
            return com.alibaba.fastjson.JSON.parseObject(r.body().string()).getString("data");
        }
    }

    /**
     * Returns the live home-area data of the server's store, so assertions read exactly what the
     * app's calls changed.
     */
    private static OldHomeArea.Data data() {
        return Server.store().area(OldHomeArea.Data.class);
    }

    /** Clicks v a second after the last click (the app drops clicks closer than that, BtnUtils). */
    private static void tapLater(View v) {
        // Advancing the main looper's clock one second also runs any tasks posted in that time,
        // such as loads that fill views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    /** Waits for the row showing text and clicks it (or the nearest clickable view around it, as a list row). */
    private static void tapRow(String text) {
        // The row may appear only after a network load, so it is awaited and then looked up again
        // for the click.
        await(() -> shown(text) != null);
        View v = shown(text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // The climb above stops at the first clickable ancestor, which for list rows is the row
        // view that holds the click listener.
        tapLater(v);
    }

    /** The activity the app started last, set up from its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so a second call for the same start returns
        // something else or null.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        // setup drives the activity through create, start and resume, so its views and first loads
        // exist before the test touches them.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    // greeting, the card of the newest company (waiting: delete it), then the set-up one with its figures and invoices.
    @Test
    public void homeShowsCompaniesFiguresInvoicesAndDeletes() throws Exception {
        login("13900001601");
        // Status 1100 with year and month limits makes this the set-up company whose figures the
        // home tab shows; the returned id links the invoices below to it.
        String set = admin("company", Map.of("phone", "13900001601", "cooperationName", "合作方甲", "companyName", "甲科技有限公司",
                "status", 1100, "yearLimit", "5000000", "monthLimit", "400000", "createTime", "2025-03-01 09:00:00"));
        admin("invoice", Map.of("companyId", set, "invoiceMoney", "1200.50", "customerName", "买方一"));
        // YearMonth prints as year-month, so the appended day and time form a timestamp on the
        // third of the previous month, which keeps this invoice out of this month's figure.
        admin("invoice", Map.of("companyId", set, "invoiceMoney", "300", "customerName", "买方二", "createTime", YearMonth.now().minusMonths(1) + "-03 10:00:00"));
        admin("invoice", Map.of("companyId", set, "invoiceMoney", "1000", "type", "payment"));
        // With no status or creation time given, this company is the newest one, and it is the one
        // the waiting card is expected to show.
        admin("company", Map.of("phone", "13900001601", "cooperationName", "合作方甲", "companyName", "乙商务有限公司"));

        IndexFragmentActivity a = index();
        // Waits for both the greeting with the phone number and the waiting card, since they come
        // from separate loads.
        await(() -> text(a, R.id.tv_big_user_name).contains("13900001601") && a.findViewById(R.id.ll_company_wait).getVisibility() == View.VISIBLE);
        assertEquals("乙商务有限公司", text(a, R.id.tv_company_wait_name));
        a.findViewById(R.id.tv_company_delete).performClick();
        // Deletion goes through a confirm dialog; clicking its yes button sends the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt_yes).performClick();
        // After the delete, the home tab falls back to the set-up company, and the figure no
        // longer shows the "暂未" placeholder.
        await(() -> a.findViewById(R.id.ll_has_company).getVisibility() == View.VISIBLE && !text(a, R.id.tv_ticket_money).contains("暂未"));
        String me = Server.store().userByMobile("13900001601").id;
        // Only one of the user's two companies is left in the store.
        assertEquals(1, data().companies.values().stream().filter(x -> x.userId.equals(me)).count());
        a.findViewById(R.id.ll_this_month).performClick(); // this month's quota less this month's invoices
        // 400,000 month limit less the 1,200.50 invoice made this month gives 398,799.50; the 300
        // from last month and the 1,000 payment entry do not reduce it.
        assertEquals("398,799.50", text(a, R.id.tv_ticket_money));
        RecyclerView invoices = a.findViewById(R.id.home_bot_recycler);
        // The expected two rows match the two invoice entries posted above, not the payment-type
        // third one.
        await(() -> invoices.getAdapter() != null && invoices.getAdapter().getItemCount() == 2);
    }

    // the home tab shows the company chosen on SelectCompanyActivity (result 1002).
    @Test
    public void homeSwitchesCompany() throws Exception {
        login("13900001602");
        // Status 1 and an older creation time keep this company out of the waiting card, so
        // switching to it shows the process panel instead.
        admin("company", Map.of("phone", "13900001602", "cooperationName", "合作方乙", "companyName", "丙实业有限公司", "status", 1, "createTime", "2025-01-01 09:00:00"));
        admin("company", Map.of("phone", "13900001602", "cooperationName", "合作方丙", "companyName", "丁贸易有限公司"));
        IndexFragmentActivity a = index();
        // The select arrow is awaited as well, since the row can only be tapped once it is shown.
        await(() -> a.findViewById(R.id.ll_company_wait).getVisibility() == View.VISIBLE && a.findViewById(R.id.iv_cooperation_select).getVisibility() == View.VISIBLE);
        tapLater(a.findViewById(R.id.ll_select_cooperation));
        // The company picker is started for a result, and the test checks request code 1002 before
        // building the picker from the same intent.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1002, pick.requestCode);
        SelectCompanyActivity s = Robolectric.buildActivity(SelectCompanyActivity.class, pick.intent).setup().get();
        tapRow("丙实业有限公司");
        // Picking a row finishes the picker at once, with its result set for the caller.
        assertTrue(s.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are handed back to the index by hand.
        shadowOf(a).receiveResult(pick.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_company_process).getVisibility());
        assertEquals("丙实业有限公司", text(a, R.id.tv_company_process_name));
    }

    // the "me" tab badges the unread messages and its menu opens the screens.
    @Test
    public void mineBadgesUnreadAndOpensItsScreens() throws Exception {
        login("13900001603");
        // A fresh message is unread, which is what should produce the badge on the menu row.
        admin("message", Map.of("phone", "13900001603", "contentTitle", "公司已成立", "summary", "您的公司已成立"));
        IndexFragmentActivity a = index();
        await(() -> text(a, R.id.tv_big_user_name).contains("13900001603"));
        // Index 3 selects the "me" tab, whose menu, profile row and about row the rest of the test
        // taps.
        a.chooseItem(3);
        // The badge view is expected as the second child of the menu icon's parent, so the check
        // climbs from the row text to its parent, then to the icon's parent.
        await(() -> shown("消息中心") != null && ((ViewGroup) ((View) shown("消息中心").getParent()).findViewById(R.id.iv_menu_icon).getParent()).getChildAt(1) instanceof QBadgeView);
        tapRow("消息中心");
        // Each tap is checked by the class of the activity it starts; the started activities are
        // not built.
        assertEquals(MsgListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tapLater(a.findViewById(R.id.ll_user_info));
        assertEquals(UserInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        tapLater(a.findViewById(R.id.ev_about));
        assertEquals(AboutOurActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // the index offers a newer release, which downloads and goes to the installer.
    @Test
    public void updateOfferedAndDownloaded() throws Exception {
        login("13900001604");
        // The posted release 2.4.0 is newer than the app's version, so the index offers it on
        // start.
        admin("release", Map.of("version", "2.4.0", "content", "APK-2.4.0"));
        try {
            // Storage permissions are granted first so the download can write to external storage
            // without a permission prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            IndexFragmentActivity a = index();
            // The company tab's loading dialog may come and go after it, so the update dialog is
            // looked up among the shown ones rather than taken as the latest.
            Dialog[] shown = {null};
            await(() -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                    .filter(q -> q.isShowing() && q.findViewById(R.id.tv_update_cancel) != null).findFirst().orElse(null)) != null);
            Dialog d = shown[0];
            assertEquals("暂不更新", ((TextView) d.findViewById(R.id.tv_update_cancel)).getText().toString());
            d.findViewById(R.id.tv_update_sure).performClick();
            // The path the test expects the app to save the downloaded APK to under external
            // storage.
            File apk = new File(Environment.getExternalStorageDirectory(), "download/lorneria/apk/resicoentp-2.4.0.apk");
            Intent[] install = {null};
            await(() -> (install[0] = shadowOf(a).getNextStartedActivity()) != null);
            // The install intent carries the APK MIME type, which makes it go to the package
            // installer.
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The file holds exactly the release's content text, which shows that the download
            // wrote the server's bytes.
            assertEquals("APK-2.4.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            // The release is cleared even when an assertion fails, so later tests that share the
            // store are not offered an update.
            data().version = null;
        }
    }

    // the profile edits the name, chooses the industry and the region, and changes the avatar.
    @Test
    public void profileEditsNameIndustryRegionAvatar() throws Exception {
        login("13900001605");
        // Camera and storage permissions let the avatar step pick and crop without prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        IndexFragmentActivity a = index();
        await(() -> text(a, R.id.tv_big_user_name).contains("13900001605"));
        a.chooseItem(3);
        tapLater(a.findViewById(R.id.ll_user_info));
        UserInfoActivity u = next(a, UserInfoActivity.class);
        // This is the store's own profile object, which the server changes in place, so later
        // awaits on its fields see each save.
        OldHomeArea.Profile p = data().profiles.get(Server.store().userByMobile("13900001605").id);

        tapLater(u.findViewById(R.id.ev_user_name));
        EditUserInfoActivity e = next(u, EditUserInfoActivity.class);
        ((EditText) e.findViewById(R.id.et_edit_activity)).setText("张三");
        e.findViewById(R.id.ll_submit_btn).performClick();
        // The edit screen finishes once the server accepts the new name.
        await(e::isFinishing);

        tapLater(u.findViewById(R.id.ev_user_trade));
        IndustrySelectActivity s = next(u, IndustrySelectActivity.class);
        tapRow("软件开发");
        // Choosing an industry row saves it and closes the list.
        await(s::isFinishing);

        tapLater(u.findViewById(R.id.ev_user_address));
        // The region is picked in three levels, province, city and district, each row appearing
        // after the previous tap.
        tapRow("江苏省");
        tapRow("苏州市");
        tapRow("虎丘区");
        // The saved area name joins the three picked names with nothing between them.
        await(() -> "江苏省苏州市虎丘区".equals(p.areaName));

        tapLater(u.findViewById(R.id.iv_user_icon));
        ShadowActivity.IntentForResult pick = shadowOf(u).getNextStartedActivityForResult();
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/me.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 PNG written to DCIM gives the picker result a real image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's result lists the chosen image paths under select_result.
        shadowOf(u).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(photo.getPath()))));
        ShadowActivity.IntentForResult crop = shadowOf(u).getNextStartedActivityForResult();
        // After picking, the app asks the system crop action for the image.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop is faked by placing a copy of the photo where the app reads the crop's output
        // from.
        Files.copy(photo.toPath(), new File(Environment.getExternalStorageDirectory(), "lorneriaImage.png").toPath());
        shadowOf(u).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The avatar upload and the name hint are awaited together, since both refresh after
        // separate calls.
        await(() -> p.headImg != null && "张三".equals(((EntryNewView) u.findViewById(R.id.ev_user_name)).getHint()));
        assertEquals("软件开发", p.belongsName);
        assertEquals("软件开发", ((EntryNewView) u.findViewById(R.id.ev_user_trade)).getHint());
        // The stored head image URL holds the id of a file uploaded to the server.
        assertTrue(Server.store().files.values().stream().anyMatch(f -> p.headImg.contains(f.id)));
    }

    // the message list shows the user's messages; one opens on its page and is read.
    @Test
    public void messagesListAndReadOne() throws Exception {
        login("13900001606");
        // The :contentType segment of the page URL is a placeholder that the app fills in when it
        // opens the message.
        String page = System.getProperty("backend.url") + "/h5/message/:contentType";
        // Only this message has a page of its own; the second one has no viewUrl.
        String id = admin("message", Map.of("phone", "13900001606", "contentTitle", "开票完成", "summary", "发票已开具", "viewUrl", page));
        admin("message", Map.of("phone", "13900001606", "contentTitle", "合同到期", "summary", "合同即将到期"));
        ARouter.getInstance().build("/com/lorneria/entp/msg/list").navigation();
        Robolectric.buildActivity(MsgListActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // Waiting for the second message's row confirms the list has loaded before tapping the
        // first.
        await(() -> shown("合同到期") != null);
        tapRow("开票完成");
        MsgWebViewActivity w = Robolectric.buildActivity(MsgWebViewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        WebView web = w.findViewById(R.id.public_webview);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The placeholder is filled with 2 in the URL that is loaded.
        assertEquals(page.replace(":contentType", "2"), shadowOf(web).getLastLoadedUrl());
        // Opening the message marks it read in the store, and exactly one record with that id is
        // read.
        assertEquals(1, data().messages.stream().filter(m -> m.contentId.equals(id) && m.readStatus == 1).count());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
        // a link to another site opens outside, away from the page's bridge; one on the message's site stays
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/a");
        // The outside link leaves the WebView's loaded URL unchanged.
        assertEquals(page.replace(":contentType", "2"), shadowOf(web).getLastLoadedUrl());
        // It is handed to another activity instead, as a view intent carrying the link as its
        // data.
        assertEquals("https://elsewhere.example/a", shadowOf(w).getNextStartedActivity().getDataString());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page + "/b");
        // A link under the message's own page loads in the same WebView.
        assertEquals(page + "/b", shadowOf(web).getLastLoadedUrl());
        tapRow("合同到期"); // no page of its own: the screen's default page opens
        // started is the base class's helper, which builds the web screen this tap opens.
        WebView other = started(MsgWebViewActivity.class).findViewById(R.id.public_webview);
        await(() -> shadowOf(other).getLastLoadedUrl() != null);
        // The default page is expected at this fixed host and port.
        assertTrue(shadowOf(other).getLastLoadedUrl().startsWith("http://msg-test.example:8889/"));
    }

    // a tapped push opens the index, which opens the message; a second one reaches the running index.
    @Test
    public void pushOpensIndexThenMessage() throws Exception {
        login("13900001607");
        String id = admin("message", Map.of("phone", "13900001607", "contentTitle", "审核通过", "summary", "公司审核通过",
                "viewUrl", System.getProperty("backend.url") + "/h5/message"));
        Application app = RuntimeEnvironment.getApplication();
        // The push extra is JSON whose content field is itself a JSON string carrying the message
        // id as sId and its url.
        String extra = com.alibaba.fastjson.JSON.toJSONString(Map.of("content", com.alibaba.fastjson.JSON.toJSONString(
                Map.of("sId", id, "url", System.getProperty("backend.url") + "/h5/message"))));
        // The broadcast imitates a tapped notification and is addressed to the app's package so
        // that its receiver gets it.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        // Idling the main looper runs the receiver, which starts the index.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<IndexFragmentActivity> index = Robolectric.buildActivity(IndexFragmentActivity.class, open).setup();
        // Built from that intent, the index goes on to open the message details.
        Intent details = shadowOf(index.get()).getNextStartedActivity();
        assertEquals(MsgDateilsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(id, details.getStringExtra("mMessageId"));
        // The pending message kept under the "mesage" key is emptied once it is used, so a later
        // start of the index does not open it again.
        assertEquals("", SPUtil.getData(app, "mesage", ""));

        // A second push reaches the running index through onNewIntent; a copy of the intent is
        // passed in.
        index.newIntent(new Intent(open));
        MsgWebViewActivity w = next(index.get(), MsgWebViewActivity.class);
        // The newest stored message is the one just posted, and it becomes read.
        await(() -> data().messages.get(data().messages.size() - 1).readStatus == 1);
        assertEquals(id, w.getIntent().getStringExtra("msgId"));
    }

    // the home tab opens the tutorial videos (one plays) and the service procedure.
    @Test
    public void videosAndProcedure() throws Exception {
        login("13900001608");
        IndexFragmentActivity a = index();
        await(() -> text(a, R.id.tv_big_user_name).contains("13900001608"));
        tapLater(a.findViewById(R.id.iv_index_video));
        VideoListActivity list = next(a, VideoListActivity.class);
        RecyclerView videos = list.findViewById(R.id.rv_search_goods_node);
        // More than one child means the video list has loaded and its second row can be tapped.
        await(() -> videos.getChildCount() > 1);
        assertFalse(list.findViewById(R.id.tv_base_tv).isShown()); // "暂无数据" goes with the empty panel
        tapLater(videos.getChildAt(1));
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The second row's video URL is the server's /guide/2.mp4.
        assertEquals(System.getProperty("backend.url") + "/guide/2.mp4", play.getStringExtra("mOperationUrl"));
        // Building the player checks that it starts with that intent.
        Robolectric.buildActivity(IndexVideoActivity.class, play).setup();
        tapLater(a.findViewById(R.id.iv_index_procedure));
        assertEquals("服务流程", text(next(a, ProcedureActivity.class), R.id.title_center_txt));
    }

    // The rules the jobs rest on: what may be deleted, changed and read, and when an update is forced.
    @Test
    public void refusals() throws Exception {
        login("13900001609");
        Application app = RuntimeEnvironment.getApplication();
        // A company with status 1 is already applied for, and the server refuses to delete it.
        String applied = admin("company", Map.of("phone", "13900001609", "cooperationName", "合作方丁", "companyName", "戊有限公司", "status", 1));
        RetrofitManager r = RetrofitManager.getInstance();
        // The Retrofit client is set up on the app before the API interfaces below are created
        // from it.
        r.initRetrofit(app);
        assertEquals(Server.FAIL, r.create(CompanyApi.class).deleteCompany(applied).execute().body().getCode());
        assertTrue(data().companies.containsKey(applied));
        // Each pair is a field the server refuses to change to that value: a malformed mail, an
        // area code and an industry id sent this way.
        for (String[] change : new String[][]{{"mail", "not-a-mail"}, {"area", "320500"}, {"industry", "1"}})
            assertEquals(Server.FAIL, r.create(UserInfoApi.class).updateUserBeanData(RequestBody.create(MediaType.parse("application/json"),
                    com.alibaba.fastjson.JSON.toJSONString(Map.of("filed", change[0], "value", change[1])))).execute().body().getCode());
        // The other user may already exist in the shared store from an earlier run, so it is added
        // only when missing.
        if (Server.store().userByMobile("13900001610") == null) Server.store().addUser("13900001610");
        String others = admin("message", Map.of("phone", "13900001610", "contentTitle", "别人的消息"));
        // Reading another user's message is refused.
        assertEquals(Server.FAIL, r.create(MsgApi.class).getContentDetails(others).execute().body().getCode());
        // That message is not counted in this user's unread number, which stays 0.
        assertEquals(Integer.valueOf(0), r.create(BaseApi.class).getMsgNumber().execute().body().getData());

        // The app is at 2.3.1, below the release's minimum of 2.4.0, so the update becomes forced.
        admin("release", Map.of("version", "2.5.0", "minVersion", "2.4.0", "content", "APK-2.5.0"));
        try {
            AboutOurActivity about = Robolectric.buildActivity(AboutOurActivity.class).setup().get();
            assertEquals("版本号：V2.3.1", text(about, R.id.tv_version_name));
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // A forced update shows the "退出应用" label on its cancel button.
            assertEquals("退出应用", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_cancel)).getText().toString());
            // A release equal to the app's own version makes the about screen report that no newer
            // one exists.
            admin("release", Map.of("version", "2.3.1", "content", "APK-2.3.1"));
            Robolectric.buildActivity(AboutOurActivity.class).setup();
            await(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The release is cleared so the forced update does not carry over into other tests.
            data().version = null;
        }
    }
}
