/*
 * Image view that plays a pop-in animation whenever it is shown: it starts at 0.2 scale, grows to
 * 1.2 over 500 ms, then settles to 1.0 over 300 ms. Inflation and setVisibility(VISIBLE) both call
 * startAni. startAni posts a runnable that resets the scale and calls becomeBig, whose end
 * listener chains into becomeNormal. An optional offset from setXYOffset makes the view also slide
 * back to its original translation during the grow phase. Both animator sets are built lazily once
 * and reused.
 */
package com.lorneria.resicoentp.index.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class AnimationImageView extends AppCompatImageView {
    public AnimationImageView(Context context) {
        super(context);
        init();
    }

    public AnimationImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimationImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Built on the first becomeBig call and reused afterwards, so its scale range, translation
     * targets and listener are fixed from then on.
     */
    private AnimatorSet mBigAnimatorSet;
    private AnimatorSet mSmallAnimatorSet;
    /**
     * Reset to false by the start runnable; while true, the end of the grow phase does not trigger
     * the shrink to normal size.
     */
    private boolean mStopped;
    private boolean mIsTrans = false;
    private float x;
    private float y;
    private float oldX;
    private float oldY;

    /**
     * Records the current translation as the resting position, and the offset the grow animation
     * starts from. Example: translationX 0 and x 50 slide the view from 50 back to 0. It only
     * takes effect if called before the first becomeBig, because the cached set is never rebuilt.
     */
    public void setXYOffset(float x, float y) {
        this.x = x;
        this.y = y;
        this.oldX = this.getTranslationX();
        this.oldY = this.getTranslationY();
        mIsTrans = true;
    }

    /**
     * Matches the grow animator's start value, so the view does not flash at full size before the
     * first animation frame.
     */
    private void init() {
        ViewHelper.setScaleX(this, 0.2f);
        ViewHelper.setScaleY(this, 0.2f);
    }


    /**
     * Resets the scale before restarting, because a replay may begin while the view is still at
     * 1.0 after an earlier cycle.
     */
    private Runnable mlRunnable = new Runnable() {
        @Override
        public void run() {
            ViewHelper.setScaleX(AnimationImageView.this, 0.2f);
            ViewHelper.setScaleY(AnimationImageView.this, 0.2f);
            mStopped = false;
            becomeBig();
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views inflated as visible never pass through setVisibility(VISIBLE), so the animation is
        // started here instead.
        if (getVisibility() == VISIBLE) startAni();
    }

    private void startAni() {
        // Skips the restart while the grow phase is running, so repeated visibility changes do not
        // restart it mid-animation.
        if (mBigAnimatorSet != null && mBigAnimatorSet.isRunning()) return;
        // Removing a pending copy first means several calls before the next frame queue only one
        // start.
        removeCallbacks(mlRunnable);
        post(mlRunnable);
    }

    private void becomeBig() {
        if (mBigAnimatorSet == null) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.2f, 1.2f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.2f, 1.2f);
            ObjectAnimator translationX = null;
            ObjectAnimator translationY = null;
            // Translation animators exist only when setXYOffset was called; otherwise they stay
            // null and only the two scale animators are played.
            if (mIsTrans) {
                translationX = ObjectAnimator.ofFloat(this, "translationX", oldX + x, oldX);
                translationY = ObjectAnimator.ofFloat(this, "translationY", oldY + y, oldY);
            }
            mBigAnimatorSet = new AnimatorSet();
            if (mIsTrans)
                mBigAnimatorSet.playTogether(scaleX, scaleY, translationX, translationY);
            else mBigAnimatorSet.playTogether(scaleX, scaleY);
            mBigAnimatorSet.setDuration(500);
            mBigAnimatorSet.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!mStopped) {
                        becomeNormal();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        mBigAnimatorSet.start();
    }

    /**
     * The settle animation goes from 1.2 to 1, ending at natural size; its set is cached like the
     * grow set.
     */
    private void becomeNormal() {
        if (mSmallAnimatorSet == null) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1.2f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1.2f, 1f);
            mSmallAnimatorSet = new AnimatorSet();
            mSmallAnimatorSet.playTogether(scaleX, scaleY);
            mSmallAnimatorSet.setDuration(300);
        }
        mSmallAnimatorSet.start();
    }

    @Override
    public void setVisibility(int visibility) {
        // startAni only posts work, so the animation actually begins after super.setVisibility has
        // applied the new state.
        if (visibility == VISIBLE) {
            startAni();
        }
        super.setVisibility(visibility);
    }
}
