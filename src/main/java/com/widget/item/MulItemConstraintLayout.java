/*
 * Builds a one-row item from an inflated layout holding a left label, a central value, a right
 * label and a divider. The central value is shown either as a TextView or as an EditText. The
 * constructors inflate the layout and read the micl_ XML attributes once, and the chosen type
 * decides which central view is visible. Later calls that ask for the central widget or its text
 * pick by that visibility, and most setters write to both central views so they stay in step. The
 * right icon is remembered so that disabling can remove it and enabling can bring it back.
 */
package com.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.utils.ResourcesUtil;
import com.base.utils.TextStyleUtil;
import com.widget.R;

public class MulItemConstraintLayout extends ConstraintLayout {
    /**
     * These are values of micl_type. In initStyle, 1 shows the TextView and any other value shows
     * the EditText.
     */
    public static final int TYPE_EDIT = 2;
    public static final int TYPE_TEXT = 1;

    private EditText mEtMain;
    private TextView mTvMain;
    private TextView mTvLeft;
    private TextView mTvRight;
    private View mViewDivider;

    /**
     * Holds the right-end icon while setEnabled(false) removes it from mTvRight, so that
     * setEnabled(true) can put it back. It stays null until an icon comes from micl_img_right or
     * is found on the view by setEnabled.
     */
    private Drawable mDrawableTmp;//保存右侧的图片

    public MulItemConstraintLayout(Context context) {
        super(context);
        init(context, null);
    }

