/*
 * Static helpers that animate the height of a dropdown panel ll_pop, which sits inside fl_pop,
 * over 200 ms. Each animation sets ll_pop's FrameLayout.LayoutParams height on every frame, so
 * ll_pop must use FrameLayout layout params. Opening shows fl_pop with the bg_pop background,
 * while closing clears that background and hides fl_pop once the height reaches 0. Three helpers
 * run between 0 and the R.dimen.y247 dimension; the last two take a target height or both ends.
 */
package com.lorneria.resicoentp.myview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorneria.resicoentp.R;

/**
 * 顶部下拉框高度动画通用类
 */
public class PopHeightAnimatorUtil {

    /**
     * Toggles one dropdown shared by several menu types, where a returned 0 marks the panel as
     * closed. With newType 0 it opens and returns selectType unchanged. With newType equal to
     * selectType it closes and returns 0; for example, selectType 2 and newType 2 collapse the
     * panel and give 0. Any other newType starts no animation.
     */
    public static int popHeightAnimator(final Context context, int selectType, final int newType, final LinearLayout ll_pop, final FrameLayout fl_pop) {
        ValueAnimator animator = null;
        int mSelectType;
        if (newType == 0) {
            mSelectType=selectType;
            animator = ValueAnimator.ofFloat(0, context.getResources().getDimension(R.dimen.y247));
            fl_pop.setVisibility(View.VISIBLE);
            fl_pop.setBackgroundResource(R.drawable.bg_pop);
        } else {
            if (newType == selectType) {
                mSelectType=0;
                animator = ValueAnimator.ofFloat(context.getResources().getDimension(R.dimen.y247), 0);
                fl_pop.setBackground(null);
            }else {
                mSelectType=newType;
            }
        }


        if (animator != null) {
            final int finalMSelectType = mSelectType;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animatorchange) {
                    // The animated value is cast to int, so a frame at 123.7 pixels sets a height
                    // of 123.
                    float v = (float) animatorchange.getAnimatedValue();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_pop.getLayoutParams();
                    params.height = (int) v;
                    ll_pop.setLayoutParams(params);
                    // fl_pop is hidden only when the stored type is 0 and the height is exactly 0;
                    // ValueAnimator's last frame gives the end value, so a collapse to 0 meets the
                    // test.
                    if(finalMSelectType==0) {
                        if (v == 0) {
                            fl_pop.setVisibility(View.GONE);
                        }
                    }
                }
            });
            animator.setDuration(200);
            animator.start();
            return mSelectType;
        }else{
            return selectType;
        }
    }
    /**
     * Closes the panel starting from the y247 height, whatever its current height; fl_pop stays
     * visible while any height remains and is hidden on the final 0 frame.
     */
    public static void popHeightZeroAnimator(final Context context, final LinearLayout ll_pop, final FrameLayout fl_pop) {
        ValueAnimator animator = ValueAnimator.ofFloat(context.getResources().getDimension(R.dimen.y247), 0);
        fl_pop.setBackground(null);
        if (animator != null) {
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animatorchange) {
                        float v = (float) animatorchange.getAnimatedValue();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_pop.getLayoutParams();
                        params.height = (int) v;
                        ll_pop.setLayoutParams(params);
                            if (v == 0) {
                                fl_pop.setVisibility(View.GONE);
                            }else{
                                fl_pop.setVisibility(View.VISIBLE);
                            }
                    }
                });
                animator.setDuration(200);
                animator.start();
            }
    }

    public static void popHeightAnimator(final Context context, final LinearLayout ll_pop, final FrameLayout fl_pop) {
        // Opens the panel from 0 to the y247 height, showing fl_pop with bg_pop before the
        // animation starts.
        ValueAnimator animator = ValueAnimator.ofFloat(0, context.getResources().getDimension(R.dimen.y247));
        fl_pop.setVisibility(View.VISIBLE);
        fl_pop.setBackgroundResource(R.drawable.bg_pop);
        if (animator != null) {
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animatorchange) {
                        float v = (float) animatorchange.getAnimatedValue();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_pop.getLayoutParams();
                        params.height = (int) v;
                        ll_pop.setLayoutParams(params);
                            if (v == 0) {
                                fl_pop.setVisibility(View.GONE);
                            }else{
                                fl_pop.setVisibility(View.VISIBLE);
                            }
                    }
                });
                animator.setDuration(200);
                animator.start();
        }
    }
    public static void popHeightAnimator(final Context context, final LinearLayout ll_pop, final FrameLayout fl_pop,final float height) {
        // Same as the helper above but with a caller-chosen height; a height of 0 ends with fl_pop
        // hidden.
        ValueAnimator animator = ValueAnimator.ofFloat(0, height);
        fl_pop.setVisibility(View.VISIBLE);
        fl_pop.setBackgroundResource(R.drawable.bg_pop);
        if (animator != null) {
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animatorchange) {
                        float v = (float) animatorchange.getAnimatedValue();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_pop.getLayoutParams();
                        params.height = (int) v;
                        ll_pop.setLayoutParams(params);
                            if (v == 0) {
                                fl_pop.setVisibility(View.GONE);
                            }else{
                                fl_pop.setVisibility(View.VISIBLE);
                            }
                    }
                });
                animator.setDuration(200);
                animator.start();
        }
    }

    public static void popHeightAnimator( final LinearLayout ll_pop, final FrameLayout fl_pop,float start,float end) {
        // Animates between any two heights and applies bg_pop first even when collapsing; for
        // example, start 300 and end 0 shrinks the panel and hides fl_pop on the last frame, while
        // end 120 leaves it visible.
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        fl_pop.setVisibility(View.VISIBLE);
        fl_pop.setBackgroundResource(R.drawable.bg_pop);
        if (animator != null) {
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animatorchange) {
                        float v = (float) animatorchange.getAnimatedValue();
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ll_pop.getLayoutParams();
                        params.height = (int) v;
                        ll_pop.setLayoutParams(params);
                            if (v == 0) {
                                fl_pop.setVisibility(View.GONE);
                            }else{
                                fl_pop.setVisibility(View.VISIBLE);
                            }
                    }
                });
                animator.setDuration(200);
                animator.start();
        }
    }
}
