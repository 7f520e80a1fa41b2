/*
 * Picasso Transformation that redraws a loaded bitmap, at the same size, as a rounded rectangle
 * with a 5 dp corner radius and transparent corners.
 */
package com.base.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.base.utils.ResourcesUtil;
import com.squareup.picasso.Transformation;

/**
 * 圆角：5dp 的圆角矩形。
 */
public class CircleCornerForm implements Transformation {
    /**
     * Converted to pixels once per instance. It is also part of key(), so Picasso caches results
     * for different radii separately.
     */
    private final int mRadius = ResourcesUtil.dip2px(5);

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader supplies the source pixels inside the rounded rectangle; the ARGB_8888 result
        // stays transparent outside it.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), mRadius, mRadius, paint);
        // Picasso expects a transformation that returns a new bitmap to recycle its input.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "corner(" + mRadius + ")";
    }
}
