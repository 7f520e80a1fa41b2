/*
 * Shows the cancellation-type section of an invoice nullify detail. setData first sets the status
 * stamp and header from the cancel info. It then branches on the invoice type tag: electronic
 * invoices show the electric block with a cancel-type badge, the flush amount and a tip, and other
 * tags show a DetailBankOpenView bound to the cancel-type info. getTitle returns the header text,
 * so the title follows the node label that setData wrote.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.common.enums.UstaxTicketTypeEnum;
import com.lorneria.company.view.DetailBankOpenView;
import com.lorneria.ticket.bean.InvoiceNullifyDtlBean;
import com.lorneria.ticket.handle.TicketDetailHandle;
import com.widget.item.MulItemConstraintLayout;

public class DetailNullifyTypeView extends LinearLayout implements IBSTATitleInterface {
    private ImageView mImgStamp;
    private MulItemConstraintLayout mMulTitle;
    private MulItemConstraintLayout mMulFlushAmt;
    private DetailBankOpenView mNullifyTypePaperView;
    /**
     * Header text view; it doubles as the title source for getTitle.
     */
    private TextView mTvTitle;

    public DetailNullifyTypeView(Context context) {
        super(context);
        init();
    }

    public DetailNullifyTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailNullifyTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nullify_detail_type, this, true);

        mTvTitle = findViewById(R.id.top_title);
        mImgStamp = findViewById(R.id.img_marker_stamp);

        mMulTitle = findViewById(R.id.item_title);
        mMulFlushAmt = findViewById(R.id.mul_flush_amt);

        mNullifyTypePaperView = findViewById(R.id.view_nullify_type_paper);
    }


    /**
     * Null cancel info hides the stamp and leaves the header text unchanged.
     */
    public DetailNullifyTypeView setData(InvoiceNullifyDtlBean bean) {

        if (bean.getInvoiceCancelInfo() != null) {
            mImgStamp.setVisibility(VISIBLE);
            mImgStamp.setImageResource(TicketDetailHandle.getStampResId(bean.getInvoiceCancelInfo().getNodeStatus()));
            mTvTitle.setText(bean.getInvoiceCancelInfo().getNode().getLabel());
        } else {
            mImgStamp.setVisibility(GONE);
        }

        // With no type tag, neither the electric block nor the paper view is touched, so both keep
        // their layout visibility.
        if (bean.getInvoiceApplyInfo().getInvoiceTypeTag() == null) {
            return this;
        }
        if (bean.getInvoiceApplyInfo().getInvoiceTypeTag().getValue().equals(UstaxTicketTypeEnum.ELECTRIC.getKey())) {
            findViewById(R.id.ll_nullify_type_electric).setVisibility(VISIBLE);

            // A null cancel type counts as an empty label, and then the badge styling and text are
            // skipped entirely.
            if (!TextUtils.isEmpty(bean.getInvoiceCancelTypeInfo().getCancelType() == null ? "" :
                    bean.getInvoiceCancelTypeInfo().getCancelType().getLabel())) {
                mMulTitle.getTvRight().setTextColor(ResourcesUtil.getColor(R.color.pink));
                mMulTitle.getTvRight().setBackground(ResourcesUtil.getDrawable(R.drawable.shp_bg_pink_light_cor_50));
                // Padding is converted with dip2px, giving 7dp on the left and right and none on
                // the top and bottom.
                mMulTitle.getTvRight().setPadding(ResourcesUtil.dip2px(7), 0, ResourcesUtil.dip2px(7), 0);
                mMulTitle.getTvRight().setText(bean.getInvoiceCancelTypeInfo().getCancelType() == null ? "" :
                        bean.getInvoiceCancelTypeInfo().getCancelType().getLabel());
            }
            mMulFlushAmt.setText(StringUtil.moneyToString(bean.getInvoiceCancelTypeInfo().getFlushAmt()));
            findViewById(R.id.tv_tip).setVisibility(VISIBLE);
        } else {
            // The divider height is set before the view is shown and bound.
            mNullifyTypePaperView.setDividerHeight(ResourcesUtil.getDimensionPixelOffset(R.dimen.x_0_5dp));
            mNullifyTypePaperView.setVisibility(VISIBLE);
            mNullifyTypePaperView.setData(bean.getInvoiceCancelTypeInfo());
        }
        return this;
    }

    @Override
    public String getTitle() {
        // Before setData writes a node label, this returns whatever text the layout gives
        // top_title.
        return mTvTitle.getText().toString();
    }

}
