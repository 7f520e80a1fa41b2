/*
 * Drives the contract screens against the stub server: files, customers and contracts are seeded
 * straight into Server.store(), screens are opened from the Mine tab or by ARouter routes, and
 * results are checked both on screen and in the store. file() stores attachment bytes, and
 * contract() stores a normal contract that points to one such file. images() builds the result an
 * image page would return, so attachment steps are fed by calling onActivityResult with request
 * 99. The rule test calls ContractApi through RetrofitManager directly and changes one form field
 * at a time to reach each refusal in turn.
 */
package com.lorneria.resicoentp.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.ContractApi;
import com.lorneria.resicoentp.base.activity.TbsActivity;
import com.lorneria.resicoentp.contract.activity.AddContractActivity;
import com.lorneria.resicoentp.contract.activity.AddSettlementContractActivity;
import com.lorneria.resicoentp.contract.activity.ContractDetailsActivity;
import com.lorneria.resicoentp.contract.activity.ContractListActivity;
import com.lorneria.resicoentp.contract.activity.EditContractActivity;
import com.lorneria.resicoentp.contract.bean.ContractBean;
import com.lorneria.resicoentp.customer.activity.CustomerListActivity;
import com.lorneria.resicoentp.index.activity.IndexFragmentActivity;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.netutils.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubs.server.OldManageArea;
import stubs.server.Server;
import stubs.server.Store;

