package com.base.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * Inflates getLayoutId() into itself and binds its views, so subclasses can use them right after
 * super(...). While attached to a window it is registered with EventBus when hasEventBus() is true.
 */
public abstract class BaseLinearLayout extends LinearLayout {

    public BaseLinearLayout(Context context) {
        this(context, null);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (hasEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (hasEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean hasEventBus() {
        return false;
    }

    public abstract int getLayoutId();
}
