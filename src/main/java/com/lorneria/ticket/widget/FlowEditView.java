/*
 * Shows a list of strings as chips in a flow layout, with an optional input box that appends a
 * chip when Enter is pressed. The key listener set in initView and each chip's delete button both
 * edit mDatas and then call setDatas, which rebuilds every chip from that list. setDatas keeps the
 * list it is given by reference, so those edits, and getDatas, work on the caller's own list.
 */
package com.lorneria.ticket.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.R;
import com.widget.layout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FlowEditView extends LinearLayout {

    private FlowLayout mFlView;
    private EditText mEt;

    /**
     * Chip texts in display order; replaced by whatever non-empty list setDatas receives.
     */
    private List<String> mDatas = new ArrayList<>();

    public FlowEditView(Context context) {
        super(context);
        initView();
    }

    public FlowEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FlowEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FlowEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_flow_edit, this, true);
        setOrientation(VERTICAL);
        mFlView = findViewById(R.id.flow_view);
        mEt = findViewById(R.id.et_input);

        // 监听输入输入框
        mEt.setOnKeyListener((v, keyCode, event) -> {
            // Only a key-down Enter with non-empty text is consumed; empty text or any other key
            // returns false and falls through to the EditText's default handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                String str = mEt.getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    if (mDatas == null) {
                        mDatas = new ArrayList<>();
                    }
                    mDatas.add(str);
                    // Rebuilds all chips in edit mode before clearing the box, so the next entry
                    // starts empty.
                    setDatas(mDatas, true);
                    mEt.setText(null);
                    return true;
                }
            }
            return false;
        });
    }

    public void setDatas(List<String> list, boolean isEdit) {
        if (!isEdit) {
            mEt.setVisibility(GONE);
        } else {
            mEt.setVisibility(VISIBLE);
        }

        // A null or empty list returns before removeAllViews, leaving the current chips and mDatas
        // as they were; only the input box visibility has changed by then.
        if (list == null || list.size() == 0) {
            return;
        }
        mFlView.removeAllViews();
        mDatas = list;
        for (String str : list) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_gray_bg_delete, mFlView, false);
            TextView tv = view.findViewById(R.id.tv_code);
            tv.setText(str);

            ImageView ivDelete = view.findViewById(R.id.iv_delete);
            if (isEdit) {
                ivDelete.setOnClickListener(v -> {
                    // List.remove(Object) drops the first equal entry, so with duplicate texts the
                    // list ends the same whichever duplicate chip was tapped.
                    mDatas.remove(str);
                    mFlView.removeView(view);
                    setDatas(mDatas, isEdit);
                });
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so read-only chips keep their
                // edit-mode size.
                ivDelete.setVisibility(INVISIBLE);
            }
            mFlView.addView(view);
        }
    }

    public List<String> getDatas() {
        return mDatas;
    }

    public void setInputHint(String value) {
        mEt.setHint(value);
    }
}
