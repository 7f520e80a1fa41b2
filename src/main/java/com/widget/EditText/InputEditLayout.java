package com.widget.EditText;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.base.utils.ResourcesUtil;
import com.base.watcher.SimpleTextWatcher;
import com.widget.R;

/**
 * Login input: an underlined field whose hint floats up above the text while the field has focus
 * or holds text. android:hint, android:inputType and android:maxLength apply to the field. The
 * "获取验证码" text at its end shows once getmTvGetCode() is called.
 */
public class InputEditLayout extends LinearLayout {

    public interface InputEditListenter {
        void setEditTextStr(String editTextStr);
    }

    public interface OnEditFocusChangeListener {
        void onFocusChange(boolean hasFocus);
    }

    /** Framework attributes read from the layout, in ascending id order as obtainStyledAttributes needs. */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.maxLength, android.R.attr.inputType};
    private static final float RAISED_SCALE = 0.75f;

    private final TextView mTvHint;
    private final EditText mEtInput;
    private final TextView mTvGetCode;
    /** Height the floating hint rises by: the space kept above the field. */
    private final int mRise;
    private boolean mTextListenerEnabled = true;
    private InputEditListenter mInputEditListenter;
    private OnEditFocusChangeListener mOnEditFocusChangeListener;

    public InputEditLayout(Context context) {
        this(context, null);
    }

    public InputEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRise = ResourcesUtil.dip2px(20);
        int padding = ResourcesUtil.dip2px(8);

        FrameLayout frame = new FrameLayout(context);
        frame.setPadding(0, mRise, 0, 0);
        LinearLayout row = new LinearLayout(context);
        mEtInput = new AppCompatEditText(context);
        mEtInput.setBackground(null);
        mEtInput.setPadding(0, padding, 0, padding);
        mEtInput.setTextSize(16);
        mEtInput.setSingleLine();
        mEtInput.setTextColor(ResourcesUtil.getColor(R.color.text_black));
        row.addView(mEtInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTvGetCode = new TextView(context);
        mTvGetCode.setText("获取验证码");
        mTvGetCode.setTextSize(14);
        mTvGetCode.setTextColor(ResourcesUtil.getColor(R.color.orange));
        mTvGetCode.setPadding(padding, padding, 0, padding);
        mTvGetCode.setVisibility(GONE);
        row.addView(mTvGetCode, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        frame.addView(row);
        mTvHint = new TextView(context);
        mTvHint.setTextSize(16);
        mTvHint.setTextColor(ResourcesUtil.getColor(R.color.text_hint));
        mTvHint.setPadding(0, padding, 0, padding);
        mTvHint.setPivotX(0);
        mTvHint.setPivotY(0);
        frame.addView(mTvHint, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(ResourcesUtil.getColor(R.color.divider));
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, ResourcesUtil.dip2px(1)));

        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        mTvHint.setText(array.getText(0));
        int maxLength = array.getInt(1, -1);
        if (maxLength >= 0) {
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (array.hasValue(2)) {
            mEtInput.setInputType(array.getInt(2, 0));
        }
        array.recycle();

        mEtInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable s) {
                if (mTextListenerEnabled && mInputEditListenter != null) {
                    mInputEditListenter.setEditTextStr(s.toString());
                }
            }
        });
        mEtInput.setOnFocusChangeListener((v, hasFocus) -> {
            textViewAnimator(hasFocus);
            if (mOnEditFocusChangeListener != null) {
                mOnEditFocusChangeListener.onFocusChange(hasFocus);
            }
        });
    }

    /**
     * Called with the whole text after each change, unless enableTextListener(false).
     */
    public void setmInputEditListenter(InputEditListenter listener) {
        mInputEditListenter = listener;
    }

    public void setmOnEditFocusChangeListener(OnEditFocusChangeListener listener) {
        mOnEditFocusChangeListener = listener;
    }

    public void setInputText(String text) {
        mEtInput.setText(text);
        mEtInput.setSelection(mEtInput.length());
        handleHintText(mEtInput.hasFocus() || !TextUtils.isEmpty(mEtInput.getText()));
    }

    /**
     * Puts the hint at once, without animation: raised above the text (true) or inside the field.
     */
    public void handleHintText(boolean raised) {
        mTvHint.animate().cancel();
        mTvHint.setTranslationY(raised ? -mRise : 0);
        mTvHint.setScaleX(raised ? RAISED_SCALE : 1);
        mTvHint.setScaleY(raised ? RAISED_SCALE : 1);
    }

    /**
     * Animates the hint up when the field has focus or holds text, and back into the field
     * otherwise.
     */
    public void textViewAnimator(boolean hasFocus) {
        boolean raised = hasFocus || !TextUtils.isEmpty(mEtInput.getText());
        float scale = raised ? RAISED_SCALE : 1;
        mTvHint.animate().translationY(raised ? -mRise : 0).scaleX(scale).scaleY(scale).setDuration(200).start();
    }

    public EditText getEtInput() {
        return mEtInput;
    }

    public void enableTextListener(boolean enable) {
        mTextListenerEnabled = enable;
    }

    /**
     * The "获取验证码" text at the end of the field, shown from this call on.
     */
    public TextView getmTvGetCode() {
        mTvGetCode.setVisibility(VISIBLE);
        return mTvGetCode;
    }
}
