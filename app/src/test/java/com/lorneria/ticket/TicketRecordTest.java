/*
 * Robolectric tests drive the invoice screens against a backend reached over HTTP, whose in-memory
 * store the assertions read back directly. Each test builds a user and contract with
 * ApplyTicketTest.fixture and creates applications by posting JSON rather than through the UI. It
 * moves them through review with the /_stub advance endpoints, then opens a detail or list screen
 * through ARouter and taps its buttons. It checks the resulting node, status and amounts on the
 * stored records. The helpers share two rules: any reply counts as success only if it contains
 * "code":10000, and screens are always waited on with await before they are read.
 */
package com.lorneria.ticket;

import static com.lorneria.ticket.ApplyTicketTest.fixture;
import static com.lorneria.ticket.ApplyTicketTest.rowWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorneria.AppTest;
import com.lorneria.R;
import com.lorneria.home.activity.IndexActivity;
import com.lorneria.home.fragment.HomeFragment;
import com.lorneria.home.fragment.TicketFragment;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.ticket.activity.ApplyTicketCancelActivity;
import com.lorneria.ticket.activity.CheckListTicketAddActivity;
import com.lorneria.ticket.activity.InputCancelReasonActivity;
import com.lorneria.ticket.activity.ListDtlActivity;
import com.lorneria.ticket.activity.TicketCancelDetailScrollActivity;
import com.lorneria.ticket.activity.TicketDetailScrollActivity;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.fragment.TicketListFragment;
import com.lorneria.ticket.widget.TicketNullifyReasonView;
import com.widget.layout.RefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.Server;
import stubs.server.Store;
import stubs.server.TicketArea;

/** Invoice records: the two lists, an application's detail and its buttons, issuing, void/red-flush. */
@RunWith(RobolectricTestRunner.class)
public class TicketRecordTest extends AppTest {

    /**
     * These static fields outlive a single test, so clearing them keeps one test's enterprise data
     * from leaking into the next screen that reads them.
     */
    @Before
    public void fresh() {
        HomeFragment.mEntpBean = null;
        IndexHandle.mEntpCoopDatas = null;
    }

    // the invoice tab lists my applications and my void/red-flush applications, filtered by state; paged.
    @Test
    public void listsFilteredAndPaged() {
        // Each test passes its own phone number, so the fixtures create separate users and their
        // records do not mix in the shared store.
        ApplyTicketTest.Fx fx = fixture("13900000911", true, "50000");
        String token = fx.token;
        String a = apply(fx, token, "100"), b = apply(fx, token, "200"), c = apply(fx, token, "300");
        // After these two steps a is rejected, b is still pending and c is issued and has one
        // cancel application, which gives each list filter a different answer.
        admin("/_stub/ticket/invoice/" + a + "/advance", "{\"action\":\"reject\",\"auditMsg\":\"抬头有误\"}");
        admin("/_stub/ticket/invoice/" + c + "/advance", "{\"action\":\"issue\"}");
        cancelOf(token, c, "300");
        TicketFragment tab = ticketTab();
        TicketListFragment open = (TicketListFragment) tab.getChildFragmentManager().getFragments().get(0);
        RecyclerView rv = ((RefreshRecyclerView) open.getView().findViewById(R.id.refresh)).getRecyclerView();
        // Checking for the 200 row as well as the count makes sure the rows are bound, not just
        // that the adapter has three items.
        await(() -> rv.getAdapter().getItemCount() == 3 && rowWith(rv, "开票金额：200.00") != null);
        click(open.getView().findViewById(R.id.popup_tab3));
        // The state popup is only read once the tab has loaded its state nodes, since the list of
        // states is built from them.
        await(() -> tab.getDataNodeTicket() != null);
        RecyclerView states = popup().getContentView().findViewById(R.id.recyclerview);
        rowWith(states, "信息修改").performClick();
        // Filtering by 信息修改 should leave only a, the rejected one, so the single row must read
        // 被驳回.
        await(() -> rv.getAdapter().getItemCount() == 1 && rowWith(rv, "被驳回") != null);

        ((com.google.android.material.tabs.TabLayout) tab.getView().findViewById(R.id.ticket_tablayout)).getTabAt(1).select();
        // The second child fragment only gets a view after its tab is selected, hence the wait on
        // getView before the list is read.
        TicketListFragment voids = (TicketListFragment) tab.getChildFragmentManager().getFragments().get(1);
        await(() -> voids.getView() != null);
        RecyclerView vrv = ((RefreshRecyclerView) voids.getView().findViewById(R.id.refresh)).getRecyclerView();
        await(() -> vrv.getAdapter().getItemCount() == 1 && rowWith(vrv, "待审核") != null);
        // Page 2 of size 2 over three applications holds just the third, so total is 3 and records
        // has 1 entry.
        String page = post("/ustax/app/invoice/page", "{\"current\":2,\"size\":2}", token);
        assertEquals(3, JsonParser.parseString(page).getAsJsonObject().getAsJsonObject("data").get("total").getAsInt());
        assertEquals(1, JsonParser.parseString(page).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("records").size());
    }

