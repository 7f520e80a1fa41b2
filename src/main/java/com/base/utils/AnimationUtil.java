/*
 * Builds animations with a shared 300 ms default: a float ValueAnimator, one that drives a view's
 * layout height, and a one-shot rotation of an ImageView about its centre.
 */
package com.base.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 动画效果
 *
 */
public class AnimationUtil {
    public static final long DEFAULT_ANIMATION_DURATION = 300;

    /**
     * 改变View高度
     * start View高度
     * end View高度
     */
    public static ValueAnimator getValueAnimation(final View view, float start, int end) {
        // The returned animator is not started, so the caller must call start().
        ValueAnimator va = AnimationUtil.getValueAnimation(start, end, new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The animated value is a Float, so 120.6 becomes height 121 after rounding.
                view.getLayoutParams().height = Math.round(Float.valueOf("" + valueAnimator.getAnimatedValue()));
                // Setting the params again triggers a relayout; changing height alone would not
                // redraw.
                view.setLayoutParams(view.getLayoutParams());
            }
        });
        return va;
    }


    /**
     * 获取ValueAnimation
     * start 起始点
     * end 终止点
     * listener 监听
     */
    public static ValueAnimator getValueAnimation(float start, int end, ValueAnimator.AnimatorUpdateListener listener) {
        // end is widened from int to float.
        ValueAnimator va = ValueAnimator.ofFloat(start, end);
        va.setDuration(DEFAULT_ANIMATION_DURATION);
        if (listener != null) {
            va.addUpdateListener(listener);
        }
        return va;
    }

    /**
     * 动态旋转图标
     *
     * @param iv    ImageView
     * @param start 起始
     * @param end   终止
     */
    public static void rotate(ImageView iv, float start, float end) {
        // The pivot is the view's own centre (0.5, 0.5 relative to itself).
        Animation animation = new RotateAnimation(start, end,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Keeps the end angle after the 100 ms run, so the icon stays rotated.
        animation.setFillAfter(true);
        animation.setDuration(100);
        animation.setRepeatCount(0);
        animation.setInterpolator(new LinearInterpolator());
        iv.startAnimation(animation);
    }

}
