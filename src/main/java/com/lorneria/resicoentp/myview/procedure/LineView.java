/*
 * Draws one connector segment across the view's bounds for the procedure diagram. The direction,
 * read from the first LineView styleable attribute, picks one of four diagonals or, for any other
 * value, a horizontal line along the top edge. setLineColor supplies a color resource id, with 0
 * meaning a dashed gray line. For diagonals, a white-filled triangle drawn after the line covers
 * the half of the stroke on one side.
 */
package com.lorneria.resicoentp.myview.procedure;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lorneria.resicoentp.R;

/**
 * 自定义线
 */

public class LineView extends View implements View.OnClickListener{
    private Context mContext;
    private Paint mPaint;
    private Paint mLinePaint;
    private Rect mBounds;
    /**
     * Holds a color resource id, not a color value. The default is Android's black resource, so a
     * line never given a color draws solid.
     */
    private int mLineColor = android.R.color.black;
    /**
     * Values 0 to 3 choose a diagonal, and any other value draws a horizontal line. Only the
     * three-argument constructor reads it.
     */
    private int mDirection;
    private int mLineType = 0;


    /**
     * Leaves mDirection at 0, so a view made in code draws the bottom-left to top-right diagonal.
     */
    public LineView(Context context) {
        super(context);
        mContext = context;
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LineView);
        // Index 0 is the first attribute declared in the LineView styleable. A missing attribute
        // gives 0, the bottom-left to top-right diagonal.
        mDirection = ta.getInt(0, 0);
        ta.recycle();
        this.setOnClickListener(this);
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paints are recreated on every draw, so a new color only needs invalidate to show.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBounds = new Rect();

        mPaint.setColor(Color.WHITE);

        Path path = new Path();

        // 0 selects line_e8e gray with 5 px dashes and 5 px gaps. Any other value must be a valid
        // color resource id, or getColor throws.
        if (mLineColor == 0) {
            // 创建虚线
            DashPathEffect pathEffect = new DashPathEffect(new float[]{5f, 5f}, 0f);
            mLinePaint.setColor(mContext.getResources().getColor(R.color.line_e8e));
            mLinePaint.setPathEffect(pathEffect);
        } else {
            mLinePaint.setColor(mContext.getResources().getColor(mLineColor));
        }

        // Cases 0 and 3 draw bottom-left to top-right, and 1 and 2 draw top-left to bottom-right,
        // each with stroke 10. The path traces the triangle whose hypotenuse is that line:
        // top-left for 0, top-right for 1, bottom-left for 2, bottom-right for 3.
        switch (mDirection) {
            case 0:
                mLinePaint.setStrokeWidth(10);
                path.moveTo(0f, 0f);
                path.lineTo(0f, getHeight());
                path.lineTo(getWidth(), 0f);
                canvas.drawLine(0f, getHeight(), getWidth(), 0f, mLinePaint);
                break;
            case 1:
                mLinePaint.setStrokeWidth(10);
                path.moveTo(0f, 0f);
                path.lineTo(getWidth(), 0f);
                path.lineTo(getWidth(), getHeight());
                canvas.drawLine(0f, 0f, getWidth(), getHeight(), mLinePaint);
                break;
            case 2:
                mLinePaint.setStrokeWidth(10);
                path.moveTo(0f, 0f);
                path.lineTo(0f, getHeight());
                path.lineTo(getWidth(), getHeight());
                canvas.drawLine(0f, 0f, getWidth(), getHeight(), mLinePaint);
                break;
            case 3:
                mLinePaint.setStrokeWidth(10);
                path.moveTo(0f, getHeight());
                path.lineTo(getWidth(), getHeight());
                path.lineTo(getWidth(), 0f);
                canvas.drawLine(0f, getHeight(), getWidth(), 0f, mLinePaint);
                break;
            // The line runs along the top edge with stroke 15, so half the stroke falls outside
            // the view; the path stays empty and draws nothing.
            default:
                mLinePaint.setStrokeWidth(15);
                canvas.drawLine(0f, 0f, getWidth(), 0f, mLinePaint);
                break;
        }
        // Filling after the line paints white over the half of the stroke inside the triangle and
        // leaves the other half visible.
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        canvas.drawPath(path, mPaint);
        path.close();
    }

    /**
     * Stores a color resource id and triggers a redraw; pass 0 for the dashed style.
     */
    public void setLineColor(int color) {
        mLineColor = color;
        requestLayout();
        invalidate();
    }

    @Override
    public void onClick(View v) {
    }

}
