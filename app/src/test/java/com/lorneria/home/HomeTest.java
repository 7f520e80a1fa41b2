/*
 * Robolectric tests drive the app's index screen and its home tab against a backend reached at the
 * backend.url system property. They seed data either by writing records straight into
 * Server.store() areas or by POSTing JSON to admin paths on that backend. Each test creates or
 * logs in a user, seeds companies, customers, invoices, vouchers, files, guides, versions or
 * questionnaires, and opens the index through ARouter. It then polls with await until the expected
 * text or state shows, and checks views, started intents, dialogs and the store. The helpers at
 * the end build store records with nanoTime-based ids, force RecyclerView layouts so that rows
 * exist, and send raw POSTs.
 */
package com.lorneria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lorneria.AppTest;
import com.lorneria.R;
import com.lorneria.home.activity.CustListActivity;
import com.lorneria.home.activity.EntpListActivity;
import com.lorneria.home.activity.IndexActivity;
import com.lorneria.home.activity.IntroductionActivity;
import com.lorneria.home.activity.NotificationDialogActivity;
import com.lorneria.home.activity.QuestionDialogActivity;
import com.lorneria.home.activity.ServiceProcedureActivity;
import com.lorneria.home.activity.UpdateDialogActivity;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.home.bean.IndexDataBean;
import com.lorneria.home.event.EventIndexCompMsg;
import com.lorneria.home.fragment.HomeFragment;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.mine.activity.MsgCenterActivity;
import com.lorneria.mine.bean.MsgListBean;
import com.lorneria.mine.event.EventVoucherMsg;
import com.widget.EditText.EditTextClear;
import com.widget.layout.RefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;

import stubs.server.CompanyArea;
import stubs.server.HomeArea;
import stubs.server.ManageArea;
import stubs.server.VoucherArea;
import stubs.server.Server;
import stubs.server.Store;
import stubs.server.TicketArea;

