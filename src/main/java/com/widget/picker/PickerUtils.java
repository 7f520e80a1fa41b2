/*
 * Builds wheel pickers (a single list, a year-month-day date, a year-month and a date-time picker)
 * and gives them one shared look through initCommonStyle. Each factory sets the range, selects the
 * current date or time from Calendar, sets a title and then applies the style. getYMDPicker and
 * getYMDHMPicker wrap two factories, attach a listener and may replace the selection; they return
 * null when the context is not an Activity.
 */
package com.widget.picker;

import android.app.Activity;
import android.content.Context;

import com.widget.R;
import com.widget.picker.picker.DatePicker;
import com.widget.picker.picker.DateTimePicker;
import com.widget.picker.picker.DateTimePickerWithUnit;
import com.widget.picker.picker.SinglePicker;
import com.widget.picker.picker.WheelPicker;
import com.widget.picker.widget.WheelView;

import java.util.Calendar;
import java.util.List;

public class PickerUtils {

    /**
     * Styles a picker the caller built and returns that same instance; no title is set.
     */
    public static SinglePicker initSinglePicker(Context context, SinglePicker originPicker) {
        SinglePicker picker = originPicker;
        initCommonStyle(context, picker);
        return picker;
    }

    public static <T> SinglePicker initSinglePicker(Activity context, String title, List<T> datas) {
        SinglePicker picker = new SinglePicker<T>(context, datas);
        picker.setTitleText(title);
        initCommonStyle(context, picker);
        return picker;
    }

    /**
     * Range 1970-01-01 to 2200-12-31 with empty labels; the selection starts at today.
     */
    public static DatePicker getYearMonthDayPicker(Activity context) {
        DatePicker picker = new DatePicker(context);
        picker.setResetWhileWheel(false);
        picker.setLabel("", "", "");
        picker.setDateRangeStart(1970, 1, 1);
        picker.setDateRangeEnd(2200, 12, 31);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January gives 0 and the +1 yields the 1 to 12 the
        // picker uses.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        picker.setSelectedItem(year, month, day);
        picker.setTitleText("请选择日期");
        initCommonStyle(context, picker);
        return picker;
    }

    /**
     * Same setup as onYearMonthDayHourPicker (range 2019-01-01 to 2100-12-31, selection set to
     * now) plus a unit label for each of the five wheels.
     */
    public static DateTimePickerWithUnit getYearMonthDayHourPickerWithUnit(Activity context) {
        DateTimePickerWithUnit picker = new DateTimePickerWithUnit(context, 0, 3);
        picker.setResetWhileWheel(false);
        picker.setLabel("年", "月", "日", "时", "分");
        picker.setDateRangeStart(2019, 1, 1);
        picker.setDateRangeEnd(2100, 12, 31);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        picker.setSelectedItem(year, month, day, hour, minute);
        picker.setTitleText("请选择时间");
        initCommonStyle(context, picker);
        return picker;
    }

    /**
     * No labels are set; the selection is set to the current minute.
     */
    public static DateTimePicker onYearMonthDayHourPicker(Activity context) {
        DateTimePicker picker = new DateTimePicker(context, 0, 3);
        picker.setResetWhileWheel(false);
        picker.setDateRangeStart(2019, 1, 1);
        picker.setDateRangeEnd(2100, 12, 31);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        picker.setSelectedItem(year, month, day, hour, minute);
        picker.setTitleText("请选择时间");
        initCommonStyle(context, picker);
        return picker;
    }

    /**
     * -1 for both means no caller bound, so the range ends at December 2200.
     */
    public static DatePicker getYearMonthPicker(Activity context) {
        return getYearMonthEndPicker(context, -1, -1);
    }

