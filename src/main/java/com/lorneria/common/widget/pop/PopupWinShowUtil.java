/*
 * Decides, on each call, whether a PopupWin must be created and shown, updated in place with a
 * height animation, or refreshed and shown again. When it is hidden, mPoint was cleared on
 * dismiss, so updateView measures the content again. Callers must keep the returned instance and
 * pass it back, because a new one is created whenever null is given.
 */
package com.lorneria.common.widget.pop;

import android.content.Context;
import android.view.View;

import com.base.utils.ResourcesUtil;
import com.base.utils.ScreenUtil;
import com.lorneria.R;
import com.lorneria.common.widget.ArrowItemLayout;

/**
 * Title: PopupWin 显示的工具类，
 */

public class PopupWinShowUtil {
    public static PopupWin commonHandle(PopupWin popupWin, Context context, View customerView, ArrowItemLayout popupItem) {
        return commonHandle(popupWin, context, customerView, popupItem, null, false);
    }

    public static PopupWin commonHandle(PopupWin popupWin, Context context, View customerView, ArrowItemLayout popupItem, View anchor, boolean focusable) {
        if (popupWin == null) {
            popupWin = new PopupWin(context, customerView, focusable);
            // Without an explicit anchor, the arrow item itself serves as the anchor.
            popupWin.showAsDropDown(anchor == null ? popupItem : anchor, popupItem);
        } else {
            if (popupWin.isShowing()) {
                // 如果正在 显示，说明不需要第一次 显示，需要 更新动画
                initPopWinPoint(popupWin, customerView);
                // 刷新 UI
                popupWin.updateView(customerView, popupItem);
            } else {
                // 第二次触发
                // 更新 View 和 状态
                popupWin.updateView(customerView, popupItem);
                // 显示 View
                popupWin.showAsDropDown(anchor == null ? popupItem : anchor, popupItem);
            }
        }
        return popupWin;
    }

    /**
     * On the first call, from and to are both the measured height, without the cap. Later calls
     * animate from the previous target. For example, a previous to of 400 and new content
     * measuring 900 with a 600 cap give an animation from 400 to 600.
     */
    public static void initPopWinPoint(PopupWin popupWin, View customerView) {
        if (popupWin.getPoint() == null) {
            PopPoint point = new PopPoint();
            point.setFrom(ScreenUtil.getViewHeight(customerView, true));
            point.setTo(ScreenUtil.getViewHeight(customerView, true));
            popupWin.setPoint(point);
        } else {
            PopPoint point = popupWin.getPoint();
            point.setFrom(point.getTo());
            int viewHeight = ScreenUtil.getViewHeight(customerView, true);
            point.setTo(viewHeight > ResourcesUtil.getDimensionPixelOffset(R.dimen.popup_win_max_height) ? ResourcesUtil.getDimensionPixelOffset(R.dimen.popup_win_max_height) : viewHeight);
        }
    }
}