/** The index and its home tab: the company card, switching and picking, guides, update, questionnaires, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {
    /**
     * Set only by onPicked, so it holds a value only while this test instance is registered on the
     * default EventBus, as pickCustomer does.
     */
    private EventVoucherMsg picked;

    /**
     * HomeFragment.mEntpBean and IndexHandle.mEntpCoopDatas are static, so without this reset one
     * test's chosen enterprise or cached list would carry into the next test's home tab.
     */
    @Before
    public void fresh() {
        HomeFragment.mEntpBean = null;
        IndexHandle.mEntpCoopDatas = null;
    }

    // the home card shows the default enterprise, what is left of its quotas, its invoiced and voucher
    // figures, and the latest invoices below; applying for an invoice goes on to the apply screen until the enterprise is being deregistered.
    @Test
    public void homeShowsEnterpriseFigures() {
        String user = userOf("13900000601");
        customer(user, "c601", "甲客户");
        // State 3 gives the company an enterprise id, which the invoice, voucher and invoiced
        // figures below are keyed to.
        CompanyArea.Company co = company(user, "甲贸易有限公司", "c601", 3);
        TicketArea.Invoice inv = new TicketArea.Invoice();
        inv.id = "i601";
        inv.userId = user;
        inv.customerId = "c601";
        inv.entpId = co.entpId;
        inv.contractId = "k601";
        inv.applyDate = "2026-01-02 00:00:00";
        inv.invoiceType = 1;
        inv.steps.add(new TicketArea.Step());
        inv.steps.get(0).node = 5002;
        inv.steps.get(0).status = 1;
        Server.store().area(TicketArea.Data.class).invoices.put(inv.id, inv);
        // The quota lives in the company's details JSON; the year quota of 5,000,000 is what the
        // remaining figure is taken from.
        co.details.add("quota", JsonParser.parseString("{\"monthQuota\":100000,\"yearQuota\":5000000}"));
        // 1,200 is invoiced through the admin path with no date, and 300 goes directly into the
        // store dated the first day of last month, so the two land in different rows of the middle
        // list.
        admin("/_stub/home/invoiced", "{\"entpId\":\"" + co.entpId + "\",\"amt\":\"1200\"}");
        HomeArea.invoiced(Server.store(), co.entpId, new BigDecimal("300"), LocalDate.now().minusMonths(1).withDayOfMonth(1).toString());
        VoucherArea.Voucher v = new VoucherArea.Voucher();
        v.id = "v601";
        v.customerId = "c601";
        v.contractId = "k601";
        v.date = LocalDate.now().toString();
        v.entpId = co.entpId;
        v.amt = new BigDecimal("500");
        Server.store().area(VoucherArea.Data.class).vouchers.add(v);
        HomeFragment home = homeTab();
        await(() -> "甲贸易有限公司".equals(text(home, R.id.tv_home_top)));
        // The remaining figure is the year quota less both invoiced amounts: 5,000,000 − 1,200 −
        // 300 = 4,998,500, formatted with grouping and two decimals.
        assertEquals("4,998,500.00", text(home, R.id.tv_ticket_money));
        RecyclerView mid = home.getView().findViewById(R.id.home_mid_recycler);
        assertEquals("1,200.00", row(mid, 0, R.id.item_content));
        assertEquals("300.00", row(mid, 1, R.id.item_content));
        assertEquals("1,000.00", row(mid, 2, R.id.item_content));
        // The add-company card stays hidden because the user already has an established company.
        assertEquals(View.GONE, home.getView().findViewById(R.id.home_top_add).getVisibility());
        RecyclerView latest = home.getView().findViewById(R.id.home_bot_recycler);
        // The latest-invoices list fills in asynchronously, so the test waits for its first row
        // before reading the other fields of that row.
        await(() -> "审核信息".equals(row(latest, 0, R.id.node_name)));
        assertEquals("甲贸易有限公司", row(latest, 0, R.id.name));
        assertEquals("待审核", row(latest, 0, R.id.node_state));
        click(home.getView().findViewById(R.id.tv_open_ticket));
        // The apply click starts an activity immediately; its intent must carry the current
        // enterprise id under mEntpId.
        assertEquals(co.entpId, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("mEntpId"));

        // The company is advanced to state 4 and the index is told to reload through
        // EventIndexCompMsg.
        admin("/_stub/company/" + co.id + "/advance", "{\"to\":4}");
        EventBus.getDefault().post(new EventIndexCompMsg());
        // The test waits on the home data cached in SPUtils to report status value 3 before the
        // second click, so the click sees the refreshed status rather than the old one.
        await(() -> SPUtils.getObject("SpAppConfig_home_fragment_data", IndexDataBean.class).getEntpInfo().getStatus().getValue() == 3);
        click(home.getView().findViewById(R.id.tv_open_ticket));
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "注销中的企业不能进行开票操作"));
        // A refused apply must start nothing, so the next started activity is null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // a draft company's card offers delete; confirming removes it and the card goes.
    @Test
    public void deleteDraftFromCard() {
        String user = userOf("13900000602");
        // A null customer and state 0 leave the company without an enterprise id, so the home tab
        // shows it on the waiting card rather than as the current enterprise.
        CompanyArea.Company co = company(user, "乙草稿有限公司", null, 0);
        HomeFragment home = homeTab();
        await(() -> "乙草稿有限公司".equals(text(home, R.id.tv_company_wait_name)));
        click(home.getView().findViewById(R.id.img_company_delete));
        // The delete icon only asks; nothing is removed until the dialog's positive button is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        await(() -> home.getView().findViewById(R.id.home_top_wait).getVisibility() == View.GONE);
        // The delete must reach the server, so the record is gone from the store and not merely
        // from the card.
        assertFalse(Server.store().area(CompanyArea.Data.class).companies.containsKey(co.id));
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.home_top_add).getVisibility());
    }

    // the title opens the enterprise list; a search and a tap switch the home tab to that enterprise.
    @Test
    public void switchEnterprise() {
        String user = userOf("13900000603");
        customer(user, "c603a", "甲客户");
        customer(user, "c603b", "乙客户");
        company(user, "甲一有限公司", "c603a", 3);
        CompanyArea.Company b = company(user, "乙一有限公司", "c603b", 3);
        HomeFragment home = homeTab();
        // The wait also covers IndexHandle.mEntpCoopDatas, since the enterprise list opened from
        // the title is not clicked until that cached list is loaded.
        await(() -> "甲一有限公司".equals(text(home, R.id.tv_home_top)) && IndexHandle.mEntpCoopDatas != null);
        click(home.getView().findViewById(R.id.tv_home_top));
        EntpListActivity list = open(EntpListActivity.class);
        EditTextClear search = list.findViewById(R.id.top_search_etc);
        search.getEditView().setText("乙一");
        // Setting the text alone does not search; the IME search action starts the query.
        search.getEditView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rv = ((RefreshRecyclerView) list.findViewById(R.id.rv_contract_list)).getRecyclerView();
        // Results are grouped by customer: exactly one group, the second customer's, must match
        // the search text.
        await(() -> rv.getAdapter().getItemCount() == 1 && "乙客户".equals(row(rv, 0, R.id.tv)));
        // Each customer row holds its own nested RecyclerView of enterprises, and the tap goes to
        // that inner row.
        RecyclerView entps = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler);
        assertEquals("乙一有限公司", row(entps, 0, R.id.tv));
        entps.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The list closes synchronously on the tap, while the home tab reloads afterwards, hence
        // the await that follows.
        assertTrue(list.isFinishing());
        await(() -> "乙一有限公司".equals(text(home, R.id.tv_home_top)));
        assertEquals(b.entpId, HomeFragment.mEntpBean.getEntpId());
        // The switch changes both the enterprise id and its customer id in the static selection.
        assertEquals("c603b", HomeFragment.mEntpBean.getCoopId());
    }

    // the customer list marks the current one; a tap hands the chosen customer back and closes.
    @Test
    public void pickCustomer() {
        String user = userOf("13900000604");
        customer(user, "c604a", "甲客户");
        customer(user, "c604b", "乙客户");
        // Registering lets onPicked capture the customer the list posts back; the finally block
        // unregisters so later tests' events do not reach this instance.
        EventBus.getDefault().register(this);
        try {
            // mSelectId names the customer that should appear as current.
            ARouter.getInstance().build("/app/cust/list").withString("mSelectId", "c604a").navigation();
            CustListActivity a = open(CustListActivity.class);
            RecyclerView rv = ((RefreshRecyclerView) a.findViewById(R.id.rv_contract_list)).getRecyclerView();
            // The two customers sit at adapter positions 1 and 2, and the test waits until the
            // later one is bound.
            await(() -> "乙客户".equals(row(rv, 2, R.id.tv)));
            TextView first = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv);
            // The current customer is marked only by its text colour, which must equal main_color.
            assertEquals(a.getResources().getColor(R.color.main_color), first.getCurrentTextColor());
            rv.findViewHolderForAdapterPosition(2).itemView.performClick();
            // The tap posts an EventVoucherMsg delivered synchronously to onPicked, so picked is
            // already set here.
            assertEquals("c604b", picked.getCustBean().getCustomerId());
            assertTrue(a.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Default threading mode: EventBus delivers on the posting thread, so the assignment happens
     * inside the post call.
     */
    @Subscribe
    public void onPicked(EventVoucherMsg msg) {
        picked = msg;
    }

    // the + menu opens the service procedure and the guides (this app's, by sort); a guide's video opens in the web view.
    @Test
    public void procedureAndGuides() {
        String user = userOf("13900000605");
        company(user, "丙有限公司", null, 3);
        Store.StoredFile cover = file("cover.png"), video = file("guide.mp4");
        // Each entry closes the title string and adds sort and sourceType fields, so the first
        // posts "title":"开票指南","sort":"2","sourceType":1 with the same cover and video files.
        for (String g : new String[]{"开票指南\",\"sort\":\"2\",\"sourceType\":1", "注册指南\",\"sort\":\"1\",\"sourceType\":1", "其他端指南\",\"sort\":\"0\",\"sourceType\":2"})
            admin("/_stub/config/guide", "{\"guideType\":1,\"coverFileId\":\"" + cover.id + "\",\"videoFileId\":\"" + video.id + "\",\"title\":\"" + g + "}");
        HomeFragment home = homeTab();
        View plus = home.getView().findViewById(R.id.home_title_img);
        // The + icon's tag is awaited as Boolean.TRUE before it is clicked.
        await(() -> Boolean.TRUE.equals(plus.getTag()));
        click(plus);
        // Menu row 1 leads to the service procedure and row 2 to the guides; the menu is reopened
        // between them because a row tap leaves it.
        menuRow(1).performClick();
        open(ServiceProcedureActivity.class);
        click(plus);
        menuRow(2).performClick();
        IntroductionActivity intro = open(IntroductionActivity.class);
        RecyclerView guides = intro.findViewById(R.id.recycler);
        // Only sourceType 1 guides are listed and they are ordered by sort ascending: sort 1 at
        // position 0, sort 2 at position 1, and the sourceType 2 entry is absent.
        await(() -> "开票指南".equals(row(guides, 1, R.id.tv_name)));
        assertEquals("注册指南", row(guides, 0, R.id.tv_name));
        assertEquals(2, guides.getAdapter().getItemCount());
        guides.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_play_video).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The video URL is the backend URL, then /files/, the file id, and the stored file name.
        assertEquals(System.getProperty("backend.url") + "/files/" + video.id + "/guide.mp4", web.getStringExtra("browser_url"));
    }

    // a newer version opens the update dialog at the index; its button downloads the package.
    @Test
    public void updateDialogDownloads() {
        login("13900000606");
        // Storage permissions are granted up front, since the download writes the package to
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Store.StoredFile apk = file("lorneria-9.9.9.apk");
        admin("/_stub/config/version", "{\"appType\":1,\"terminalType\":1,\"versionCode\":374,\"appVersion\":\"3.7.4\",\"force\":true,\"fileId\":\"" + apk.id + "\"}");
        // Two versions are seeded: 3.7.4 with force set and 9.9.9 without. The dialog must come
        // from the newer one, so isForce is expected false even though an older version is forced.
        admin("/_stub/config/version", "{\"appType\":1,\"terminalType\":1,\"versionCode\":999,\"appVersion\":\"9.9.9\",\"content\":\"<p>首页指南</p>\",\"fileId\":\"" + apk.id + "\"}");
        try {
            ARouter.getInstance().build("/app/index").navigation();
            open(IndexActivity.class);
            Intent[] next = new Intent[1];
            // The started intent is captured in a one-element array because the lambda can only
            // write through an effectively final reference.
            await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            // A default of true makes a missing isForce extra fail the check as well.
            assertFalse(next[0].getBooleanExtra("isForce", true));
            Robolectric.buildActivity(UpdateDialogActivity.class, next[0]).setup();
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals("9.9.9", ((TextView) d.findViewById(R.id.tv_version)).getText().toString());
            // The HTML content is shown as plain text, so the paragraph tags are gone and only
            // surrounding whitespace is trimmed.
            assertEquals("首页指南", ((TextView) d.findViewById(R.id.tv_update_content)).getText().toString().trim());
            // A version that is not forced keeps the cancel button visible.
            assertEquals(View.VISIBLE, d.findViewById(R.id.btn_cancel).getVisibility());
            d.findViewById(R.id.btn_update).performClick();
            TextView progress = d.findViewById(R.id.tv_loading);
            // Downloading runs asynchronously; the progress text changing to the completion
            // message marks the end, after which the install intent is started.
            await(() -> "下载完成，点击安装".equals(progress.getText().toString()));
            assertEquals("application/vnd.android.package-archive", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());
        } finally {
            // Versions are cleared even on failure, otherwise later tests opening the index would
            // get the update dialog.
            Server.store().area(HomeArea.Data.class).versions.clear();
        }
    }

    // a questionnaire message opens the question dialog from the message centre, a pushed one the
    // notification dialog at the next screen; each dialog answers it.
    @Test
    public void questionnaireAnswered() {
        String token = login("13900000607").getAccessToken();
        HomeArea.Data data = Server.store().area(HomeArea.Data.class);
        // The admin reply's data field carries the new questionnaire's id, used to check it in the
        // store later.
        String id = data(admin("/_stub/home/questionnaire", "{\"mobile\":\"13900000607\",\"title\":\"满意度调查\",\"url\":\"http://example.com/q\"}"));
        ARouter.getInstance().build("/app/mine/msg/center").navigation();
        MsgCenterActivity center = open(MsgCenterActivity.class);
        RecyclerView rv = ((RefreshRecyclerView) center.findViewById(R.id.refreshRecyclerView)).getRecyclerView();
        await(() -> "满意度调查".equals(row(rv, 0, R.id.tv_title)));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        QuestionDialogActivity q = open(QuestionDialogActivity.class);
        // Opening the question dialog alone marks the questionnaire answered on the server; the
        // test waits for answeredAt before touching the dialog.
        await(() -> data.questionnaires.get(id).answeredAt != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_jump).performClick();
        // The jump opens the questionnaire URL in the web view with a sojumpparm query parameter
        // appended.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("browser_url").startsWith("http://example.com/q?sojumpparm="));
        // Finishing happens on a later main-looper message, so the looper is idled before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(q.isFinishing());

        String pushed = data(admin("/_stub/home/questionnaire", "{\"mobile\":\"13900000607\",\"title\":\"续约问卷\",\"summary\":\"请填写\",\"templateType\":15,\"url\":\"http://example.com/r\"}"));
        // The user's message list is fetched with page size 1, so the first record is the newest
        // message, the pushed questionnaire.
        String list = post("/notice/messages/list", "{\"current\":1,\"size\":1}", token);
        // That record is stored under sp_msg_bean before the index and the notification dialog are
        // opened.
        SPUtils.putObject("sp_msg_bean", new Gson().fromJson(JsonParser.parseString(list).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("records").get(0), MsgListBean.class));
        ARouter.getInstance().build("/app/index").navigation();
        open(IndexActivity.class);
        open(NotificationDialogActivity.class);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "续约问卷"));
        // Only the notification dialog is opened for the second questionnaire, so its answeredAt
        // being set shows that dialog answered it.
        await(() -> data.questionnaires.get(pushed).answeredAt != null);
    }

    // with notifications off, the home tab asks once to turn them on and opens the settings.
    @Test
    public void notificationCheckAsksOnce() {
        login("13900000608");
        // Notifications are switched off in the shadow NotificationManager, which makes the home
        // tab show its prompt.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        homeTab();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btn_positive).performClick();
        // The positive button opens the app's notification settings screen.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // The shadow dialog record is reset so the null check below sees only dialogs from the
        // second home tab.
        ShadowDialog.reset();
        homeTab();
        // Opening the home tab a second time must show no dialog: the prompt is asked once.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // back once warns, back again within two seconds leaves.
    @Test
    public void backTwiceLeaves() {
        login("13900000609");
        ARouter.getInstance().build("/app/index").navigation();
        IndexActivity index = open(IndexActivity.class);
        index.onBackPressed();
        // The looper is advanced 400 ms so the hint toast is posted before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("再按一次返回键退出！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString());
        assertFalse(index.isFinishing());
        // The second press comes well inside two seconds of simulated time, so the index finishes.
        index.onBackPressed();
        assertTrue(index.isFinishing());
    }

    // Faults: a foreign enterprise is refused and the tab falls back to the default; a reload after the
    // empty view lays the content out anew (SwipeRefreshLayout); questionnaires of others are refused.
    @Test
    public void refusalsAndReloadAfterEmpty() {
        String user = userOf("13900000610");
        // This company belongs to another user, so its enterprise is foreign to the logged-in
        // user.
        CompanyArea.Company other = company(userOf("13900000611"), "他人有限公司", null, 3);
        String token = login("13900000610").getAccessToken();
        HomeFragment home = homeTab();
        await(() -> home.getView().findViewById(R.id.home_top_add).getVisibility() == View.VISIBLE);
        // setData(null) puts the tab into its empty view before any established company exists,
        // and the layout pass below lays that state out.
        home.setData(null);
        View root = home.getActivity().getWindow().getDecorView();
        layout(root);
        company(user, "丁有限公司", null, 3);
        // The static selection is pointed at the foreign enterprise so the reload asks for it and
        // is refused, leaving the tab to fall back to the user's own company.
        HomeFragment.mEntpBean = new EntpCoopBean.EntpBean();
        HomeFragment.mEntpBean.setEntpId(other.entpId);
        // With frames paused, the only layout between the reply and the checks is the explicit
        // layout(root) below.
        ShadowChoreographer.setPaused(true); // no frames between the answer and the one layout pass below
        try {
            EventBus.getDefault().post(new EventIndexCompMsg());
            await(() -> "丁有限公司".equals(text(home, R.id.tv_home_top)));
            layout(root);
        } finally {
            ShadowChoreographer.setPaused(false);
        }
        // After one layout pass the ticket card must have height and the scroll view must fill the
        // refresh layout, so the content is laid out anew rather than keeping the empty view's
        // sizes.
        assertTrue(home.getView().findViewById(R.id.home_top_ticket).getHeight() > 0);
        assertEquals(home.getView().findViewById(R.id.home_refresh).getHeight(), home.getView().findViewById(R.id.home_scroll_view).getHeight());
        // The questionnaire is made for the other user, yet answered below with this user's token.
        String q = data(admin("/_stub/home/questionnaire", "{\"mobile\":\"13900000611\",\"title\":\"t\",\"url\":\"http://example.com/q\"}"));
        // The refusal comes back as a reply text containing the message rather than an HTTP error,
        // so post returns it normally.
        assertTrue(post("/ustax/app/home/questionnaire/answered", "{\"id\":\"" + q + "\"}", token).contains("问卷不存在"));
    }

    // ---- helpers

    /** A company of user in state (3 = established, with an enterprise id). */
    private static CompanyArea.Company company(String user, String name, String customerId, int state) {
        // Ids come from System.nanoTime so records from several tests share the store without
        // clashing; a state of 3 or more also gets an enterprise id of "e" followed by the company
        // id.
        CompanyArea.Company co = new CompanyArea.Company();
        co.id = "co" + System.nanoTime();
        co.name = name;
        co.userId = user;
        co.customerId = customerId;
        co.state = state;
        if (state >= 3) co.entpId = "e" + co.id;
        co.createdAt = co.updatedAt = "2026-01-01 00:00:00";
        Server.store().area(CompanyArea.Data.class).companies.put(co.id, co);
        return co;
    }

    /**
     * Customers are keyed by the given id, so reusing an id replaces the earlier customer.
     */
    private static void customer(String user, String id, String name) {
        ManageArea.Customer cu = new ManageArea.Customer();
        cu.id = id;
        cu.name = name;
        cu.userId = user;
        Server.store().area(ManageArea.Data.class).customers.put(id, cu);
    }

    /**
     * The stored file is a 4,096-byte body with a generic content type and a nanoTime-based id;
     * callers use only its id and name.
     */
    private static Store.StoredFile file(String name) {
        Store.StoredFile f = new Store.StoredFile();
        f.id = "f" + System.nanoTime();
        f.name = name;
        f.contentType = "application/octet-stream";
        f.bytes = new byte[4096];
        Server.store().files.put(f.id, f);
        return f;
    }

    /** The index as the start opens it after log-in, at its home tab. */
    private static HomeFragment homeTab() {
        // ARouter navigation records the start, and open picks up that activity; the wait covers
        // the fragment's view existing, not just the fragment.
        ARouter.getInstance().build("/app/index").navigation();
        IndexActivity index = open(IndexActivity.class);
        await(() -> index.getCurFragment() instanceof HomeFragment && index.getCurFragment().getView() != null);
        return (HomeFragment) index.getCurFragment();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is absent from the fragment's view.
     */
    private static String text(HomeFragment home, int id) {
        return ((TextView) home.getView().findViewById(id)).getText().toString();
    }

    /** Whether v is or holds a TextView showing text. */
    private static boolean shows(View v, String text) {
        // A depth-first search over the view tree that stops at the first exact text match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Measures and lays the view out at a fixed 480 by 800 so sizes can be read without a real
     * frame.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** The text of view id in the list's row at adapter position pos, once shown. */
    private static String row(RecyclerView rv, int pos, int id) {
        // The list is forced to a 3000-pixel-tall layout so rows far down are bound; a missing row
        // yields null, which lets await loops keep polling instead of failing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 3000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    /** The row of the + menu's entry at pos. */
    private static View menuRow(int pos) {
        // The menu is read from the latest PopupWindow on the application shadow, so it must have
        // just been shown by the click before the call.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = pop.getContentView().findViewById(R.id.recyclerview);
        // Called only to force the layout so the view holder exists; its text is discarded.
        row(rv, pos, R.id.tv_item);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Fails with an exception if the reply has no data field.
     */
    private static String data(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().get("data").getAsString();
    }

    private static String admin(String path, String json) {
        // Admin calls go without a token, and any reply whose code is not 10000 fails the test
        // with the reply text as the message.
        String reply = post(path, json, null);
        assertTrue(reply, reply.contains("\"code\":10000"));
        return reply;
    }

    /** POSTs json to the stand-in (with token, if any); returns the reply text. */
    private static String post(String path, String json, String token) {
        try {
            // Each call opens a new connection to the backend URL joined with the path.
            HttpURLConnection h = (HttpURLConnection) new URL(System.getProperty("backend.url") + path).openConnection();
            h.setRequestMethod("POST");
            h.setDoOutput(true);
            if (token != null) h.setRequestProperty("Authorization", "Bearer " + token);
            try (OutputStream o = h.getOutputStream()) {
                o.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws IOException on an error status, so such replies end up as
            // the AssertionError below.
            return new String(h.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
