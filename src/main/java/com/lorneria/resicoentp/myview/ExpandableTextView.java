/*
 * Shows long text as a vertical pair of views: the content, limited to three lines, and a toggle
 * link below it. setText resets the view to the collapsed state and, after layout, shows the
 * toggle only if the text takes more than three lines. Each click on the toggle flips between
 * unlimited lines and three lines and swaps the link text.
 */
package com.lorneria.resicoentp.myview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开的长文本：收起时显示 3 行，超出时显示“展开”“收起”切换
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 3;
    private final TextView mTvContent;
    private final TextView mTvToggle;
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTvContent = new TextView(context);
        mTvContent.setTextColor(Color.parseColor("#333333"));
        mTvContent.setTextSize(14);
        mTvContent.setMaxLines(COLLAPSED_LINES);
        addView(mTvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTvToggle = new TextView(context);
        mTvToggle.setTextColor(Color.parseColor("#3A7BF6"));
        mTvToggle.setTextSize(13);
        mTvToggle.setGravity(Gravity.END);
        mTvToggle.setText("展开");
        // The toggle stays hidden until setText finds more than three lines.
        mTvToggle.setVisibility(GONE);
        mTvToggle.setOnClickListener(this);
        addView(mTvToggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        mExpanded = false;
        mTvContent.setMaxLines(COLLAPSED_LINES);
        mTvContent.setText(text);
        mTvToggle.setText("展开");
        // Posted so the line count is checked once the new text has been laid out.
        mTvContent.post(new Runnable() {
            @Override
            public void run() {
                mTvToggle.setVisibility(mTvContent.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        mExpanded = !mExpanded;
        // Expanding raises the line limit to Integer.MAX_VALUE rather than removing it.
        mTvContent.setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        mTvToggle.setText(mExpanded ? "收起" : "展开");
    }
}
