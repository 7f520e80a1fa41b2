/*
 * Drives the older app's invoice and void screens under Robolectric against the stubs/server
 * backend, and checks both what the screens show and what ends up in the stub's store. Each test
 * seeds a logged-in user with a back-office company, a customer contract and an address. It then
 * either walks the activities, opening routes through ARouter and handing child results back by
 * hand, or calls TicketApi directly, and it finishes by reading OldTicketArea data through
 * Server.store(). Back-office steps such as creating companies, issuing, rejecting and reviewing
 * voids are posted over HTTP under /_stub/old/ at the backend.url system property. The company,
 * contract and address fields hold the ids from the latest seed or contract call, and apply reads
 * them, so apply must come after seed.
 */
package com.lorneria.resicoentp.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.OldAppTest;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.address.activity.AddressListActivity;
import com.lorneria.resicoentp.api.TicketApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.contract.activity.ContractListActivity;
import com.lorneria.resicoentp.index.activity.IndexFragmentActivity;
import com.lorneria.resicoentp.index.fragment.TicketFragment;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.ticket.activity.AddGoodsActivity;
import com.lorneria.resicoentp.ticket.activity.AddGoodsSearchActivity;
import com.lorneria.resicoentp.ticket.activity.AddTicketInfoActivity;
import com.lorneria.resicoentp.ticket.activity.ApplyTicketActivity;
import com.lorneria.resicoentp.ticket.activity.SerchGoodsNodeActivity;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsBean;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsListBean;
import com.lorneria.resicoentp.ticket.bean.GoodsNodeBean;
import com.lorneria.resicoentp.ticket_record.activity.ApplayTicketCancelActivity;
import com.lorneria.resicoentp.ticket_record.activity.EditApplyTicketActivity;
import com.lorneria.resicoentp.ticket_record.activity.OpenTicketApplyCancelActivity;
import com.lorneria.resicoentp.ticket_record.activity.TicketCancelAndRejectActivity;
import com.lorneria.resicoentp.ticket_record.activity.TicketCancelDetailsActivity;
import com.lorneria.resicoentp.ticket_record.activity.TicketDetailsActivity;
import com.lorneria.resicoentp.utils.BtnUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.OldHomeArea;
import stubs.server.OldManageArea;
import stubs.server.OldTicketArea;
import stubs.server.Server;