    // the detail withdraws an application; after editing its lines it is resubmitted; withdrawn again, deleted.
    @Test
    public void withdrawResubmitDelete() {
        ApplyTicketTest.Fx fx = fixture("13900000912", true, "50000");
        String token = fx.token;
        TicketArea.Invoice i = invoice(apply(fx, token, "100"));
        TicketDetailScrollActivity d = detail(i.id);
        tap(d, "撤回");
        confirm();
        finished(d);
        // A withdraw is expected to leave node 5008 and status 5; these values come from the
        // store's record, not from the screen.
        assertEquals(5008, i.node());
        assertEquals(5, i.status());

        TicketDetailScrollActivity edit = detail(i.id);
        await(() -> button(decor(edit), "重新提交") != null);
        // The event built by ApplyTicketTest.lines replaces the detail's lines before
        // resubmitting; the asserts then expect 260 in place of the original 100 on both the
        // invoice and the contract.
        EventBus.getDefault().post(ApplyTicketTest.lines(new BigDecimal("260"), 3));
        tap(edit, "重新提交");
        finished(edit);
        assertEquals(5002, i.node());
        assertEquals(new BigDecimal("260"), i.total);
        assertEquals(new BigDecimal("260"), fx.contract.invoicedAmt);

        // Withdrawing through the API here brings the application back to a state where the detail
        // shows 删除.
        post("/ustax/app/invoice/process/withdraw", "{\"id\":\"" + i.id + "\"}", token);
        TicketDetailScrollActivity del = detail(i.id);
        tap(del, "删除");
        confirm();
        finished(del);
        assertTrue(i.deleted);
        // Deleting should release the whole amount, so the contract's invoiced sum drops back to
        // zero.
        assertEquals(0, fx.contract.invoicedAmt.signum());
        ARouter.getInstance().build("/app/ticket/detail").navigation();
        open(com.lorneria.ticket.activity.TicketDetailActivity.class);
    }

    // once the back office issues it, the detail shows it issued with its invoice numbers and offers 9; its
    // approval-progress card is headed 审批进度.
    @Test
    public void issuedInvoiceShowsIssued() {
        ApplyTicketTest.Fx fx = fixture("13900000913", true, "50000");
        String token = fx.token;
        TicketArea.Invoice i = invoice(apply(fx, token, "100"));
        // A refusal of a pending application succeeds with code 10000; issuing the refused one
        // afterwards must be turned down with 该申请不在审核中.
        assertTrue(post("/_stub/ticket/invoice/" + i.id + "/advance", "{\"action\":\"refuse\"}", null).contains("10000"));
        assertTrue(post("/_stub/ticket/invoice/" + i.id + "/advance", "{\"action\":\"issue\"}", null).contains("该申请不在审核中"));
        // A fresh application is needed because i can no longer be issued.
        TicketArea.Invoice j = invoice(apply(fx, token, "150"));
        admin("/_stub/ticket/invoice/" + j.id + "/advance", "{\"action\":\"issue\",\"expressCompany\":\"顺丰\",\"expressNumber\":\"SF100\"}");
        TicketDetailScrollActivity d = detail(j.id);
        await(() -> button(decor(d), "申请作废/冲红") != null);
        // mData is private to the activity, so it is read by reflection to check the loaded detail
        // rather than what is drawn.
        InvoiceDtlBean data = (InvoiceDtlBean) field(d, "mData");
        assertEquals(2, data.getInvoicedStatus().getValue().intValue());
        assertEquals(2, data.getInvoiceInfo().getNodeStatus().getValue().intValue());
        assertNotNull(data.getInvoiceContents().get(0).getInvoiceNum());
        assertEquals(new BigDecimal("150"), fx.contract.invoicedAmt);
        // The heading is looked for in the parent of flow_view so that it belongs to the progress
        // card itself.
        assertNotNull(find((View) d.findViewById(R.id.flow_view).getParent(), "审批进度"));
    }

