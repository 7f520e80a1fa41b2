/*
 * Draws a round seal-style tag: a circle outline, the enterprise name bent along an upper arc, and
 * a fixed label on a horizontal line below it. updateData supplies the enterprise and picks the
 * color, onSizeChanged sets the circle geometry, and onDraw paints only while the draw flag is
 * set. The color is red when the enterprise's authenticationFlag is set and gray otherwise.
 */
package com.lorneria.company.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.lorneria.mine.bean.ESignCooperEnterpriseBean;

public class ElectrionTagView extends View {

    private boolean isDraw = false;

    private int textColor, radioX, radioY, radioWH, recyclerColor, mainTvColor;
    private Paint mPaint;
    private String tagType;
    private ESignCooperEnterpriseBean.ESignEnterpriseBean enterprise;
    private String enterpriseName;
    private String enterpriseCode;

    public ElectrionTagView(Context context) {
        super(context);
        initView();
    }

    public ElectrionTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ElectrionTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ElectrionTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * The enterprise must not be null, since its authenticationFlag is read at once; the method
     * only stores state and draws nothing itself.
     */
    public void updateData(boolean isDraw,ESignCooperEnterpriseBean.ESignEnterpriseBean enterprise) {
        this.enterprise=enterprise;
        this.isDraw = isDraw;
        if(!this.enterprise.authenticationFlag) {
            textColor = Color.GRAY;
            mainTvColor = Color.GRAY;
        }else{
            textColor = Color.RED;
            mainTvColor = Color.RED;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The circle is centered in the view, but its radius is half the width, so a view wider
        // than it is tall lets the circle run past the top and bottom edges.
        radioX = w / 2;
        radioY = h / 2;
        radioWH = radioX;
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(5f);
        mPaint.setAntiAlias(true);
        mainTvColor = Color.RED;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isDraw) {
            return;
        }
        // The paint is reset to its stroke defaults on each pass, because the text steps below
        // switch it to fill style, zero width and centered text.
        initView();
        mPaint.setColor(textColor);
        canvas.drawCircle(radioX, radioY, radioWH - 5, mPaint);
        Path path = new Path();
        // This uses integer math on the view size: for a 200 by 200 view, x and y are both 35,
        // giving an arc box from 35 to 165.
        float x = (getWidth() - getHeight() / 2) / 2 - 15;
        float y = getHeight() / 4 - 15;
        RectF rectF = new RectF(x, y, getWidth() - x, getHeight() - y);
        // The arc is only a guide for the name text, so it is drawn in a transparent color.
        mPaint.setColor(Color.TRANSPARENT);
        // The arc starts at 150 degrees, lower left, and sweeps 240 degrees clockwise over the top
        // to 30 degrees, so the name reads left to right across the upper arc.
        path.addArc(rectF, 150, 240);
        canvas.drawPath(path, mPaint);
        // path 中的曲线
        mPaint.setColor(textColor);
        mPaint.setStrokeWidth(0);
        mPaint.setTextSize(20);
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // A null enterprise draws an empty name.
        String name = enterprise!=null?enterprise.entpName:"";
        canvas.drawTextOnPath(name, path, 0, 0, mPaint);
        Path path1=new Path();
        // The line sits 15 pixels above the arc box bottom, at 150 for a 200 pixel tall view; with
        // zero stroke width it draws as a hairline under the fixed label.
        path1.moveTo(0,getHeight() - y-15);
        path1.lineTo(getWidth(),getHeight() - y-15);
        canvas.drawPath(path1,mPaint);
        canvas.drawTextOnPath("合同专用章",path1,0,0,mPaint);
    }

    private void setMainTvColor(int mainTvColor) {
        this.mainTvColor = mainTvColor;
    }
}
