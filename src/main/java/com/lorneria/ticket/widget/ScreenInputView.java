/*
 * A two-field range filter row that works either as free text input or as start and end date
 * pickers. setData(title, type, key) picks the mode; in date mode onClick opens a DatePicker whose
 * allowed range is bounded by the other field's date, and the pick callback writes into whichever
 * field mOnClickTag names. The three view fields are filled by ScreenInputView_ViewBinding, so
 * binding must happen before setData or the getters run.
 */
package com.lorneria.ticket.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.base.base.BaseLinearLayout;
import com.lorneria.R;
import com.widget.picker.PickerUtils;
import com.widget.picker.picker.DatePicker;

import java.util.HashMap;
import java.util.Map;

/**
 * 筛选输入框 --- 时间区间选择
 */
public class ScreenInputView extends BaseLinearLayout implements View.OnClickListener {

    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;
    @BindView(R.id.tv_start)
    EditText mEtStart;
    @BindView(R.id.tv_end)
    EditText mEtEnd;

    public static final int SCI_TYPE_SELECT = 3;
    public static final int SCI_TYPE_INPUT = 4;

    private String mPostStr;


    private static final String ONCLICK_START = "START";
    private static final String ONCLICK_END = "EDD";
    private DatePicker mDataPicker;
    private Map<String, Object> mQueryMap = new HashMap<>();
    /**
     * Set by onClick to ONCLICK_START or ONCLICK_END before a picker is shown; the pick callback
     * reads it to decide which field to fill.
     */
    private String mOnClickTag;

    public ScreenInputView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ScreenInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ScreenInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Stores key in mPostStr and sets the title; SCI_TYPE_INPUT makes both fields typed text, and
     * any other type, SCI_TYPE_SELECT included, makes them tap-to-pick date fields.
     */
    public void setData(String tvName, int type, String key) {
        mPostStr = key;
        mTvTitleName.setText(tvName);
        if (type == SCI_TYPE_INPUT) {
            mEtStart.setHint("请输入初始值");
            mEtEnd.setHint("请输入结束值");
            setEtFocusable(true);
        } else {
            mEtStart.setHint("开始时间");
            mEtEnd.setHint("结束时间");
            setEtFocusable(false);
        }
    }


    /**
     * Builds a fresh picker, where year 0 means the other field has no usable date. For the start
     * field the end date caps the range and is preselected, otherwise the cap is 2200-12-31; for
     * the end field the start date is the floor, otherwise 1970-01-01.
     */
    private DatePicker initDatePicker(int year, int month, int day, boolean isRangeStart) {
        //选择器
        DatePicker picker = PickerUtils.getYearMonthDayPicker((Activity) getContext());
        if (isRangeStart) {
            if (year == 0) {
                picker.setRangeEnd(2200, 12, 31);//结束年限
            } else {
                picker.setRangeEnd(year, month, day);//结束年限
                picker.setSelectedItem(year, month, day);//被选中日期
            }
        } else {
            if (year == 0) {
                picker.setRangeStart(1970, 1, 1);//起始年限
            } else {
                picker.setRangeStart(year, month, day);//起始年限
                picker.setSelectedItem(year, month, day);//被选中日期
            }
        }
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year1, month1, day1) -> {
            // Joins the picked year, month and day with hyphens, the form onClick later splits to
            // bound the opposite picker.
            String rxi = year1 + "-" + month1 + "-" + day1;
            if (TextUtils.equals(mOnClickTag, ONCLICK_START)) {
                mEtStart.setText(rxi);
            } else {
                mEtEnd.setText(rxi);
            }
        });
        return picker;
    }

    /**
     * Non-focusable fields take no typed input, so taps reach onClick; in input mode the click
     * listeners are removed so taps just focus the field.
     */
    private void setEtFocusable(boolean b) {
        mEtStart.setFocusable(b);
        mEtEnd.setFocusable(b);
        if (!b) {
            mEtStart.setOnClickListener(this::onClick);
            mEtEnd.setOnClickListener(this::onClick);
        } else {
            mEtStart.setOnClickListener(null);
            mEtEnd.setOnClickListener(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_screen_input;
    }

    /**
     * After clearing, later pickers fall back to the default range bounds.
     */
    public void resetSelectData() {
        mEtEnd.setText(null);
        mEtStart.setText(null);
    }

    /**
     * Trimmed, so whitespace-only input comes back empty.
     */
    public String getDataStart() {
        return mEtStart.getText().toString().trim();
    }

    public String getDataEnd() {
        return mEtEnd.getText().toString().trim();
    }

    /**
     * Writes both fields without checking that the text parses as a date; unparsable text only
     * makes later pickers use the default range.
     */
    public void setData(String dataStart, String dataEnd) {
        mEtStart.setText(dataStart);
        mEtEnd.setText(dataEnd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                mOnClickTag = ONCLICK_START;
                if (TextUtils.isEmpty(mEtEnd.getText().toString())) {
                    mDataPicker = initDatePicker(0, 0, 0, true);
                } else {
                    try {
                        // Expects exactly three numeric parts, year-month-day. If parsing fails,
                        // the picker falls back to the default upper bound.
                        String[] split = mEtEnd.getEditableText().toString().split("-");
                        // For end text "2023-5-7" this gives a start picker capped at and
                        // preselected on 2023, 5, 7.
                        mDataPicker = initDatePicker(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]), true);
                    } catch (Exception e) {
                        mDataPicker = initDatePicker(0, 0, 0, true);
                    }
                }
                // Each tap replaces mDataPicker with a new picker, so the range follows the other
                // field's current text.
                mDataPicker.show();
                break;
            case R.id.tv_end:
                mOnClickTag = ONCLICK_END;
                if (TextUtils.isEmpty(mEtStart.getText().toString())) {
                    mDataPicker = initDatePicker(0, 0, 0, false);
                } else {
                    try {
                        String[] split = mEtStart.getEditableText().toString().split("-");
                        mDataPicker = initDatePicker(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]), false);
                    } catch (Exception e) {
                        mDataPicker = initDatePicker(0, 0, 0, false);
                    }
                }
                mDataPicker.show();
                break;
        }
    }
}
