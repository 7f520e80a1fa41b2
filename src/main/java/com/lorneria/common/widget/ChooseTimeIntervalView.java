/*
 * A titled row with start and end time fields; tapping either field opens a picker and writes the
 * picked value into that field. Whether the pickers offer dates only, or dates with hours and
 * minutes, is decided once from an XML attribute when the view is built. Each field has its own
 * picker per mode, created on the first tap and reused afterwards. Callers read the values back as
 * trimmed strings through getStartTime and getEndTime.
 */
package com.lorneria.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.widget.picker.PickerUtils;
import com.widget.picker.picker.DatePicker;
import com.widget.picker.picker.DateTimePicker;

/**
 * 选择时间区间
 */

public class ChooseTimeIntervalView extends ConstraintLayout implements View.OnClickListener {

    private TextView mTvTitle, mTvTimeStart, mTvTimeEnd;
    private View mViewDivider;

    /**
     * Built from code, no attributes are read, so the date-only mode and the inflated layout's
     * title, padding and divider stay as they are.
     */
    public ChooseTimeIntervalView(Context context) {
        super(context);
        init();
    }

    public ChooseTimeIntervalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initStyle(context, attrs);

    }

    public ChooseTimeIntervalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        initStyle(context, attrs);
    }


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_time_interval, this, true);
        mTvTitle = findViewById(R.id.title);
        mTvTimeStart = findViewById(R.id.time_start);
        mTvTimeEnd = findViewById(R.id.time_end);
        mViewDivider = findViewById(R.id.divider);
        TextStyleUtil.setTextColor(mTvTitle, "*", R.color.color_asterisk);
        initEvent();
    }


    private void initStyle(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by raw index into R.styleable.ChooseTimeIntervalView, so those
            // indexes must match its attribute positions.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChooseTimeIntervalView);
            // title
            String title = typedArray.getString(6);
            if (!TextUtils.isEmpty(title)) {
                mTvTitle.setText(title);
                // This is applied again because setText replaces the text styled in init.
                TextStyleUtil.setTextColor(mTvTitle, "*", R.color.color_asterisk);
            }

            // Field initializers have already run, so an absent attribute keeps TYPE_YMD. Any
            // value other than 1 is also date-only, since only TYPE_YMDHM is tested.
            mTimeType = typedArray.getInt(5, TYPE_YMD);

            int leftPadding = typedArray.getDimensionPixelOffset(3
                    , 0);
            int rightPadding = typedArray.getDimensionPixelOffset(4
                    , 0);
            // Only the title's left padding and the end field's right padding change; the other
            // sides keep their inflated values.
            mTvTitle.setPadding(leftPadding, mTvTitle.getPaddingTop(), mTvTitle.getPaddingRight(), mTvTitle.getPaddingBottom());
            mTvTimeEnd.setPadding(mTvTimeEnd.getPaddingLeft(), mTvTimeEnd.getPaddingTop(), rightPadding, mTvTimeEnd.getPaddingBottom());
            // 分割线
            boolean showDivider = typedArray.getBoolean(2, true);
            mViewDivider.setVisibility(showDivider ? VISIBLE : GONE);
            // The divider is shown by default, and its margins are read only when it is shown.
            if (showDivider) {
                int leftMargin = typedArray.getDimensionPixelOffset(0
                        , 0);
                int rightMargin = typedArray.getDimensionPixelOffset(1
                        , 0);
                LayoutParams dividerParams = (LayoutParams) mViewDivider.getLayoutParams();
                dividerParams.leftMargin = leftMargin;
                dividerParams.rightMargin = rightMargin;
            }
            typedArray.recycle();
        }
    }


    private void initEvent() {
        mTvTimeStart.setOnClickListener(this);
        mTvTimeEnd.setOnClickListener(this);
    }


    /**
     * 0 精确到年月日
     * 1 精确到年月日时分
     */
    private final int TYPE_YMD = 0;
    private final int TYPE_YMDHM = 1;
    private int mTimeType = TYPE_YMD;

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the two time fields are registered in initEvent.
        switch (v.getId()) {
            case R.id.time_start:
                showLimitStartDialog();
                break;
            case R.id.time_end:
                showLimitEmdDialog();
                break;
        }
    }

    /**
     * 时间选择器
     */
    private DatePicker mDStartPicker, mDEndPicker;
    private DateTimePicker mDTStartPicker, mDTEndPicker;

    /**
     * Picks the picker by mode, creates it on first use with a listener that writes into the start
     * field, and shows the same instance on later taps.
     */
    private void showLimitStartDialog() {
        if (mTimeType == TYPE_YMDHM) {
            if (mDTStartPicker == null) {
                mDTStartPicker = PickerUtils.getYMDHMPicker(getContext(),
                        new DateTimePicker.OnYearMonthDayTimePickListener() {
                            @Override
                            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                                // The five picker parts are joined with no separator, unlike the
                                // date-only format below, which puts '-' between year, month and
                                // day.
                                String time = year + month + day + hour + minute;
                                setChooseTime(mTvTimeStart, time);
                            }
                        });
            }
            mDTStartPicker.show();
        } else {
            if (mDStartPicker == null) {
                mDStartPicker = PickerUtils.getYMDPicker(getContext(), new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        String time = year + "-" + month + "-" + day;
                        setChooseTime(mTvTimeStart, time);
                    }
                });
            }
            mDStartPicker.show();
        }
    }

    /**
     * Mirrors showLimitStartDialog, with separate picker instances that write into the end field.
     */
    private void showLimitEmdDialog() {
        if (mTimeType == TYPE_YMDHM) {
            if (mDTEndPicker == null) {
                mDTEndPicker = PickerUtils.getYMDHMPicker(getContext(),
                        new DateTimePicker.OnYearMonthDayTimePickListener() {
                            @Override
                            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                                String time = year + month + day + hour + minute;
                                setChooseTime(mTvTimeEnd, time);
                            }
                        });
            }
            mDTEndPicker.show();
        } else {
            if (mDEndPicker == null) {
                mDEndPicker = PickerUtils.getYMDPicker(getContext(), new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        String time = year + "-" + month + "-" + day;
                        setChooseTime(mTvTimeEnd, time);
                    }
                });
            }
            mDEndPicker.show();
        }
    }

    private void setChooseTime(TextView tvTime, String time) {
        tvTime.setText(time);
        // Clearing the hint means the field shows nothing if it is emptied later.
        tvTime.setHint("");
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled fields do not perform clicks, so neither picker can be opened.
        mTvTimeStart.setEnabled(enabled);
        mTvTimeEnd.setEnabled(enabled);
    }

    public void setStartTime(String startTime) {
        // Unlike a pick, this keeps the hint, which shows again if the text is empty.
        mTvTimeStart.setText(startTime);
    }

    public void setEndTime(String endTime) {
        mTvTimeEnd.setText(endTime);
    }

    public String getStartTime() {
        // The text is trimmed, so a field holding only spaces reads as empty.
        return mTvTimeStart.getText().toString().trim();
    }

    public String getEndTime() {
        return mTvTimeEnd.getText().toString().trim();
    }
}
