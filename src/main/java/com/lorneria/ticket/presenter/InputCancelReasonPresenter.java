/*
 * Runs the invoice void and red-reversal form. It sends the void application, caches the
 * cancel-reason dictionary, and builds the lists of form views that the screen shows for paper,
 * electronic and check-list invoices. The view builders create new views on each call through
 * mView.getContext(), so they rely on an attached view. applyCancel reports to the view
 * asynchronously. getCancelReason only writes the shared-preference cache and tells the view
 * nothing, so any code that reads the cached "InvoiceCancelReasonTypeEnum" list depends on that
 * request having succeeded earlier.
 */
package com.lorneria.ticket.presenter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.mvp.base.BasePresenterImpl;
import com.base.utils.ResourcesUtil;
import com.base.utils.SPUtils;
import com.base.utils.TextStyleUtil;
import com.base.utils.toast.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.gson.GsonAdapter;
import com.lorneria.common.handle.DictionaryHandle;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.bean.ReqApplyNullifyBean;
import com.lorneria.ticket.bean.TicketInfosBean;
import com.lorneria.ticket.contract.InputCancelReasonContract;
import com.lorneria.ticket.handle.TicketNullifyDetailHandle;
import com.lorneria.ticket.widget.FlowEditView;
import com.lorneria.ticket.widget.TicketNullifyInputView;
import com.lorneria.ticket.widget.TicketNullifyReasonView;
import com.widget.item.MulItemConstraintLayout;
import com.widget.item.MulItemInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InputCancelReasonPresenter extends BasePresenterImpl<InputCancelReasonContract.InputCancelReasonView>
        implements InputCancelReasonContract.InputCancelReasonPresenterImp {

    @Override
    public void applyCancel(ReqApplyNullifyBean reqApplyNullifyBean) {
        // A Gson that GsonAdapter specializes for ValueLabelBean<Integer> is passed to the
        // encrypted-body builder, so fields of that type in the request bean are serialized
        // through that instance instead of a default Gson.
        Gson gson = GsonAdapter.getT(new TypeToken<ValueLabelBean<Integer>>() {
        }.getType());
        HttpUtil.postRequest(ApiStrategy.getApiService().applyCancelInvoice(RequestParamsFactory.getSYCEncryptionBody(reqApplyNullifyBean
                , gson)), new HttpObserver<>(mView.getContext(), new ResponseListener<Object>() {
            @Override
            public void onSuccess(int code, Object data, String message) {
                // On success a fixed confirmation toast comes first, then applySuccess is called.
                // On failure only the server message is toasted and the view gets no callback, so
                // the screen stays on the form.
                ToastUtils.show("申请作废成功");
                mView.applySuccess();
            }

            @Override
            public void onFailed(int code, String message) {
                ToastUtils.show(message);
            }
        }, false));
    }

    @Override
    public void getCancelReason() {
        // The same string is the dictionary name requested, the key read from the response and the
        // preference key written. Changing one of the three without the others leaves the cache
        // unfilled.
        DictionaryHandle.getDictionary("InvoiceCancelReasonTypeEnum"
                , new HttpObserver<>(mView.getContext(), new ResponseListener<Map<String, List<ValueLabelBean<Integer>>>>() {
            @Override
            public void onSuccess(int code, Map<String, List<ValueLabelBean<Integer>>> data, String message) {
                // If the response lacks the key, nothing is written and any list cached earlier
                // stays in place. A failed request is ignored in the same way, because onFailed is
                // empty.
                if (data.containsKey("InvoiceCancelReasonTypeEnum")) {
                    SPUtils.putObject("InvoiceCancelReasonTypeEnum", data.get("InvoiceCancelReasonTypeEnum"));
                }
            }

            @Override
            public void onFailed(int code, String message) {
            }
        }));
    }

    @Deprecated
    public List<View> getPaperView() {
        // Builds two fixed rows, a number input and then a reason input. Both labels start with
        // "*", which the helpers colour pink.
        List<View> childViews = new ArrayList<>();

        // 输入作废/冲红发票号码
        childViews.add(getNumberInput("*作废/冲红发票号码", "请输入作废/冲红发票号码"));

        // 输入发票作废/冲红原因
        childViews.add(getItem("*发票作废/冲红原因", "请输入发票作废/冲红原因"));

        return childViews;
    }

    /**
     * Lets TicketNullifyDetailHandle add the ticket rows first, then appends one reason view.
     * ticketType is spliced into the title and the hint, so "作废" gives the title "发票作废原因".
     */
    public List<View> getPaperView2(List<TicketInfosBean> ticketInfos, String ticketType) {
        List<View> childViews = new ArrayList<>();

        TicketNullifyDetailHandle.initTicketInputView(mView.getContext(), childViews, ticketInfos, ticketType);

        // Sets a 10dp top margin that separates the reason block from the rows above it.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ResourcesUtil.dip2px(10);

        TicketNullifyReasonView ticketNullifyReasonView = new TicketNullifyReasonView(mView.getContext());
        ticketNullifyReasonView.getMulTitle().setText("发票" + ticketType + "原因");
        TextStyleUtil.setTextColor((TextView) ticketNullifyReasonView.getMulTitle().getMainWidget(), "*", R.color.pink);
        ticketNullifyReasonView.setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        ticketNullifyReasonView.setLayoutParams(lp);
        ticketNullifyReasonView.setHint("请输入发票" + ticketType + "原因");
        childViews.add(ticketNullifyReasonView);

        return childViews;
    }

    private View getNumberInput(String itemText, String hint) {
        // The layout is inflated with a null root, so the XML root's layout_ attributes are
        // dropped. The container the caller adds this view to decides its size.
        View view = LayoutInflater.from(mView.getContext()).inflate(R.layout.layout_input_ticket_number, null);
        MulItemConstraintLayout mulItemConstraintLayout = view.findViewById(R.id.mul_title);
        mulItemConstraintLayout.getTvLeft().setText(itemText);
        // Passes "*" and pink to TextStyleUtil so the required-field marker in the label stands
        // out, as in the other builders.
        TextStyleUtil.setTextColor(mulItemConstraintLayout.getTvLeft(), "*", R.color.pink);
        FlowEditView flowEditView = view.findViewById(R.id.fev_input);
        flowEditView.setInputHint(hint);
        return view;
    }

    private MulItemInputLayout getItem(String itemText, String hint) {
        // The title gets 15dp padding on the left and 20dp on the right. The divider's left margin
        // and the edit text's horizontal padding both use 20dp, so the input text and the divider
        // start at the same inset.
        int horPadding20 = ResourcesUtil.dip2px(20);
        int horPadding15 = ResourcesUtil.dip2px(15);
        MulItemInputLayout mulItemInputLayout = new MulItemInputLayout(mView.getContext());
        mulItemInputLayout.setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        mulItemInputLayout.getMulTitle().getTvLeft().setText(itemText);
        mulItemInputLayout.getMulTitle().setPadding(horPadding15, 0, horPadding20, 0);
        TextStyleUtil.setTextColor(mulItemInputLayout.getMulTitle().getTvLeft(), "*", R.color.pink);
        ((ConstraintLayout.LayoutParams) mulItemInputLayout.getViewDivider().getLayoutParams()).leftMargin = horPadding20;
        mulItemInputLayout.getEtMain().setHint(hint);
        // The size is given in COMPLEX_UNIT_SP units, so 14 scales with the user's font setting.
        mulItemInputLayout.getEtMain().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        mulItemInputLayout.getEtMain().setPadding(horPadding20, 0, horPadding20, 0);
        return mulItemInputLayout;
    }

    /**
     * Uses the handle overload that takes no ticketType. It then adds a receiver block filled from
     * the apply info's email and tel, and a reason view whose wording is fixed to red reversal.
     * invoiceDtlBean and its getInvoiceApplyInfo() must not be null.
     */
    public List<View> getElectricView(List<TicketInfosBean> ticketInfos, InvoiceDtlBean invoiceDtlBean) {
        List<View> childViews = new ArrayList<>();

        TicketNullifyDetailHandle.initTicketInputView(mView.getContext(), childViews, ticketInfos);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ResourcesUtil.dip2px(10);

        TicketNullifyInputView ticketNullifyInputView = new TicketNullifyInputView(mView.getContext());
        ticketNullifyInputView.getMulTitle().setText("负数电子票接收信息");
        ticketNullifyInputView.getMulItem1().getTvLeft().setText("*电子邮箱");
        TextStyleUtil.setTextColor(ticketNullifyInputView.getMulItem1().getTvLeft(), "*", R.color.pink);
        ticketNullifyInputView.getMulItem1().setText(invoiceDtlBean.getInvoiceApplyInfo().getEmail());
        ticketNullifyInputView.getMulItem2().getTvLeft().setText("*手机号码");
        TextStyleUtil.setTextColor(ticketNullifyInputView.getMulItem2().getTvLeft(), "*", R.color.pink);
        ticketNullifyInputView.getMulItem2().setText(invoiceDtlBean.getInvoiceApplyInfo().getTel());
        ticketNullifyInputView.setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        ticketNullifyInputView.setLayoutParams(lp);
        // The prefilled email and phone rows are shown with enable(false), so this block displays
        // the stored receiver details instead of collecting new ones.
        ticketNullifyInputView.enable(false);
        childViews.add(ticketNullifyInputView);

        TicketNullifyReasonView ticketNullifyReasonView = new TicketNullifyReasonView(mView.getContext());
        ticketNullifyReasonView.getMulTitle().setText("发票冲红原因");
        TextStyleUtil.setTextColor((TextView) ticketNullifyReasonView.getMulTitle().getMainWidget(), "*", R.color.pink);
        ticketNullifyReasonView.setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        ticketNullifyReasonView.setLayoutParams(lp);
        ticketNullifyReasonView.setHint("请输入发票冲红原因");
        childViews.add(ticketNullifyReasonView);

        return childViews;
    }

    /**
     * onlyRed decides both which views are built and the wording. When true, the list holds the
     * receiver block and a reason view titled "发票冲红原因". When false, it holds only the reason view
     * titled "发票作废/冲红原因", and invoiceDtlBean is never read.
     */
    public List<View> getCheckListView(boolean onlyRed, InvoiceDtlBean invoiceDtlBean) {
        List<View> childViews = new ArrayList<>();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = ResourcesUtil.dip2px(10);

        if (onlyRed) {
            TicketNullifyInputView ticketNullifyInputView = new TicketNullifyInputView(mView.getContext());
            ticketNullifyInputView.getMulTitle().setText("负数电子票接收信息");
            ticketNullifyInputView.getMulItem1().getTvLeft().setText("*电子邮箱");
            TextStyleUtil.setTextColor(ticketNullifyInputView.getMulItem1().getTvLeft(), "*", R.color.pink);
            ticketNullifyInputView.getMulItem1().setText(invoiceDtlBean.getInvoiceApplyInfo().getEmail());
            ticketNullifyInputView.getMulItem2().getTvLeft().setText("*手机号码");
            TextStyleUtil.setTextColor(ticketNullifyInputView.getMulItem2().getTvLeft(), "*", R.color.pink);
            ticketNullifyInputView.getMulItem2().setText(invoiceDtlBean.getInvoiceApplyInfo().getTel());
            ticketNullifyInputView.setBackgroundColor(ResourcesUtil.getColor(R.color.white));
            ticketNullifyInputView.setLayoutParams(lp);
            ticketNullifyInputView.enable(false);
            childViews.add(ticketNullifyInputView);
        }

        TicketNullifyReasonView ticketNullifyReasonView = new TicketNullifyReasonView(mView.getContext());
        // The same ternary must appear in the title and in the hint so the two match.
        ticketNullifyReasonView.getMulTitle().setText("发票" + (onlyRed ? "冲红" : "作废/冲红") + "原因");
        TextStyleUtil.setTextColor((TextView) ticketNullifyReasonView.getMulTitle().getMainWidget(), "*", R.color.pink);
        ticketNullifyReasonView.setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        ticketNullifyReasonView.setLayoutParams(lp);
        ticketNullifyReasonView.setHint("请输入发票" + (onlyRed ? "冲红" : "作废/冲红") + "原因");
        childViews.add(ticketNullifyReasonView);

        return childViews;
    }
}
