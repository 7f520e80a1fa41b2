/*
 * Drives the developers' two test screens under Robolectric by tapping their buttons and checking
 * what each tap leaves behind. testScreen reads the TestActivity list's adapter rows after each
 * tap. Its first tap goes to the local server and is answered off the main thread, so it is
 * awaited; the later taps are checked right after the main looper is idled. widgetTestScreen
 * follows a dialog from the image tap that opens it, through its confirm button, to the toast and
 * the dialog's close.
 */
package com.lorneria.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseRecyclerAdapter;
import com.lorneria.AppTest;
import com.lorneria.R;
import com.lorneria.login.activity.LoginActivity;
import com.widget.Test.WidgetTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.server.Server;

/** The developers' test screens: the app's TestActivity and the widget library's WidgetTestActivity. */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest extends AppTest {

    /**
     * Taps by view id, then drains the main looper so work the click posts runs before the caller
     * asserts. Unlike AppTest.click, it does not reset the tap guards first.
     */
    private static void click(TestActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // each button's result is added to the list: the refused test login, canned data, an event; the last opens the test login.
    @Test
    public void testScreen() {
        TestActivity a = Robolectric.buildActivity(TestActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)).setup().get();
        // The test keeps this list and reads it after each tap, so the indexes checked below
        // follow the order of the taps.
        List<String> rows = ((BaseRecyclerAdapter<String>) ((RecyclerView) a.findViewById(R.id.list)).getAdapter()).getDatas();
        click(a, R.id.test);
        // The first button's answer comes back on an OkHttp thread, so the looper is idled until
        // the row lands.
        await(() -> rows.size() == 1);
        // The server refuses the test login, and the row is Server.FAIL followed by the refusal
        // message.
        assertEquals(Server.FAIL + "客户端认证失败", rows.get(0));
        click(a, R.id.test2);
        assertEquals(TestData.custCodeList, rows.get(1));
        click(a, R.id.test5);
        assertEquals("TestMsgEvent 5", rows.get(2));
        click(a, R.id.test6);
        // The last button only starts LoginActivity, so its intent is read from the activity's
        // shadow without building that screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // the widget test screen's first image opens a dialog whose confirm shows a toast and closes it.
    @Test
    public void widgetTestScreen() {
        WidgetTestActivity a = Robolectric.buildActivity(WidgetTestActivity.class).setup().get();
        assertEquals("我是widget包的测试页", ((TextView) a.findViewById(R.id.middle_title)).getText().toString());
        a.findViewById(R.id.test_image).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.btn_positive).performClick();
        // Looper time is run 400 ms ahead so the delayed toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Toast t = ShadowToast.getLatestToast();
        assertEquals("确定", ((TextView) t.getView().findViewById(com.base.R.id.toast_msg)).getText().toString());
        // The one confirm click both shows the toast and dismisses the dialog.
        assertFalse(d.isShowing());
    }
}
