/*
 * Draws a faint full ring with a white arc over it that covers progress percent of the circle, and
 * can spin that arc. The spin comes from a one-second repeating animator that advances the arc's
 * start angle and redraws. The animator starts in setProgress once the view is attached, or else
 * in onAttachedToWindow. It is cancelled when rotation is turned off or the view leaves its
 * window.
 */
package com.lorneria.resicoentp.myview;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中的圆环：画出 progress% 的弧；转动时随所在弹窗显示而转，弹窗关闭（控件离开窗口）即停
 */
public class RoundProgressBar extends View {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private boolean mRotate;
    private float mAngle;
    private ValueAnimator mAnimator;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setColor(Color.parseColor("#66FFFFFF"));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.WHITE);
    }

    /**
     * @param progress 弧长百分比
     * @param rotate   是否转动
     * @param dialog   所在弹窗
     */
    public void setProgress(int progress, boolean rotate, Dialog dialog) {
        mProgress = progress;
        mRotate = rotate;
        if (!rotate) {
            stop();
        } else if (mAnimator == null && getWindowToken() != null) {
            start();
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRotate) {
            start();
        }
    }

    private void start() {
        // Runs linearly from 0 to 360 degrees each second and repeats without end; the value
        // becomes the arc's start offset.
        mAnimator = ValueAnimator.ofFloat(0, 360);
        mAnimator.setDuration(1000);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mAngle = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        // Insets the oval by half the stroke width so the stroke stays inside the view's bounds.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mRect, 0, 360, false, mBgPaint);
        // Starts at 12 o'clock when the angle is 0; e.g. progress 25 sweeps 90 degrees.
        canvas.drawArc(mRect, mAngle - 90, 360f * mProgress / 100, false, mPaint);
    }
}
