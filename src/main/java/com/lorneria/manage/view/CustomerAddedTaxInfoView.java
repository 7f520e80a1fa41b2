/*
 * Shows and edits a customer's special-invoice details: the phone, address, bank name and bank
 * account number rows inflated from one layout. setData copies non-empty values from a
 * CustomerBean into the rows, and verifyData writes the row texts back into a bean.
 */
package com.lorneria.manage.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.lorneria.manage.bean.CustomerBean;
import com.widget.item.MulItemConstraintLayout;

/**
 * 开具专票信息
 */
public class CustomerAddedTaxInfoView extends LinearLayout {
    private TextView mTvTitle;
    private MulItemConstraintLayout mMulPhone;
    private MulItemConstraintLayout mMulAddr;
    private MulItemConstraintLayout mMulOpenBank;
    private MulItemConstraintLayout mMulOpenBankNum;

    public CustomerAddedTaxInfoView(Context context) {
        super(context);
        init();
    }

    public CustomerAddedTaxInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerAddedTaxInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates with attachToRoot true, so the rows become children of this LinearLayout and
        // the findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_customer_added_tax_info, this, true);
        mTvTitle = findViewById(R.id.title);
        mMulPhone = findViewById(R.id.customer_phone);
        mMulAddr = findViewById(R.id.customer_address);
        mMulOpenBank = findViewById(R.id.customer_open_bank);
        mMulOpenBankNum = findViewById(R.id.customer_open_bank_num);
        initStyle();
    }

    private void initStyle() {
        TextStyleUtil.setTextColor(mTvTitle, "开具专票", R.color.yellow);
    }

    /**
     * Empty or null bean fields are skipped, so they leave any text already in a row unchanged
     * instead of clearing it; bean itself must be non-null.
     */
    public void setData(CustomerBean bean) {
        if (!TextUtils.isEmpty(bean.getPhone())) {
            mMulPhone.setText(bean.getPhone());
        }
        if (!TextUtils.isEmpty(bean.getAddress())) {
            mMulAddr.setText(bean.getAddress());
        }
        if (!TextUtils.isEmpty(bean.getBankName())) {
            mMulOpenBank.setText(bean.getBankName());
        }
        if (!TextUtils.isEmpty(bean.getBankNumber())) {
            mMulOpenBankNum.setText(bean.getBankNumber());
        }
    }

    /**
     * Always returns true, because no field is required here; every row's text, including an empty
     * one, overwrites the matching bean field.
     */
    public boolean verifyData(CustomerBean bean) {
        bean.setPhone(mMulPhone.getMainWidgetText());
        bean.setAddress(mMulAddr.getMainWidgetText());
        bean.setBankName(mMulOpenBank.getMainWidgetText());
        bean.setBankNumber(mMulOpenBankNum.getMainWidgetText());
        return true;
    }
}
