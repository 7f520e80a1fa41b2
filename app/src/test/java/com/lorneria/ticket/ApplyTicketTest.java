/*
 * Robolectric tests for applying for an invoice. They seed a user, company, client, contract,
 * address and materials into the server Store, open the apply screen from the home tab, fill it
 * in, and check its toasts, its dialogs and the invoices it stores. Invoice lines and the address
 * reach the apply screen as an EventApplyTicketMsg posted on EventBus. Contracts, materials, goods
 * and tax categories are picked on their own list screens. Fixture values come from the phone
 * number, and invoices filters by the fixture's entpId, so each test reads only its own data.
 */
package com.lorneria.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.AppTest;
import com.lorneria.R;
import com.lorneria.home.activity.IndexActivity;
import com.lorneria.home.fragment.HomeFragment;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.manage.activity.ContrListByEntpIdActivity;
import com.lorneria.manage.activity.NewCustomerActivity;
import com.lorneria.manage.bean.AddressBean;
import com.lorneria.mine.activity.InputContentActivity;
import com.lorneria.mine.activity.NewReceivablesVoucherActivity;
import com.lorneria.ticket.activity.ApplyTicketActivity;
import com.lorneria.ticket.activity.ContractDetailActivity;
import com.lorneria.ticket.activity.GoodListActivity;
import com.lorneria.ticket.activity.GoodTypeInputActivity;
import com.lorneria.ticket.activity.GoodTypeListActivity;
import com.lorneria.ticket.activity.GoodTypeMoreLevelActivity;
import com.lorneria.ticket.activity.ProvmentListActivity;
import com.lorneria.ticket.activity.TicketInfoMainNewActivity;
import com.lorneria.ticket.activity.TicketInfosActivity;
import com.lorneria.ticket.bean.TicketInfoChildBean;
import com.lorneria.ticket.bean.TicketInfosBean;
import com.lorneria.ticket.event.EventApplyTicketMsg;
import com.lorneria.ticket.view.DetailTicketInfosEditView;
import com.lorneria.ticket.view.ProvementInfoView;
import com.widget.EditText.EditTextClear;
import com.widget.item.MulItemConstraintLayout;
import com.widget.layout.RefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import stubs.server.CompanyArea;
import stubs.server.ManageArea;
import stubs.server.Server;
import stubs.server.Store;
import stubs.server.TicketArea;

