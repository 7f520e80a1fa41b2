/*
 * Shows an invoice's receiving address by delegating to an embedded AddressInfoView, whose own top
 * spacer and title are hidden because this section's title row replaces them.
 * setData(InvoiceDtlBean) binds the receive info and, at the invoice-info-update node, adds a
 * title action that opens the new-address screen with the current address. verifyData reads the
 * address back from the embedded view rather than from mData.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.base.utils.ActivityUtils;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.manage.bean.AddressBean;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.bean.ReqApplyTicketBean;
import com.lorneria.ticket.enums.TicketNodeEnum;
import com.widget.item.MulItemConstraintLayout;

public class DetailCustomerAddrView extends LinearLayout implements IBSTATitleInterface {
    private AddressBean mData;
    private AddressInfoView mAIVView;
    private MulItemConstraintLayout mMiclTitle;

    public DetailCustomerAddrView(Context context) {
        super(context);
        init();
    }

    public DetailCustomerAddrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailCustomerAddrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The spacer is reached through mAIVView, so the lookup depends on that child view's layout
     * containing view_top_seat.
     */
    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ticket_cums_addr, this, true);

        mAIVView = findViewById(R.id.aiv_address_info);
        mAIVView.findViewById(R.id.view_top_seat).setVisibility(GONE);
        mAIVView.setTitleVisibility(GONE);
        mMiclTitle = findViewById(R.id.item_title);
    }

    public DetailCustomerAddrView setData(AddressBean bean) {
        mData = bean;
        mAIVView.setData(bean);
        return this;
    }

    /**
     * Binds first, so the address is shown before the title action is decided.
     */
    public DetailCustomerAddrView setData(InvoiceDtlBean bean) {
        mData = bean.getInvoiceReceiveInfo();
        setData(mData);

        if (bean.getInvoiceInfo().getNode().getValue().equals(TicketNodeEnum.INVOICE_INFO_UPDATE.getValue())) {
            mMiclTitle.getTvRight().setText("新增/修改");
            // The current receive address is passed as mData, so the opened screen can start from
            // it.
            mMiclTitle.getTvRight().setOnClickListener(view -> {
                ActivityUtils.jumpActivityWith("/app/ticket/address/new")
                        .withString("mCooperationId", bean.getInvoiceApplyInfo().getCustomerId())
                        .withObject("mData", bean.getInvoiceReceiveInfo())
                        .navigation();
            });
        } else {
            // Blanking the action text on other nodes undoes the update-node label when the view
            // is rebound.
            mMiclTitle.getTvRight().setText("");
        }

        return this;
    }

    @Override
    public String getTitle() {
        return "客户地址";
    }

    /**
     * A hidden section always passes and clears the request's receive address; a visible one needs
     * an address with a non-empty id, which then goes into the request.
     */
    public boolean verifyData(ReqApplyTicketBean modifyBean) {
        if (getVisibility() == VISIBLE) {
            if (mAIVView.getData() == null || TextUtils.isEmpty(mAIVView.getData().getId())) {
                ToastUtils.show("请选择收件地址");
                return false;
            }

            modifyBean.setReceiveAddress(mAIVView.getData());
        } else {
            modifyBean.setReceiveAddress(null);
        }
        return true;
    }
}
