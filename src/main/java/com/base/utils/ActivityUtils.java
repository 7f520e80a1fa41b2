/*
 * Static helpers around a shared list of running activities, used as a stack whose last element is
 * the top, plus fragment switching, ARouter navigation, dialing, status bar styling and process or
 * service checks. The close methods finish activities from that list, and the ones that also
 * remove entries walk from high indexes down so each removal leaves the unvisited entries in
 * place. Fragment switching keeps one static current fragment, cur, which addFragmentToActivity
 * hides before showing the next one. A lifecycle observer clears cur when that fragment is
 * destroyed.
 */
package com.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.base.base.BaseActivity;
import com.base.base.BaseApplicationLike;
import com.google.gson.internal.$Gson$Preconditions;

import java.util.List;

/**
 * Activity工具类
 */
public class ActivityUtils {
    /**
     * Fragment last shown by addFragmentToActivity and hidden on its next call; being static, it
     * is shared across every FragmentManager.
     */
    private static Fragment cur;
    /**
     * Forgets cur once that fragment is destroyed.
     */
    private static final LifecycleEventObserver sClearCur = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The single shared observer detaches itself so a destroyed fragment's lifecycle
                // no longer holds it.
                source.getLifecycle().removeObserver(this);
                // Cleared only if the destroyed fragment is still current, so an older fragment
                // destroyed later cannot wipe out a newer cur.
                if (cur == source) {
                    cur = null;
                }
            }
        }
    };
    /**
     * Every method here treats null and empty alike and reads the last element as the top of the
     * stack.
     */
    public static List<Activity> mRunActivity;

    /**
     * 判断某一个类是否存在任务栈顶部
     */
    public static boolean isTopActivity(Class<?> cls) {
        boolean isTop = false;
        if (null != mRunActivity && mRunActivity.size() > 0) {
            // Compares exact classes with ==, so an instance of a subclass of cls does not count
            // as a match.
            isTop = mRunActivity.get(mRunActivity.size() - 1).getClass() == cls;
        }
        return isTop;
    }

    /**
     * 获取栈顶Activity
     */
    public static Activity getTopActivity() {
        if (null != mRunActivity && mRunActivity.size() > 0) {
            return mRunActivity.get(mRunActivity.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * 关闭Act
     */
    public static void finish(Context context) {
        // Finishes every tracked activity of the context's class, not just this instance.
        finish(context.getClass());
    }

    /**
     * 关闭指定的Activity
     *
     * @param cls Act
     */
    public static void finish(Class<?> cls) {
        if (null != mRunActivity && mRunActivity.size() > 0) {
            for (int i = 0; i < mRunActivity.size(); i++) {
                // Each matching instance is finished, but its entry stays in the list.
                if (mRunActivity.get(i).getClass() == cls) {
                    mRunActivity.get(i).finish();
                }
            }
        }
    }

    /**
     * 关闭所有Activity
     */
    public static void closeAll() {
        if (null != mRunActivity && mRunActivity.size() > 0) {
            // Finishes from the top down to the bottom; the entries stay in the list.
            for (int i = mRunActivity.size() - 1; i >= 0; i--) {
                mRunActivity.get(i).finish();
            }
        }
    }

    /**
     * 关闭除栈顶外的所有Activity并从栈里删除
     */
    public static void closeAllExceptTop() {
        if (null != mRunActivity && mRunActivity.size() > 1) {
            // Starts at size - 2 to skip the top and counts down so remove(i) never shifts an
            // entry not yet visited; the old top ends up at index 0.
            for (int i = mRunActivity.size() - 2; i >= 0; i--) {
                //关闭并删除不是顶部的Activity
                mRunActivity.get(i).finish();
                mRunActivity.remove(i);
            }
        }
    }

    /**
     * 关闭栈顶的若干个Activity并从栈里删除，至少保留栈底的一个
     */
    public static void closeTopAct(int mFinishCount) {
        int mSize = mRunActivity == null ? 0 : mRunActivity.size();
        if (null != mRunActivity && mSize > 1) {
            if (mFinishCount <= 0) {
                return;
            }
            // mIndex is the highest index kept. With size 5 and count 2, mIndex = 2 and indexes 4
            // and 3 are closed; with count 5 or more, mIndex stays 0 and only the bottom entry
            // survives.
            int mIndex = 0;
            //需要关闭的数量小于总的数量
            if (mFinishCount < mSize) {
                mIndex = mSize - 1 - mFinishCount;
            }
            for (int i = mSize - 1; i > mIndex; i--) {
                //关闭并删除顶部的Activity
                mRunActivity.get(i).finish();
                mRunActivity.remove(i);
            }
        }
    }

    /**
     * 跳转Activity
     *
     * @param url 路径
     */
    public static void jumpActivity(String url) {
        // Builds the route for the path and navigates at once.
        ARouter.getInstance().build(url).navigation();
    }

    public static Postcard jumpActivityWith(String url) {
        // Returns the unsent Postcard so the caller can add extras before calling navigation().
        return ARouter.getInstance().build(url);
    }

    /**
     * 拨打电话
     * @param mNumber 电话号码
     */
    public static void jumpCallView(String mNumber) {
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mNumber));
        // Needed because the intent is started from the application context, which has no task of
        // its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplicationLike.getContext().startActivity(intent);
    }

    /**
     * 在FragmentActivity中将一个Fragment加入到视图中
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        // Throws NullPointerException right away on a null manager or fragment.
        $Gson$Preconditions.checkNotNull(fragmentManager);
        $Gson$Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // If hiding the previous fragment throws, cur is only reset, and the new fragment is still
        // shown.
        try {
            if (cur != null) {
                transaction.hide(cur);
            }
        } catch (Exception e) {
            cur = null;
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // Tagging by class name keeps one instance per fragment class in each manager. If one
            // is already registered, that existing instance is shown and becomes cur instead of
            // the passed one.
            String tag = fragment.getClass().getName();
            if (fragmentManager.findFragmentByTag(tag) == null) {
                transaction.add(frameId, fragment, tag);
            } else {
                fragment = fragmentManager.findFragmentByTag(tag);
                transaction.show(fragment);
            }
        }
        cur = fragment;
        // Lets sClearCur drop cur once this fragment is destroyed, so the next call never hides a
        // dead fragment.
        cur.getLifecycle().addObserver(sClearCur);
        // commit() schedules the transaction, so the hide, show or add runs later on the main
        // thread.
        transaction.commit();
    }

    /**
     * 在FragmentActivity中切换Fragment
     */
    public static void replaceFragmentToActivity(FragmentManager fragmentManager, Fragment fragment, int frameId) {
        $Gson$Preconditions.checkNotNull(fragmentManager);
        $Gson$Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Leaves cur unchanged, so a later addFragmentToActivity may still try to hide a fragment
        // that this replace removed.
        transaction.replace(frameId, fragment);
        transaction.commit();
    }

    //判断context是否可用
    public static boolean isContextExisted(Context context) {
        // Activity counts while not finishing, Service only while the system lists it as running,
        // Application always; a null or any other context gives false.
        if (context != null) {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    return true;
                }
            } else if (context instanceof Service) {
                if (isServiceExisted(context, context.getClass().getName())) {
                    return true;
                }
            } else if (context instanceof Application) {
                return true;
            }
        }
        return false;
    }

    //判断Service是否存在
    public static boolean isServiceExisted(Context context, String className) {
        boolean isExisted = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        //1.通过ActivityManager的getRunningServices()获取当前系统运行的所有服务
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);

        if (serviceList.size() <= 0) {
            return isExisted;
        }

        //2.遍历寻找,判断是否存在启动的服务
        for (int i = 0; i < serviceList.size(); i++) {
            // Matches on the fully qualified class name of the running service.
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isExisted = true;
                break;
            }
        }
        return isExisted;
    }

    /**
     * 设置全屏
     *
     * @param mActivity act
     */
    public static void setFullScreen(BaseActivity mActivity, boolean mDarkStatusBar) {
        // Nothing happens below KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // On Lollipop and up, content is laid out under a transparent status bar. Below that,
            // KitKat falls back to a translucent status bar flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = mActivity.getWindow();
                // Sets LAYOUT_FULLSCREEN so the content extends under the status bar.
                setNotificationTextStyle(mActivity, mDarkStatusBar);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = mActivity.getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(winParams);
            }
        }
    }

    /**
     * 取消全屏
     *
     * @param mActivity act
     */
    public static void cancelFullScreen(BaseActivity mActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = mActivity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Clears only this flag; the transparent status bar color and the UI visibility
                // flags set by setFullScreen stay as they were.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        }
    }

    //设置状态栏文字颜色
    public static void setNotificationTextStyle(Activity activity, boolean mDarkStatusBar) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setSystemUiVisibility replaces all flags. true gives dark icons (LIGHT_STATUS_BAR,
            // which takes effect from API 23) with full-screen layout, and false gives light icons
            // with stable full-screen layout.
            activity.getWindow().getDecorView().setSystemUiVisibility(mDarkStatusBar
                    ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * 设置状态栏文字颜色，非沉浸式
     */
    public static boolean setNotificationTextStyleWithoutFull(Activity activity, boolean mDarkStatusBar) {
        // Returns whether the style was applied (API 23 and up), so callers can fall back. Because
        // the flags are replaced, content stays below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mDarkStatusBar) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
            return true;
        }
        return false;
    }

    /**
     * 跳转权限设置界面
     */
    public static void jumpPermissionSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null));
        // The result comes back to the activity's onActivityResult with request code 401.
        activity.startActivityForResult(intent, 401);
    }

    /**
     * 判断是否在后台
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Looks for the process named after the package and reports background when its
            // importance is anything but IMPORTANCE_FOREGROUND. If no process matches, the result
            // is false.
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;

    }


}
