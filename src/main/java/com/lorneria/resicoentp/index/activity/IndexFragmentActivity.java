/*
 * Hosts the main screen: a pager of four fragments switched by an icon tab bar, plus a
 * press-back-twice exit guard, status-bar styling, push-message routing and an app-update check.
 * onCreate binds the views, then initView builds the tabs, routes any pending push message to a
 * message screen and starts the version check. A push message passes through shared preferences
 * under the key "mesage": it is saved from the intent extra, parsed, and cleared to an empty
 * string once a screen has been started. The update check shows a dialog whose download button may
 * first request storage permission, and the permission callback then resumes the download from the
 * stored update bean. The presenter supplies the unread-message count, which setMsgNum shows as a
 * badge on the tab bar.
 */
package com.lorneria.resicoentp.index.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.api.BaseApi;
import com.lorneria.resicoentp.appupdate.AppUpdateUtil;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.bean.ObjectBean;
import com.lorneria.resicoentp.base.fragment.NewBaseFragment;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.index.bean.CooperatorTreeBean;
import com.lorneria.resicoentp.index.fragment.CompanyManageFragment;
import com.lorneria.resicoentp.index.fragment.HomeFragment;
import com.lorneria.resicoentp.index.fragment.MineFragment;
import com.lorneria.resicoentp.index.fragment.TicketFragment;
import com.lorneria.resicoentp.index.presenter.IndexFragmentPresenter;
import com.lorneria.resicoentp.index.utils.ITabViewPagerSelectListener;
import com.lorneria.resicoentp.index.utils.IconButtonGroupView;
import com.lorneria.resicoentp.index.utils.IconButtonView;
import com.lorneria.resicoentp.index.utils.NoScrollViewPager;
import com.lorneria.resicoentp.index.utils.TabViewPager;
import com.lorneria.resicoentp.index.view.IndexFragmentView;
import com.lorneria.resicoentp.msg.activity.MsgDateilsActivity;
import com.lorneria.resicoentp.msg.activity.MsgWebViewActivity;
import com.lorneria.resicoentp.netutils.CommonNetUtils;
import com.lorneria.resicoentp.netutils.IMyNetCallBack;
import com.lorneria.resicoentp.netutils.RetrofitManager;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.update.VersionForceUpdateBean;
import com.lorneria.resicoentp.utils.SPUtil;
import com.lorneria.resicoentp.utils.ScreenUtil;
import com.lorneria.resicoentp.utils.UpdateDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;

/**
 * 内容:主页
 */
@Route(path = "/com/lorneria/entp/index")
public class IndexFragmentActivity extends FragmentActivity implements IndexFragmentView {

    /**
     * Both views are assigned by ButterKnife.bind in onCreate and set to null in onDestroy, so
     * they are usable only between those calls; they are package-private because the binder in
     * this package assigns them directly.
     */
    @Bind(R.id.index_viewpager)
    NoScrollViewPager indexViewPager;
    @Bind(R.id.index_icotablayout)
    IconButtonGroupView indexIcotablayout;

    /**
     * Kept apart from the fragment list so onActivityResult and getHomeFragment can reach the home
     * tab; null until initTabView runs.
     */
    private HomeFragment mHomeFragment;

    /**
     * Back-press state: 1 means the next back press only warns, and any other value means it
     * exits; countDownTimer resets it to 1.
     */
    private int num = 1;

    /**
     * Update dialog built in checkVersion; both download paths receive it as an argument.
     */
    private Dialog dialog;
    /**
     * Set only when the download button is tapped with a non-empty URL, so
     * onRequestPermissionsResult knows which APK to fetch once permission is granted.
     */
    private VersionForceUpdateBean mVersionForceUpdateBean;
    /**
     * Dialog that sends the user to this app's settings page; built at the end of initTabView and
     * shown when a storage permission is denied.
     */
    private Dialog mMsgDialog;

    private IndexFragmentPresenter mIndexFragmentPresenter;

    private String mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //activity管理
        ActivityManager.addActivity(this);
        setContentView(R.layout.activity_index_fragment);
        // Binding must come before initView because initTabView uses both bound views.
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        // Created before initTabView because the tab listener and onResume both call getMsgNum on
        // it.
        mIndexFragmentPresenter = new IndexFragmentPresenter(this,this);
        initTabView();

