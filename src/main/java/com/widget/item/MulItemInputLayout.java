/*
 * Builds a titled input block from an inflated layout: a MulItemConstraintLayout used as the title
 * row, an EditText and a divider. The constructors inflate the layout, then initStyle reads the
 * miil_ attributes. It pushes them into the title's left and right labels through their getters,
 * and into the EditText. The title runs its own attribute setup while being inflated, so the
 * values set here override its label text, sizes and colors. Reading and writing the entered text
 * goes straight to the EditText.
 */
package com.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.utils.ResourcesUtil;
import com.base.utils.TextStyleUtil;
import com.widget.R;

public class MulItemInputLayout extends ConstraintLayout {

    private MulItemConstraintLayout mMulTitle;
    private EditText mEtMain;
    private View mViewDivider;

    public MulItemInputLayout(Context context) {
        super(context);
        init(context, null);
    }

    public MulItemInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MulItemInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attachToRoot true adds the inflated views to this layout so the lookups below find them.
        // initStyle needs all three fields set.
        LayoutInflater.from(context).inflate(R.layout.layout_mul_item_input, this, true);
        mMulTitle = findViewById(R.id.mul_input_title);
        mEtMain = findViewById(R.id.mul_input_edittext);
        mViewDivider = findViewById(R.id.mul_input_divider);
        initStyle(context, attrs);
    }

    //自定义属性
    private void initStyle(Context context, AttributeSet attrs) {
        // This is set before the attribute check, so instances created in code also get the hint
        // color.
        mEtMain.setHintTextColor(ResourcesUtil.getColor(R.color.text_hint));
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MulItemInputLayout);

            //左侧文字大小
            float leftTextSize = array.getDimension(R.styleable.MulItemInputLayout_miil_title_text_left_size, ResourcesUtil.getDimensionPixelSize(R.dimen.x_14sp));
            mMulTitle.getTvLeft().setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

            //右侧文字大小
            float rightTextSize = array.getDimension(R.styleable.MulItemInputLayout_miil_title_text_right_size, ResourcesUtil.getDimensionPixelSize(R.dimen.x_14sp));
            mMulTitle.getTvRight().setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);

            //左侧文字
            String leftText = array.getString(R.styleable.MulItemInputLayout_miil_title_text_left);
            mMulTitle.getTvLeft().setText(leftText);

            //右侧文字
            String rightText = array.getString(R.styleable.MulItemInputLayout_miil_title_text_right);
            mMulTitle.getTvRight().setText(rightText);

            //左侧文字颜色
            int leftTextColor = array.getColor(R.styleable.MulItemInputLayout_miil_title_text_left_color, ResourcesUtil.getColor(R.color.text_black));
            mMulTitle.getTvLeft().setTextColor(leftTextColor);

            //右侧文字颜色
            int rightTextColor = array.getColor(R.styleable.MulItemInputLayout_miil_title_text_right_color, ResourcesUtil.getColor(R.color.text_black));
            mMulTitle.getTvRight().setTextColor(rightTextColor);

            //title距父布局左侧的间隔
            ConstraintLayout.LayoutParams layoutParamsTitle = (LayoutParams) mMulTitle.getLayoutParams();
            int paddingLeft = array.getDimensionPixelOffset(R.styleable.MulItemInputLayout_miil_title_padding_left, 0);
            layoutParamsTitle.leftMargin = paddingLeft;

            //title距父布局右侧的间隔
            int paddingRight = array.getDimensionPixelOffset(R.styleable.MulItemInputLayout_miil_title_padding_right, 0);
            layoutParamsTitle.rightMargin = paddingRight;

            //输入框字体大小
            float inputTextSize = array.getDimension(R.styleable.MulItemInputLayout_miil_input_text_size, ResourcesUtil.getDimensionPixelSize(R.dimen.x_14sp));
            mEtMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);

            //输入框最小高度
            int minHeight = array.getDimensionPixelOffset(R.styleable.MulItemInputLayout_miil_input_min_height, ResourcesUtil.getDimensionPixelSize(R.dimen.x_50dp));
            mEtMain.setMinHeight(minHeight);

            //hint
            String hint = array.getString(R.styleable.MulItemInputLayout_miil_input_text_hint);
            mEtMain.setHint(hint);

            //EditText距父布局左侧的间隔
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) mEtMain.getLayoutParams();
            int paddingLeftInput = array.getDimensionPixelOffset(R.styleable.MulItemInputLayout_miil_padding_left, 0);
            layoutParams.leftMargin = paddingLeftInput;

            //EditText距父布局右侧的间隔
            int paddingRightInput = array.getDimensionPixelOffset(R.styleable.MulItemInputLayout_miil_padding_right, 0);
            layoutParams.rightMargin = paddingRightInput;

            //分割线显示状态
            boolean showDivider = array.getBoolean(R.styleable.MulItemInputLayout_miil_divider_visibility, true);
            mViewDivider.setVisibility(showDivider ? VISIBLE : GONE);
            if (showDivider) {
                //分割线距父布局左侧的间隔
                ConstraintLayout.LayoutParams layoutParamsDivider = (LayoutParams) mViewDivider.getLayoutParams();
                int dividerPaddingLeft = array.getDimensionPixelOffset(R.styleable.MulItemInputLayout_miil_divider_padding_left, 0);
                layoutParamsDivider.leftMargin = dividerPaddingLeft;

                //分割线距父布局右侧的间隔
                int dividerPaddingRight = array.getDimensionPixelOffset(R.styleable.MulItemInputLayout_miil_divider_padding_right, 0);
                layoutParamsDivider.rightMargin = dividerPaddingRight;
            }
            // Returns the TypedArray for reuse, so no attribute may be read after this.
            array.recycle();
        }
        //设置文字中*号的颜色
        TextStyleUtil.setTextColor(mMulTitle.getTvLeft(), "*", R.color.pink);
    }

    /**
     * dimen is a dimension resource id, not a pixel value. It is resolved to pixels and replaces
     * the title's left margin.
     */
    public void setTitlePaddingLeft(int dimen) {
        ConstraintLayout.LayoutParams layoutParamsTitle = (LayoutParams) mMulTitle.getLayoutParams();
        layoutParamsTitle.leftMargin = ResourcesUtil.getDimensionPixelOffset(dimen);
    }

    /**
     * 重写父类方法
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state to the EditText only. The title row's own setEnabled, which removes its
        // right icon when disabled, is not called.
        super.setEnabled(enabled);
        mEtMain.setEnabled(enabled);
    }

    public void setText(CharSequence text) {
        mEtMain.setText(text);
    }

    /**
     * Returns the entered text trimmed, so input of only whitespace gives an empty string.
     */
    public String getText() {
        return mEtMain.getText().toString().trim();
    }

    public MulItemConstraintLayout getMulTitle() {
        return mMulTitle;
    }

    public View getViewDivider() {
        return mViewDivider;
    }

    public EditText getEtMain() {
        return mEtMain;
    }
}