/** The older app's contracts: list, search and pick; add (normal and frame with settlement lists); details, preview, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class ContractTest extends ManageTest {
    /**
     * Base64 text that file() and images() decode into the bytes they store or write.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** A file on record (name decides its kind). */
    private static String file(String name) {
        // Stores a file record and returns its id; every file gets the same bytes whatever its
        // name.
        Store.StoredFile f = new Store.StoredFile();
        f.id = "f" + System.nanoTime();
        f.name = name;
        // The extension is whatever follows the last dot, e.g. "设计合同.pdf" gives "pdf"; a name
        // without a dot gives the whole name, since lastIndexOf returns -1.
        f.ext = name.substring(name.lastIndexOf('.') + 1);
        // Only "pdf" maps to application/pdf; any other extension is stored as image/png.
        f.contentType = f.ext.equals("pdf") ? "application/pdf" : "image/png";
        f.bytes = java.util.Base64.getDecoder().decode(PNG);
        // The put happens under the store's monitor.
        synchronized (Server.store()) {
            Server.store().files.put(f.id, f);
        }
        return f.id;
    }

    /** A normal contract on record of phone's company with customer. */
    private static OldManageArea.Contract contract(String phone, String company, OldManageArea.Customer customer, String name, String money) {
        // Builds a normal contract for phone's user, with the given company and customer, and
        // stores it under a fresh id.
        OldManageArea.Contract k = new OldManageArea.Contract();
        k.contractId = "k" + System.nanoTime();
        k.userId = Server.store().userByMobile(phone).id;
        k.enterpriseId = company;
        k.customerId = customer.customerId;
        k.contractName = name;
        k.category = OldManageArea.CGHT;
        // Built from the text so the amount is exact; callers compare it with compareTo.
        k.contractMoney = new BigDecimal(money);
        k.contractOrderDate = "2026-10-01";
        // Each contract starts with one stored image attachment, which a test may replace or
        // clear.
        k.fileIds.add(file("合同.png"));
        // Only the put is done under the store's monitor; the user lookup above is not.
        synchronized (Server.store()) {
            data().contracts.put(k.contractId, k);
        }
        return k;
    }

    /** What a picked image comes back from the image page as (request 99). */
    private static Intent images() throws Exception {
        // Writes the decoded bytes to a temporary file and offers it as one page in both the
        // thumbnail and the full URL list, with an empty list of file ids.
        File img = File.createTempFile("page", ".png");
        Files.write(img.toPath(), java.util.Base64.getDecoder().decode(PNG));
        ArrayList<String> urls = new ArrayList<>(List.of("file:/" + img.getPath()));
        return new Intent().putStringArrayListExtra("openContractThumbUrlList", urls).putStringArrayListExtra("openContractUrlList", urls)
                .putStringArrayListExtra("fileIdStringList", new ArrayList<>());
    }

    /**
     * The contract names in the list's rows, in row order.
     */
    private static List<String> names(Activity a) {
        return ManageTest.<ContractBean>rows(a.findViewById(R.id.my_smart_refresh_recycler)).stream()
                .map(ContractBean::getContractName).collect(Collectors.toList());
    }

    /**
     * Opens the contract list by route; the company name passed is always 七号科技, whichever company
     * id is given.
     */
    private static void openList(String company, String coop) {
        ARouter.getInstance().build("/com/lorneria/entp/contract/list").withString("mCompanyId", company)
                .withString("mCooperationId", coop).withString("mCompanyName", "七号科技").navigation();
    }

    // the company's contracts, newest first; a search by customer narrows them; tapping one hands it back.
    @Test
    public void listsSearchesAndPicks() throws Exception {
        login("13900001811");
        String company = company("13900001811", "合作方七", "七号科技"), coop = coop(company);
        OldManageArea.Customer buyer = customer("13900001811", coop, "申酉商贸", "91110000E1");
        contract("13900001811", company, buyer, "软件开发合同", "12000");
        contract("13900001811", company, customer("13900001811", coop, "戌亥商贸", "91110000E2"), "运维服务合同", "3000");
        // This contract is for another company of the same user, with the same buyer, so it must
        // not appear in the first company's list.
        contract("13900001811", company("13900001811", "合作方七", "八号科技"), buyer, "别家合同", "1");
        openList(company, coop);
        ContractListActivity a = started(ContractListActivity.class);
        // Only this company's two contracts show, the later stored one first.
        await(() -> names(a).equals(List.of("运维服务合同", "软件开发合同")));
        ((EditClearView) a.findViewById(R.id.clear_search)).getEditView().setText("申酉");
        // The search matches on the customer's name, leaving the one contract with 申酉商贸.
        await(() -> names(a).equals(List.of("软件开发合同")));
        row(a.findViewById(R.id.my_smart_refresh_recycler), 0).performClick();
        assertTrue(a.isFinishing());
        ContractBean picked = (ContractBean) shadowOf(a).getResultIntent().getSerializableExtra("mSelectContract");
        assertEquals("申酉商贸", picked.getCustomerName());
        // Nothing has been invoiced yet, so the rest to invoice equals the contract money;
        // compareTo ignores scale, so 12000 and 12000.00 count as equal.
        assertEquals(0, new BigDecimal("12000").compareTo(picked.getRestInvoiceMoney()));
    }

    // 我的 → 合同管理 → "+" (for the company on the home tab): a frame contract with its attachment, customer,
    // term and one settlement list, then found in the list.
    @Test
    public void addsFrameContractWithSettlement() throws Exception {
        login("13900001812");
        String company = company("13900001812", "合作方八", "九号科技"), coop = coop(company);
        customer("13900001812", coop, "甲子商贸", "91110000F1");
        IndexFragmentActivity home = index();
        // The home tab has to show its company section before 我的 is used, so the contract list
        // opens for that company.
        await(() -> home.findViewById(R.id.ll_has_company).isShown());
        ContractListActivity list = fromMine(home, R.id.ev_contract, ContractListActivity.class);
        tap(list.findViewById(R.id.title_right));
        AddContractActivity a = started(AddContractActivity.class);
        entry(a, R.id.ev_contract_name).setText("年度框架合同");
        // The category picker field is filled in later, so the test waits for it before picking.
        await(() -> field(a, "mContractsCategoryPicker") != null);
        // Option index 1 of the category picker is 框架合同, as the next check shows.
        pick(a, "mContractsCategoryPicker", a.findViewById(R.id.ev_contract_category), 1);
        assertEquals("框架合同", hint(a, R.id.ev_contract_category));
        // Feeds one picked page as the contract's attachment.
        shadowOf(a).callOnActivityResult(99, Activity.RESULT_OK, images());

        tap(a.findViewById(R.id.ev_contract_client));
        // The customer list opens from the add screen; tapping its one row and passing its result
        // back fills in the client.
        CustomerListActivity c = startedFrom(a, CustomerListActivity.class);
        await(() -> rows(c.findViewById(R.id.my_smart_refresh_recycler)).size() == 1);
        row(c.findViewById(R.id.my_smart_refresh_recycler), 0).performClick();
        answer(a, c);
        assertEquals("甲子商贸", hint(a, R.id.ev_contract_client));
        ((EntryNewView) a.findViewById(R.id.ev_contract_order_time)).setHint("2026-12-01");
        ((TextView) a.findViewById(R.id.tv_contract_start_time)).setText("2026-12-01");
        ((TextView) a.findViewById(R.id.tv_contract_end_time)).setText("2027-11-30");

        // The settlement screen opens from the add screen, gets its own picked page, amount and
        // month, and its result is passed back before the contract is submitted.
        tap(a.findViewById(R.id.ev_contract_settlement));
        AddSettlementContractActivity s = startedFrom(a, AddSettlementContractActivity.class);
        shadowOf(s).callOnActivityResult(99, Activity.RESULT_OK, images());
        entry(s, R.id.ev_settlement_money).setText("8000");
        ((EntryNewView) s.findViewById(R.id.ev_settlement_time)).setHint("2026-12");
        tap(s.findViewById(R.id.ll_submit_btn));
        await(s::isFinishing);
        answer(a, s);

        tap(a.findViewById(R.id.ll_submit_btn));
        await(a::isFinishing);
        // The stored contract is found by name, because its id is made by the server.
        OldManageArea.Contract k = data().contracts.values().stream().filter(x -> x.contractName.equals("年度框架合同")).findFirst().get();
        assertEquals(OldManageArea.KJHT, k.category);
        assertEquals(company, k.enterpriseId);
        assertEquals("2027-11-30", k.contractEndDate);
        // The one picked page gives one attachment id on the contract.
        assertEquals(1, k.fileIds.size());
        assertEquals(1, k.settlements.size());
        assertEquals(0, new BigDecimal("8000").compareTo(k.settlements.get(0).money));
        assertEquals("2026-12", k.settlements.get(0).settleDate);
        // The settlement's attachment was stored as a server file, so the page was uploaded when
        // the contract was submitted.
        assertTrue(Server.store().files.containsKey(k.settlements.get(0).fileIds.get(0)));
        ((EditClearView) list.findViewById(R.id.clear_search)).getEditView().setText("年度");
        // The new contract also turns up in the list opened earlier, found by a search on its
        // name.
        await(() -> names(list).equals(List.of("年度框架合同")));
    }

    // details with the file's preview; the name changed; another contract deleted.
    @Test
    public void showsEditsAndDeletes() throws Exception {
        login("13900001813");
        String company = company("13900001813", "合作方九", "十号科技"), coop = coop(company);
        OldManageArea.Customer buyer = customer("13900001813", coop, "乙丑商贸", "91110000G1");
        OldManageArea.Contract k = contract("13900001813", company, buyer, "设计合同", "5000"),
                gone = contract("13900001813", company, buyer, "作废合同", "100");
        // Swaps the attachment for a pdf record and sets fileType to 2, which is what the preview
        // below checks against.
        k.fileIds.set(0, file("设计合同.pdf"));
        k.fileType = 2;
        ARouter.getInstance().build("/com/lorneria/entp/contract/details").withString("mContractId", k.contractId).navigation();
        ContractDetailsActivity d = started(ContractDetailsActivity.class);
        await(() -> text(d, R.id.tv_contract_name).equals("设计合同"));
        assertEquals("十号科技", text(d, R.id.tv_contract_setvice));
        assertEquals("乙丑商贸", text(d, R.id.tv_contract_clients));
        // Money is shown with a thousands separator and two decimals: 5000 gives "5,000.00".
        assertEquals("5,000.00", text(d, R.id.tv_contract_money));
        // Storage is granted before the attachment is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(d.findViewById(R.id.iv_contract_img));
        Intent preview = shadowOf(d).getNextStartedActivity();
        // The preview opens TbsActivity with a URL ending in .pdf.
        assertEquals(TbsActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("url").endsWith(".pdf"));

        // The edit route takes the company, cooperation and contract ids.
        ARouter.getInstance().build("/com/lorneria/entp/contract/edit").withString("mCompanyId", company).withString("mCooperationId", coop)
                .withString("mContractId", k.contractId).navigation();
        EditContractActivity e = started(EditContractActivity.class);
        await(() -> entry(e, R.id.ev_contract_name).getText().toString().equals("设计合同"));
        entry(e, R.id.ev_contract_name).setText("设计服务合同");
        tap(e.findViewById(R.id.ll_submit_btn));
        await(e::isFinishing);
        // Only the name was changed, and the store holds the new one.
        assertEquals("设计服务合同", data().contracts.get(k.contractId).contractName);

        ARouter.getInstance().build("/com/lorneria/entp/contract/edit").withString("mCompanyId", company).withString("mCooperationId", coop)
                .withString("mContractId", gone.contractId).navigation();
        EditContractActivity g = started(EditContractActivity.class);
        await(() -> entry(g, R.id.ev_contract_name).getText().toString().equals("作废合同"));
        // Cancel asks in a dialog, and the yes button deletes the contract on the server.
        tap(g.findViewById(R.id.ll_cancel));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt_yes));
        await(g::isFinishing);
        assertNull(data().contracts.get(gone.contractId));
    }

    // What the server refuses: a later signing date, a frame contract without settlement lists or ending before it
    // starts, another cooperation's customer, deleting or changing an invoiced contract beyond its state.
    @Test
    public void refusesWhatTheRulesForbid() throws Exception {
        login("13900001814");
        String company = company("13900001814", "合作方十", "十一号科技"), coop = coop(company);
        OldManageArea.Customer buyer = customer("13900001814", coop, "丙寅商贸", "91110000H1"),
                stranger = customer("13900001814", coop(company("13900001814", "合作方十一", "十二号科技")), "丁卯商贸", "91110000H2");
        RetrofitManager.getInstance().initRetrofit(RuntimeEnvironment.getApplication());
        ContractApi api = RetrofitManager.getInstance().create(ContractApi.class);
        // The form starts out valid except for the order date, set to tomorrow.
        Map<String, Object> form = new HashMap<>(Map.of("contractName", "测试合同", "category", OldManageArea.CGHT, "fileIds", List.of(file("a.png")),
                "contractOrderDate", LocalDate.now().plusDays(1).toString(), "contractMoney", "100", "customerId", buyer.customerId, "enterpriseId", company));
        assertEquals("合同签订日期只能是今天或今天之前的时间", api.addContract(json(form)).execute().body().getErrmsg());
        form.put("contractOrderDate", LocalDate.now().toString());
        form.put("customerId", stranger.customerId);
        // A customer of another cooperation counts as not found, even though the same user owns
        // it.
        assertEquals("客户不存在", api.addContract(json(form)).execute().body().getErrmsg());
        form.put("customerId", buyer.customerId);
        // Switching to a frame contract brings in the term and settlement rules; here the end
        // comes before the start.
        form.put("category", OldManageArea.KJHT);
        form.put("contractStartDate", "2026-06-01");
        form.put("contractEndDate", "2026-05-01");
        assertEquals("结束时间不能早于开始时间", api.addContract(json(form)).execute().body().getErrmsg());
        form.put("contractEndDate", "2026-12-31");
        // With a proper term, the missing settlement lists are the last thing refused.
        assertEquals("请添加结算清单", api.addContract(json(form)).execute().body().getErrmsg());

        OldManageArea.Contract k = contract("13900001814", company, buyer, "已开票合同", "900");
        // With auth set to 1 on the stored contract, the delete below is refused.
        k.auth = 1;
        assertEquals(Server.FAIL, api.deleteContract(k.contractId).execute().body().getCode());
        // A copy of the last form with the contract id, a new name and status 2.
        Map<String, Object> edit = new HashMap<>(form);
        edit.put("contractId", k.contractId);
        edit.put("contractName", "改名");
        edit.put("status", 2);
        // The update returns OK, yet only the status is applied; the name stays as stored.
        assertEquals(Server.OK, api.updateContract(json(edit)).execute().body().getCode());
        assertEquals("已开票合同", k.contractName);
        assertEquals(2, k.status);
    }

    // A contract on record without attachments opens its details, counting none.
    @Test
    public void showsContractWithoutAttachment() throws Exception {
        login("13900001815");
        String company = company("13900001815", "合作方十二", "十三号科技"), coop = coop(company);
        OldManageArea.Contract k = contract("13900001815", company, customer("13900001815", coop, "戊辰商贸", "91110000J1"), "口头合同", "700");
        // Clears the one attachment contract() added.
        k.fileIds.clear();
        ARouter.getInstance().build("/com/lorneria/entp/contract/details").withString("mContractId", k.contractId).navigation();
        ContractDetailsActivity d = started(ContractDetailsActivity.class);
        await(() -> text(d, R.id.tv_contract_name).equals("口头合同"));
        // The attachment count reads "0" rather than being left empty.
        assertEquals("0", text(d, R.id.tv_contract_img_num));
    }

    // A settlement amount that is no number (".") is asked for again instead of closing the screen.
    @Test
    public void asksAgainForSettlementAmountThatIsNoNumber() throws Exception {
        login("13900001816");
        // The settlement screen opens by its route alone, with no contract behind it.
        ARouter.getInstance().build("/com/lorneria/entp/contract/settlement/add").navigation();
        AddSettlementContractActivity s = started(AddSettlementContractActivity.class);
        shadowOf(s).callOnActivityResult(99, Activity.RESULT_OK, images());
        // A lone "." passes as text but is no amount.
        entry(s, R.id.ev_settlement_money).setText(".");
        ((EntryNewView) s.findViewById(R.id.ev_settlement_time)).setHint("2026-12");
        tap(s.findViewById(R.id.ll_submit_btn));
        // The screen answers with a toast asking for the amount.
        await(() -> "请输入结算金额".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open so the amount can be entered again.
        assertTrue(!s.isFinishing());
    }

}
