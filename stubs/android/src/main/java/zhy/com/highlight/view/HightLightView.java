// Stands in for HighLight (zhy.com.highlight): the overlay, a dark mask with the highlighted shapes cut out, and the tips.
package zhy.com.highlight.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import zhy.com.highlight.HighLight;

public class HightLightView extends FrameLayout {
    private final int mMaskColor;
    private final List<HighLight.ViewPosInfo> mViewRects;
    private final boolean mNext;
    private int mPosition;
    private Bitmap mMask;

    public HightLightView(Context context, int maskColor, List<HighLight.ViewPosInfo> viewRects, boolean next) {
        super(context);
        mMaskColor = maskColor;
        mViewRects = viewRects;
        mNext = next;
        setWillNotDraw(false);
        addTips();
    }

    public boolean hasNext() {
        return mNext && mPosition < mViewRects.size() - 1;
    }

    public void next() {
        mPosition++;
        removeAllViews();
        addTips();
        mMask = null;
        invalidate();
    }

    private List<HighLight.ViewPosInfo> current() {
        return mNext ? mViewRects.subList(mPosition, mPosition + 1) : mViewRects;
    }

    private void addTips() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (HighLight.ViewPosInfo info : current()) {
            View tip = inflater.inflate(info.layoutId, this, false);
            LayoutParams lp = (LayoutParams) tip.getLayoutParams();
            HighLight.MarginInfo m = info.marginInfo;
            lp.leftMargin = (int) m.leftMargin;
            lp.topMargin = (int) m.topMargin;
            lp.rightMargin = (int) m.rightMargin;
            lp.bottomMargin = (int) m.bottomMargin;
            lp.gravity = (m.bottomMargin != 0 && m.topMargin == 0 ? Gravity.BOTTOM : Gravity.TOP)
                    | (m.rightMargin != 0 && m.leftMargin == 0 ? Gravity.RIGHT : Gravity.LEFT);
            addView(tip, lp);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMask == null) {
            mMask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap light = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            for (HighLight.ViewPosInfo info : current()) {
                info.lightShape.shape(light, info);
            }
            Canvas mask = new Canvas(mMask);
            mask.drawColor(mMaskColor);
            Paint cut = new Paint();
            cut.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            mask.drawBitmap(light, 0, 0, cut);
            light.recycle();
        }
        canvas.drawBitmap(mMask, 0, 0, null);
    }
}
