package com.lorneria.resicoentp.manage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.OldAppTest;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.myview.EntryNewView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubs.server.OldHomeArea;
import stubs.server.OldManageArea;
import stubs.server.Server;

/** What the customer, contract and address tests share: a company to work under, the stand-in's tables, taps and reads. */
abstract class ManageTest extends OldAppTest {
    /** A company of phone (set up, under the cooperation coop) made by the back office's path; returns its id. */
    static String company(String phone, String coop, String name) throws IOException {
        RequestBody json = RequestBody.create(MediaType.parse("application/json"),
                JSON.toJSONString(Map.of("phone", phone, "cooperationName", coop, "companyName", name, "status", OldHomeArea.ESTABLISHED)));
        Request r = new Request.Builder().url(System.getProperty("backend.url") + "/_stub/old/company").post(json).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(r).execute()) {
            return JSON.parseObject(res.body().string()).getString("data");
        }
    }

    static String coop(String companyId) {
        return Server.store().area(OldHomeArea.Data.class).companies.get(companyId).cooperationId;
    }

    static OldManageArea.Data data() {
        return Server.store().area(OldManageArea.Data.class);
    }

    /** A customer on record of phone under cooperation coop. */
    static OldManageArea.Customer customer(String phone, String coop, String name, String taxId) {
        OldManageArea.Customer x = new OldManageArea.Customer();
        synchronized (Server.store()) {
            x.customerId = "c" + System.nanoTime();
            x.userId = Server.store().userByMobile(phone).id;
            x.cooperationId = coop;
            x.customerName = name;
            x.taxpayerId = taxId;
            x.taxpayerType = OldManageArea.SMALL;
            data().customers.put(x.customerId, x);
        }
        return x;
    }

    /** The activity a screen started for a result, and its intent. */
    static <T extends Activity> T startedFrom(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Hands what child set as its result back to the screen that opened it for a result. */
    static void answer(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static EditText entry(Activity a, int id) {
        return ((ViewGroup) a.findViewById(id)).findViewById(R.id.et_entry_hint);
    }

    static String hint(Activity a, int id) {
        return ((EntryNewView) a.findViewById(id)).getHint();
    }

    /** The first RecyclerView inside v. */
    static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> java.util.List<T> rows(View list) {
        return ((BaseRvAdapter<T>) recycler(list).getAdapter()).getList();
    }

    /** The row view at pos, laid out so it can be tapped. */
    static View row(View list, int pos) {
        RecyclerView rv = recycler(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Picks item index of the SinglePicker held in field, opened by tapping opener, and confirms it. */
    static void pick(Activity a, String field, View opener, int index) throws ReflectiveOperationException {
        @SuppressWarnings("unchecked")
        cn.qqtheme.framework.picker.SinglePicker<Object> p = (cn.qqtheme.framework.picker.SinglePicker<Object>) field(a, field);
        p.setSelectedItem(p.getItems().get(index));
        tap(opener);
        later();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

}
