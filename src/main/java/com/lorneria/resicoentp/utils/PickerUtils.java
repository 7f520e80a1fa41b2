/*
 * Builds and styles picker dialogs from the cn.qqtheme framework: single-item wheels, and
 * year-month-day or year-month date wheels. Every builder applies the same look from the app's
 * colour resources: no dismissal by outside touch, a 50-high header, a divider 2 thick,
 * non-cycling wheels, offset 2 and 3x line spacing. The single-item builders either style a picker
 * the caller already made or build one over a list. The date builders preselect today and start
 * their range at 1970-01-01. Each method returns the picker without showing it.
 */
package com.lorneria.resicoentp.utils;

import android.app.Activity;
import android.content.Context;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;

import java.util.Calendar;
import java.util.List;

/**
 * picker工具类
 */

public class PickerUtils {

    /**
     * Picker相关属性
     */
    public static SinglePicker initSinglePicker(Context context, SinglePicker picker){
        // Styles a picker the caller built itself; unlike the list-based overloads, it leaves
        // title, cancel and submit text sizes at the picker's defaults.
        picker.setCanceledOnTouchOutside(false);
        picker.setTopBackgroundColor(context.getResources().getColor(R.color.line_f8f));
        picker.setTopHeight(50);
        picker.setDividerConfig(new WheelView.DividerConfig().setThick(2));
        picker.setTopLineHeight(0);
        // The two colours go in as one pair, text_333 first and text_b2a second, and every builder
        // here reuses the same pair.
        picker.setTextColor(context.getResources().getColor(R.color.text_333),context.getResources().getColor(R.color.text_b2a));
        picker.setOffset(2);
        picker.setTitleTextColor(context.getResources().getColor(R.color.text_333));
        picker.setCancelTextColor(context.getResources().getColor(R.color.text_333));
        picker.setPressedTextColor(context.getResources().getColor( R.color.btn_backgroup_down));
        picker.setSubmitTextColor(context.getResources().getColor(R.color.btn_backgroup_down));
        picker.setLineSpaceMultiplier(3f);
        // Cycling is disabled, so the wheels stop at the first and last items rather than wrapping
        // round.
        picker.setCycleDisable(true);
        picker.setUseWeight(true);
        picker.setDividerColor(context.getResources().getColor(R.color.line_e8e));
        picker.setDividerRatio(0.0f);
        return picker;
    }

