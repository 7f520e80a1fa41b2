package com.widget.picker.picker;

import android.app.Activity;

/**
 * Date and time picker; PickerUtils uses date mode 0 (year-month-day) and time mode 3 (24 hours).
 */
public class DateTimePicker extends cn.qqtheme.framework.picker.DateTimePicker implements WheelPicker {

    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity, dateMode, timeMode);
    }
}
