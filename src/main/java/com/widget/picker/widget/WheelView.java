package com.widget.picker.widget;

import android.content.Context;

/**
 * The pickers' wheel; its DividerConfig styles the lines around the selected row.
 */
public class WheelView extends cn.qqtheme.framework.widget.WheelView {

    public WheelView(Context context) {
        super(context);
    }
}
