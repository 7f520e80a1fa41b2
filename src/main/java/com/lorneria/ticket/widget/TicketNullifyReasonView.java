/*
 * A reason selector row plus a free-text box. Tapping the title row opens a single-choice picker
 * built from a list stored through SPUtils; a pick writes the label to the row's right text and
 * the value to that TextView's tag, and shows the text box only for
 * InvoiceCancelReasonTypeEnum.OTHERS. getChooseKey and getInputContent read back those two pieces
 * of state, and setChooseVal fills them without the picker.
 */
package com.lorneria.ticket.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.base.utils.SPUtils;
import com.base.utils.StringUtil;
import com.google.gson.reflect.TypeToken;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.enums.InvoiceCancelReasonTypeEnum;
import com.widget.item.MulItemConstraintLayout;
import com.widget.picker.PickerUtils;
import com.widget.picker.picker.SinglePicker;

import java.util.ArrayList;
import java.util.List;

public class TicketNullifyReasonView extends LinearLayout implements View.OnClickListener {


    private MulItemConstraintLayout mMulTitle;
    private EditText mEtInput;

    public TicketNullifyReasonView(Context context) {
        super(context);
        init();
    }

    public TicketNullifyReasonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TicketNullifyReasonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nullify_reason_input_info, this, true);
        mMulTitle = findViewById(R.id.mul_item_title);
        mEtInput = findViewById(R.id.et_input);
        mMulTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mul_item_title) {
            // The picker is built on first tap; if the stored list is missing or empty, getPicker
            // returns null and the next tap tries again.
            if (mPicker == null) {
                mPicker = getPicker();
            }
            if (mPicker != null) {
                mPicker.show();
            }
        }
    }

    private SinglePicker getPicker() {
        SinglePicker<ValueLabelBean> mPicker = null;
        // Reads the options saved under key "InvoiceCancelReasonTypeEnum" as a list of
        // ValueLabelBean<Integer>; null or empty means no picker.
        List object = (List) SPUtils.getObject("InvoiceCancelReasonTypeEnum", new TypeToken<ArrayList<ValueLabelBean<Integer>>>() {
        }.getType());
        if (object != null && object.size() > 0) {
            mPicker = PickerUtils.initSinglePicker((Activity) getContext(), "请选择作废原因", object);
            mPicker.setOnItemPickListener((SinglePicker.OnItemPickListener<ValueLabelBean>) (position, item) -> {
                // 选中回调，item可直接单独处理
                mMulTitle.getTvRight().setText(item.getLabel());
                // The tag, not the text, carries the chosen value that getChooseKey returns.
                mMulTitle.getTvRight().setTag(item.getValue());
                if (item.getValue() == InvoiceCancelReasonTypeEnum.OTHERS.getKey()) {
                    mEtInput.setVisibility(VISIBLE);
                } else {
                    mEtInput.setVisibility(GONE);
                }
            });
        }
        return mPicker;
    }

    private SinglePicker<ValueLabelBean> mPicker;

    public MulItemConstraintLayout getMulTitle() {
        return mMulTitle;
    }

    public void setText(String reason) {
        mEtInput.setText(reason);
    }

    public void setHint(String hint) {
        mEtInput.setHint(hint);
    }

    /**
     * Returns the typed text only while the box is shown, so a hidden box yields "" even if it
     * still holds text.
     */
    public String getInputContent() {
        if (mEtInput.getVisibility() == VISIBLE) {
            return mEtInput.getText().toString();
        }
        return "";
    }

    /**
     * Null until a pick or setChooseVal has set the tag; the cast assumes the tag holds an
     * Integer.
     */
    public Integer getChooseKey() {
        return ((Integer) mMulTitle.getTvRight().getTag());
    }

    public void setChooseVal(ValueLabelBean<Integer> reason) {
        // A null reason is treated as OTHERS: its enum value becomes the label, its key the tag,
        // and the text box is shown.
        if (reason == null) {
            mMulTitle.getTvRight().setText(InvoiceCancelReasonTypeEnum.OTHERS.getValue());
            mMulTitle.getTvRight().setTag(InvoiceCancelReasonTypeEnum.OTHERS.getKey());
            mEtInput.setVisibility(VISIBLE);
        } else {
            mMulTitle.getTvRight().setText(StringUtil.nullToDefaultStr(reason));
            mMulTitle.getTvRight().setTag(reason.getValue());
            // OTHERS is matched on its key with equals; any other reason hides the text box.
            if (InvoiceCancelReasonTypeEnum.OTHERS.getKey().equals(reason.getValue())) {
                mEtInput.setVisibility(VISIBLE);
            } else {
                mEtInput.setVisibility(GONE);
            }
        }
    }

    public void setTitle(String name) {
        mMulTitle.getTvLeft().setText(name);
    }
}