    /**
     * Picker相关属性
     */
    public static <T> SinglePicker initSinglePicker(Activity activity, List<T> provinces){
        // Wraps the caller's list as given; because the return type is the raw SinglePicker, the
        // item type T is not carried back to the caller.
        SinglePicker picker = new SinglePicker<T>(activity, provinces);
        picker.setCanceledOnTouchOutside(false);
        picker.setTopBackgroundColor(activity.getResources().getColor(R.color.line_f8f));
        picker.setTopHeight(50);
        picker.setDividerConfig(new WheelView.DividerConfig().setThick(2));
        picker.setTitleTextColor(activity.getResources().getColor(R.color.text_333));
        picker.setCancelTextColor(activity.getResources().getColor(R.color.text_333));
        picker.setPressedTextColor(activity.getResources().getColor(R.color.btn_backgroup_down));
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.btn_backgroup_down));
        picker.setTopLineHeight(0);
        //设置字号
        picker.setTitleTextSize(14);
        picker.setCancelTextSize(12);
        picker.setSubmitTextSize(12);
        picker.setTextColor(activity.getResources().getColor(R.color.text_333),activity.getResources().getColor(R.color.text_b2a));
        picker.setOffset(2);
        picker.setLineSpaceMultiplier(3f);
        picker.setCycleDisable(true);
        picker.setUseWeight(true);
        picker.setDividerColor(activity.getResources().getColor(R.color.line_e8e));
        picker.setDividerRatio(0.0f);
        return picker;
    }

    /**
     * Picker相关属性
     */
    public static SinglePicker initStrSinglePicker(Activity activity, List<ValueLabelStrBean> provinces){
        // Same styling as the generic overload but fixed to ValueLabelStrBean items; the setters
        // run in a different order, yet every value set is identical.
        SinglePicker picker = new SinglePicker<ValueLabelStrBean>(activity, provinces);
        picker.setCanceledOnTouchOutside(false);
        picker.setTopBackgroundColor(activity.getResources().getColor(R.color.line_f8f));
        picker.setTopHeight(50);
        picker.setDividerConfig(new WheelView.DividerConfig().setThick(2));
        picker.setTitleTextColor(activity.getResources().getColor(R.color.text_333));
        picker.setCancelTextColor(activity.getResources().getColor(R.color.text_333));
        picker.setTitleTextSize(14);
        picker.setCancelTextSize(12);
        picker.setSubmitTextSize(12);
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.btn_backgroup_down));
        picker.setPressedTextColor(activity.getResources().getColor(R.color.btn_backgroup_down));
        picker.setTopLineHeight(0);
        picker.setTextColor(activity.getResources().getColor(R.color.text_333),activity.getResources().getColor(R.color.text_b2a));
        picker.setOffset(2);
        picker.setLineSpaceMultiplier(3f);
        picker.setCycleDisable(true);
        picker.setUseWeight(true);
        picker.setDividerColor(activity.getResources().getColor(R.color.line_e8e));
        picker.setDividerRatio(0.0f);
        return picker;
    }

    /**
     * 年月日选择器
     * @param endYear 可自定义结束年份 默认2200
     * @param endMonth 可自定义结束月数 默认12
     * @param endDay 可自定义结束天数 默认31
     */
    public static DatePicker onYearMonthDayPicker(Activity activity,int endYear,int endMonth,int endDay){
        DatePicker picker = new DatePicker(activity);
        picker.setLabel("", "", "");
        // The range start is fixed at 1970-01-01 and cannot be changed through these methods'
        // parameters.
        picker.setDateRangeStart(1970, 1, 1);
        // Each end part equal to -1 falls back to 2200, 12 or 31 in turn. For example, endYear
        // 2030 with -1, -1 gives an end of 2030-12-31. Any other value, including 0, passes
        // through unchanged.
        picker.setDateRangeEnd(endYear==-1?2200:endYear, endMonth==-1?12:endMonth, endDay==-1?31:endDay);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so +1 turns it into the 1-based month the picker takes: in
        // March, get(MONTH) is 2 and month 3 is selected.
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        // Both date builders use this same title; the single-item builders set none.
        picker.setTitleText("请选择日期");
        picker.setTitleTextColor(activity.getResources().getColor(R.color.text_333));
        picker.setCancelTextColor(activity.getResources().getColor(R.color.text_333));
        picker.setPressedTextColor(activity.getResources().getColor(R.color.btn_backgroup_down));
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.btn_backgroup_down));
        picker.setCanceledOnTouchOutside(false);
        picker.setTopBackgroundColor(activity.getResources().getColor(R.color.line_f8f));
        picker.setTopHeight(50);
        // A new DividerConfig of thickness 2 is built on each call, so pickers don't share one
        // config object.
        picker.setDividerConfig(new WheelView.DividerConfig().setThick(2));
        picker.setTopLineHeight(0);
        picker.setTextColor(activity.getResources().getColor(R.color.text_333),activity.getResources().getColor(R.color.text_b2a));
        picker.setOffset(2);
        picker.setLineSpaceMultiplier(3f);
        picker.setTitleTextSize(14);
        picker.setCancelTextSize(12);
        picker.setSubmitTextSize(12);
        picker.setCycleDisable(true);
        picker.setUseWeight(true);
        picker.setDividerColor(activity.getResources().getColor(R.color.line_e8e));
        picker.setDividerRatio(0.0f);
        return picker;
    }

    /**
     * 年月日选择器，使用默认结束日期
     */
    public static DatePicker onYearMonthDayPicker(Activity activity){
        // Passes -1 for all three end parts, which the overload above maps to an end of
        // 2200-12-31.
        return onYearMonthDayPicker(activity,-1,-1,-1);
    }
    /**
     * 年月选择器
     */
    public static DatePicker onYearMonthPicker(Activity activity){
        // YEAR_MONTH mode drops the day wheel, so the end is fixed here and setSelectedItem below
        // takes only a year and a month.
        DatePicker picker = new DatePicker(activity, DatePicker.YEAR_MONTH);
        picker.setLabel("", "", "");
        picker.setDateRangeStart(1970, 1, 1);
        picker.setDateRangeEnd(2200, 12, 31);
        Calendar c = Calendar.getInstance();
        // The same zero-based month correction as in the day picker: in January, get(MONTH) is 0
        // and month 1 is selected.
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        picker.setTitleText("请选择日期");
        picker.setTitleTextColor(activity.getResources().getColor(R.color.text_333));
        picker.setCancelTextColor(activity.getResources().getColor(R.color.text_333));
        picker.setPressedTextColor(activity.getResources().getColor(R.color.btn_backgroup_down));
        picker.setSubmitTextColor(activity.getResources().getColor(R.color.btn_backgroup_down));
        picker.setCanceledOnTouchOutside(false);
        picker.setTopBackgroundColor(activity.getResources().getColor(R.color.line_f8f));
        picker.setTopHeight(50);
        picker.setDividerConfig(new WheelView.DividerConfig().setThick(2));
        picker.setTopLineHeight(0);
        picker.setTextColor(activity.getResources().getColor(R.color.text_333),activity.getResources().getColor(R.color.text_b2a));
        picker.setOffset(2);
        picker.setLineSpaceMultiplier(3f);
        picker.setTitleTextSize(14);
        picker.setCancelTextSize(12);
        picker.setSubmitTextSize(12);
        picker.setCycleDisable(true);
        picker.setUseWeight(true);
        picker.setDividerColor(activity.getResources().getColor(R.color.line_e8e));
        picker.setDividerRatio(0.0f);
        return picker;
    }
}
