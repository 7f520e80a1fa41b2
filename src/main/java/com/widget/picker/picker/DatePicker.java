/*
 * Wraps AndroidPicker's DatePicker only so it can be passed as a WheelPicker; both constructors
 * hand their arguments straight to it.
 */
package com.widget.picker.picker;

import android.app.Activity;

/**
 * Date picker: year-month-day, or year-month with mode 1.
 */
public class DatePicker extends cn.qqtheme.framework.picker.DatePicker implements WheelPicker {

    public DatePicker(Activity activity) {
        super(activity);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity, mode);
    }
}
