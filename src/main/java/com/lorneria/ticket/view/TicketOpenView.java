/*
 * Shows the invoicing-type row, preset to the GENERAL entry of InvoiceSetTypeEnum. Its picker is
 * built from the list cached under "InvoiceSetTypeEnum". The row's tag holds the current type key
 * and its text holds the label. The pick callback refuses CHECKLIST with a toast and tells
 * OnDataChangeListener only when an existing tagged value changes. setData sets the row without
 * notifying, and setEnabled locks the row and hides its arrow.
 */
package com.lorneria.ticket.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.base.utils.ResourcesUtil;
import com.base.utils.SPUtils;
import com.base.utils.StringUtil;
import com.base.utils.toast.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.enums.InvoiceSetTypeEnum;
import com.widget.item.MulItemConstraintLayout;
import com.widget.picker.PickerUtils;
import com.widget.picker.picker.SinglePicker;

import java.util.ArrayList;
import java.util.List;

public class TicketOpenView extends LinearLayout implements View.OnClickListener {


    private MulItemConstraintLayout mMulTicketOpen;
    private SinglePicker<ValueLabelBean<Integer>> mPicker = null;
    private OnDataChangeListener mListener;

    public TicketOpenView(Context context) {
        super(context);
        init();
    }

    public TicketOpenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TicketOpenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ticket_open, this, true);
        mMulTicketOpen = findViewById(R.id.mul_ticket_open_type);
        // The enum's value goes to the text and its key to the tag, the same way a picked item's
        // label and value are stored below, so picked values are compared against this key.
        mMulTicketOpen.setText(InvoiceSetTypeEnum.GENERAL.getValue());
        mMulTicketOpen.setTag(InvoiceSetTypeEnum.GENERAL.getKey());
        mMulTicketOpen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mul_ticket_open_type:
                // Built on the first tap. If nothing is cached, getPicker returns null and the tap
                // shows nothing; the next tap tries again because mPicker is still null.
                if (mPicker == null) {
                    mPicker = getPicker();
                    if (mPicker != null) {
                        mPicker.setOnItemPickListener((index, item) -> {
                            // With no current tag there is nothing to compare, so a valid pick is
                            // stored without notifying.
                            if (mMulTicketOpen.getTag() == null) {
                                if (item.getValue().equals(InvoiceSetTypeEnum.CHECKLIST.getKey())) {
                                    ToastUtils.show("APP不支持清单开票，请前往电脑端进行操作！");
                                } else {
                                    mMulTicketOpen.setText(item.getLabel());
                                    mMulTicketOpen.setTag(item.getValue());
                                }

                            } else {
                                // For example, a switch from GENERAL to another allowed type
                                // updates the row and calls onDataChange. Choosing CHECKLIST keeps
                                // the previous type.
                                if (!item.getValue().equals(mMulTicketOpen.getTag())) {
                                    //如果是清单开票
                                    if (item.getValue().equals(InvoiceSetTypeEnum.CHECKLIST.getKey())) {
                                        ToastUtils.show("APP不支持清单开票，请前往电脑端进行操作！");
                                        return;
                                    }
                                    mMulTicketOpen.setText(item.getLabel());
                                    mMulTicketOpen.setTag(item.getValue());
                                    if (mListener != null) {
                                        mListener.onDataChange(item);
                                    }

                                } else {
                                    // Picking the current value again rewrites the same label and
                                    // tag without notifying.
                                    mMulTicketOpen.setText(item.getLabel());
                                    mMulTicketOpen.setTag(item.getValue());
                                }
                            }

                        });
                    }
                }
                if (mPicker != null) {
                    mPicker.show();
                }
                break;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mMulTicketOpen.setEnabled(enabled);
        mMulTicketOpen.getTvRight().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                enabled ? ResourcesUtil.getDrawable(R.mipmap.icon_arrow_right) : null, null);
    }

    /**
     * A null item is ignored, and the listener is never called, so loading saved data does not
     * trigger onDataChange.
     */
    public void setData(ValueLabelBean<Integer> item) {
        if (item == null) {
            return;
        }

        mMulTicketOpen.setText(StringUtil.nullToDefaultStr(item));
        mMulTicketOpen.setTag(item.getValue());
    }

    /**
     * Returns null when the cached list is missing or empty; the cast needs an Activity context.
     */
    private SinglePicker getPicker() {
        List<ValueLabelBean<Integer>> list = null;
        list = (List<ValueLabelBean<Integer>>) SPUtils.getObject("InvoiceSetTypeEnum", new TypeToken<ArrayList<ValueLabelBean<Integer>>>() {}.getType());
        if (list != null && list.size() > 0) {
            return PickerUtils.initSinglePicker((Activity) getContext(), "请选择开票类型", list);
        }
        return null;
    }

    /**
     * Callers read the chosen type key from this row's tag.
     */
    public MulItemConstraintLayout getMulTicketOpen() {
        return mMulTicketOpen;
    }

    public void setListener(OnDataChangeListener listener) {
        this.mListener = listener;
    }

    interface OnDataChangeListener {
        void onDataChange(ValueLabelBean<Integer> item);
    }
}
