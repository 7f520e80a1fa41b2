// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.DateTimePicker: year, month and day
// wheels (or year and month) within a date range, then hour and minute wheels. Values reach the
// listener as strings, all but the year with two digits ("2023", "05", "09", "14", "00").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.qqtheme.framework.widget.WheelView;

public class DateTimePicker extends WheelPicker {

    public static final int NONE = -1;
    /** Date modes. */
    public static final int YEAR_MONTH_DAY = 0;
    /**
     * Only two date modes and HOUR_24 exist here, while AndroidPicker also has MONTH_DAY and
     * HOUR_12. Any date mode other than YEAR_MONTH_DAY, NONE included, still draws year and month
     * wheels here. In AndroidPicker, NONE leaves the date wheels out.
     */
    public static final int YEAR_MONTH = 1;
    /** Time mode. */
    public static final int HOUR_24 = 3;

    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    public interface OnYearMonthTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String hour, String minute);
    }

    private final int dateMode;
    private final int timeMode;
    protected String yearLabel = "", monthLabel = "", dayLabel = "", hourLabel = "", minuteLabel = "";
    private int startYear = 1970, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int year, month, day, hour, minute;
    private boolean resetWhileWheel = true;
    private OnDateTimePickListener onDateTimePickListener;

    /** Values on the wheels while the dialog is open. */
    private int wheelYear, wheelMonth, wheelDay;
    private WheelView yearView, monthView, dayView, hourView, minuteView;

    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity);
        this.dateMode = dateMode;
        this.timeMode = timeMode;
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    /** True: turning a wheel moves the wheels right of it to their first value; false keeps them. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        onDateTimePickListener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        wheelYear = Math.max(startYear, Math.min(year, endYear));
        wheelMonth = clamp(month, firstMonth(), lastMonth());
        wheelDay = clamp(day, firstDay(), lastDay());
        yearView = addWheel(row);
        yearView.setLabel(yearLabel);
        yearView.setItems(texts(startYear, endYear), wheelYear - startYear);
        yearView.setOnItemSelectListener(index -> {
            wheelYear = startYear + index;
            wheelMonth = resetWhileWheel ? firstMonth() : clamp(wheelMonth, firstMonth(), lastMonth());
            wheelDay = resetWhileWheel ? firstDay() : clamp(wheelDay, firstDay(), lastDay());
            refreshMonthAndDay();
        });
        monthView = addWheel(row);
        monthView.setLabel(monthLabel);
        monthView.setOnItemSelectListener(index -> {
            wheelMonth = firstMonth() + index;
            wheelDay = resetWhileWheel ? firstDay() : clamp(wheelDay, firstDay(), lastDay());
            refreshMonthAndDay();
        });
        if (dateMode == YEAR_MONTH_DAY) {
            dayView = addWheel(row);
            dayView.setLabel(dayLabel);
            dayView.setOnItemSelectListener(index -> wheelDay = firstDay() + index);
        } else {
            dayView = null;
        }
        refreshMonthAndDay();
        if (timeMode == HOUR_24) {
            hourView = addWheel(row);
            hourView.setLabel(hourLabel);
            // Hours here always run 0 to 23 and minutes 0 to 59, while AndroidPicker's
            // setTimeRangeStart and setTimeRangeEnd can narrow them.
            hourView.setItems(texts(0, 23), hour);
            minuteView = addWheel(row);
            minuteView.setLabel(minuteLabel);
            minuteView.setItems(texts(0, 59), minute);
        }
    }

    private void refreshMonthAndDay() {
        monthView.setItems(texts(firstMonth(), lastMonth()), wheelMonth - firstMonth());
        if (dayView != null) dayView.setItems(texts(firstDay(), lastDay()), wheelDay - firstDay());
    }

    private int firstMonth() {
        return wheelYear == startYear ? startMonth : 1;
    }

    private int lastMonth() {
        return wheelYear == endYear ? endMonth : 12;
    }

    private int firstDay() {
        return wheelYear == startYear && wheelMonth == startMonth ? startDay : 1;
    }

    private int lastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(wheelYear, wheelMonth - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return wheelYear == endYear && wheelMonth == endMonth ? Math.min(endDay, days) : days;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private static List<String> texts(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(text(i));
        return list;
    }

    private static String text(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    protected final void onSubmit() {
        year = wheelYear;
        month = wheelMonth;
        day = wheelDay;
        if (timeMode == HOUR_24) {
            hour = hourView.getSelectedIndex();
            minute = minuteView.getSelectedIndex();
        }
        onPicked(String.valueOf(year), text(month), text(day), text(hour), text(minute));
    }

    /** Hands the submitted values to the listener. */
    protected void onPicked(String year, String month, String day, String hour, String minute) {
        if (onDateTimePickListener instanceof OnYearMonthDayTimePickListener) {
            ((OnYearMonthDayTimePickListener) onDateTimePickListener).onDateTimePicked(year, month, day, hour, minute);
        } else if (onDateTimePickListener instanceof OnYearMonthTimePickListener) {
            ((OnYearMonthTimePickListener) onDateTimePickListener).onDateTimePicked(year, month, hour, minute);
        }
    }
}
