/*
 * Drives the index screen's company tab, its new-company form and its detail screens against the
 * in-process server, whose company records the tests seed and read directly through CompanyArea.
 * Most tests log in with userOf, write companies and customers into Server.store(), open the tab
 * with companyTab, and wait on the CompanyAdapter's data count as pages arrive. Rows are tapped
 * through clickRow, which lays the RecyclerView out first. Paging and refreshing go through pull,
 * which sends a real drag gesture. The back office's steps are posted by admin to a server-only
 * advance route, and the server's refusals are checked by calling the company API over plain HTTP
 * through post.
 */
package com.lorneria.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseRecyclerAdapter;
import com.base.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lorneria.AppTest;
import com.lorneria.R;
import com.lorneria.common.widget.ArrowItemLayout;
import com.lorneria.common.widget.pop.PopupWin;
import com.lorneria.company.activity.CompanyDetailActivity;
import com.lorneria.company.activity.CompanyDetailScrollActivity;
import com.lorneria.company.activity.NewCompanyActivity;
import com.lorneria.company.adapter.CompanyAdapter;
import com.lorneria.company.bean.CompanyBean;
import com.lorneria.home.activity.IndexActivity;
import com.lorneria.home.fragment.CompanyFragment;
import com.lorneria.home.handle.IndexHandle;
import com.widget.EditText.EditTextClear;
import com.widget.TabIndicator.TabIndicator;
import com.widget.item.MulItemConstraintLayout;
import com.widget.layout.PageBean;
import com.widget.layout.RefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubs.server.CompanyArea;
import stubs.server.ManageArea;
import stubs.server.Server;
import stubs.server.Store;

