/*
 * Tests the contract, client, taxpayer look-up, delivery address and e-mail screens. Each test
 * reaches a screen through an ARouter path, builds it with open, fills its widgets, and then
 * checks two things: the records in the server's store and the rows the list screens show. The
 * store lives for the whole run, so records are filtered by this test's customer id through of().
 * The static IndexHandle.mEntpCoopDatas cache is cleared before every test and by every
 * enterprise() call. Picks made on list screens post EventBus messages, which the on methods
 * collect into events between setUp and tearDown.
 */
package com.lorneria.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.AppTest;
import com.lorneria.R;
import com.lorneria.common.widget.money.InputMoneyView;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.manage.activity.AddressListActivity;
import com.lorneria.manage.activity.AddressNewActivity;
import com.lorneria.manage.activity.ContrListByEntpIdActivity;
import com.lorneria.manage.activity.CustAutoSearchActivity;
import com.lorneria.manage.activity.CustListByCoopIdActivity;
import com.lorneria.manage.activity.EmailListActivity;
import com.lorneria.manage.activity.EmailNewActivity;
import com.lorneria.manage.activity.NewContractActivity;
import com.lorneria.manage.activity.NewCustomerActivity;
import com.lorneria.manage.event.EventContractNewMsg;
import com.lorneria.manage.event.EventNewCustomerMsg;
import com.lorneria.ticket.event.EventApplyTicketMsg;
import com.widget.item.MulItemConstraintLayout;
import com.widget.layout.RefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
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

