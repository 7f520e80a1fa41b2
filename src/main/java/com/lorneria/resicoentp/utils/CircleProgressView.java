/*
 * Draws a ring progress indicator: a faint full circle, a white arc from the top proportional to
 * mCurrent out of 100, and the percentage centered inside. Callers push progress through
 * setmCurrent, which redraws the view and fires the completion listener.
 */
package com.lorneria.resicoentp.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 图片加载进度环，中间显示百分比；到100时通知完成
 */
public class CircleProgressView extends View {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mCurrent;
    private OnLoadingCompleteListener mListener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4 dp converted to pixels and the text is 12 sp, so sizes follow screen
        // density and the user's font scale.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setColor(Color.parseColor("#55FFFFFF"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(Color.WHITE);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setmCurrent(int current) {
        mCurrent = current;
        invalidate();
        // Fires on every call with a value of 100 or more, so repeated calls at 100 notify again.
        if (current >= 100 && mListener != null) {
            mListener.complete();
        }
    }

    public void setOnLoadingCompleteListener(OnLoadingCompleteListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        // Insets the oval by half the stroke; a stroke straddles the oval's edge and would
        // otherwise be clipped by the view bounds.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        // The arc starts at -90 degrees, which is 12 o'clock, and its sweep is proportional: 25
        // gives 90 degrees.
        canvas.drawArc(mRect, -90, 360f * mCurrent / 100, false, mPaint);
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // and centers the text vertically.
        canvas.drawText(mCurrent + "%", getWidth() / 2f, getHeight() / 2f - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
    }

    public interface OnLoadingCompleteListener {
        void complete();
    }
}