    // an issued invoice's pages are chosen for red-flushing; the reason "other" needs its text; then it is applied.
    @Test
    public void applyRedFlush() {
        ApplyTicketTest.Fx fx = fixture("13900000914", true, "50000");
        String token = fx.token;
        TicketArea.Invoice i = invoice(apply(fx, token, "100"));
        admin("/_stub/ticket/invoice/" + i.id + "/advance", "{\"action\":\"issue\"}");
        TicketDetailScrollActivity d = detail(i.id);
        await(() -> button(decor(d), "申请作废/冲红") != null);
        tap(d, "申请作废/冲红");
        ApplyTicketCancelActivity pick = open(ApplyTicketCancelActivity.class);
        ((CheckBox) pick.findViewById(R.id.checkbox)).setChecked(true);
        click(pick.findViewById(R.id.btn_confirm));
        InputCancelReasonActivity reason = open(InputCancelReasonActivity.class);
        TicketNullifyReasonView why = reasonView(reason);
        // The reason picker is filled from the cancel reason types cached under this key, so the
        // test waits until they are stored.
        await(() -> com.base.utils.SPUtils.getObject("InvoiceCancelReasonTypeEnum", new com.google.gson.reflect.TypeToken<java.util.List<Object>>() {}.getType()) != null);
        pickLast(why, why.getMulTitle());
        click(reason.findViewById(R.id.btn_bot_right));
        // Choosing the last reason without text must leave the screen open with this toast; only
        // after text is entered does saving close it.
        assertEquals("请输入冲红原因", toast());
        ((EditText) why.findViewById(R.id.et_input)).setText("购方名称有误");
        click(reason.findViewById(R.id.btn_bot_right));
        finished(reason);
        TicketArea.Cancel k = Server.store().area(TicketArea.Data.class).cancels.values().stream().filter(x -> x.invoiceId.equals(i.id)).findFirst().get();
        assertEquals(2, k.cancelType);
        assertEquals(10, k.reasonType);
        // Nothing narrower was chosen, so the cancel covers the full 100 of the invoice.
        assertEquals(new BigDecimal("100"), k.cancelAmt);
        assertEquals(5012, k.node());
    }

    // a red-flush application's detail withdraws it, resubmits it, and after a refusal deletes it.
    @Test
    public void cancelWithdrawResubmitDelete() {
        ApplyTicketTest.Fx fx = fixture("13900000915", true, "50000");
        String token = fx.token;
        String inv = apply(fx, token, "100");
        admin("/_stub/ticket/invoice/" + inv + "/advance", "{\"action\":\"issue\"}");
        // The cancel is created for the full 100 through the API, and its store record is read by
        // the returned id.
        TicketArea.Cancel k = Server.store().area(TicketArea.Data.class).cancels.get(cancelOf(token, inv, "100"));
        // With 100 already under cancel, asking for 1 more exceeds the amount still cancellable
        // and is refused.
        assertTrue(post("/ustax/app/invoice/cancel/process", cancelBody(inv, "1"), token).contains("超过可作废金额"));
        TicketCancelDetailScrollActivity d = cancelDetail(k.id);
        tap(d, "撤回");
        confirm();
        finished(d);
        assertEquals(5015, k.node());
        TicketCancelDetailScrollActivity again = cancelDetail(k.id);
        tap(again, "重新提交");
        finished(again);
        assertEquals(5012, k.node());
        // Resubmitting brings the cancel back to node 5012, the same node a fresh application
        // gets, with status 1.
        assertEquals(1, k.status());
        // Deletion is only reached after the back office refuses the cancel.
        admin("/_stub/ticket/cancel/" + k.id + "/advance", "{\"action\":\"refuse\",\"auditMsg\":\"已认证\"}");
        TicketCancelDetailScrollActivity del = cancelDetail(k.id);
        tap(del, "删除");
        confirm();
        finished(del);
        assertTrue(k.deleted);
    }

