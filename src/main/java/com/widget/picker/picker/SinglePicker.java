package com.widget.picker.picker;

import android.app.Activity;

import java.util.List;

/**
 * One-wheel picker over a list; rows show each item's toString().
 */
public class SinglePicker<T> extends cn.qqtheme.framework.picker.SinglePicker<T> implements WheelPicker {

    public SinglePicker(Activity activity, List<T> items) {
        super(activity, items);
    }
}
