/*
 * A row of text plus an arrow icon, laid out and styled once from XML attributes at construction.
 * The ImageView's tag records whether the arrow is turned. setRotateState animates the arrow away
 * from rest and shows the hover icon, while resetRotateState animates it back and restores the
 * normal icon. Each is a no-op if the tag already shows its target state. Outside click listeners
 * are stored and called by one internal listener.
 */
package com.lorneria.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.utils.AnimationUtil;
import com.base.utils.ResourcesUtil;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;

public class ArrowItemLayout extends ConstraintLayout {

    private ImageView mImgArrow;
    private TextView mTvName;
    /**
     * These are the resting and rotated icon ids; 0 means none, and the image is then left
     * unchanged when that state is entered.
     */
    private int mResId;
    private int mResHoverId;
    private OnClickListener mListener;

    public ImageView getImgArrow(){
        return mImgArrow;
    }
    public TextView getTvName(){
        return mTvName;
    }

    public ArrowItemLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ArrowItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ArrowItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_arrow_item, this, true);
        mImgArrow = findViewById(R.id.popup_item_arrow);
        mTvName = findViewById(R.id.popup_item_name);
        initStyle(context,attrs);
        // The listener is set on super so the override below cannot replace it. The row stays
        // clickable even after null is passed there, which only stops forwarding.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
    }

    private void initStyle(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by raw index, so each index must match that attribute's position
            // in R.styleable.ArrowItemLayout.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowItemLayout);
            //箭头的位置（默认右边限制）
            int arrowPosition = typedArray.getInt(0, 2);
            LayoutParams imgParams = (LayoutParams) mImgArrow.getLayoutParams();
            LayoutParams tvParams = (LayoutParams) mTvName.getLayoutParams();
            // 1 puts the arrow left of the text and 2, the default, puts it right of the text,
            // each with a 5 dp gap. 3 ties the arrow's right edge to this layout's id. Other
            // values keep the inflated constraints.
            if (arrowPosition == 1) {
                imgParams.rightToLeft = mTvName.getId();
                imgParams.rightMargin = ResourcesUtil.dip2px(5);
            } else if (arrowPosition == 2) {
                imgParams.leftToRight = mTvName.getId();
                imgParams.leftMargin = ResourcesUtil.dip2px(5);
            } else if (arrowPosition == 3) {
                imgParams.rightToRight = getId();
            }

            //名字对齐方式（默认左边）
            int tvAlignTxt = typedArray.getInt(3, 1);
            LayoutParams tvAlignParams = (LayoutParams) mTvName.getLayoutParams();
            // 2 clears the text's right-to-right constraint and 3 clears its left-to-left one (-1
            // is ConstraintLayout's unset value); 1 keeps both. The 11 dp margin goes only on the
            // side where the arrow sits.
            if (tvAlignTxt == 2) {
                tvAlignParams.rightToRight = -1;
                if (arrowPosition == 1) {
                    tvAlignParams.leftMargin = ResourcesUtil.dip2px(11);
                }
            } else if (tvAlignTxt == 3) {
                tvAlignParams.leftToLeft = -1;
                if (arrowPosition == 2) {
                    tvAlignParams.rightMargin = ResourcesUtil.dip2px(11);
                }
            }

            // 箭头旋转方式：逆时针90、顺时针90、默认180
            int arrowRotateType = typedArray.getInt(4, 1);
            // Only 2 and 3 give a 90-degree turn; every other value gives 180.
            if (arrowRotateType == 2) {
                this.mType = TYPE_RANGE_90_ANTICLOCKWISE;
            } else if (arrowRotateType == 3) {
                this.mType = TYPE_RANGE_90_CLOCKWISE;
            } else {
                this.mType = TYPE_RANGE_180;
            }
            //箭头资源
            mResId = typedArray.getResourceId(1, 0);
            if (mResId != 0) {
                mImgArrow.setImageResource(mResId);
            }
            //箭头hover资源
            mResHoverId = typedArray.getResourceId(2, 0);
            //提示语
            mTvName.setText(typedArray.getText(5));
            //字体大小
            float textSize = typedArray.getDimension(9
                    , ResourcesUtil.getDimensionPixelSize(R.dimen.x_14sp));
            // getDimension returns pixels, hence COMPLEX_UNIT_PX.
            mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            //字体颜色
            int textColor = typedArray.getColor(7, ResourcesUtil.getColor(R.color.text_black));
            mTvName.setTextColor(textColor);
            //字体加粗
            boolean isBold = typedArray.getBoolean(6, false);
            TextStyleUtil.setBold(mTvName, isBold);
            //最大字数限制
            int maxTxtNum = typedArray.getInt(8, 0);
            // 0, the default, leaves the ems limit unset.
            if (maxTxtNum != 0) {
                mTvName.setMaxEms(maxTxtNum);
            }
            typedArray.recycle();
        }
    }

    /**
     * 箭头旋转方式：180、逆时针90、顺时针90
     */
    private final int TYPE_RANGE_180 = 180;
    private final int TYPE_RANGE_90_ANTICLOCKWISE = 90;
    /**
     * These are markers compared by value, not angles: 91 only separates the clockwise case from
     * the anticlockwise 90.
     */
    private final int TYPE_RANGE_90_CLOCKWISE = 91;
    private int mType = TYPE_RANGE_180;

    /**
     * 重置旋转角度
     */
    public void resetRotateState() {
        // The 180 case runs on from 180 to 360, which looks the same as 0; the 90-degree cases
        // return to 0. The start angle follows the current mType, so change the type only while
        // the arrow is at rest.
        if (mImgArrow.getTag() != null) {
            if (mType == TYPE_RANGE_90_ANTICLOCKWISE) {
                AnimationUtil.rotate(mImgArrow, -90f, 0f);
            } else if (mType == TYPE_RANGE_90_CLOCKWISE) {
                AnimationUtil.rotate(mImgArrow, 90f, 0f);
            } else {
                AnimationUtil.rotate(mImgArrow, 180f, 360f);
            }
            if (mResId != 0) {
                mImgArrow.setImageResource(mResId);
            }
            mImgArrow.setTag(null);
        }
    }

    /**
     * 设置旋转角度
     */
    public void setRotateState() {
        // Turns the arrow from 0 to -90, 90 or 180 according to mType and sets an empty-string
        // tag, so a second call before a reset does nothing.
        if (mImgArrow.getTag() == null) {
            if (mType == TYPE_RANGE_90_ANTICLOCKWISE) {
                AnimationUtil.rotate(mImgArrow, 0f, -90f);
            } else if (mType == TYPE_RANGE_90_CLOCKWISE) {
                AnimationUtil.rotate(mImgArrow, 0f, 90f);
            } else {
                AnimationUtil.rotate(mImgArrow, 0f, 180f);
            }
            if (mResHoverId != 0) {
                mImgArrow.setImageResource(mResHoverId);
            }
            mImgArrow.setTag("");
        }
    }

    /**
     * 是否为转至状态
     */
    public boolean getIsRotateState() {
        return mImgArrow.getTag() != null;
    }

    /**
     * 箭头的旋转角度
     *
     * @param type 默认为TYPE_RANGE_180
     *             参照上面常量 TYPE_RANGE
     */
    public void setType(int type) {
        // Expects a TYPE_RANGE value; anything else behaves as the 180 case.
        this.mType = type;
    }

    //设置item名字
    public void setText(CharSequence text) {
        mTvName.setText(text);
    }

    public void setTextSize(int unit, float size) {
        mTvName.setTextSize(unit, size);
    }

    /**
     * 设置箭头图标
     */
    public void setImgResId(int imgResId, int imgHoverResId) {
        mResId = imgResId;
        mResHoverId = imgHoverResId;
        // Both ids are stored either way, but the resting icon shows only when both are non-zero;
        // otherwise the image is cleared.
        if (mResId != 0 && mResHoverId != 0) {
            mImgArrow.setImageResource(mResId);
        } else {
            mImgArrow.setImageDrawable(null);
        }
    }

    public int getResId(){
        return mResId;
    }

    //是否显示箭头
    public void setImgVisibility(int visibility) {
        mImgArrow.setVisibility(visibility);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

}