    // list invoices the computer client applied for, once issued: a page's list row opens its items; one whose
    // list is a file is red-flushed by adding its ticket by number, code and amount.
    @Test
    public void listInvoices() {
        ApplyTicketTest.Fx fx = fixture("13900000916", true, "50000");
        // The list endpoint is posted without a token; its reply's data is the new invoice id,
        // looked up in the store.
        TicketArea.Invoice i = invoice(data(post("/_stub/ticket/invoice/list", body(fx, "100"), null)));
        admin("/_stub/ticket/invoice/" + i.id + "/advance", "{\"action\":\"issue\"}");
        // The list button sits in the first row of the detail's ticket list and opens
        // ListDtlActivity with that page's items.
        click(ApplyTicketTest.row(detail(i.id).findViewById(R.id.ticket_recycler), 0).findViewById(R.id.micl_list));
        RecyclerView items = open(ListDtlActivity.class).findViewById(R.id.recyclerview);
        await(() -> rowWith(items, "商品名称：*信息技术服务*软件开发服务") != null);

        // Registering a stored file first lets checklistFileId refer to a file the server can
        // find.
        Store.StoredFile f = new Store.StoredFile();
        f.id = "list916";
        f.name = "清单.xlsx";
        Server.store().files.put(f.id, f);
        // Replacing the first brace inserts checklistFileId as the body's first field; the brace
        // is escaped because replaceFirst takes a regex.
        TicketArea.Invoice j = invoice(data(post("/_stub/ticket/invoice/list", body(fx, "200").replaceFirst("\\{", "{\"checklistFileId\":\"list916\","), null)));
        admin("/_stub/ticket/invoice/" + j.id + "/advance", "{\"action\":\"issue\"}");
        TicketDetailScrollActivity d = detail(j.id);
        tap(d, "申请作废/冲红");
        ApplyTicketCancelActivity pick = open(ApplyTicketCancelActivity.class);
        // For this invoice, pages are added by hand through the add menu instead of checked from a
        // list.
        shadowOf(pick).clickMenuItem(R.id.action_add);
        CheckListTicketAddActivity add = open(CheckListTicketAddActivity.class);
        JsonObject ticket = j.contents.get(0).getAsJsonObject();
        ApplyTicketTest.type(add, R.id.mul_item_number, ticket.get("invoiceNum").getAsString());
        ApplyTicketTest.type(add, R.id.mul_item_code, ticket.get("invoiceCode").getAsString());
        // Entering 80, less than the invoice's 200, makes the cancel partial, which the cancelAmt
        // assertion below checks.
        ApplyTicketTest.type(add, R.id.mul_item_amt, "80");
        click(add.findViewById(R.id.btn_save));
        click(pick.findViewById(R.id.btn_confirm));
        InputCancelReasonActivity reason = open(InputCancelReasonActivity.class);
        TicketNullifyReasonView why = reasonView(reason);
        await(() -> com.base.utils.SPUtils.getObject("InvoiceCancelReasonTypeEnum", new com.google.gson.reflect.TypeToken<java.util.List<Object>>() {}.getType()) != null);
        pickLast(why, why.getMulTitle());
        ((EditText) why.findViewById(R.id.et_input)).setText("购方名称有误");
        click(reason.findViewById(R.id.btn_bot_right));
        finished(reason);
        TicketArea.Cancel k = Server.store().area(TicketArea.Data.class).cancels.values().stream().filter(x -> x.invoiceId.equals(j.id)).findFirst().get();
        assertEquals(new BigDecimal("80"), k.cancelAmt);
        assertEquals(ticket.get("invoiceNum").getAsString(), k.checkList.get(0).getAsJsonObject().get("num").getAsString());
        // The cancel must name exactly the one content whose number and code were typed in.
        assertEquals(java.util.List.of(ticket.get("id").getAsString()), k.contentIds);
    }

