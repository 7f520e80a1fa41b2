/*
 * Exercises the receivables screens under Robolectric: voucher and settlement-list lists narrowed
 * by enterprise, the voucher add, edit and delete form, server-side voucher rules, and the
 * enterprise-contract link in the form. Records are seeded straight into Server.store() by
 * enterprise, contract and voucher, which build on each other in that order. The company's user id
 * gives the contract its customer, and the contract's customer and enterprise ids are copied onto
 * the voucher. Row reading and tapping come from MineTest's list, row and tap, and direct API
 * calls go through MineTest.call. Before each test, fresh clears the cached enterprise data and
 * grants the camera and storage permissions.
 */
package com.lorneria.mine;

import static com.lorneria.mine.MineTest.list;
import static com.lorneria.mine.MineTest.row;
import static com.lorneria.mine.MineTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.AppTest;
import com.lorneria.R;
import com.lorneria.common.widget.money.InputMoneyView;
import com.lorneria.home.activity.ContractListActivity;
import com.lorneria.home.activity.EntpListActivity;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.mine.activity.NewReceivablesVoucherActivity;
import com.lorneria.mine.activity.ReceivablesManageActivity;
import com.widget.item.MulItemConstraintLayout;
import com.widget.layout.RefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import stubs.server.CompanyArea;
import stubs.server.ManageArea;
import stubs.server.Server;
import stubs.server.Store;
import stubs.server.VoucherArea;

