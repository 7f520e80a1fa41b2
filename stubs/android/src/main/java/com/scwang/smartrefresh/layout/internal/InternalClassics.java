// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the "classic" header and footer, a spinner and a line of text.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public abstract class InternalClassics<T extends InternalClassics<T>> extends LinearLayout implements RefreshInternal {
    protected final TextView mTitleText;
    protected final ProgressBar mProgressView;

    protected InternalClassics(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(60)));
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(dp(20), dp(20));
        lp.rightMargin = dp(10);
        addView(mProgressView, lp);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(15);
        mTitleText.setTextColor(0xff666666);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Size of the spinner, in dp. */
    @SuppressWarnings("unchecked")
    public T setDrawableSize(float size) {
        // The stub resizes only the spinner, while the library's classic header and footer resize
        // their arrow image along with it.
        ViewGroup.LayoutParams lp = mProgressView.getLayoutParams();
        lp.width = lp.height = dp(size);
        mProgressView.setLayoutParams(lp);
        return (T) this;
    }

    protected void showText(String text, boolean busy) {
        mTitleText.setText(text);
        mProgressView.setVisibility(busy ? VISIBLE : GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) mTitleText.setTextColor(colors[1]);
    }
}
