/*
 * Draws a horizontal progress bar as two filled rounded rectangles: a full-size background and a
 * foreground whose width is progress/max of the view width. max, progress and a type value are
 * read from the MyProgressBar styleable when the view is inflated. After that only progress
 * changes, through setProgress.
 */
package com.lorneria.resicoentp.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lorneria.resicoentp.R;

public class BgFilletView extends View {
    private Paint mPaint = null;
    private Paint mBgPaint = null;
    private int max = 100;
    private int progress = 0;
    private int type = 1;
    private int NORMAL_TYPE = 1;
    private int ALERT_TYPE = 2;

    public BgFilletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The attributes are read by index 0, 1 and 2, so the styleable's attribute order must be
        // max, progress, type. Their defaults are 100, 0 and 1.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.MyProgressBar);
        max = typeArray.getInteger(0, 100);
        progress = typeArray.getInteger(1, 0);
        type = typeArray.getInt(2, 1);
        typeArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Point startPoint = new Point(0, 0);
        Point endPoint = new Point(getWidth(), getHeight());

        // Double division is used so that, for example, progress 30 with max 100 gives 0.3 instead
        // of the integer 0.
        double progress_r = ((double) progress / (double) max);
        Log.e("progress--rate", "" + progress_r);
        Log.e("progress--max", "" + max);
        Log.e("progress", "" + progress);

        drawProgressBar(canvas, startPoint, endPoint, progress_r);

    }

    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate schedules onDraw, so the bar is redrawn at the new width.
        invalidate();
    }

    private void drawProgressBar(Canvas canvas, Point start, Point end, double per) {
        mBgPaint.setColor(getContext().getResources().getColor(R.color.btn_backgroup_up));   // 背景颜色
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setStrokeWidth(1);
        RectF bgRect = new RectF(start.x, start.y, end.x, end.y);
        // One fixed corner radius of 50 px is used for both rectangles, whatever the size of the
        // view.
        float round = 50;

        canvas.drawRoundRect(bgRect, round, round, mBgPaint);              // 背景圆角矩形

        // 进度条圆角矩形

        mPaint.setColor(getContext().getResources().getColor(R.color.btn_backgroup_down));         // 进度条颜色
        mPaint.setStyle(Paint.Style.FILL);
        // The bar's end x is the view width times the ratio, truncated to int; a width of 400 at
        // 0.3 gives 120.
        int x_end = (int) (end.x * per);                           // 进度条的长度
        Log.e("x_end", "" + x_end);
        // The foreground is inset by one pixel on its left, top and right, so a thin rim of the
        // background shows around it. The bottom edge is not inset.
        RectF progressRectF = new RectF(start.x + 1, start.y + 1, x_end - 1, end.y);
        canvas.drawRoundRect(progressRectF, round, round, mPaint);         //  进度条
    }

}