/** The company tab: list, drafts, the apply to establish, the detail and the back office's steps. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest extends AppTest {

    // the tab lists my companies newest first, 20 a page; the search box and the title's customer popup filter them.
    @Test
    public void listsPagedByNameAndCustomer() {
        // userOf logs in through the app and returns the server's user id. The two customers of
        // that user are used to filter below.
        String user = userOf("13900000701"), c1 = customer(user, "甲客户"), c2 = customer(user, "乙客户");
        seed(user, "星河贸易有限公司", c1, 3);
        // With the company seeded at 544 and the one at 546, the user has 23 companies: one page
        // of 20 and a second page of 3.
        for (int i = 1; i <= 21; i++) seed(user, "甲公司" + i, c1, 0);
        seed(user, "星河科技有限公司", c2, 0);
        // Another user's company that also matches "星河" must never show in this user's list or
        // searches.
        seed(Server.store().addUser("13900000702").id, "星河他人有限公司", c2, 0);
        CompanyFragment tab = companyTab();
        CompanyAdapter list = adapter(tab);
        // The first page holds 20 rows, and the assertion expects the last seeded company first.
        await(() -> list.getDataCount() == 20);
        assertEquals("星河科技有限公司", list.getDatas().get(0).getCompanyName());
        RefreshRecyclerView refresh = tab.getView().findViewById(R.id.refresh);
        pull(refresh, true);
        // The second page adds the remaining 3 rows, and index 22 is the first seeded company.
        await(() -> list.getDataCount() == 23);
        assertEquals("星河贸易有限公司", list.getDatas().get(22).getCompanyName());

        EditTextClear search = tab.getView().findViewById(R.id.top_search_etc);
        search.getEditView().setText("星河");
        search.getEditView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search "星河" matches two of this user's companies; the other user's match is left
        // out.
        await(() -> list.getDataCount() == 2);
        // the title's popup lists 全部 and my customers once the app has fetched them
        tab.getView().findViewById(R.id.tv_title).performClick();
        await(() -> IndexHandle.mEntpCoopDatas != null && IndexHandle.mEntpCoopDatas.size() == 2);
        // Tapped again once the customers are in, so the popup is shown with them.
        tab.getView().findViewById(R.id.tv_title).performClick();
        // Item 2 counts 全部 as item 0, so this picks the second customer, 乙客户, as the title check
        // below confirms.
        clickRow(popup(tab).getCustomerView().findViewById(R.id.recyclerview), 2);
        // The customer filter combines with the search still in the box: "星河" and 乙客户 leave a
        // single company.
        await(() -> list.getDataCount() == 1);
        assertEquals("乙客户", ((ArrowItemLayout) tab.getView().findViewById(R.id.tv_title)).getTvName().getText().toString());
        // With -1 the first row is laid out and returned without a click, so no screen opens.
        View row = clickRow(refresh.getRecyclerView(), -1);
        assertEquals("星河科技有限公司", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // A state 0 company shows 未成立.
        assertEquals("未成立", ((TextView) row.findViewById(R.id.state)).getText().toString());
    }

    // Rules: only the plain first page is kept for the next start; a next page keeps the query of the rows shown.
    @Test
    public void cacheAndNextPageKeepTheirQuery() {
        String user = userOf("13900000709"), c = customer(user, "丙客户");
        // 22 companies share one customer: 21 match "甲公司" and one matches "星河".
        for (int i = 1; i <= 21; i++) seed(user, "甲公司" + i, c, 0);
        seed(user, "星河科技有限公司", c, 0);
        CompanyFragment tab = companyTab();
        CompanyAdapter list = adapter(tab);
        await(() -> list.getDataCount() == 20);
        RefreshRecyclerView refresh = tab.getView().findViewById(R.id.refresh);
        pull(refresh, true);
        await(() -> list.getDataCount() == 22);
        // After the second page has loaded, the cached value under this key still holds 20
        // records, so only the first page was stored.
        PageBean<?> cached = (PageBean<?>) SPUtils.getObject("SpAppConfig_company_fragment_data", new TypeToken<PageBean<CompanyBean>>() {}.getType());
        assertEquals(20, cached.getRecords().size());

        EditTextClear search = tab.getView().findViewById(R.id.top_search_etc);
        search.getEditView().setText("甲公司");
        search.getEditView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // "甲公司" matches 21 companies, so the searched first page holds 20.
        await(() -> list.getDataCount() == 20);
        // The box text is changed but no search is run.
        search.getEditView().setText("星河");
        pull(refresh, true);
        // The next page still asks for "甲公司", so one more row arrives (21). A "星河" query would
        // have started over instead.
        await(() -> list.getDataCount() == 21);
    }

    // "+" opens the new-company form; saving makes a draft of my customer; the draft reopens the form, whose menu deletes it.
    @Test
    public void createsAndDeletesDraft() {
        String user = userOf("13900000703");
        CompanyFragment tab = companyTab();
        // The draft is checked below to carry the user's first customer, so the customers are
        // awaited before the form opens.
        await(() -> IndexHandle.mEntpCoopDatas != null);
        tab.getView().findViewById(R.id.img_add).performClick();
        // open asserts that the app started NewCompanyActivity and builds it from that intent.
        NewCompanyActivity form = open(NewCompanyActivity.class);
        ((EditText) ((MulItemConstraintLayout) form.findViewById(R.id.new_comp_name)).getMainWidget()).setText("星河科技有限公司");
        form.findViewById(R.id.btn_save).performClick();
        CompanyAdapter list = adapter(tab);
        // Saving finishes the form and the tab reloads, and both happen asynchronously.
        await(() -> form.isFinishing() && list.getDataCount() == 1);
        assertEquals("新建公司成功", toast());
        // The server's record is looked up by the id the list row carries.
        CompanyArea.Company co = companies().get(list.getDatas().get(0).getCompanyId());
        assertEquals("星河科技有限公司", co.name);
        // A new company is saved at state 0, the draft state.
        assertEquals(0, co.state);
        // The form filled in the user's first customer without it being picked.
        assertEquals(ManageArea.customers(Server.store(), user).get(0).id, co.customerId);

        clickRow(((RefreshRecyclerView) tab.getView().findViewById(R.id.refresh)).getRecyclerView(), 0);
        NewCompanyActivity draft = open(NewCompanyActivity.class);
        // On a draft's form this menu item asks to delete, and the dialog's positive button
        // confirms.
        shadowOf(draft).clickMenuItem(R.id.action_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        await(() -> draft.isFinishing() && list.getDataCount() == 0);
        // The record is gone from the server, not just from the list.
        assertFalse(companies().containsKey(co.id));
    }

    // a draft's form, with its name edited, applies to establish it: the list shows it 待成立 at its first node.
    @Test
    public void appliesToEstablish() {
        // A draft with no customer, seeded straight into the server.
        CompanyArea.Company co = seed(userOf("13900000704"), "星河科技有限公司", null, 0);
        CompanyFragment tab = companyTab();
        CompanyAdapter list = adapter(tab);
        await(() -> list.getDataCount() == 1);
        RecyclerView rv = ((RefreshRecyclerView) tab.getView().findViewById(R.id.refresh)).getRecyclerView();
        clickRow(rv, 0);
        NewCompanyActivity form = open(NewCompanyActivity.class);
        MulItemConstraintLayout name = form.findViewById(R.id.new_comp_name);
        assertEquals("星河科技有限公司", name.getMainWidgetText());
        ((EditText) name.getMainWidget()).setText("星河信息科技有限公司");
        form.findViewById(R.id.btn_save).performClick();
        // Saving a draft asks for confirmation, and the positive button applies to establish it
        // with the edited name.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // Waits for all three: the form finished, the server at state 1, and the list's label
        // refreshed to 待成立.
        await(() -> form.isFinishing() && co.state == 1 && "待成立".equals(list.getDatas().get(0).getCompanyStatus().getLabel()));
        assertEquals("星河信息科技有限公司", co.name);
        View row = clickRow(rv, -1);
        assertEquals("星河信息科技有限公司", ((TextView) row.findViewById(R.id.name)).getText().toString());
        // The row's tip names the company's first node.
        assertEquals("受理审核", ((TextView) row.findViewById(R.id.tips)).getText().toString());
    }

    // a company being established opens its detail: sections with the licence (its image looked up by file id), bank, tax and progress.
    @Test
    public void showsDetail() throws Exception {
        // The company is left at state 2 with its sections, and its licence image is the stored
        // file "licence705".
        CompanyArea.Company co = establishing(userOf("13900000705"), "licence705");
        CompanyFragment tab = companyTab();
        await(() -> adapter(tab).getDataCount() == 1);
        View row = clickRow(((RefreshRecyclerView) tab.getView().findViewById(R.id.refresh)).getRecyclerView(), 0);
        // At state 2 the row's tip shows 工商注册.
        assertEquals("工商注册", ((TextView) row.findViewById(R.id.tips)).getText().toString());
        CompanyDetailScrollActivity detail = open(CompanyDetailScrollActivity.class);
        TabLayout tabs = detail.findViewById(R.id.tablayout);
        // The five tabs are built only when the detail answer arrives.
        await(() -> tabs.getTabCount() == 5);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTabAt(i).getText()).append(' ');
        assertEquals("基本信息 营业执照 银行开户信息 税种核定 审批进度 ", titles.toString());
        // Each field shows its label and value on two lines.
        assertEquals("纳税人识别号：\n91310000MA1K000705", ((TextView) detail.findViewById(R.id.license_id)).getText().toString());
        assertEquals("开户银行：\n中国银行上海分行", ((TextView) detail.findViewById(R.id.bank_name)).getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.tax_recycler)).getAdapter().getItemCount());
        detail.findViewById(R.id.license_img).performClick();
        // The licence image is looked up by file id before its dialog shows, so the dialog is
        // polled.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // the older detail screen serves the same company from its route
        ARouter.getInstance().build("/app/company/detail").withString("mCompanyId", co.id).navigation();
        CompanyDetailActivity older = open(CompanyDetailActivity.class);
        // The older screen builds its views after the detail answer, and flow_view appearing is
        // waited on as the sign that they are there.
        await(() -> older.findViewById(R.id.flow_view) != null);
        assertEquals("星河科技有限公司", ((MulItemConstraintLayout) older.findViewById(R.id.mul_company_name)).getMainWidgetText());
    }

    // The new-company form opens the customer picker on the first tap of its customer row.
    @Test
    public void firstTapOpensCustomerPicker() {
        userOf("13900000709");
        CompanyFragment tab = companyTab();
        // The picker lists the user's customers, so at least one must be fetched before the form
        // opens.
        await(() -> IndexHandle.mEntpCoopDatas != null && IndexHandle.mEntpCoopDatas.size() > 0);
        tab.getView().findViewById(R.id.img_add).performClick();
        NewCompanyActivity form = open(NewCompanyActivity.class);
        // AppTest.click resets both tap guards, so this one tap reaches the row.
        click(form.findViewById(R.id.new_comp_coop_name));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker is recognised by its title text somewhere in the dialog's view tree.
        assertTrue(picker != null && picker.isShowing() && find(picker.getWindow().getDecorView(), "请选择合作客户") != null);
    }

    // A company being cancelled shows its cancellation certificates below its sections on the older detail screen.
    @Test
    public void detailShowsCancelCertificates() throws Exception {
        // With no licence file, the licence's fileId is sent empty.
        CompanyArea.Company co = establishing(userOf("13900000710"), null);
        // Steps 3, 4 and 5 are taken in order, since the server refuses a step out of order. The
        // last step carries one cancellation certificate with its attachment id and material type.
        admin(co.id, "{to: 3}");
        admin(co.id, "{to: 4}");
        assertEquals(10000, admin(co.id, "{to: 5, cancelCertificate: [{attachmentIds: ['cc710'], enterpriseCancelMaterialType: {value: 1, label: '清税证明'}}]}").get("code").getAsInt());
        ARouter.getInstance().build("/app/company/detail").withString("mCompanyId", co.id).navigation();
        CompanyDetailActivity detail = open(CompanyDetailActivity.class);
        await(() -> detail.findViewById(R.id.mul_company_name) != null);
        View title = detail.findViewById(R.id.item_prove_title);
        // The certificate section's title row reads 注销证明.
        assertTrue(title != null && "注销证明".equals(((MulItemConstraintLayout) title).getMainWidgetText()));
    }

    // the back office establishes the company; the refreshed list shows 已成立 and opens the detail by its new entpId, without progress.
    @Test
    public void backOfficeEstablishes() throws Exception {
        CompanyArea.Company co = establishing(userOf("13900000706"), null);
        CompanyFragment tab = companyTab();
        CompanyAdapter list = adapter(tab);
        await(() -> list.getDataCount() == 1);
        // A state 2 company is labelled 成立中.
        assertEquals("成立中", list.getDatas().get(0).getCompanyStatus().getLabel());
        // Step 3 establishes the company on the server.
        assertEquals(10000, admin(co.id, "{to: 3}").get("code").getAsInt());
        RefreshRecyclerView refresh = tab.getView().findViewById(R.id.refresh);
        // Dragging down from the top refreshes the first page.
        pull(refresh, false);
        await(() -> "已成立".equals(list.getDatas().get(0).getCompanyStatus().getLabel()));
        View row = clickRow(refresh.getRecyclerView(), 0);
        // An established company's row hides its tip.
        assertEquals(View.GONE, row.findViewById(R.id.tips).getVisibility());
        // peek leaves the intent queued so open can still take it. The id passed is the entpId
        // given at establishment, not co.id.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(co.entpId, i.getStringExtra("mCompanyId"));
        CompanyDetailScrollActivity detail = open(CompanyDetailScrollActivity.class);
        await(() -> detail.findViewById(R.id.license_id) != null);
        // An established company's detail has no progress section.
        assertEquals(null, detail.findViewById(R.id.flow_view));
        assertEquals("开户银行：\n中国银行上海分行", ((TextView) detail.findViewById(R.id.bank_name)).getText().toString());
    }

    // Rules the jobs rest on: names are unique per user, customers must be mine, only drafts apply, only drafts
    // and refused companies are deleted, the back office follows the state order, others' companies stay hidden.
    @Test
    public void refusesWhatTheStatesForbid() throws Exception {
        String token = login("13900000707").getAccessToken(), user = Server.store().userByMobile("13900000707").id;
        String other = Server.store().addUser("13900000708").id, othersCustomer = ManageArea.customers(Server.store(), other).get(0).id;
        CompanyArea.Company co = seed(user, "星河科技有限公司", null, 0), hidden = seed(other, "他人科技有限公司", null, 0);
        // The name is sent with spaces around it and still clashes, so the server compares it
        // trimmed.
        assertRefused("公司名称已存在", api(token, "add", "{companyName: ' 星河科技有限公司 '}"));
        // A customer that belongs to another user is refused.
        assertRefused("客户不存在或无权限", api(token, "add", "{companyName: '乙公司', customerId: '" + othersCustomer + "'}"));
        // Another user's company is answered as if it did not exist.
        assertRefused("公司不存在", api(token, "detail", "{id: '" + hidden.id + "'}"));
        assertEquals(10000, api(token, "apply-establish", "{companyId: '" + co.id + "', companyName: '星河科技有限公司'}").get("code").getAsInt());
        // Once the company is at state 1 a second apply is refused.
        assertRefused("该公司已申请成立", api(token, "apply-establish", "{companyId: '" + co.id + "', companyName: '星河科技有限公司'}"));
        assertRefused("公司待成立，不能删除", api(token, "delete", "{id: '" + co.id + "'}"));
        // Jumping from state 1 straight to 3 is refused, and the state stays 1.
        assertRefused("不能从待成立变为已成立", admin(co.id, "{to: 3}"));
        assertEquals(1, co.state);
        // Step 7 refuses the company, and its audit message is kept on the second node.
        assertEquals(10000, admin(co.id, "{to: 7, auditMsg: '名称已被占用'}").get("code").getAsInt());
        assertEquals("名称已被占用", co.nodes.get(1).auditMsg);
        // A refused company may be deleted.
        assertEquals(10000, api(token, "delete", "{id: '" + co.id + "'}").get("code").getAsInt());
        assertFalse(companies().containsKey(co.id));
    }

    // ---- helpers

    /** A customer of the user (ManageArea's; the first one is made on first use). */
    private static String customer(String user, String name) {
        ManageArea.Customer cu = new ManageArea.Customer();
        // nanoTime gives each call a fresh id, so repeated calls in one test do not collide.
        cu.id = "cu" + System.nanoTime();
        cu.userId = user;
        cu.name = name;
        // Written straight into the server's ManageArea data, so no request is made.
        Server.store().area(ManageArea.Data.class).customers.put(cu.id, cu);
        return cu.id;
    }

    private static PopupWin popup(CompanyFragment tab) {
        try {
            // The popup is held in the fragment's private mTopPop and is read by reflection.
            Field f = CompanyFragment.class.getDeclaredField("mTopPop");
            f.setAccessible(true);
            return (PopupWin) f.get(tab);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays the list out and returns its row of an item (the header shifts the list by one); clicks it unless item is -1 (then the first). */
    private static View clickRow(RecyclerView rv, int item) {
        // Measuring and laying out 480×2000 makes the rows exist, so the view holder can be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        BaseRecyclerAdapter<?> adapter = (BaseRecyclerAdapter<?>) rv.getAdapter();
        // The row's adapter position is shifted by one when the adapter has a header, and item -1
        // maps to the first row.
        View row = rv.findViewHolderForAdapterPosition(Math.max(0, item) + (adapter.getHeader() == null ? 0 : 1)).itemView;
        if (item >= 0) row.performClick();
        return row;
    }

    /** Drags the list up past its end (the next page loads) or down from its top (it refreshes). */
    private static void pull(RefreshRecyclerView refresh, boolean up) {
        // The list is scrolled to its last row for a page pull, or its first for a refresh, so the
        // drag starts at the edge.
        refresh.getRecyclerView().scrollToPosition(up ? refresh.getRecyclerView().getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // Up drags from y 400 to 0 and down from 0 to 400.
        int from = up ? 400 : 0, to = up ? 0 : 400;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        // The first move goes a quarter of the way: for up, 400 + (0 − 400) / 4 = 300.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, from + (to - from) / 4, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, to, 0));
        // The four events span 30 ms of uptime: press, two moves and release.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, to, 0));
    }

    private static CompanyArea.Company seed(String user, String name, String customerId, int state) {
        CompanyArea.Company co = new CompanyArea.Company();
        // The nanoTime id keeps companies seeded in one test distinct.
        co.id = "co" + System.nanoTime();
        co.name = name;
        co.userId = user;
        co.customerId = customerId;
        co.state = state;
        // Every seeded company gets the same created and updated time.
        co.createdAt = co.updatedAt = "2026-01-01 00:00:00";
        Server.store().area(CompanyArea.Data.class).companies.put(co.id, co);
        return co;
    }

    /** A company of user that the back office has taken on (2 成立中) with its sections; licenceFile: a stored PNG's id. */
    private static CompanyArea.Company establishing(String user, String licenceFile) throws Exception {
        CompanyArea.Company co = seed(user, "星河科技有限公司", null, 0);
        // The company is moved to state 1 first, since the back office accepts steps only in
        // order.
        CompanyArea.move(co, 1);
        if (licenceFile != null) {
            Store.StoredFile f = new Store.StoredFile();
            f.id = licenceFile;
            f.name = "licence.png";
            f.ext = "png";
            f.contentType = "image/png";
            f.bytes = new byte[]{(byte) 0x89, 'P', 'N', 'G'};
            Server.store().files.put(f.id, f);
        }
        // The body is relaxed JSON with single quotes and unquoted keys, which post rewrites as
        // strict JSON. A null licenceFile sends an empty fileId.
        JsonObject r = admin(co.id, "{to: 2, serviceName: '王顾问', servicePhone: '4008001234',"
                + " nature: {enterpriseType: {value: 1, label: '个人独资企业'}, taxpayerType: {value: 1001, label: '小规模纳税人'}},"
                + " licence: {fileId: '" + (licenceFile == null ? "" : licenceFile) + "', identificationNumber: '91310000MA1K000705', legalPerson: '张三', date: '2026-01-05', address: '上海市', scope: '信息技术服务'},"
                + " bank: {bank: '中国银行上海分行', account: '6222000011112222'},"
                + " taxation: [{taxType: {value: 1, label: '增值税'}, catalogs: [{value: '304', label: '信息技术服务'}]}]}");
        // On failure the message carries the whole reply.
        assertEquals(r.toString(), 10000, r.get("code").getAsInt());
        return co;
    }

    /** A company path of the app (its plain form) called with the user's token. */
    private static JsonObject api(String token, String path, String body) throws Exception {
        // Calls the company path with the user's bearer token, bypassing the app's own client.
        return post("/ustax/app/company/" + path, token, body);
    }

    private static void assertRefused(String msg, JsonObject reply) {
        // A refusal must carry Server.FAIL and exactly the expected message. The reply is the
        // failure text when the code differs.
        assertEquals(reply.toString(), Server.FAIL, reply.get("code").getAsInt());
        assertEquals(msg, reply.get("msg").getAsString());
    }

    /** The back office's step on a company (POST /_stub/company/{id}/advance). */
    private static JsonObject admin(String id, String body) throws Exception {
        return post("/_stub/company/" + id + "/advance", null, body);
    }

    /** A plain POST to the stand-in; the envelope it answers. */
    private static JsonObject post(String path, String token, String body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("backend.url") + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        if (token != null) http.setRequestProperty("Authorization", "Bearer " + token);
        // JsonParser accepts the relaxed body, and toString writes it back out as strict JSON.
        http.getOutputStream().write(JsonParser.parseString(body).toString().getBytes(StandardCharsets.UTF_8));
        // Status 400 and above is read from the error stream, so a refusal's envelope is still
        // parsed.
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            String raw = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(raw).getAsJsonObject();
        }
    }

    private static Map<String, CompanyArea.Company> companies() {
        // The server's company map itself, so changes the app makes are seen here.
        return Server.store().area(CompanyArea.Data.class).companies;
    }

    /** The index (as the start opens it after login), then its company tab. */
    private static CompanyFragment companyTab() {
        // Navigating to the route queues the IndexActivity intent, which is then built with that
        // intent.
        ARouter.getInstance().build("/app/index").navigation();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, i).setup().get();
        ((TabIndicator) index.findViewById(R.id.ti_home_tool)).getView(1).performClick();
        // The fragment is swapped in and inflated after the tap, so both are awaited.
        await(() -> index.getCurFragment() instanceof CompanyFragment && index.getCurFragment().getView() != null);
        return (CompanyFragment) index.getCurFragment();
    }

    private static CompanyAdapter adapter(CompanyFragment tab) {
        // The adapter belongs to the RecyclerView inside the RefreshRecyclerView.
        return (CompanyAdapter) ((RefreshRecyclerView) tab.getView().findViewById(R.id.refresh)).getRecyclerView().getAdapter();
    }
}