/** Receivables: payment vouchers and settlement lists by enterprise, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ReceivablesTest extends AppTest {

    @Before
    public void fresh() {
        // Cleared so that each test's wait for this static cache waits for that test's own load.
        IndexHandle.mEntpCoopDatas = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** An established company of the user's customer, as the back office makes it; returns its entpId. */
    static String enterprise(String user, String name) {
        ManageArea.Customer cu = new ManageArea.Customer();
        // The customer id is built from the user id alone, so a second company for the same user
        // reuses the first customer through putIfAbsent.
        cu.id = "cu" + user;
        cu.userId = user;
        // substring(0, 4) needs a user id of at least four characters, or it throws.
        cu.name = "客户" + user.substring(0, 4);
        Server.store().area(ManageArea.Data.class).customers.putIfAbsent(cu.id, cu);
        CompanyArea.Company co = new CompanyArea.Company();
        co.customerId = cu.id;
        // Company and enterprise ids join the name's hashCode with the user id, so the same name
        // for the same user replaces the earlier company.
        co.id = "co" + name.hashCode() + user;
        co.name = name;
        co.userId = user;
        co.state = 3;
        co.entpId = "en" + name.hashCode() + user;
        Server.store().area(CompanyArea.Data.class).companies.put(co.id, co);
        return co.entpId;
    }

    /** A contract of the enterprise with a client, as signed on another device. */
    private static ManageArea.Contract contract(String entpId, String name, int type) {
        // Rebuilds the customer id as "cu" plus the company's user id, matching enterprise. get()
        // throws if no stored company has this entpId.
        String customer = "cu" + Server.store().area(CompanyArea.Data.class).companies.values().stream().filter(c -> entpId.equals(c.entpId)).findFirst().get().userId;
        ManageArea.Client cl = new ManageArea.Client();
        // Client and contract ids depend only on the contract name, so seeding the same name again
        // overwrites the stored entries.
        cl.id = "cl" + name.hashCode();
        cl.customerId = customer;
        cl.clientName = name + "客户";
        Server.store().area(ManageArea.Data.class).clients.put(cl.id, cl);
        ManageArea.Contract k = new ManageArea.Contract();
        k.id = "k" + name.hashCode();
        k.customerId = customer;
        k.enterpriseId = entpId;
        k.clientId = cl.id;
        k.contractName = name;
        k.contractType = type;
        k.contractAmt = new BigDecimal("10000");
        k.signDate = "2026-01-05";
        Server.store().area(ManageArea.Data.class).contracts.put(k.id, k);
        return k;
    }

    /** A stored voucher (bill: a settlement list) of the contract. */
    private static VoucherArea.Voucher voucher(ManageArea.Contract k, boolean bill, String amt) {
        Store.StoredFile f = new Store.StoredFile();
        // nanoTime gives each file and voucher made in a run its own id.
        f.id = "f" + System.nanoTime();
        f.name = "v.jpg";
        f.ext = "jpg";
        f.contentType = "image/jpeg";
        // The stored file has no bytes, unlike a picture uploaded through the form, whose
        // non-empty bytes voucherAddEditDelete checks.
        f.bytes = new byte[0];
        Server.store().files.put(f.id, f);
        VoucherArea.Voucher v = new VoucherArea.Voucher();
        v.id = "v" + System.nanoTime();
        v.bill = bill;
        v.customerId = k.customerId;
        v.entpId = k.enterpriseId;
        v.contractId = k.id;
        v.amt = new BigDecimal(amt);
        v.date = "2026-02-03";
        v.fileIds.add(f.id);
        // Inserted at index 0, so the newest voucher comes first in the store's list.
        Server.store().area(VoucherArea.Data.class).vouchers.add(0, v);
        return v;
    }

    private static List<VoucherArea.Voucher> stored(String entpId) {
        List<VoucherArea.Voucher> out = new ArrayList<>();
        // Store order is kept, so get(0) is the enterprise's newest voucher.
        for (VoucherArea.Voucher v : Server.store().area(VoucherArea.Data.class).vouchers) if (v.entpId.equals(entpId)) out.add(v);
        return out;
    }

    /** Picks one picture in the image picker the upload view opens. */
    private static void pickVoucherImage(Activity a) {
        // The title inside the view_voucher view is pressed first; pickImage then completes the
        // choice.
        click(a.findViewById(R.id.view_voucher).findViewById(R.id.title));
        pickImage(a);
    }

    // vouchers and settlement lists listed, narrowed to one enterprise.
    @Test
    public void listByEnterprise() {
        String user = login("13900001104").getUserId();
        // Contract a is a normal contract and b a frame contract. Vouchers of 100 for a and 200
        // for b are seeded, plus a 300 settlement list for b.
        ManageArea.Contract a = contract(enterprise(user, "甲分公司"), "甲合同", ManageArea.CONTRACT_NORMAL);
        ManageArea.Contract b = contract(enterprise(user, "乙分公司"), "乙合同", ManageArea.CONTRACT_FORM);
        voucher(a, false, "100");
        voucher(b, false, "200");
        voucher(b, true, "300");
        ARouter.getInstance().build("/app/mine/receivables/manage").navigation();
        ReceivablesManageActivity manage = open(ReceivablesManageActivity.class);
        // The screen's enterprise data must arrive before the lists and the company filter are
        // used.
        await(() -> IndexHandle.mEntpCoopDatas != null);
        // Fragment 0 of the manager holds the voucher tab.
        RecyclerView vouchers = ((RefreshRecyclerView) manage.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.refersh)).getRecyclerView();
        // b's voucher was added last, so 乙合同 is row 0 and 甲合同 row 1.
        await(() -> "乙合同".equals(row(vouchers, 0, R.id.tv_contract_name)) && "甲合同".equals(row(vouchers, 1, R.id.tv_contract_name)));
        // The amount follows its label with two decimals, so 100 reads 100.00.
        assertEquals("实际收款金额：100.00", row(vouchers, 1, R.id.tv_real_money));
        click(manage.findViewById(R.id.popup_company));
        // The company filter opens a popup window. Its list is laid out by hand, as row does, so
        // its items exist for find.
        RecyclerView entps = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerview);
        entps.measure(0, 0);
        entps.layout(0, 0, 1080, 2000);
        click(find(entps, "甲分公司"));
        // After 甲分公司 is chosen, only its one voucher remains.
        await(() -> vouchers.getAdapter().getItemCount() == 1 && "甲合同".equals(row(vouchers, 0, R.id.tv_contract_name)));
        ((ViewPager) manage.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Idling the main looper after switching to page 1 lets the second fragment build its view
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        View billTab = manage.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView bills = ((RefreshRecyclerView) billTab.findViewById(R.id.refersh)).getRecyclerView();
        // The bill tab shows the 300 settlement list, with its enterprise name on the same row.
        await(() -> "结算金额：300.00".equals(row(bills, 0, R.id.tv_real_money)));
        assertEquals("入驻公司：乙分公司", row(bills, 0, R.id.tv_entp_name));
    }

    // a payment voucher added with its enterprise, contract, amount, date and picture; edited; deleted.
    @Test
    public void voucherAddEditDelete() {
        String user = login("13900001105").getUserId();
        String entp = enterprise(user, "丙分公司");
        ManageArea.Contract k = contract(entp, "丙合同", ManageArea.CONTRACT_NORMAL);
        // Loads the enterprise data and waits for the static cache to fill before the form is
        // opened.
        IndexHandle.getCoopAndEntpData(0, RuntimeEnvironment.getApplication());
        await(() -> IndexHandle.mEntpCoopDatas != null);
        ARouter.getInstance().build("/app/mine/new/receivables/voucher").withInt("mSource", 102).navigation();
        NewReceivablesVoucherActivity add = open(NewReceivablesVoucherActivity.class);
        click(add.findViewById(R.id.mullayout_entry_company));
        EntpListActivity entps = open(EntpListActivity.class);
        RecyclerView customers = list(entps, R.id.rv_contract_list);
        await(() -> row(customers, 0, R.id.tv) != null);
        // Each customer row holds a nested RecyclerView of companies; row lays out that inner list
        // as well.
        RecyclerView child = customers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler);
        await(() -> "丙分公司".equals(row(child, 0, R.id.tv)));
        tap(child, 0);
        click(add.findViewById(R.id.mullayout_contract));
        RecyclerView contracts = list(open(ContractListActivity.class), R.id.rv_contract_list);
        await(() -> "丙合同".equals(row(contracts, 0, R.id.tv_contract_name)));
        tap(contracts, 0);
        ((InputMoneyView) add.findViewById(R.id.input_money)).setText("88.5");
        click(add.findViewById(R.id.mullayout_time));
        // The date dialog is confirmed without changing its date.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        pickVoucherImage(add);
        click(add.findViewById(R.id.save));
        // The form finishing is taken as the sign that the save completed.
        await(add::isFinishing);
        VoucherArea.Voucher v = stored(entp).get(0);
        assertEquals(k.id, v.contractId);
        // compareTo ignores scale, whereas BigDecimal.equals does not: 88.5 and 88.50 are equal
        // only by compareTo.
        assertEquals(0, new BigDecimal("88.5").compareTo(v.amt));
        // The picked picture was uploaded, so its stored bytes are non-empty.
        assertTrue(Server.store().files.get(v.fileIds.get(0)).bytes.length > 0);

        // Passing mVoucherId opens the form on the stored voucher; its 88.5 comes back formatted
        // as 88.50.
        ARouter.getInstance().build("/app/mine/new/receivables/voucher").withInt("mSource", 102).withString("mVoucherId", v.id).navigation();
        NewReceivablesVoucherActivity edit = open(NewReceivablesVoucherActivity.class);
        InputMoneyView money = edit.findViewById(R.id.input_money);
        await(() -> "88.50".equals(money.getText()));
        assertEquals("丙合同", ((MulItemConstraintLayout) edit.findViewById(R.id.mullayout_contract)).getMainWidgetText());
        money.setText("99");
        click(edit.findViewById(R.id.save));
        await(edit::isFinishing);
        // v is the stored object, so the edited amount is read without a fresh lookup.
        assertEquals(0, new BigDecimal("99").compareTo(v.amt));

        ARouter.getInstance().build("/app/mine/new/receivables/voucher").withInt("mSource", 102).withString("mVoucherId", v.id).navigation();
        NewReceivablesVoucherActivity del = open(NewReceivablesVoucherActivity.class);
        await(() -> "99.00".equals(((InputMoneyView) del.findViewById(R.id.input_money)).getText()));
        // On a stored voucher, continue_save leads to a confirm dialog, and its positive button
        // deletes the voucher.
        click(del.findViewById(R.id.continue_save));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        await(del::isFinishing);
        assertTrue(stored(entp).isEmpty());
    }

    // Rules: a voucher an invoice occupies is read-only and stays; a settlement list needs a frame contract; others cannot see it.
    @Test
    public void occupiedVoucherAndBillRules() {
        com.base.token.TokenBean t = login("13900001108");
        String token = t.getAccessToken(), entp = enterprise(t.getUserId(), "丁分公司");
        ManageArea.Contract k = contract(entp, "丁合同", ManageArea.CONTRACT_NORMAL);
        VoucherArea.Voucher v = voucher(k, false, "500");
        // Setting occupiedAmt on the stored object marks 120 of the voucher's 500 as taken by an
        // invoice.
        v.occupiedAmt = new BigDecimal("120");
        ARouter.getInstance().build("/app/mine/new/receivables/voucher").withInt("mSource", 102).withString("mVoucherId", v.id).navigation();
        NewReceivablesVoucherActivity a = open(NewReceivablesVoucherActivity.class);
        await(() -> "丁合同".equals(((MulItemConstraintLayout) a.findViewById(R.id.mullayout_contract)).getMainWidgetText()));
        // With bottom_view hidden, the form shows none of its bottom buttons.
        assertEquals(View.GONE, a.findViewById(R.id.bottom_view).getVisibility());
        // Deleting through the API is refused with a reply containing 已被开票占用.
        assertTrue(MineTest.call("/ustax/app/voucher/delete", "{\"id\":\"" + v.id + "\"}", token).contains("已被开票占用"));
        // A settlement list for a normal contract is refused; its fileIds reuse the voucher's
        // file.
        String bill = "{\"entpId\":\"" + entp + "\",\"contractId\":\"" + k.id + "\",\"voucherBillAmt\":10,\"voucherBillDate\":\"2026-03-01\",\"fileIds\":[\"" + v.fileIds.get(0) + "\"]}";
        assertTrue(MineTest.call("/ustax/app/voucher-bill/add", bill, token).contains("仅适用于框架合同"));
        // A second user's token cannot read the first user's voucher.
        String other = login("13900001109").getAccessToken();
        assertTrue(MineTest.call("/ustax/app/voucher/info", "{\"id\":\"" + v.id + "\"}", other).contains("收款凭证不存在"));
        // After both refusals, the voucher is still stored.
        assertEquals(1, stored(entp).size());
    }

    // Rules: picking another enterprise drops the contract (and its client) picked for the one before.
    @Test
    public void otherEnterpriseDropsContract() {
        String user = login("13900001111").getUserId();
        // Only 戊分公司 gets a contract; 己分公司 has none.
        contract(enterprise(user, "戊分公司"), "戊合同", ManageArea.CONTRACT_NORMAL);
        enterprise(user, "己分公司");
        IndexHandle.getCoopAndEntpData(0, RuntimeEnvironment.getApplication());
        await(() -> IndexHandle.mEntpCoopDatas != null);
        ARouter.getInstance().build("/app/mine/new/receivables/voucher").withInt("mSource", 102).navigation();
        NewReceivablesVoucherActivity add = open(NewReceivablesVoucherActivity.class);
        pickEnterprise(add, "戊分公司");
        click(add.findViewById(R.id.mullayout_contract));
        RecyclerView contracts = list(open(ContractListActivity.class), R.id.rv_contract_list);
        await(() -> "戊合同".equals(row(contracts, 0, R.id.tv_contract_name)));
        tap(contracts, 0);
        pickEnterprise(add, "己分公司");
        // After the second pick, the contract field reads the empty string.
        assertEquals("", ((MulItemConstraintLayout) add.findViewById(R.id.mullayout_contract)).getMainWidgetText());
    }

    /** Opens the enterprise list from the voucher form and taps the enterprise of that name. */
    private static void pickEnterprise(Activity add, String name) {
        click(add.findViewById(R.id.mullayout_entry_company));
        RecyclerView customers = list(open(EntpListActivity.class), R.id.rv_contract_list);
        await(() -> row(customers, 0, R.id.tv) != null);
        RecyclerView child = customers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler);
        // Waits for a second company row, so this helper needs at least two companies under the
        // first customer.
        await(() -> row(child, 1, R.id.tv) != null);
        // Taps row 0 when it bears the name and row 1 otherwise; a name found in neither row still
        // ends in a tap on row 1.
        tap(child, name.equals(row(child, 0, R.id.tv)) ? 0 : 1);
    }
}
