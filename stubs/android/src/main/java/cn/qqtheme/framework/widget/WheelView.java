// Stand-in for AndroidPicker's cn.qqtheme.framework.widget.WheelView: a wheel of text rows that
// scrolls, flings and snaps to the row under the centre dividers.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /**
     * Lines above and below the selected row. Ratio shortens them: 0 is the full width, 0.2 leaves
     * 10% free at each side.
     */
    public static class DividerConfig {
        private int color = 0xFFDDDDDD;
        private float ratio;
        private float thick = 1;

        public DividerConfig setThick(float thick) {
            this.thick = thick;
            return this;
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }
    }

    private final List<String> items = new ArrayList<>();
    private String label = "";
    private int selectedIndex;
    /** Fractional index of the row at the centre while scrolling. */
    private float position;
    private int offset = 3;
    private float lineSpaceMultiplier = 2f;
    private boolean cycleDisable;
    private int textColorFocus = 0xFF0288CE;
    private int textColorNormal = 0xFFBBBBBB;
    private DividerConfig dividerConfig = new DividerConfig();
    private OnItemSelectListener onItemSelectListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float downY, lastY;
    private final int touchSlop, minFlingVelocity;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) return;
            position = scroller.getCurrY() / itemHeight();
            invalidate();
            if (scroller.isFinished()) snap();
            else postOnAnimation(this);
        }
    };

    public WheelView(Context context) {
        super(context);
        // Row text is fixed at 16sp here, while AndroidPicker's WheelView takes its size from
        // setTextSize.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(textPaint.getTextSize() * 0.8f);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
    }

    public void setItems(List<String> list, int index) {
        items.clear();
        items.addAll(list);
        scroller.forceFinished(true);
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        position = selectedIndex;
        requestLayout();
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        requestLayout();
    }

    public void setTextColor(int focusColor, int normalColor) {
        textColorFocus = focusColor;
        textColorNormal = normalColor;
        invalidate();
    }

    public void setDividerConfig(DividerConfig config) {
        dividerConfig = config;
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    public void setLineSpaceMultiplier(float multiplier) {
        lineSpaceMultiplier = multiplier;
        requestLayout();
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    private float itemHeight() {
        return textPaint.getTextSize() * lineSpaceMultiplier;
    }

    private boolean cycles() {
        return !cycleDisable && items.size() > 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : items) textWidth = Math.max(textWidth, textPaint.measureText(item));
        float labelWidth = label.isEmpty() ? 0 : labelPaint.measureText(label) * 2 + dp(8);
        int width = (int) (textWidth + labelWidth) + dp(16) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * (offset * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int size = items.size();
        int first = (int) Math.floor(position) - offset - 1;
        for (int i = first; i <= first + offset * 2 + 3 && size > 0; i++) {
            int index = cycles() ? Math.floorMod(i, size) : i;
            if (index < 0 || index >= size) continue;
            float distance = i - position;
            boolean focus = Math.abs(distance) < 0.5f;
            float baseline = centerY + distance * itemHeight - (textPaint.descent() + textPaint.ascent()) / 2;
            textPaint.setColor(focus ? textColorFocus : textColorNormal);
            String text = items.get(index);
            canvas.drawText(text, centerX, baseline, textPaint);
            if (focus && !label.isEmpty()) {
                labelPaint.setColor(textColorFocus);
                canvas.drawText(label, centerX + textPaint.measureText(text) / 2 + dp(4), baseline, labelPaint);
            }
        }
        if (dividerConfig.thick > 0) {
            dividerPaint.setColor(dividerConfig.color);
            dividerPaint.setStrokeWidth(dividerConfig.thick);
            float inset = getWidth() * dividerConfig.ratio / 2;
            float top = centerY - itemHeight / 2;
            float bottom = centerY + itemHeight / 2;
            canvas.drawLine(inset, top, getWidth() - inset, top, dividerPaint);
            canvas.drawLine(inset, bottom, getWidth() - inset, bottom, dividerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                downY = lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                position = clamp(position - (event.getY() - lastY) / itemHeight());
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    // A tap scrolls the touched row to the centre.
                    scrollTo(Math.round(position + (event.getY() - getHeight() / 2f) / itemHeight()));
                } else if (Math.abs(velocity) > minFlingVelocity) {
                    float itemHeight = itemHeight();
                    int min = cycles() ? Integer.MIN_VALUE / 2 : 0;
                    int max = cycles() ? Integer.MAX_VALUE / 2 : (int) ((items.size() - 1) * itemHeight);
                    scroller.fling(0, Math.round(position * itemHeight), 0, (int) -velocity, 0, 0, min, max);
                    postOnAnimation(scrollStep);
                } else {
                    snap();
                }
                break;
        }
        return true;
    }

    private float clamp(float value) {
        return cycles() ? value : Math.max(0, Math.min(value, items.size() - 1));
    }

    private void scrollTo(int target) {
        float itemHeight = itemHeight();
        int from = Math.round(position * itemHeight);
        scroller.startScroll(0, from, 0, Math.round(clamp(target) * itemHeight) - from, 250);
        postOnAnimation(scrollStep);
    }

    /** Settles on the nearest row: scrolls there first when more than a pixel away. */
    private void snap() {
        int target = Math.round(position);
        if (Math.abs(target - position) * itemHeight() >= 1) {
            scrollTo(target);
            return;
        }
        int index = cycles() ? Math.floorMod(target, items.size()) : target;
        position = index;
        invalidate();
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onItemSelectListener != null) onItemSelectListener.onSelected(index);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
