// Stands in for BGAQRCode (cn.bingoogolapple.qrcode): the camera scanner view. There is no camera here: it shows a dark area with the scan frame, and its delegate hears only what code tells it.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    private boolean mShowScanRect;
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xff000000);
        setWillNotDraw(false);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mFramePaint.setColor(0xffffffff);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void showScanRect() {
        mShowScanRect = true;
        invalidate();
    }

    /**
     * This and the three spot and camera methods below have empty bodies. In BGAQRCode they open
     * and close the camera and start and stop decoding, so no scan result comes from them here.
     */
    public void startCamera() {
    }

    public void stopCamera() {
    }

    public void startSpot() {
    }

    public void stopSpot() {
    }

    public void onDestroy() {
        mDelegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowScanRect) return;
        float side = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, mFramePaint);
    }
}
