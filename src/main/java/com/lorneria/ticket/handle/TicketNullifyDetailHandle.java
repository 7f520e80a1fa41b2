/*
 * Builds the invoice cancellation (作废/冲红) detail screen: section views, action buttons, a top tip
 * and editable rows for invoice numbers and codes. At the cancel upload node
 * (INVOICE_CANCEL_UPDATE) only the nullify info view comes before the contract and progress
 * sections. Otherwise a category view, the info view and the apply info may appear, driven by the
 * category's display flag and a not-passed status. Buttons post EventTicketDtlBtnMsg on the
 * default EventBus, as in TicketDetailHandle, and the input rows are appended to a list the caller
 * supplies, each tagged with its page number.
 */
package com.lorneria.ticket.handle;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.company.view.DetailCheckProgressView;
import com.lorneria.ticket.bean.InvoiceNullifyDtlBean;
import com.lorneria.ticket.bean.TicketInfosBean;
import com.lorneria.ticket.enums.TicketNodeEnum;
import com.lorneria.ticket.enums.TicketNodeStatusEnum;
import com.lorneria.ticket.event.EventTicketDtlBtnMsg;
import com.lorneria.ticket.view.DetailContractInfoView;
import com.lorneria.ticket.view.DetailNullifyInfoView;
import com.lorneria.ticket.view.DetailNullifyTypeView;
import com.lorneria.ticket.view.DetailSupportInfoView;
import com.lorneria.ticket.widget.TicketNullifyInputView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TicketNullifyDetailHandle {

    /**
     * 添加详情涉及的View
     */
    public static List<View> getDtlNullifyViews(InvoiceNullifyDtlBean data, Context context) {
        // data.getInvoiceCancelInfo() and its node must be non-null, because the node flag reads
        // them first.
        List<View> viewList = new ArrayList<>();

        // 0.是否传资料节点
        final boolean mdyInfoNodeFlag = ((int) data.getInvoiceCancelInfo().getNode().getValue()) == TicketNodeEnum.INVOICE_CANCEL_UPDATE.getValue();
        if (mdyInfoNodeFlag) {
            // At the upload node only the info view is added, with no flush flag set; the category
            // and apply sections are skipped.
            viewList.add(new DetailNullifyInfoView(context).setData(data));
        } else {
            // 1.是否展示分类信息
            final boolean flag;
            // The flag is true only when the category info and its display auth are both present
            // and the auth value is 1; if either is null, the flag is false.
            if (data.getInvoiceCancelTypeInfo() != null
                    && data.getInvoiceCancelTypeInfo().getDisplayAuth() != null
                    && (int) data.getInvoiceCancelTypeInfo().getDisplayAuth().getValue() == 1) {
                flag = true;
            } else {
                flag = false;
            }

            // 是否为审核未通过状态
            final boolean noPassFlag = data.getInvoiceCancelInfo() != null
                    && data.getInvoiceCancelInfo().getNodeStatus() != null
                    && ((int) data.getInvoiceCancelInfo().getNodeStatus().getValue()) == TicketNodeStatusEnum.NO_PASS.getValue();

            // 2.分类信息
            if (flag) {
                // The category view appears only when the flag is true; the same flag is then
                // passed to the info view as its flush flag.
                viewList.add(new DetailNullifyTypeView(context).setData(data));
            }

            // 3.作废/冲红信息
            viewList.add(new DetailNullifyInfoView(context).setData(data).setFlushFlag(flag));

            // 4.申请信息
            if (data.getInvoiceApplyInfo() != null) {
                // noPassFlag is true only when the cancel info has a node status equal to NO_PASS.
                // It goes to the apply view together with the category info.
                viewList.add(new DetailSupportInfoView(context).setData(data.getInvoiceApplyInfo())
                        .setNoPassFlat(data.getInvoiceCancelTypeInfo(), noPassFlag));
            }

        }

        // 5.合同信息
        if (data.getInvoiceContractInfo() != null) {
            // The contract and progress sections are added in both branches.
            viewList.add(new DetailContractInfoView(context).setData(data));
        }
        // 6.节点
        if (data.getDiagram() != null) {
            viewList.add(new DetailCheckProgressView(context).setFlowChartData(data.getDiagram().getChildren()));
        }
        return viewList;
    }

    /**
     * 添加详情底部按钮
     */
    public static View getNullifyDtlBotBtn(InvoiceNullifyDtlBean data, Context context) {
        // Null when data is null or has no operations, so callers must check the result before
        // adding it.
        LinearLayout linearLayout = null;
        if (data != null && data.getOperationTypes() != null && data.getOperationTypes().size() != 0) {
            linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            int count = data.getOperationTypes().size();
            for (int i = 0; i < count; i++) {
                // Only the last button gets the extra right margin.
                View button = getButton(context, data.getOperationTypes().get(i), i == count - 1, data);
                linearLayout.addView(button);
            }
        }
        return linearLayout;
    }

    // 获取button
    private static TextView getButton(Context context, ValueLabelBean<Integer> valueLabel, boolean lastFlag, InvoiceNullifyDtlBean dtlBean) {
        TextView textView = new TextView(context);
        textView.setText(valueLabel.getLabel());
        textView.setTag(valueLabel.getValue());
        textView.setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives every button an equal share of the row.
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
    private static void controlBtn(TextView textView, ValueLabelBean<Integer> valueLabel, InvoiceNullifyDtlBean dtlBean) {
        if (valueLabel == null) {
            textView.setBackground(ResourcesUtil.getDrawable(R.drawable.shp_bg_maincolor_cor_5));
            textView.setTextColor(ResourcesUtil.getColor(R.color.white));
        } else {
            // Value 1 uses the orgwhite background with main_color text; all other values use the
            // main-colour background with white text.
            if (valueLabel.getValue() == 1) {
                textView.setBackground(ResourcesUtil.getDrawable(R.drawable.shp_bg_orgwhite_cor_5));
                textView.setTextColor(ResourcesUtil.getColor(R.color.main_color));
            } else {
                textView.setBackground(ResourcesUtil.getDrawable(R.drawable.shp_bg_maincolor_cor_5));
                textView.setTextColor(ResourcesUtil.getColor(R.color.white));
            }
        }

        // setForeground on a plain View needs API 23, so older devices get no ripple overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setForeground(ResourcesUtil.getDrawable(R.drawable.rip_fg_white_cor_5));
        }
    }

    // 设置点击事件
    private static View.OnClickListener getListener(ValueLabelBean<Integer> valueLabel, InvoiceNullifyDtlBean dtlBean) {
        // The click only posts the operation; the subscribed screen acts on it.
        return view -> {
            EventTicketDtlBtnMsg msg = new EventTicketDtlBtnMsg(valueLabel);
            EventBus.getDefault().post(msg);
        };
    }

    /**
     * 添加顶部提示内容
     */
    public static void addTopTip(LinearLayout linearLayout, InvoiceNullifyDtlBean data, String tag) {
        // A null parent drops the root's XML params, so they are set explicitly below.
        TextView tipView = (TextView) LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.layout_ticket_dtl_top_tip, null);
        try {
            // This string takes only two arguments, the enterprise name and the client name; any
            // missing link throws, the exception is swallowed, and an empty tip is still added.
            String tipString = ResourcesUtil.getString(R.string.nullify_dtl_top_tip, data.getInvoiceApplyInfo().getEntpName(),
                    data.getInvoiceContractInfo().getClientInfo().getClientName());
            // The literal "作废/冲红" in the formatted text is replaced by tag; for example, tag "作废"
            // turns "…作废/冲红…" into "…作废…". If the text lacks that literal, nothing changes.
            tipString = tipString.replace("作废/冲红", tag);
            tipView.setText(tipString);
            tipView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } catch (Exception e) {
        }
        // Index 0 places the tip above the existing children.
        linearLayout.addView(tipView, 0);
    }

    /**
     * An empty invoiceTy makes the hints use the 冲红 wording.
     */
    public static void initTicketInputView(Context context, List<View> views, List<TicketInfosBean> datas) {
        initTicketInputView(context, views, datas, "");
    }

    public static void initTicketInputView(Context context, List<View> views, List<TicketInfosBean> datas, String invoiceTy) {
        // A null or empty list leaves views unchanged.
        if (datas == null || datas.size() == 0) {
            return;
        }
        // One params object is shared by every row, so changing it affects all rows; each row has
        // a 10dp top margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ResourcesUtil.dip2px(10);
        for (int i = 0; i < datas.size(); i++) {
            // One input row is created for each TicketInfosBean, in list order.
            TicketNullifyInputView inputView = new TicketNullifyInputView(context);
            // 标题
            inputView.getMulTitle().setText(ResourcesUtil.getString(R.string.ticket_info_new_title,
                    datas.get(i).getPageNum() + ""));
            // 发票内容
            inputView.getMulItem1().setText(datas.get(i).getInvoiceContentId());
            // 发票号码
            TextView inputView1 = (TextView) inputView.getMulItem1().getMainWidget();
            // With invoiceTy "作废", the hint reads "请输入作废发票号码"; with an empty value, it reads
            // "请输入冲红发票号码".
            if (TextUtils.isEmpty(invoiceTy)) {
              inputView1.setHint("请输入冲红发票号码");
            } else {
                inputView1.setHint("请输入" + invoiceTy + "发票号码");
            }
            inputView.getMulItem1().setText(datas.get(i).getInvoiceNum());
            // 发票代码
            TextView inputView2 = (TextView) inputView.getMulItem2().getMainWidget();
            // Same hint rule as for the number, applied to the code field.
            if (TextUtils.isEmpty(invoiceTy)) {
                inputView2.setHint("请输入冲红发票代码");
            } else {
                inputView2.setHint("请输入" + invoiceTy + "发票代码");
            }
            inputView.getMulItem2().setText(datas.get(i).getInvoiceCode());
            inputView.setBackgroundColor(ResourcesUtil.getColor(R.color.white));
            inputView.setLayoutParams(params);
            // The page number tag identifies which invoice a row belongs to.
            inputView.setTag(datas.get(i).getPageNum());
            // Rows are enabled for editing before they are appended to views.
            inputView.enable(true);
            views.add(inputView);
        }
    }


}
