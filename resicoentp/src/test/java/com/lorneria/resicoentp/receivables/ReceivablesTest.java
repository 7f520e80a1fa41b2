/*
 * Exercises the receivables screens (receipt vouchers, settlement lists, the cooperation,
 * enterprise and contract pickers) and the tax-reward screens in Robolectric. Seed data arrives
 * two ways. admin() posts JSON to the server's "/_stub/old/" paths over HTTP, while contract()
 * writes a customer and its contract straight into Server.store() under the store's lock. Pickers
 * started for a result are built from the captured intent, and their results are replayed with
 * callOnActivityResult. Lists are read from the adapters behind MySmartRefreshRecycler through
 * reflection. Each test logs in its own phone number, so rows from other tests in the same store
 * stay out of its lists.
 */
package com.lorneria.resicoentp.receivables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.OldAppTest;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.api.ReceivablesApi;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.myview.TopTabView;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.receivables.activity.AddReceivableSettlementsActivity;
import com.lorneria.resicoentp.receivables.activity.AddReceivableVouchersActivity;
import com.lorneria.resicoentp.receivables.activity.EditReceivableSettlementActivity;
import com.lorneria.resicoentp.receivables.activity.EditReceivableVouchersActivity;
import com.lorneria.resicoentp.receivables.activity.ReceivablesManageActivity;
import com.lorneria.resicoentp.receivables.activity.SelectContractActivity;
import com.lorneria.resicoentp.receivables.activity.SelectCooperationActivity;
import com.lorneria.resicoentp.receivables.activity.SelectEntpActivity;
import com.lorneria.resicoentp.receivables.fragment.ReceivablesSettlementFragment;
import com.lorneria.resicoentp.receivables.fragment.ReceivablesVoucherFragment;
import com.lorneria.resicoentp.tax_reward.activity.TaxManagementCompanyActivity;
import com.lorneria.resicoentp.tax_reward.activity.TaxManagementCounthActivity;
import com.lorneria.resicoentp.tax_reward.activity.TaxManagementDetailsActivity;
import com.lorneria.resicoentp.tax_reward.activity.TaxManagementThisMonthActivity;
import com.lorneria.resicoentp.utils.BtnUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.OldHomeArea;
import stubs.server.OldManageArea;
import stubs.server.OldReceivablesArea;
import stubs.server.Server;

