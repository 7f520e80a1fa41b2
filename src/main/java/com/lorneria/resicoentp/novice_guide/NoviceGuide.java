/*
 * Builds and shows a step-by-step highlight guide over the login control, and lets a click advance
 * it or close it. showNextKnownTipView must run first, because it creates the static HighLight
 * that clickKnown and remove both use. Until then that field is null. The guide adds four
 * highlights for the same target view and layout, each with its own position callback and shape.
 * With enableNext set, they appear one after another instead of all at once. Show, remove and
 * click callbacks each raise a short toast, and the click callback also closes the guide.
 */
package com.lorneria.resicoentp.novice_guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.lorneria.resicoentp.R;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.position.OnTopPosCallback;
import zhy.com.highlight.shape.BaseLightShape;
import zhy.com.highlight.shape.CircleLightShape;
import zhy.com.highlight.shape.RectLightShape;
import zhy.com.highlight.view.HightLightView;

/**
 * 新手指导类
 */

public class NoviceGuide {

    /**
     * Shared by the static and instance methods, so only one guide is live at a time, and each
     * call to showNextKnownTipView replaces the previous one.
     */
    private static HighLight mHightLight;

    /**
     * Creates a fresh guide for the given context and shows it straight away. The context is also
     * used for toasts and dp conversion in the callbacks.
     */
    public static void showNextKnownTipView(final Context context) {
        mHightLight = new HighLight(context)
                .autoRemove(false)
                .intercept(false)
                .intercept(true)
                .enableNext()
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        Toast.makeText(context, "clicked and remove HightLight view by yourself", Toast.LENGTH_SHORT).show();
                        // Closes the whole guide on any click, whatever step is showing.
                        remove(null);
                    }
                })
                .addHighLight(R.id.tv_login, R.layout.centre_dialog, new OnRightPosCallback(0), new RectLightShape())
                .addHighLight(R.id.tv_login, R.layout.centre_dialog, new OnRightPosCallback(5), new BaseLightShape(5, 5) {
                    @Override
                    protected void resetRectF4Shape(RectF rectF, float radiusX, float radiusY) {
                        // Shrinks the rectangle on each side by the radii converted from dp to
                        // pixels. With the (5, 5) passed above on a density-2 screen, it is inset
                        // by 10 px horizontally and vertically.
                        rectF.inset(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusX, context.getResources().getDisplayMetrics()),
                                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusY, context.getResources().getDisplayMetrics()));
                    }

                    @Override
                    protected void drawShape(Bitmap mutableBitmap, HighLight.ViewPosInfo viewPosInfo) {
                        // Draws straight onto the bitmap the library supplies, so the oval becomes
                        // the lit area for this step.
                        Canvas canvas = new Canvas(mutableBitmap);
                        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setDither(true);
                        paint.setAntiAlias(true);
                        // A SOLID blur of 15 keeps the oval filled and adds a soft 15-pixel halo
                        // outside its edge.
                        paint.setMaskFilter(new BlurMaskFilter(15f, BlurMaskFilter.Blur.SOLID));
                        canvas.drawOval(viewPosInfo.rectF, paint);
                    }
                })
                .addHighLight(R.id.tv_login, R.layout.centre_dialog, new OnTopPosCallback(), new CircleLightShape())
                .addHighLight(R.id.tv_login, R.layout.centre_dialog, new OnBottomPosCallback(10), new RectLightShape())
                .setOnRemoveCallback(new HighLightInterface.OnRemoveCallback() {
                    @Override
                    public void onRemove() {
                        Toast.makeText(context, "The HightLight view has been removed", Toast.LENGTH_SHORT).show();
                    }
                })
                .setOnShowCallback(new HighLightInterface.OnShowCallback() {
                    @Override
                    public void onShow(HightLightView hightLightView) {
                        Toast.makeText(context, "The HightLight view has been shown", Toast.LENGTH_SHORT).show();
                    }
                });
        // Shows the first step. Later steps come through next() in clickKnown.
        mHightLight.show();
    }


    /**
     * Advances one step while the guide is visible and in step mode, otherwise tears it down. This
     * needs showNextKnownTipView to have run, or the field is null.
     */
    public void clickKnown(View v) {
        if (mHightLight.isShowing() && mHightLight.isNext())
            mHightLight.next();
        else
            remove(null);
    }

    /**
     * The view argument is ignored. It is only there so the method can also serve as a click
     * handler.
     */
    public static void remove(View v) {
        mHightLight.remove();
    }
}
