/*
 * Shows a labelled money input with a caption under it, holding the amount as converted by
 * StringUtil.moneyToChinese. init inflates the layout, colors the asterisk in the label and
 * attaches an InputMoneyTextWatcher to the input's EditText. Constructors that receive attributes
 * then apply the title, padding and divider settings. Each text change updates the caption, hiding
 * it when the field is empty, and then notifies the optional OnTextChangeListener. setText updates
 * both the field and the caption directly.
 */
package com.lorneria.common.widget.money;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.widget.item.MulItemConstraintLayout;

/**
 * 金额输入
 */
public class InputMoneyView extends LinearLayout {

    private MulItemConstraintLayout mMulInput;
    private TextView mTvCap;
    private View mDivider;

    /**
     * Optional; it is checked for null before each call.
     */
    private OnTextChangeListener mListener;

    public InputMoneyView(Context context) {
        super(context);
        init();
    }

    public InputMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initStyle(context, attrs);
    }

    public InputMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initStyle(context, attrs);
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_money_input, this, true);
        mMulInput = findViewById(R.id.mul_input);
        mTvCap = findViewById(R.id.tv_input_cap);
        mDivider = findViewById(R.id.divider);

        initStyle();
        initEvent();
    }

    private void initStyle() {
        // Works on the label's current text, so it is run again after each change to that text, as
        // in setTitle and the title attribute.
        TextStyleUtil.setTextColor(mMulInput.getTvLeft(), "*", R.color.color_asterisk);
    }

    private void initStyle(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Raw indices must follow the order of R.styleable.InputMoneyView.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputMoneyView);

            String title = typedArray.getString(5);
            // An absent or empty title keeps the label text from the inflated layout.
            if (!TextUtils.isEmpty(title)) {
                mMulInput.getTvLeft().setText(title);
                TextStyleUtil.setTextColor(mMulInput.getTvLeft(), "*", R.color.color_asterisk);
            }

            // The same start and end values pad both the input row and the caption, so their
            // contents line up; both default to 0.
            int dividerStart = typedArray.getDimensionPixelOffset(3, 0);
            int dividerEnd = typedArray.getDimensionPixelOffset(4, 0);
            mMulInput.setPadding(dividerStart, mMulInput.getPaddingTop(),
                    dividerEnd, mMulInput.getPaddingBottom());
            mTvCap.setPadding(dividerStart, mTvCap.getPaddingTop(),
                    dividerEnd, mTvCap.getPaddingBottom());

            // The divider is shown by default, and its margins are read only when it is shown.
            boolean isShowDivider = typedArray.getBoolean(2, true);
            mDivider.setVisibility(isShowDivider ? VISIBLE : GONE);
            if (isShowDivider) {
                int dividerMarginStart = typedArray.getDimensionPixelOffset(0, 0);
                int dividerMarginEnd = typedArray.getDimensionPixelOffset(1, 0);
                // The cast needs the divider's layout params to be LinearLayout params.
                LayoutParams params = (LayoutParams) mDivider.getLayoutParams();
                params.leftMargin = dividerMarginStart;
                params.rightMargin = dividerMarginEnd;
            }
            typedArray.recycle();
        }
    }

    private void initEvent() {
        // The cast requires getMainWidget to return an EditText.
        EditText edtInput = (EditText) mMulInput.getMainWidget();
        edtInput.addTextChangedListener(new InputMoneyTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable editable) {
                // The watcher passes null for empty text, which hides the caption.
                if (editable == null) {
                    mTvCap.setVisibility(GONE);
                } else {
                    mTvCap.setVisibility(VISIBLE);
                    double value = 0;
                    // Text that Double.valueOf rejects leaves value at 0, so the caption shows the
                    // conversion of 0 instead of failing.
                    try {
                        value = Double.valueOf(editable.toString());
                    } catch (Exception e) {
                    }
                    mTvCap.setText("大写：" + StringUtil.moneyToChinese(value));
                }
                // The listener gets the same Editable, or null, after the caption has been
                // updated.
                if (mListener != null) {
                    mListener.onTextChange(editable);
                }
            }
        });
    }

    /**
     * 获取输入值
     */
    public String getText() {
        return mMulInput.getMainWidgetText();
    }

    /**
     * 设置输入值
     */
    public void setText(String value) {
        mMulInput.setText(value);
        // Null or empty hides the caption; any other value must parse as a double, or
        // Double.valueOf throws NumberFormatException.
        if (TextUtils.isEmpty(value)) {
            mTvCap.setVisibility(GONE);
        } else {
            mTvCap.setVisibility(VISIBLE);

            mTvCap.setText("大写：" + StringUtil.moneyToChinese(Double.valueOf(value)));
        }
    }

    /**
     * 设置是否可修改
     */
    public void enableModify(boolean enable) {
        EditText edtInput = (EditText) mMulInput.getMainWidget();
        // Disables only the EditText, not the label or the caption.
        edtInput.setEnabled(enable);
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        mMulInput.getTvLeft().setText(title);
        // Re-colors the asterisk in the new title.
        initStyle();
    }

    /**
     * 设置输入框提示文本
     */
    public void setHint(String hint) {
        EditText edtInput = (EditText) mMulInput.getMainWidget();
        edtInput.setHint(hint);
    }

    /**
     * 值变化监听
     */
    public void setOnTextChangeListener(OnTextChangeListener listener) {
        // Replaces any earlier listener.
        mListener = listener;
    }

    public TextView getTvCap() {
        return mTvCap;
    }

    /**
     * 值变化监听
     */
    public interface OnTextChangeListener {

        /**
         * 值变化
         */
        void onTextChange(Editable s);
    }
}
