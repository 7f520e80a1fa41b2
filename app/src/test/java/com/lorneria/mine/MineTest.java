/*
 * Drives the app's "me" tab, message centre, reward screens and push handling under Robolectric.
 * Each test first seeds data through back-office POSTs or straight into Server.store(), then reads
 * what the screens show. The static helpers call, list, row and tap are also used by
 * ReceivablesTest. row lays a RecyclerView out at a fixed size so its holders exist before their
 * text is read, and tap reuses that layout pass before clicking. fresh clears
 * IndexHandle.mEntpCoopDatas before each test so enterprise data loaded by one test cannot satisfy
 * another's wait. Started activities are taken from the application shadow's queue in launch
 * order, so each test reads them in the order they were started.
 */
package com.lorneria.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.utils.SPUtils;
import com.google.gson.Gson;
import com.lorneria.AppTest;
import com.lorneria.R;
import com.lorneria.home.activity.IndexActivity;
import com.lorneria.home.activity.NotificationDialogActivity;
import com.lorneria.home.activity.QuestionDialogActivity;
import com.lorneria.home.bean.MineBean;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.mine.activity.MsgCenterActivity;
import com.lorneria.mine.activity.MyTaxActivity;
import com.lorneria.mine.activity.MyTaxDetailActivity;
import com.lorneria.mine.activity.MyTaxNowActivity;
import com.lorneria.mine.activity.MyTaxTotalActivity;
import com.lorneria.mine.activity.ReceivablesManageActivity;
import com.widget.TabIndicator.TabIndicator;
import com.widget.item.MulItemConstraintLayout;
import com.widget.layout.RefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import stubs.server.MineArea;
import stubs.server.Server;

