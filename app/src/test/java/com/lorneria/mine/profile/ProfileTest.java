/*
 * Robolectric tests that drive the profile, log-out, feedback, image picker, e-seal and protocol
 * screens, then read the server's Store to check what was saved. Each test logs in with its own
 * phone number and opens a screen through ARouter or a started intent. It then waits with await
 * until the UI or the Store reaches the expected state. The row helpers lay out a RecyclerView so
 * that view holders exist before lookup. http calls the backend directly, either on /_stub admin
 * paths to seed replies and protocols, or on app paths to check refusals the screens never send.
 */
package com.lorneria.mine.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.AppTest;
import com.lorneria.R;
import com.lorneria.common.TokenInfo;
import com.lorneria.common.activity.NeedSurePreviewActivity;
import com.lorneria.company.activity.ESignActivity;
import com.lorneria.company.activity.ElectronTagActivity;
import com.lorneria.login.activity.CodeLoginActivity;
import com.lorneria.mine.activity.FeedBackActivity;
import com.lorneria.mine.activity.FeedBackAddActivity;
import com.lorneria.mine.activity.FeedBackDetailActivity;
import com.lorneria.mine.activity.IndustryListMLActivity;
import com.lorneria.mine.activity.InputContentActivity;
import com.lorneria.mine.activity.UserInfoActivity;
import com.widget.Image.mulImgSelector.MultiImageSelectorActivity;
import com.widget.item.MulItemConstraintLayout;
import com.widget.layout.RefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.CompanyArea;
import stubs.server.ProfileArea;
import stubs.server.Server;
import stubs.server.Store;

