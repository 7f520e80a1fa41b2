/*
 * Same lifecycle as BaseActivity, without the title bar helpers or the status bar handling. It
 * registers the page, sets the layout, binds views, injects extras, then runs initData and
 * initView, and onDestroy reverses the registration and binding.
 */
package com.lorneria.resicoentp.base.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 无标题栏的页面基类，流程同BaseActivity
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.addActivity(this);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initData();
        // There is no initOnClickListener hook here, so subclasses wire their own clicks, for
        // example in initView.
        initView();
    }

    public abstract int getContentViewId();

    public abstract void initView();

    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // The page leaves the stack, so ActivityManager no longer finds it.
        ActivityManager.removeActivity(this);
    }
}
