package com.widget.EditText;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.base.utils.ResourcesUtil;
import com.base.watcher.SimpleTextWatcher;
import com.widget.R;

/**
 * Single-line search field with a clear button that shows while there is text. The keyboard's
 * action key is "search". The hint can come from android:hint.
 */
public class EditTextClear extends LinearLayout {

    public interface EditChangeListener {
        void onEditChange(String text);
    }

    private final EditText mEditView;
    private final TextView mTvClear;
    private EditChangeListener mEditChangeListener;

    public EditTextClear(Context context) {
        this(context, null);
    }

    public EditTextClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mEditView = new AppCompatEditText(context);
        mEditView.setBackground(null);
        mEditView.setSingleLine();
        mEditView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditView.setTextSize(14);
        mEditView.setTextColor(ResourcesUtil.getColor(R.color.text_black));
        mEditView.setHintTextColor(ResourcesUtil.getColor(R.color.text_hint));
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        mEditView.setHint(array.getText(0));
        array.recycle();
        addView(mEditView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mTvClear = new TextView(context);
        mTvClear.setText("清除");
        mTvClear.setTextSize(12);
        mTvClear.setTextColor(ResourcesUtil.getColor(R.color.text_gray));
        int padding = ResourcesUtil.dip2px(6);
        mTvClear.setPadding(padding, padding, padding, padding);
        mTvClear.setVisibility(GONE);
        mTvClear.setOnClickListener(v -> mEditView.setText(""));
        addView(mTvClear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mEditView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable s) {
                mTvClear.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
                if (mEditChangeListener != null) {
                    mEditChangeListener.onEditChange(s.toString());
                }
            }
        });
    }

    public EditText getEditView() {
        return mEditView;
    }

    /**
     * The text without leading and trailing spaces.
     */
    public String getEditViewText() {
        return mEditView.getText().toString().trim();
    }

    public void setEditViewText(String text) {
        mEditView.setText(text);
        mEditView.setSelection(mEditView.length());
    }

    public void setHint(CharSequence hint) {
        mEditView.setHint(hint);
    }

    /**
     * Called after every change of the text, with the whole text.
     */
    public void setEditChangeListener(EditChangeListener listener) {
        mEditChangeListener = listener;
    }
}
