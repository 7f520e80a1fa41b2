/*
 * Builds the top section of an invoice-application detail screen from an InvoiceDtlBean and
 * gathers the user's edits back into a ReqApplyTicketBean. setType shows one header block, and
 * setData fills the amount, the invoice-content list or the checklist-file rows. setData then
 * switches the whole section to an editable layout when the node is INVOICE_INFO_UPDATE, or to a
 * read-only layout otherwise. The open-type selector, the remark input and the two adapters hold
 * the user's choices, and verifyData copies them together with mData into the request. setData
 * must therefore run before verifyData, onEvent or the edit click. setCheckData recomputes
 * mIsDiscount, which travels to the edit page.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.base.utils.ActivityUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.R;
import com.lorneria.common.PreviewUtils;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.enums.InvoiceSetTypeEnum;
import com.lorneria.common.enums.InvoicedStatusEnum;
import com.lorneria.common.enums.TaxpayerEnum;
import com.lorneria.ticket.adapter.TicketDetailInfosAdapter;
import com.lorneria.ticket.adapter.TicketDetailListInfosAdapter;
import com.lorneria.ticket.bean.ApplyTicketConfigBean;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.bean.ReqApplyTicketBean;
import com.lorneria.ticket.enums.TicketNodeEnum;
import com.lorneria.ticket.enums.TicketNodeStatusEnum;
import com.lorneria.ticket.event.EventTicketChildMsg;
import com.lorneria.ticket.handle.TicketDetailHandle;
import com.widget.item.MulItemConstraintLayout;
import com.widget.item.MulItemInputLayout;

import java.util.Map;

/**
 * 开票详情 头部
 */
public class DetailTopView extends ConstraintLayout implements IBSTATitleInterface {

    /**
     * Picks the header block that initView reveals: 1 shows top_apply_info, 2 shows top_fail_info,
     * and any other value shows neither.
     */
    public int mType;

    private ImageView mImgStamp;
    private TextView mTvTitle;
    private TicketInfoView mTicketView;
    /**
     * Bean from the last setData call. verifyData and onEvent read it without a null check, so
     * they depend on setData having run.
     */
    private InvoiceDtlBean mData;
    private MulItemConstraintLayout mTicketItem;
    private TicketOpenView mTicketOpenView;
    private MulItemConstraintLayout mMulFailItem1, mMulFailItem2, mMulItem3;
    /**
     * Adapter for general-mode invoice contents, created once in initList with no data; its rows
     * are what verifyData sends for general mode.
     */
    private TicketDetailInfosAdapter mAdapter;
    private MulItemConstraintLayout mMulCListName, mMulCListCount, mMulCListAmt, mMulClistRemark;
    private MulItemInputLayout mMiilCListRemark;
    private TextView tvOpenTypeNormal, tvOpenTypeList;
    /**
     * Created only in setData's checklist-without-file branch, where it replaces mAdapter on the
     * same RecyclerView; otherwise it stays null, which is why every use checks it.
     */
    private TicketDetailListInfosAdapter mListAdapter;
    /**
     * Discount flag forwarded as isTaxDiscount when the edit page opens; only setCheckData changes
     * it.
     */
    boolean mIsDiscount = false;
    /**
     * Current open type. setData seeds it from the bean and the selector listener overwrites it;
     * verifyData treats null or any non-checklist value as general mode.
     */
    private Integer mSelectedSetType;

    public DetailTopView(Context context) {
        super(context);
        init();
    }

    public DetailTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only makes a block visible and never hides the other, so the value from the first call keeps
     * its block shown after a later call.
     */
    public DetailTopView setType(int type) {
        this.mType = type;
        initView();
        return this;
    }

