/*
 * Shows the detail of an invoice cancellation request and, when the request sits at its update
 * node, turns the same view into an editor for resubmitting it. setData reads one
 * InvoiceNullifyDtlBean and picks between two layouts. Checklist mode lists rows in
 * CheckListNullifyDtlAdapter, and new rows come from NullifyListTicketAddView under a remote
 * amount limit. Invoice-content mode attaches one of two adapters to a RecyclerView, whose
 * selection rebuilds per-ticket code/number input rows. The host calls setData first and then
 * verifyData, which checks the edits and copies them into a ReqApplyNullifyBean; both read state
 * that setData sets, such as isElectric, isNormalCheckList and cancelType.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.utils.ActivityUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.SPUtils;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.base.utils.VerificationUtil;
import com.base.utils.keyboard.KeyBoardUtils;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.R;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.enums.InvoiceCancelReasonTypeEnum;
import com.lorneria.common.enums.InvoiceOperatedTypeEnum;
import com.lorneria.common.enums.InvoiceSetTypeEnum;
import com.lorneria.common.enums.ParkInvoiceTypeEnum;
import com.lorneria.common.enums.UstaxTicketTypeEnum;
import com.lorneria.common.handle.DictionaryHandle;
import com.lorneria.ticket.activity.TicketCancelDetailScrollActivity;
import com.lorneria.ticket.adapter.CheckListNullifyDtlAdapter;
import com.lorneria.ticket.adapter.TicketDetailInfosAdapter;
import com.lorneria.ticket.adapter.TicketDetailListInfosAdapter;
import com.lorneria.ticket.bean.InvoiceNullifyDtlBean;
import com.lorneria.ticket.bean.InvoiceNullifyListBean;
import com.lorneria.ticket.bean.ReqApplyNullifyBean;
import com.lorneria.ticket.bean.TicketInfosBean;
import com.lorneria.ticket.enums.TicketNodeEnum;
import com.lorneria.ticket.enums.TicketNodeStatusEnum;
import com.lorneria.ticket.handle.TicketDetailHandle;
import com.lorneria.ticket.handle.TicketNullifyDetailHandle;
import com.lorneria.ticket.widget.FlowEditView;
import com.lorneria.ticket.widget.TicketNullifyInputView;
import com.lorneria.ticket.widget.TicketNullifyReasonView;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;
import com.widget.item.MulItemConstraintLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements IBSTATitleInterface so the host can ask for a page title through getTitle. The answer
 * depends on whether setFlushFlag hid the title bar.
 */
public class DetailNullifyInfoView extends LinearLayout implements IBSTATitleInterface {

    private TextView mTvTitle;
    private MulItemConstraintLayout mMulTitleTwo;
    private ImageView mImgStamp;

    /**
     * mRvNullify shows invoice contents in invoice-content mode; mRvNullifyList shows the
     * checklist rows in checklist mode.
     */
    private RecyclerView mRvNullify;
    private RecyclerView mRvNullifyList;
    private MulItemConstraintLayout mMulTicketTitle;
    private MulItemConstraintLayout mMulTicketTitleList;
    /**
     * mAdapter and mListGAdapter are alternatives for mRvNullify. Code compares
     * mRvNullify.getAdapter() with mListGAdapter to decide which one holds the selection and the
     * data, so both must stay distinct instances.
     */
    private TicketDetailInfosAdapter mAdapter;
    private TicketDetailListInfosAdapter mListGAdapter;
    private CheckListNullifyDtlAdapter mListAdapter;

    private MulItemConstraintLayout mMulNullify1;
    private MulItemConstraintLayout mMulNullify2;
    private MulItemConstraintLayout mMulNullify3;
    private MulItemConstraintLayout mMulNullify4;
    private TextView mTvNullify4Title;
    private TextView mTvNullify4Content;


    private MulItemConstraintLayout mMulApplyInfo1;
    private MulItemConstraintLayout mMulApplyInfo2;
    private MulItemConstraintLayout mMulApplyInfo3;
    private MulItemConstraintLayout mMulApplyInfo4;
    private MulItemConstraintLayout mMulApplyInfo5;
    private MulItemConstraintLayout mMulApplyInfo6;
    private MulItemConstraintLayout mMulApplyInfo7;
    private MulItemConstraintLayout mMulApplyInfo8;

    /**
     * Container for the generated code/number input rows; mETicketInputViews is the list those
     * rows came from and is null until handleElectricView first runs.
     */
    private LinearLayout mELlTicketInputView;
    private List<View> mETicketInputViews;
    private TicketNullifyInputView mEmailView;
    private TicketNullifyReasonView mEReasonView;

    private EditText mPEtReason;
    private FlowEditView mPFEVView;

    /**
     * Three-state flag: null when the apply info or its type tag is missing, true when the tag
     * equals the ELECTRIC key, false otherwise. verifyData refuses to continue while it is null.
     */
    private Boolean isElectric;
    /**
     * True when the detail carries checklist cancel info; verifyData and the edit wiring branch on
     * it.
     */
    private boolean isNormalCheckList = false;

    private NullifyListTicketAddView mViewListAdd;
    private TextView mTvBalanceAmt;
    /**
     * True only when cancel info exists and its node equals INVOICE_CANCEL_UPDATE. Every editing
     * path is gated on it.
     */
    private boolean isEditFlag = false;
    private InvoiceNullifyDtlBean mData;
    /**
     * Label that replaces the placeholder text "作废/冲红" in titles and toasts. It stays empty when
     * there is no label and no fallback applies, and then the placeholder wording is kept.
     */
    private String cancelType;
    /**
     * Upper bound for the checklist total, filled by the getCancelAmt reply. While it is null, the
     * add listener skips the limit check.
     */
    private BigDecimal mLimitAmt;