        // The extra is copied into shared preferences first, so a message stored earlier and not
        // yet handled is also picked up when this intent carries none.
        mMessage = getIntent().getStringExtra("mMessage");
        if (mMessage!=null){
            setJpMessage(mMessage);
        }
        if (getJpMessage() != null && !"".equals(getJpMessage())) {
            String mMessageId= null;
            Intent intent=new Intent();
            try {
                // Expected shape: an outer JSON object whose "content" field is itself a JSON
                // string holding "sId". If parsing throws, the catch only logs, setJpMessage(null)
                // is skipped and the message stays stored for the next check.
                JSONObject object = new JSONObject(getJpMessage());
                JSONObject objec1 = new JSONObject(object.optString("content"));
                mMessageId = objec1.optString("sId", null);
                // Clearing before startActivity stops the same message from opening another screen
                // on a later check.
                setJpMessage(null);
                intent.setClass(IndexFragmentActivity.this, MsgDateilsActivity.class);
                intent.putExtra("mMessageId",mMessageId);
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs after the tabs exist, because the update flow's permission result relies on
        // mMsgDialog built in initTabView.
        checkVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mMessage = intent.getStringExtra("mMessage");
        if (mMessage!=null){
            setJpMessage(mMessage);
        }
        if (getJpMessage() != null && !"".equals(getJpMessage())) {
            String msgId= null;
            String url="";
            int msgType=0;
            Intent intent1=new Intent();
            try {
                JSONObject object = new JSONObject(getJpMessage());
                JSONObject objec1 = new JSONObject(object.optString("content"));
                msgId = objec1.optString("sId", null);
                url=objec1.optString("url","");
                msgType=objec1.optInt("msgType",0);
                setJpMessage(null);
                intent1.setClass(IndexFragmentActivity.this, MsgWebViewActivity.class);
                intent1.putExtra("msgId",msgId);
                intent1.putExtra("msgType",msgType);
                intent1.putExtra("url",url);
                startActivity(intent1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // immersionBar is set only if one of the title-bar methods was called, hence the null
        // check.
        if (null != immersionBar) {
            immersionBar.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the unread count each time the screen returns to the foreground; the result
        // arrives through setMsgNum.
        mIndexFragmentPresenter.getMsgNum();
    }

    public void initTabView() {
        // Fragments, titles and icons must stay in the same order: positions 0 to 3 are home,
        // company, invoice records and mine, which the listener's switch and chooseItem's range
        // rely on.
        List<NewBaseFragment> newFragmentList = new ArrayList<>();
        mHomeFragment = new HomeFragment();
        newFragmentList.add(mHomeFragment);
        newFragmentList.add(new CompanyManageFragment());
        newFragmentList.add(new TicketFragment());
        newFragmentList.add(new MineFragment());

        List<String> titles = new ArrayList<>();
        titles.add("首页");
        titles.add("公司");
        titles.add("发票记录");
        titles.add("我的");

        // Eight drawables for four tabs: each tab contributes a normal and a hover icon, in tab
        // order.
        List<Drawable> icons = new ArrayList<>();
        icons.add(getResources().getDrawable(R.mipmap.icon_index_normal_new));
        icons.add(getResources().getDrawable(R.mipmap.icon_index_hover_new));
        icons.add(getResources().getDrawable(R.mipmap.icon_index_company_normal_new));
        icons.add(getResources().getDrawable(R.mipmap.icon_index_company_hover_new));
        icons.add(getResources().getDrawable(R.mipmap.icon_index_ticket_normal_new));
        icons.add(getResources().getDrawable(R.mipmap.icon_index_ticket_hover_new));
        icons.add(getResources().getDrawable(R.mipmap.icon_index_mine_normal_new));
        icons.add(getResources().getDrawable(R.mipmap.icon_index_mine_hover_new));
        indexIcotablayout.initTopIconButtons(icons, titles, getResources().getColor(R.color.text_999), getResources().getColor(R.color.btn_backgroup_down), 12, 12, IconButtonView.ICON_TOP);

        indexIcotablayout.setPadding(0, 10, 0, 5);
        // TabViewPager receives the pager, the tab bar and the fragments together;
        // setPagerCurrentItem(0) opens on the home tab.
        TabViewPager tabViewPager = new TabViewPager(this, indexViewPager, indexIcotablayout, newFragmentList);
        tabViewPager.setPagerCurrentItem(0);
        //开启当前图片动画
        indexIcotablayout.setClickAniOpen(true);
        tabViewPager.setTabViewPageSelectListener(new ITabViewPagerSelectListener() {
            @Override
            public void onSelected(int position) {
                // Every tab change also refreshes the unread count. Only position 3 passes false,
                // dropping SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; positions 0 to 2 and any other value
                // keep the light-status-bar style.
                mIndexFragmentPresenter.getMsgNum();
                switch (position) {
                    case 0:
                        setNotificationTextStyle(true);
                        break;
                    case 1:
                        setNotificationTextStyle(true);
                        break;
                    case 2:
                        setNotificationTextStyle(true);
                        break;
                    case 3:
                        setNotificationTextStyle(false);
                        break;
                    default:
                        setNotificationTextStyle(true);
                        break;
                }
            }
        });

        // true matches the style the listener gives the initial tab, position 0.
        setFullScreen(true);

        // The message asks for storage permission to update the app; the button opens this
        // package's details page in system settings through a "package" URI, then cancels the
        // dialog.
        mMsgDialog = CentreDialog.createCentreDialogDialog1(IndexFragmentActivity.this, "更新应用需要获取手机储存权限，请前往设置界面打开储存权限",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        mMsgDialog.cancel();
                    }
                });    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Example: a first back press with num 1 sets num to 2, starts the 3-second timer and
            // shows the press-again toast; a second press before onFinish finds num 2 and calls
            // AppExit. Repeat events from holding the key are skipped by the repeat-count check.
            if (num == 1) {
                num++;
                countDownTimer.start();
                ToastUtil.show(this, "再按一次退出应用", false);
            } else {
                ActivityManager.AppExit(getApplicationContext());
            }
        }
        return false;
    }

    /**
     * Total and interval are both 3000 ms and onTick is empty, so only onFinish matters: it
     * re-arms the warning by setting num back to 1.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3000, 3000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            num = 1;
        }
    };

    private ImmersionBar immersionBar;

    public void setColorTitleBar() {
        // Collapses the view_height spacer to zero and asks ImmersionBar to fit system windows
        // under a white status bar with dark text.
        View viewHeight = findViewById(R.id.view_height);
        ViewGroup.LayoutParams lp = viewHeight.getLayoutParams();
        lp.height = 0;
        viewHeight.setLayoutParams(lp);

        immersionBar = ImmersionBar.with(this);
        immersionBar
                .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                    }
                })
                .init();
    }

    public void setFullScreen(boolean lightStatusBar) {
        // From API 21 the window draws a transparent status bar, with the icon style set through
        // setNotificationTextStyle; on 19 and 20 the translucent-status flag is added instead;
        // below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                setNotificationTextStyle(lightStatusBar);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    public void setNotificationTextStyle(boolean lightStatusBar) {
        // Both branches keep SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN so content lies under the status
        // bar; true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark icons, false uses LAYOUT_STABLE
        // instead. setSystemUiVisibility replaces the whole flag set rather than adding to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            if (lightStatusBar) {
                int ui = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(ui);
            } else {
                int ui = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(ui);
            }
        }
    }

    public void setTraditionalTitleBarByColor(boolean isWhite) {
        // Sets the spacer to the value from ScreenUtil.getViewHeight plus the status-bar height,
        // then draws a transparent status bar over the content; isWhite decides whether the
        // status-bar text is dark.
        View viewHeight = findViewById(R.id.view_height);
        ViewGroup.LayoutParams lp = viewHeight.getLayoutParams();
        lp.height = ScreenUtil.getViewHeight(viewHeight, true) + ScreenUtil.getStatusBarHeight(this);
        viewHeight.setLayoutParams(lp);

        immersionBar = ImmersionBar.with(this);
        immersionBar
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .fitsSystemWindows(false)
                .statusBarDarkFont(isWhite)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                    }
                })
                .init();
    }

    public void setTraditionalTitleBar() {
        // Like setTraditionalTitleBarByColor, but the spacer is exactly the status-bar height and
        // statusBarDarkFont always receives false.
        View viewHeight = findViewById(R.id.view_height);
        ViewGroup.LayoutParams lp = viewHeight.getLayoutParams();
        lp.height = ScreenUtil.getStatusBarHeight(this);
        viewHeight.setLayoutParams(lp);
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                    }
                })
                .init();
    }

    @Override
    public void setMsgNum(int msgNum) {
        // Implements IndexFragmentView: the count from getMsgNum goes to the tab bar's badge, with
        // 1 passed as the second argument.
        indexIcotablayout.setBadgeViewNumber(msgNum, 1);
    }

    /**
     * 检查版本更新
     */
    void checkVersion() {
        // A NameNotFoundException from getVerName is only logged, and then no request is sent. The
        // request carries the installed versionName and the constant 1.
        try {
            String verName = getVerName();
            RetrofitManager retrofitManager = RetrofitManager.getInstance();
            retrofitManager.initRetrofit(this);
            Call<ObjectBean<VersionForceUpdateBean>> call = retrofitManager.create(BaseApi.class).getCheckVersion(verName, 1);
            CommonNetUtils.getInstance().callNet(call, this, new IMyNetCallBack<VersionForceUpdateBean>() {
                @Override
                public void back(VersionForceUpdateBean bean, int sId, String sListMsg) {
                    try {
                        // The first listener handles the download button, the second the close
                        // button.
                        dialog = UpdateDialogUtil.updateDialog(IndexFragmentActivity.this, bean, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // An empty or missing URL stops here with a download-address error
                                // toast.
                                if (bean.getUrl() == null || "".equals(bean.getUrl())) {
                                    ToastUtil.show(IndexFragmentActivity.this, "下载地址出错", false);
                                } else {
                                    mVersionForceUpdateBean = bean;
                                    //检查是否有存储权限
                                    if (Build.VERSION.SDK_INT >= 23
                                            && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                        // On API 23 and up without write permission, read and
                                        // write are requested with code 123 and the click ends;
                                        // the download then resumes in onRequestPermissionsResult
                                        // from mVersionForceUpdateBean.
                                        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                                        return;
                                    }
                                    String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                                    // Reached below API 23 or when write is already granted;
                                    // EasyPermissions checks read and write together and requests
                                    // both with code 10086 if either is missing, otherwise the
                                    // download starts with the dialog.
                                    if (!EasyPermissions.hasPermissions(IndexFragmentActivity.this, permissions)) {
                                        EasyPermissions.requestPermissions(
                                                IndexFragmentActivity.this,
                                                "需要访问手机存储权限！",
                                                10086,
                                                permissions
                                        );
                                    } else {
                                        AppUpdateUtil.downloadApk(IndexFragmentActivity.this, bean.getUrl(), dialog);
                                    }
                                }
                            }
                        }, new View.OnClickListener() {
                            // Close button: forceUpdate 1 just cancels the dialog; any other value
                            // exits the app, so the dialog cannot be closed without quitting.
                            @Override
                            public void onClick(View v) {
                                //1为非强制更新，可关闭弹窗；否则退出应用
                                if (bean.getForceUpdate() == 1) {
                                    dialog.cancel();
                                } else {
                                    ActivityManager.AppExit(IndexFragmentActivity.this);
                                }
                            }
                        });
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Worked cases: forceUpdate 0 builds the dialog but never shows it; 1 shows it
                    // with a closable button; 2 shows it and closing exits.
                    if (bean.getForceUpdate() != 0) {
                        dialog.show();
                    }
                }

                @Override
                public void backErro(String str, int num) {
                    // Errors with code 10008 stay silent; any other code shows the given message
                    // as a toast.
                    if (num != 10008) {
                        ToastUtil.show(IndexFragmentActivity.this, str, false);
                    }
                }
            });

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取版本名称
     */
    private String getVerName() throws PackageManager.NameNotFoundException {
        PackageManager packageManager = getPackageManager();
        // Flag 0 asks for no extra package details; only versionName is used.
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packageInfo.versionName;
    }

    private void setJpMessage(String s) {
        // null is stored as an empty string, which is how the message checks see that nothing is
        // pending.
        SPUtil.saveData(this, "mesage", s == null ? "" : s);
    }

    private String getJpMessage() {
        // The key "mesage" must match the one setJpMessage writes; the default is an empty string.
        return SPUtil.getData(this, "mesage", new String());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode is not read, so every permission result is handled the same way.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasGranted = true;
        // The loop stops at the first denied entry (-1 is PERMISSION_DENIED) and shows mMsgDialog
        // in both branches, whether or not a rationale could be shown; a granted entry sets
        // hasGranted back to true. With an empty grantResults array hasGranted stays true.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == -1) {//没授权和拒绝
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    //点了拒绝权限后并且选择了“不再提示”,需要去权限管理面板
                    if (mMsgDialog != null)
                        mMsgDialog.show();
                    hasGranted = false;
                    break;
                } else {
                    if (mMsgDialog != null)
                        mMsgDialog.show();
                    hasGranted = false;
                    break;
                }
            } else {
                hasGranted = true;
            }

        }

        // Downloads only when no denial was found and a download tap stored the bean first.
        if (hasGranted && mVersionForceUpdateBean != null)
            AppUpdateUtil.downloadApk(this, mVersionForceUpdateBean.getUrl(), dialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1002 with a result carrying "mSelectCompany" passes the chosen company to
        // the home fragment; results with null data are ignored.
        if (requestCode == 1002 && data != null) {
            CooperatorTreeBean cooperatorTreeBean = (CooperatorTreeBean) data.getSerializableExtra("mSelectCompany");
            mHomeFragment.selectPageCompany(cooperatorTreeBean);
        }
    }


    /**
     * 选择指定position
     *
     * @param position
     */
    public void chooseItem(@IntRange(from = 0, to = 3) int position) {
        // The range 0 to 3 follows the four fragments added in initTabView.
        indexViewPager.setCurrentItem(position);
    }

    public HomeFragment getHomeFragment() {
        // Returns the instance created in initTabView, so it is null before onCreate has run.
        return mHomeFragment;
    }

}