/** The older app's invoices and void applications (ticket, ticket_record) against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class OldTicketTest extends OldAppTest {
    /**
     * Ids written by seed and contract and read by apply: company is the data the back office
     * returned for the latest company, contract is "k" plus that company, and address is "ad" plus
     * the phone. A second contract call overwrites contract, so later applies go to the newest
     * contract.
     */
    private String company, contract, address;

    /** A new process has no last click yet (BtnUtils keeps it in a static, which the test JVM keeps). */
    @Before
    public void freshProcess() throws ReflectiveOperationException {
        Field last = BtnUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // -500 puts the stored last click 500 ms before time zero, so a first tap at any clock
        // time of zero or later falls outside the 500 ms window and is not dropped.
        last.set(null, -500L);
    }

    /** A back-office call (/_stub/old/...): the envelope's data as text. */
    private static String admin(String path, Map<String, ?> body) throws IOException {
        // The body is serialized with fastjson and posted as JSON, and path is appended after
        // /_stub/old/.
        RequestBody json = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(body));
        Request r = new Request.Builder().url(System.getProperty("backend.url") + "/_stub/old/" + path).post(json).build();
        // try-with-resources closes the response and its body even if parsing throws.
        try (okhttp3.Response res = new OkHttpClient().newCall(r).execute()) {
            // Only the envelope's data field is returned: object data comes back as its JSON text,
            // and a missing field comes back as null.
            return JSON.parseObject(res.body().string()).getString("data");
        }
    }

    /**
     * The ticket part of the shared stub store. Tests keep its Application and Cancel objects
     * across steps and see later backend changes in them, which the REVOKED and REVIEW checks on
     * held Cancel objects rely on.
     */
    private static OldTicketArea.Data data() {
        return Server.store().area(OldTicketArea.Data.class);
    }

    /** Logs phone in; the back office sets up its company; the user has a customer, a contract (100,000) and an address. */
    private void seed(String phone) throws IOException {
        login(phone);
        // The returned data is the company id, and it is also the key into OldHomeArea's companies
        // that the lines below use.
        company = admin("company", Map.of("phone", phone, "cooperationName", "开票合作方", "companyName", "票" + phone + "有限公司", "status", 1100));
        contract("买方" + phone, "100000");
        OldManageArea.Address ad = new OldManageArea.Address();
        // The chained assignment stores the id in the field that apply sends as addressId.
        ad.addressId = address = "ad" + phone;
        ad.userId = Server.store().userByMobile(phone).id;
        // The cooperation id is taken from the company record the back office made, the same
        // source contract uses for its customer.
        ad.cooperationId = Server.store().area(OldHomeArea.Data.class).companies.get(company).cooperationId;
        ad.recipient = "李四";
        ad.mobile = "13800000000";
        ad.addressDetail = "朝阳路1号";
        // The address is put straight into OldManageArea's map, without going through any API.
        Server.store().area(OldManageArea.Data.class).addresses.put(ad.addressId, ad);
    }

    /** A contract of the current company with a customer of this name, as the contract screens leave them. */
    private void contract(String customerName, String money) {
        OldManageArea.Data d = Server.store().area(OldManageArea.Data.class);
        OldManageArea.Customer b = new OldManageArea.Customer();
        // The customer id is its name, so calling contract again with the same name replaces that
        // customer.
        b.customerId = customerName;
        // The customer belongs to the company record's user, read from OldHomeArea, not to a user
        // looked up by phone.
        b.userId = Server.store().area(OldHomeArea.Data.class).companies.get(company).userId;
        b.cooperationId = Server.store().area(OldHomeArea.Data.class).companies.get(company).cooperationId;
        b.customerName = customerName;
        b.taxpayerType = OldManageArea.SMALL;
        d.customers.put(b.customerId, b);
        OldManageArea.Contract k = new OldManageArea.Contract();
        // One contract id per company, so a second call for the same company overwrites the first
        // contract.
        k.contractId = contract = "k" + company;
        k.userId = b.userId;
        k.enterpriseId = company;
        k.customerId = b.customerId;
        k.contractName = "服务合同";
        k.category = OldManageArea.CGHT;
        // Built from a string so the amount is exact; "100000" becomes the ceiling that
        // refusesWhatTheRulesForbid exceeds by one cent.
        k.contractMoney = new BigDecimal(money);
        d.contracts.put(k.contractId, k);
    }

    /**
     * One invoice line with a fixed catalog name and a tax rate of 3. Money comes from a string,
     * so "1200.50" keeps scale 2, which the BigDecimal.equals checks later depend on, since equals
     * compares scale.
     */
    private static ContenGoodsBean line(int page, String money) {
        ContenGoodsBean g = new ContenGoodsBean();
        g.setPageNum(page);
        g.setCatalogName("软件开发服务");
        g.setMoney(new BigDecimal(money));
        g.setTaxRate(3);
        return g;
    }

    /** Applies through the app's TicketApi as ApplyTicketActivity does: one page per amount. */
    private ObjectBean<Object> apply(String... pages) throws IOException {
        List<ContenGoodsBean> lines = new ArrayList<>();
        // Page numbers start at 1: apply("500", "600") yields two lines on pages 1 and 2.
        for (int i = 0; i < pages.length; i++) lines.add(line(i + 1, pages[i]));
        // Map.of throws NullPointerException on null values, so a missing seed fails here rather
        // than sending an empty id.
        Map<String, Object> m = new HashMap<>(Map.of("addressId", address, "contentList", lines, "contractId", contract,
                "enterpriseId", company, "invoiceType", 1, "payee", "张三"));
        // The call is synchronous. Refusals arrive as errmsg in the parsed body rather than as
        // exceptions, which is how refusesWhatTheRulesForbid reads them.
        return api().applyTicket(RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(m))).execute().body();
    }

    private static TicketApi api() {
        // initRetrofit runs on every call, with the Robolectric application, before the service is
        // created.
        RetrofitManager r = RetrofitManager.getInstance();
        r.initRetrofit(RuntimeEnvironment.getApplication());
        return r.create(TicketApi.class);
    }

    private static ObjectBean<Boolean> voidPages(String invoiceId, String nums, Integer... pages) throws IOException {
        // The void numbers travel as one string and the pages as a list. Map.of again rejects a
        // null invoiceId or null numbers.
        Map<String, Object> m = Map.of("invoiceId", invoiceId, "pageNums", List.of(pages), "cancelReason", "开错了", "invalidNum", nums);
        return api().applyTicketCancelBean(RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(m))).execute().body();
    }

    /** Opens a route as the app does and sets up the activity it starts. */
    private static <T extends Activity> T open(Class<T> type, String path, Object... extras) {
        com.alibaba.android.arouter.facade.Postcard p = ARouter.getInstance().build(path);
        // Extras alternate key and value. Integer values become int extras and any other value is
        // cast to String, so another type throws ClassCastException and an odd count runs past the
        // array.
        for (int i = 0; i < extras.length; i += 2)
            if (extras[i + 1] instanceof Integer) p.withInt((String) extras[i], (Integer) extras[i + 1]);
            else p.withString((String) extras[i], (String) extras[i + 1]);
        // Navigating without a context starts the activity from the application, so the started
        // intent is read from the application's shadow.
        p.navigation();
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), type);
    }

    private static <T extends Activity> T start(Intent i, Class<T> type) {
        // Checks the intent's target class before building, so a wrong route fails as an assertion
        // here rather than as a cast later.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Hands a finished child's result back to the activity that asked for it. */
    private static void back(Activity parent, ShadowActivity.IntentForResult asked, Activity child) {
        // Reads the child's result code and intent as they stand, so the child must already have
        // set its result. Until it does, the parent receives whatever the shadow reports by
        // default.
        shadowOf(parent).receiveResult(asked.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Clicks v a second after the last click (the app drops clicks closer than 500 ms, BtnUtils). */
    private static void tapLater(View v) {
        // Advances the paused main looper by a full second and runs the tasks that come due.
        // Consecutive taps are therefore always 1000 ms apart, beyond the 500 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    /** Waits for the view showing text and clicks it (or the nearest clickable view around it, as a list row). */
    private static void tapText(String text) {
        // await does not hand back the view it found, so the view is looked up again below.
        await(() -> shown(text) != null);
        View v = shown(text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // The climb stops at the first clickable ancestor, for example a list row around its text.
        // If none is clickable, the outermost view is clicked.
        tapLater(v);
    }

    /** Picks the first entry of a picker the app shows on tapping v (the picker exists once its list arrived). */
    private static void pickFirst(View v) {
        await(() -> {
            // The tap is repeated on every poll until the confirm button appears, since the picker
            // only exists once its list has arrived.
            if (shown("确定") == null) tapLater(v);
            return shown("确定") != null;
        });
        // Confirms the picker without choosing, which takes its first entry.
        tapLater(shown("确定"));
    }

    // from the home card's 申请开票, the form takes the type, the contract, the lines and the address, and submits the application.
    @Test
    public void appliesForAnInvoice() throws Exception {
        seed("13900001901");
        IndexFragmentActivity home = index();
        // Waits until the home card's button is shown before tapping it.
        await(() -> home.findViewById(R.id.tv_open_ticket).isShown());
        tapLater(home.findViewById(R.id.tv_open_ticket));
        ApplyTicketActivity a = started(ApplyTicketActivity.class);
        pickFirst(a.findViewById(R.id.ev_ticket_type));
        tapLater(a.findViewById(R.id.ll_select_contract));
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        // The contract list was only requested for a result, so the test builds it itself from
        // that intent.
        ContractListActivity contracts = start(asked.intent, ContractListActivity.class);
        tapText("服务合同");
        back(a, asked, contracts);
        // The customer name is filled in from the chosen contract's customer.
        assertEquals("买方13900001901", text(a, R.id.tv_customer_name));
        tapLater(a.findViewById(R.id.ll_select_ticket));
        asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddTicketInfoActivity.class.getName(), asked.intent.getComponent().getClassName());
        ContenGoodsListBean page = new ContenGoodsListBean();
        page.setContentList(new ArrayList<>(List.of(line(0, "1200.50"))));
        page.setRemark("三月服务费");
        // The lines screen is skipped: a hand-built page is returned under result code 1002 with
        // the extra key the form reads.
        shadowOf(a).receiveResult(asked.intent, 1002, new Intent().putExtra("mSelectContenGoodsListBeanList", new ArrayList<>(List.of(page))));
        // 1200.50 is displayed with a grouping comma as "1,200.50".
        assertEquals("1,200.50", text(a, R.id.tv_ticket_count_money));
        tapLater(a.findViewById(R.id.ll_select_address));
        asked = shadowOf(a).getNextStartedActivityForResult();
        AddressListActivity addresses = start(asked.intent, AddressListActivity.class);
        tapText("李四");
        back(a, asked, addresses);
        tapLater(a.findViewById(R.id.ll_submit_btn));
        await(a::isFinishing);
        // The application is found by enterprise, because its id is assigned by the backend.
        OldTicketArea.Application x = data().applications.values().stream().filter(v -> v.enterpriseId.equals(company)).findFirst().get();
        // BigDecimal.equals needs scale 2 here as well: the stored amount must be 1200.50, not
        // 1200.5.
        assertEquals(new BigDecimal("1200.50"), x.invoiceMoney);
        assertEquals("三月服务费", x.groups.get(0).remark);
        assertEquals(1, x.invoiceType);
        assertEquals(2, Server.store().area(OldManageArea.Data.class).contracts.get(contract).auth); // its customer now fixed
    }

    // a page gets a line whose category comes from the catalogue search; the category tree is searched too.
    @Test
    public void entersLinesAndSearchesCategories() throws Exception {
        seed("13900001902");
        AddTicketInfoActivity info = open(AddTicketInfoActivity.class, "/com/lorneria/entp/ticket/add/info", "mCompanyId", company);
        // In each test of this screen, the title's right button is tapped before the add-line
        // entry is looked for.
        tapLater(info.findViewById(R.id.title_right));
        tapText("+ 添加商品");
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        AddGoodsActivity goods = start(asked.intent, AddGoodsActivity.class);
        tapLater(goods.findViewById(R.id.ev_goods_node_name));
        ShadowActivity.IntentForResult search = shadowOf(goods).getNextStartedActivityForResult();
        AddGoodsSearchActivity s = start(search.intent, AddGoodsSearchActivity.class);
        ((EditText) s.findViewById(R.id.et_myedit_view)).setText("软件");
        tapText("软件开发服务");
        tapLater(s.findViewById(R.id.title_right));
        // The search screen's result goes back to the goods screen that asked for it, not to the
        // info screen.
        back(goods, search, s);
        ((EditText) ((ViewGroup) goods.findViewById(R.id.ev_goods_name)).findViewById(R.id.et_entry_hint)).setText("系统开发");
        ((EditText) ((ViewGroup) goods.findViewById(R.id.ev_goods_money)).findViewById(R.id.et_entry_hint)).setText("800");
        pickFirst(goods.findViewById(R.id.ev_goods_taxRate));
        tapLater(goods.findViewById(R.id.tv_add_goods_ok));
        back(info, asked, goods);
        tapLater(info.findViewById(R.id.ll_submit_btn));
        // The result intent is read right after the submit tap, without waiting for the activity
        // to finish.
        List<ContenGoodsListBean> pages = (List<ContenGoodsListBean>) shadowOf(info).getResultIntent().getSerializableExtra("mSelectContenGoodsListBeanList");
        ContenGoodsBean g = pages.get(0).getContentList().get(0);
        // The typed goods name ends up as catalogName, while the searched category ends up as
        // broadName.
        assertEquals("系统开发", g.getCatalogName());
        assertEquals("软件开发服务", g.getBroadName());
        // The first tax-rate entry, taken by pickFirst, saves as 1.
        assertEquals(Integer.valueOf(1), g.getTaxRate());

        // The category tree is opened already filtered by the search key.
        SerchGoodsNodeActivity tree = open(SerchGoodsNodeActivity.class, "/com/lorneria/entp/goods/node", "mCompanyId", company, "mSearchKey", "会议");
        tapText("商务辅助服务");
        GoodsNodeBean picked = (GoodsNodeBean) shadowOf(tree).getResultIntent().getSerializableExtra("GoodsNodeBean");
        assertEquals("会议展览服务", picked.getChilds().get(0).getName());
        // The picked parent node carries only its one matching child.
        assertEquals(1, picked.getChilds().size());
    }

    /** The nth view (depth first) with this id below root: in the invoice tab 0 is the issue list's, 1 the void list's. */
    private static View byId(View root, int id, int[] n) {
        // n is a one-element counter shared by the whole recursion, and each match post-decrements
        // it. With n=1, the first match compares 1 and moves on with 0, and the second match
        // compares 0 and is returned.
        if (root.getId() == id && n[0]-- == 0) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View f = byId(((ViewGroup) root).getChildAt(i), id, n);
            if (f != null) return f;
        }
        return null;
    }

    private static View byId(IndexFragmentActivity a, int id, int nth) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof TicketFragment) return byId(f.getView(), id, new int[]{nth});
        // Reached when no TicketFragment has been added yet.
        throw new AssertionError("no invoice tab");
    }

    /** Taps the row below list showing text (its nearest clickable parent). */
    private static void tapIn(View list, String text) {
        // Works like tapText, but looks only inside the given list, so identical text elsewhere on
        // screen is not picked.
        await(() -> find(list, text) != null);
        View v = find(list, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tapLater(v);
    }

    private static IndexFragmentActivity invoiceTab() {
        IndexFragmentActivity a = open(IndexFragmentActivity.class, "/com/lorneria/entp/index");
        // Selects item 2, which is the tab whose TicketFragment byId then searches.
        a.chooseItem(2);
        return a;
    }

    private static String issue(ObjectBean<Object> applied, String... nums) throws IOException {
        // The apply data is the new application's id. It is issued with the given numbers and
        // returned so calls can be chained.
        String id = (String) applied.getData();
        admin("ticket/" + id + "/issue", Map.of("nums", List.of(nums)));
        return id;
    }

    // the invoice tab lists the applications and issued invoices, narrowed by state and by enterprise.
    @Test
    public void listsInvoicesByStateAndEnterprise() throws Exception {
        seed("13900001903");
        issue(apply("500"), "10000001");
        // A second company for the same phone. From here on, company points to it, and the
        // contract call below moves contract and later applies there as well.
        company = admin("company", Map.of("phone", "13900001903", "cooperationName", "开票合作方", "companyName", "乙票有限公司", "status", 1100));
        contract("买方乙", "1000");
        admin("ticket/" + apply("300").getData() + "/reject", Map.of("rejectDesc", "请补充合同"));
        IndexFragmentActivity a = invoiceTab();
        // Index 0 is the issue list; the void list reuses the same id at index 1.
        View list = byId(a, R.id.my_smart_refresh_recycler, 0);
        // With no filters, applications of both enterprises are listed.
        await(() -> find(list, "买方13900001903") != null && find(list, "买方乙") != null);
        tapLater(byId(a, R.id.ll_invoice_status, 0));
        tapIn(byId(a, R.id.rv_pop_list, 0), "已申请");
        // After choosing that state, the issued application of the first company disappears while
        // the sent-back one of the second remains.
        await(() -> find(list, "买方13900001903") == null);
        assertTrue(find(list, "买方乙") != null);
        tapLater(byId(a, R.id.ll_invoice_status, 0));
        tapIn(byId(a, R.id.rv_pop_list, 0), "全部");
        tapLater(byId(a, R.id.ll_company_list, 0));
        // Filtering by the first company's name leaves only its issued invoice.
        tapIn(byId(a, R.id.rv_pop_list, 0), "票13900001903有限公司");
        await(() -> find(list, "买方13900001903") != null && find(list, "买方乙") == null);
    }

    // an issued invoice's details preview its file; an application under review is withdrawn from its details.
    @Test
    public void showsPreviewsAndWithdrawsApplications() throws Exception {
        seed("13900001904");
        String issued = (String) apply("300").getData();
        // The issue also attaches a file, which the details screen then offers as a preview.
        admin("ticket/" + issued + "/issue", Map.of("nums", List.of("50000001"), "fileName", "发票.pdf", "fileContent", "%PDF-1.4"));
        TicketDetailsActivity done = open(TicketDetailsActivity.class, "/com/lorneria/entp/ticket/details", "mInvoiceId", issued, "mNode", 1100);
        await(() -> text(done, R.id.tv_status).equals("已完成"));
        tapLater(done.findViewById(R.id.iv_ticket_image));
        // Tapping the image starts a preview whose url ends in the file's .pdf extension.
        Intent preview = shadowOf(done).getNextStartedActivity();
        assertEquals("发票附件", preview.getStringExtra("formType"));
        assertTrue(preview.getStringExtra("url").endsWith(".pdf"));

        String id = (String) apply("800").getData();
        TicketDetailsActivity d = open(TicketDetailsActivity.class, "/com/lorneria/entp/ticket/details", "mInvoiceId", id, "mNode", 1020);
        await(() -> text(d, R.id.tv_submit_btn).equals("撤回"));
        assertEquals("审核信息", text(d, R.id.tv_status));
        assertEquals("服务合同", text(d, R.id.tv_contract_name));
        tapLater(d.findViewById(R.id.ll_submit_btn));
        // The withdrawal asks for confirmation in a dialog, confirmed through its yes button.
        tapLater(ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt_yes));
        await(d::isFinishing);
        assertEquals(OldTicketArea.REVOKED, data().applications.get(id).flowState);
        // Withdrawing marks the flow REVOKED and moves the node back to APPLIED.
        assertEquals(OldTicketArea.APPLIED, data().applications.get(id).node);
    }

    // an application the back office sent back is resubmitted as it is; another one is deleted.
    @Test
    public void resubmitsOrDeletesASentBackApplication() throws Exception {
        seed("13900001905");
        String id = (String) apply("700").getData(), other = (String) apply("100").getData();
        for (String x : List.of(id, other)) admin("ticket/" + x + "/reject", Map.of("rejectDesc", "金额有误"));
        EditApplyTicketActivity e = open(EditApplyTicketActivity.class, "/com/lorneria/entp/ticket/edit/apply", "mInvoiceId", id, "mNode", 1010);
        await(() -> text(e, R.id.tv_reject_info_details).equals("金额有误"));
        // The sent-back application is submitted again without any edits.
        tapLater(e.findViewById(R.id.ll_submit_btn));
        await(e::isFinishing);
        OldTicketArea.Application x = data().applications.get(id);
        assertEquals(OldTicketArea.REVIEW, x.node);
        // Resubmitting clears the reject reason and keeps the payee sent by apply.
        assertNull(x.rejectDesc);
        assertEquals("张三", x.payee);
        EditApplyTicketActivity e2 = open(EditApplyTicketActivity.class, "/com/lorneria/entp/ticket/edit/apply", "mInvoiceId", other, "mNode", 1010);
        await(() -> text(e2, R.id.tv_reject_info_details).equals("金额有误"));
        // ll_cancel deletes the application after its dialog is confirmed, and the record is then
        // gone from the store.
        tapLater(e2.findViewById(R.id.ll_cancel));
        tapLater(ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt_yes));
        await(() -> !data().applications.containsKey(other));
    }

    // from an issued invoice's details, both pages are chosen, their numbers given, and the void applied for.
    @Test
    public void appliesToVoidAnInvoice() throws Exception {
        seed("13900001906");
        // Two pages, 500 and 600, are issued with one number each.
        String id = issue(apply("500", "600"), "20000001", "20000002");
        TicketDetailsActivity d = open(TicketDetailsActivity.class, "/com/lorneria/entp/ticket/details", "mInvoiceId", id, "mNode", 1100);
        // The bottom bar becomes visible once the issued invoice's details have loaded.
        await(() -> d.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        tapLater(d.findViewById(R.id.ll_submit_btn));
        OpenTicketApplyCancelActivity o = start(shadowOf(d).getNextStartedActivity(), OpenTicketApplyCancelActivity.class);
        tapLater(o.findViewById(R.id.ll_all_select));
        // Selecting all pages sums them: 500 + 600 = "1,100.00".
        assertEquals("1,100.00", text(o, R.id.tv_ticket_money));
        tapLater(o.findViewById(R.id.tv_tick_invalidation));
        ApplayTicketCancelActivity c = start(shadowOf(o).getNextStartedActivity(), ApplayTicketCancelActivity.class);
        ViewGroup numbers = c.findViewById(R.id.fl_ticket_number);
        for (String n : List.of("20000001", "20000002")) {
            // Each number is typed into the last child of the flow layout, so the loop relies on
            // Enter leaving a fresh field at the end.
            EditText et = (EditText) numbers.getChildAt(numbers.getChildCount() - 1);
            et.setText(n);
            et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        }
        ((EditText) c.findViewById(R.id.et_ticket_cancel_remarks)).setText("购买方信息有误");
        tapLater(c.findViewById(R.id.tv_save));
        await(c::isFinishing);
        OldTicketArea.Cancel x = data().cancels.values().stream().filter(v -> v.invoiceId.equals(id)).findFirst().get();
        assertEquals(List.of(1, 2), x.pageNums);
        // The two entered numbers are stored joined by a comma, in the order they were typed.
        assertEquals("20000001,20000002", x.invalidNum);
        assertEquals("购买方信息有误", x.cancelReason);
    }

    // the void list opens a waiting application (withdrawn there) and a refused one (resubmitted); a withdrawn one is deleted.
    @Test
    public void listsRevokesResubmitsAndDeletesVoidApplications() throws Exception {
        seed("13900001907");
        String id = issue(apply("500", "600"), "30000001", "30000002");
        // Page 1 and page 2 get separate void applications.
        voidPages(id, "30000001", 1);
        voidPages(id, "30000002", 2);
        OldTicketArea.Cancel waiting = data().cancels.values().stream().filter(v -> v.invoiceId.equals(id) && v.pageNums.equals(List.of(1))).findFirst().get();
        OldTicketArea.Cancel refused = data().cancels.values().stream().filter(v -> v.invoiceId.equals(id) && v.pageNums.equals(List.of(2))).findFirst().get();
        // Only page 2's void is refused, so page 1's stays waiting for review.
        admin("ticket/cancel/" + refused.invoiceCancelId + "/review", Map.of("pass", false, "rejectDesc", "号码不符"));

        IndexFragmentActivity a = invoiceTab();
        // Switches the tab to the void records; their list is the second match of the shared
        // recycler id.
        tapText("作废记录");
        View list = byId(a, R.id.my_smart_refresh_recycler, 1);
        // The 500.00 row is page 1's void, which is still waiting and so opens its details screen.
        tapIn(list, "500.00");
        TicketCancelDetailsActivity d = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), TicketCancelDetailsActivity.class);
        await(() -> text(d, R.id.tv_submit_btn).equals("撤回"));
        tapLater(d.findViewById(R.id.ll_submit_btn));
        tapLater(ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt_yes));
        await(d::isFinishing);
        // waiting is the store's own object, so the backend's change shows in it without reading
        // the store again.
        assertEquals(OldTicketArea.REVOKED, waiting.flowState);

        // The 600.00 row is the refused void, which opens the reject screen where it is
        // resubmitted.
        tapIn(list, "600.00");
        TicketCancelAndRejectActivity r = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), TicketCancelAndRejectActivity.class);
        await(() -> text(r, R.id.tv_reject_info).equals("号码不符"));
        tapLater(r.findViewById(R.id.ll_submit_btn));
        await(r::isFinishing);
        assertEquals(OldTicketArea.REVIEW, refused.node);

        // The withdrawn void is opened directly with its node and flow state as extras.
        TicketCancelAndRejectActivity w = open(TicketCancelAndRejectActivity.class, "/com/lorneria/entp/ticket/cancel/reject/details",
                "mInvoiceCancelId", waiting.invoiceCancelId, "mNode", 1010, "mFollowState", 1050);
        await(() -> text(w, R.id.tv_submit_btn).equals("重新提交"));
        tapLater(w.findViewById(R.id.ll_cancel_btn));
        tapLater(ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt_yes));
        // Deletion removes the void from the store.
        await(() -> !data().cancels.containsKey(waiting.invoiceCancelId));
    }

    // The rules the jobs rest on: the contract's remaining amount, withdrawing and deleting only in their states,
    // voids only of issued pages, with their own numbers, and each page once.
    @Test
    public void refusesWhatTheRulesForbid() throws Exception {
        seed("13900001908");
        // One cent over the contract's 100,000 is refused.
        assertEquals("开票金额超过合同剩余可开票金额", apply("100000.01").getErrmsg());
        ObjectBean<Object> applied = apply("600");
        String id = (String) applied.getData();
        // A page cannot be voided before the invoice is issued.
        assertEquals("发票尚未开具，不能作废", voidPages(id, "1", 1).getErrmsg());
        issue(applied, "40000001");
        String processId = data().applications.get(id).processId;
        RequestBody revoke = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(Map.of("processId", processId)));
        // Once issued, the application can be neither withdrawn nor deleted.
        assertEquals("当前状态不能撤回", api().revokeInvoice(revoke).execute().body().getErrmsg());
        assertEquals("当前状态不能删除", api().deleteTicketApply(id).execute().body().getErrmsg());
        // The void number must match the number the page was issued with.
        assertEquals("作废发票号码与所选发票不符", voidPages(id, "49999999", 1).getErrmsg());
        // The valid void is accepted with code 10000, and repeating it for the same page is
        // refused on the next line.
        assertEquals(10000, voidPages(id, "40000001", 1).getCode());
        assertEquals("第1张发票已申请作废", voidPages(id, "40000001", 1).getErrmsg());
    }

    // A split returned into a page that has goods keeps those goods in the total: 100 + (50 split off, 30 kept) = 180.
    @Test
    public void aSplitKeepsThePagesGoodsInTheTotal() throws Exception {
        seed("13900001909");
        AddTicketInfoActivity info = open(AddTicketInfoActivity.class, "/com/lorneria/entp/ticket/add/info", "mCompanyId", company);
        tapLater(info.findViewById(R.id.title_right));
        tapText("+ 添加商品");
        // The first result, code 2 with one 100 line, adds a page.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, 2,
                new Intent().putExtra("contenGoodsBeanList", new ArrayList<>(List.of(line(0, "100")))));
        tapText("+ 添加商品");
        // The second result carries type "split": 50 is split off and 30 stays, so the total is
        // 100 + 50 + 30 = 180.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, 2,
                new Intent().putExtra("contenGoodsBeanList", new ArrayList<>(List.of(line(0, "50"), line(0, "30")))).putExtra("type", "split"));
        // compareTo ignores scale, so "180" and "180.00" both pass.
        assertEquals(0, new BigDecimal("180").compareTo(new BigDecimal(text(info, R.id.tv_goods_money))));
    }

    // A sent-back application's own amount counts as still available on its contract: 100,000 - 700 + 700.
    @Test
    public void editingShowsTheContractAmountWithTheApplicationsOwn() throws Exception {
        seed("13900001910");
        // The 700 application lowers the contract's remaining amount, and the reject below sends
        // it back.
        String id = (String) apply("700").getData();
        admin("ticket/" + id + "/reject", Map.of("rejectDesc", "金额有误"));
        EditApplyTicketActivity e = open(EditApplyTicketActivity.class, "/com/lorneria/entp/ticket/edit/apply", "mInvoiceId", id, "mNode", 1010);
        await(() -> text(e, R.id.tv_reject_info_details).equals("金额有误"));
        // Remaining 99,300 plus the application's own 700 is shown as "100,000.00".
        assertEquals("100,000.00", text(e, R.id.tv_contract_usmoney));
    }

    // A line priced 12.5 x 2 is saved as 25.00 on a phone whose language writes decimals with a comma.
    @Test
    public void savesALineUnderACommaDecimalLanguage() throws Exception {
        seed("13900001911");
        AddTicketInfoActivity info = open(AddTicketInfoActivity.class, "/com/lorneria/entp/ticket/add/info", "mCompanyId", company);
        tapLater(info.findViewById(R.id.title_right));
        tapText("+ 添加商品");
        ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        AddGoodsActivity goods = start(asked.intent, AddGoodsActivity.class);
        // The tax rate is picked before the locale changes.
        pickFirst(goods.findViewById(R.id.ev_goods_taxRate));
        Locale before = Locale.getDefault();
        // Under GERMANY the default locale writes decimals with a comma. It is set only around
        // typing and saving, and the finally block restores it so later tests keep their own
        // default.
        Locale.setDefault(Locale.GERMANY);
        try {
            ((EditText) ((ViewGroup) goods.findViewById(R.id.ev_goods_name)).findViewById(R.id.et_entry_hint)).setText("系统开发");
            ((EditText) ((ViewGroup) goods.findViewById(R.id.ev_goods_price)).findViewById(R.id.et_entry_hint)).setText("12.5");
            ((EditText) ((ViewGroup) goods.findViewById(R.id.ev_goods_amount)).findViewById(R.id.et_entry_hint)).setText("2");
            tapLater(goods.findViewById(R.id.tv_add_goods_ok));
        } finally {
            Locale.setDefault(before);
        }
        List<ContenGoodsBean> lines = (List<ContenGoodsBean>) shadowOf(goods).getResultIntent().getSerializableExtra("contenGoodsBeanList");
        // 12.5 × 2 is saved as 25.00 with scale 2, and the price as 12.50.
        assertEquals(new BigDecimal("25.00"), lines.get(0).getMoney());
        assertEquals(new BigDecimal("12.50"), lines.get(0).getPrice());
    }
}
