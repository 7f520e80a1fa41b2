// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.DatePicker: the date wheels of
// DateTimePicker without time, year-month-day or (mode YEAR_MONTH) year-month.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class DatePicker extends DateTimePicker {

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    private OnDatePickListener onDatePickListener;

    public DatePicker(Activity activity) {
        this(activity, YEAR_MONTH_DAY);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity, mode, NONE);
    }

    /** Units drawn after the selected year, month and day; "" draws none. */
    public void setLabel(String year, String month, String day) {
        yearLabel = year;
        monthLabel = month;
        dayLabel = day;
    }

    /** Year-month range end: the last day of that month. */
    public void setDateRangeEnd(int year, int month) {
        setDateRangeEnd(year, month, 31);
    }

    public void setRangeStart(int year, int month, int day) {
        setDateRangeStart(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        setDateRangeEnd(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        setSelectedItem(year, month, day, 0, 0);
    }

    public void setSelectedItem(int year, int month) {
        setSelectedItem(year, month, 1);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    @Override
    protected void onPicked(String year, String month, String day, String hour, String minute) {
        super.onPicked(year, month, day, hour, minute);
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(year, month, day);
        } else if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(year, month);
        }
    }
}