/** Applying for an invoice: the apply screen, its lines, goods, materials, remark, contract and refusals. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTicketTest extends AppTest {

    /**
     * HomeFragment.mEntpBean and IndexHandle.mEntpCoopDatas are static and survive from one test
     * to the next. applyScreen waits for mEntpBean to become non-null, and a value left by an
     * earlier test would let that wait pass before this test's enterprise loads.
     */
    @Before
    public void fresh() {
        HomeFragment.mEntpBean = null;
        IndexHandle.mEntpCoopDatas = null;
    }

    // type, contract, lines, materials, address, then submit; a missing part is refused by the screen first.
    @Test
    public void applyForInvoice() {
        // The persons are typed first, so each later tap is refused only for the part still
        // missing: lines, then contract, then address.
        Fx fx = fixture("13900000901", true, "50000");
        ApplyTicketActivity a = applyScreen();
        type(a, R.id.ticket_receive_person, "张收款");
        type(a, R.id.ticket_check_person, "李复核");
        type(a, R.id.ticket_open_person, "王开票");
        click(a.findViewById(R.id.apply_ticket));
        assertEquals("请添加发票信息", toast());
        // Posting lines of 1130 at 13% fills the invoice section as the lines screen's reply
        // would.
        EventBus.getDefault().post(lines(new BigDecimal("1130"), 13));
        click(a.findViewById(R.id.apply_ticket));
        assertEquals("请添加合同信息", toast());
        pickContract(a);
        // The materials section becomes visible once a contract is picked, with that contract's
        // material already chosen.
        await(() -> a.findViewById(R.id.provement_infos_data).getVisibility() == View.VISIBLE);
        click(a.findViewById(R.id.apply_ticket));
        assertEquals("请添加收件地址信息", toast());
        EventApplyTicketMsg addr = new EventApplyTicketMsg();
        // A type 2 message carries the chosen address.
        addr.setType(2);
        addr.setAddrBean(address(fx.address));
        EventBus.getDefault().post(addr);
        click(a.findViewById(R.id.apply_ticket));
        await(a::isFinishing);
        assertEquals("申请成功", toast());
        // The stored invoice must link the contract, its one material and the address, use the
        // checker's name as reviewer, and total 1130.
        TicketArea.Invoice i = invoices(fx).get(0);
        assertEquals(2, i.invoiceType);
        assertEquals(fx.contract.id, i.contractId);
        assertEquals(List.of(fx.evidence.id), i.evidenceIds);
        assertEquals(fx.address.id, i.receiveAddress.get("id").getAsString());
        assertEquals("李复核", i.reviewer);
        assertEquals(new BigDecimal("1130"), i.total);
        assertEquals(5002, i.node());
        assertEquals(1, i.status());
        // The contract's balance drops by the invoiced total: 50000 minus 1130 gives 48870.
        assertEquals(new BigDecimal("48870"), ManageArea.balance(Server.store(), fx.contract));
    }

    // the lines: price x count gives the amount, the tax rate its tax, tax exemption fixes 0%; totals follow;
    // amounts turned "without tax" keep the page's total.
    @Test
    public void enterAndEditLines() throws Exception {
        fixture("13900000902", true, "50000");
        ApplyTicketActivity a = applyScreen();
        click(a.findViewById(R.id.tv_new_ticket));
        TicketInfosActivity infos = open(TicketInfosActivity.class);
        // The menu's add item creates an empty page, and that page's add-detail button opens the
        // line editor.
        shadowOf(infos).clickMenuItem(R.id.action_add);
        RecyclerView rv = ((RefreshRecyclerView) infos.findViewById(R.id.refersh_recycler)).getRecyclerView();
        click(row(rv, 0).findViewById(R.id.fl_add_detail));
        TicketInfoMainNewActivity n = open(TicketInfoMainNewActivity.class);
        // The screen sets its picker fields later, so the wait keeps pick's reflective reads from
        // finding null.
        await(() -> field(n, "mPicker") != null && field(n, "mDisPicker") != null);
        line(n, "软件开发服务");
        // A count of 10 at a unit price of 113 fills the amount field with 1130.
        focusType(n, R.id.good_count, "10");
        focusType(n, R.id.good_price_unit, "113");
        assertEquals("1130", text(n, R.id.ticket_money));
        // Item 5 of the rate picker shows 13%.
        pick(n, "mPicker", R.id.tax_rate, 5);
        assertEquals("13%", text(n, R.id.tax_rate));
        // Continue keeps the line and clears the editor for the next one.
        click(n.findViewById(R.id.btn_goon));
        assertEquals("", text(n, R.id.good_name2));
        line(n, "农产品销售");
        type(n, R.id.ticket_money, "500");
        // Item 1 of the discount picker forces the rate to 0% and disables the rate row.
        pick(n, "mDisPicker", R.id.tax_discount, 1);
        assertEquals("0%", text(n, R.id.tax_rate));
        assertTrue(!n.findViewById(R.id.tax_rate).isEnabled());
        click(n.findViewById(R.id.btn_save));
        assertTrue(n.isFinishing());
        // The page total sums both lines: 1130 plus 500 shows as 1,630.00.
        assertEquals("1,630.00", ((TextView) infos.findViewById(R.id.tv_money)).getText().toString());
        // radio2 turns the page to amounts without tax. The first line becomes 1000.00 with tax
        // 130.00 (1130 / 1.13), the second keeps its exemption flag, and the page total stays
        // 1630.00.
        click(row(rv, 0).findViewById(R.id.radio2));
        click(infos.findViewById(R.id.btn_save));
        assertTrue(infos.isFinishing());
        List<TicketInfosBean> got = ((DetailTicketInfosEditView) a.findViewById(R.id.ticket_infos_data)).getDatas();
        TicketInfoChildBean first = got.get(0).getInvoiceItems().get(0);
        assertEquals(new BigDecimal("130.00"), first.getTaxAmt());
        assertEquals(1, got.get(0).getInvoiceItems().get(1).getPreferentialFlag().getValue().intValue());
        assertEquals(0, got.get(0).getIncludingTaxFlag().getValue().intValue());
        assertEquals(new BigDecimal("1000.00"), first.getMoney());
        assertEquals(new BigDecimal("1630.00"), got.get(0).getTotalAmt());
    }

    // on a line opened from 发票信息, the tax category is picked level by level or by search; the goods list
    // searches the enterprise's services.
    @Test
    public void pickGoodsAndTaxCategory() {
        fixture("13900000903", true, "50000");
        click(applyScreen().findViewById(R.id.tv_new_ticket));
        TicketInfosActivity infos = open(TicketInfosActivity.class);
        shadowOf(infos).clickMenuItem(R.id.action_add);
        click(row(((RefreshRecyclerView) infos.findViewById(R.id.refersh_recycler)).getRecyclerView(), 0).findViewById(R.id.fl_add_detail));
        TicketInfoMainNewActivity n = open(TicketInfoMainNewActivity.class);
        click(n.findViewById(R.id.good_type));
        GoodTypeMoreLevelActivity types = open(GoodTypeMoreLevelActivity.class);
        RecyclerView rv = types.findViewById(R.id.recycler);
        // Walks three levels of the tax category tree. Each name is awaited because each click
        // loads the next level into the same list, and the last click closes the screen.
        for (String name : new String[]{"服务", "现代服务", "信息技术服务"}) {
            await(() -> rowWith(rv, name) != null);
            rowWith(rv, name).performClick();
        }
        assertTrue(types.isFinishing());
        assertEquals("信息技术服务", text(n, R.id.good_type));
        click(n.findViewById(R.id.good_type));
        GoodTypeMoreLevelActivity search = open(GoodTypeMoreLevelActivity.class);
        ((EditTextClear) search.findViewById(R.id.etc_search)).getEditView().setText("咨询");
        RecyclerView srv = search.findViewById(R.id.recycler);
        await(() -> srv.getAdapter().getItemCount() == 1 && rowWith(srv, "咨询服务") != null);

        click(n.findViewById(R.id.good_name));
        GoodListActivity goods = open(GoodListActivity.class);
        EditTextClear q = goods.findViewById(R.id.edit_view_search);
        q.getEditView().setText("软件");
        // The goods list searches on the keyboard's search action, not while typing.
        q.getEditView().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView grv = ((RefreshRecyclerView) goods.findViewById(R.id.refreshRecyclerView)).getRecyclerView();
        await(() -> grv.getAdapter().getItemCount() == 1 && rowWith(grv, "软件开发服务") != null);

        // The input and plain list screens are opened by route; the plain list is checked only for
        // opening.
        ARouter.getInstance().build("/app/ticket/good/type/list/input").navigation();
        GoodTypeInputActivity input = open(GoodTypeInputActivity.class);
        type(input, R.id.cust_mul_input, "设计");
        RecyclerView irv = ((RefreshRecyclerView) input.findViewById(R.id.cust_refresh)).getRecyclerView();
        await(() -> irv.getAdapter().getItemCount() == 1 && rowWith(irv, "设计服务") != null);
        ARouter.getInstance().build("/app/ticket/good/type/list").navigation();
        open(GoodTypeListActivity.class);
    }

    // the chosen contract's materials come preselected; the list changes the choice.
    @Test
    public void pickMaterials() {
        Fx fx = fixture("13900000904", true, "50000");
        // A second material joins the one fixture made, so the contract comes with two
        // preselected.
        evidence(fx, "验收单");
        ApplyTicketActivity a = applyScreen();
        pickContract(a);
        ProvementInfoView chosen = a.findViewById(R.id.provement_infos_data);
        await(() -> chosen.getVisibility() == View.VISIBLE && chosen.getDatas().size() == 2);
        click(chosen.findViewById(R.id.provement_edit));
        ProvmentListActivity list = open(ProvmentListActivity.class);
        RecyclerView rv = ((RefreshRecyclerView) list.findViewById(R.id.refersh_recycler)).getRecyclerView();
        await(() -> rowWith(rv, "验收单") != null);
        // Tapping the preselected 验收单 removes it, so after save only the fixture's material
        // remains.
        rowWith(rv, "验收单").performClick();
        click(list.findViewById(R.id.btn_save));
        assertTrue(list.isFinishing());
        assertEquals(List.of(fx.evidence.id), chosen.getDataStrs());
    }

    // a page's remark is written on its own screen and shown on the page.
    @Test
    public void writeRemark() {
        fixture("13900000905", true, "50000");
        ApplyTicketActivity a = applyScreen();
        // One page of 100 at 3% gives the remark button a row to act on.
        EventBus.getDefault().post(lines(new BigDecimal("100"), 3));
        click(a.findViewById(R.id.ticket_infos_data).findViewById(R.id.tickets_edit));
        TicketInfosActivity infos = open(TicketInfosActivity.class);
        RecyclerView rv = ((RefreshRecyclerView) infos.findViewById(R.id.refersh_recycler)).getRecyclerView();
        // The row's remark button opens InputContentActivity. Saving there writes the text into
        // the row, and saving the page carries it to the apply screen's data.
        click(row(rv, 0).findViewById(R.id.info_add_remark));
        InputContentActivity in = open(InputContentActivity.class);
        ((EditText) in.findViewById(R.id.input_et_content)).setText("项目一期款");
        click(in.findViewById(R.id.input_save));
        assertTrue(in.isFinishing());
        assertTrue(((TextView) row(rv, 0).findViewById(R.id.tv_remark)).getText().toString().contains("项目一期款"));
        click(infos.findViewById(R.id.btn_save));
        assertEquals("项目一期款", ((DetailTicketInfosEditView) a.findViewById(R.id.ticket_infos_data)).getDatas().get(0).getRemark());
    }

    // the chosen contract opens its detail.
    @Test
    public void viewChosenContract() {
        Fx fx = fixture("13900000906", true, "50000");
        ApplyTicketActivity a = applyScreen();
        pickContract(a);
        click(a.findViewById(R.id.contract_img_infos_data));
        ContractDetailActivity d = open(ContractDetailActivity.class);
        // The detail loads from the server. Its name and client carry fixture's tail 906, and the
        // contract id reaches it as mContractId.
        await(() -> "服务合同906".equals(((TextView) d.findViewById(R.id.contract_name)).getText().toString()));
        assertEquals("乙方906有限公司", ((MulItemConstraintLayout) d.findViewById(R.id.contract_info2)).getMainWidgetText());
        assertEquals(fx.contract.id, d.getIntent().getStringExtra("mContractId"));
    }

    // a special invoice for a client without bank details, and an amount over the contract's balance, are
    // refused with the code that offers the fixing screen.
    @Test
    public void refusedApplicationOffersTheFix() {
        // A contract of 1000 with no client bank details, and lines of 800, which fit the balance;
        // only the missing bank details are refused.
        Fx fx = fixture("13900000907", false, "1000");
        ApplyTicketActivity a = filledApply(fx, new BigDecimal("800"));
        click(a.findViewById(R.id.apply_ticket));
        await(() -> dialogSays("开户行"));
        // The dialog's positive button opens NewCustomerActivity for this client, and no invoice
        // is stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        NewCustomerActivity fix = open(NewCustomerActivity.class);
        assertEquals(fx.client.id, fix.mClientId);
        assertTrue(invoices(fx).isEmpty());

        // The client object in the Store is edited in place, so the next attempt has bank details;
        // the new lines of 1200 then exceed the balance of 1000.
        fx.client.bankName = "工商银行";
        fx.client.bankNumber = "6222000011112222";
        EventBus.getDefault().post(lines(new BigDecimal("1200"), 3));
        click(a.findViewById(R.id.apply_ticket));
        await(() -> dialogSays("合同可开票余额"));
        // This time the positive button opens the receivables voucher screen for the contract.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        NewReceivablesVoucherActivity voucher = open(NewReceivablesVoucherActivity.class);
        assertEquals(fx.contract.id, voucher.getIntent().getStringExtra("mContractId"));
        assertTrue(invoices(fx).isEmpty());
    }

    // A tax-exempt line kept with 保存并继续 leaves the next line's tax rate free to pick.
    @Test
    public void lineAfterTaxExemptOne() throws Exception {
        fixture("13900000908", true, "50000");
        click(applyScreen().findViewById(R.id.tv_new_ticket));
        TicketInfosActivity infos = open(TicketInfosActivity.class);
        shadowOf(infos).clickMenuItem(R.id.action_add);
        click(row(((RefreshRecyclerView) infos.findViewById(R.id.refersh_recycler)).getRecyclerView(), 0).findViewById(R.id.fl_add_detail));
        TicketInfoMainNewActivity n = open(TicketInfoMainNewActivity.class);
        await(() -> field(n, "mPicker") != null && field(n, "mDisPicker") != null);
        line(n, "农产品销售");
        type(n, R.id.ticket_money, "500");
        pick(n, "mDisPicker", R.id.tax_discount, 1);
        click(n.findViewById(R.id.btn_goon));
        // After continue, the rate is empty and enabled again, so the exemption's lock does not
        // carry over to the next line.
        assertEquals("", text(n, R.id.tax_rate));
        assertTrue(n.findViewById(R.id.tax_rate).isEnabled());
    }

    // The materials list loads its next page when pulled past its end.
    @Test
    public void materialsLoadNextPage() {
        Fx fx = fixture("13900000909", true, "50000");
        // Materials 2 to 12 add eleven to the fixture's one, twelve in all. The first page shows
        // ten.
        for (int i = 2; i <= 12; i++) evidence(fx, "材料" + i);
        ApplyTicketActivity a = applyScreen();
        pickContract(a);
        ProvementInfoView chosen = a.findViewById(R.id.provement_infos_data);
        await(() -> chosen.getVisibility() == View.VISIBLE);
        click(chosen.findViewById(R.id.provement_edit));
        ProvmentListActivity list = open(ProvmentListActivity.class);
        RefreshRecyclerView refresh = list.findViewById(R.id.refersh_recycler);
        await(() -> refresh.getRecyclerView().getAdapter().getItemCount() == 10);
        // row lays the list out before it scrolls to its last loaded position.
        row(refresh.getRecyclerView(), 0);
        refresh.getRecyclerView().scrollToPosition(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        long t = android.os.SystemClock.uptimeMillis();
        // A swipe at x 100 from y 400 up to 0, all with one event time, pulls past the end; the
        // remaining two materials must then load.
        for (int[] e : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 400}, {android.view.MotionEvent.ACTION_MOVE, 300}, {android.view.MotionEvent.ACTION_MOVE, 0}, {android.view.MotionEvent.ACTION_UP, 0}})
            refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        await(() -> refresh.getRecyclerView().getAdapter().getItemCount() == 12);
    }

    // A page turned to amounts without tax and back keeps its line to the cent: 113.57 at 13% gives 100.50, then 113.57.
    @Test
    public void amountsWithoutTaxAndBack() {
        fixture("13900000910", true, "50000");
        ApplyTicketActivity a = applyScreen();
        EventBus.getDefault().post(lines(new BigDecimal("113.57"), 13));
        click(a.findViewById(R.id.ticket_infos_data).findViewById(R.id.tickets_edit));
        TicketInfosActivity infos = open(TicketInfosActivity.class);
        RecyclerView rv = ((RefreshRecyclerView) infos.findViewById(R.id.refersh_recycler)).getRecyclerView();
        // radio2 then radio1: 113.57 / 1.13 = 100.5044, which rounds to 100.50 with tax 13.07.
        // Turning back must restore 113.57 exactly, not recompute 100.50 × 1.13 = 113.565.
        click(row(rv, 0).findViewById(R.id.radio2));
        click(row(rv, 0).findViewById(R.id.radio1));
        click(infos.findViewById(R.id.btn_save));
        assertEquals(new BigDecimal("113.57"), ((DetailTicketInfosEditView) a.findViewById(R.id.ticket_infos_data)).getDatas().get(0).getInvoiceItems().get(0).getMoney());
    }

    // ---- helpers

    static final class Fx {
        /**
         * Holds what fixture seeded, so tests can compare the stored invoice with it or edit the
         * Store's objects in place.
         */
        String user, customerId, entpId, token;
        ManageArea.Client client;
        ManageArea.Contract contract;
        ManageArea.Address address;
        TicketArea.Evidence evidence;
    }

    /** A logged-in user with an established company, a small-taxpayer client (bank details when bank), a normal
     *  contract of amt, a delivery address and one supporting material of the contract. */
    static Fx fixture(String phone, boolean bank, String amt) {
        Fx fx = new Fx();
        // The login's access token is kept on fx; the user and that user's first customer are then
        // read from the Store.
        fx.token = login(phone).getAccessToken();
        Store s = Server.store();
        // The last three digits name the company, client, contract and address, so 13900000906
        // gives 服务合同906.
        String tail = phone.substring(phone.length() - 3);
        fx.user = s.userByMobile(phone).id;
        fx.customerId = ManageArea.customers(s, fx.user).get(0).id;
        CompanyArea.Company co = new CompanyArea.Company();
        co.id = "co" + phone;
        co.name = "甲方" + tail + "科技有限公司";
        co.userId = fx.user;
        co.customerId = fx.customerId;
        co.state = 3;
        co.entpId = fx.entpId = "en" + phone;
        s.area(CompanyArea.Data.class).companies.put(co.id, co);
        ManageArea.Data d = s.area(ManageArea.Data.class);
        fx.client = new ManageArea.Client();
        fx.client.id = "cl" + phone;
        fx.client.customerId = fx.customerId;
        fx.client.clientName = "乙方" + tail + "有限公司";
        // The identification number ends with the phone number from its fifth character on.
        fx.client.identificationNumber = "91110000MA0" + phone.substring(4);
        fx.client.taxpayerType = ManageArea.SMALL;
        // Bank details are set only when bank is true; refusedApplicationOffersTheFix passes false
        // to get the bank refusal.
        if (bank) { fx.client.bankName = "建设银行"; fx.client.bankNumber = "6217000010002000"; }
        fx.client.entpIds.add(fx.entpId);
        d.clients.put(fx.client.id, fx.client);
        fx.contract = new ManageArea.Contract();
        fx.contract.id = "ct" + phone;
        fx.contract.customerId = fx.customerId;
        fx.contract.enterpriseId = fx.entpId;
        fx.contract.clientId = fx.client.id;
        fx.contract.contractName = "服务合同" + tail;
        fx.contract.contractType = ManageArea.CONTRACT_NORMAL;
        fx.contract.contractStatus = 1;
        // amt becomes the contract amount, which is the balance the tests invoice against.
        fx.contract.contractAmt = new BigDecimal(amt);
        fx.contract.signDate = "2026-01-05";
        d.contracts.put(fx.contract.id, fx.contract);
        fx.address = new ManageArea.Address();
        fx.address.id = "ad" + phone;
        fx.address.customerId = fx.customerId;
        fx.address.receiver = "赵收件";
        fx.address.phone = phone;
        fx.address.provinceName = "北京市";
        fx.address.address = "东直门大街" + tail + "号";
        fx.address.entpIds.add(fx.entpId);
        d.addresses.put(fx.address.id, fx.address);
        // The contract's first material is created last and kept as fx.evidence.
        fx.evidence = evidence(fx, "服务确认单");
        return fx;
    }

    static TicketArea.Evidence evidence(Fx fx, String name) {
        // Ids come from System.nanoTime, so several materials made in one test get distinct keys;
        // all share the same update time.
        TicketArea.Evidence ev = new TicketArea.Evidence();
        ev.id = "ev" + System.nanoTime();
        ev.customerId = fx.customerId;
        ev.contractId = fx.contract.id;
        ev.name = name;
        ev.updateAt = "2026-02-01 10:00:00";
        Server.store().area(TicketArea.Data.class).evidences.put(ev.id, ev);
        return ev;
    }

    static List<TicketArea.Invoice> invoices(Fx fx) {
        // Keeps the stored invoices of the fixture's enterprise that are not marked deleted, in
        // the map's iteration order.
        List<TicketArea.Invoice> out = new ArrayList<>();
        for (TicketArea.Invoice i : Server.store().area(TicketArea.Data.class).invoices.values())
            if (fx.entpId.equals(i.entpId) && !i.deleted) out.add(i);
        return out;
    }

    /** The lines screen's answer: one page with one line of money at rate (tax included). */
    static EventApplyTicketMsg lines(BigDecimal money, int rate) {
        // Builds a single line with a fixed name, category and category code; only the money and
        // the rate vary.
        TicketInfoChildBean line = new TicketInfoChildBean();
        line.setCatalogName("软件开发服务");
        line.setCatalog("信息技术服务");
        line.setCatalogCode("3040201000000000000");
        line.setMoney(money);
        line.setTaxRate(rate);
        line.setTaxRateVal(rate + "%");
        // The tax comes from the tax-included money: money / (1 + rate/100), rounded half-even to
        // two places, is subtracted from money. 1130 at 13% gives 1000.00 and tax 130.00; 800 at
        // 3% gives 776.70 and tax 23.30.
        line.setTaxAmt(money.subtract(money.divide(BigDecimal.ONE.add(new BigDecimal(rate).movePointLeft(2)), 2, java.math.RoundingMode.HALF_EVEN)));
        TicketInfosBean page = new TicketInfosBean();
        page.setInvoiceItems(new ArrayList<>(List.of(line)));
        page.setTotalAmt(money);
        EventApplyTicketMsg m = new EventApplyTicketMsg();
        // Type 4 is sent with the pages, and the same amount serves as the line money, the page
        // total and the message total.
        m.setType(4);
        m.setTicketBeans(new ArrayList<>(List.of(page)));
        m.setTotalAmt(money);
        return m;
    }

    static AddressBean address(ManageArea.Address a) {
        // Copies id, receiver, phone and street address; the province name is not copied.
        AddressBean b = new AddressBean();
        b.setId(a.id);
        b.setReceiver(a.receiver);
        b.setPhone(a.phone);
        b.setAddress(a.address);
        return b;
    }

    /** The apply screen as the home tab's 申请开票 opens it. */
    static ApplyTicketActivity applyScreen() {
        ARouter.getInstance().build("/app/index").navigation();
        IndexActivity index = open(IndexActivity.class);
        // The home tab must be current and its static enterprise bean loaded before the tap, since
        // fresh clears that bean.
        await(() -> index.getCurFragment() instanceof HomeFragment && HomeFragment.mEntpBean != null);
        click(index.getCurFragment().getView().findViewById(R.id.tv_open_ticket));
        ApplyTicketActivity a = open(ApplyTicketActivity.class);
        // The ticket type row showing 专票 is taken as the sign that the apply screen has loaded.
        await(() -> "专票".equals(text(a, R.id.ticket_type)));
        return a;
    }

    /** The apply screen with persons, lines of total, the contract and the address chosen. */
    static ApplyTicketActivity filledApply(Fx fx, BigDecimal total) {
        // Does everything but the final tap. The lines use a 3% rate, so a total of 800 carries
        // tax 23.30.
        ApplyTicketActivity a = applyScreen();
        type(a, R.id.ticket_receive_person, "张收款");
        type(a, R.id.ticket_check_person, "李复核");
        type(a, R.id.ticket_open_person, "王开票");
        EventBus.getDefault().post(lines(total, 3));
        pickContract(a);
        EventApplyTicketMsg addr = new EventApplyTicketMsg();
        addr.setType(2);
        addr.setAddrBean(address(fx.address));
        EventBus.getDefault().post(addr);
        return a;
    }

    /** Picks the enterprise's first contract on the contract list the apply screen opens. */
    static void pickContract(ApplyTicketActivity a) {
        // Adapter position 1 is tapped, so the wait needs that row bound; the list screen must
        // finish once the choice is made.
        click(a.findViewById(R.id.tv_new_contract));
        ContrListByEntpIdActivity list = open(ContrListByEntpIdActivity.class);
        RecyclerView rv = ((RefreshRecyclerView) list.findViewById(R.id.rv_contract_list)).getRecyclerView();
        await(() -> row(rv, 1) != null);
        row(rv, 1).performClick();
        assertTrue(list.isFinishing());
    }

    /** Fills a line's name and tax category as its pickers would. */
    private static void line(TicketInfoMainNewActivity n, String name) {
        // Types the good name directly, then posts a type 1 event with the category's name and
        // code.
        type(n, R.id.good_name2, name);
        com.lorneria.ticket.bean.GoodTypeMoreLevelBean t = new com.lorneria.ticket.bean.GoodTypeMoreLevelBean();
        t.setName("信息技术服务");
        t.setCode("3040201000000000000");
        EventBus.getDefault().post(new com.lorneria.ticket.event.EventNewTicketBtnMsg(1, t));
    }

    /** Focuses the field (its watcher starts on focus) and types into it. */
    private static void focusType(Activity a, int id, String s) {
        EditText e = (EditText) ((MulItemConstraintLayout) a.findViewById(id)).getMainWidget();
        e.requestFocus();
        e.setText(s);
    }

    /** Opens the screen's picker (held in field) on row id with item index selected, and confirms it. */
    private static void pick(Activity a, String field, int id, int index) throws Exception {
        // The item is selected before the tap, so the dialog opens on it; the 确定 button in the
        // latest dialog then confirms. The reflective read ties this to the field names mPicker
        // and mDisPicker.
        @SuppressWarnings("unchecked")
        cn.qqtheme.framework.picker.SinglePicker<Object> p = (cn.qqtheme.framework.picker.SinglePicker<Object>) field(a, field);
        p.setSelectedItem(p.getItems().get(index));
        click(a.findViewById(id));
        View ok = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertNotNull(ok);
        ok.performClick();
    }

    private static Object field(Object o, String name) {
        try {
            // Looks only at fields declared on the object's own class, not on superclasses; a
            // missing field fails the test.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Unlike focusType, it sets the text without focusing the field first.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) ((MulItemConstraintLayout) a.findViewById(id)).getMainWidget()).setText(text);
    }

    static String text(Activity a, int id) {
        return ((MulItemConstraintLayout) a.findViewById(id)).getMainWidgetText();
    }

    static View row(RecyclerView rv, int pos) {
        // Measures with exact 1080 by 5000 specs and lays out again on every call, so items loaded
        // since the last call get holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    /** The row showing text, once laid out. */
    static View rowWith(RecyclerView rv, String text) {
        // Walks every adapter position, laying out again for each one. Positions that get no
        // holder at that height return null and are skipped.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            View r = row(rv, p);
            if (r != null && find(r, text) != null) return r;
        }
        return null;
    }

    /**
     * False when no dialog has been shown yet; otherwise searches the latest dialog's whole decor
     * view.
     */
    static boolean dialogSays(String part) {
        return ShadowDialog.getLatestDialog() != null && contains(ShadowDialog.getLatestDialog().getWindow().getDecorView(), part);
    }

    private static boolean contains(View v, String part) {
        // Depth-first over the view tree, stopping at the first TextView whose text contains part.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (contains(((ViewGroup) v).getChildAt(i), part)) return true;
        return false;
    }
}
