/*
 * Fills a read-only panel of invoice auxiliary fields from an InvoiceDtlApplyInfoBean, one
 * labelled row per field, passing each value through StringUtil.nullToDefaultStr. The
 * operated-type row appears only when the bean carries an operated type, and the tax account and
 * password rows only when that type is AGENT. setNoPassFlat hides the payee, reviewer, drawer and
 * remark rows when isNoPass is set, and may retitle the header. setTitle keeps mTitle and the
 * header text in step, so getTitle returns what is displayed.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.common.enums.InvoiceOperatedTypeEnum;
import com.lorneria.ticket.bean.InvoiceDtlApplyInfoBean;
import com.lorneria.ticket.bean.InvoiceNullifyTypeBean;
import com.widget.item.MulItemConstraintLayout;

/**
 * 描述:辅助信息 V
 */

public class DetailSupportInfoView extends LinearLayout implements IBSTATitleInterface {
    /**
     * getTitle returns this field, but init never writes it to the header. Until setTitle runs,
     * the header shows whatever the layout declares.
     */
    private String mTitle = "开票辅助信息";

    private MulItemConstraintLayout mMulTicketType;
    private MulItemConstraintLayout mMulBankOpen;
    private MulItemConstraintLayout mMulBankAccount;
    private MulItemConstraintLayout mMulBizLicenseAddr;
    private MulItemConstraintLayout mMulReceiver;
    private MulItemConstraintLayout mMulChecker;
    private MulItemConstraintLayout mMulDrawer;
    private MulItemConstraintLayout mMulRemark;
    private MulItemConstraintLayout mMulTitle;
    private MulItemConstraintLayout mMulOpenType;
    private MulItemConstraintLayout mMulAccount;
    private MulItemConstraintLayout mMulPwd;

    public DetailSupportInfoView(Context context) {
        super(context);
        init();
    }

    public DetailSupportInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailSupportInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_support_info, this, true);

        mMulTicketType = findViewById(R.id.mul_ticket_type);
        mMulBankOpen = findViewById(R.id.mul_bank_open);
        mMulBankAccount = findViewById(R.id.mul_bank_account);
        mMulBizLicenseAddr = findViewById(R.id.mul_biz_license_address);
        mMulReceiver = findViewById(R.id.mul_receiver);
        mMulChecker = findViewById(R.id.mul_checker);
        mMulDrawer = findViewById(R.id.mul_drawer);
        mMulRemark = findViewById(R.id.mul_remark);
        mMulTitle = findViewById(R.id.item_title);
        mMulOpenType = findViewById(R.id.mul_apply_type);
        mMulAccount = findViewById(R.id.mul_acount);
        mMulPwd = findViewById(R.id.mul_pwd);
    }

    /**
     * data must be non-null. The open-type, account and password rows are only ever made VISIBLE
     * here, never GONE, so a second call with a different bean leaves them as the earlier call set
     * them.
     */
    public DetailSupportInfoView setData(InvoiceDtlApplyInfoBean data) {
        //发票种类
        mMulTicketType.setText(StringUtil.nullToDefaultStr(data.getInvoiceType()));
        //开户行
        mMulBankOpen.setText(StringUtil.nullToDefaultStr(data.getOpeningBank()));
        //开户账号
        mMulBankAccount.setText(StringUtil.nullToDefaultStr(data.getAccount()));
        //营业执照地址
        mMulBizLicenseAddr.setText(StringUtil.nullToDefaultStr(data.getAddress()));
        //收款人
        mMulReceiver.setText(StringUtil.nullToDefaultStr(data.getPayee()));
        //复核人
        mMulChecker.setText(StringUtil.nullToDefaultStr(data.getReviewer()));
        //开票人
        mMulDrawer.setText(StringUtil.nullToDefaultStr(data.getDrawer()));
        //特殊要求
        mMulRemark.setText(StringUtil.nullToDefaultStr(data.getSpecialNeeds()));
        //开票方式
        if (data.getInvoiceOperatedType() != null) {
            mMulOpenType.setVisibility(View.VISIBLE);
            mMulOpenType.setText(data.getInvoiceOperatedType().getLabel());
            // Compares the operated type's value with AGENT's key. On a match, the account and
            // password rows are shown with the tax credentials; otherwise they keep their current
            // visibility.
            if (data.getInvoiceOperatedType().getValue().equals(InvoiceOperatedTypeEnum.AGENT.getKey())) {
                mMulAccount.setVisibility(View.VISIBLE);
                mMulPwd.setVisibility(View.VISIBLE);

                mMulAccount.setText(StringUtil.nullToDefaultStr(data.getTaxAccount()));
                mMulPwd.setText(StringUtil.nullToDefaultStr(data.getTaxPassword()));
            }
        }
        return this;
    }

    /**
     * When isNoPass is true, the receiver, checker, drawer and remark rows are hidden whether or
     * not the bean is null. The header is built from the cancel type only for a non-null bean. When isNoPass is
     * false, the current mTitle is written back to the header.
     */
    public DetailSupportInfoView setNoPassFlat(InvoiceNullifyTypeBean nullifyTypeBean, boolean isNoPass) {
        if (isNoPass) {
            if (nullifyTypeBean != null) {
                // A null cancel type falls back to the combined label, giving "发票作废/冲红辅助信息";
                // otherwise the label of the cancel type is placed between "发票" and "辅助信息".
                String tile = "发票" +
                        (nullifyTypeBean.getCancelType() == null ? "作废/冲红" : nullifyTypeBean.getCancelType().getLabel()) +
                        "辅助信息";

                setTitle(tile);
            }
            mMulReceiver.setVisibility(View.GONE);
            mMulChecker.setVisibility(View.GONE);
            mMulDrawer.setVisibility(View.GONE);
            mMulRemark.setVisibility(View.GONE);

        } else {
            // Writes the current mTitle (the default, or the last title set) into the header,
            // which init leaves untouched.
            setTitle(mTitle);
        }
        return this;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * Updates the field and the header together and returns this so calls can be chained.
     */
    public DetailSupportInfoView setTitle(String mTitle) {
        this.mTitle = mTitle;
        mMulTitle.setText(this.mTitle);
        return this;
    }
}
