/*
 * Sets the popup's height before showing it below an anchor. On API 24 and later the height runs
 * from the anchor's visible bottom edge to the bottom of the screen.
 */
package com.widget.dialog.PopupWindow;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.base.utils.ActivityUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.ScreenUtil;

/**
 * PopupWindow适配7.0全屏
 */
public class PopupWindowFixed extends PopupWindow {
    public PopupWindowFixed(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: a full-screen height of 2340 and an anchor bottom of 300 give 2040. The
            // navigation bar height is then subtracted when a bar is present.
            int h = ResourcesUtil.getFullScreenHeight() - rect.bottom;
            setHeight(ScreenUtil.isNavigationBarExist(ActivityUtils.getTopActivity()) ?
                    h - ScreenUtil.getNavigationHeight() : h);
        }
        super.showAsDropDown(anchor);
    }
}
