/*
 * Launches an app without running any test logic: it starts the server in this JVM on a free port
 * and sets backend.url to it. It then builds the activity that the package's launcher intent names
 * and runs the main looper for half a second. It prints the visible texts of that activity and of
 * any dialog still showing, and draws both into a PNG. Native graphics mode gives drawing real
 * pixels for the screenshot.
 */
package com.lorneria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import stubs.server.Server;

/**
 * The start command of both apps (see README), not a test: starts stubs/server in this JVM, points
 * the app at it, launches the app through its launcher intent, prints the texts on the first screen
 * and writes its screenshot. Each app module adds this directory to its test sources.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @BeforeClass
    public static void startServer() throws Exception {
        // Server.start(0) returns the port it bound; 0 lets it take any free one. The property is
        // set in @BeforeClass, ahead of the test method.
        System.setProperty("backend.url", "http://127.0.0.1:" + Server.start(0));
    }

    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start, resume and visible, with the launcher
        // intent as its starting intent.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Advances the paused looper's clock by 500 ms and runs the tasks due by then, such as a
        // dialog posted after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is still showing; otherwise the activity's own window is
        // the screen.
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + (screen == activity.getWindow().getDecorView() ? "" : " (dialog)"));
        print(activity.getWindow().getDecorView());
        if (screen != activity.getWindow().getDecorView()) print(screen);
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects zero sizes, and a view that was never laid out has width 0, so each
        // side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (screen != root) {
            // Centres the dialog over the activity. For example, a 1080x1920 root and an 800x600
            // dialog give an offset of (140, 660).
            canvas.translate((root.getWidth() - screen.getWidth()) / 2f, (root.getHeight() - screen.getHeight()) / 2f);
            screen.draw(canvas);
        }
        // The output path comes from -Dscreenshot and defaults to screenshot.png in the working
        // directory.
        String out = System.getProperty("screenshot", "screenshot.png");
        try (FileOutputStream file = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        System.out.println("screenshot: " + out);
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Texts print in depth-first order, each parent before its children, and empty TextViews
        // are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
