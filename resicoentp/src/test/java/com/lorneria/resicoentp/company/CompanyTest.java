/*
 * Tests the older app's company screens and its CompanyApi against the in-JVM server. Each test
 * logs in a fresh phone and creates draft companies through the server's back-office routes
 * (admin, draft, advance), which also move them between states. It then opens screens by ARouter
 * route and reads their lists and texts, or calls CompanyApi directly and checks the envelope's
 * code and errmsg. What the app stored is checked directly in Server.store()'s areas. Lists and
 * details load asynchronously, so the checks wait with await for the expected rows or text.
 */
package com.lorneria.resicoentp.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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
import com.lorneria.resicoentp.api.CompanyApi;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.company.activity.CompanyDetailsActivity;
import com.lorneria.resicoentp.company.activity.CompanyManageActivity;
import com.lorneria.resicoentp.company.activity.CompanyPassDetailsActivity;
import com.lorneria.resicoentp.company.bean.CompanyBean;
import com.lorneria.resicoentp.company.fragment.CompanyCancelFragment;
import com.lorneria.resicoentp.company.fragment.CompanyIngFragment;
import com.lorneria.resicoentp.company.fragment.CompanyOverFragment;
import com.lorneria.resicoentp.company.fragment.CompanyPassFragment;
import com.lorneria.resicoentp.company.fragment.CompanyWaitFragment;
import com.lorneria.resicoentp.index.activity.AddNewCompanyActivity;
import com.lorneria.resicoentp.index.activity.ApplyCompanyActivity;
import com.lorneria.resicoentp.index.activity.IndexFragmentActivity;
import com.lorneria.resicoentp.myview.TopTabView;
import com.lorneria.resicoentp.netutils.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.OldCompanyArea;
import stubs.server.OldHomeArea;
import stubs.server.Server;