/** The "me" tab, the message centre and the tax rewards, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends AppTest {

    @Before
    public void fresh() {
        // A static field, so its value outlives a single test; resetting it here gives each later
        // wait on it a clean start.
        IndexHandle.mEntpCoopDatas = null;
    }

    /** POSTs a JSON body to the stand-in (token: the caller's, or null); returns the reply text. */
    static String call(String path, String json, String token) {
        try {
            // The base address is read from the backend.url system property on each call, so every
            // request goes to the same back end the app under test uses.
            HttpURLConnection h = (HttpURLConnection) new URL(System.getProperty("backend.url") + path).openConnection();
            h.setRequestMethod("POST");
            h.setDoOutput(true);
            // With a null token no Authorization header is sent, which is how admin reaches the
            // back-office paths.
            if (token != null) h.setRequestProperty("Authorization", "Bearer " + token);
            // try-with-resources closes the body stream, finishing the request body before the
            // reply is read.
            try (OutputStream o = h.getOutputStream()) { o.write(json.getBytes(StandardCharsets.UTF_8)); }
            // getInputStream throws an IOException on an HTTP error status, so only a successful
            // reply comes back as text.
            return new String(h.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // Wrapping the IOException in an AssertionError fails the test without making every
            // caller declare a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Calls a back-office path, which must succeed. */
    static String admin(String path, String json) {
        // The reply must contain the exact text "code":10000 with no spaces around the colon;
        // otherwise the whole reply becomes the failure message.
        String reply = call(path, json, null);
        assertTrue(reply, reply.contains("\"code\":10000"));
        return reply;
    }

    /** Taps the list's row at adapter position pos, laid out afresh. */
    static void tap(RecyclerView rv, int pos) {
        // row is called here only for its layout pass; with View.NO_ID it returns null. Afterwards
        // a holder exists for pos if that row fits in the laid-out area.
        row(rv, pos, View.NO_ID);
        // A row that did not fit in the 1080 by 5000 area has no holder, and this line throws a
        // NullPointerException.
        click(rv.findViewHolderForAdapterPosition(pos).itemView);
    }

    static RecyclerView list(Activity a, int id) {
        // The id must name a RefreshRecyclerView; the RecyclerView inside it is returned.
        return ((RefreshRecyclerView) a.findViewById(id)).getRecyclerView();
    }

    /** The text of view id in the list's row at adapter position pos, once shown. */
    static String row(RecyclerView rv, int pos, int id) {
        // Measuring with 0,0 and laying out at 1080 by 5000 pixels binds the adapter's current
        // rows, but only rows within those 5000 pixels get holders.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        // Returns null both for a row not yet laid out and for View.NO_ID, so await can poll until
        // the text appears. A missing view id or a view that is not a TextView throws instead.
        return h == null || id == View.NO_ID ? null : ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    // the "me" tab shows name, unread count and service phone; its entries open their screens.
    @Test
    public void mineTabShowsAccountAndOpensEntries() {
        // The profile and messages below are keyed by the logged-in mobile, so login must run
        // first.
        login("13900001101");
        admin("/_stub/mine/profile", "{\"mobile\":\"13900001101\",\"name\":\"林一\",\"servicePhone\":\"400-800-1101\"}");
        admin("/_stub/message", "{\"mobile\":\"13900001101\",\"title\":\"a\",\"summary\":\"s\"}");
        admin("/_stub/message", "{\"mobile\":\"13900001101\",\"title\":\"b\",\"summary\":\"s\"}");
        ARouter.getInstance().build("/app/index").navigation();
        IndexActivity index = open(IndexActivity.class);
        ((TabIndicator) index.findViewById(R.id.ti_home_tool)).getView(3).performClick();
        // The view may not exist until the tab's content is shown, so null is checked before its
        // text is compared.
        await(() -> index.findViewById(R.id.mine_tv_phone) != null && "林一".equals(((TextView) index.findViewById(R.id.mine_tv_phone)).getText().toString()));
        assertEquals("400-800-1101", ((MulItemConstraintLayout) index.findViewById(R.id.mine_service_phone)).getTvRight().getText().toString());
        assertEquals(View.VISIBLE, index.findViewById(R.id.mine_message_bug).getVisibility());
        // Two messages were seeded above, so the MineBean cached under this key reports 2 unread.
        assertEquals("2", SPUtils.getObject("SpAppConfig_mine_fragment_data", MineBean.class).getUnReadMessageNum());
        assertEquals(View.GONE, index.findViewById(R.id.mine_tax).getVisibility());
        click(index.findViewById(R.id.mine_message));
        // The opened message centre is not kept. The next launch read from the queue is the
        // receivables screen.
        open(MsgCenterActivity.class);
        click(index.findViewById(R.id.mine_receivables));
        assertEquals(ReceivablesManageActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    // the message centre lists the back office's message; a tap opens its page and marks it read.
    @Test
    public void messageOpensDetailAndIsMarkedRead() {
        // The user id ties the seeded message to the stored record looked up below.
        String user = login("13900001102").getUserId();
        admin("/_stub/message", "{\"mobile\":\"13900001102\",\"title\":\"开票完成\",\"summary\":\"发票已开具\"}");
        ARouter.getInstance().build("/app/mine/msg/center").navigation();
        MsgCenterActivity a = open(MsgCenterActivity.class);
        RecyclerView rv = list(a, R.id.refreshRecyclerView);
        await(() -> "开票完成".equals(row(rv, 0, R.id.tv_title)));
        assertEquals("发票已开具", row(rv, 0, R.id.tv_content));
        tap(rv, 0);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The message id is assigned by the store, so the test finds the message by user id. m is
        // the stored object itself, which is why the last wait sees its read flag change.
        MineArea.Message m = Server.store().area(MineArea.Data.class).messages.stream().filter(x -> x.userId.equals(user)).findFirst().get();
        // The expected URL is backend.url followed by "/#/?id=" and the message id.
        assertEquals(System.getProperty("backend.url") + "/#/?id=" + m.id, web.getStringExtra("browser_url"));
        // readFlag turning 1 is the mark left by the app once the row is tapped.
        await(() -> m.readFlag == 1);
    }

    // rewards: the totals, this month's list, the sums by year and a year's months.
    @Test
    public void rewardsByMonthAndYear() {
        String user = login("13900001103").getUserId();
        String entp = ReceivablesTest.enterprise(user, "甲公司");
        // substring(0, 7) of an ISO date keeps the year and month; old is the same month one year
        // earlier.
        String now = LocalDate.now().toString().substring(0, 7), old = LocalDate.now().minusYears(1).toString().substring(0, 7);
        // Two rewards are seeded: 120.5 this month with taxType 1, and 30 a year earlier with
        // taxType 2.
        admin("/_stub/reward", "{\"entpId\":\"" + entp + "\",\"taxType\":1,\"taxAmount\":\"1000\",\"rewardAmt\":\"120.5\",\"taxMonth\":\"" + now + "\"}");
        admin("/_stub/reward", "{\"entpId\":\"" + entp + "\",\"taxType\":2,\"taxAmount\":\"500\",\"rewardAmt\":\"30\",\"taxMonth\":\"" + old + "\"}");
        ARouter.getInstance().build("/app/mine/tax").navigation();
        MyTaxActivity tax = open(MyTaxActivity.class);
        RecyclerView rv = list(tax, R.id.refersh_recycler);
        // Row 0 holds the totals and row 2 the company; amounts show two decimals, so 120.5 reads
        // 120.50.
        await(() -> "120.50".equals(row(rv, 0, R.id.tax_total_tab1)) && "甲公司".equals(row(rv, 2, R.id.item_tax_company_name)));
        // tab3 is the sum over both years: 120.5 + 30 gives 150.50.
        assertEquals("150.50", row(rv, 0, R.id.tax_total_tab3));
        // Row 1 lists this month's single reward.
        assertEquals("120.50", row(rv, 1, R.id.item_tax_reward_value));
        // Tapping the first total opens this month's list.
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tax_total_tab1));
        RecyclerView month = list(open(MyTaxNowActivity.class), R.id.refreshRecyclerView);
        await(() -> "税种：增值税".equals(row(month, 1, R.id.item_tax_type)));
        assertEquals(2, month.getAdapter().getItemCount());
        // The third total opens the sums by year.
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tax_total_tab3));
        RecyclerView years = list(open(MyTaxTotalActivity.class), R.id.refreshRecyclerView);
        // Row 1 is last year, so it shows the year part of old; row 0 holds this year's 120.50.
        await(() -> old.substring(0, 4).equals(row(years, 1, R.id.item_tax_total_time)));
        assertEquals("120.50", row(years, 0, R.id.item_tax_total));
        tap(years, 1);
        MyTaxDetailActivity detail = open(MyTaxDetailActivity.class);
        RecyclerView months = list(detail, R.id.refreshRecyclerView);
        // Months show without a leading zero: a month part of 03 parses to 3, giving the label 3
        // followed by 月.
        await(() -> (Integer.parseInt(old.substring(5)) + "月").equals(row(months, 0, R.id.item_tax_detail_date)));
        // The detail screen's header shows the year that was tapped.
        assertEquals(old.substring(0, 4), ((TextView) detail.findViewById(R.id.tax_detail_date)).getText().toString());
    }

    // Rules: a message opens what its type calls for (a special page, a dialog by path); others' messages stay hidden.
    @Test
    public void messageKindsAndOwners() {
        // A message is seeded for another mobile first. The count of 2 after switching users
        // checks that it stays hidden.
        login("13900001107");
        admin("/_stub/message", "{\"mobile\":\"13900001107\",\"title\":\"别人的\",\"summary\":\"s\"}");
        login("13900001106");
        // templateType 15 with a url in params is the case the last assertion checks: that url
        // opens in the browser with a sojumpparm query appended.
        admin("/_stub/message", "{\"mobile\":\"13900001106\",\"title\":\"专题\",\"summary\":\"s\",\"templateType\":15,\"params\":\"[{\\\"url\\\":\\\"http://h.example/q\\\"}]\"}");
        // A message carrying a path starts the activity routed at that path, here
        // QuestionDialogActivity.
        admin("/_stub/message", "{\"mobile\":\"13900001106\",\"title\":\"问卷\",\"summary\":\"s\",\"path\":\"/app/index/question/dialog\",\"params\":\"{\\\"questionnaireLogId\\\":\\\"q9\\\"}\"}");
        ARouter.getInstance().build("/app/mine/msg/center").navigation();
        RecyclerView rv = list(open(MsgCenterActivity.class), R.id.refreshRecyclerView);
        // Rows come out in reverse of seeding order, so the later message is row 0.
        await(() -> "问卷".equals(row(rv, 0, R.id.tv_title)) && "专题".equals(row(rv, 1, R.id.tv_title)));
        assertEquals(2, rv.getAdapter().getItemCount());
        tap(rv, 0);
        assertEquals(QuestionDialogActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        tap(rv, 1);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("browser_url").startsWith("http://h.example/q?sojumpparm="));
    }

    // Pushes: a custom message with a jump opens its page at once, or, pushed while the app is in the background, when
    // a screen comes back; an opened notification opens the message's page.
    @Test
    public void pushesOpenTheirPages() {
        login("13900001110");
        ARouter.getInstance().build("/app/index").navigation();
        // setup runs the activity through create, start and resume, so IndexActivity is in front
        // when the first push arrives; next() supplies the intent ARouter started as its launch
        // intent.
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class, next()).setup();
        // Gson writes the map as a JSON object whose template and receipt fields are themselves
        // JSON text, for example templateType holds the string {"value":580}.
        String msg = new Gson().toJson(Map.of("id", "m1", "title", "续费提醒", "summary", "服务将到期", "templateType", "{\"value\":580}",
                "templateSubType", "{\"value\":0}", "receiptUrl", "{\"android\":\"/app/index/notification/dialog\"}", "receiptParams", "{\"android\":\"\"}"));
        // With the app in front, the custom message starts the dialog at once, carrying its
        // summary.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, msg);
        Intent dialog = next();
        assertEquals(NotificationDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals("服务将到期", dialog.getStringExtra("summary"));

        // Pausing the screen and reporting the process as cached makes the same message start
        // nothing, as the null check shows.
        index.pause();
        inFront(false);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, msg);
        assertNull(next());
        // Back in the foreground, resuming the index screen starts the dialog that was held back.
        inFront(true);
        index.resume();
        assertEquals(NotificationDialogActivity.class.getName(), next().getComponent().getClassName());

        // An opened notification carries its JSON in EXTRA_EXTRA rather than EXTRA_MESSAGE; its id
        // m2 forms the browser URL the same way a tapped message does.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"id\":\"m2\",\"title\":\"开票完成\"}");
        assertEquals(System.getProperty("backend.url") + "/#/?id=m2", next().getStringExtra("browser_url"));
    }

    private static Intent next() {
        // Removes and returns the oldest queued start, or null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Broadcasts what the push service would to the app. */
    private static void push(String action, String extra, String json) {
        // The intent's category must be listed in a receiver's filter for the broadcast to reach
        // it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).addCategory("com.lorneria").putExtra(extra, json));
        // Idling the main looper runs the receivers and anything they post before the caller
        // checks the start queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's process in the foreground or in the background. */
    private static void inFront(boolean front) {
        // The ActivityManager shadow then reports only this process, with importance set to
        // foreground or cached, to any code that lists running processes.
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo("com.lorneria", Process.myPid(), null);
        p.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(p));
    }
}