/** My profile, log-out, feedback, e-seals and protocols, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    /**
     * Runs before every test and grants camera and storage permissions on the application shadow,
     * so the avatar, feedback and picker flows find them granted.
     */
    @Before
    public void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Looked up on each call rather than kept, so every await condition reads the Store's current
     * profile area.
     */
    private static ProfileArea.Data data() { return Server.store().area(ProfileArea.Data.class); }

    /** Calls the stand-in (an admin path, the e-sign service's page as a browser would, or an app path in plain JSON with token); returns the reply. */
    private static String http(String method, String url, String token, String json) {
        // A url that already starts with http, such as a WebView's loaded page, is used as is;
        // anything else is a path appended to the backend.url system property. The Bearer header
        // and the JSON body are sent only when non-null, and the reply is decoded as UTF-8. Any
        // IOException, including the one HttpURLConnection raises when reading an error status,
        // fails the test as an AssertionError.
        try {
            HttpURLConnection h = (HttpURLConnection) new URL(url.startsWith("http") ? url : System.getProperty("backend.url") + url).openConnection();
            h.setRequestMethod(method);
            if (token != null) h.setRequestProperty("Authorization", "Bearer " + token);
            if (json != null) {
                h.setDoOutput(true);
                try (OutputStream o = h.getOutputStream()) { o.write(json.getBytes(StandardCharsets.UTF_8)); }
            }
            return new String(h.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Posts without a token and requires code 10000 in the reply, then keeps only the string value
     * of data. For example, {"code":10000,"data":"a1"} gives "a1". If no string data field
     * matches, the reply comes back unchanged.
     */
    private static String adminId(String path, String json) {
        String r = http("POST", path, null, json);
        assertTrue(r, r.contains("\"code\":10000"));
        return r.replaceAll(".*\"data\":\"([^\"]+)\".*", "$1");
    }

    /**
     * Takes the intent the last action started, checks that it targets cls, and builds that
     * activity with setup. The caller gets an ActivityController and can drive lifecycle steps
     * itself, as completeOnESignPage does.
     */
    private static <T extends Activity> ActivityController<T> start(Class<T> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup();
    }

    /**
     * Reads the main widget's text from a MulItemConstraintLayout row.
     */
    private static String text(Activity a, int id) {
        return ((MulItemConstraintLayout) a.findViewById(id)).getMainWidgetText();
    }

    /** The row at adapter position pos once laid out, or null. */
    private static View row(RecyclerView rv, int pos) {
        // Passing 0 for both specs measures the list unspecified; the fixed 1080 by 5000 layout
        // then gives it room to bind rows. Until the list is laid out no holder exists, and the
        // result is null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    /**
     * Returns null while the row is unbound, so it can sit inside an await condition.
     */
    private static String rowText(RecyclerView rv, int pos, int id) {
        View v = row(rv, pos);
        return v == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list's row that shows text. */
    private static View item(RecyclerView rv, String text) {
        // Searches only the children currently attached, so callers lay the list out first
        // (editProfile waits on row(rv, 1)); the first child whose subtree holds the text wins.
        for (int i = 0; i < rv.getChildCount(); i++) if (find(rv.getChildAt(i), text) != null) return rv.getChildAt(i);
        return null;
    }

    // the profile: a new avatar, the real name through the input screen and an industry from the tree, stored and shown again.
    @Test
    public void editProfile() {
        // The user id from login keys the server-side profile that the later asserts read.
        String user = login("13900001201").getUserId();
        ARouter.getInstance().build("/app/mine/userinfo").navigation();
        UserInfoActivity a = open(UserInfoActivity.class);
        // The mobile number appearing shows that the profile has loaded before anything is tapped.
        await(() -> "13900001201".equals(text(a, R.id.user_mobile)));

        click(a.findViewById(R.id.user_avatar_layout));
        pickImage(a);
        // The avatar upload completes later, so the wait covers both the profile record and its
        // avatar file id; the stored file must then belong to this user.
        await(() -> data().profiles.get(user) != null && data().profiles.get(user).avatarFileId != null);
        assertEquals(user, Server.store().files.get(data().profiles.get(user).avatarFileId).ownerId);

        click(a.findViewById(R.id.user_name));
        InputContentActivity input = open(InputContentActivity.class);
        ((EditText) input.findViewById(R.id.input_et_content)).setText("王小明");
        click(input.findViewById(R.id.input_save));
        // The name shows on the profile screen only after InputContentActivity saves, and the
        // Store must hold the same value.
        await(() -> "王小明".equals(text(a, R.id.user_name)));
        assertEquals("王小明", data().profiles.get(user).name);

        click(a.findViewById(R.id.user_industry));
        IndustryListMLActivity ml = open(IndustryListMLActivity.class);
        RecyclerView rv = ml.findViewById(R.id.recycler);
        // Walks three levels of the industry tree in order. Each pass lays the list out again and
        // waits, because every click loads the next level into the same list.
        for (String name : new String[]{"信息传输、软件和信息技术服务业（1）", "软件和信息技术服务业（2）", "软件开发"}) {
            await(() -> row(rv, 1) != null && item(rv, name) != null);
            click(item(rv, name));
        }
        await(() -> "软件开发".equals(text(a, R.id.user_industry)));
        // Choosing the last level stores the code I651 on the profile.
        assertEquals("I651", data().profiles.get(user).industryCode);
    }

    // logging out from the profile revokes the token on the server, clears it here and shows the code login.
    @Test
    public void logout() {
        // The access token is kept so that the server's sessions can be checked after log-out.
        String token = login("13900001202").getAccessToken();
        ARouter.getInstance().build("/app/mine/userinfo").navigation();
        UserInfoActivity a = open(UserInfoActivity.class);
        click(a.findViewById(R.id.user_logout));
        // The log-out tap shows a confirmation dialog, and its positive button does the work.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_positive).performClick();
        // The local token is already "" and the code login screen already started right after the
        // click. The server's session removal is awaited because its request finishes later.
        assertEquals("", TokenInfo.token);
        assertEquals(CodeLoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        await(() -> !Server.store().sessions.containsKey(token));
        assertTrue(a.isFinishing());
    }

    // feedback with a type and a picture is listed; the back office's reply shows in its detail and is rated once.
    @Test
    public void feedbackReplyAndRating() {
        String user = login("13900001203").getUserId();
        ARouter.getInstance().build("/app/mine/feedback/list").navigation();
        FeedBackActivity list = open(FeedBackActivity.class);
        click(list.findViewById(R.id.feedback_add));
        FeedBackAddActivity add = open(FeedBackAddActivity.class);
        // The type choices load from the server, so the type is tapped only once its text appears.
        await(() -> find(add.findViewById(R.id.feedback_add_types), "产品反馈") != null);
        click(find(add.findViewById(R.id.feedback_add_types), "产品反馈"));
        ((EditText) add.findViewById(R.id.feedback_add_content)).setText("开票页面加载慢");
        // The title inside the images view opens the picker, and pickImage completes the choice.
        click(add.findViewById(R.id.feedback_add_imgs).findViewById(R.id.title));
        pickImage(add);
        click(add.findViewById(R.id.feedback_add_submit));
        // Submitting finishes the add screen. The first stored feedback must then carry this user,
        // type 1 and exactly one file.
        await(add::isFinishing);
        ProfileArea.Feedback f = data().feedbacks.get(0);
        assertEquals(user, f.userId);
        assertEquals(1, f.type);
        assertEquals(1, f.fileIds.size());
        // The list screen stays open beneath the add screen and must show the new feedback at
        // position 0 with its pending status.
        RecyclerView rv = ((RefreshRecyclerView) list.findViewById(R.id.feedback_refresh)).getRecyclerView();
        await(() -> "开票页面加载慢".equals(rowText(rv, 0, R.id.feedback_content)));
        assertEquals("待回复", rowText(rv, 0, R.id.feedback_status));

        // The admin path adds a reply to this feedback on the server; tapping the list row then
        // opens its detail.
        adminId("/_stub/feedback/" + f.id + "/answer", "{\"content\":\"已优化，请更新后再试\"}");
        click(row(rv, 0));
        FeedBackDetailActivity detail = open(FeedBackDetailActivity.class);
        View bottom = detail.findViewById(R.id.feedback_detail_bottom);
        // The rating bar shows only once the detail has loaded the reply. Rating hides it again
        // and records grade 1 on the same Feedback object.
        await(() -> bottom.getVisibility() == View.VISIBLE);
        assertTrue(find(detail.findViewById(R.id.feedback_detail_container), "已优化，请更新后再试") != null);
        click(find(bottom, "满意"));
        await(() -> bottom.getVisibility() == View.GONE);
        assertEquals(Integer.valueOf(1), f.markGrade);
        assertTrue(find(detail.findViewById(R.id.feedback_detail_container), "满意") != null);
    }

    // a picture chosen in the picker stays chosen when the picker is recreated while the camera is open; the photo joins it.
    @Test
    public void pickerKeepsChoiceAcrossCamera() {
        login("13900001208");
        ARouter.getInstance().build("/app/mine/feedback/add").navigation();
        FeedBackAddActivity add = open(FeedBackAddActivity.class);
        click(add.findViewById(R.id.feedback_add_imgs).findViewById(R.id.title));
        // Idling the main looper lets the click's queued work run, so the picker's
        // start-for-result intent is recorded.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        ContentValues picture = new ContentValues();
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "a.jpg");
        picture.put(MediaStore.Images.Media.SIZE, 1);
        // One image goes into the MediaStore, and a ResolveInfo makes ACTION_IMAGE_CAPTURE
        // resolve, so the picker has a picture to list and a camera to start.
        add.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = camera.activityInfo.name = "camera";
        shadowOf(add.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ActivityController<MultiImageSelectorActivity> c = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup();
        // The grid is found by position: the second child of the content view's first child. Any
        // layout change there breaks this lookup.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) c.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // With two items in the grid, position 1 is clicked first to choose the picture. Position
        // 0 is clicked next and starts the capture intent kept as shot.
        await(() -> grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 0, 0);
        Intent shot = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        // The picker is recreated while the capture is pending, and the result goes to the new
        // instance. The returned list must hold the earlier picture first and the photo second.
        c.recreate();
        shadowOf(c.get()).receiveResult(shot, Activity.RESULT_OK, new Intent());
        assertTrue(c.get().isFinishing());
        java.util.List<String> got = shadowOf(c.get()).getResultIntent().getStringArrayListExtra("select_result");
        assertEquals(2, got.size());
        assertTrue(got.get(0).contains("/a-") && got.get(1).contains("/IMG_"));
    }

    // e-seals and protocols: the person is verified and a seal authorised on the e-sign service's pages,
    // a protocol is signed there, then its confirmation of having been read is stored.
    @Test
    public void esealAndProtocol() {
        String user = login("13900001204").getUserId();
        // The company is put straight into the Store with this user as owner and an enterprise id,
        // so it appears in the seal list.
        CompanyArea.Company co = new CompanyArea.Company();
        co.id = "co13900001204";
        co.name = "签章科技有限公司";
        co.userId = user;
        co.state = 3;
        co.entpId = "en13900001204";
        Server.store().area(CompanyArea.Data.class).companies.put(co.id, co);
        // A PDF owned by the user is stored so that the protocol created below can name it by the
        // id pf1204.
        Store.StoredFile file = new Store.StoredFile();
        file.id = "pf1204";
        file.name = "补充协议.pdf";
        file.ext = "pdf";
        file.contentType = "application/pdf";
        file.ownerId = user;
        file.bytes = "%PDF-1.4".getBytes(StandardCharsets.UTF_8);
        Server.store().files.put(file.id, file);
        // The admin path creates a protocol for this mobile with status 3 and returns its id.
        String pid = adminId("/_stub/protocol", "{\"mobile\":\"13900001204\",\"partyA\":\"某园区管委会\",\"subType\":13,\"status\":3,\"fileIds\":[\"pf1204\"]}");

        ARouter.getInstance().build("/app/mine/electrontag/list").withString("userId", user).navigation();
        // start is used instead of open because completeOnESignPage needs this controller to cycle
        // the screen's lifecycle.
        ActivityController<ElectronTagActivity> ctl = start(ElectronTagActivity.class);
        ElectronTagActivity a = ctl.get();
        RecyclerView tags = a.findViewById(R.id.electron_tag_list), protocols = a.findViewById(R.id.electron_protocol_list);
        // Both lists load from the server. The wait needs the company in the first tag row and the
        // pending state in the first protocol row.
        await(() -> "签章科技有限公司".equals(rowText(tags, 0, R.id.mElectronTxt)) && "待签约".equals(rowText(protocols, 0, R.id.protocol_state)));
        assertEquals("未实名认证", ((TextView) a.findViewById(R.id.electron_auth_state)).getText().toString());

        // The person's check, then the enterprise's seal, then the protocol's signature: each on the service's page.
        completeOnESignPage(ctl, a.findViewById(R.id.electron_auth_btn));
        await(() -> "已实名认证".equals(((TextView) a.findViewById(R.id.electron_auth_state)).getText().toString()));
        completeOnESignPage(ctl, row(tags, 0));
        completeOnESignPage(ctl, row(protocols, 0));
        // After the three pages, the protocol's state changes and the tag row's mElectronRgImg is
        // hidden; the Store then holds both the person's check and the enterprise's seal.
        await(() -> "待确认".equals(rowText(protocols, 0, R.id.protocol_state)) && row(tags, 0).findViewById(R.id.mElectronRgImg).getVisibility() == View.GONE);
        assertTrue(data().personAuthed.contains(user));
        assertTrue(data().sealedEntps.contains(co.entpId));

        click(row(protocols, 0));
        // The signed protocol opens NeedSurePreviewActivity for a result. Robolectric only records
        // that start, so the activity is built from the recorded intent.
        Intent preview = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(NeedSurePreviewActivity.class.getName(), preview.getComponent().getClassName());
        NeedSurePreviewActivity sure = Robolectric.buildActivity(NeedSurePreviewActivity.class, preview).setup().get();
        click(sure.findViewById(R.id.btn_submit));
        await(sure::isFinishing);
        // Confirming stores status 8. The OK result is then delivered back to the list, which must
        // show the viewed state.
        assertEquals(8, data().protocols.get(pid).status);
        shadowOf(a).receiveResult(preview, Activity.RESULT_OK, null);
        await(() -> "已查看".equals(rowText(protocols, 0, R.id.protocol_state)));
    }

    /** Taps what opens the e-sign screen, completes its page as the user's browser would, and comes back. */
    private static void completeOnESignPage(ActivityController<?> ctl, View tap) {
        // Fetches the first URL the WebView loaded with a plain GET, as a browser would, and
        // requires the page to report completion. It then pauses, stops, restarts and resumes the
        // calling screen, as when the user comes back to it.
        click(tap);
        WebView web = open(ESignActivity.class).findViewById(R.id.esign_web);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(http("GET", shadowOf(web).getLastLoadedUrl(), null, null).contains("认证完成"));
        ctl.pause().stop().restart().resume();
    }

    // Rules the jobs rest on: a verified person's name is locked, a reply is rated once, a protocol is confirmed
    // only once signed, and a feedback needs a type.
    @Test
    public void refusals() {
        String user = login("13900001205").getUserId();
        // Marking the user as verified directly in the Store is what locks the name below.
        data().personAuthed.add(user);
        ARouter.getInstance().build("/app/mine/userinfo").navigation();
        UserInfoActivity a = open(UserInfoActivity.class);
        // The name row's label changes for a verified person, and it appearing also shows that the
        // profile has loaded.
        await(() -> "13900001205".equals(text(a, R.id.user_mobile)) && "真实姓名（已实名）".equals(((MulItemConstraintLayout) a.findViewById(R.id.user_name)).getTvLeft().getText().toString()));
        click(a.findViewById(R.id.user_name));
        assertEquals("已实名认证，姓名不可修改", toast());
        // Tapping the locked name shows a toast and starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String token = TokenInfo.token;
        // The same edits sent directly are refused by the server: the name of a verified user, and
        // an industry list holding only I65. Each reply must carry its refusal message.
        assertTrue(http("POST", "/ustax/app/user/edit", token, "{\"name\":\"李四\"}").contains("已实名认证，姓名不可修改"));
        assertTrue(http("POST", "/ustax/app/user/edit", token, "{\"industryCodes\":[\"I65\"]}").contains("请选择末级行业"));

        ARouter.getInstance().build("/app/mine/feedback/add").navigation();
        FeedBackAddActivity add = open(FeedBackAddActivity.class);
        ((EditText) add.findViewById(R.id.feedback_add_content)).setText("没有类型");
        // Without a type, the screen refuses the submit with a toast.
        click(add.findViewById(R.id.feedback_add_submit));
        assertEquals("请选择反馈类型", toast());
        // Posting the feedback directly with type 1 succeeds, and index 0 of the stored feedbacks
        // is taken as that one.
        assertTrue(http("POST", "/ustax/app/suggest/submit", token, "{\"suggestTypeEnum\":1,\"suggestContent\":\"x\"}").contains("10000"));
        ProfileArea.Feedback f = data().feedbacks.get(0);
        // Rating with the feedback's own id is refused, since no reply has that id. Once the admin
        // adds a reply, a grade sent as an object with value is accepted, and a second rating of
        // that reply is refused.
        assertTrue(http("POST", "/ustax/app/suggest/reply/mark", token, "{\"answerId\":\"" + f.id + "\",\"markGrade\":1}").contains("回复不存在"));
        String answer = adminId("/_stub/feedback/" + f.id + "/answer", "{\"content\":\"好的\"}");
        assertTrue(http("POST", "/ustax/app/suggest/reply/mark", token, "{\"answerId\":\"" + answer + "\",\"markGrade\":{\"value\":2}}").contains("10000"));
        assertTrue(http("POST", "/ustax/app/suggest/reply/mark", token, "{\"answerId\":\"" + answer + "\",\"markGrade\":1}").contains("该反馈已评价"));

        // A protocol left at status 3 cannot be confirmed, and the refusal leaves its stored
        // status unchanged.
        String pid = adminId("/_stub/protocol", "{\"mobile\":\"13900001205\",\"partyA\":\"甲\",\"subType\":1,\"status\":3}");
        assertTrue(http("POST", "/protocol-seal/app/protocol/update/status", token, "{\"protocolId\":\"" + pid + "\"}").contains("协议当前状态不可确认"));
        assertEquals(3, data().protocols.get(pid).status);
    }
}
