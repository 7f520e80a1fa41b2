/*
 * Base for pages that use the shared title bar. onCreate wires each page up before handing over to
 * the subclass hooks, and onDestroy undoes the wiring. The title helpers look up views by fixed
 * ids, so they need the title layout to be present. One ImmersionBar holds the status bar and
 * keyboard settings, and setColorTitleBar and setOnKeyboardListener both use it.
 */
package com.lorneria.resicoentp.base.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.lorneria.resicoentp.R;

/**
 * 页面基类：设置布局、绑定控件、注入路由参数、登记到ActivityManager，
 * 然后依次调用 initData、initView、initOnClickListener。
 * 标题栏方法使用布局中 include 的 layout_base_title。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Null until setColorTitleBar or setOnKeyboardListener creates it, and onDestroy releases it
     * only when it was set.
     */
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page is registered before any hook runs, so ActivityManager already sees it during
        // them.
        ActivityManager.addActivity(this);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        // Route extras are injected before initData, so subclasses can read them in any hook.
        ARouter.getInstance().inject(this);
        // initData runs before initView, so any data set up there must not depend on views
        // prepared in initView. ButterKnife fields are already bound by this point.
        initData();
        initView();
        initOnClickListener();
    }

    public abstract int getContentViewId();

    public abstract void initView();

    public void initData() {
    }

    public void initOnClickListener() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding comes after super.onDestroy and before the page leaves the stack.
        ButterKnife.unbind(this);
        ActivityManager.removeActivity(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    public void setColorTitleBar(int color, boolean darkFont) {
        // Builds a new bar with the colour, the font choice and keyboard handling, replacing any
        // earlier one in the field.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(color)
                .fitsSystemWindows(true)
                .statusBarDarkFont(darkFont)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mImmersionBar.init();
    }

    /**
     * 软键盘弹出、收起的监听，沿用setColorTitleBar的状态栏设置
     */
    public void setOnKeyboardListener(OnKeyboardListener listener) {
        // Without an earlier setColorTitleBar call, a bar with keyboard handling only is made, so
        // the status bar keeps its default look.
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this).keyboardEnable(true);
        }
        // init is called again so the listener takes effect on the existing bar.
        mImmersionBar.setOnKeyboardListener(listener).init();
    }

    public void setCenterTxt(String title) {
        // Throws NullPointerException when the layout does not include a view with this id.
        TextView titleCenterTxt = (TextView) findViewById(R.id.title_center_txt);
        titleCenterTxt.setText(title);
    }

    /**
     * 左侧返回：关闭页面
     */
    public void setLeftBack() {
        setLeftIco(R.mipmap.icon_back);
        // Closes the page directly and skips any onBackPressed override.
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 左侧返回：与返回键相同
     */
    public void setNewLeftBack() {
        setLeftIco(R.mipmap.icon_back);
        // Goes through onBackPressed, so a subclass override of the back key also runs for this
        // button.
        setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setLeftIco(int resId) {
        ImageView titleLeftImg = (ImageView) findViewById(R.id.title_left_img);
        titleLeftImg.setImageResource(resId);
        // Made visible in case the icon is hidden in the layout.
        titleLeftImg.setVisibility(View.VISIBLE);
    }

    public void setLeftListener(View.OnClickListener listener) {
        // The listener goes on the whole left area, not only on the icon.
        findViewById(R.id.ll_title_left).setOnClickListener(listener);
    }

    public void setRightIco(int resId) {
        ImageView titleRightImg = (ImageView) findViewById(R.id.title_right_img);
        titleRightImg.setImageResource(resId);
        titleRightImg.setVisibility(View.VISIBLE);
    }

    public void setRightTxt(String text) {
        TextView titleRightTxt = (TextView) findViewById(R.id.title_right_txt);
        titleRightTxt.setText(text);
        titleRightTxt.setVisibility(View.VISIBLE);
    }

    public void setRightListener(View.OnClickListener listener) {
        findViewById(R.id.title_right).setOnClickListener(listener);
    }
}
