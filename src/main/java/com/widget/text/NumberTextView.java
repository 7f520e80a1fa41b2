package com.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.base.utils.ResourcesUtil;

/**
 * TextView that can show a red dot: right after the end of its first line, or in its top-end
 * corner.
 */
public class NumberTextView extends AppCompatTextView {

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius = ResourcesUtil.dip2px(3);
    private boolean mShowTips;
    private boolean mAfterText;

    public NumberTextView(Context context) {
        this(context, null);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotPaint.setColor(0xFFF5222D);
        // Room for the dot, so it never covers the text.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (int) (mRadius * 3), getPaddingBottom());
    }

    /**
     * Shows or hides the dot, keeping where it was last placed.
     */
    public void setRedTips(boolean show) {
        mShowTips = show;
        invalidate();
    }

    /**
     * afterText true puts the dot right after the text; false puts it in the top-end corner.
     */
    public void setRedTips(boolean show, boolean afterText) {
        mAfterText = afterText;
        setRedTips(show);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowTips) return;
        float x = getWidth() - mRadius;
        float y = mRadius;
        if (mAfterText && getLayout() != null && getLayout().getLineCount() > 0) {
            x = getCompoundPaddingLeft() + getLayout().getLineRight(0) + mRadius * 2;
            y = getExtendedPaddingTop() + getLayout().getLineTop(0) + mRadius;
        }
        canvas.drawCircle(x, y, mRadius, mDotPaint);
    }
}
