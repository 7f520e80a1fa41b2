/*
 * A two-field date range control: tapping either row opens a year-month-day picker, and the picked
 * date is written into that row's text. dataPicker must run before the rows react to taps. The
 * getters then read the text back, and resetTime clears both fields.
 */
package com.lorneria.resicoentp.myview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.utils.PickerUtils;

public class TimeStartEndView extends LinearLayout {

    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private LinearLayout mLlStartTime;
    private LinearLayout mLlEndTime;

    /**
     * Only this constructor inflates the layout and finds the rows; every other method relies on
     * those fields.
     */
    public TimeStartEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.time_start_end_icon, this);

        mTvStartTime = (TextView) findViewById(R.id.tv_time_select_start);
        mTvEndTime = (TextView) findViewById(R.id.tv_time_select_end);
        mLlStartTime = (LinearLayout) findViewById(R.id.ll_time_select_start);
        mLlEndTime = (LinearLayout) findViewById(R.id.ll_time_select_end);
    }

    public TimeStartEndView(Context context) {
        super(context);
    }

    /**
     * 筛选时间控件
     */
    public void dataPicker(Activity activity) {
        // Each call builds two fresh pickers and replaces the rows' click listeners, so calling it
        // again drops the earlier pickers.
        final DatePicker dateStratPicker = PickerUtils.onYearMonthDayPicker(activity);
        final DatePicker dateEndPicker = PickerUtils.onYearMonthDayPicker(activity);
        mLlStartTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dateStratPicker.show();
            }
        });
        mLlEndTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dateEndPicker.show();
            }
        });
        dateStratPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(final String year, final String month, final String day) {
                // The text is the year, month and day joined with hyphens, using the strings
                // exactly as the picker hands them over.
                mTvStartTime.setText(year + "-" + month + "-" + day);
            }
        });
        dateEndPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(final String year, final String month, final String day) {
                mTvEndTime.setText(year + "-" + month + "-" + day);
            }
        });

    }


    public void resetTime() {
        // setText(null) leaves empty text, so after a reset the getters below return an empty
        // string, not null.
        mTvStartTime.setText(null);
        mTvEndTime.setText(null);
    }

    public String getStartTime() {
        return mTvStartTime.getText().toString();
    }

    public String getEndTime() {
        return mTvEndTime.getText().toString();
    }
}
