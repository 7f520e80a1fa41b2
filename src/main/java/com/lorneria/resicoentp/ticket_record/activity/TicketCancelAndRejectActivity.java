/*
 * Shows one invoice-cancellation request and lets the user edit and resubmit it, or delete it.
 * Views are bound by ButterKnife, and mInvoiceCancelId, mNode and mFollowState arrive through
 * ARouter injection. initData creates the presenter and the delete dialog. onResume then requests
 * details each time the screen returns, and initInvoiceDetails, the InvoiceDetailsView callback,
 * fills the views, builds the goods adapter and replaces the invoice-number list. onBindClick
 * checks that state before calling modifyInvoiceCancel, while delete goes through the dialog and
 * onClick.
 */
package com.lorneria.resicoentp.ticket_record.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.myview.EntryTicketInfoView;
import com.lorneria.resicoentp.myview.FlowLayout;
import com.lorneria.resicoentp.myview.procedure.BaseProcedureView;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsListBean;
import com.lorneria.resicoentp.ticket_record.adapter.TicketGoodsListBeanAdapter;
import com.lorneria.resicoentp.ticket_record.bean.DCSProcessInvoiceBaseDto;
import com.lorneria.resicoentp.ticket_record.bean.InvoiceDetailsBean;
import com.lorneria.resicoentp.ticket_record.bean.TicketConfig;
import com.lorneria.resicoentp.ticket_record.fragment.CancelInvoiceFragment;
import com.lorneria.resicoentp.ticket_record.presenter.InvoiceDetailsPresenter;
import com.lorneria.resicoentp.ticket_record.util.ViewControlUtil;
import com.lorneria.resicoentp.ticket_record.view.InvoiceDetailsView;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.StringUtil;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @描述 发票作废 驳回介绍页面
 */

