// Stands in for HighLight (zhy.com.highlight): a guide that darkens the screen around views and shows a tip beside each.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.view.HightLightView;

/**
 * The overlay covers the activity's content view. With enableNext() the highlights are shown one
 * at a time (next() moves on), otherwise all at once. With intercept (the default) the overlay
 * takes every touch, and a click on it calls the click callback and, with autoRemove, removes it.
 */
public class HighLight {
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    public static class ViewPosInfo {
        public int layoutId;
        /** The view's bounds in the content view. */
        public RectF rectF;
        public MarginInfo marginInfo;
        public View view;
        public OnPosCallback onPosCallback;
        public LightShape lightShape;
    }

    /** Sets the tip's margins in the content view from the highlighted rectangle. */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Draws the highlighted area, opaque, into a bitmap the size of the overlay. */
    public interface LightShape {
        void shape(Bitmap bitmap, ViewPosInfo viewPosInfo);
    }

    private final Context mContext;
    private final List<ViewPosInfo> mViewRects = new ArrayList<>();
    private boolean mAutoRemove = true;
    private boolean mIntercept = true;
    private boolean mNext;
    private HighLightInterface.OnClickCallback mClickCallback;
    private HighLightInterface.OnRemoveCallback mRemoveCallback;
    private HighLightInterface.OnShowCallback mShowCallback;
    private HightLightView mHightLightView;

    public HighLight(Context context) {
        mContext = context;
    }

    private ViewGroup anchor() {
        return (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content);
    }

    public HighLight autoRemove(boolean autoRemove) {
        mAutoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        mIntercept = intercept;
        return this;
    }

    public HighLight enableNext() {
        mNext = true;
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback clickCallback) {
        mClickCallback = clickCallback;
        return this;
    }

    public HighLight setOnRemoveCallback(HighLightInterface.OnRemoveCallback removeCallback) {
        mRemoveCallback = removeCallback;
        return this;
    }

    public HighLight setOnShowCallback(HighLightInterface.OnShowCallback showCallback) {
        mShowCallback = showCallback;
        return this;
    }

    /** viewId: the view to highlight; decorLayoutId: the tip's layout. */
    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        ViewPosInfo info = new ViewPosInfo();
        info.view = anchor().findViewById(viewId);
        info.layoutId = decorLayoutId;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        mViewRects.add(info);
        return this;
    }

    /** Shows the overlay, once the content view has been laid out. */
    public void show() {
        if (mHightLightView != null) return;
        final ViewGroup anchor = anchor();
        if (anchor.getWidth() == 0) {
            anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    show();
                }
            });
            return;
        }
        int[] origin = new int[2];
        int[] pos = new int[2];
        anchor.getLocationInWindow(origin);
        for (ViewPosInfo info : mViewRects) {
            info.view.getLocationInWindow(pos);
            float left = pos[0] - origin[0];
            float top = pos[1] - origin[1];
            info.rectF = new RectF(left, top, left + info.view.getWidth(), top + info.view.getHeight());
            info.marginInfo = new MarginInfo();
            info.onPosCallback.getPos(anchor.getWidth() - info.rectF.right, anchor.getHeight() - info.rectF.bottom,
                    info.rectF, info.marginInfo);
        }
        mHightLightView = new HightLightView(mContext, 0xcc000000, mViewRects, mNext);
        if (mIntercept) {
            mHightLightView.setOnClickListener(v -> {
                if (mClickCallback != null) mClickCallback.onClick();
                if (mAutoRemove) remove();
            });
        }
        anchor.addView(mHightLightView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mShowCallback != null) mShowCallback.onShow(mHightLightView);
    }

    public boolean isShowing() {
        return mHightLightView != null;
    }

    /** true while enableNext() steps remain after the one shown. */
    public boolean isNext() {
        return mHightLightView != null && mHightLightView.hasNext();
    }

    /** Shows the next step, or removes the overlay after the last. */
    public void next() {
        if (isNext()) {
            mHightLightView.next();
        } else {
            remove();
        }
    }

    public void remove() {
        if (mHightLightView == null) return;
        ((ViewGroup) mHightLightView.getParent()).removeView(mHightLightView);
        mHightLightView = null;
        if (mRemoveCallback != null) mRemoveCallback.onRemove();
    }
}
