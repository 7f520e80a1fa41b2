/*
 * Narrows the selected-tab indicator by wrapping TabLayout's indicator drawable. TabLayout keeps
 * setting the wrapper's bounds to the tab's span. The wrapper's draw then moves the wrapped
 * drawable to a strip of the set width, centred in those bounds. Tint, alpha and colour filter
 * calls are passed to the wrapped drawable, so TabLayout's colour settings still apply.
 */
package com.widget.layout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout whose selected-tab indicator can have a fixed width, centred under the tab.
 */
public class IndicatorTabLayout extends TabLayout {

    public IndicatorTabLayout(Context context) {
        super(context);
    }

    public IndicatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Draws the current indicator px wide instead of as wide as the tab (or its content).
     */
    public void setIndicatorWidth(int px) {
        Drawable indicator = getTabSelectedIndicator();
        // Unwrapping first keeps repeated calls from nesting wrappers; only the newest width
        // applies.
        if (indicator instanceof FixedWidthIndicator) {
            indicator = ((FixedWidthIndicator) indicator).mIndicator;
        }
        // A drawable that has never been given bounds has empty ones, so this reads 0 before the
        // indicator's first draw.
        int height = indicator.getBounds().height();
        setSelectedTabIndicator(new FixedWidthIndicator(indicator, px));
        // This sets the height read from the drawable's bounds before the swap back on the
        // TabLayout.
        setSelectedTabIndicatorHeight(height);
    }

    /**
     * Draws the wrapped indicator px wide in the middle of the bounds TabLayout gives it.
     */
    private static class FixedWidthIndicator extends Drawable {
        private final Drawable mIndicator;
        private final int mWidth;

        FixedWidthIndicator(Drawable indicator, int width) {
            mIndicator = indicator;
            mWidth = width;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // For bounds 100..300 and a width of 40, centerX is 200, so the strip covers 180..220.
            // An odd width rounds down on the left: 41 gives 180..221.
            int left = bounds.centerX() - mWidth / 2;
            mIndicator.setBounds(left, bounds.top, left + mWidth, bounds.bottom);
            mIndicator.draw(canvas);
        }

        @Override
        public int getIntrinsicHeight() {
            // Passed through so a height taken from the drawable's intrinsic height is the wrapped
            // one's.
            return mIndicator.getIntrinsicHeight();
        }

        @Override
        public void setTintList(ColorStateList tint) {
            // Drawable.setTint ends in setTintList, so TabLayout's indicator colour reaches the
            // wrapped drawable.
            mIndicator.setTintList(tint);
        }

        @Override
        public void setTintMode(PorterDuff.Mode tintMode) {
            mIndicator.setTintMode(tintMode);
        }

        @Override
        public void setAlpha(int alpha) {
            mIndicator.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mIndicator.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Always reports translucent, whatever the wrapped drawable's opacity.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