@Route(path = "/com/lorneria/entp/ticket/cancel/reject/details")
public class TicketCancelAndRejectActivity extends BaseActivity implements InvoiceDetailsView {
    @Bind(R.id.ev_password)
    EntryTicketInfoView mEvPwd;
    @Bind(R.id.ev_account)
    EntryTicketInfoView mEvAccount;
    @Bind(R.id.ev_ticket_open_type)
    EntryTicketInfoView mEvTicketOpenType;
    @Bind(R.id.ev_company_bank_open)
    EntryTicketInfoView mEvBankOpen;
    @Bind(R.id.ev_company_bank_open_num)
    EntryTicketInfoView mEvBankOpenNum;
    @Bind(R.id.ev_company_license_addr)
    EntryTicketInfoView mEvLicenseAddr;
    @Bind(R.id.ev_apply_company_name)
    EntryTicketInfoView mEvApplyCompanyName;
    @Bind(R.id.ev_ticket_type)
    EntryTicketInfoView mEvTicketType;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.iv_status)
    ImageView mIvStatus;
    @Bind(R.id.tv_reject_title)
    TextView mTvRejectTitle;
    @Bind(R.id.tv_reject_info)
    TextView mTvRejectInfo;
    @Bind(R.id.tv_submit_btn)
    TextView mTvBottomBtn;
    @Bind(R.id.tv_apply_company_name)
    TextView mTvApplyComoanyName;
    @Bind(R.id.rv_ticket)
    RecyclerView mRecyclerView;
    @Bind(R.id.fl_ticket_number)
    FlowLayout mFlTicketNumber;
    @Bind(R.id.ll_reject)
    LinearLayout mLlReject;
    @Bind(R.id.et_ticket_cancel_remarks)
    EditText mEtCancelRemarks;
    @Bind(R.id.base_procedure_view)
    BaseProcedureView mBaseProcedureView;
    @Autowired
    public String mInvoiceCancelId;
    @Autowired
    public int mNode, mFollowState;
    /**
     * Invoice numbers shown in mFlTicketNumber. The list is replaced on every details load, and on
     * submit its size must equal the number of selected goods.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Null until the first details load. Submitting before that is ignored.
     */
    private TicketGoodsListBeanAdapter mAdapter;
    private InvoiceDetailsPresenter mInvoiceDetailsPresenter;
    private PopupWindow mPopupWindow;
    /**
     * Last loaded details. Submit reads the process id and the invoice id from it.
     */
    private InvoiceDetailsBean mInvoiceDetailsBean;
    /**
     * Delete confirmation dialog. This activity is passed to it, and onClick handles its yes
     * button.
     */
    private Dialog mDeleteDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_ticket_cancel_reject_details;
    }

    @Override
    public void initData() {
        mDeleteDialog = CentreDialog.createCentreDialogDialog1(TicketCancelAndRejectActivity.this,
                "您确定删除该条记录吗？", this);

        mInvoiceDetailsPresenter = new InvoiceDetailsPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is created in initData, and the guard skips the request if it is still
        // null. Reloading here refreshes the page whenever the screen resumes.
        if (mInvoiceDetailsPresenter != null) {
            mInvoiceDetailsPresenter.getInvoiceCancelDetails(mInvoiceCancelId);
        }
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("发票作废");
        setColorTitleBar(R.color.white, true);
        TextViewFonts.setFonts(mTvStatus);
        TextViewFonts.setFonts(mTvRejectTitle);
        // Builds the invoice-number input area in the flow layout from list, which is still empty
        // at this point.
        ViewControlUtil.createrEditView(this, mFlTicketNumber, list);
    }

    @OnClick({R.id.ll_submit_btn, R.id.ll_cancel_btn})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.ll_submit_btn:
                // Continues only when BtnUtils.isFastClick() returns true; otherwise the tap is
                // dropped.
                if (!BtnUtils.isFastClick()) {
                    return;
                }
                if (mAdapter == null || mInvoiceDetailsBean == null) {
                    return;
                }
                List<ContenGoodsListBean> selectedArray = mAdapter.getSelectedArray();
                if (selectedArray.size() == 0) {
                    ToastUtil.show(this, "请选择发票", false);
                    return;
                }
                // Joins the numbers with commas. An empty list, or a single empty entry from
                // splitting an empty invalidNum, gives "" and is rejected.
                String ticketNumbers = ListToString(list);
                if (TextUtils.isEmpty(ticketNumbers)) {
                    ToastUtil.show(this, "请输入作废发票号码", false);
                    return;
                }
                // Each selected goods item needs exactly one invoice number. For example, two
                // selected items with numbers "A,B" pass, but with only "A" the count 1 differs
                // from 2 and the mismatch toast is shown.
                if (list.size() != selectedArray.size()) {
                    ToastUtil.show(this, "发票作废编号和选择的发票数量不一致", false);
                    return;
                }
                // Remarks are trimmed, so whitespace-only input counts as empty.
                String cancelRemarks = mEtCancelRemarks.getText().toString().trim();
                if (TextUtils.isEmpty(cancelRemarks)) {
                    ToastUtil.show(this, "请输入作废原因", false);
                    return;
                }
                // Sends the selection, the joined numbers and the reason, together with ids from
                // the loaded details, which needs getInfo() to be non-null.
                mInvoiceDetailsPresenter.modifyInvoiceCancel(selectedArray, ticketNumbers, cancelRemarks,
                        mInvoiceDetailsBean.getProcessId(), mInvoiceDetailsBean.getInfo().getInvoiceId(),
                        mInvoiceCancelId);
                break;
            case R.id.ll_cancel_btn:
                if (!BtnUtils.isFastClick()) {
                    return;
                }
                // Delete only opens the confirmation dialog; the request itself is sent from
                // onClick.
                mDeleteDialog.show();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_txt_yes://确认删除
                if (!BtnUtils.isFastClick()) {
                    return;
                }
                // Deletes only while the dialog is showing, so a yes click after dismissal does
                // nothing. The dialog is closed once the request has been issued.
                if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                    mInvoiceDetailsPresenter.deleteInvoiceCancel(mInvoiceCancelId);
                    mDeleteDialog.cancel();
                }
                break;
        }
    }


    @Override
    public void initInvoiceDetails(InvoiceDetailsBean invoiceDetailsBean) {
        mInvoiceDetailsBean = invoiceDetailsBean;
        DCSProcessInvoiceBaseDto info = mInvoiceDetailsBean.getInfo();
        // When the server's process or flow state differs from the values this screen was opened
        // with, the cancel list fragment is flagged to refresh.
        if (mInvoiceDetailsBean.getProcessState() != mNode || mInvoiceDetailsBean.getFlowState() != mFollowState) {
            CancelInvoiceFragment.setRefresh(true);
        }
        mTvApplyComoanyName.setText(getTopTips(info.getEnterpriseName(), info.getCustomerName()));
        mTvStatus.setText(mInvoiceDetailsBean.getProcessStateName());
        mEvApplyCompanyName.setHint(StringUtil.nullToStr(info.getCompanyName()));
        mEvTicketType.setHint(StringUtil.nullToStr(info.getInvoiceTypeName()));
        mEvBankOpen.setHint(StringUtil.nullToStr(info.getCompOpeningBank()));//公司开户银行
        mEvBankOpenNum.setHint(StringUtil.nullToStr(info.getCompOpeningAccount()));//公司开户行账号
        mEvLicenseAddr.setHint(StringUtil.nullToStr(info.getCompanyLicenseAddress()));//公司营业执照地址
        mEvTicketOpenType.setHint(StringUtil.nullToStr(info.getInvoiceOpenerName()));
        // The account and password rows are visible only for the DKFP opener type, but their hints
        // are set either way.
        if (info.getInvoiceOpener() == TicketConfig.DKFP) {
            mEvAccount.setVisibility(View.VISIBLE);
            mEvPwd.setVisibility(View.VISIBLE);
        } else {
            mEvAccount.setVisibility(View.GONE);
            mEvPwd.setVisibility(View.GONE);
        }
        mEvAccount.setHint(StringUtil.nullToStr(info.getTaxAccount()));//税盘账号
        mEvPwd.setHint(StringUtil.nullToStr(info.getTaxPassword()));//税盘密码
        List<ContenGoodsListBean> contentGroupList = info.getContentGroupList();
        // Items the server flags with 1 start out selected in the adapter.
        for (int i = 0; i < contentGroupList.size(); i++) {
            if (contentGroupList.get(i).getFlag() == 1) {
                contentGroupList.get(i).setSelect(true);
            }
        }
        mAdapter = new TicketGoodsListBeanAdapter(this, contentGroupList, true);
        // The remark column is hidden only when mold is 2.
        mAdapter.setmIsShowRemark(
                mInvoiceDetailsBean.getInfo().getMold() == 2 ? false : true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setSelectItemClickListener(new BaseRvAdapter.OnItemClickListener<ContenGoodsListBean>() {
            @Override
            public void onItemClick(View view, ContenGoodsListBean bean) {
                // Tapping an item flips its selection, and then the whole list is redrawn.
                bean.setSelect(!bean.isSelect());
                mAdapter.notifyDataSetChanged();
            }
        });
        // A delete popup left open from the previous load is closed before the number chips are
        // rebuilt.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        try {
            // A null invalidNum throws on split and falls back to an empty list; "111,222" becomes
            // ["111","222"].
            list = Arrays.asList(info.getInvalidNum().split(","));//发票编号
        } catch (Exception e) {
            list = new ArrayList<>();
        }
        if (list != null) {
            // Arrays.asList is fixed-size, so the numbers are copied into an ArrayList that can
            // grow and shrink before being handed to the flow layout.
            list = new ArrayList<>(list);
            ViewControlUtil.addFlowLayoutTv(this, mFlTicketNumber, list,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT),
                    new ViewControlUtil.FlTicketDeletePop() {
                        @Override
                        public void backDeletePop(PopupWindow popupWindow) {
                            // Keeps the popup the flow layout reports so the next load can dismiss
                            // it.
                            mPopupWindow = popupWindow;
                        }
                    });
        }
        mEtCancelRemarks.setText(info.getCancelReason());
        // Any other flow state hides the status icon and leaves the reject panel and the button
        // text unchanged.
        switch (mInvoiceDetailsBean.getFlowState()) {
            case 1040://驳回
                mTvRejectTitle.setText("驳回理由");
                mTvRejectInfo.setText(mInvoiceDetailsBean.getRejectDesc());
                mLlReject.setVisibility(View.VISIBLE);
                mTvRejectInfo.setTextColor(getResources().getColor(R.color.node_color_bh));
                mIvStatus.setImageResource(R.mipmap.icon_right_reject_img);
                mTvBottomBtn.setText("提交");
                break;
            case 1050://召回
                mLlReject.setVisibility(View.GONE);
                mIvStatus.setImageResource(R.mipmap.icon_right_racall_img);
                mTvBottomBtn.setText("重新提交");
                break;
            default:
                mIvStatus.setVisibility(View.GONE);
                break;
        }
        // The process diagram is drawn only when present and is given the current flow state.
        if (mInvoiceDetailsBean.getDiagram() != null) {
            mBaseProcedureView.initData(mInvoiceDetailsBean.getDiagram(), mInvoiceDetailsBean.getFlowState());
        }
    }

    /**
     * Builds "<enterprise>发票作废申请(客户方：<customer>)" and colours the enterprise name and the customer
     * name. The fixed text between them is 11 characters. With enterprise "AB" and customer "XYZ",
     * the string has 17 characters, span1 covers 0–2 and span2 covers 13–16. Both names must be
     * non-null because their lengths are read.
     */
    private SpannableString getTopTips(String enterpriseName, String customerName) {
        SpannableString spanString = new SpannableString(enterpriseName + "发票作废申请(客户方：" + customerName
                + ")");   //创建一个SpanableString对象
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.text_e6a));   //创建需要设置的CharacterStyle
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.text_e6a));//第二个
        ForegroundColorSpan span3 = new ForegroundColorSpan(getResources().getColor(R.color.text_e6a));//第三个
        spanString.setSpan(span1, 0, enterpriseName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(span2, enterpriseName.length() + 11, enterpriseName.length() + 11 + customerName.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(span3, enterpriseName.length() + 12 + customerName.length(), spanString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * Joins entries with commas and no trailing separator: ["12","34"] gives "12,34", a single
     * entry gives itself, and an empty list gives "".
     */
    public String ListToString(List<String> list) {
        String s = new String();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                s += list.get(i);
            } else {
                s += (list.get(i) + ",");
            }
        }
        return s;
    }
}
