/*
 * A ScrollView that takes a gesture over from its children once the finger has moved vertically
 * beyond the system touch slop.
 */
package com.lorneria.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class RecyclerScrollView extends ScrollView {

    private int slop;
    private int touch;

    public RecyclerScrollView(Context context) {
        super(context);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSlop(context);
    }

    public RecyclerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSlop(context);
    }

    private void setSlop(Context context) {
        ViewConfiguration conf = ViewConfiguration.get(context);
        slop = conf.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The raw Y at touch-down is the reference for each later move.
                touch = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int distance = Math.abs((int) event.getRawY() - touch);
                // With a slop of 16 px, a touch-down at 500 and a move to 520 gives a distance of
                // 20, so the scroll view intercepts. A move to 510 gives 10, and the children keep
                // the gesture.
                if (distance > slop) return true;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

}
