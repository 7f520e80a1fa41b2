package com.lorneria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lorneria.AppTest;
import com.lorneria.R;
import com.lorneria.home.activity.IndexActivity;
import com.lorneria.home.activity.StartActivity;
import com.lorneria.login.activity.CodeLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The app's start: its Application from the manifest, then the launcher with its privacy dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the launcher activity from the launcher intent, answers the privacy dialog, waits past the start delay. */
    private static Activity start(int button) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lorneria");
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (button != 0) {
            assertTrue(privacy.isShowing());
            privacy.findViewById(button).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return start;
    }

    // on the first start the privacy dialog shows; accepting it leads to the code login.
    @Test
    public void acceptPrivacyOpensCodeLogin() {
        Activity start = start(R.id.btn_positive);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(CodeLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    // declining the privacy dialog closes the app.
    @Test
    public void declinePrivacyCloses() {
        Activity start = start(R.id.btn_negative);
        assertTrue(start.isFinishing());
        assertEquals(null, shadowOf(start).getNextStartedActivity());
    }

    // a start with a stored token (privacy already accepted) goes to the index.
    @Test
    public void loggedInStartOpensIndex() {
        login("13900000201");
        com.base.utils.SPUtils.putBoolean("app_store_agreement", false);
        Activity start = start(0);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
    }
}