    // The rules the jobs rest on: state changes out of turn, another user's records, a checklist set, another's
    // contract, more than the contract's balance and a cancel of an invoice not yet issued are refused.
    @Test
    public void refusals() {
        // Both fixtures use 500 as the third argument; the second user owns the records and
        // contract that the first must not reach.
        ApplyTicketTest.Fx fx = fixture("13900000917", true, "500");
        ApplyTicketTest.Fx other = fixture("13900000918", true, "500");
        String id = apply(fx, fx.token, "100"), ref = "{\"id\":\"" + id + "\"}";
        // A pending application can neither be deleted nor renewed; both replies carry the state
        // refusal.
        assertTrue(post("/ustax/app/invoice/process/delete", ref, fx.token).contains("当前状态不能删除"));
        assertTrue(post("/ustax/app/invoice/process/renew", body(fx, "100").replaceFirst("\\{", "{\"invoiceId\":\"" + id + "\","), fx.token).contains("当前状态不能重新提交"));
        // The same id asked for with the other user's token is reported as not existing.
        assertTrue(post("/ustax/app/invoice/detail", ref, other.token).contains("开票申请不存在"));
        assertTrue(post("/ustax/app/invoice/cancel/process", cancelBody(id, "100"), fx.token).contains("尚未开具"));
        assertTrue(post("/ustax/app/invoice/process", body(fx, "100").replaceFirst("\\{", "{\"invoiceSetType\":2,"), fx.token).contains("不支持清单开票"));
        // Swapping in the other user's contract id, with everything else unchanged, must be
        // refused.
        assertTrue(post("/ustax/app/invoice/process", body(fx, "100").replace(fx.contract.id, other.contract.id), fx.token).contains("合同不存在"));
        // With 100 already applied against 500, another 401 brings the total to 501, one over, so
        // the reply carries 10001003.
        assertTrue(post("/ustax/app/invoice/process", body(fx, "401"), fx.token).contains("10001003"));
        // The first withdraw is not checked; it only moves the application so the second can be
        // refused as out of turn.
        post("/ustax/app/invoice/process/withdraw", ref, fx.token);
        assertTrue(post("/ustax/app/invoice/process/withdraw", ref, fx.token).contains("当前状态不能撤回"));
        // A withdrawn application is not in review, so the back office can no longer issue it.
        assertTrue(post("/_stub/ticket/invoice/" + id + "/advance", "{\"action\":\"issue\"}", null).contains("该申请不在审核中"));
    }

    // ---- helpers

    /** Applies through the server as the app does (plain form): a 普票 to an e-mail, one page of one 3% line of amt; data = its id. */
    private static String apply(ApplyTicketTest.Fx fx, String token, String amt) {
        // data() fails the test unless the server accepted the request.
        return data(post("/ustax/app/invoice/process", body(fx, amt), token));
    }

    /**
     * amt is placed unquoted, so it must be a plain numeric literal or the JSON breaks; the body
     * has one content with a single 3% line.
     */
    private static String body(ApplyTicketTest.Fx fx, String amt) {
        return "{\"entpId\":\"" + fx.entpId + "\",\"invoiceType\":1,\"contractId\":\"" + fx.contract.id + "\",\"invoiceAddressFlag\":2,"
                + "\"email\":\"a@b.cn\",\"payee\":\"张\",\"reviewer\":\"李\",\"drawer\":\"王\",\"invoiceContents\":[{\"includingTaxFlag\":1,"
                + "\"invoiceItems\":[{\"catalogName\":\"软件开发服务\",\"catalog\":\"信息技术服务\",\"money\":" + amt + ",\"taxRate\":3,\"taxAmt\":0}]}]}";
    }

    private static String cancelBody(String invoiceId, String amt) {
        // cancelAmt is written unquoted as a number, with cancel reason type 1.
        return "{\"invoiceId\":\"" + invoiceId + "\",\"cancelAmt\":" + amt + ",\"cancelReasonType\":1,\"email\":\"a@b.cn\"}";
    }

    private static String cancelOf(String token, String invoiceId, String amt) {
        // The reply's data is the cancel application's id.
        return data(post("/ustax/app/invoice/cancel/process", cancelBody(invoiceId, amt), token));
    }

    private static TicketArea.Invoice invoice(String id) {
        return Server.store().area(TicketArea.Data.class).invoices.get(id);
    }

    private static TicketDetailScrollActivity detail(String id) {
        // The id travels in the mId extra; the wait on mData makes sure the detail has loaded
        // before any button is sought.
        ARouter.getInstance().build("/app/ticket/detail/scroll").withString("mId", id).navigation();
        TicketDetailScrollActivity d = open(TicketDetailScrollActivity.class);
        await(() -> field(d, "mData") != null);
        return d;
    }

    private static TicketCancelDetailScrollActivity cancelDetail(String id) {
        ARouter.getInstance().build("/app/ticket/cancel/detail/scroll").withString("mId", id).navigation();
        TicketCancelDetailScrollActivity d = open(TicketCancelDetailScrollActivity.class);
        await(() -> field(d, "mData") != null);
        return d;
    }

