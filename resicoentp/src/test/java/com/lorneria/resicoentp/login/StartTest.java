package com.lorneria.resicoentp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lorneria.resicoentp.OldAppTest;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.index.activity.IndexFragmentActivity;
import com.lorneria.resicoentp.login.activity.CodeLoginActivity;
import com.lorneria.resicoentp.login.activity.StartActivity;
import com.lorneria.resicoentp.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.Server;

/** The older app's start: its App from the manifest, the launcher, its timer and the storage permission. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends OldAppTest {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Starts the launcher activity from the launcher intent and lets its one-second timer run out. */
    private static StartActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lorneria.resicoentp");
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return start;
    }

    /** The user answers the system's storage prompt that the app started (the last started activity). */
    private static void answer(StartActivity start, int result) {
        assertEquals(123, shadowOf(start).getLastRequestedPermission().requestCode);
        Intent prompt = shadowOf(start).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        shadowOf(start).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result}));
    }

    // the first start asks for storage after the timer; granted, the code login opens.
    @Test
    public void firstStartAsksStorageThenCodeLogin() {
        StartActivity start = start();
        answer(start, PackageManager.PERMISSION_GRANTED);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(CodeLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
        assertNotNull(Robolectric.buildActivity(CodeLoginActivity.class, next).setup().get().findViewById(R.id.tv_login));
    }

    // storage denied for good, the dialog offers settings or exit; exit leaves the app.
    @Test
    public void deniedStorageDialogExits() {
        StartActivity start = start();
        answer(start, PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_context)).getText().toString().contains("储存"));
        dialog.findViewById(R.id.tv_txt_no).performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    // The dialog's other button: asks again while the system may still prompt, else opens the app's settings.
    @Test
    public void deniedStorageDialogAsksAgainOrOpensSettings() {
        StartActivity start = start();
        shadowOf(start.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        answer(start, PackageManager.PERMISSION_DENIED);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt_yes).performClick();
        shadowOf(start.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        answer(start, PackageManager.PERMISSION_DENIED);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt_yes).performClick();
        Intent settings = shadowOf(start).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.lorneria.resicoentp", settings.getDataString());
        assertFalse(start.isFinishing());
    }

    // with storage held and a token stored by the code login, the start goes to the index route.
    @Test
    public void storedTokenOpensIndex() throws Exception {
        login("13900001401");
        assertNotNull(Server.store().sessions.get(SPUtil.getData(RuntimeEnvironment.getApplication(), "spAccessToken", "")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        StartActivity start = start();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(IndexFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    // Storage granted in the settings the dialog opened: back on the start, it goes on to the code login.
    @Test
    public void storageGrantedInSettingsGoesOn() {
        StartActivity start = start();
        answer(start, PackageManager.PERMISSION_DENIED);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_txt_yes).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(start).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(start);
        assertEquals(CodeLoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
