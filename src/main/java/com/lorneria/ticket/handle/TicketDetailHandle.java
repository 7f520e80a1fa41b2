/*
 * Builds the parts of the invoice detail screen from an InvoiceDtlBean: an ordered list of section
 * views, a row of action buttons, a tip text placed at the top of a container, and a stamp image
 * id for a status. Sections follow a fixed order and are skipped when their data is null or empty,
 * and the upload-materials node (INVOICE_INFO_UPDATE) changes which ones appear. Buttons do not
 * act themselves; each click posts an EventTicketDtlBtnMsg carrying its operation on the default
 * EventBus, so a subscriber must handle it. All methods are static and keep no state.
 */
package com.lorneria.ticket.handle;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.company.view.DetailBankOpenView;
import com.lorneria.company.view.DetailCheckProgressView;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.enums.TicketNodeEnum;
import com.lorneria.ticket.enums.TicketNodeStatusEnum;
import com.lorneria.ticket.event.EventTicketDtlBtnMsg;
import com.lorneria.ticket.view.ApplyAddressInfoView;
import com.lorneria.ticket.view.DetailContractInfoView;
import com.lorneria.ticket.view.DetailProvementInfoView;
import com.lorneria.ticket.view.DetailSupportInfoView;
import com.lorneria.ticket.view.DetailTicketImgView;
import com.lorneria.ticket.view.DetailTopView;
import com.lorneria.ticket.view.DetailVoucherInfoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TicketDetailHandle {

    /**
     * 添加详情涉及的View
     */
    public static List<View> getDtlViews(InvoiceDtlBean data, Context context) {
        // The list order is the order of the numbered steps below, from the top status view to the
        // progress diagram. data.getInvoiceInfo() and its node must be non-null, because the node
        // flag below reads them before any optional section is checked.
        List<View> viewList = new ArrayList<>();
        // 顶部状态
        viewList.add(new DetailTopView(context).setData(data));
        // 0.是否为传资料的节点
        final boolean mdyInfoNodeFlag = ((int) data.getInvoiceInfo().getNode().getValue()) == TicketNodeEnum.INVOICE_INFO_UPDATE.getValue();
        // 1.发票申请信息
        if (data.getInvoiceApplyInfo() != null && !mdyInfoNodeFlag) {
            // At the upload-materials node the apply info is left out even when it is present.
            viewList.add(new DetailSupportInfoView(context).setData(data.getInvoiceApplyInfo()));
        }
        // 2.开票地址地址及联系人信息
        viewList.add(new ApplyAddressInfoView(context).setData(data));
        // 3.合同信息
        if (data.getInvoiceContractInfo() != null) {
            viewList.add(new DetailContractInfoView(context).setData(data));
        }
        // 4.佐证信息
        if ((data.getInvoiceEvidenceInfos() != null && data.getInvoiceEvidenceInfos().size() != 0)
                || mdyInfoNodeFlag) {
            // Evidence is shown when there is at least one entry, or at the upload-materials node
            // even with none; for example, node INVOICE_INFO_UPDATE with an empty evidence list
            // still adds this view.
            viewList.add(new DetailProvementInfoView(context).setData(data));
        }

        // 5.发票图片
        if (data.getInvoiceAttachFiles() != null && data.getInvoiceAttachFiles().size() != 0) {
            viewList.add(new DetailTicketImgView(context).setData(data.getInvoiceAttachFiles()));
        }

        // 6.开户行信息
        if (data.getInvoiceSendInfo() != null) {
            viewList.add(new DetailBankOpenView(context).setData(data.getInvoiceSendInfo()));
        }
        // 7.结算清单信息
        if (data.getInvoiceVoucherBillInfos() != null && data.getInvoiceVoucherBillInfos().size() != 0) {
            // The same view class is used for both voucher lists; only the title set before the
            // data tells them apart.
            viewList.add(new DetailVoucherInfoView(context).setTitle("结算清单信息").setData(data.getInvoiceVoucherBillInfos()));
        }
        // 8.收款凭证信息
        if (data.getInvoiceVoucherInfos() != null && data.getInvoiceVoucherInfos().size() != 0) {
            viewList.add(new DetailVoucherInfoView(context).setTitle("收款凭证信息").setData(data.getInvoiceVoucherInfos()));
        }
        // 9.节点
        if (data.getDiagram() != null) {
            // The progress view receives the diagram's children, not the diagram itself.
            viewList.add(new DetailCheckProgressView(context).setFlowChartData(data.getDiagram().getChildren()));
        }
        // Never null, and it always holds at least the top status view.
        return viewList;
    }

    /**
     * 添加详情底部按钮
     */
    public static View getDtlBotBtn(InvoiceDtlBean data, Context context) {
        // Stays null when data is null or has no operation types, so callers must check the result
        // before adding it to a layout.
        LinearLayout linearLayout = null;
        if (data != null && data.getOperationTypes() != null && data.getOperationTypes().size() != 0) {
            linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            int count = data.getOperationTypes().size();
            for (int i = 0; i < count; i++) {
                // Only the last button gets a right margin; with three buttons, each has a 20dp
                // left margin and the row also ends with 20dp on the right, so the gaps are even.
                View button = getButton(context, data.getOperationTypes().get(i), i == count - 1, data);
                linearLayout.addView(button);
            }
        }
        return linearLayout;
    }

    // 获取button
    private static TextView getButton(Context context, ValueLabelBean<Integer> valueLabel, boolean lastFlag, InvoiceDtlBean dtlBean) {
        TextView textView = new TextView(context);
        textView.setText(valueLabel.getLabel());
        // The tag holds the operation's value, so a view can be matched back to its operation.
        textView.setTag(valueLabel.getValue());
        textView.setGravity(Gravity.CENTER);
        // A width of 0 with weight 1 splits the row width equally among all buttons.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ResourcesUtil.dip2px(40));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.weight = 1;
        params.leftMargin = ResourcesUtil.dip2px(20);
        if (lastFlag) {
            params.rightMargin = ResourcesUtil.dip2px(20);
        }
        textView.setLayoutParams(params);
        textView.setOnClickListener(getListener(valueLabel, dtlBean));
        controlBtn(textView, valueLabel, dtlBean);
        return textView;
    }

    // 设置按钮样式
    private static void controlBtn(TextView textView, ValueLabelBean<Integer> valueLabel, InvoiceDtlBean dtlBean) {
        if (valueLabel == null) {
            textView.setBackground(ResourcesUtil.getDrawable(R.drawable.shp_bg_maincolor_cor_5));
            textView.setTextColor(ResourcesUtil.getColor(R.color.white));
        } else {
            // Value 1 gets the orgwhite background with main_color text; every other value gets
            // the main-colour background with white text.
            if (valueLabel.getValue() == 1) {
                textView.setBackground(ResourcesUtil.getDrawable(R.drawable.shp_bg_orgwhite_cor_5));
                textView.setTextColor(ResourcesUtil.getColor(R.color.main_color));
            } else {
                textView.setBackground(ResourcesUtil.getDrawable(R.drawable.shp_bg_maincolor_cor_5));
                textView.setTextColor(ResourcesUtil.getColor(R.color.white));
            }
        }

        // View.setForeground exists only from API 23 (M), so older devices get no ripple overlay
        // on the buttons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setForeground(ResourcesUtil.getDrawable(R.drawable.rip_fg_white_cor_5));
        }
    }

    // 设置点击事件
    private static View.OnClickListener getListener(ValueLabelBean<Integer> valueLabel, InvoiceDtlBean dtlBean) {
        // The click only posts the operation's ValueLabelBean; the screen subscribed to
        // EventTicketDtlBtnMsg performs the action.
        return view -> {
            EventTicketDtlBtnMsg msg = new EventTicketDtlBtnMsg(valueLabel);
            EventBus.getDefault().post(msg);
        };
    }


    /**
     * 添加顶部提示内容
     */
    public static void addTopTip(LinearLayout linearLayout, InvoiceDtlBean data) {
        // Inflating with a null parent drops the root's XML layout params, which is why explicit
        // params are set below.
        TextView tipView = (TextView) LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.layout_ticket_dtl_top_tip, null);
        // A missing apply info, contract, client or invoice type raises an exception that is
        // swallowed; the tip is then still added, but without text or the params set here.
        try {
            tipView.setText(ResourcesUtil.getString(R.string.ticket_dtl_top_tip, data.getInvoiceApplyInfo().getEntpName(),
                    data.getInvoiceContractInfo().getClientInfo().getClientName(),
                    data.getInvoiceApplyInfo().getInvoiceType().getLabel()));
            tipView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
        }
        // Index 0 puts the tip above the container's existing children.
        linearLayout.addView(tipView, 0);
    }


    /**
     * 发票状态章
     */
    public static int getStampResId(ValueLabelBean<Integer> status) {
        // Returns 0, a value no resource has, for a null status or any status outside the five
        // listed.
        if (status == null) {
            return 0;
        } else if (status.getValue() == TicketNodeStatusEnum.AUDITING.getValue()) {
            return R.mipmap.icon_com_detail_marker1_stamp;
        } else if (status.getValue() == TicketNodeStatusEnum.PASS.getValue()) {
            return R.mipmap.icon_com_detail_marker2_stamp;
        } else if (status.getValue() == TicketNodeStatusEnum.NO_PASS.getValue()) {
            return R.mipmap.icon_com_detail_marker3_stamp;
        } else if (status.getValue() == TicketNodeStatusEnum.REJECT.getValue()) {
            return R.mipmap.icon_com_detail_marker4_stamp;
        } else if (status.getValue() == TicketNodeStatusEnum.REVOKE.getValue()) {
            return R.mipmap.icon_com_detail_marker5_stamp;
        }
        return 0;
    }
}