/** The older app's companies: lists by state and cooperation, create, apply, delete, details, the back office's steps. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest extends OldAppTest {

    /** A back-office call to the stand-in (/_stub/old/...): returns the envelope. */
    private static com.alibaba.fastjson.JSONObject admin(String path, Map<String, ?> body) throws IOException {
        // The call goes through a plain OkHttpClient outside the app's Retrofit, so none of the
        // app's own request setup applies to it.
        RequestBody json = RequestBody.create(MediaType.parse("application/json"), JSON.toJSONString(body));
        Request r = new Request.Builder().url(System.getProperty("backend.url") + "/_stub/old/" + path).post(json).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(r).execute()) {
            // The whole answer is parsed as the envelope, and try-with-resources closes the
            // response.
            return JSON.parseObject(res.body().string());
        }
    }

    /** A company not set up yet of phone under the cooperation named coop (made by the back office's path). */
    private static String draft(String phone, String coop, String name) throws IOException {
        // The answer's data is the new company's id, which the tests use as the key into the
        // server's companies.
        return admin("company", Map.of("phone", phone, "cooperationName", coop, "companyName", name)).getString("data");
    }

    private static String advance(String id, String action, Map<String, ?> more) throws IOException {
        // Copies more into a mutable map because Map.of results are immutable and action still has
        // to be added.
        Map<String, Object> body = new java.util.HashMap<>(more);
        body.put("action", action);
        com.alibaba.fastjson.JSONObject e = admin("company/" + id + "/advance", body);
        // Returns data on success (for example "5" after deregister) and errmsg otherwise, so one
        // string serves both kinds of assertion.
        return e.getIntValue("code") == Server.OK ? e.getString("data") : e.getString("errmsg");
    }

    private static CompanyApi api() {
        // Uses the one-argument initRetrofit, as login does before registering, rather than the
        // "user_pwd" form that login uses for the code and token requests.
        RetrofitManager.getInstance().initRetrofit(RuntimeEnvironment.getApplication());
        return RetrofitManager.getInstance().create(CompanyApi.class);
    }

    /** Applies for a draft as the app does; returns the answer's errmsg. */
    private static String apply(String id, String name) throws IOException {
        return api().applyCompany(json(Map.of("companyId", id, "companyName", name))).execute().body().getErrmsg();
    }

    private static OldHomeArea.Company company(String id) {
        // The server's companies are keyed by id, so this is null once a company has been deleted,
        // which appliesAndDeletesDraft checks.
        return Server.store().area(OldHomeArea.Data.class).companies.get(id);
    }

    /** phone's company of that name. */
    private static OldHomeArea.Company find(String phone, String name) {
        String user = Server.store().userByMobile(phone).id;
        // Matches on both owner and name and takes the first hit, or null when the phone has no
        // company of that name.
        return Server.store().area(OldHomeArea.Data.class).companies.values().stream()
                .filter(c -> c.userId.equals(user) && c.companyName.equals(name)).findFirst().orElse(null);
    }

    /** The text field of an EntryNewView. */
    private static EditText edit(Activity a, int entry) {
        // The entry id names the container, and the editable field inside it is always
        // R.id.et_entry_hint.
        return ((ViewGroup) a.findViewById(entry)).findViewById(R.id.et_entry_hint);
    }

    /** The rows a tab of the company list shows. */
    @SuppressWarnings("unchecked")
    private static List<CompanyBean> rows(FragmentActivity a, Class<? extends Fragment> type) {
        // Reads the adapter list of the first attached fragment of that type. The fragment must
        // already be attached, for example created by the ViewPager, or the AssertionError below
        // is thrown.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return ((BaseRvAdapter<CompanyBean>) ((RecyclerView) f.getView().findViewById(R.id.rv_show)).getAdapter()).getList();
        throw new AssertionError(type);
    }

    private static List<String> tab(FragmentActivity a, Class<? extends Fragment> type) {
        return rows(a, type).stream().map(CompanyBean::getCompanyName).collect(Collectors.toList());
    }

    /** Shows tab index (a tab loads when shown) and waits until it lists count companies. */
    private static List<String> show(FragmentActivity a, int index, Class<? extends Fragment> type, int count) {
        ((TopTabView) a.findViewById(R.id.company_tab_viewpager)).getViewPager().setCurrentItem(index);
        // Polls because a tab fetches its rows only after it is shown. await fails after 15
        // seconds if the count never matches.
        await(() -> tab(a, type).size() == count);
        return tab(a, type);
    }

    private static void later() {
        // A bare idle would leave delayed tasks waiting, while idleFor moves the clock one second
        // so tasks posted with delays up to that run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // the five tabs show the companies of their states; picking a cooperation narrows the lists.
    @Test
    public void listsByStateAndCooperation() throws Exception {
        login("13900001701");
        draft("13900001701", "合作方甲", "甲一科技");
        // Each company is prepared for one tab: the first stays an unapplied draft, ing is passed
        // once, over is passed four times, and refused is refused with a reason.
        String ing = draft("13900001701", "合作方乙", "乙二科技"), over = draft("13900001701", "合作方甲", "甲三科技"),
                refused = draft("13900001701", "合作方乙", "乙四科技");
        for (String id : new String[]{ing, over, refused}) apply(id, company(id).companyName);
        advance(ing, "pass", Map.of());
        for (int k = 0; k < 4; k++) advance(over, "pass", Map.of());
        advance(refused, "refuse", Map.of("msg", "名称重复"));

        ARouter.getInstance().build("/com/lorneria/entp/company/manage").navigation();
        CompanyManageActivity a = started(CompanyManageActivity.class);
        // Tab indexes 0 to 4 are wait, in progress, finished, refused and cancelled; nothing is
        // deregistered, so the last tab is empty.
        assertEquals(List.of("甲一科技"), show(a, 0, CompanyWaitFragment.class, 1));
        assertEquals(List.of("乙二科技"), show(a, 1, CompanyIngFragment.class, 1));
        assertEquals(List.of("甲三科技"), show(a, 2, CompanyOverFragment.class, 1));
        assertEquals(List.of("乙四科技"), show(a, 3, CompanyPassFragment.class, 1));
        assertEquals(List.of(), show(a, 4, CompanyCancelFragment.class, 0));
        // Returns to the first tab so the cooperation pick below reloads a shown tab.
        show(a, 0, CompanyWaitFragment.class, 1);   // back on the first tab

        // The title drop-down: 全部, 合作方甲, 合作方乙; picking 合作方乙 reloads the shown tab, the others on showing.
        a.findViewById(R.id.ll_title).performClick();
        later();
        RecyclerView coops = a.findViewById(R.id.lv_title_type);
        // The drop-down's list is not laid out by itself, and findViewHolderForAdapterPosition
        // returns null for unbound rows. An explicit 1080-wide, at most 1000-tall measure and
        // layout binds them.
        coops.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        coops.layout(0, 0, 1080, coops.getMeasuredHeight());
        // Three entries: one for all, plus one for each of the two cooperations used above.
        assertEquals(3, coops.getAdapter().getItemCount());
        // Position 2 is the second cooperation, the one owning ing and refused.
        coops.findViewHolderForAdapterPosition(2).itemView.performClick();
        later();
        assertEquals("合作方乙", text(a, R.id.tv_title));
        // The wait tab's only company belongs to the other cooperation, so the reload leaves it
        // empty.
        await(() -> tab(a, CompanyWaitFragment.class).isEmpty());
        assertEquals(List.of("乙二科技"), show(a, 1, CompanyIngFragment.class, 1));
        // After one pass the in-progress company's node name is 工商注册.
        assertEquals("工商注册", rows(a, CompanyIngFragment.class).get(0).getNodeName());
        // The finished company also belongs to the other cooperation, so that tab is empty under
        // this filter.
        show(a, 2, CompanyOverFragment.class, 0);
    }

    // a new company under the cooperation it was opened with: stored not set up yet, the screen closes.
    @Test
    public void createsCompany() throws Exception {
        login("13900001702");
        String other = draft("13900001702", "合作方丙", "丙一科技");
        // The draft creates the cooperation, and its id is what the add screen receives as
        // mCooperationId.
        String coop = company(other).cooperationId;
        ARouter.getInstance().build("/com/lorneria/entp/company/add/new").withString("mCooperationId", coop).navigation();
        AddNewCompanyActivity a = started(AddNewCompanyActivity.class);
        edit(a, R.id.ev_company_name).setText("丙二科技");
        tap(a.findViewById(R.id.ll_submit_btn));
        // The screen finishes only after the submit is answered, so the store is read after the
        // create.
        await(a::isFinishing);
        OldHomeArea.Company x = find("13900001702", "丙二科技");
        assertEquals(coop, x.cooperationId);
        // A newly added company is stored as DRAFT, not applied.
        assertEquals(OldCompanyArea.DRAFT, x.status);
    }

    // a draft's name changed and applied for (waiting at the back office's first node); another draft deleted.
    @Test
    public void appliesAndDeletesDraft() throws Exception {
        login("13900001703");
        String first = draft("13900001703", "合作方丁", "丁一科技"), second = draft("13900001703", "合作方丁", "丁二科技");
        ARouter.getInstance().build("/com/lorneria/entp/company/apply").withString("mCooperationId", company(first).cooperationId)
                .withString("mCompanyId", first).withString("mCompanyName", "丁一科技").withBoolean("mIsDeleteBtn", true).navigation();
        ApplyCompanyActivity a = started(ApplyCompanyActivity.class);
        // The apply screen fills the name field from mCompanyName.
        assertEquals("丁一科技", edit(a, R.id.ev_company_name).getText().toString());
        edit(a, R.id.ev_company_name).setText("丁新科技");
        tap(a.findViewById(R.id.ll_submit_btn));
        await(a::isFinishing);
        assertEquals(OldCompanyArea.APPLIED, company(first).status);
        assertEquals("丁新科技", company(first).companyName);
        // Applying also creates the company's setup record, whose node the server sets to 20.
        assertEquals(20, Server.store().area(OldCompanyArea.Data.class).setups.get(first).node);

        // The second apply screen is opened without mCooperationId; only its delete path is used.
        ARouter.getInstance().build("/com/lorneria/entp/company/apply").withString("mCompanyId", second)
                .withString("mCompanyName", "丁二科技").withBoolean("mIsDeleteBtn", true).navigation();
        ApplyCompanyActivity b = started(ApplyCompanyActivity.class);
        tap(b.findViewById(R.id.ll_cancel));
        // Deleting asks for confirmation, and tv_txt_yes in the latest dialog confirms it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt_yes));
        await(b::isFinishing);
        // The server has removed the company entirely.
        assertNull(company(second));
    }

    // details of a company being set up (diagram, bank, licence, scope, fees); the reason of a refused one.
    @Test
    public void showsDetailsAndRefusal() throws Exception {
        login("13900001704");
        String id = draft("13900001704", "合作方戊", "戊一科技"), refused = draft("13900001704", "合作方戊", "戊二科技");
        apply(id, "戊一科技");
        apply(refused, "戊二科技");
        // The first pass carries the details the screen shows later; the second pass below moves
        // the company one node further.
        advance(id, "pass", Map.of("servicer", "王专员", "serviceTel", "01088886666", "legelPerson", "张三", "taxpayerTypeName", "小规模纳税人",
                "taxpayerIdentityNumber", "91110105MA01ABCD2X", "scope", "软件开发；信息技术咨询", "openingBank", "招商银行朝阳支行",
                "openingAccount", "6214830100001234", "rates", List.of(Map.of("rateName", "服务费", "catalogue", "开票额的1%"),
                        Map.of("rateName", "代账费", "catalogue", "每月200元"))));
        advance(id, "pass", Map.of());
        advance(refused, "refuse", Map.of("msg", "经营范围不符"));

        ARouter.getInstance().build("/com/lorneria/entp/company/details").withString("mCompanyId", id).navigation();
        CompanyDetailsActivity a = started(CompanyDetailsActivity.class);
        // The details arrive asynchronously, so the checks wait until the name is filled.
        await(() -> text(a, R.id.tv_company_name).equals("戊一科技"));
        // After two passes the status shows the node 银行开户.
        assertEquals("银行开户", text(a, R.id.tv_status));
        assertEquals("小规模纳税人", text(a, R.id.tv_company_taxtype));
        assertEquals("01088886666", text(a, R.id.tv_service_tel));
        assertEquals("91110105MA01ABCD2X", text(a, R.id.tv_business_number));
        assertEquals("张三", text(a, R.id.tv_lagal_person));
        // The scope text sits in the first child of the etv_business_license_range view.
        assertEquals("软件开发；信息技术咨询", ((TextView) ((ViewGroup) a.findViewById(R.id.etv_business_license_range)).getChildAt(0)).getText().toString());
        assertEquals("6214830100001234", text(a, R.id.tv_bank_number));
        // One row is shown for each of the two rates passed above.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.ll_tax_type_show)).getChildCount());
        assertEquals(5, ((ViewGroup) a.findViewById(R.id.ll_procedure_main)).getChildCount());

        ARouter.getInstance().build("/com/lorneria/entp/company/pass/details").withString("mCompanyId", refused).navigation();
        CompanyPassDetailsActivity b = started(CompanyPassDetailsActivity.class);
        // The refusal reason is shown after the prefix 不通过原因：.
        await(() -> text(b, R.id.tv_pass_details).equals("不通过原因：经营范围不符"));
    }

    // 我的 → 我的公司 with one cooperation; the back office takes an application through every node, then
    // deregisters it; the tabs and details follow.
    @Test
    public void backOfficeMovesCompanyOn() throws Exception {
        login("13900001705");
        String id = draft("13900001705", "合作方己", "己一科技");
        apply(id, "己一科技");
        IndexFragmentActivity index = index();
        index.chooseItem(3);
        tap(index.findViewById(R.id.ev_company));
        // The cooperators' answer comes back before the pages are built (as on a slow phone).
        ActivityController<CompanyManageActivity> opened = Robolectric.buildActivity(CompanyManageActivity.class, shadowOf(index).getNextStartedActivity()).create();
        // mCooperationList is filled when that answer arrives, and only then does the activity go
        // on to start, resume and visible.
        await(() -> field(opened.get(), "mCooperationList") != null);
        CompanyManageActivity a = opened.start().resume().visible().get();
        assertEquals(List.of("己一科技"), show(a, 1, CompanyIngFragment.class, 1));
        // Four more passes after the apply take the company to the finished tab.
        for (int k = 0; k < 4; k++) advance(id, "pass", Map.of());
        show(a, 2, CompanyOverFragment.class, 1);
        show(a, 1, CompanyIngFragment.class, 0);
        // Deregistering answers with status "5", which is then passed as mStatus to the details
        // screen.
        assertEquals("5", advance(id, "deregister", Map.of()));
        show(a, 4, CompanyCancelFragment.class, 1);
        show(a, 2, CompanyOverFragment.class, 0);

        ARouter.getInstance().build("/com/lorneria/entp/company/details").withString("mCompanyId", id).withInt("mStatus", 5).navigation();
        CompanyDetailsActivity d = started(CompanyDetailsActivity.class);
        await(() -> text(d, R.id.tv_company_name).equals("己一科技"));
        // For a deregistered company (status 5) the procedure view is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.base_procedure_view).getVisibility());
    }

    // What the server refuses: deleting or re-applying an applied company, a taken name, another's cooperation or
    // company, back-office steps out of order or without a reason.
    @Test
    public void refusesWhatTheRulesForbid() throws Exception {
        login("13900001706");
        String id = draft("13900001706", "合作方庚", "庚一科技"), coop = company(id).cooperationId;
        // The user is added directly in the store, which the server also works on, so the store's
        // monitor is held while doing so.
        synchronized (Server.store()) {
            Server.store().addUser("13900001707");
        }
        // A company and cooperation owned by another user, used for the ownership checks below.
        String foreign = draft("13900001707", "合作方辛", "辛一科技");
        // A pass before any application is refused with a message containing 未申请.
        assertTrue(advance(id, "pass", Map.of()).contains("未申请"));
        apply(id, "庚一科技");
        CompanyApi api = api();
        // Once applied, the company can neither be deleted nor applied for again.
        ObjectBean<Object> r = api.deleteCompany(id).execute().body();
        assertEquals(Server.FAIL, r.getCode());
        assertTrue(r.getErrmsg().contains("不能删除"));
        assertEquals(Server.FAIL, api.applyCompany(json(Map.of("companyId", id, "companyName", "庚一科技"))).execute().body().getCode());
        // The same name under the same cooperation is already taken.
        assertEquals("公司名称已存在", api.addNewCompany(json(Map.of("companyName", "庚一科技", "cooperationId", coop))).execute().body().getErrmsg());
        // Another user's cooperation is unknown to this user, and so is another user's company
        // below.
        assertEquals("合作客户不存在", api.addNewCompany(json(Map.of("companyName", "庚二科技", "cooperationId",
                company(foreign).cooperationId))).execute().body().getErrmsg());
        assertEquals("公司不存在", api.getCompanyDetails(foreign).execute().body().getErrmsg());
        // Deregistering an unfinished company and refusing without msg both fail, and neither step
        // changes the status.
        assertTrue(advance(id, "deregister", Map.of()).contains("不能"));
        assertEquals("请填写不通过原因", advance(id, "refuse", Map.of()));
        assertEquals(OldCompanyArea.APPLIED, company(id).status);
    }
}