/** The older app's receivables (vouchers, settlement lists, the pickers) and tax rewards against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ReceivablesTest extends OldAppTest {
    /**
     * Computed once, when the class loads. The server refuses pay dates after today, so yesterday
     * stays valid for vouchers and also serves as each contract's order date.
     */
    private static final String YESTERDAY = LocalDate.now().minusDays(1).toString();

    /**
     * Both refresh flags are set through static setters, so their state outlives any one activity.
     * Setting both before every test makes each test's lists load afresh instead of depending on
     * what an earlier test left.
     */
    @Before
    public void listsReload() {
        ReceivablesVoucherFragment.setRefresh(true);
        ReceivablesSettlementFragment.setRefresh(true);
    }

    /**
     * Needs the system property backend.url. The path is appended to "/_stub/old/".
     */
    private static String admin(String path, Map<String, ?> body) throws IOException {
        RequestBody json = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(body));
        Request r = new Request.Builder().url(System.getProperty("backend.url") + "/_stub/old/" + path).post(json).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(r).execute()) {
            com.alibaba.fastjson.JSONObject e = JSON.parseObject(res.body().string());
            // Fails the test with the server's errmsg as the message unless the code is Server.OK,
            // so a rejected seed stops the test here instead of surfacing later as missing rows.
            assertEquals(e.getString("errmsg"), Server.OK, e.getIntValue("code"));
            // The data field, as a string, is the id of what was created. The try-with-resources
            // block closes the response either way.
            return e.getString("data");
        }
    }

    /** A set-up enterprise of phone under the cooperation named coop. */
    private static String company(String phone, String coop, String name) throws IOException {
        // Companies given the same cooperation name end up under one cooperation.
        // picksCooperationEnterpriseAndContract relies on this when it needs four cooperation
        // entries from three names.
        return admin("company", Map.of("phone", phone, "cooperationName", coop, "companyName", name, "status", 1100));
    }

    /** A contract of phone's enterprise entp with its customer, as the contract screens leave them (frame contracts run this year). */
    private static String contract(String phone, String entp, String name, int category, String money, String customer) {
        // The customer and the contract are created under one lock, so other threads never see a
        // contract whose customer is missing.
        synchronized (Server.store()) {
            OldManageArea.Data d = Server.store().area(OldManageArea.Data.class);
            OldManageArea.Customer buyer = new OldManageArea.Customer();
            buyer.customerId = "c" + System.nanoTime();
            buyer.userId = Server.store().userByMobile(phone).id;
            // The customer is placed in the enterprise's own cooperation, read from its company
            // record, so lists filtered by cooperation find both rows together.
            buyer.cooperationId = Server.store().area(OldHomeArea.Data.class).companies.get(entp).cooperationId;
            buyer.customerName = customer;
            buyer.taxpayerType = OldManageArea.SMALL;
            d.customers.put(buyer.customerId, buyer);
            OldManageArea.Contract k = new OldManageArea.Contract();
            k.contractId = "k" + System.nanoTime();
            k.userId = buyer.userId;
            k.enterpriseId = entp;
            k.customerId = buyer.customerId;
            k.contractName = name;
            k.category = category;
            k.contractOrderDate = YESTERDAY;
            // A null money leaves contractMoney unset, which is how the frame contracts here are
            // made.
            if (money != null) k.contractMoney = new BigDecimal(money);
            // Frame contracts get a term from six months back to six months ahead, so today always
            // falls inside it.
            if (category == OldManageArea.KJHT) {
                k.contractStartDate = LocalDate.now().minusMonths(6).toString();
                k.contractEndDate = LocalDate.now().plusMonths(6).toString();
            }
            d.contracts.put(k.contractId, k);
            return k.contractId;
        }
    }

    /**
     * Returns the live object from the store, not a copy, so later reads see settlements added or
     * changed by the screens.
     */
    private static OldManageArea.Contract contract(String id) {
        return Server.store().area(OldManageArea.Data.class).contracts.get(id);
    }

    private static OldReceivablesArea.Data data() {
        return Server.store().area(OldReceivablesArea.Data.class);
    }

    /** A click as a finger gives it: BtnUtils' 500 ms guard counts on a clock that the paused looper holds still. */
    private static void click(View v) throws ReflectiveOperationException {
        // Puts BtnUtils' last click far in the past. For any clock reading t of zero or more, t
        // minus -1000000 is at least 1000000 ms, well over the 500 ms guard, so no click is ever
        // swallowed as a double tap.
        Field last = BtnUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000000L);
        v.performClick();
    }

    private static RecyclerView rv(View smart) throws ReflectiveOperationException {
        // The refresh view keeps its RecyclerView in a private field, mRv, so the field is read by
        // reflection.
        Field f = MySmartRefreshRecycler.class.getDeclaredField("mRv");
        f.setAccessible(true);
        return (RecyclerView) f.get(smart);
    }

    /** The labels a list shows, as label gives them from its items. */
    @SuppressWarnings("unchecked")
    private static <T> List<String> items(RecyclerView rv, Function<T, String> label) {
        // Maps the adapter's data, not the bound views, so items count before they are laid out.
        return ((BaseRvAdapter<T>) rv.getAdapter()).getList().stream().map(label).collect(Collectors.toList());
    }

    private static View row(RecyclerView rv, int pos) {
        // Lays the list out at a fixed 1080 by 1920 size. findViewHolderForAdapterPosition returns
        // null for positions that were not laid out, so pos must fall within that first screen, or
        // itemView throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Trims the text, because the formatted labels may carry spaces around the values.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    private static String hint(Activity a, int entry) {
        return ((EntryNewView) a.findViewById(entry)).getHint();
    }

    private static EditText edit(View v) {
        // A depth-first search that returns v itself when it is an EditText, the first one found
        // below it otherwise, and null if there is none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = edit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    /** Opens a picker from entry of from, waits for label among its rows, picks it and hands the result back. */
    private static <T extends Activity> void pick(Activity from, int entry, Class<T> picker, String label, Function<Object, String> name) throws Exception {
        // The click makes from start the picker for a result. The captured intent and request code
        // are reused so that the picker sees the same extras and the result comes back under the
        // same code.
        click(from.findViewById(entry));
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        T p = Robolectric.buildActivity(picker, asked.intent).setup().get();
        RecyclerView list = rv(p.findViewById(R.id.my_smart_refresh_recycler));
        // The picker loads its rows asynchronously, so this waits until label is among them.
        // indexOf takes the first match, so labels are expected to be unique.
        await(() -> items(list, name).contains(label));
        click(row(list, items(list, name).indexOf(label)));
        // Selecting a row must finish the picker. Its result code and intent are then replayed
        // into from as the framework would deliver them.
        assertTrue(p.isFinishing());
        shadowOf(from).callOnActivityResult(asked.requestCode, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    private static String png() throws IOException {
        // Writes the embedded image bytes under the app's cache directory. A nanoTime suffix gives
        // each call its own file name.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voucher_" + System.nanoTime() + ".png");
        Files.write(f.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        return f.getPath();
    }

    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        // get() fails the test if no fragment of that type is attached yet.
        return a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().get();
    }

    private static RecyclerView list(Fragment f) throws ReflectiveOperationException {
        // Needs the fragment's view to have been created; f.getView() is otherwise null.
        return rv(f.getView().findViewById(R.id.my_smart_refresh_recycler));
    }

    /**
     * Label functions for the three bean kinds: voucher and settlement rows, picker options, and
     * contracts.
     */
    private static final Function<Object, String> CONTRACT = b -> ((com.lorneria.resicoentp.receivables.bean.ReceivablesNoticeBean) b).getContractName();
    private static final Function<Object, String> LABEL = b -> ((ValueLabelStrBean) b).getLabel();
    private static final Function<Object, String> CONTRACT_NAME = b -> ((com.lorneria.resicoentp.contract.bean.ContractBean) b).getContractName();

    /** The manage screen once its cooperations have come: the add screens take their count. */
    private static ReceivablesManageActivity manage(int cooperations) throws Exception {
        // mCooperationList is private, so its size is read by reflection while waiting. The
        // IllegalAccessException is rethrown unchecked because the lambda cannot throw it. The
        // expected count includes the 全部 entry when there are several cooperations: two
        // cooperations give 3 and three give 4, while a single cooperation gives 1.
        ARouter.getInstance().build("/com/lorneria/entp/receivables/manage").navigation();
        ReceivablesManageActivity m = started(ReceivablesManageActivity.class);
        Field f = ReceivablesManageActivity.class.getDeclaredField("mCooperationList");
        f.setAccessible(true);
        await(() -> {
            try {
                return ((List<?>) f.get(m)).size() == cooperations;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return m;
    }

    // vouchers and settlement lists in their tabs; picking a cooperation in the title narrows both.
    @Test
    public void listsVouchersAndSettlementsByCooperation() throws Exception {
        login("13900002001");
        String a = company("13900002001", "合作方甲", "甲一科技"), b = company("13900002001", "合作方乙", "乙一科技");
        // Ordinary contracts carry an amount; the frame contract below does not, and only it may
        // hold settlement lists.
        String ka = contract("13900002001", a, "甲普通合同", OldManageArea.CGHT, "1000", "客户甲"), kb = contract("13900002001", b, "乙普通合同", OldManageArea.CGHT, "2000", "客户乙");
        String fa = contract("13900002001", a, "甲框架合同", OldManageArea.KJHT, null, "客户甲");
        // Vouchers are posted through the back office's path. The one for kb goes in second.
        admin("receivables/voucher", Map.of("contractId", ka, "money", "100", "payDate", YESTERDAY));
        admin("receivables/voucher", Map.of("contractId", kb, "money", "200", "payDate", YESTERDAY));
        // The settlement is added straight to the live contract's list, so the server shows it
        // without any request.
        OldManageArea.Settlement made = new OldManageArea.Settlement();
        made.onlySign = "s" + System.nanoTime();
        made.settleDate = "2026-11";
        made.money = new BigDecimal("300");
        contract(fa).settlements.add(made);

        // Two cooperations plus 全部 make three entries.
        ReceivablesManageActivity m = manage(3);
        RecyclerView vouchers = list(fragment(m, ReceivablesVoucherFragment.class));
        await(() -> items(vouchers, CONTRACT).size() == 2);
        // The later voucher, on kb, is expected first.
        assertEquals(List.of("乙普通合同", "甲普通合同"), items(vouchers, CONTRACT));
        assertEquals("实际收款金额：200.00", text(row(vouchers, 0), R.id.tv_recivables_money));
        // Amounts are shown with two decimals and digit grouping: 2000 becomes "2,000.00".
        assertEquals("合同金额：2,000.00", text(row(vouchers, 0), R.id.tv_contract_money));
        ((TopTabView) m.findViewById(R.id.receivables_tab_viewpager)).getViewPager().setCurrentItem(1);
        // The settlement fragment is looked up after its tab is selected, and its list is read
        // from there.
        RecyclerView settlements = list(fragment(m, ReceivablesSettlementFragment.class));
        await(() -> items(settlements, CONTRACT).equals(List.of("甲框架合同")));
        assertEquals("结算金额：300.00", text(row(settlements, 0), R.id.tv_recivables_money));
        ((TopTabView) m.findViewById(R.id.receivables_tab_viewpager)).getViewPager().setCurrentItem(0);

        // 全部, 合作方甲, 合作方乙: 合作方乙 reloads the vouchers now, the settlement lists when shown.
        click(m.findViewById(R.id.title_center_layout));
        RecyclerView coops = m.findViewById(R.id.lv_title_type);
        // 全部 comes first, then the cooperations, so row 2 is the second cooperation.
        assertEquals(List.of("全部", "合作方甲", "合作方乙"), items(coops, LABEL));
        click(row(coops, 2));
        await(() -> items(vouchers, CONTRACT).equals(List.of("乙普通合同")));
        assertEquals("合作方乙", text(m.getWindow().getDecorView(), R.id.title_center_txt));
        ((TopTabView) m.findViewById(R.id.receivables_tab_viewpager)).getViewPager().setCurrentItem(1);
        // The second cooperation has no frame contract, so its settlement list is expected to be
        // empty once shown.
        await(() -> items(settlements, CONTRACT).isEmpty());
    }

    // a receipt voucher added from the manage screen with its image, then changed and deleted.
    @Test
    public void addsEditsAndDeletesVoucher() throws Exception {
        login("13900002002");
        String e = company("13900002002", "合作方丙", "丙一科技");
        String k = contract("13900002002", e, "丙普通合同", OldManageArea.CGHT, "1000", "客户丙");
        // With one cooperation the list is exactly that one entry. The voucher tab is current, so
        // title_right opens the voucher form.
        click(manage(1).findViewById(R.id.title_right));
        AddReceivableVouchersActivity add = started(AddReceivableVouchersActivity.class);
        pick(add, R.id.ev_vouchers_entp, SelectEntpActivity.class, "丙一科技", LABEL);
        // The contract is picked after the enterprise, because the contract picker lists the
        // chosen enterprise's contracts.
        pick(add, R.id.ev_vouchers_contract, SelectContractActivity.class, "丙普通合同", CONTRACT_NAME);
        // Feeds the form the image picker's result, with request code 110 and the paths under
        // "select_result".
        shadowOf(add).callOnActivityResult(110, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(png()))));
        edit(add.findViewById(R.id.ev_vouchers_money)).setText("300");
        ((EntryNewView) add.findViewById(R.id.ev_vouchers_time)).setHint(YESTERDAY);
        click(add.findViewById(R.id.ll_submit_btn));
        await(add::isFinishing);
        // get() fails the test if submitting stored no voucher for the contract.
        OldReceivablesArea.Voucher v = data().vouchers.values().stream().filter(x -> x.contractId.equals(k)).findFirst().get();
        // compareTo is used because BigDecimal.equals also compares scale, so "300" and "300.00"
        // would differ.
        assertEquals(0, v.money.compareTo(new BigDecimal("300")));
        assertEquals(YESTERDAY, v.payDate);
        assertTrue(Server.store().files.containsKey(v.fileIds.get(0)));
        // Keeps the stored file ids so that the edit below can be checked to keep them.
        List<String> files = v.fileIds;

        // The first edit screen is also given mCooperationListSize, set to 1.
        ARouter.getInstance().build("/com/lorneria/entp/receivables/vouchers/edit").withString("mReceivablesVoucherId", v.voucherId)
                .withInt("mCooperationListSize", 1).navigation();
        EditReceivableVouchersActivity ed = started(EditReceivableVouchersActivity.class);
        // Waits for the details to fill the money field, so the change below is made after the
        // load and not overwritten by it.
        await(() -> "300".equals(edit(ed.findViewById(R.id.ev_vouchers_money)).getText().toString()));
        assertEquals("丙普通合同", hint(ed, R.id.ev_vouchers_contract));
        assertEquals("客户丙", hint(ed, R.id.ev_customer_entp));
        edit(ed.findViewById(R.id.ev_vouchers_money)).setText("350");
        click(ed.findViewById(R.id.ll_submit_btn));
        await(ed::isFinishing);
        // v is the live stored voucher, so the server's update shows on it without a new lookup.
        assertEquals(0, v.money.compareTo(new BigDecimal("350")));
        assertEquals(files, v.fileIds);

        // The second opening passes only the voucher id, and that is enough to delete it.
        ARouter.getInstance().build("/com/lorneria/entp/receivables/vouchers/edit").withString("mReceivablesVoucherId", v.voucherId).navigation();
        EditReceivableVouchersActivity del = started(EditReceivableVouchersActivity.class);
        // A filled contract hint means the details have loaded and the delete button can act on
        // them.
        await(() -> !hint(del, R.id.ev_vouchers_contract).isEmpty());
        // ll_cancel is the delete action: it opens a confirmation dialog, and the dialog's
        // tv_txt_yes confirms it.
        click(del.findViewById(R.id.ll_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt_yes));
        await(del::isFinishing);
        assertTrue(!data().vouchers.containsKey(v.voucherId));
    }

    // a settlement list added in the second tab with its images, then changed and deleted.
    @Test
    public void addsEditsAndDeletesSettlement() throws Exception {
        login("13900002003");
        String e = company("13900002003", "合作方丁", "丁一科技");
        String k = contract("13900002003", e, "丁框架合同", OldManageArea.KJHT, null, "客户丁");
        ReceivablesManageActivity m = manage(1);
        ((TopTabView) m.findViewById(R.id.receivables_tab_viewpager)).getViewPager().setCurrentItem(1);
        // Tab 1 is current, so title_right opens the settlement form instead of the voucher form.
        click(m.findViewById(R.id.title_right));
        AddReceivableSettlementsActivity add = started(AddReceivableSettlementsActivity.class);
        pick(add, R.id.ev_settlement_entp, SelectEntpActivity.class, "丁一科技", LABEL);
        pick(add, R.id.ev_settlement_contract, SelectContractActivity.class, "丁框架合同", CONTRACT_NAME);
        // Two local images are passed as file URLs with an empty fileIdStringList, so both count
        // as new and each gets its own file id, 2 in all.
        ArrayList<String> images = new ArrayList<>(List.of("file:/" + png(), "file:/" + png()));
        shadowOf(add).callOnActivityResult(99, Activity.RESULT_OK, new Intent().putStringArrayListExtra("openContractThumbUrlList", images)
                .putStringArrayListExtra("openContractUrlList", images).putStringArrayListExtra("fileIdStringList", new ArrayList<>()));
        edit(add.findViewById(R.id.ev_settlement_money)).setText("500");
        // YearMonth.toString gives the year-month form that the stored settleDate is compared
        // against.
        String month = YearMonth.now().minusMonths(1).toString();
        ((EntryNewView) add.findViewById(R.id.ev_settlement_time)).setHint(month);
        click(add.findViewById(R.id.ll_submit_btn));
        await(add::isFinishing);
        assertEquals(1, contract(k).settlements.size());
        OldManageArea.Settlement v = contract(k).settlements.get(0);
        assertEquals(month, v.settleDate);
        assertEquals(2, v.fileIds.size());

        // The settlement edit route takes the settlement's onlySign under the extra named
        // mReceivablesVoucherId.
        ARouter.getInstance().build("/com/lorneria/entp/receivables/settlement/edit").withString("mReceivablesVoucherId", v.onlySign).navigation();
        EditReceivableSettlementActivity ed = started(EditReceivableSettlementActivity.class);
        await(() -> "500".equals(edit(ed.findViewById(R.id.ev_settlement_money)).getText().toString()));
        // A value with a decimal fraction, checked numerically below.
        edit(ed.findViewById(R.id.ev_settlement_money)).setText("550.5");
        click(ed.findViewById(R.id.ll_submit_btn));
        await(ed::isFinishing);
        assertEquals(0, v.money.compareTo(new BigDecimal("550.5")));
        // Changing only the amount keeps both stored files.
        assertEquals(2, v.fileIds.size());

        ARouter.getInstance().build("/com/lorneria/entp/receivables/settlement/edit").withString("mReceivablesVoucherId", v.onlySign).navigation();
        EditReceivableSettlementActivity del = started(EditReceivableSettlementActivity.class);
        await(() -> !hint(del, R.id.ev_settlement_contract).isEmpty());
        click(del.findViewById(R.id.ll_cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt_yes));
        await(del::isFinishing);
        assertTrue(contract(k).settlements.isEmpty());
    }

    // with more than two cooperations the voucher form (opened under 全部) picks one first; enterprises follow it (and the search),
    // contracts follow the enterprise and the kind; another cooperation clears what hung on the first.
    @Test
    public void picksCooperationEnterpriseAndContract() throws Exception {
        login("13900002004");
        // Four enterprises over three cooperation names, with two under the first cooperation.
        String a = company("13900002004", "合作方戊一", "戊甲科技");
        company("13900002004", "合作方戊一", "戊乙科技");
        company("13900002004", "合作方戊二", "戊丙科技");
        company("13900002004", "合作方戊三", "戊丁科技");
        // Only the first enterprise has contracts: one ordinary and one frame contract.
        contract("13900002004", a, "戊甲普通合同", OldManageArea.CGHT, "800", "客户戊");
        contract("13900002004", a, "戊甲框架合同", OldManageArea.KJHT, null, "客户戊");
        // Three cooperations plus 全部 make four.
        click(manage(4).findViewById(R.id.title_right));
        AddReceivableVouchersActivity add = started(AddReceivableVouchersActivity.class);

        pick(add, R.id.ev_vouchers_cooperation, SelectCooperationActivity.class, "合作方戊一", LABEL);
        assertEquals("合作方戊一", hint(add, R.id.ev_vouchers_cooperation));
        // The picker is driven by hand here instead of through pick(), so the search can be typed
        // before choosing.
        click(add.findViewById(R.id.ev_vouchers_entp));
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        SelectEntpActivity entp = Robolectric.buildActivity(SelectEntpActivity.class, asked.intent).setup().get();
        RecyclerView entps = rv(entp.findViewById(R.id.my_smart_refresh_recycler));
        // Only the chosen cooperation's two enterprises are offered.
        await(() -> items(entps, LABEL).equals(List.of("戊甲科技", "戊乙科技")));
        // edit() finds the EditText inside the search view, and typing into it filters the list
        // down to one enterprise.
        edit(entp.findViewById(R.id.clear_search)).setText("甲");
        await(() -> items(entps, LABEL).equals(List.of("戊甲科技")));
        click(row(entps, 0));
        shadowOf(add).callOnActivityResult(asked.requestCode, shadowOf(entp).getResultCode(), shadowOf(entp).getResultIntent());
        assertEquals("戊甲科技", hint(add, R.id.ev_vouchers_entp));

        click(add.findViewById(R.id.ev_vouchers_contract));
        asked = shadowOf(add).getNextStartedActivityForResult();
        SelectContractActivity contracts = Robolectric.buildActivity(SelectContractActivity.class, asked.intent).setup().get();
        RecyclerView ks = rv(contracts.findViewById(R.id.my_smart_refresh_recycler));
        // Only the ordinary contract is offered, because a voucher cannot use a frame contract.
        await(() -> items(ks, CONTRACT_NAME).equals(List.of("戊甲普通合同")));
        click(row(ks, 0));
        // The contract picker finishes with result code 1003, and the same code is replayed into
        // the form.
        assertEquals(1003, shadowOf(contracts).getResultCode());
        shadowOf(add).callOnActivityResult(asked.requestCode, 1003, shadowOf(contracts).getResultIntent());
        assertEquals("戊甲普通合同", hint(add, R.id.ev_vouchers_contract));
        // Choosing the contract also fills in its customer.
        assertEquals("客户戊", hint(add, R.id.ev_customer_entp));

        // Choosing another cooperation empties the enterprise and the contract, so nothing from
        // the first cooperation is left on the form.
        pick(add, R.id.ev_vouchers_cooperation, SelectCooperationActivity.class, "合作方戊二", LABEL);
        assertEquals("", hint(add, R.id.ev_vouchers_entp));
        assertEquals("", hint(add, R.id.ev_vouchers_contract));
        // The new cooperation's enterprise can then be picked.
        pick(add, R.id.ev_vouchers_entp, SelectEntpActivity.class, "戊丙科技", LABEL);
    }

    // reward totals and per-enterprise rows, the tax-kind filter, this month's details, totals by month and one
    // month's details, all from the back office's reward records.
    @Test
    public void showsTaxRewards() throws Exception {
        login("13900002005");
        String a = company("13900002005", "合作方己", "己甲科技"), b = company("13900002005", "合作方己", "己乙科技");
        YearMonth now = YearMonth.now();
        // The first day of this month and the fifteenth of last month. Both records fall inside
        // their month.
        String thisMonth = now.atDay(1).toString(), lastMonth = now.minusMonths(1).atDay(15).toString();
        // Four records: two this month (enterprise money 100 and 50), one last month (30) and one
        // older (20).
        admin("tax/reward", Map.of("companyId", a, "taxCode", 1, "payMoney", "1000", "entpMoney", "100", "taxTime", thisMonth));
        admin("tax/reward", Map.of("companyId", b, "taxCode", 2, "payMoney", "500", "entpMoney", "50", "taxTime", thisMonth));
        admin("tax/reward", Map.of("companyId", a, "taxCode", 1, "payMoney", "300", "entpMoney", "30", "taxTime", lastMonth));
        admin("tax/reward", Map.of("companyId", a, "taxCode", 3, "payMoney", "200", "entpMoney", "20", "taxTime", "2024-03-10"));

        ARouter.getInstance().build("/com/lorneria/entp/tax_manage/list").navigation();
        TaxManagementCompanyActivity t = started(TaxManagementCompanyActivity.class);
        RecyclerView rows = rv(t.findViewById(R.id.my_smart_refresh_recycler));
        // All four rows are counted, and the total is 100 + 50 + 30 + 20 = 200.00.
        await(() -> rows.getAdapter().getItemCount() == 4 && text(t.getWindow().getDecorView(), R.id.tv_count_money).equals("200.00"));
        // This month is 100 + 50 = 150.00, and last month is 30.00.
        assertEquals("150.00", text(t.getWindow().getDecorView(), R.id.tv_this_month_money));
        assertEquals("30.00", text(t.getWindow().getDecorView(), R.id.tv_last_month_money));
        // The last row, index 3, is the oldest record, which has taxCode 3, and it is expected to
        // show the 个人所得税 label.
        assertEquals("己甲科技", text(row(rows, 3), R.id.tv_company_name));
        assertEquals("个人所得税", text(row(rows, 3), R.id.tv_tax_type));
        assertEquals("完税时间：2024-03-10", text(row(rows, 3), R.id.tv_completion_tax_time));

        // Totals by month (newest first), then one month's details.
        click(t.findViewById(R.id.ll_count_money));
        TaxManagementCounthActivity count = started(TaxManagementCounthActivity.class);
        // Switches the count screen to totals by month.
        click(count.findViewById(R.id.ll_change_time_type));
        RecyclerView months = rv(count.findViewById(R.id.my_smart_refresh_recycler));
        await(() -> months.getAdapter().getItemCount() == 3);
        // Three months with records, newest first; the older record's month comes last.
        assertEquals(List.of(now.toString(), now.minusMonths(1).toString(), "2024-03"),
                items(months, x -> ((com.lorneria.resicoentp.tax_reward.bean.TaxDateBean) x).getDate()));
        // This month's total is 100 + 50 = 150.00.
        assertEquals("150.00", text(row(months, 0), R.id.tv_entry_hint));
        // Row 1 is last month. Its details screen shows the 30.00 total, the month followed by 月,
        // and its single record.
        click(row(months, 1));
        TaxManagementDetailsActivity details = started(TaxManagementDetailsActivity.class);
        await(() -> text(details.getWindow().getDecorView(), R.id.tv_time_count_money).equals("30.00"));
        assertEquals(now.minusMonths(1) + "月", text(details.getWindow().getDecorView(), R.id.tv_time));
        assertEquals(1, rv(details.findViewById(R.id.my_smart_refresh_recycler)).getAdapter().getItemCount());

        // 增值税 only: totals and rows follow, and so does this month's screen.
        click(t.findViewById(R.id.ll_tax_type));
        // Row 1 of the tax-kind pop list is expected to be 增值税.
        RecyclerView kinds = t.findViewById(R.id.rv_pop_list);
        click(row(kinds, 1));
        // The filter keeps the two taxCode 1 records, 100 + 30 = 130.00.
        await(() -> rows.getAdapter().getItemCount() == 2 && text(t.getWindow().getDecorView(), R.id.tv_count_money).equals("130.00"));
        assertEquals("增值税", text(t.getWindow().getDecorView(), R.id.tv_tax_type));
        // This month's screen follows the filter: only the 100 record remains, and it is the only
        // row.
        click(t.findViewById(R.id.tv_this_month_money));
        TaxManagementThisMonthActivity month = started(TaxManagementThisMonthActivity.class);
        await(() -> text(month.getWindow().getDecorView(), R.id.tv_this_month_money).equals("100.00"));
        assertEquals(1, rv(month.findViewById(R.id.my_smart_refresh_recycler)).getAdapter().getItemCount());
    }

    // What the server refuses: a voucher over the contract's amount, on the wrong kind of contract, dated ahead,
    // another user's enterprise or voucher, changing what the back office entered (its screen is read-only).
    @Test
    public void refusesWhatTheRulesForbid() throws Exception {
        // The second phone logs in first so that its user exists before its company is created.
        // The requests below are meant to run as the later login.
        login("13900002007");
        login("13900002006");
        // Same cooperation name, but another user's enterprise.
        String foreign = company("13900002007", "合作方庚", "庚外科技");
        String e = company("13900002006", "合作方庚", "庚一科技");
        // An ordinary contract of 1000 and a frame contract, both under the first user's
        // enterprise.
        String k = contract("13900002006", e, "庚普通合同", OldManageArea.CGHT, "1000", "客户庚"), f = contract("13900002006", e, "庚框架合同", OldManageArea.KJHT, null, "客户庚");
        // A voucher on another user's contract, used for the details refusal below.
        String theirs = admin("receivables/voucher", Map.of("contractId", contract("13900002007", foreign, "外合同", OldManageArea.CGHT, "9", "外客户"),
                "money", "5", "payDate", YESTERDAY));
        // A back-office voucher of 600 on k. It limits what can still be added and is the one that
        // cannot be deleted.
        String office = admin("receivables/voucher", Map.of("contractId", k, "money", "600", "payDate", YESTERDAY));
        // Uploads a real image through BaseApi to get a file id that the forms below can attach.
        RetrofitManager.getInstance().initRetrofit(RuntimeEnvironment.getApplication());
        String file = RetrofitManager.getInstance().create(BaseApi.class).postImage(MultipartBody.Part.createFormData("file", "a.png",
                RequestBody.create(MediaType.parse("image/png"), new File(png()))), "2011", new HashMap<>()).execute().body().getData().getFileId();
        ReceivablesApi api = RetrofitManager.getInstance().create(ReceivablesApi.class);
        // Starts from a form that would otherwise be complete, lets body replace single fields,
        // and returns the server's errmsg. The IOException is rethrown unchecked because a
        // Function cannot throw it.
        Function<Map<String, Object>, String> add = body -> {
            Map<String, Object> m = new HashMap<>(Map.of("contractId", k, "enterpriseId", e, "fileIds", List.of(file), "fileType", 1,
                    "money", "100", "payDate", YESTERDAY, "type", 2));
            m.putAll(body);
            try {
                return api.addReceivablesVoucher(RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(m))).execute().body().getErrmsg();
            } catch (IOException x) {
                throw new AssertionError(x);
            }
        };
        // 1000 minus the 600 already entered leaves 400, so 400.01 goes over by 0.01.
        assertEquals("收款金额合计不能超过合同金额", add.apply(Map.of("money", "400.01")));
        assertEquals("收款凭证只能关联普通合同", add.apply(Map.of("contractId", f)));
        // Type 1 with a settle month asks for a settlement list, which an ordinary contract cannot
        // take.
        assertEquals("结算清单只能关联框架合同", add.apply(Map.of("type", 1, "settleDate", "2026-11")));
        assertEquals("实际收款时间只能是今天或今天之前的时间", add.apply(Map.of("payDate", LocalDate.now().plusDays(1).toString())));
        // Another user's enterprise is refused with the same message as an enterprise left
        // unchosen.
        assertEquals("请选择入驻公司", add.apply(Map.of("enterpriseId", foreign)));
        assertEquals("请上传附件", add.apply(Map.of("fileIds", List.of())));
        // Another user's voucher is reported as not existing.
        assertEquals("单据不存在", api.getReceivableDetails(theirs).execute().body().getErrmsg());
        assertEquals("该单据不能删除", api.deleteReceivablesVouchers(office).execute().body().getErrmsg());
        // Only the back-office voucher remains on k: no refused add and no refused delete changed
        // the store.
        assertEquals(1, data().vouchers.values().stream().filter(v -> v.contractId.equals(k)).count());

        ARouter.getInstance().build("/com/lorneria/entp/receivables/vouchers/edit").withString("mReceivablesVoucherId", office).navigation();
        EditReceivableVouchersActivity ro = started(EditReceivableVouchersActivity.class);
        // The screen for a back-office voucher hides its bottom bar, so it offers neither save nor
        // delete, and it shows the amount as a formatted hint.
        await(() -> ro.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
        assertEquals("600.00", hint(ro, R.id.ev_vouchers_money));
    }
}
