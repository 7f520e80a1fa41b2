package com.widget.picker.picker;

import android.app.Activity;

/**
 * DateTimePicker that draws a unit after each selected value, e.g. "年", "月", "日", "时", "分".
 */
public class DateTimePickerWithUnit extends DateTimePicker {

    public DateTimePickerWithUnit(Activity activity, int dateMode, int timeMode) {
        super(activity, dateMode, timeMode);
    }

    public void setLabel(String year, String month, String day, String hour, String minute) {
        yearLabel = year;
        monthLabel = month;
        dayLabel = day;
        hourLabel = hour;
        minuteLabel = minute;
    }
}
