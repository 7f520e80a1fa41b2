/*
 * Shows a remark in one of three states chosen by setRemark: an add prompt, a "--" placeholder, or
 * the remark text itself. The one-argument setRemark always uses edit mode.
 */
package com.lorneria.ticket.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorneria.R;

/**
 * 发票录入备注（有新建和展示两种模式）
 */
public class RemarkView extends ConstraintLayout {

    private TextView tvAdd;
    private TextView tvTips;
    private TextView tv_remark;

    public RemarkView(Context context) {
        super(context);
        init();
    }

    public RemarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RemarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_widget_remark, this, true);
        tvAdd = findViewById(R.id.tv_add);
        tvTips = findViewById(R.id.tv_tips);
        tv_remark = findViewById(R.id.tv_remark);
    }

    public void setRemark(String remark) {
        setRemark(remark, true);
    }

    /**
     * An empty remark in edit mode shows only tvAdd; an empty remark in display mode shows tvTips
     * with "--"; any non-empty remark shows tvTips and the text, plus a trailing edit icon in edit
     * mode.
     */
    public void setRemark(String remark, boolean showEdit) {
        if (TextUtils.isEmpty(remark)) {
            if (showEdit) {
                tvAdd.setVisibility(VISIBLE);
                tvTips.setVisibility(GONE);
                tv_remark.setVisibility(GONE);
            } else {
                tvAdd.setVisibility(GONE);
                tvTips.setVisibility(VISIBLE);
                tv_remark.setVisibility(VISIBLE);
                tv_remark.setText("--");
            }
        } else {
            tvAdd.setVisibility(GONE);
            tvTips.setVisibility(VISIBLE);
            tv_remark.setVisibility(VISIBLE);
            if (showEdit) {
                Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_edit_small);
                ImageSpan imageSpan = new ImageSpan(getContext(), imageBitmap);
                // The remark gets a space and a three-character placeholder that the image span
                // then covers; for remark "abc" the string is "abc img", length 7, so the span
                // runs from 4 to 7 and the icon replaces "img".
                SpannableString spanString = new SpannableString(remark + " img");
                spanString.setSpan(imageSpan, spanString.length() - 3, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_remark.setText(spanString);
            } else {
                tv_remark.setText(remark);
            }
        }
    }
}