/** Contracts, clients, the taxpayer look-up, delivery addresses and e-mails, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class ManageTest extends AppTest {
    /**
     * Holds every event of the three subscribed types in the order they were posted. Tests read
     * the last element to learn which record a tap on a list row sent back. JUnit makes a new
     * instance for each test method, so this list starts empty in each test.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Clears the static cache so that data loaded by an earlier test in the same JVM is not
        // seen here.
        IndexHandle.mEntpCoopDatas = null;
        // Camera and storage are granted up front because the contract and client forms attach
        // images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers this instance so the three on methods receive events. It must be paired with
        // the unregister in tearDown: EventBus.getDefault() is a process-wide singleton, and
        // registering an object that is already registered throws.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus picks the handler by the parameter type, so all three handlers can share the name
     * on.
     */
    @Subscribe
    public void on(EventApplyTicketMsg m) { events.add(m); }

    @Subscribe
    public void on(EventContractNewMsg m) { events.add(m); }

    @Subscribe
    public void on(EventNewCustomerMsg m) { events.add(m); }

    /** Logs phone in and gives it an established company; the app's customer/enterprise cache is loaded. {customerId, entpId}. */
    private static String[] enterprise(String phone, String name) {
        // Resetting the cache first makes the await below wait for this call's load. Without it, a
        // cache left by an earlier enterprise() call would pass the await at once.
        IndexHandle.mEntpCoopDatas = null;
        String user = login(phone).getUserId();
        CompanyArea.Company co = new CompanyArea.Company();
        // The ids are built from the phone, e.g. "co13900000801" and "en13900000801". Each test
        // uses its own phone, so its records do not collide in the run-wide store.
        co.id = "co" + phone;
        co.name = name;
        co.userId = user;
        co.state = 3;
        co.entpId = "en" + phone;
        Server.store().area(CompanyArea.Data.class).companies.put(co.id, co);
        // The load runs asynchronously, so the await on the next line polls until the cache is
        // filled. The assertion that follows assumes the new company is the first enterprise of
        // the first entry.
        IndexHandle.getCoopAndEntpData(0, RuntimeEnvironment.getApplication());
        await(() -> IndexHandle.mEntpCoopDatas != null);
        assertEquals(name, IndexHandle.mEntpCoopDatas.get(0).getEnterprises().get(0).getEntpName());
        // The customer id comes from the app's cache, as the app sees it. The enterprise id comes
        // from the company built above.
        return new String[]{IndexHandle.mEntpCoopDatas.get(0).getCustomerId(), co.entpId};
    }

    /** A client already on the server (as made on another device). */
    private static ManageArea.Client client(String[] ce, String name, String taxNo) {
        ManageArea.Client k = new ManageArea.Client();
        // The key joins the name's hashCode with the customer id, so the same name under two
        // customers gives two records. The same name under one customer gives the same key, and
        // the put below replaces that record.
        k.id = "cl" + name.hashCode() + ce[0];
        k.customerId = ce[0];
        // Links the client to the enterprise, so it is listed for that enterprise.
        k.entpIds.add(ce[1]);
        k.clientName = name;
        k.identificationNumber = taxNo;
        k.taxpayerType = ManageArea.SMALL;
        Server.store().area(ManageArea.Data.class).clients.put(k.id, k);
        return k;
    }

    /** The server's records of this customer (the server serves every test of the run). */
    private static <T> List<T> of(java.util.Collection<T> table, java.util.function.Function<T, String> customer, String customerId) {
        // Scans the whole table and keeps each record whose extracted customer id equals
        // customerId. For example, of(data().contracts.values(), x -> x.customerId, ce[0]) returns
        // only this test's contracts, even though earlier tests' contracts are still in the map.
        // customerId is the receiver of equals, so it must not be null, while a null id on a
        // record simply never matches.
        List<T> out = new ArrayList<>();
        for (T t : table) if (customerId.equals(customer.apply(t))) out.add(t);
        return out;
    }

    private static ManageArea.Data data() { return Server.store().area(ManageArea.Data.class); }

    /** Waits for the taxpayer types the form asks the server for. */
    private static void awaitTypes() {
        // Polls shared preferences until the taxpayer-type entry is non-empty. Both client tests
        // call this before opening the taxpayer type picker.
        await(() -> !android.text.TextUtils.isEmpty(com.base.utils.SPUtils.getString(com.lorneria.manage.view.CustomerTaxInfoView.SP_TAXPALYER_TYPE)));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) ((MulItemConstraintLayout) a.findViewById(id)).getMainWidget()).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((MulItemConstraintLayout) a.findViewById(id)).getMainWidgetText();
    }

    /** The row view at adapter position pos once laid out, or null. */
    private static View row(RecyclerView rv, int pos) {
        // Robolectric runs no real layout pass, so the list is measured and laid out by hand with
        // a fixed 1080 by 5000 box so its rows get bound. findViewHolderForAdapterPosition returns
        // null for a position that is not laid out, for example before the list's data has
        // arrived.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    private static String rowText(RecyclerView rv, int pos, int id) {
        View v = row(rv, pos);
        // Returns null instead of throwing when the row or the view is absent, so this can sit
        // inside await and be polled until the text appears.
        return v == null || v.findViewById(id) == null ? null : ((TextView) v.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a, int id) {
        return ((RefreshRecyclerView) a.findViewById(id)).getRecyclerView();
    }

    /** Taps the view showing text in the newest dialog (a picker's 确定). */
    private static void tapInDialog(String text) {
        // Searches the newest dialog's decor view for a view showing this text. Passing the text
        // as the message makes a failure name the missing label.
        View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull(text, v);
        v.performClick();
    }

    /** Confirms the newest CommonDialog. */
    private static void confirm() {
        // Assumes the confirmation just opened is the newest dialog, since earlier dialogs stay in
        // Robolectric's list.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_positive).performClick();
    }

    /** Picks one picture in the image picker the upload view opens. */
    private static void pickImage(Activity a, View upload) {
        // The picker is opened by tapping the upload view's title row, then one picture is chosen.
        click(upload.findViewById(R.id.title));
        pickImage(a);
    }

    // an enterprise's contracts: add one (client, amount, date, attachment), edit it, pick it, delete it.
    @Test
    public void contractAddEditPickDelete() {
        String[] ce = enterprise("13900000801", "甲方科技有限公司");
        ManageArea.Client buyer = client(ce, "乙方贸易有限公司", "91110000MA01ABCD1X");
        // Both ids travel as extras: the customer id as mCooperationId and the enterprise id as
        // mEntpId.
        ARouter.getInstance().build("/app/manage/contract/list").withString("mCooperationId", ce[0]).withString("mEntpId", ce[1]).navigation();
        ContrListByEntpIdActivity list = open(ContrListByEntpIdActivity.class);
        RecyclerView rv = list(list, R.id.rv_contract_list);
        shadowOf(list).clickMenuItem(R.id.action_add);
        NewContractActivity add = open(NewContractActivity.class);
        type(add, R.id.contract_name, "年度服务合同");
        click(add.findViewById(R.id.contract_cust_com_name));
        CustListByCoopIdActivity clients = open(CustListByCoopIdActivity.class);
        RecyclerView crv = list(clients, R.id.rv_customer_list);
        // In the client and contract lists, the first record is awaited and tapped at adapter
        // position 1, while the search and address lists use position 0.
        await(() -> "乙方贸易有限公司".equals(rowText(crv, 1, R.id.tv_customer_name)));
        row(crv, 1).performClick();
        assertTrue(clients.isFinishing());
        assertEquals("乙方贸易有限公司", text(add, R.id.contract_cust_com_name));
        ((InputMoneyView) add.findViewById(R.id.contract_price)).setText("12000.50");
        click(add.findViewById(R.id.contract_date));
        // Confirms the date picker with whatever date it preselects.
        tapInDialog("确定");
        click(add.findViewById(R.id.contract_imgs).findViewById(R.id.title));
        // The picture is 2000 by 1000 pixels, so its width is the longer side that the bounds
        // check below expects to be cut to 1280.
        pickImage(add, 2000, 1000);
        click(add.findViewById(R.id.btn_save));
        await(add::isFinishing);
        // get(0) relies on this customer having exactly one contract, which holds because the
        // customer id is new in this test.
        ManageArea.Contract k = of(data().contracts.values(), x -> x.customerId, ce[0]).get(0);
        assertEquals(buyer.id, k.clientId);
        // BigDecimal.equals compares scale as well as value, so the stored amount must keep two
        // decimals: 12000.5 would fail this assertion.
        assertEquals(new BigDecimal("12000.50"), k.contractAmt);
        assertEquals(1, k.fileIds.size());
        byte[] picture = Server.store().files.get(k.fileIds.get(0)).bytes;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Decoding with inJustDecodeBounds fills only outWidth and outHeight, with no bitmap
        // allocated.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(picture, 0, picture.length, bounds);
        assertEquals(1280, bounds.outWidth); // the longer side is cut to 1280 px before upload
        await(() -> "年度服务合同".equals(rowText(rv, 1, R.id.tv_contract_name)));
        // A new contract with nothing invoiced shows its whole amount as remaining, with digit
        // grouping.
        assertEquals("剩余可开票金额：12,000.50", rowText(rv, 1, R.id.tv_rest_invoice_money));

        click(row(rv, 1).findViewById(R.id.iv_edit_customer));
        NewContractActivity edit = open(NewContractActivity.class);
        await(() -> "年度服务合同".equals(text(edit, R.id.contract_name)));
        type(edit, R.id.contract_name, "年度服务合同（续）");
        click(edit.findViewById(R.id.btn_save));
        await(edit::isFinishing);
        // k is not fetched again, so this assertion and the next one hold only if the server
        // updates the stored record in place. The attachment count staying at 1 shows that an edit
        // which leaves the images alone keeps them.
        assertEquals("年度服务合同（续）", k.contractName);
        assertEquals(1, k.fileIds.size());

        await(() -> "年度服务合同（续）".equals(rowText(rv, 1, R.id.tv_contract_name)));
        // Tapping the row itself, rather than its edit icon, picks the contract: the list posts it
        // in an EventApplyTicketMsg and finishes.
        row(rv, 1).performClick();
        assertEquals(k.id, ((EventApplyTicketMsg) events.get(events.size() - 1)).getContrBean().getContractId());
        assertTrue(list.isFinishing());

        // The list activity object still holds its views after finishing, so its rows can still be
        // tapped to reach the delete path.
        click(row(rv, 1).findViewById(R.id.iv_edit_customer));
        NewContractActivity del = open(NewContractActivity.class);
        await(() -> del.findViewById(R.id.tv_delete).getVisibility() == View.VISIBLE);
        click(del.findViewById(R.id.tv_delete));
        confirm();
        await(del::isFinishing);
        // After the confirmation, the store holds no contract for this customer.
        assertTrue(of(data().contracts.values(), x -> x.customerId, ce[0]).isEmpty());
    }

    // a customer's clients: add one (name, taxpayer type and number, bank, qualification image, enterprise), edit, pick, delete.
    @Test
    public void clientAddEditPickDelete() {
        String[] ce = enterprise("13900000802", "丙方实业有限公司");
        ARouter.getInstance().build("/app/manage/customer/list").withString("mCooperationId", ce[0]).withString("mEntpId", ce[1]).navigation();
        CustListByCoopIdActivity list = open(CustListByCoopIdActivity.class);
        RecyclerView rv = list(list, R.id.rv_customer_list);
        shadowOf(list).clickMenuItem(R.id.action_add);
        NewCustomerActivity add = open(NewCustomerActivity.class);
        click(add.findViewById(R.id.customer_name));
        // Tapping the name row opens the search screen. Its add menu item then carries the typed
        // name back into the form.
        CustAutoSearchActivity search = open(CustAutoSearchActivity.class);
        type(search, R.id.cust_mul_input, "丁方商贸有限公司");
        shadowOf(search).clickMenuItem(R.id.action_add);
        await(search::isFinishing);
        assertEquals("丁方商贸有限公司", text(add, R.id.customer_name));
        type(add, R.id.customer_Taxpayer_num, "91310000MA1FL0XX2K");
        awaitTypes();
        click(add.findViewById(R.id.customer_Taxpayer_type));
        tapInDialog("确定");
        // The picker is confirmed without scrolling, and the assertion shows that its preselected
        // entry is the general taxpayer type.
        assertEquals("一般纳税人", text(add, R.id.customer_Taxpayer_type));
        type(add, R.id.customer_open_bank, "工商银行上海分行");
        type(add, R.id.customer_open_bank_num, "6222000011112222");
        RecyclerView entps = add.findViewById(R.id.recycler);
        // Tapping the first enterprise row selects it; this is what the entpIds check below
        // expects.
        row(entps, 0).performClick();
        pickImage(add, add.findViewById(R.id.cust_imgs).findViewById(R.id.imgs));
        click(add.findViewById(R.id.btn_save));
        await(add::isFinishing);
        ManageArea.Client k = of(data().clients.values(), x -> x.customerId, ce[0]).get(0);
        // NORMAL is the stored counterpart of the type picked above, unlike the SMALL used by the
        // client() helper.
        assertEquals(ManageArea.NORMAL, k.taxpayerType);
        assertEquals("6222000011112222", k.bankNumber);
        assertTrue(Server.store().files.containsKey(k.qualificationFileId));
        assertEquals(List.of(ce[1]), k.entpIds);
        await(() -> "丁方商贸有限公司".equals(rowText(rv, 1, R.id.tv_customer_name)));

        click(row(rv, 1).findViewById(R.id.iv_edit_customer));
        NewCustomerActivity edit = open(NewCustomerActivity.class);
        await(() -> "工商银行上海分行".equals(text(edit, R.id.customer_open_bank)));
        type(edit, R.id.customer_open_bank, "建设银行浦东支行");
        click(edit.findViewById(R.id.btn_save));
        await(edit::isFinishing);
        assertEquals("建设银行浦东支行", k.bankName);

        // Tapping the row picks the client, and the list posts it in an EventContractNewMsg.
        row(rv, 1).performClick();
        assertEquals(k.id, ((EventContractNewMsg) events.get(events.size() - 1)).getBean().getId());

        click(row(rv, 1).findViewById(R.id.iv_edit_customer));
        NewCustomerActivity del = open(NewCustomerActivity.class);
        await(() -> "丁方商贸有限公司".equals(text(del, R.id.customer_name)));
        click(del.findViewById(R.id.tv_delete));
        confirm();
        await(del::isFinishing);
        assertTrue(of(data().clients.values(), x -> x.customerId, ce[0]).isEmpty());
    }

    // typing a client's name suggests taxpayers the server knows; a pick brings back its tax number.
    @Test
    public void nameLookupSuggestsAndFillsTaxNumber() {
        String[] other = enterprise("13900000803", "星河科技发展有限公司");
        // This client belongs to another customer, yet it is suggested below, so the look-up is
        // not limited to this customer's clients.
        client(other, "星河科技贸易有限公司", "91440300MA5XXXX01Q");
        String[] ce = enterprise("13900000804", "戊方咨询有限公司");
        ARouter.getInstance().build("/app/manage/customer/search").withString("mCooperationId", ce[0]).navigation();
        CustAutoSearchActivity search = open(CustAutoSearchActivity.class);
        RecyclerView rv = list(search, R.id.cust_refresh);
        // The prefix matches the client's name but not the other company's name, which is why the
        // list is expected to hold one row.
        type(search, R.id.cust_mul_input, "星河科技贸");
        await(() -> "星河科技贸易有限公司".equals(rowText(rv, 0, R.id.tv_customer_name)));
        assertEquals(1, rv.getAdapter().getItemCount());
        row(rv, 0).performClick();
        await(search::isFinishing);
        EventNewCustomerMsg m = (EventNewCustomerMsg) events.get(events.size() - 1);
        assertEquals("星河科技贸易有限公司", m.getBean().getClientName());
        assertEquals("91440300MA5XXXX01Q", m.getBean().getIdentificationNumber());
    }

    // delivery addresses: add one (area chosen province/city/district, enterprise), edit, pick, delete.
    @Test
    public void addressAddEditPickDelete() {
        String[] ce = enterprise("13900000805", "己方物流有限公司");
        ARouter.getInstance().build("/app/ticket/address/list").withString("mCooperationId", ce[0]).withString("mEntpId", ce[1]).navigation();
        AddressListActivity list = open(AddressListActivity.class);
        RecyclerView rv = list(list, R.id.refreshRecyclerView);
        shadowOf(list).clickMenuItem(R.id.action_add);
        AddressNewActivity add = open(AddressNewActivity.class);
        type(add, R.id.mul_addr_name, "王五");
        type(add, R.id.mul_addr_mobile, "13900000805");
        click(add.findViewById(R.id.mul_addr_area));
        // Runs the main looper's pending tasks so the area dialog is shown before its list is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView city = ShadowDialog.getLatestDialog().findViewById(R.id.rv_city_choose);
        // Three rounds of choosing the first row walk province, city and district in turn. Each
        // idle lets the dialog load the next level before the next tap.
        for (int level = 0; level < 3; level++) {
            row(city, 0).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals("北京市市辖区东城区", text(add, R.id.mul_addr_area));
        ((EditText) add.findViewById(R.id.et_addr_detail)).setText("东直门大街1号");
        row(add.findViewById(R.id.recycler), 0).performClick();
        click(add.findViewById(R.id.btn_save));
        await(add::isFinishing);
        ManageArea.Address a = of(data().addresses.values(), x -> x.customerId, ce[0]).get(0);
        // The stored area is the code of the chosen district, compared as a string.
        assertEquals("110101", a.area);
        assertEquals(List.of(ce[1]), a.entpIds);
        // The row's tv_mobile view shows the full area followed by the detail address.
        await(() -> "北京市市辖区东城区东直门大街1号".equals(rowText(rv, 0, R.id.tv_mobile)));

        click(row(rv, 0).findViewById(R.id.img_edit));
        AddressNewActivity edit = open(AddressNewActivity.class);
        await(() -> "王五".equals(text(edit, R.id.mul_addr_name)));
        ((EditText) edit.findViewById(R.id.et_addr_detail)).setText("东直门大街2号");
        click(edit.findViewById(R.id.btn_save));
        await(edit::isFinishing);
        assertEquals("东直门大街2号", a.address);

        await(() -> "北京市市辖区东城区东直门大街2号".equals(rowText(rv, 0, R.id.tv_mobile)));
        row(rv, 0).performClick();
        // Tapping the address row posts it in an EventApplyTicketMsg, the same message type the
        // contract pick uses.
        assertEquals(a.id, ((EventApplyTicketMsg) events.get(events.size() - 1)).getAddrBean().getId());

        click(row(rv, 0).findViewById(R.id.img_edit));
        AddressNewActivity del = open(AddressNewActivity.class);
        await(() -> "王五".equals(text(del, R.id.mul_addr_name)));
        click(del.findViewById(R.id.img_delete));
        confirm();
        await(del::isFinishing);
        assertTrue(of(data().addresses.values(), x -> x.customerId, ce[0]).isEmpty());
    }

    // the e-mail list shows its address; its add entry opens the new e-mail form.
    @Test
    public void emailListAndNewForm() {
        ARouter.getInstance().build("/app/ticket/email/list").navigation();
        EmailListActivity list = open(EmailListActivity.class);
        RecyclerView rv = list(list, R.id.refreshRecyclerView);
        await(() -> "contact@mail.example".equals(rowText(rv, 0, R.id.tv_email)));
        shadowOf(list).clickMenuItem(R.id.action_add);
        EmailNewActivity add = open(EmailNewActivity.class);
        assertEquals(View.VISIBLE, add.findViewById(R.id.mul_email).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.mul_mobile).getVisibility());
    }

    // Rules: a taken client name is refused (by the look-up, and by the server when taken meanwhile); a client
    // in a contract cannot be deleted; an invoiced contract keeps all but its status.
    @Test
    public void takenNamesUsedClientsAndInvoicedContracts() {
        String[] ce = enterprise("13900000806", "庚方服务有限公司");
        ManageArea.Client used = client(ce, "辛方电子有限公司", "91320000MA1XXXX02R");
        ARouter.getInstance().build("/app/manage/customer/search").withString("mCooperationId", ce[0]).navigation();
        CustAutoSearchActivity search = open(CustAutoSearchActivity.class);
        type(search, R.id.cust_mul_input, "辛方电子有限公司");
        shadowOf(search).clickMenuItem(R.id.action_add);
        // The look-up itself refuses a name already held by one of this customer's clients, and
        // the search screen stays open.
        await(() -> "客户名输入重复".equals(toast()));
        assertFalse(search.isFinishing());

        ARouter.getInstance().build("/app/manage/customer/new").withString("mCooperationId", ce[0]).navigation();
        NewCustomerActivity add = open(NewCustomerActivity.class);
        // Posting the event directly fills the form's name in the same way a pick on the search
        // screen would.
        EventBus.getDefault().post(msg("壬方材料有限公司"));
        type(add, R.id.customer_Taxpayer_num, "91330000MA2XXXX03S");
        awaitTypes();
        click(add.findViewById(R.id.customer_Taxpayer_type));
        tapInDialog("确定");
        row(add.findViewById(R.id.recycler), 0).performClick();
        // This creates a client with the same name after the form is filled but before it is
        // saved, so the refusal that follows can only come from the server's check.
        client(ce, "壬方材料有限公司", "91330000MA2XXXX04T");
        click(add.findViewById(R.id.btn_save));
        await(() -> "客户名称“壬方材料有限公司”已存在".equals(toast()));
        assertFalse(add.isFinishing());

        ManageArea.Contract k = new ManageArea.Contract();
        k.id = "ct806";
        k.customerId = ce[0];
        k.enterpriseId = ce[1];
        k.clientId = used.id;
        k.contractName = "已开票合同";
        k.contractType = ManageArea.CONTRACT_NORMAL;
        k.contractStatus = 1;
        k.contractAmt = new BigDecimal("500");
        k.signDate = "2026-01-05";
        // An invoiced amount above zero marks the contract as invoiced. It also references the
        // used client, so that client counts as being in a contract.
        k.invoicedAmt = new BigDecimal("100");
        data().contracts.put(k.id, k);
        ARouter.getInstance().build("/app/manage/customer/new").withString("mCooperationId", ce[0]).withString("mClientId", used.id).navigation();
        NewCustomerActivity usedForm = open(NewCustomerActivity.class);
        await(() -> "辛方电子有限公司".equals(text(usedForm, R.id.customer_name)));
        // A client referenced by a contract opens without its delete entry.
        assertEquals(View.GONE, usedForm.findViewById(R.id.tv_delete).getVisibility());

        ARouter.getInstance().build("/app/manage/contract/new").withString("mCooperationId", ce[0]).withString("mContractId", k.id).navigation();
        NewContractActivity form = open(NewContractActivity.class);
        await(() -> "已开票合同".equals(text(form, R.id.contract_name)));
        // Once invoiced, the name is locked while the status stays editable, and delete is hidden.
        assertFalse(form.findViewById(R.id.contract_name).isEnabled());
        assertTrue(form.findViewById(R.id.contract_state).isEnabled());
        assertEquals(View.GONE, form.findViewById(R.id.tv_delete).getVisibility());
    }

    // a contract named on another device past the form's 50-character limit opens for editing, its name cut to 50.
    @Test
    public void longContractNameOpensCut() {
        String[] ce = enterprise("13900000807", "癸方工程有限公司");
        ManageArea.Contract k = new ManageArea.Contract();
        k.id = "ct807";
        k.customerId = ce[0];
        k.enterpriseId = ce[1];
        k.clientId = client(ce, "子方建材有限公司", "91340000MA2XXXX05U").id;
        // This name is longer than 50 characters, which the substring below needs: substring(0,
        // 50) throws on a shorter string.
        k.contractName = "城市轨道交通三号线一期工程车站及区间土建施工总承包项目机电设备安装及配套弱电智能化系统集成工程施工合同（第二标段）";
        k.contractType = ManageArea.CONTRACT_NORMAL;
        k.contractAmt = new BigDecimal("800");
        k.signDate = "2026-01-06";
        data().contracts.put(k.id, k);
        ARouter.getInstance().build("/app/manage/contract/new").withString("mCooperationId", ce[0]).withString("mContractId", k.id).navigation();
        NewContractActivity form = open(NewContractActivity.class);
        // The form shows only the first 50 characters of the stored name.
        await(() -> k.contractName.substring(0, 50).equals(text(form, R.id.contract_name)));
    }

    private static EventNewCustomerMsg msg(String name) {
        // Builds the message that the search screen's pick would post, with a taxpayer bean made
        // from the name alone.
        EventNewCustomerMsg m = new EventNewCustomerMsg();
        m.setBean(new com.lorneria.manage.bean.RspTaxpayerBean(name));
        return m;
    }
}