    public MulItemConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MulItemConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true adds the layout's views under this view, so the lookups
        // below find them. initStyle must come after them because it uses every field.
        LayoutInflater.from(context).inflate(R.layout.layout_mul_item_cons, this, true);
        mEtMain = findViewById(R.id.mul_item_main_et);
        mTvMain = findViewById(R.id.mul_item_main_tv);
        mTvLeft = findViewById(R.id.mul_item_left_tv);
        mTvRight = findViewById(R.id.mul_item_right_tv);
        mViewDivider = findViewById(R.id.mul_item_divider);
        initStyle(context, attrs);
    }

    public TextView getTvLeft() {
        return mTvLeft;
    }

    public TextView getTvRight() {
        return mTvRight;
    }

    public View getmViewDivider() {
        return mViewDivider;
    }

    //返回当前显示的中间控件(输入框可见时为输入框，否则为文本)
    public <T extends View> T getMainWidget() {
        if (mEtMain.getVisibility() == View.VISIBLE) {
            return (T) mEtMain;
        } else {
            return (T) mTvMain;
        }
    }

    //取值
    public String getMainWidgetText() {
        // Reads whichever central view is visible, trimmed at both ends, so "  12 " comes back as
        // "12".
        if (mEtMain.getVisibility() == View.VISIBLE) {
            return mEtMain.getText().toString().trim();
        } else {
            return mTvMain.getText().toString().trim();
        }
    }

    //设置中间默认显示的内容
    public void setText(int content) {
        // Here content is a string resource id, loaded by TextView.setText(int). Both central
        // views get the text, so either one can be made visible later.
        mEtMain.setText(content);
        // Moves the cursor to the end of the text as kept, which a max length may have cut.
        mEtMain.setSelection(mEtMain.getText().length());
        mTvMain.setText(content);
    }

    //设置中间默认显示的内容
    public void setText(CharSequence sequence) {
        setText(sequence, false);
    }

    //设置中间默认显示的内容,是否使用数字字体
    public void setText(CharSequence sequence, boolean numberFont) {
        mEtMain.setText(sequence);
        if (!TextUtils.isEmpty(sequence)) {
            mEtMain.setSelection(mEtMain.getText().length());
        }
        mTvMain.setText(sequence);
        // The number font is only ever added, never removed. Passing false after an earlier true
        // leaves the TextView with that font, and the EditText never gets it.
        if (numberFont) {
            TextStyleUtil.setNumberFont(mTvMain);
        }
    }

    //设置左侧的图标
    public void setLeftImg(@DrawableRes int resId) {
        // A resource id of 0 clears the start icon instead of loading a drawable.
        Drawable drawable = resId == 0 ? null : ResourcesUtil.getDrawable(resId);
        mTvLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setLeftText(String sequence) {
        mTvLeft.setText(sequence);
    }

    //#666666#EB6E00
    public void setLeftTextColor(String sequence) {
        // Characters 0 to 3 get the first color and the rest get the second, so "Name: x" shows
        // "Name" in the first color and ": x" in the second. Text shorter than four characters
        // makes setSpan throw IndexOutOfBoundsException.
        SpannableString textSpanned = new SpannableString(sequence);
        textSpanned.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textSpanned.setSpan(new ForegroundColorSpan(Color.parseColor("#EB6E00")), 4, textSpanned.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvLeft.setText(textSpanned);
    }

    //设置右侧的图标
    public void setRightImg(@DrawableRes int resId) {
        // A resource id of 0 clears the end icon. mDrawableTmp is not updated here, so setEnabled
        // picks up the new icon only if it is still on the view when called.
        Drawable drawable = resId == 0 ? null : ResourcesUtil.getDrawable(resId);
        mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    //设置底部线条的显示状态
    public void setDividerVisibility(int visibility) {
        mViewDivider.setVisibility(visibility);
    }

    //自定义属性
    private void initStyle(Context context, AttributeSet attrs) {
        // Without attributes, as with the one-argument constructor, none of this runs and the
        // views keep what the inflated layout gives them.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MulItemConstraintLayout);
            // The default of 1 keeps the TextView. This step must run before initGravity and the
            // margin step below, because both call getMainWidget and so act on the visible view.
            int type = array.getInt(R.styleable.MulItemConstraintLayout_micl_type, 1);
            if (type == 1) {
                mTvMain.setVisibility(View.VISIBLE);
                mEtMain.setVisibility(View.GONE);
            } else {
                mTvMain.setVisibility(View.GONE);
                mEtMain.setVisibility(View.VISIBLE);
            }

            int gravity = array.getInt(R.styleable.MulItemConstraintLayout_micl_text_gravity, 1);
            initGravity(gravity);

            //全局设置最大输入的长度
            int maxLength = array.getInt(R.styleable.MulItemConstraintLayout_micl_text_maxlength, 0);
            if (maxLength > 0) {
                mEtMain.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
                }});
                mTvMain.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
                }});
            }

            //字体颜色
            int textColor = array.getColor(R.styleable.MulItemConstraintLayout_micl_text_color, ResourcesUtil.getColor(R.color.text_black));
            mEtMain.setTextColor(textColor);
            mTvMain.setTextColor(textColor);

            //hint颜色
            int hintColor = array.getColor(R.styleable.MulItemConstraintLayout_micl_text_hint_color, ResourcesUtil.getColor(R.color.text_hint));
            mEtMain.setHintTextColor(hintColor);
            mTvMain.setHintTextColor(hintColor);

            //字体大小
            float textSize = array.getDimension(R.styleable.MulItemConstraintLayout_micl_text_size, ResourcesUtil.getDimensionPixelSize(R.dimen.x_14sp));
            mEtMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mTvMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            //默认显示的文字
            String text = array.getString(R.styleable.MulItemConstraintLayout_micl_text);
            mEtMain.setText(text);
            String hint = array.getString(R.styleable.MulItemConstraintLayout_micl_text_hint);
            mEtMain.setHint(hint);
            mTvMain.setText(text);
            mTvMain.setHint(hint);

            //允许输入的字符
            String digits = array.getString(R.styleable.MulItemConstraintLayout_micl_input_digits);
            if (!TextUtils.isEmpty(digits)) {
                mEtMain.setKeyListener(DigitsKeyListener.getInstance(digits));
                mTvMain.setKeyListener(DigitsKeyListener.getInstance(digits));
            }

            //字体加粗
            boolean bold = array.getBoolean(R.styleable.MulItemConstraintLayout_micl_text_bold, false);
            TextStyleUtil.setBold(mTvMain, bold);

            //左侧的图片
            int leftImg = array.getResourceId(R.styleable.MulItemConstraintLayout_micl_img_left, 0);
            if (leftImg != 0) {
                mTvLeft.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesUtil.getDrawable(leftImg), null, null, null);
            }

            //右侧的图片
            int rightImg = array.getResourceId(R.styleable.MulItemConstraintLayout_micl_img_right, 0);
            if (rightImg != 0) {
                // The icon is also kept in mDrawableTmp so that setEnabled can restore it after a
                // disable.
                mDrawableTmp = ResourcesUtil.getDrawable(rightImg);
                mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mDrawableTmp, null);
            }

            //左侧文字大小
            float leftTextSize = array.getDimension(R.styleable.MulItemConstraintLayout_micl_text_left_size, ResourcesUtil.getDimensionPixelSize(R.dimen.x_14sp));
            mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

            //左侧文字颜色
            int leftTextColor = array.getColor(R.styleable.MulItemConstraintLayout_micl_text_left_color, ResourcesUtil.getColor(R.color.text_black));
            mTvLeft.setTextColor(leftTextColor);

            //左侧hint颜色
            int leftHintColor = array.getColor(R.styleable.MulItemConstraintLayout_micl_text_hint_left_color, ResourcesUtil.getColor(R.color.text_hint));
            mTvLeft.setHintTextColor(leftHintColor);

            //左侧字体
            String leftText = array.getString(R.styleable.MulItemConstraintLayout_micl_text_left);
            mTvLeft.setText(leftText);

            //左侧hint
            String leftHint = array.getString(R.styleable.MulItemConstraintLayout_micl_text_hint_left);
            mTvLeft.setHint(leftHint);

            //加粗显示
            boolean bold_left = array.getBoolean(R.styleable.MulItemConstraintLayout_micl_text_left_bold, false);
            TextStyleUtil.setBold(mTvLeft, bold_left);

            //设置文字中*号的颜色
            TextStyleUtil.setTextColor(mTvLeft, "*", R.color.pink);

            //设置对齐方式
            int left_gravity = array.getInt(R.styleable.MulItemConstraintLayout_micl_text_left_gravity, 1);
            setLeftTextStyle(left_gravity);

            //右侧文字大小
            float rightTextSize = array.getDimension(R.styleable.MulItemConstraintLayout_micl_text_right_size, ResourcesUtil.getDimensionPixelSize(R.dimen.x_14sp));
            mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);

            //右侧文字颜色
            int rightTextColor = array.getColor(R.styleable.MulItemConstraintLayout_micl_text_right_color, ResourcesUtil.getColor(R.color.text_black));
            mTvRight.setTextColor(rightTextColor);

            //右侧hint颜色
            int rightHintColor = array.getColor(R.styleable.MulItemConstraintLayout_micl_text_hint_right_color, ResourcesUtil.getColor(R.color.text_hint));
            mTvRight.setHintTextColor(rightHintColor);

            //右侧文字
            String rightText = array.getString(R.styleable.MulItemConstraintLayout_micl_text_right);
            mTvRight.setText(rightText);

            //右侧hint
            String rightHint = array.getString(R.styleable.MulItemConstraintLayout_micl_text_hint_right);
            mTvRight.setHint(rightHint);

            //加粗显示
            boolean bold_right = array.getBoolean(R.styleable.MulItemConstraintLayout_micl_text_right_bold, false);
            TextStyleUtil.setBold(mTvRight, bold_right);

            //中间控件左侧的间隔
            ConstraintLayout.LayoutParams layoutParamsMain = (LayoutParams) getMainWidget().getLayoutParams();
            int paddingMainLeft = array.getDimensionPixelOffset(R.styleable.MulItemConstraintLayout_micl_main_to_left, 0);
            layoutParamsMain.leftMargin = paddingMainLeft;

            //左侧文字距父布局左侧的间隔
            ConstraintLayout.LayoutParams layoutParamsLeft = (LayoutParams) mTvLeft.getLayoutParams();
            int paddingLeft = array.getDimensionPixelOffset(R.styleable.MulItemConstraintLayout_micl_padding_left, 0);
            layoutParamsLeft.leftMargin = paddingLeft;

            //右侧文字距父布局右侧的间隔
            ConstraintLayout.LayoutParams layoutParamsRight = (LayoutParams) mTvRight.getLayoutParams();
            int paddingRight = array.getDimensionPixelOffset(R.styleable.MulItemConstraintLayout_micl_padding_right, 0);
            layoutParamsRight.rightMargin = paddingRight;

            //分割线显示状态
            boolean showDivider = array.getBoolean(R.styleable.MulItemConstraintLayout_micl_divider_visibility, true);
            // Divider margins are read only when the divider is shown. A hidden divider made
            // visible later through setDividerVisibility keeps its layout margins.
            mViewDivider.setVisibility(showDivider ? VISIBLE : GONE);
            if (showDivider) {
                //分割线距父布局左侧的间隔
                ConstraintLayout.LayoutParams layoutParamsDivider = (LayoutParams) mViewDivider.getLayoutParams();
                int dividerPaddingLeft = array.getDimensionPixelOffset(R.styleable.MulItemConstraintLayout_micl_divider_padding_left, 0);
                layoutParamsDivider.leftMargin = dividerPaddingLeft;

                //分割线距父布局右侧的间隔
                int dividerPaddingRight = array.getDimensionPixelOffset(R.styleable.MulItemConstraintLayout_micl_divider_padding_right, 0);
                layoutParamsDivider.rightMargin = dividerPaddingRight;
            }
            // Returns the TypedArray for reuse, so no attribute may be read after this.
            array.recycle();
        }
    }

    /**
     * Codes: 1 aligns left and 2 centres. 4 makes the main widget wrap its text with the right
     * label placed after it. 5 drops the bottom constraint of both labels, and 6 does that and
     * also aligns right. Any other value, including 3, aligns right.
     */
    public void initGravity(int gravity) {
        if (gravity == 1) {
            mEtMain.setGravity(Gravity.LEFT);
            mTvMain.setGravity(Gravity.LEFT);
        } else if (gravity == 2) {
            mEtMain.setGravity(Gravity.CENTER);
            mTvMain.setGravity(Gravity.CENTER);
        } else if (gravity == 4) {
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) getMainWidget().getLayoutParams();
            // -1 is ConstraintLayout.LayoutParams.UNSET. This clears the weight and the
            // right-to-left constraint, so with WRAP_CONTENT the widget takes its text width.
            layoutParams.horizontalWeight = -1;
            layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.rightToLeft = -1;

            ConstraintLayout.LayoutParams layoutParams2 = (LayoutParams) mTvRight.getLayoutParams();
            // The right label loses its endToEnd constraint and is tied to the main widget's right
            // edge instead, 10dp-dimension margin apart.
            layoutParams2.endToEnd = -1;
            layoutParams2.leftToRight = getMainWidget().getId();
            layoutParams2.leftMargin = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp);
        } else if (gravity == 5) {
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) getTvLeft().getLayoutParams();
            // Clearing bottomToBottom leaves each label held only by its other vertical
            // constraints.
            layoutParams.bottomToBottom = -1;

            ConstraintLayout.LayoutParams layoutParams2 = (LayoutParams) getTvRight().getLayoutParams();
            layoutParams2.bottomToBottom = -1;
        } else if (gravity == 6) {
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) getTvLeft().getLayoutParams();
            layoutParams.bottomToBottom = -1;

            ConstraintLayout.LayoutParams layoutParams2 = (LayoutParams) getTvRight().getLayoutParams();
            layoutParams2.bottomToBottom = -1;

            mEtMain.setGravity(Gravity.RIGHT);
            mTvMain.setGravity(Gravity.RIGHT);
        } else {
            mEtMain.setGravity(Gravity.RIGHT);
            mTvMain.setGravity(Gravity.RIGHT);
        }
    }

    /**
     * 重写父类方法
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Index 2 of getCompoundDrawables is the right slot. A non-null icon there is saved before
        // the slot is set, and an empty slot is never copied. So disabling twice keeps the saved
        // icon, and enabling without a prior disable keeps the current one.
        super.setEnabled(enabled);
        if (enabled) {
            if (mTvRight.getCompoundDrawables()[2] != null) {
                mDrawableTmp = mTvRight.getCompoundDrawables()[2];
            }
            // If no icon was ever seen, mDrawableTmp is null and the slot stays empty.
            mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mDrawableTmp, null);
        } else {
            if (mTvRight.getCompoundDrawables()[2] != null) {
                mDrawableTmp = mTvRight.getCompoundDrawables()[2];
            }
            mTvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        // Only a visible EditText is toggled. The TextView's enabled state is never changed here.
        if (mEtMain.getVisibility() == VISIBLE) {
            mEtMain.setEnabled(enabled);
        }
    }

    /**
     * Returns null for 1 and changes nothing. Otherwise it clears the bottom constraint (2) or the
     * top constraint (3) and returns the left label's params for further edits. Any other value
     * returns them untouched.
     */
    public LayoutParams setLeftTextStyle(int gravity) {
        if (gravity == 1) {
            //不处理
            return null;
        } else {
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) mTvLeft.getLayoutParams();
            if (gravity == 2) {
                layoutParams.bottomToBottom = -1;
            } else if (gravity == 3) {
                layoutParams.topToTop = -1;
            }
            return layoutParams;
        }
    }

    /**
     * Sets the same hint on both central views, as the attribute path does, so the hint survives a
     * change of type.
     */
    public void setHint(CharSequence text) {
        mEtMain.setHint(text);
        mTvMain.setHint(text);
    }
}
