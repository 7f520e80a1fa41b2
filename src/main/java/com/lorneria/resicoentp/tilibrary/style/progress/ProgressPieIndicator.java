/*
 * Draws a download progress pie for each preview page, keyed by page position. attach creates a
 * hidden 50dp PieView centred in the page and records it. onStart resets it to 0 and shows it,
 * onProgress redraws it, and onFinish or hideView hides it, detaches it and drops it from the map.
 * Once dropped, a position has no view, so later calls for it do nothing until attach runs again.
 */
package com.lorneria.resicoentp.tilibrary.style.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorneria.resicoentp.tilibrary.style.IProgressIndicator;

/**
 * 加载进度指示器：每页中央一个饼图，按已下载的百分比填充
 */
public class ProgressPieIndicator implements IProgressIndicator {
    private final SparseArray<PieView> pieViews = new SparseArray<>();

    @Override
    public void attach(int position, FrameLayout rootView) {
        Context context = rootView.getContext();
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
        PieView pieView = new PieView(context);
        pieView.setVisibility(View.GONE);
        rootView.addView(pieView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        // Looked up by position in every other callback, so progress for a page reaches only the
        // pie attached to that page.
        pieViews.put(position, pieView);
    }

    @Override
    public void onStart(int position) {
        PieView pieView = pieViews.get(position);
        if (pieView != null) {
            // Reset before showing, so a retried load starts from an empty pie instead of the
            // previous attempt's value.
            pieView.setProgress(0);
            pieView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(int position, int progress) {
        PieView pieView = pieViews.get(position);
        if (pieView != null) {
            pieView.setProgress(progress);
        }
    }

    @Override
    public void onFinish(int position) {
        hideView(position);
    }

    @Override
    public void hideView(int position) {
        PieView pieView = pieViews.get(position);
        if (pieView != null) {
            pieView.setVisibility(View.GONE);
            if (pieView.getParent() instanceof ViewGroup) {
                ((ViewGroup) pieView.getParent()).removeView(pieView);
            }
            pieViews.remove(position);
        }
    }

    /**
     * 白色外圈加按进度扫过的扇形
     */
    static class PieView extends View {
        private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();
        private int progress;

        PieView(Context context) {
            super(context);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setColor(Color.WHITE);
            ringPaint.setStrokeWidth(3);
            piePaint.setStyle(Paint.Style.FILL);
            piePaint.setColor(0xCCFFFFFF);
        }

        void setProgress(int progress) {
            // Clamped to 0..100, so 150 draws a full disc and -5 draws nothing; invalidate
            // schedules the redraw.
            this.progress = Math.max(0, Math.min(100, progress));
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Uses the shorter side, so the circle stays inside a view that is not square.
            float half = Math.min(getWidth(), getHeight()) / 2f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // Radius reduced by 2px because the 3px stroke is centred on the path; half of it,
            // 1.5px, would otherwise be clipped at the edge.
            canvas.drawCircle(cx, cy, half - 2, ringPaint);
            // The fill is inset 6px on each side, leaving a visible gap inside the ring.
            oval.set(cx - half + 6, cy - half + 6, cx + half - 6, cy + half - 6);
            // Starts at -90 degrees, which is 12 o'clock, and sweeps clockwise 3.6 degrees per
            // percent, so 25 gives a 90 degree quarter; useCenter closes the wedge to the centre.
            canvas.drawArc(oval, -90, progress * 3.6f, true, piePaint);
        }
    }
}
