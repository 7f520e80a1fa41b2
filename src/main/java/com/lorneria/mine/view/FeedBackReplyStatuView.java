/*
 * Shows one reply-status string in a TextView inflated from item_feed_reply_view. Every
 * constructor runs init first, so the text view exists before setData stores the string, writes it
 * straight to the view and returns this so the calls can be chained.
 */
package com.lorneria.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.R;

public class FeedBackReplyStatuView extends LinearLayout {
    private TextView mFeebBackReply;
    private String status;

    /**
     * The stored status is only written to the view here and is not read anywhere else in this
     * class.
     */
    public FeedBackReplyStatuView setData(String status) {
        this.status = status;
        mFeebBackReply.setText(this.status);
        return this;
    }

    public FeedBackReplyStatuView(Context context) {
        super(context);
        init();
    }

    public FeedBackReplyStatuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedBackReplyStatuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_feed_reply_view, this, true);
        mFeebBackReply = findViewById(R.id.mFeebBackReply);
    }

}