    private void init() {
        // Attaches the inflated layout to this view, so every findViewById below searches those
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ticket_detail_top, this, true);
        mTicketItem = findViewById(R.id.ticket_info);
        mImgStamp = findViewById(R.id.img_marker_stamp);
        mTvTitle = findViewById(R.id.top_title);
        mTicketView = findViewById(R.id.view_ticket_info);
        mMulFailItem1 = findViewById(R.id.mul_fail_info1);
        mMulFailItem2 = findViewById(R.id.mul_fail_info2);
        mMulItem3 = findViewById(R.id.mul_info3);
        mMulCListName = findViewById(R.id.micl_list_name);
        mMulCListCount = findViewById(R.id.micl_list_count);
        mMulCListAmt = findViewById(R.id.micl_list_amt);
        // Sets the gap to the left drawable that setData later assigns with setLeftImg.
        mMulCListAmt.getTvLeft().setCompoundDrawablePadding(ResourcesUtil.dip2px(15));
        TextStyleUtil.setNumberFont((TextView)mMulCListAmt.getMainWidget());

        mMiilCListRemark = findViewById(R.id.miil_list_remark);
        mMulClistRemark = findViewById(R.id.micl_list_remark_show);
        tvOpenTypeNormal = findViewById(R.id.tv_open_type_normal);
        tvOpenTypeList = findViewById(R.id.tv_open_type_list);
        mTicketOpenView = findViewById(R.id.view_ticket_open);
        mTicketOpenView.getMulTicketOpen().getmViewDivider().setVisibility(View.GONE);
        // A general selection shows the normal info block and the edit label; a checklist
        // selection shows the checklist block and clears the label. Any other value only updates
        // mSelectedSetType.
        mTicketOpenView.setListener(bean -> {
            mSelectedSetType = bean.getValue();
            if (bean.getValue().equals(InvoiceSetTypeEnum.GENERAL.getKey())) {
                findViewById(R.id.top_ticket_info).setVisibility(View.VISIBLE);
                controlModifyBtn(true);
                findViewById(R.id.top_ticket_info_check_list).setVisibility(View.GONE);
            } else if ((bean.getValue().equals(InvoiceSetTypeEnum.CHECKLIST.getKey()))) {
                findViewById(R.id.top_ticket_info).setVisibility(View.GONE);
                controlModifyBtn(false);
                findViewById(R.id.top_ticket_info_check_list).setVisibility(View.VISIBLE);

            }
        });
        // Starts locked; setData unlocks it only for the update node.
        mTicketOpenView.setEnabled(false);
        // Keeps mIsDiscount in step with the invoice type picked in the ticket view; null values
        // are ignored.
        mTicketView.setDataChangeListener2(data -> {
            if (data != null) {
                setCheckData(data);
            }
        });
        initList();
    }

    /**
     * Only the label text changes here; the click listener attached in setData stays on the view.
     */
    private void controlModifyBtn(boolean isShow) {
        if (isShow) {
            mTicketItem.getTvRight().setText("修改/新增");
        } else {
            mTicketItem.getTvRight().setText("");
        }
    }

    private void initView() {
        if (mType == 1) {
            findViewById(R.id.top_apply_info).setVisibility(VISIBLE);
        } else if (mType == 2) {
            findViewById(R.id.top_fail_info).setVisibility(VISIBLE);
        }
    }

    private void initList() {
        RecyclerView recycle = findViewById(R.id.ticket_recycler);
        mAdapter = new TicketDetailInfosAdapter(recycle, null);
        recycle.setAdapter(mAdapter);
    }

    /**
     * Three content cases by set type. A checklist with a file shows file name, count, amount and
     * remark. A checklist without a file shows a remark-capable list. Anything else, including a
     * null set type, fills the general list.
     */
    public DetailTopView setData(InvoiceDtlBean data) {
        mTicketView.hideTopDivider();
        mData = data;
        // A null set type leaves mSelectedSetType null, which verifyData handles as general mode.
        mSelectedSetType = data.getInvoiceSetType() == null ? null : data.getInvoiceSetType().getValue();
        mTicketOpenView.setData(data.getInvoiceSetType());
        if (data.getChecklistFile() != null && data.getInvoiceSetType() != null && data.getInvoiceSetType().getValue().equals(InvoiceSetTypeEnum.CHECKLIST.getKey())) {
            findViewById(R.id.top_ticket_info_check_list).setVisibility(View.VISIBLE);
            mMulCListAmt.setText(StringUtil.moneyToString(data.getInvoiceTotalAmt()));
            mMulCListName.setText(StringUtil.nullToDefaultStr(data.getChecklistFile() == null ? "" : data.getChecklistFile().getName()));
            mMulCListName.setOnClickListener((View v) -> PreviewUtils.goPreviewOneFile(getContext(), findViewById(R.id.img_marker_stamp), data.getChecklistFile()));
            if (data.getTicketCount() != null) {
                // A count of 3 shows "3张"; a null count hides the row instead of showing an empty
                // one.
                mMulCListCount.setText(data.getTicketCount() + "张");
                mMulCListCount.setVisibility(VISIBLE);
            } else {
                mMulCListCount.setVisibility(GONE);
            }
            mMiilCListRemark.setText(data.getChecklistRemark());
            mMulClistRemark.setText(StringUtil.nullToDefaultStr(data.getChecklistRemark()));
            tvOpenTypeList.setText(StringUtil.nullToDefaultStr(data.getInvoiceSetType()));
        } else if (data.getInvoiceSetType() != null && data.getInvoiceSetType().getValue().equals(InvoiceSetTypeEnum.CHECKLIST.getKey())) {
            findViewById(R.id.top_ticket_info).setVisibility(View.VISIBLE);
            controlModifyBtn(false);
            mTicketItem.setText(StringUtil.moneyToString(data.getInvoiceTotalAmt()));
            RecyclerView recycle = findViewById(R.id.ticket_recycler);
            mListAdapter = new TicketDetailListInfosAdapter(recycle, data.getInvoiceContents());
            recycle.setAdapter(mListAdapter);
            tvOpenTypeNormal.setText(StringUtil.nullToDefaultStr(data.getInvoiceSetType()));
        } else {
            findViewById(R.id.top_ticket_info).setVisibility(View.VISIBLE);
            controlModifyBtn(true);
            mTicketItem.setText(StringUtil.moneyToString(data.getInvoiceTotalAmt()));
            mAdapter.refreshDatas(data.getInvoiceContents());
            tvOpenTypeNormal.setText(StringUtil.nullToDefaultStr(data.getInvoiceSetType()));
        }


        //印章相关操作
        if (data.getInvoiceInfo() == null) {
            mImgStamp.setVisibility(GONE);
        } else {
            mImgStamp.setVisibility(VISIBLE);
            // The stamp image comes from the node status and the title from the node label;
            // getTitle later returns this title.
            mImgStamp.setImageResource(TicketDetailHandle.getStampResId(data.getInvoiceInfo().getNodeStatus()));
            mTvTitle.setText(data.getInvoiceInfo().getNode().getLabel());
        }

        //待申请与待修改的操作不同
        if (data.getInvoiceInfo() != null && data.getInvoiceInfo().getNode().getValue().equals(TicketNodeEnum.INVOICE_INFO_UPDATE.getValue())) {
            // In the update node, a checklist with a file allows changing the open type but not
            // the content list. A checklist without a file allows neither, and general mode allows
            // both.
            if (data.getChecklistFile() != null && data.getInvoiceSetType() != null && data.getInvoiceSetType().getValue().equals(InvoiceSetTypeEnum.CHECKLIST.getKey())) {
                controlModifyBtn(false);
                mTicketOpenView.setEnabled(true);
            } else if (data.getInvoiceSetType() != null && data.getInvoiceSetType().getValue().equals(InvoiceSetTypeEnum.CHECKLIST.getKey())) {
                controlModifyBtn(false);
                mTicketOpenView.setEnabled(false);
            } else {
                controlModifyBtn(true);
                mTicketOpenView.setEnabled(true);
            }

            //发票信息 - 修改按钮点击
            mTicketItem.getTvRight().setOnClickListener((View v) -> {
                Map<String, Object> map = RequestParamsFactory.getMap();
                map.put("entpId", data.getInvoiceApplyInfo().getEntpId());
                // The entpId map is wrapped into the request body by
                // RequestParamsFactory.getSYCEncryptionBody before posting.
                HttpUtil.postRequest(ApiStrategy.getApiService().getApplyTicketConfig(RequestParamsFactory.getSYCEncryptionBody(map)),
                        new HttpObserver<>(getContext(), new ResponseListener<ApplyTicketConfigBean>() {
                            @Override
                            public void onSuccess(int code, ApplyTicketConfigBean config, String msg) {
                                ActivityUtils.jumpActivityWith("/app/ticket/infos")
                                        .withObject("mSelectDatas", data.getInvoiceContents())
                                        .withObject("mTicketVersion", data.getTicketVersion())
                                        .withBoolean("isTaxDiscount", mIsDiscount)
                                        .withObject("mWarning", config == null ? null : config.getInvoiceWarningInfos())
                                        .navigation();
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                ToastUtils.show(msg);
                            }
                        }, false));

            });
            //可编辑
            mTicketOpenView.setVisibility(VISIBLE);
            tvOpenTypeNormal.setVisibility(GONE);
            mTicketItem.initGravity(1);
            mTicketItem.getTvLeft().setText("开票含税金额:");
            tvOpenTypeList.setVisibility(GONE);
            //设置申请失败信息
            mMulFailItem1.getTvLeft().setText("申请公司：");
            mMulFailItem1.setText(mData.getInvoiceApplyInfo().getEntpName());
            mMulFailItem2.getTvLeft().setText("纳税人类型：");
            mMulFailItem2.setText(mData.getInvoiceApplyInfo().getTaxpayerType().getLabel());
            mMulItem3.setVisibility(VISIBLE);
            mMulItem3.getTvLeft().setTextSize(2, 12);
            mMulItem3.setOnClickListener((View v) -> {
                ImageView view = new ImageView(getContext());
                view.setImageResource(R.drawable.bg_empty);
                PreviewUtils.go(view, data.getInvoiceApplyInfo().getLicenceFile());
            });
            findViewById(R.id.top_fail_info).setVisibility(View.VISIBLE);
            // The outer condition guarantees getInvoiceInfo is non-null here. A REJECT or NO_PASS
            // status shows the audit message, and any other status hides it.
            if (data.getInvoiceInfo().getNodeStatus().getValue() == TicketNodeStatusEnum.REJECT.getValue()
                    || data.getInvoiceInfo().getNodeStatus().getValue() == TicketNodeStatusEnum.NO_PASS.getValue()) {
                findViewById(R.id.tv_fail_reason).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_fail_reason)).setText(data.getAuditMsg());
            } else {
                findViewById(R.id.tv_fail_reason).setVisibility(View.GONE);
            }
            //设置发票信息
            mTicketView.setTicketDtlData(data);
            //清单开票备注显示
            mMiilCListRemark.setEnabled(true);
            mMiilCListRemark.setVisibility(VISIBLE);
            mMulClistRemark.setVisibility(GONE);
            //清单金额
            mMulCListAmt.setLeftImg(R.drawable.shp_bg_transcolor_w4h14);
            mMulCListAmt.setDividerVisibility(VISIBLE);
            mMulCListName.getTvLeft().setTextColor(ResourcesUtil.getColor(R.color.text_gray));
            mMulCListCount.getTvLeft().setTextColor(ResourcesUtil.getColor(R.color.text_gray));
            mMulCListName.setDividerVisibility(VISIBLE);
            mMulCListCount.setDividerVisibility(VISIBLE);
            mMiilCListRemark.getMulTitle().getTvLeft().setTextColor(ResourcesUtil.getColor(R.color.text_gray));
            mMiilCListRemark.getEtMain().setTextColor(ResourcesUtil.getColor(R.color.text_black));
            //清单开票名称
            mMulCListName.initGravity(3);
            mMulCListCount.initGravity(3);

            mMulCListName.getTvLeft().setText("清单开票");
            mMulCListCount.getTvLeft().setText("发票张数");
            // Editable rows use the normal height; the read-only branch below uses the smallest
            // height.
            mMulCListName.getLayoutParams().height = ResourcesUtil.getDimensionPixelOffset(R.dimen.mul_height_normal);
            mMulCListCount.getLayoutParams().height = ResourcesUtil.getDimensionPixelOffset(R.dimen.mul_height_normal);

            //清单开票操作
            if (mListAdapter != null)
                mListAdapter.setSupportRemark(true);

            // An invoiced status equal to STATUS_2 or STATUS_4 locks the selector and the ticket
            // view even in the update node.
            if (data.getInvoicedStatus() != null && (data.getInvoicedStatus().getValue() == InvoicedStatusEnum.STATUS_2.getKey() || data.getInvoicedStatus().getValue() == InvoicedStatusEnum.STATUS_4.getKey())) {
                mTicketOpenView.setEnabled(false);
                mTicketView.setEnabled(false);
            }
        } else {
            //修改失败
            if (data.getInvoiceInfo() != null && data.getInvoiceInfo().getNodeStatus().getValue() == TicketNodeStatusEnum.NO_PASS.getValue()) {
                findViewById(R.id.top_fail_info).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_fail_reason).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_fail_reason)).setText(data.getAuditMsg());

                //隐藏其他
                mMulFailItem1.setVisibility(View.GONE);
                mMulFailItem2.setVisibility(View.GONE);
                mMulItem3.setVisibility(View.GONE);
                mTicketView.setVisibility(GONE);
                findViewById(R.id.view_ticket_info_top_divider).setVisibility(GONE);
                findViewById(R.id.view_ticket_info_bot_divider).setVisibility(GONE);

            } else {
                //不可操作
                findViewById(R.id.top_fail_info).setVisibility(View.GONE);
                findViewById(R.id.tv_fail_reason).setVisibility(View.GONE);
            }
            controlModifyBtn(false);

            //不可编辑

            mMiilCListRemark.setEnabled(false);
            // An empty remark becomes "--" before the input is hidden; the visible read-only row
            // already shows nullToDefaultStr of the remark.
            mMiilCListRemark.setText(TextUtils.isEmpty(mMiilCListRemark.getText()) ? "--" : mMiilCListRemark.getText());
            mMiilCListRemark.setVisibility(GONE);
            mMulClistRemark.setVisibility(View.VISIBLE);
            //普通模式
            mTicketOpenView.setVisibility(View.GONE);
            tvOpenTypeNormal.setVisibility(VISIBLE);

            mTicketItem.getTvLeft().setText("开票金额(含税)");
            mTicketItem.initGravity(3);
            tvOpenTypeList.setVisibility(VISIBLE);
            //清单金额
            mMulCListAmt.setLeftImg(R.drawable.shp_bg_maincolor_w4h14);
            mMulCListAmt.setDividerVisibility(GONE);
            mMulCListName.getTvLeft().setTextColor(ResourcesUtil.getColor(R.color.text_black));
            mMulCListCount.getTvLeft().setTextColor(ResourcesUtil.getColor(R.color.text_black));
            mMulCListName.setDividerVisibility(GONE);
            mMulCListCount.setDividerVisibility(GONE);
            //清单开票名称
            mMulCListName.initGravity(1);
            mMulCListCount.initGravity(1);
            mMulCListName.getTvLeft().setText("清单开票：");
            mMulCListCount.getTvLeft().setText("发票张数：");
            mMiilCListRemark.getMulTitle().getTvLeft().setTextColor(ResourcesUtil.getColor(R.color.text_black));
            mMiilCListRemark.getEtMain().setTextColor(ResourcesUtil.getColor(R.color.text_gray));
            mMulCListName.getLayoutParams().height = ResourcesUtil.getDimensionPixelOffset(R.dimen.mul_height_smallest);
            mMulCListCount.getLayoutParams().height = ResourcesUtil.getDimensionPixelOffset(R.dimen.mul_height_smallest);

            //清单开票操作
            if (mListAdapter != null)
                mListAdapter.setSupportRemark(false);
        }
        // The chain can throw when apply info is missing, so it is caught here. setCheckData's own
        // catch covers a null argument.
        try {
            setCheckData(data.getInvoiceApplyInfo().getInvoiceType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Sets mIsDiscount to true when taxpayer type is 1001 and the given value is 1, otherwise to
     * false. A null argument, or a call before setData when mData is null, ends
     * in the caught exception.
     */
    public void setCheckData(ValueLabelBean<Integer> data) {
        try {
            mIsDiscount = mData.getInvoiceApplyInfo().getTaxpayerType().getValue() == TaxpayerEnum.SMALL.getKey().intValue() && data.getValue() == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false if the ticket view rejects the request. Otherwise it fills contents or
     * checklist fields plus the set type, and returns true. Example: general mode with zero rows
     * shows a toast and returns false, and in that case no content fields are set.
     */
    public boolean verifyData(ReqApplyTicketBean apply) {
        if (!mTicketView.verifyData(apply)) {
            return false;
        }
        // 开票方式 - 二选一
        if (mSelectedSetType != null && mSelectedSetType.equals(InvoiceSetTypeEnum.CHECKLIST.getKey())) {//清单模式
            // Without a file, the list rows from mData are sent, including remarks written by
            // onEvent. With a file, its id and the remark typed in the input are sent instead.
            if (mData.getChecklistFile() == null) {//清单 - 列表模式
                apply.setInvoiceContents(mData.getInvoiceContents());
            } else {
                apply.setChecklistFileId(mData.getChecklistFile().getId());
                apply.setChecklistRemark(mMiilCListRemark.getText());
            }
            apply.setInvoiceSetType(InvoiceSetTypeEnum.CHECKLIST.getKey());
            // The total is taken from the saved bean and is not recomputed from any rows.
            apply.setTotalInvoiceAmt(mData.getInvoiceTotalAmt());
        } else {
            //数据验证
            if (mAdapter.getDataCount() == 0) {
                ToastUtils.show("请添加开票信息");
                return false;
            }
            apply.setInvoiceContents(mAdapter.getDatas());
            apply.setInvoiceSetType(InvoiceSetTypeEnum.GENERAL.getKey());
        }

        return true;
    }


    /**
     * Handles only TYPE_SET_REMARK. It writes the remark into the list row at the event position
     * and redraws the whole list. The check uses the saved set type, not mSelectedSetType, and the
     * position must index an existing row.
     */
    public void onEvent(EventTicketChildMsg event) {
        if (event.getType() != EventTicketChildMsg.TYPE_SET_REMARK)
            return;
        if (mData.getInvoiceSetType() != null && mData.getInvoiceSetType().getValue().equals(InvoiceSetTypeEnum.CHECKLIST.getKey())) {//清单模式
            if (mListAdapter != null) {
                mListAdapter.getDatas().get(event.getPosition()).setRemark(event.getRemark());

                mListAdapter.notifyDataSetChanged();
            }
        }
    }


    public TicketInfoView getTicketView() {
        return mTicketView;
    }


    /**
     * Returns the node label set by setData, or the layout's initial text if setData found no
     * invoice info.
     */
    @Override
    public String getTitle() {
        return mTvTitle.getText().toString();
    }
}