    /**
     * The range ends at the current month, e.g. a call made in month 5 ends the range at month 5
     * of this year.
     */
    public static DatePicker getYearMonthEndByTodayPicker(Activity context) {
        Calendar calendar = Calendar.getInstance();
        return getYearMonthEndPicker(context, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Year and month fall back to 2200 and 12 separately when -1; the selection is set to the
     * current year and month whatever the end.
     */
    public static DatePicker getYearMonthEndPicker(Activity context, int year, int month) {
        DatePicker picker = new DatePicker(context, 1);
        picker.setResetWhileWheel(false);
        picker.setLabel("", "", "");
        picker.setDateRangeStart(1970, 1, 1);
        picker.setDateRangeEnd(year == -1 ? 2200 : year, month == -1 ? 12 : month);
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        picker.setSelectedItem(y, m);
        picker.setTitleText("请选择日期");
        initCommonStyle(context, picker);
        return picker;
    }


    /**
     * Only appearance and behaviour are set here, never range or selection, so every factory calls
     * it last; colours come from the app resources of the given context.
     */
    private static void initCommonStyle(Context context, WheelPicker picker) {
        picker.setContentPadding(0, 10);
        picker.setTopPadding(20);
        picker.setTitleTextColor(context.getResources().getColor(R.color.text_black));
        picker.setCancelTextColor(context.getResources().getColor(R.color.text_gray));
        picker.setSubmitTextColor(context.getResources().getColor(R.color.orange));
        picker.setPressedTextColor(context.getResources().getColor(R.color.text_hint));
        picker.setCanceledOnTouchOutside(false);
        picker.setTopBackgroundRes(R.drawable.shp_bg_bgcolor_cor_5top);
        picker.setTopHeight(55);
        picker.setDividerConfig(new WheelView.DividerConfig().setThick(2));
        picker.setTopLineHeight(0);
        picker.setTextColor(context.getResources().getColor(R.color.text_black),
                context.getResources().getColor(R.color.text_hint));
        picker.setOffset(2);
        picker.setLineSpaceMultiplier(3.3f);
        picker.setTitleTextSize(17);
        picker.setCancelTextSize(15);
        picker.setSubmitTextSize(15);
        picker.setCycleDisable(true);
        picker.setUseWeight(true);
        picker.setDividerColor(context.getResources().getColor(R.color.divider));
        picker.setDividerRatio(0);
    }

    /**
     * Passing -1 for every field keeps today selected.
     */
    public static DatePicker getYMDPicker(Context context, DatePicker.OnYearMonthDayPickListener listener){
        return getYMDPicker(context, listener, -1, -1, -1);
    }


    /**
     * Any of year, month or day below 1 keeps today selected, e.g. (0, 5, 10) selects today;
     * otherwise the given date becomes both the last selectable day and the selection, with
     * 1970-01-01 as start.
     */
    public static DatePicker getYMDPicker(Context context,
                                          DatePicker.OnYearMonthDayPickListener listener,
                                          int year, int month, int day) {
        if(context instanceof Activity){
            DatePicker picker = PickerUtils.getYearMonthDayPicker((Activity) context);
            picker.setOnDatePickListener(listener);
            if(year < 1 || month < 1 || day < 1){
                Calendar calendar = Calendar.getInstance();//默认选中当前时间
                int curY = calendar.get(Calendar.YEAR);
                int curM = calendar.get(Calendar.MONTH) + 1;
                int curD = calendar.get(Calendar.DATE);
                picker.setSelectedItem(curY, curM, curD);
            }else{
                picker.setRangeStart(1970, 1, 1);
                picker.setRangeEnd(year, month, day);
                picker.setSelectedItem(year, month, day);
            }
            return picker;
        }
        return null;
    }

    public static DateTimePicker getYMDHMPicker(Context context, DateTimePicker.OnYearMonthDayTimePickListener listener){
        return getYMDHMPicker(context, listener, -1, -1, -1, -1, -1);
    }

    /**
     * Any of year, month or day below 1, or a negative hour or minute, keeps the current time
     * selected; otherwise the given values are selected inside the 2019 to 2100 range, and hour 0
     * with minute 0 counts as a valid midnight.
     */
    public static DateTimePicker getYMDHMPicker(Context context,
                                          DateTimePicker.OnYearMonthDayTimePickListener listener,
                                          int year, int month, int day, int hour, int minute) {
        if(context instanceof Activity){
            DateTimePicker picker = PickerUtils.onYearMonthDayHourPicker((Activity) context);
            picker.setOnDateTimePickListener(listener);
            if(year < 1 || month < 1 || day < 1 || hour < 0 || minute < 0){
                Calendar calendar = Calendar.getInstance();//默认选中当前时间
                int curY = calendar.get(Calendar.YEAR);
                int curM = calendar.get(Calendar.MONTH) + 1;
                int curD = calendar.get(Calendar.DATE);
                int curH = calendar.get(Calendar.HOUR_OF_DAY);
                int curI = calendar.get(Calendar.MINUTE);
                picker.setSelectedItem(curY, curM, curD, curH, curI);
            }else{
                picker.setSelectedItem(year, month, day, hour, minute);
            }
            return picker;
        }
        return null;
    }
}
