/*
 * Clips the image's drawing to a circle centred in the view, with a diameter equal to the smaller
 * of width and height.
 */
package com.lorneria.resicoentp.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形图片（头像）
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path mPath = new Path();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        // Saving and restoring the canvas limits the clip to this image's own drawing.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
