/*
 * Edits one invoice entry, held in an InvoiceNullifyListBean, through rows for number, code and
 * amount, with a title built from the bean's order. setData fills the rows and keeps the bean. The
 * confirm button runs getVerifyData, which checks the rows, writes them back into that same bean
 * and passes it to the OnActionListener. The delete button hides the view and swaps in a fresh
 * empty bean. setElectric hides the code row, and the code check depends on that row being
 * visible.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.widget.A2bigA;
import com.lorneria.common.widget.ArrowItemLayout;
import com.lorneria.common.widget.money.InputMoneyTextWatcher;
import com.lorneria.ticket.bean.InvoiceNullifyListBean;
import com.widget.item.MulItemConstraintLayout;

import java.math.BigDecimal;

public class NullifyListTicketAddView extends LinearLayout implements View.OnClickListener {

    private MulItemConstraintLayout mMiclItemNum;
    private MulItemConstraintLayout mMiclItemCode;
    private MulItemConstraintLayout mMiclItemAmt;
    private InvoiceNullifyListBean mData;
    private ArrowItemLayout mAilTitle;
    private OnActionListener mOnActionListener;
    private boolean isElectric = false;

    public NullifyListTicketAddView(Context context) {
        super(context);
        init();
    }

    public NullifyListTicketAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NullifyListTicketAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nullify_list_ticket_add, this, true);
        mAilTitle = findViewById(R.id.ail_item_title);
        mMiclItemNum = findViewById(R.id.mul_item_number);
        mMiclItemCode = findViewById(R.id.mul_item_code);
        mMiclItemAmt = findViewById(R.id.mul_item_amt);
        ((EditText) mMiclItemAmt.getMainWidget()).addTextChangedListener(new InputMoneyTextWatcher() {
            @Override
            public void onAfterTextChanged(Editable editable) {
            }
        });
        // Both buttons route to onClick, which tells them apart by view id.
        findViewById(R.id.btn_delete).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        ((EditText) mMiclItemNum.getMainWidget()).setTransformationMethod(new A2bigA());
        ((EditText) mMiclItemCode.getMainWidget()).setTransformationMethod(new A2bigA());
    }


    /**
     * The given bean becomes the one getVerifyData later fills, so after confirm the listener
     * receives this same instance. The order number is turned into a string for the title, and the
     * amount is shown through numberFormat.
     */
    public void setData(InvoiceNullifyListBean data) {
        this.mData = data;
        mAilTitle.setText(ResourcesUtil.getString(R.string.ticket_info_new_title, data.getOrder() + ""));
        mMiclItemNum.setText(data.getNum());
        mMiclItemCode.setText(data.getCode());
        mMiclItemAmt.setText(StringUtil.numberFormat(data.getFlushAmt()));

    }

    /**
     * Hiding the code row (GONE) makes getVerifyData skip the code-required check; showing it
     * again restores the check.
     */
    public void setElectric(boolean electric) {
        this.isElectric = electric;
        mMiclItemCode.setVisibility(electric ? GONE : VISIBLE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Without a listener a confirm press does nothing, not even the validation toasts.
                if (mOnActionListener != null) {
                    InvoiceNullifyListBean bean = getVerifyData();
                    if (bean != null) {
                        mOnActionListener.onAddItem(bean);
                    }
                }
                break;
            case R.id.btn_delete:
                // The listener is not told about a delete. After the reset, a bean handed out
                // earlier is no longer the one that later edits write into.
                setVisibility(GONE);
                setData(new InvoiceNullifyListBean());
                break;
        }
    }

    /**
     * Checks the rows in order (number, code only while visible, amount) and shows a toast and
     * returns null at the first empty one. Otherwise it stores the uppercased number and code and
     * the amount in the current bean, creating one if setData never ran. It returns that bean
     * itself. The amount text must parse as a BigDecimal, such as "12.50", or the constructor
     * throws NumberFormatException.
     */
    public InvoiceNullifyListBean getVerifyData() {
        if (mData == null) {
            mData = new InvoiceNullifyListBean();
        }
        if (TextUtils.isEmpty(mMiclItemNum.getMainWidgetText())) {
            ToastUtils.show("请输入发票号码");
            return null;
        }
        if (mMiclItemCode.getVisibility() == VISIBLE && TextUtils.isEmpty(mMiclItemCode.getMainWidgetText())) {
            ToastUtils.show("请输入发票代码");
            return null;
        }
        if (TextUtils.isEmpty(mMiclItemAmt.getMainWidgetText())) {
            ToastUtils.show("请输入发票作废/冲红金额");
            return null;
        }
        mData.setNum(mMiclItemNum.getMainWidgetText().toUpperCase());
        mData.setCode(mMiclItemCode.getMainWidgetText().toUpperCase());
        mData.setFlushAmt(new BigDecimal(mMiclItemAmt.getMainWidgetText()));
        mData.setFlushAmt(new BigDecimal(mMiclItemAmt.getMainWidgetText()));

        return mData;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.mOnActionListener = listener;
    }

    interface OnActionListener {
        void onAddItem(InvoiceNullifyListBean data);
    }
}