    private TextView mTvReason;
    /**
     * Page numbers of remotely fetched tickets that matched saved contents, in the order of the
     * remote list. handleElectricView walks it to refill saved code/number pairs into the matching
     * rows.
     */
    private List<Integer> lastSelectPageNum = new ArrayList<>();

    public DetailNullifyInfoView(Context context) {
        super(context);
        init();
    }

    public DetailNullifyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailNullifyInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors end here, so the view tree is the same however the view is created.
     * The layout is inflated with attachToRoot true, which makes this vertical LinearLayout the
     * parent.
     */
    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_nullify_detail_info, this, true);
        mTvTitle = findViewById(R.id.top_title);
        mMulTitleTwo = findViewById(R.id.item_title);
        mImgStamp = findViewById(R.id.img_marker_stamp);

        mMulTicketTitle = findViewById(R.id.mul_ticket_nullify_title);
        mMulTicketTitleList = findViewById(R.id.mul_ticket_nullify_title_list);
        mRvNullify = findViewById(R.id.recycler_nullify);
        mRvNullifyList = findViewById(R.id.recycler_nullify_list);
        // Only mListAdapter is attached at this point; setData later attaches mAdapter or
        // mListGAdapter to mRvNullify, depending on the invoice set type.
        mAdapter = new TicketDetailInfosAdapter(mRvNullify, null);

        mListGAdapter = new TicketDetailListInfosAdapter(mRvNullify, null);
        mListGAdapter.setNullifyState(true);

        mListAdapter = new CheckListNullifyDtlAdapter(mRvNullifyList, null);
        mRvNullifyList.setAdapter(mListAdapter);
        mMulNullify1 = findViewById(R.id.mul_nullify_item1);
        mMulNullify2 = findViewById(R.id.mul_nullify_item2);
        mMulNullify3 = findViewById(R.id.mul_nullify_item3);
        mMulNullify4 = findViewById(R.id.mul_nullify_item4);
        mTvNullify4Title = findViewById(R.id.nullify_item4_title);
        mTvNullify4Content = findViewById(R.id.nullify_item4_content);
        mMulApplyInfo1 = findViewById(R.id.apply_info1);
        mMulApplyInfo2 = findViewById(R.id.apply_info2);
        mMulApplyInfo3 = findViewById(R.id.apply_info3);
        mMulApplyInfo4 = findViewById(R.id.apply_info4);
        mMulApplyInfo5 = findViewById(R.id.apply_info5);
        mMulApplyInfo6 = findViewById(R.id.apply_info6);
        mMulApplyInfo7 = findViewById(R.id.apply_info7);
        mMulApplyInfo8 = findViewById(R.id.apply_info8);
        mELlTicketInputView = findViewById(R.id.ll_ticket_input_electric);
        mEmailView = findViewById(R.id.tniv_view);
        // Fixed labels and hints for the email and phone inputs shown in the electric edit path.
        mEmailView.getMulTitle().setText("负数电子票接收信息");
        mEmailView.getMulItem1().getTvLeft().setText("电子邮箱");
        mEmailView.getMulItem1().setHint("请输入电子邮箱");
        mEmailView.getMulItem2().getTvLeft().setText("手机号码");
        mEmailView.getMulItem2().setHint("请输入手机号码");
        mEReasonView = findViewById(R.id.tnrv_view);

        mPEtReason = findViewById(R.id.et_reason);
        mPFEVView = findViewById(R.id.fev_ticket_number);

        mViewListAdd = findViewById(R.id.view_nullify_list_add);
        mTvBalanceAmt = findViewById(R.id.tv_balance_amt);

        mTvReason = findViewById(R.id.tv_fail_reason);
    }

    /**
     * Hides the cl_title bar when isFlush is true and shows it otherwise. getTitle reads this
     * visibility, so the call order against getTitle matters. Returns this for chaining.
     */
    public DetailNullifyInfoView setFlushFlag(boolean isFlush) {
        if (isFlush) {
            findViewById(R.id.cl_title).setVisibility(GONE);
        } else {
            findViewById(R.id.cl_title).setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * Renders the whole view in one pass and must run before verifyData. The order matters:
     * cancelType is set first because later toasts and text replacements use it, and isEditFlag
     * and isElectric are set before the adapters and edit listeners are wired.
     * getInvoiceCancelTypeInfo() is dereferenced without a null check, so it must be non-null.
     */
    public DetailNullifyInfoView setData(InvoiceNullifyDtlBean dtlData) {
        this.mData = dtlData;
        cancelType = mData.getInvoiceCancelTypeInfo().getCancelType() == null ? "" : mData.getInvoiceCancelTypeInfo().getCancelType().getLabel();
        if (TextUtils.isEmpty(cancelType)) {
            // Fallback label: with no cancel-type label, an invoice of type TYPE_1 tagged ELECTRIC
            // still gets "冲红"; any other case leaves cancelType empty.
            if (mData.getInvoiceApplyInfo() != null && mData.getInvoiceApplyInfo().getInvoiceType() != null &&
                    mData.getInvoiceApplyInfo().getInvoiceType().getValue().equals(ParkInvoiceTypeEnum.TYPE_1.getKey())
                    && mData.getInvoiceApplyInfo().getInvoiceTypeTag() != null &&
                    mData.getInvoiceApplyInfo().getInvoiceTypeTag().getValue().equals(UstaxTicketTypeEnum.ELECTRIC.getKey())) {
                cancelType = "冲红";
            }
        }

        // The stamp and the top title appear only with cancel info. The stamp image comes from the
        // node status, and the title comes from the node label.
        if (mData.getInvoiceCancelInfo() == null) {
            mImgStamp.setVisibility(GONE);
        } else {
            mImgStamp.setVisibility(VISIBLE);
            mImgStamp.setImageResource(TicketDetailHandle.getStampResId(mData.getInvoiceCancelInfo().getNodeStatus()));
            mTvTitle.setText(mData.getInvoiceCancelInfo().getNode().getLabel());
        }
        // The set type is shown as a tag with an outlined background and 3dp horizontal padding.
        // When the set type is absent, background, text and padding are reset so styling from an
        // earlier setData call does not linger.
        if (mData.getInvoiceSetType() != null) {
            mMulTitleTwo.getTvRight().setBackground(ResourcesUtil.getDrawable(R.drawable.shp_bg_white_ske_yellow_cor_2));
            mMulTitleTwo.getTvRight().setPadding(ResourcesUtil.dip2px(3), 0, ResourcesUtil.dip2px(3), 0);
            mMulTitleTwo.getTvRight().setText(StringUtil.nullToDefaultStr(mData.getInvoiceSetType()));
        } else {
            mMulTitleTwo.getTvRight().setBackground(null);
            mMulTitleTwo.getTvRight().setText("");
            mMulTitleTwo.getTvRight().setPadding(0, 0, 0, 0);
        }
        isEditFlag = mData.getInvoiceCancelInfo() != null && mData.getInvoiceCancelInfo().getNode().getValue().equals(TicketNodeEnum.INVOICE_CANCEL_UPDATE.getValue());
        // Edit mode shows the applicant block and hides the ticket title row; read-only mode
        // instead shows the saved cancellation info.
        if (isEditFlag) {
            if (mData.getInvoiceApplyInfo() == null) {
                findViewById(R.id.ll_top_apply_info).setVisibility(GONE);
            } else {
                findViewById(R.id.ll_top_apply_info).setVisibility(VISIBLE);
                mMulApplyInfo1.setText(StringUtil.nullToDefaultStr(mData.getInvoiceApplyInfo().getEntpName()));
                mMulApplyInfo2.setText(StringUtil.nullToDefaultStr(mData.getInvoiceApplyInfo().getInvoiceType()));
                mMulApplyInfo3.setText(StringUtil.nullToDefaultStr(mData.getInvoiceApplyInfo().getOpeningBank()));
                mMulApplyInfo4.setText(StringUtil.nullToDefaultStr(mData.getInvoiceApplyInfo().getAccount()));
                mMulApplyInfo5.setText(StringUtil.nullToDefaultStr(mData.getInvoiceApplyInfo().getAddress()));
                mMulApplyInfo6.setText(StringUtil.nullToDefaultStr(mData.getInvoiceApplyInfo().getInvoiceOperatedType()));
                // The AGENT operated type reveals the tax account and password rows and drops row
                // 6's bottom padding so those rows follow directly. Otherwise row 6 is the last
                // visible row and gets 15dp of bottom padding.
                if (mData.getInvoiceApplyInfo().getInvoiceOperatedType() != null &&
                        mData.getInvoiceApplyInfo().getInvoiceOperatedType().getValue().equals(InvoiceOperatedTypeEnum.AGENT.getKey())) {
                    mMulApplyInfo7.setVisibility(VISIBLE);
                    mMulApplyInfo8.setVisibility(VISIBLE);
                    mMulApplyInfo7.setText(StringUtil.nullToDefaultStr(mData.getInvoiceApplyInfo().getTaxAccount()));
                    mMulApplyInfo8.setText(StringUtil.nullToDefaultStr(mData.getInvoiceApplyInfo().getTaxPassword()));
                    mMulApplyInfo6.setPadding(mMulApplyInfo6.getPaddingLeft(),
                            mMulApplyInfo6.getPaddingTop(),
                            mMulApplyInfo6.getPaddingRight(),
                            0);
                } else {
                    mMulApplyInfo6.setPadding(mMulApplyInfo6.getPaddingLeft(),
                            mMulApplyInfo6.getPaddingTop(),
                            mMulApplyInfo6.getPaddingRight(),
                            ResourcesUtil.dip2px(15));
                    mMulApplyInfo7.setVisibility(GONE);
                    mMulApplyInfo8.setVisibility(GONE);
                }
            }
            mMulTicketTitle.setVisibility(GONE);
        } else {
            if (mData.getInvoiceCancelInfo() == null) {
                findViewById(R.id.ll_nullify_info).setVisibility(GONE);
            } else {
                findViewById(R.id.ll_nullify_info).setVisibility(VISIBLE);
                mMulNullify1.setText(mData.getInvoiceCancelInfo().getInvoiceNumbers());
                // Reason text: the raw reason when no reason type is set; "label（reason）" when the
                // type is OTHERS; otherwise the type label alone. Both the item row and the
                // separate content TextView receive the same string.
                if (mData.getInvoiceCancelInfo().getCancelReasonType() == null) {
                    mMulNullify4.setText(mData.getInvoiceCancelInfo().getCancelReason());
                    mTvNullify4Content.setText(mData.getInvoiceCancelInfo().getCancelReason());
                } else {
                    if (mData.getInvoiceCancelInfo().getCancelReasonType().getValue() == InvoiceCancelReasonTypeEnum.OTHERS.getKey()) {
                        mMulNullify4.setText(StringUtil.nullToDefaultStr(mData.getInvoiceCancelInfo().getCancelReasonType()) + "（" + StringUtil.nullToDefaultStr(mData.getInvoiceCancelInfo().getCancelReason()) + "）");
                        mTvNullify4Content.setText(StringUtil.nullToDefaultStr(mData.getInvoiceCancelInfo().getCancelReasonType()) + "（" + StringUtil.nullToDefaultStr(mData.getInvoiceCancelInfo().getCancelReason()) + "）");
                    } else {
                        mMulNullify4.setText(StringUtil.nullToDefaultStr(mData.getInvoiceCancelInfo().getCancelReasonType()));
                        mTvNullify4Content.setText(StringUtil.nullToDefaultStr(mData.getInvoiceCancelInfo().getCancelReasonType()));
                    }
                }
                // The email and phone rows appear only for electric invoices, which matches the
                // receiving info collected in edit mode.
                if (mData.getInvoiceApplyInfo() == null || mData.getInvoiceApplyInfo().getInvoiceTypeTag() == null) {
                    mMulNullify2.setVisibility(GONE);
                    mMulNullify3.setVisibility(GONE);
                } else {
                    if (mData.getInvoiceApplyInfo().getInvoiceTypeTag().getValue().equals(UstaxTicketTypeEnum.ELECTRIC.getKey())) {
                        mMulNullify2.setVisibility(VISIBLE);
                        mMulNullify3.setVisibility(VISIBLE);
                        mMulNullify2.setText(StringUtil.nullToDefaultStr(mData.getInvoiceCancelInfo().getEmail()));
                        mMulNullify3.setText(StringUtil.nullToDefaultStr(mData.getInvoiceCancelInfo().getPhone()));
                    } else {
                        mMulNullify2.setVisibility(GONE);
                        mMulNullify3.setVisibility(GONE);
                    }
                }
            }
        }
        // The failure block with the audit message appears for REJECT or NO_PASS status. This
        // method never hides it again.
        if (mData.getInvoiceCancelInfo() != null && (mData.getInvoiceCancelInfo().getNodeStatus().getValue().equals(TicketNodeStatusEnum.REJECT.getValue())
                || mData.getInvoiceCancelInfo().getNodeStatus().getValue().equals(TicketNodeStatusEnum.NO_PASS.getValue()))) {
            findViewById(R.id.ll_fail_info).setVisibility(VISIBLE);
            mTvReason.setText(StringUtil.nullToDefaultStr(mData.getAuditMsg()));
        }
        if (mData.getInvoiceApplyInfo() == null || mData.getInvoiceApplyInfo().getInvoiceTypeTag() == null) {
            isElectric = null;
        } else {
            if (mData.getInvoiceApplyInfo().getInvoiceTypeTag().getValue().equals(UstaxTicketTypeEnum.ELECTRIC.getKey())) {
                isElectric = true;
            } else {
                isElectric = false;
            }
        }
        // Checklist mode: the rows come from the current cancel list, and the totals row is
        // computed right away. The balance text first uses the bean's balanceAmt; in edit mode,
        // getCancelAmt later replaces it with the server's remaining amount.
        if (mData.getInvoiceChecklistCancelInfo() != null) {
            isNormalCheckList = true;
            findViewById(R.id.top_ticket_info_check_list).setVisibility(VISIBLE);
            mListAdapter.refreshDatas(mData.getInvoiceChecklistCancelInfo().getCurrentInvoiceCancel());
            mListAdapter.setElectric(isElectric == null ? false : isElectric);
            calCheckListAmt();
            mTvBalanceAmt.setText("剩余可作废/冲红金额：" + StringUtil.moneyToString(mData.getInvoiceChecklistCancelInfo().getBalanceAmt()));
            if (isEditFlag) {
                mTvBalanceAmt.setVisibility(VISIBLE);
                getCancelAmt();
            } else {
                mTvBalanceAmt.setVisibility(GONE);
            }
        } else {
            // The CHECKLIST set type shows contents through mListGAdapter and every other type
            // through mAdapter. handleSelect and verifyData later test which one is attached.
            if ((mData.getInvoiceSetType() != null) && (mData.getInvoiceSetType().getValue()).equals(InvoiceSetTypeEnum.CHECKLIST.getKey())) {
                mRvNullify.setAdapter(mListGAdapter);
            } else {
                mRvNullify.setAdapter(mAdapter);
            }
            isNormalCheckList = false;
            findViewById(R.id.top_ticket_info).setVisibility(VISIBLE);
            // The count stays "0" when cancel info is missing, even if contents exist. For
            // example, 3 contents with cancel info give "3", and TextStyleUtil colors that
            // substring.
            String count = "0";
            if (mData.getInvoiceCancelInfo() != null && mData.getInvoiceContents() != null) {
                count = mData.getInvoiceContents().size() + "";
            }
            mMulTicketTitle.getTvLeft().setText(ResourcesUtil.getString(R.string.nullify_dtl_amt_top_tip, count));
            TextStyleUtil.setTextColor(mMulTicketTitle.getTvLeft(), count, R.color.main_color);
            mMulTicketTitle.setText(StringUtil.moneyToString(mData.getTotalAmt()));
            // Shows the saved contents first, all marked selected in edit mode. If the remote
            // fetch below succeeds with a non-empty list, that list replaces them.
            handleSelect(null);
            // The remote ticket list is fetched only when the host is
            // TicketCancelDetailScrollActivity, because the request id comes from it.
            if (isEditFlag && getContext() instanceof TicketCancelDetailScrollActivity) {
                String id = ((TicketCancelDetailScrollActivity) getContext()).getId();
                getRemoteData(id);
            }
        }
        if (isEditFlag) {
            if (isNormalCheckList) {
                // Each change to a checklist row recomputes the totals and the add button. When
                // the last row is removed, refreshDatas(null) resets the adapter to its empty
                // state.
                this.mListAdapter.setModify((bean, pos) -> {
                    calCheckListAmt();
                    controlAddBtn();
                    if (mListAdapter.getDataCount() == 0) {
                        mListAdapter.refreshDatas(null);
                    }
                }, true);
                mMulTicketTitleList.getTvRight().setText("添加");
                mMulTicketTitleList.getTvRight().setBackground(ResourcesUtil.getDrawable(R.drawable.shp_bg_white_cor_2_ske_orange));
                mMulTicketTitleList.getTvRight().setPadding(ResourcesUtil.dip2px(14), ResourcesUtil.dip2px(3), ResourcesUtil.dip2px(14), ResourcesUtil.dip2px(3));
                // Opens the add panel with a fresh row numbered after the existing ones; with 2
                // rows, the new bean gets order 3.
                mMulTicketTitleList.getTvRight().setOnClickListener(v -> {
                    InvoiceNullifyListBean bean = new InvoiceNullifyListBean();
                    bean.setOrder(mListAdapter.getDataCount() + 1);
                    mViewListAdd.setVisibility(VISIBLE);
                    mViewListAdd.setElectric(isElectric == null ? false : isElectric);
                    mViewListAdd.setData(bean);
                });
                controlAddBtn();
                // New rows are rejected for any of three reasons: a zero amount, a code/number
                // pair already listed, or an existing total plus the new amount above mLimitAmt.
                // Example: rows of 100 and 50, a limit of 200 and a new 60 give 210, which is
                // refused. A null flushAmt passes the zero check.
                mViewListAdd.setOnActionListener(data -> {
                    if (data.getFlushAmt() != null && data.getFlushAmt().compareTo(BigDecimal.ZERO) == 0) {
                        ToastUtils.show("请输入大于0的金额");
                        return;
                    }
                    BigDecimal amt = new BigDecimal(0);
                    if (mListAdapter.getDataCount() > 0) {
                        for (InvoiceNullifyListBean listBean : mListAdapter.getDatas()) {
                            // Duplicates are found by comparing "code/num" strings, so two rows
                            // clash only when both parts match. The loop returns at the first
                            // clash, before the sum is complete.
                            if (TextUtils.equals(listBean.getCode() + "/" + listBean.getNum(), data.getCode() + "/" + data.getNum())) {
                                ToastUtils.show("单张发票不得重复提交" + (TextUtils.isEmpty(cancelType) ? "作废/冲红" : cancelType) + "申请");
                                return;
                            }
                            amt = amt.add(listBean.getFlushAmt());
                        }
                    }
                    if (mLimitAmt != null && amt.add(data.getFlushAmt()).compareTo(mLimitAmt) > 0) {
                        ToastUtils.show("申请" + (TextUtils.isEmpty(cancelType) ? "作废/冲红" : cancelType) + "金额不能大于可" + (TextUtils.isEmpty(cancelType) ? "作废/冲红" : cancelType) + "金额");
                        return;
                    }
                    // Only an accepted row is added. The panel then closes, and totals, the add
                    // button and the keyboard are updated.
                    mListAdapter.loadOneData(data);
                    mViewListAdd.setVisibility(GONE);
                    calCheckListAmt();
                    controlAddBtn();
                    KeyBoardUtils.closeKeyboard(mViewListAdd, getContext());
                });
            } else {
                // In invoice-content edit mode, selection is enabled on whichever adapter is
                // attached. Every selection change rebuilds the input rows, and the direct call
                // makes the rows match the initial selection.
                if (isElectric != null) {
                    if (isElectric) {
                        if (mRvNullify.getAdapter() == mListGAdapter) {
                            mListGAdapter.setSupportSelect(true, (i, s) -> {
                                handleElectricView(true);
                            });
                        } else {
                            mAdapter.setSupportSelect(true, (i, s) -> {
                                handleElectricView(true);
                            });
                        }
                        handleElectricView(true);
                    } else {
                        if (mRvNullify.getAdapter() == mListGAdapter) {
                            mListGAdapter.setSupportSelect(true, (i, s) -> {
                                handleElectricView(false);
                            });
                        } else {
                            mAdapter.setSupportSelect(true, (i, s) -> {
                                handleElectricView(false);
                            });
                        }
                        handleElectricView(false);
                    }
                }
            }
            // isEditFlag already guarantees non-null cancel info here. Both invoice kinds load the
            // reason dictionary and show the reason input, but only electric invoices show and
            // prefill the email/phone receiver and use the "冲红" reason title.
            if (isElectric != null) {
                if (isElectric) {
                    getCancelData();
                    findViewById(R.id.ll_reason_input_electric).setVisibility(VISIBLE);
                    mEmailView.setVisibility(VISIBLE);
                    findViewById(R.id.tniv_view_seat).setVisibility(VISIBLE);
                    mEmailView.getMulItem1().setText(mData.getInvoiceCancelInfo().getEmail());
                    mEmailView.getMulItem2().setText(mData.getInvoiceCancelInfo().getPhone());
                    mEReasonView.setChooseVal(mData.getInvoiceCancelInfo().getCancelReasonType());
                    mEReasonView.setText(mData.getInvoiceCancelInfo().getCancelReason());
                    mEReasonView.getMulTitle().setText("发票冲红原因");
                } else {
                    getCancelData();
                    findViewById(R.id.ll_reason_input_electric).setVisibility(VISIBLE);
                    mEmailView.setVisibility(GONE);
                    findViewById(R.id.tniv_view_seat).setVisibility(GONE);
                    mEReasonView.setChooseVal(mData.getInvoiceCancelInfo().getCancelReasonType());
                    mEReasonView.setText(mData.getInvoiceCancelInfo().getCancelReason());
                    mEReasonView.getMulTitle().setText("发票作废/冲红原因");
                }
            }
        } else {
            // The read-only view hides the reason input entirely.
            findViewById(R.id.ll_reason_input).setVisibility(GONE);
        }
        // Runs last, so it rewrites the placeholder "作废/冲红" in texts that were set above,
        // including the checklist balance line. The later getCancelAmt reply builds its own text
        // with cancelType.
        if (!TextUtils.isEmpty(cancelType)) {
            mMulTitleTwo.setText(mMulTitleTwo.getMainWidgetText().replace("作废/冲红", cancelType));
            mMulNullify1.getTvLeft().setText(mMulNullify1.getTvLeft().getText().toString().replace("作废/冲红", cancelType));
            mMulNullify4.getTvLeft().setText(mMulNullify4.getTvLeft().getText().toString().replace("作废/冲红", cancelType));
            mTvNullify4Title.setText(mTvNullify4Title.getText().toString().replace("作废/冲红", cancelType));
            mTvBalanceAmt.setText(mTvBalanceAmt.getText().toString().replace("作废/冲红", cancelType));
            if (isNormalCheckList) {
                mListAdapter.setCancelType(cancelType);
            }
        }
        return this;
    }

    /**
     * The add button stays visible while the row count is below ticketCount. At 3 rows with a
     * ticketCount of 3 it becomes INVISIBLE, which keeps its space in the layout. Nothing changes
     * when mData or ticketCount is null.
     */
    private void controlAddBtn() {
        if (mData != null) {
            if (mData.getTicketCount() != null) {
                if (mListAdapter.getDataCount() < mData.getTicketCount()) {
                    mMulTicketTitleList.getTvRight().setVisibility(VISIBLE);
                } else {
                    mMulTicketTitleList.getTvRight().setVisibility(INVISIBLE);
                }
            }
        }
    }


    /**
     * Fetches the selectable tickets for this cancellation id. A non-empty reply goes through
     * handleSelect to mark saved matches; an empty reply keeps the saved contents. On failure, a
     * dialog either retries with the same id or finishes the hosting activity.
     */
    private void getRemoteData(String id) {
        Map<String, Object> param = RequestParamsFactory.getMap();
        param.put("invoiceCancelId", id);
        HttpUtil.postRequest(ApiStrategy.getApiService().getCancelInvoice(RequestParamsFactory.getSYCEncryptionBody(param)),
                new HttpObserver<>(getContext(), new ResponseListener<List<TicketInfosBean>>() {
                    @Override
                    public void onSuccess(final int code, List<TicketInfosBean> data, String msg) {
                        if (data != null && data.size() > 0) {
                            handleSelect(data);
                        }
                    }

                    @Override
                    public void onFailed(final int code, String msg) {
                        DialogUtil.show(getContext(), "提示", "发票数据加载失败是否重新加载？", "确定", "取消", false, new CommonDialog.DialogActionCallback() {
                            @Override
                            public boolean doPositiveAction() {
                                getRemoteData(id);
                                return true;
                            }

                            @Override
                            public boolean doNegativeAction() {
                                ActivityUtils.finish(getContext());
                                return true;
                            }
                        });
                    }
                }, false));
    }

    /**
     * Fetches the remaining cancellable amount for this cancellation and invoice into mLimitAmt
     * and rewrites the balance text. getInvoiceApplyInfo() must be non-null here. On failure
     * nothing changes, so mLimitAmt keeps its earlier value.
     */
    private void getCancelAmt() {
        if (mData != null) {
            Map<String, Object> param = RequestParamsFactory.getMap();
            param.put("invoiceCancelId", mData.getCancelId());
            param.put("invoiceId", mData.getInvoiceApplyInfo().getInvoiceId());
            HttpUtil.postRequest(ApiStrategy.getApiService().getCancelMoney(RequestParamsFactory.getSYCEncryptionBody(param)),
                    new HttpObserver<>(getContext(), new ResponseListener<BigDecimal>() {
                        @Override
                        public void onSuccess(final int code, BigDecimal data, String msg) {
                            mLimitAmt = data;
                            mTvBalanceAmt.setText("剩余可" +
                                    (TextUtils.isEmpty(cancelType) ? "作废/冲红" : cancelType) + "金额："
                                    + StringUtil.moneyToString(mLimitAmt));
                        }

                        @Override
                        public void onFailed(final int code, String msg) {

                        }
                    }, false));
        }
    }

    /**
     * Decides which tickets the list shows and which are selected. In edit mode with a remote
     * list, remote tickets whose id matches a saved content are selected and their page numbers
     * recorded, and the remote list is shown. In edit mode without one, every saved content is
     * selected. In read-only mode, the saved contents are shown unchanged. The input rows are
     * rebuilt afterwards when the invoice kind is known.
     */
    private void handleSelect(List<TicketInfosBean> beans) {
        if (isEditFlag) {
            if (beans != null && beans.size() > 0 && mData != null && mData.getInvoiceContents() != null && mData.getInvoiceContents().size() > 0) {
                // Cleared only when a new remote list arrives, so the recorded page numbers follow
                // the most recent remote reply.
                lastSelectPageNum.clear();
                for (TicketInfosBean info : beans) {
                    for (TicketInfosBean bean : mData.getInvoiceContents()) {
                        if (TextUtils.equals(bean.getId(), info.getId())) {
                            info.setSelect(true);
                            lastSelectPageNum.add(info.getPageNum());
                            // The break stops at the first saved match, so each remote ticket adds
                            // at most one page number.
                            break;
                        }
                    }
                }
            } else {
                if (mData != null && mData.getInvoiceContents() != null && mData.getInvoiceContents().size() > 0) {
                    for (TicketInfosBean bean : mData.getInvoiceContents()) {
                        bean.setSelect(true);
                    }
                    beans = mData.getInvoiceContents();
                }
            }
        } else {
            beans = mData.getInvoiceContents();
        }
        if (mRvNullify.getAdapter() == mListGAdapter) {
            mListGAdapter.refreshDatas(beans);
        } else {
            mAdapter.refreshDatas(beans);
        }
        if (isElectric != null) {
            handleElectricView(isElectric);
        }
    }

    /**
     * Discards the old input rows and builds new ones for the current selection through
     * TicketNullifyDetailHandle; the non-electric variant also passes the placeholder label. Saved
     * numbers, split on "、" into "a/b" entries, are then written into rows whose tag equals the
     * next expected page number. Example: saved "A/1、B/2" with page numbers [3,5] fills the row
     * tagged 3 with A and 1 and the row tagged 5 with B and 2, and leaves a row tagged 4 empty.
     */
    private void handleElectricView(boolean isElectric) {
        mELlTicketInputView.removeAllViews();
        mETicketInputViews = new ArrayList<>();
        if (isElectric) {
            TicketNullifyDetailHandle.initTicketInputView(getContext(), mETicketInputViews, mRvNullify.getAdapter() == mListGAdapter ? mListGAdapter.getSelectData() : mAdapter.getSelectData());
        } else {
            TicketNullifyDetailHandle.initTicketInputView(getContext(), mETicketInputViews, mRvNullify.getAdapter() == mListGAdapter ? mListGAdapter.getSelectData() : mAdapter.getSelectData(), "作废/冲红");
        }
        String[] ticketCodeNumber = null;
        if (mData.getInvoiceCancelInfo() != null && !TextUtils.isEmpty(mData.getInvoiceCancelInfo().getInvoiceNumbers())) {
            ticketCodeNumber = mData.getInvoiceCancelInfo().getInvoiceNumbers().split("、");
        }
        if (mETicketInputViews.size() > 0) {
            int cur = 0;
            for (int i = 0; i < mETicketInputViews.size(); i++) {
                View view = mETicketInputViews.get(i);
                if (view instanceof TicketNullifyInputView) {
                    if (ticketCodeNumber != null
                            && view.getTag() != null
                            && lastSelectPageNum.size() > 0
                            && cur < lastSelectPageNum.size()
                            && view.getTag().equals(lastSelectPageNum.get(cur))) {
                        // cur advances only after a successful fill. After a failure, the next row
                        // is compared against the same page number and saved entry.
                        try {
                            String[] curCodeNum = ticketCodeNumber[cur].split("/");
                            ((TicketNullifyInputView) view).getMulItem1().setText(curCodeNum[0]);
                            ((TicketNullifyInputView) view).getMulItem2().setText(curCodeNum[1]);
                            cur++;
                        } catch (Exception e) {
                            // Malformed saved number entries are left unfilled
                        }
                    }
                }
                // Every generated view is added, filled or not, so the container always mirrors
                // mETicketInputViews.
                mELlTicketInputView.addView(view);
            }
        }
    }

    /**
     * Refreshes the checklist title and total. The row count is inserted into the string resource,
     * the placeholder is swapped for cancelType, and the count is colored. Rows of 120.50 and 30
     * make the total 150.50, formatted by moneyToString.
     */
    private void calCheckListAmt() {
        String topTip = ResourcesUtil.getString(R.string.nullify_dtl_top_tip_list, mListAdapter.getDataCount());
        if (!TextUtils.isEmpty(cancelType)) {
            topTip = topTip.replace("作废/冲红", cancelType);
        }
        mMulTicketTitleList.getTvLeft().setText(topTip);
        TextStyleUtil.setTextColor(mMulTicketTitleList.getTvLeft(), mListAdapter.getDataCount() + "", R.color.main_color);
        BigDecimal amt = new BigDecimal(0);
        if (mListAdapter.getDataCount() > 0) {
            for (InvoiceNullifyListBean bean : mListAdapter.getDatas()) {
                amt = amt.add(bean.getFlushAmt());
            }
        }
        mMulTicketTitleList.setText(StringUtil.moneyToString(amt));
    }


    /**
     * Checks the edits and copies them into param. On the first problem it shows a toast and
     * returns false, so param may be partly filled when the result is false. Both modes set
     * cancelCount, and cancelAmt and flushAmt both get the same sum.
     */
    public boolean verifyData(ReqApplyNullifyBean param) {
        if (isElectric == null) {
            ToastUtils.show("未知票据类型");
            return false;
        }
        // s is the wording used in later toasts. The checklist path keeps "冲红" until the
        // non-electric branch below resets it.
        String s = "冲红";
        if (isNormalCheckList) {
            if (mListAdapter.getDataCount() == 0) {
                ToastUtils.show("请添加要作废的发票");
                return false;
            }
            List<InvoiceNullifyListBean> data = mListAdapter.getDatas();
            // Checklist rows are sent as they are, and their flushAmt values add up to both
            // amounts.
            param.setCancelCount(data.size());
            BigDecimal amt = new BigDecimal(0);
            for (InvoiceNullifyListBean bean : data) {
                amt = amt.add(bean.getFlushAmt());
            }
            param.setCancelAmt(amt);
            param.setFlushAmt(amt);
            param.setCheckList(data);
        } else {
            // The selection is read from whichever adapter is attached to mRvNullify, matching the
            // check used in handleSelect.
            List<TicketInfosBean> selectData = mRvNullify.getAdapter() == mListGAdapter ? mListGAdapter.getSelectData() : mAdapter.getSelectData();
            if (selectData.size() == 0) {
                ToastUtils.show("请选择要作废的发票");
                return false;
            } else {
                param.setCancelCount(selectData.size());
                BigDecimal amt = new BigDecimal(0);
                List<String> ids = new ArrayList<>();
                for (TicketInfosBean bean : selectData) {
                    amt = amt.add(bean.getTotalAmt());
                    ids.add(bean.getId());
                }
                param.setCancelAmt(amt);
                param.setInvoiceContentIds(ids);
                param.setFlushAmt(amt);
            }
            if (isElectric) {
                s = "冲红";
            } else {
                s = "作废/冲红";
            }
            List<String> numbers = new ArrayList<>();
            // Each view is cast to TicketNullifyInputView, the type handleElectricView fills in,
            // so this loop relies on that list holding only such rows.
            for (View view : mETicketInputViews) {
                TicketNullifyInputView inputView = (TicketNullifyInputView) view;
                if (TextUtils.isEmpty(inputView.getMulItem1().getMainWidgetText())) {
                    ToastUtils.show("请输入" + s + "发票号码");
                    return false;
                }
                if (TextUtils.isEmpty(inputView.getMulItem2().getMainWidgetText())) {
                    ToastUtils.show("请输入" + s + "发票代码");
                    return false;
                }
                // Entries are upper-cased and joined as "item1/item2"; for example, "ab12" and
                // "cd" become "AB12/CD".
                numbers.add(inputView.getMulItem1().getMainWidgetText().toUpperCase() + "/" + inputView.getMulItem2().getMainWidgetText().toUpperCase());
            }
            param.setInvoiceCancelNumbers(numbers);
        }
        // Electric invoices need at least one of email or phone, and each one given must pass its
        // format check. Non-electric invoices clear both fields.
        if (isElectric) {
            param.setCancelReasonType(mEReasonView.getChooseKey());
            param.setCancelReason(mEReasonView.getInputContent());
            param.setEmail(mEmailView.getMulItem1().getMainWidgetText());
            param.setPhone(mEmailView.getMulItem2().getMainWidgetText());
            if (TextUtils.isEmpty(param.getEmail()) && TextUtils.isEmpty(param.getPhone())) {
                if (TextUtils.isEmpty(param.getEmail())) {
                    ToastUtils.show("请输入接收电子邮箱");
                    return false;
                } else if (TextUtils.isEmpty(param.getPhone())) {
                    ToastUtils.show("请输入接收手机号码");
                    return false;
                }
            } else {
                if (!TextUtils.isEmpty(param.getEmail())) {
                    if (!VerificationUtil.matcherEmail(param.getEmail())) {
                        ToastUtils.show("请输入正确的电子邮箱");
                        return false;
                    }
                }
                if (!TextUtils.isEmpty(param.getPhone())) {
                    if (!VerificationUtil.matcherPhoneNum(param.getPhone())) {
                        ToastUtils.show("请输入正确的手机号码");
                        return false;
                    }
                }
            }
        } else {
            param.setCancelReasonType(mEReasonView.getChooseKey());
            param.setCancelReason(mEReasonView.getInputContent());
            param.setEmail(null);
            param.setPhone(null);
            s = "作废/冲红";
        }
        // A reason type is always required. The OTHERS type additionally needs free-text reason
        // content.
        if (param.getCancelReasonType() == null) {
            ToastUtils.show("请选择" + s + "原因");
            return false;
        }
        if (param.getCancelReasonType() == InvoiceCancelReasonTypeEnum.OTHERS.getKey())
            if (TextUtils.isEmpty(param.getCancelReason())) {
                ToastUtils.show("请输入" + s + "原因");
                return false;
            }
        return true;
    }

    /**
     * Loads the cancel-reason dictionary and caches its list in SPUtils under the same key name. A
     * reply without that key, or a failed request, leaves any earlier cache as it was.
     */
    private void getCancelData() {
        DictionaryHandle.getDictionary("InvoiceCancelReasonTypeEnum", new HttpObserver<>(getContext(), new ResponseListener<Map<String, List<ValueLabelBean<Integer>>>>() {
            @Override
            public void onSuccess(int code, Map<String, List<ValueLabelBean<Integer>>> data, String msg) {
                if (data.containsKey("InvoiceCancelReasonTypeEnum")) {
                    SPUtils.putObject("InvoiceCancelReasonTypeEnum", data.get("InvoiceCancelReasonTypeEnum"));
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        }));
    }

    /**
     * Returns the live list instance, which handleElectricView replaces on every rebuild. A
     * reference kept by a caller therefore goes stale after the next selection change.
     */
    public List<View> getETicketInputViews() {
        return mETicketInputViews;
    }

    /**
     * With the title bar hidden, the title is mMulTitleTwo's text after placeholder replacement.
     * Otherwise the result is "审核信息" when the top title reads exactly that, and "作废信息" for any
     * other node label.
     */
    @Override
    public String getTitle() {
        String title = "审核信息";
        if (findViewById(R.id.cl_title).getVisibility() == GONE) {
            title = mMulTitleTwo.getMainWidgetText();
        } else {
            if (!TextUtils.equals(mTvTitle.getText().toString(), "审核信息")) {
                title = "作废信息";
            }
        }
        return title;
    }
}