    /** The invoice tab of the index. */
    private static TicketFragment ticketTab() {
        // Tab 2 of the index is the invoice tab, and it is only returned once its fragment is
        // added and its first child list has a view.
        ARouter.getInstance().build("/app/index").navigation();
        IndexActivity index = open(IndexActivity.class);
        index.showTab(2);
        await(() -> index.getCurFragment() instanceof TicketFragment && ((Fragment) index.getCurFragment()).isAdded() && ((Fragment) index.getCurFragment()).getChildFragmentManager().getFragments().size() > 0
                && ((Fragment) index.getCurFragment()).getChildFragmentManager().getFragments().get(0).getView() != null);
        return (TicketFragment) index.getCurFragment();
    }

    /** Waits for the screen to close; a timeout reports the last toast. */
    private static void finished(Activity a) {
        try {
            // Any toast from a failed request goes into the message, so a timeout shows why the
            // screen stayed open.
            await(a::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError("not closed; toast: " + toast(), e);
        }
    }

    private static View decor(Activity a) { return a.getWindow().getDecorView(); }

    /** Taps the bottom button labelled text (its tag holds its operation type). */
    private static void tap(Activity a, String text) {
        // Buttons appear only after the detail has loaded, so the wait comes before the click.
        await(() -> button(decor(a), text) != null);
        click(button(decor(a), text));
    }

    private static View button(View v, String text) {
        // Only a TextView with an Integer tag and exactly this text matches, so plain labels with
        // the same words are skipped.
        if (v instanceof android.widget.TextView && v.getTag() instanceof Integer && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        // The search is depth-first in child order and returns the first match, or null when none
        // is found.
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = button(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static void confirm() {
        // The dialog must be showing and have btn_positive, so an older or unrelated dialog is not
        // confirmed.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
    }

    private static PopupWindow popup() {
        // The newest popup known to the application is the state filter just opened by the tab.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static TicketNullifyReasonView reasonView(InputCancelReasonActivity a) {
        // The reason view is located by type among ll_container's direct children, not by id; if
        // none is found the test fails.
        android.view.ViewGroup box = a.findViewById(R.id.ll_container);
        for (int n = 0; n < box.getChildCount(); n++) if (box.getChildAt(n) instanceof TicketNullifyReasonView) return (TicketNullifyReasonView) box.getChildAt(n);
        throw new AssertionError("no reason view");
    }

    /** Opens owner's picker (field mPicker) from opener with its last item selected, and confirms it. */
    @SuppressWarnings("unchecked")
    private static void pickLast(Object owner, View opener) {
        // The opener is clicked before mPicker is read and again after the last item is selected;
        // 确定 is then pressed in the newest dialog.
        click(opener);
        cn.qqtheme.framework.picker.SinglePicker<Object> p = (cn.qqtheme.framework.picker.SinglePicker<Object>) field(owner, "mPicker");
        p.setSelectedItem(p.getItems().get(p.getItems().size() - 1));
        click(opener);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField searches only the object's own class, not its superclasses, and any
            // reflection failure fails the test.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String data(String reply) {
        // The raw reply is the failure message, and data is read as a string, which suits replies
        // whose data is an id.
        assertTrue(reply, reply.contains("\"code\":10000"));
        return JsonParser.parseString(reply).getAsJsonObject().get("data").getAsString();
    }

    private static void admin(String path, String json) {
        // Back-office calls carry no token, and only success is checked.
        String reply = post(path, json, null);
        assertTrue(reply, reply.contains("\"code\":10000"));
    }

    /** POSTs json to the stand-in (with token, if any); returns the reply text. */
    private static String post(String path, String json, String token) {
        try {
            // The base address comes from the backend.url system property, so path is appended to
            // it as given.
            HttpURLConnection h = (HttpURLConnection) new URL(System.getProperty("backend.url") + path).openConnection();
            h.setRequestMethod("POST");
            h.setDoOutput(true);
            h.setRequestProperty("Content-Type", "application/json");
            if (token != null) h.setRequestProperty("Authorization", "Bearer " + token);
            // The stream is closed before the reply is read, which sends the whole UTF-8 body
            // first.
            try (OutputStream o = h.getOutputStream()) {
                o.write(json.getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws IOException here on an error status, so such replies fail
            // the test instead of being returned.
            return new String(h.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
