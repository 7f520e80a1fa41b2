/*
 * Tracks open activities in one static list. The base activities add themselves in onCreate and
 * remove themselves in onDestroy. The finish methods then close the matching entries of that list.
 */
package com.lorneria.resicoentp.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import com.lorneria.resicoentp.login.activity.CodeLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的页面栈：网络回调只交给仍在显示的页面
 */
public final class ActivityManager {
    /**
     * A plain ArrayList with no locking. The same instance would be listed twice if it were added
     * twice, and remove drops only one copy.
     */
    private static final List<Activity> activityStack = new ArrayList<>();

    private ActivityManager() {
    }

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 该类的页面在栈中且未在关闭
     */
    public static boolean activityIsShow(Class<?> cls) {
        for (Activity activity : activityStack) {
            // isFinishing leaves out pages that are already closing, so a page inside its finish
            // call counts as not shown.
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public static void finishActivity(Class<?> cls) {
        // Loops over a copy because entries are removed during the loop. Looping over the list
        // itself would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // Cleared here because onDestroy, which removes each page, runs only later.
        activityStack.clear();
    }

    /**
     * 登录失效时关闭除验证码登录页以外的所有页面
     */
    public static void finishAllActivityByLoginActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            // instanceof keeps subclasses of CodeLoginActivity open as well.
            if (!(activity instanceof CodeLoginActivity)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 退出应用
     */
    public static void AppExit(Context context) {
        finishAllActivity();
        // The process is killed only after finish has been asked of every page.
        Process.killProcess(Process.myPid());
    }
}
