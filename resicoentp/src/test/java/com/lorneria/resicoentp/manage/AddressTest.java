/*
 * Drives the address screens against the stub server, whose store the tests seed directly and then
 * inspect. address() puts records into Server.store(), the screens are reached through the Mine
 * tab or ARouter paths, and results are checked both on screen and in the store's address map.
 * Contacts stands in for the phone's contacts provider, so the add screen's contact pick resolves
 * to a known name and number. The last test calls AddressApi through RetrofitManager directly to
 * check the messages the server returns for requests its rules forbid.
 */
package com.lorneria.resicoentp.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.address.activity.AddAddressActivity;
import com.lorneria.resicoentp.address.activity.AddressListActivity;
import com.lorneria.resicoentp.address.activity.EditAddressActivity;
import com.lorneria.resicoentp.address.bean.ReceivingAddressBean;
import com.lorneria.resicoentp.api.AddressApi;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.address.MyAddressSelector;
import com.lorneria.resicoentp.netutils.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubs.server.OldManageArea;
import stubs.server.Server;

/** The older app's delivery addresses: list, search, pick; add with the region picker and from contacts; edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends ManageTest {

    /** The phone's contacts: one person, 李四, mobile 139 0000 1888. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true marks the provider as ready; it has nothing to set up.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Answers by path: a URI whose path does not start with "/data" gets one row with _id "7",
         * and a "/data" query gets the name and phone rows only when the first selection argument
         * is "7", else an empty cursor with the same columns.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The picked URI is the contacts URI with "7" appended, so its path is "/contacts/7"
            // and the lookup of its id lands here.
            if (!uri.getPath().startsWith("/data")) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id"});
                c.addRow(new Object[]{"7"});
                return c;
            }
            // Columns follow the contacts Data table: data1 holds the display name or the number,
            // and data2 holds the phone type.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Data.MIMETYPE, "data1", "data2"});
            if ("7".equals(args[0])) {
                c.addRow(new Object[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "李四", null});
                // The number carries spaces and type 2 (Phone.TYPE_MOBILE); the add screen must
                // show it as 13900001888, so the spaces have to be dropped on the way.
                c.addRow(new Object[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "139 0000 1888", 2});
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * No writes are kept: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Builds an address owned by the user with that phone and stores it under a fresh id, holding
     * the store's monitor for the lookup and the put; the mobile and the Beijing region codes are
     * the same for every address made here.
     */
    private static OldManageArea.Address address(String phone, String coop, String recipient, String detail) {
        OldManageArea.Address x = new OldManageArea.Address();
        synchronized (Server.store()) {
            x.addressId = "a" + System.nanoTime();
            // userByMobile has to find the phone or .id throws, so callers log that user in or add
            // them first.
            x.userId = Server.store().userByMobile(phone).id;
            x.cooperationId = coop;
            x.recipient = recipient;
            x.mobile = "13900001820";
            // A mutable ArrayList copy of the codes, unlike the fixed List.of.
            x.addressCode = new ArrayList<>(List.of(110000, 110100, 110105));
            x.addressDetail = detail;
            data().addresses.put(x.addressId, x);
        }
        return x;
    }

    /**
     * Reads the rows bound to the list's recycler and keeps only the recipient names, in row
     * order, so the tests can compare order.
     */
    private static List<String> recipients(Activity a) {
        return ManageTest.<ReceivingAddressBean>rows(a.findViewById(R.id.my_smart_refresh_recycler)).stream()
                .map(ReceivingAddressBean::getRecipient).collect(Collectors.toList());
    }

    /** Taps the row labelled label of a level of the region picker once the server's list has come. */
    @SuppressWarnings("unchecked")
    private static void choose(BaseRvAdapter<ValueLabelBean> level, String label) {
        // A level's adapter fills in only when the server's list has come, so the label must be
        // present first; otherwise get() below would throw.
        await(() -> level.getList().stream().anyMatch(v -> v.getLabel().equals(label)));
        // The click goes through the adapter's stored listener, read by reflection, with a null
        // view, as if that row had been tapped.
        ValueLabelBean v = level.getList().stream().filter(x -> x.getLabel().equals(label)).findFirst().get();
        ((BaseRvAdapter.OnItemClickListener<ValueLabelBean>) field(level, "mItemClickListener")).onItemClick(null, v);
    }

    // 我的 → 收件地址 lists the user's addresses; a new one from a contact and the province / city / area picker; found by search and picked.
    @Test
    public void addsFromContactsAndPicker() throws Exception {
        login("13900001821");
        String coop = coop(company("13900001821", "合作方甲一", "甲一号科技"));
        address("13900001821", coop, "张三", "建国路1号");
        address("13900001821", coop, "王五", "建国路2号");
        AddressListActivity list = fromMine(index(), R.id.ev_address, AddressListActivity.class);
        // 王五 was stored after 张三 and is listed first.
        await(() -> recipients(list).equals(List.of("王五", "张三")));

        tap(list.findViewById(R.id.title_right));
        AddAddressActivity a = started(AddAddressActivity.class);
        // Registers Contacts under the contacts authority before the name field is tapped, so the
        // lookup after the pick reaches it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        tap(a.findViewById(R.id.ev_name));
        // Tapping the name field starts a pick for a result; the reply below carries contact 7's
        // URI, which Contacts resolves to 李四.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("李四", entry(a, R.id.ev_name).getText().toString());
        assertEquals("13900001888", entry(a, R.id.ev_phone).getText().toString());

        tap(a.findViewById(R.id.ev_city));
        MyAddressSelector s = (MyAddressSelector) field(a, "mMyAddressSelector");
        // Each level is chosen in turn, province, then city, then area, because each list depends
        // on the level chosen before it.
        choose(s.getmProvinceSelectAdapter(), "江苏省");
        choose(s.getmCitySelectAdapter(), "南京市");
        choose(s.getmDistinguishSelectAdapter(), "玄武区");
        // The hint joins the three labels with no separator.
        assertEquals("江苏省南京市玄武区", hint(a, R.id.ev_city));
        ((EditText) a.findViewById(R.id.et_address)).setText("中山路1号");
        tap(a.findViewById(R.id.tv_submit));
        await(a::isFinishing);
        OldManageArea.Address x = data().addresses.values().stream().filter(v -> v.recipient.equals("李四")).findFirst().get();
        // The stored codes are those of the picked labels, not the Beijing codes used by the
        // seeded addresses.
        assertEquals(List.of(320000, 320100, 320102), x.addressCode);
        assertEquals(coop, x.cooperationId);

        ((EditClearView) list.findViewById(R.id.clear_search)).getEditView().setText("李");
        // The search for 李 leaves only the address just added.
        await(() -> recipients(list).equals(List.of("李四")));
        row(list.findViewById(R.id.my_smart_refresh_recycler), 0).performClick();
        // Picking a row ends the list with result code 1004, and the bean's address is the region
        // text followed by the detail.
        assertEquals(1004, shadowOf(list).getResultCode());
        assertEquals("江苏省南京市玄武区中山路1号", ((ReceivingAddressBean) shadowOf(list).getResultIntent()
                .getSerializableExtra("mSelectReceivingAddress")).getAddress());
    }

    // an address's detail changed; another one deleted.
    @Test
    public void editsAndDeletes() throws Exception {
        login("13900001822");
        String coop = coop(company("13900001822", "合作方甲二", "甲二号科技"));
        OldManageArea.Address kept = address("13900001822", coop, "王五", "建国路2号"), gone = address("13900001822", coop, "赵六", "建国路3号");
        // The edit screen is reached by its route with the cooperation and address ids, not from
        // the list.
        ARouter.getInstance().build("/com/lorneria/entp/address/edit").withString("mCooperationId", coop).withString("mAddressId", kept.addressId).navigation();
        EditAddressActivity a = started(EditAddressActivity.class);
        // The region hint appears once the record has loaded; codes 110000, 110100 and 110105 read
        // as 北京市, 北京市, 朝阳区.
        await(() -> hint(a, R.id.ev_city).equals("北京市北京市朝阳区"));
        assertEquals("王五", entry(a, R.id.ev_name).getText().toString());
        ((EditText) a.findViewById(R.id.et_address)).setText("建国路88号");
        tap(a.findViewById(R.id.ll_submit_btn));
        await(a::isFinishing);
        assertEquals("建国路88号", data().addresses.get(kept.addressId).addressDetail);
        // Changing only the detail leaves the stored region codes as they were.
        assertEquals(List.of(110000, 110100, 110105), data().addresses.get(kept.addressId).addressCode);

        ARouter.getInstance().build("/com/lorneria/entp/address/edit").withString("mCooperationId", coop).withString("mAddressId", gone.addressId).navigation();
        EditAddressActivity b = started(EditAddressActivity.class);
        await(() -> entry(b, R.id.ev_name).getText().toString().equals("赵六"));
        tap(b.findViewById(R.id.ll_cancel));
        // Cancel on the edit screen asks in a dialog, and the yes button carries out the delete.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt_yes));
        await(b::isFinishing);
        assertNull(data().addresses.get(gone.addressId));
    }

    // What the server refuses: a city not in the province picked, another user's address, another user's cooperation.
    @Test
    public void refusesWhatTheRulesForbid() throws Exception {
        login("13900001823");
        String coop = coop(company("13900001823", "合作方甲三", "甲三号科技"));
        // Retrofit is set up here because these calls go straight to the API without any screen.
        RetrofitManager.getInstance().initRetrofit(RuntimeEnvironment.getApplication());
        AddressApi api = RetrofitManager.getInstance().create(AddressApi.class);
        // A HashMap copy so fields can be replaced below; the codes pair Jiangsu's province code
        // with Beijing's city and area, so they do not match.
        Map<String, Object> form = new HashMap<>(Map.of("recipient", "钱七", "mobile", "13900001823", "addressCode", List.of(320000, 110100, 110105),
                "addressDetail", "某路1号", "cooperationId", coop));
        assertEquals("请选择所在地区", api.saveReceivingAddress(json(form)).execute().body().getErrmsg());
        synchronized (Server.store()) {
            // The other user is added only if absent, checked and added under the store's monitor.
            if (Server.store().userByMobile("13900001899") == null) Server.store().addUser("13900001899");
        }
        // This address belongs to another user and to a cooperation "other" that the logged-in
        // user does not have.
        OldManageArea.Address foreign = address("13900001899", "other", "孙八", "别处");
        assertEquals("地址不存在", api.getReceivingAddressInfo(foreign.addressId).execute().body().getErrmsg());
        // Deleting it fails as well, and the last check shows the record is still there.
        assertEquals(Server.FAIL, api.deleteReceivingAddress(foreign.addressId).execute().body().getCode());
        form.put("cooperationId", "other");
        // Valid Jiangsu codes, so the foreign cooperation is the only thing left for the server to
        // refuse.
        form.put("addressCode", List.of(320000, 320100, 320102));
        assertEquals("合作客户不存在", api.saveReceivingAddress(json(form)).execute().body().getErrmsg());
        assertTrue(data().addresses.containsKey(foreign.addressId));
    }

}
