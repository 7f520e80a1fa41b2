/*
 * Shows the email and phone where an electronic invoice is received, in two rows of an inflated
 * layout. There are two binding paths: apply info, which maps null fields to StringUtil's default
 * string, and nullify info, whose values are passed as they are. The InvoiceDtlBean overload also
 * hides the layout's edit control, and verifyData never blocks submission.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.ticket.bean.InvoiceDtlApplyInfoBean;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.bean.InvoiceNullifyInfoBean;
import com.lorneria.ticket.bean.ReqApplyTicketBean;
import com.widget.item.MulItemConstraintLayout;

public class DetailEmailInfoView extends LinearLayout implements IBSTATitleInterface {
    private MulItemConstraintLayout mMulEmail;
    private MulItemConstraintLayout mMulTel;

    public DetailEmailInfoView(Context context) {
        super(context);
        init();
    }

    public DetailEmailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailEmailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_email_info, this, true);
        mMulEmail = findViewById(R.id.mul_email);
        mMulTel = findViewById(R.id.mul_tel);
    }

    /**
     * Null email or phone shows StringUtil's default string instead of nothing.
     */
    public DetailEmailInfoView setData(InvoiceDtlApplyInfoBean bean) {
        mMulEmail.setText(StringUtil.nullToDefaultStr(bean.getEmail()));
        mMulTel.setText(StringUtil.nullToDefaultStr(bean.getTel()));
        return this;
    }
    /**
     * Nullify info carries the phone under getPhone, not getTel, and neither field gets a null
     * default here.
     */
    public DetailEmailInfoView setNullifyData(InvoiceNullifyInfoBean bean) {
        mMulEmail.setText(bean.getEmail());
        mMulTel.setText(bean.getPhone());
        return this;
    }

    public DetailEmailInfoView setData(InvoiceDtlBean bean) {
        setData(bean.getInvoiceApplyInfo());
        // Hides the layout's edit control, making the invoice-detail form of this section
        // read-only.
        findViewById(R.id.tv_edit).setVisibility(GONE);
        return this;
    }

    @Override
    public String getTitle() {
        return "电子票接收信息";
    }

    /**
     * There is nothing to validate here; the method always returns true so callers can check it
     * like the other sections.
     */
    public boolean verifyData(ReqApplyTicketBean modifyBean) {
        return true;
    }
}
