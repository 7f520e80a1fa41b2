/*
 * Builds a tab-style option from a LinearLayout holding a 24dp icon and a text label, and switches
 * their look between a normal set and a selected set of color, size and icon. Every style setter
 * and setSelected store their value and then call refresh. refresh applies whichever set matches
 * the current selection, so the setters can be called in any order. A non-empty icon URL for the
 * current state is loaded through ImageLoaders; otherwise the matching drawable is shown. A number
 * badge is attached to the icon the first time one is set.
 */
package com.lorneria.resicoentp.index.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorneria.resicoentp.utils.ImageLoaders;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 图标加文字的选项：选中与未选中各有颜色、字号和图标（图标地址优先于图片）
 */
public class IconButtonView implements ISelectedView {
    /**
     * 图标在文字上方
     */
    public static final int ICON_TOP = 0;

    private final Context mContext;
    private final LinearLayout mView;
    private final ImageView mIvIcon;
    private final TextView mTvText;
    private int mTextColor;
    private int mSelectTextColor;
    private int mTextSize;
    private int mSelectTextSize;
    private Drawable mDrawable;
    private Drawable mSelectDrawable;
    private String mIcoUrl;
    private String mSelectIcoUrl;
    private boolean mSelected;
    private Badge mBadge;

    /**
     * @param styleRes ICON_TOP 为图标在上，其他值为图标在左
     */
    public IconButtonView(Context context, int styleRes) {
        mContext = context;
        mView = new LinearLayout(context);
        // Any styleRes other than ICON_TOP puts the icon to the left of the text.
        mView.setOrientation(styleRes == ICON_TOP ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        mView.setGravity(Gravity.CENTER);
        // Converts 24dp to pixels for the current screen, e.g. 48px at density 2.0.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        mIvIcon = new ImageView(context);
        mView.addView(mIvIcon, new LinearLayout.LayoutParams(iconSize, iconSize));
        mTvText = new TextView(context);
        mTvText.setGravity(Gravity.CENTER);
        mView.addView(mTvText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        refresh();
    }

    public void setTextSize(int textSize) {
        mTextSize = textSize;
        refresh();
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
        refresh();
    }

    /**
     * The text is the same in both states, so it is set directly without a refresh.
     */
    public void setText(String text) {
        mTvText.setText(text);
    }

    public void setSelectTextColor(int selectTextColor) {
        mSelectTextColor = selectTextColor;
        refresh();
    }

    public void setSelectTextSize(int selectTextSize) {
        mSelectTextSize = selectTextSize;
        refresh();
    }

    public void setSelectDrawable(Drawable selectDrawable) {
        mSelectDrawable = selectDrawable;
        refresh();
    }

    public void setIcoUrl(String icoUrl) {
        mIcoUrl = icoUrl;
        refresh();
    }

    public void setSelectIcoUrl(String selectIcoUrl) {
        mSelectIcoUrl = selectIcoUrl;
        refresh();
    }

    /**
     * 图标右上角的数字角标，0 为不显示
     */
    public void setTextBadgeView(int num) {
        if (mBadge == null) {
            // Created once and bound to the icon view, so later calls only change the number.
            mBadge = new QBadgeView(mContext).bindTarget(mIvIcon).setBadgeGravity(Gravity.END | Gravity.TOP);
        }
        mBadge.setBadgeNumber(num);
    }

    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;
        refresh();
    }

    @Override
    public View getView() {
        return mView;
    }

    private void refresh() {
        mTvText.setTextColor(mSelected ? mSelectTextColor : mTextColor);
        // Sizes are read as sp; a size never set for a state stays 0.
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelected ? mSelectTextSize : mTextSize);
        String url = mSelected ? mSelectIcoUrl : mIcoUrl;
        // An empty string counts as no URL and falls back to the drawable for the same state.
        if (url != null && !url.equals("")) {
            ImageLoaders.display(mContext, mIvIcon, url);
        } else {
            // Clears any tag left on the icon view before the local drawable replaces a URL image.
            mIvIcon.setTag(null);
            mIvIcon.setImageDrawable(mSelected ? mSelectDrawable : mDrawable);
        }
    }
}
