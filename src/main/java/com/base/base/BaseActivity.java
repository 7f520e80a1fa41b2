/*
 * Base activity that wraps every subclass layout in a shared root holding a toolbar, a content
 * frame, a progress overlay and an error overlay. onCreate inflates that root and installs the
 * toolbar as the action bar. It then adds the activity to ActivityUtils.mRunActivity, registers
 * with EventBus if asked, and calls setContentView(), ARouter injection, initView, initData and
 * initOnClickListener in that order. The progress and error methods hide the view given to
 * setContentId, and the hide methods restore it. onDestroy undoes the list, binding and EventBus
 * registrations.
 */
package com.base.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.R;
import com.base.utils.ActivityUtils;
import com.base.utils.BaseHandleHelper;
import com.base.utils.SPUtils;
import com.base.utils.TextStyleUtil;
import com.base.utils.keyboard.KeyBoardUtils;
import com.base.widget.LoadingDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private LoadingDialog mDialog;
    private View mProgress;
    private TextView mTvLoading;
    private View mError;
    /**
     * Id of the subclass view that the progress and error overlays swap out. It stays 0 until
     * setContentId is called, and then the overlays show without hiding anything.
     */
    private int mContentId;

    protected LinearLayout mRootView;
    protected Toolbar mToolbar;
    /*内容*/
    protected FrameLayout mContentView;
    /*标题*/
    protected TextView mTitleMiddle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is inflated with no parent and handed to super.setContentView further down,
        // because the overridden setContentView(View) adds views into mContentView, which lives
        // inside this root.
        mRootView = (LinearLayout) View.inflate(getContext(), R.layout.activity_rootview, null);
        mToolbar = mRootView.findViewById(R.id.toolbar);
        mContentView = mRootView.findViewById(R.id.content);
        mTitleMiddle = mRootView.findViewById(R.id.middle_title);
        mProgress = mRootView.findViewById(R.id.progress);
        mTvLoading = mRootView.findViewById(R.id.tv_loading);
        mError = mRootView.findViewById(R.id.error);
        super.setContentView(mRootView);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        // The shared list is created lazily by whichever activity starts first; onDestroy removes
        // this instance from it.
        if (ActivityUtils.mRunActivity == null) {
            ActivityUtils.mRunActivity = new ArrayList<>();
        }
        ActivityUtils.mRunActivity.add(this);
        ActivityUtils.setNotificationTextStyleWithoutFull(this, true);
        // Registration happens only when a subclass overrides hasEventBus to return true.
        // onDestroy asks the same method before unregistering, so it has to give the same answer
        // for the activity's whole life.
        if (hasEventBus()) {
            EventBus.getDefault().register(this);
        }
        // The subclass layout is added and bound before ARouter injects fields and before initView
        // runs, so initView can use both bound views and injected values.
        setContentView();
        ARouter.getInstance().inject(this);
        initView();
        initData();
        initOnClickListener();

    }

    /**
     * A subclass returning 0 gets no layout and no ButterKnife binding, so unbinder stays null and
     * onDestroy skips unbinding.
     */
    public void setContentView() {
        if (initLayoutView() != 0) {
            setContentView(View.inflate(this, initLayoutView(), null));
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void setContentView(View view) {
        // Adds into the content frame instead of replacing the window content, so the toolbar and
        // overlays stay around it. A second call adds another child rather than replacing the
        // first.
        mContentView.addView(view);
        /* 消费点击事件，避免触发底层的点击事件 */
        mProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The reload button goes through errorReload, which subclasses override to retry; the
        // default only hides the error page.
        mError.findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorReload();
            }
        });
    }

    /**
     * 错误点击重新加载
     */
    protected void errorReload() {
        /* 默认隐藏错误页 */
        hideError();
    }

    protected void setMidTitle(String title) {
        // Clears the action bar's own title so the text shows only in mTitleMiddle.
        setTitle("");
        TextStyleUtil.setBold(mTitleMiddle);
        mTitleMiddle.setText(title);
    }

    /**
     * 获取内部的标题TextView文本
     * @return 标题文本
     */
    protected String getMidTitle() {
        return mTitleMiddle.getText().toString().trim();
    }

    /**
     * 显示加载框
     */
    public Dialog showDialog() {
        return showDialog("");

    }

    /**
     * 显示加载框
     */
    public Dialog showDialog(String msg) {
        // One LoadingDialog is built on first use and kept. Later calls only swap its message text
        // when the dialog exposes a message view.
        if (mDialog == null) {
            mDialog = new LoadingDialog.Builder(this)
                    .setMessage(msg)
                    .setCancelable(false)
                    .create();
        } else {
            if (mDialog.getTvMsg() != null) {
                mDialog.getTvMsg().setText(msg);
            }
        }
        mDialog.show();
        return mDialog;
    }

    /**
     * 隐藏加载框
     */
    public void hideDialog() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    /**
     * 显示内部progress，appbar继续显示
     */
    public void showProgress() {
        showProgress("");
    }

    public void showProgress(String msg) {
        // A null or empty msg falls back to the default loading text.
        mTvLoading.setText(TextUtils.isEmpty(msg) ? "数据加载中" : msg);
        if (mContentId != 0) {
            findViewById(mContentId).setVisibility(View.GONE);
        }
        mProgress.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏progress，返回contentview
     */
    public void hideProgress() {
        // Content comes back only while the error overlay is hidden. For example, showProgress,
        // then showError, then hideProgress ends with the error page visible and the content still
        // gone.
        if (mContentId != 0) {
            if (mError.getVisibility() != View.VISIBLE) {
                findViewById(mContentId).setVisibility(View.VISIBLE);
            }
        }
        mProgress.setVisibility(View.GONE);
    }

    /**
     * 显示error，appbar继续显示
     */
    public void showError() {
        showError("");
    }

    /**
     * @param errorInfo 错误信息
     */
    public void showError(String errorInfo) {
        // Passing "" rather than null keeps the reload button visible with its current text.
        showError(errorInfo, "");
    }

    /**
     * @param errorInfo 错误信息
     * @param reInfo    重新加载文本
     */
    public void showError(String errorInfo, String reInfo) {
        if (mContentId != 0) {
            findViewById(mContentId).setVisibility(View.GONE);
        }
        mError.setVisibility(View.VISIBLE);
        // An empty errorInfo leaves whatever message the error view already shows.
        if (!TextUtils.isEmpty(errorInfo)) {
            ((TextView) mError.findViewById(R.id.error_msg)).setText(errorInfo);
        }
        // reInfo picks one of three cases. Null makes the button INVISIBLE, so it still takes its
        // space. Empty shows the button with its existing text. Any other value shows the button
        // with that text.
        if (reInfo == null) {
            mError.findViewById(R.id.btn_reload).setVisibility(View.INVISIBLE);
        } else {
            mError.findViewById(R.id.btn_reload).setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(reInfo)) {
                ((TextView) mError.findViewById(R.id.btn_reload)).setText(reInfo);
            }
        }
    }

    /**
     * 隐藏error，返回contentview
     */
    public void hideError() {
        if (mContentId == 0) {
            mError.setVisibility(View.GONE);
        } else {
            findViewById(mContentId).setVisibility(View.VISIBLE);
            mError.setVisibility(View.GONE);
        }
    }

    protected void setToolBarBackground(int resource){
        // The value goes straight to setBackgroundColor, so it is taken as a colour int.
        mToolbar.setBackgroundColor(resource);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        /*存在消息数据且不在启动页时执行相应处理*/
        if (!TextUtils.isEmpty(SPUtils.getString("sp_msg_bean", "")) && !TextUtils.equals(getClass().getName(), "com.lorneria.home.activity.StartActivity")) {
            BaseHandleHelper.getInstance().customAction();
        }
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before super.onDestroy so it is not still showing while
        // the activity is torn down.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
        // Null when initLayoutView returned 0 and nothing was bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (ActivityUtils.mRunActivity != null) {
            ActivityUtils.mRunActivity.remove(this);
        }
        if (hasEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /*************************************
     * 工具栏设置
     ****************************************/

    /**
     * 隐藏标题栏
     */
    public void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
            // Hiding the bar also hides the divider, but showActionBar does not bring the divider
            // back.
            hideTitleDivider();
        }
    }

    public void showActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
    }

    public void hideTitleDivider() {
        findViewById(R.id.toolbar_divider).setVisibility(View.GONE);
    }

    public void setContentId(int contentId) {
        mContentId = contentId;
        // Besides recording the id, this sets the content frame to full width and WRAP_CONTENT
        // height. The LinearLayout params match the LinearLayout root.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContentView.setLayoutParams(layoutParams1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes the soft keyboard on the root view and finishes the
            // activity. The event is still passed to super afterwards.
            KeyBoardUtils.closeKeyboard(mRootView, getContext());
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A menu id of 0 means no menu is inflated.
        if (setMenuResId() != 0) {
            getMenuInflater().inflate(setMenuResId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    public Context getContext() {
        // Lets onCreate and subclasses use one accessor for the activity as a Context.
        return this;
    }

    public int setMenuResId() {
        return 0;
    }

    public boolean hasEventBus() {
        return false;
    }

    public void initData() {
    }

    public void initOnClickListener() {
    }

    /**
     * Layout resource placed in the content frame; returning 0 skips inflation and binding.
     */
    public abstract int initLayoutView();

    public abstract void initView();
}
