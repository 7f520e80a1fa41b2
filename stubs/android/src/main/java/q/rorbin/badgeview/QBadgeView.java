// Stand-in for BadgeView's q.rorbin.badgeview.QBadgeView: a number badge drawn over a target view.
// bindTarget wraps the target in a FrameLayout and lays the badge on top of it; binding another
// badge to the same target replaces the earlier one.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {

    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }

    private int badgeNumber;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private Drawable badgeBackground;
    private boolean showShadow = true;
    private float offsetX, offsetY;
    private OnDragStateChangedListener onDragStateChangedListener;
    private View targetView;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private boolean dragging;
    private float dragStartX, dragStartY, dragX, dragY;

    public QBadgeView(Context context) {
        super(context);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtil.dp2px(context, 11));
        backgroundPaint.setColor(0xFFE84E40);
        offsetX = offsetY = DisplayUtil.dp2px(context, 1);
    }

    @Override
    public Badge bindTarget(View targetView) {
        ViewGroup parent = (ViewGroup) targetView.getParent();
        FrameLayout container;
        if (parent instanceof BadgeContainer) {
            container = (FrameLayout) parent;
            while (container.getChildCount() > 1) container.removeViewAt(1);
        } else {
            container = new BadgeContainer(getContext());
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeView(targetView);
            parent.addView(container, index, params);
            container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.targetView = targetView;
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        // The stub accepts any Gravity value, while BadgeView throws an IllegalStateException for
        // gravities outside its set of corners, edge centres and centre.
        badgeGravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackground(Drawable drawable) {
        badgeBackground = drawable;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? DisplayUtil.dp2px(getContext(), offsetX) : offsetX;
        this.offsetY = isDpValue ? DisplayUtil.dp2px(getContext(), offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        onDragStateChangedListener = listener;
        return this;
    }

    /** Takes the size the container gives it exactly and adds none of its own. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(exactSize(widthMeasureSpec), exactSize(heightMeasureSpec));
    }

    private static int exactSize(int measureSpec) {
        return MeasureSpec.getMode(measureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(measureSpec) : 0;
    }

    private String badgeText() {
        // The stub shows a negative number as text, while BadgeView draws a small dot with no text
        // for a negative number.
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    /** Places badgeRect at the gravity corner, or centred on the finger while dragged. */
    private void layoutBadge() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float padding = DisplayUtil.dp2px(getContext(), 4);
        float height = metrics.descent - metrics.ascent + padding;
        float width = Math.max(height, textPaint.measureText(badgeText()) + padding * 2);
        if (dragging) {
            badgeRect.set(dragX - width / 2, dragY - height / 2, dragX + width / 2, dragY + height / 2);
        } else {
            Rect out = new Rect();
            Gravity.apply(badgeGravity, (int) width, (int) height, new Rect(0, 0, getWidth(), getHeight()),
                    (int) offsetX, (int) offsetY, out, getLayoutDirection());
            badgeRect.set(out);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeNumber == 0) return;
        layoutBadge();
        if (badgeBackground != null) {
            Rect bounds = new Rect();
            badgeRect.round(bounds);
            badgeBackground.setBounds(bounds);
            badgeBackground.draw(canvas);
        } else {
            float shadow = showShadow ? DisplayUtil.dp2px(getContext(), 1) : 0;
            backgroundPaint.setShadowLayer(shadow, 0, shadow, 0x55000000);
            canvas.drawRoundRect(badgeRect, badgeRect.height() / 2, badgeRect.height() / 2, backgroundPaint);
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(badgeText(), badgeRect.centerX(), badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }

    /** With a drag listener set, the badge can be dragged; let go far enough away, it is dismissed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In the stub, dragging stays inside this view, with no stretched tail or burst animation,
        // while BadgeView lifts the badge into a window-wide overlay and animates its dismissal.
        if (onDragStateChangedListener == null || badgeNumber == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                layoutBadge();
                if (!badgeRect.contains(event.getX(), event.getY())) return false;
                dragging = true;
                dragStartX = dragX = event.getX();
                dragStartY = dragY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                notifyDrag(OnDragStateChangedListener.STATE_START);
                break;
            case MotionEvent.ACTION_MOVE:
                dragX = event.getX();
                dragY = event.getY();
                notifyDrag(outOfRange() ? OnDragStateChangedListener.STATE_DRAGGING_OUT_OF_RANGE
                        : OnDragStateChangedListener.STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && outOfRange()) {
                    badgeNumber = 0;
                    notifyDrag(OnDragStateChangedListener.STATE_SUCCEED);
                } else {
                    notifyDrag(OnDragStateChangedListener.STATE_CANCELED);
                }
                break;
        }
        invalidate();
        return true;
    }

    private boolean outOfRange() {
        return Math.hypot(dragX - dragStartX, dragY - dragStartY) > DisplayUtil.dp2px(getContext(), 60);
    }

    private void notifyDrag(int state) {
        onDragStateChangedListener.onDragStateChanged(state, this, targetView);
    }
}
