package com.widget.QBadgeView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import q.rorbin.badgeview.QBadgeView;

/**
 * Number badges: white on red at the top-end corner of a view, without shadow.
 */
public class QBadgeUtil {

    /**
     * Shows number on target, replacing any badge set on it before; 0 shows none.
     */
    public static void setQBadge(Context context, View target, int number) {
        new QBadgeView(context)
                .bindTarget(target)
                .setBadgeNumber(number)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextColor(Color.WHITE)
                .setShowShadow(false);
    }
}
