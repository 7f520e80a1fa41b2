/*
 * Builds 300 ms height animators and alpha animations without starting them.
 */
package com.lorneria.resicoentp.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 展开收起与淡入淡出动画；返回的动画由调用方start
 */
public class AnimationUtil {
    private static final long DURATION = 300;

    /**
     * 控件高度从 from 变到 to
     */
    public static ValueAnimator heightLinearLayoutAnimation(final View view, float from, float to) {
        return heightLinearLayoutAnimation(view, from, to, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Changing the existing params and setting them back requests a new layout; this
                // assumes the view already has layout params.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Built with ofFloat, so the value is a Float; it is cut to whole pixels, e.g.
                // 120.7 becomes 120.
                params.height = (int) (float) (Float) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
    }

    /**
     * 数值从 from 变到 to，由 listener 处理每一帧；listener 为 null 时不改变控件
     */
    public static ValueAnimator heightLinearLayoutAnimation(View view, float from, float to, ValueAnimator.AnimatorUpdateListener listener) {
        // The view argument is not read here; only the listener changes anything.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION);
        if (listener != null) {
            animator.addUpdateListener(listener);
        }
        return animator;
    }

    public static AlphaAnimation getAlphaAnimation(float from, float to, long duration) {
        return getAlphaAnimation(from, to, duration, null);
    }

    public static AlphaAnimation getAlphaAnimation(float from, float to, long duration, Animation.AnimationListener listener) {
        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(duration);
        // fillAfter keeps the end alpha after the animation, so a view faded to 0 stays invisible
        // while still occupying its space.
        animation.setFillAfter(true);
        // A null listener, as passed by the three-argument overload, just means no callbacks.
        animation.setAnimationListener(listener);
        return animation;
    }
}
