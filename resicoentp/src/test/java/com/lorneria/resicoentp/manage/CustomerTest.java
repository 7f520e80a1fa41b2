/*
 * Drives the customer screens in Robolectric and checks the rows they leave in the tables of
 * Server.store(), which the tests also read and write directly. Each test logs in its own phone
 * number, so its companies, cooperations and customers stay apart from the other tests that share
 * the store. Rows are seeded with ManageTest's customer() and company(), and screens are opened
 * through ARouter. A child screen started for a result is captured with startedFrom and its result
 * is handed back with answer. Asynchronous loads are waited on with await before anything is
 * asserted. The last test calls CustomerApi directly to reach refusals that the screens never
 * send.
 */
package com.lorneria.resicoentp.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.CustomerApi;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.customer.activity.AddCustomerActivity;
import com.lorneria.resicoentp.customer.activity.CustomerListActivity;
import com.lorneria.resicoentp.customer.activity.CustomerNameActivity;
import com.lorneria.resicoentp.customer.activity.EditCustomerActivity;
import com.lorneria.resicoentp.customer.bean.CustomerInformationBean;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.ImageShowView;
import com.lorneria.resicoentp.netutils.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubs.server.OldManageArea;
import stubs.server.Server;

/** The older app's customers: list, search and pick; add with taxpayer type and qualification; edit, delete; name look-up. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest extends ManageTest {

    /**
     * Reads the adapter's data list, not the laid-out views, so rows count as soon as the adapter
     * holds them, even before any layout pass.
     */
    private static List<String> names(Activity a) {
        return ManageTest.<CustomerInformationBean>rows(a.findViewById(R.id.my_smart_refresh_recycler)).stream()
                .map(CustomerInformationBean::getCustomerName).collect(Collectors.toList());
    }

    // 我的 → 客户管理: the user's customers of all cooperations, newest first; a search narrows them; tapping one hands it back.
    @Test
    public void listsSearchesAndPicks() throws Exception {
        login("13900001801");
        // Both customers belong to the same user but sit under different cooperations, so the list
        // must merge cooperations to show both.
        customer("13900001801", coop(company("13900001801", "合作方一", "一号科技")), "甲乙商贸", "91110000A1");
        customer("13900001801", coop(company("13900001801", "合作方二", "二号科技")), "丙丁商贸", "91110000A2");
        CustomerListActivity a = fromMine(index(), R.id.ev_customer, CustomerListActivity.class);
        // The list loads asynchronously, so this polls until both rows are in. The later-created
        // customer is expected first.
        await(() -> names(a).equals(List.of("丙丁商贸", "甲乙商贸")));
        ((EditClearView) a.findViewById(R.id.clear_search)).getEditView().setText("甲乙");
        // Typing into the search box reloads the list, so this waits again until only the match is
        // left.
        await(() -> names(a).equals(List.of("甲乙商贸")));
        // row() measures and lays out the recycler first, because without a layout pass no view
        // holder exists to click.
        row(a.findViewById(R.id.my_smart_refresh_recycler), 0).performClick();
        // Picking a row finishes the list screen instead of opening the customer. The test expects
        // result code 1001, with the chosen bean under "mSelectCustomer"; its taxpayer id shows
        // which row was taken.
        assertTrue(a.isFinishing());
        assertEquals(1001, org.robolectric.Shadows.shadowOf(a).getResultCode());
        assertEquals("91110000A1", ((CustomerInformationBean) org.robolectric.Shadows.shadowOf(a).getResultIntent()
                .getSerializableExtra("mSelectCustomer")).getTaxpayerId());
    }

    // a general taxpayer with its qualification image: the image goes up first, the customer is stored with it.
    @Test
    public void addsCustomerWithQualification() throws Exception {
        login("13900001802");
        String coop = coop(company("13900001802", "合作方三", "三号科技"));
        // The add screen is given the cooperation that the new customer will belong to.
        ARouter.getInstance().build("/com/lorneria/entp/customer/add").withString("mCooperationId", coop).navigation();
        AddCustomerActivity a = started(AddCustomerActivity.class);
        tap(a.findViewById(R.id.ev_customer_name));
        // Tapping the name entry started CustomerNameActivity for a result. startedFrom checks
        // that class and builds the activity from the same intent.
        CustomerNameActivity n = startedFrom(a, CustomerNameActivity.class);
        ((EditText) n.findViewById(R.id.et_customer_name)).setText("庚辛商贸");
        tap(n.findViewById(R.id.title_right));
        // Replays the name screen's result into the add screen, which is how the typed name
        // reaches the form.
        answer(a, n);
        entry(a, R.id.ev_customer_tax_number).setText("91320100MA1X");
        entry(a, R.id.ev_customer_phone).setText("02566668888");
        // The tax-type picker is kept in a field that is filled only after its options arrive, so
        // this waits until the field is set before handing it to pick().
        await(() -> field(a, "mTaxTypeSinglePicker") != null);
        // Index 1 is expected to be the general taxpayer kind; the hint here and the stored
        // taxpayerType below both check that.
        pick(a, "mTaxTypeSinglePicker", a.findViewById(R.id.ev_customer_tax_type), 1);
        assertEquals("一般纳税人", hint(a, R.id.ev_customer_tax_type));
        // Writes the embedded image bytes to a real temp file so the upload has a file to send.
        // The path is then fed in as the image picker's result.
        File img = File.createTempFile("licence", ".png");
        Files.write(img.toPath(), android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
        ((ImageShowView) a.findViewById(R.id.image_show_view)).onActivityResult(110, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(img.getPath()))), "纳税人资质附件");
        tap(a.findViewById(R.id.tv_submit));
        await(a::isFinishing);
        // Finds the stored row by name. get() fails the test if submitting created no customer.
        OldManageArea.Customer x = data().customers.values().stream().filter(c -> c.customerName.equals("庚辛商贸")).findFirst().get();
        assertEquals(coop, x.cooperationId);
        assertEquals(OldManageArea.GENERAL, x.taxpayerType);
        assertEquals("02566668888", x.mobile);
        // The customer's fileId must point at a file held in the store, which shows that the
        // upload happened and its id was saved with the customer.
        assertNotNull(Server.store().files.get(x.fileId));
    }

    // a customer's phone changed; another one deleted.
    @Test
    public void editsAndDeletes() throws Exception {
        login("13900001803");
        String coop = coop(company("13900001803", "合作方四", "四号科技"));
        // Two customers in one cooperation: one is edited, the other deleted.
        OldManageArea.Customer kept = customer("13900001803", coop, "壬癸商贸", "91110000B1"),
                gone = customer("13900001803", coop, "子丑商贸", "91110000B2");
        // The edit screen needs both the cooperation and the customer id.
        ARouter.getInstance().build("/com/lorneria/entp/customer/edit").withString("mCooperationId", coop)
                .withString("mCustomerId", kept.customerId).navigation();
        EditCustomerActivity a = started(EditCustomerActivity.class);
        // Waits until the loaded details fill the name, so the phone is changed only after the
        // form holds the stored values.
        await(() -> hint(a, R.id.ev_customer_name).equals("壬癸商贸"));
        entry(a, R.id.ev_customer_phone).setText("13912345678");
        tap(a.findViewById(R.id.ll_submit_btn));
        await(a::isFinishing);
        // Reads the live row in the store to see the saved phone.
        assertEquals("13912345678", data().customers.get(kept.customerId).mobile);

        ARouter.getInstance().build("/com/lorneria/entp/customer/edit").withString("mCooperationId", coop)
                .withString("mCustomerId", gone.customerId).navigation();
        EditCustomerActivity b = started(EditCustomerActivity.class);
        await(() -> hint(b, R.id.ev_customer_name).equals("子丑商贸"));
        // On the edit screen ll_cancel opens a confirmation dialog instead of saving. The test
        // then confirms it with that dialog's tv_txt_yes.
        tap(b.findViewById(R.id.ll_cancel));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt_yes));
        await(b::isFinishing);
        assertNull(data().customers.get(gone.customerId));
    }

    // typing part of a name lists the taxpayers on record; picking one fills the name and taxpayer number.
    @Test
    public void looksUpNameAndTaxNumber() throws Exception {
        login("13900001804");
        String coop = coop(company("13900001804", "合作方五", "五号科技"));
        // The second user may already exist, because refusesWhatTheRulesForbid creates the same
        // phone. The check and the add run under the store's lock, so the user is added once.
        synchronized (Server.store()) {
            if (Server.store().userByMobile("13900001899") == null) Server.store().addUser("13900001899");
        }
        // This record belongs to another user under another cooperation, yet the name look-up is
        // expected to offer it.
        customer("13900001899", "other", "寅卯电子", "91440300C1");
        ARouter.getInstance().build("/com/lorneria/entp/customer/add").withString("mCooperationId", coop).navigation();
        AddCustomerActivity a = started(AddCustomerActivity.class);
        tap(a.findViewById(R.id.ev_customer_name));
        CustomerNameActivity n = startedFrom(a, CustomerNameActivity.class);
        ((EditText) n.findViewById(R.id.et_customer_name)).setText("寅卯");
        // Waits for exactly one suggestion for the typed fragment.
        await(() -> ManageTest.<ValueLabelStrBean>rows(n.findViewById(R.id.rv_customer_name)).size() == 1);
        row(n.findViewById(R.id.rv_customer_name), 0).performClick();
        answer(a, n);
        // Picking a suggestion fills both the name and the taxpayer number on the add screen.
        assertEquals("寅卯电子", hint(a, R.id.ev_customer_name));
        assertEquals("91440300C1", entry(a, R.id.ev_customer_tax_number).getText().toString());
    }

    /**
     * initRetrofit runs with the application before create, so the service proxy is built on an
     * initialised client and sends its requests to the same server.
     */
    private static CustomerApi api() {
        RetrofitManager.getInstance().initRetrofit(RuntimeEnvironment.getApplication());
        return RetrofitManager.getInstance().create(CustomerApi.class);
    }

    // What the server refuses: a name taken in the cooperation (the check says so too), a customer a contract uses
    // deleted, another user's customer, another user's cooperation.
    @Test
    public void refusesWhatTheRulesForbid() throws Exception {
        login("13900001805");
        String coop = coop(company("13900001805", "合作方六", "六号科技"));
        OldManageArea.Customer x = customer("13900001805", coop, "辰巳商贸", "91110000D1");
        CustomerApi api = api();
        // Same name as x but a different taxpayer id, so the refusal below can come only from the
        // name.
        Map<String, Object> form = Map.of("cooperationId", coop, "customerName", "辰巳商贸", "taxpayerId", "91110000D2", "taxpayerType", 1001);
        assertEquals("已存在相同名称客户，不能重复添加", api.addCustomer(json(form)).execute().body().getErrmsg());
        // A null customer id checks the name for a new customer, and the check returns false
        // because the name is taken. With x's own id it returns true, because a customer's own
        // name does not count as a clash.
        assertFalse(api.checkCustomerName(coop, null, "辰巳商贸").execute().body().getData());
        assertTrue(api.checkCustomerName(coop, x.customerId, "辰巳商贸").execute().body().getData());
        // A contract referring to x is put straight into the store under its lock. This makes x a
        // customer that a contract uses.
        OldManageArea.Contract k = new OldManageArea.Contract();
        k.contractId = "k" + System.nanoTime();
        k.customerId = x.customerId;
        synchronized (Server.store()) {
            data().contracts.put(k.contractId, k);
        }
        // Once a contract refers to x, its details report getAuth() as 1.
        assertEquals(1, api.getCustomerInfo(x.customerId).execute().body().getData().getAuth());
        ObjectBean<Object> r = api.deleteCustomer(x.customerId).execute().body();
        // Deleting x is refused with Server.FAIL, and the row is checked to still be in the store.
        assertEquals(Server.FAIL, r.getCode());
        assertNotNull(data().customers.get(x.customerId));
        OldManageArea.Customer foreign = customer("13900001899", "other", "午未商贸", "91110000D3");
        // Another user's customer is answered as not existing, the same way an unknown id would
        // be.
        assertEquals("客户不存在", api.getCustomerInfo(foreign.customerId).execute().body().getErrmsg());
        // Listing under a cooperation the user has no part in is refused.
        assertEquals("合作客户不存在", api.getCustomerList(Map.of("cooperationId", "other"), 1, 20).execute().body().getErrmsg());
    }
}
