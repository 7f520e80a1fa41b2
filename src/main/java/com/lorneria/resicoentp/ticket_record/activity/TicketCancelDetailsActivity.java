/*
 * Shows one invoice void application and lets the user revoke it, or resubmit it after a rejection
 * or recall. The route injector sets mInvoiceCancelId, mNode and mFollowState, and every onResume
 * asks InvoiceDetailsPresenter for the details. The presenter's callback, initInvoiceDetails, then
 * fills in the status, reject reason, bottom button, customer and company fields, contract and
 * void attachments, and the per-invoice goods lists. initView binds the image-viewer configs to
 * the URL list fields, and initInvoiceDetails refills those same lists on each load. onClick
 * handles the header toggles, the bottom button, the dialog confirm and the void attachment
 * preview.
 */
package com.lorneria.resicoentp.ticket_record.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.activity.TbsActivity;
import com.lorneria.resicoentp.base.bean.file.FileIdBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.myview.EntryTicketInfoView;
import com.lorneria.resicoentp.myview.procedure.BaseProcedureView;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsListBean;
import com.lorneria.resicoentp.ticket.widget.RemarkView;
import com.lorneria.resicoentp.ticket_record.bean.DCSProcessInvoiceBaseDto;
import com.lorneria.resicoentp.ticket_record.bean.InvoiceDetailsBean;
import com.lorneria.resicoentp.ticket_record.fragment.CancelInvoiceFragment;
import com.lorneria.resicoentp.ticket_record.presenter.InvoiceDetailsPresenter;
import com.lorneria.resicoentp.ticket_record.view.InvoiceDetailsView;
import com.lorneria.resicoentp.tilibrary.style.index.NumberIndexIndicator;
import com.lorneria.resicoentp.tilibrary.style.progress.ProgressPieIndicator;
import com.lorneria.resicoentp.tilibrary.transfer.TransferConfig;
import com.lorneria.resicoentp.tilibrary.transfer.Transferee;
import com.lorneria.resicoentp.utils.ImageLoaders;
import com.lorneria.resicoentp.utils.StringUtil;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/com/lorneria/entp/ticket/cancel/details")
public class TicketCancelDetailsActivity extends BaseActivity implements InvoiceDetailsView {
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.iv_status)
    ImageView mIvStatus;
    @Bind(R.id.tv_contract_name)
    TextView mTvContractName;
    @Bind(R.id.tv_taxpayer_type)
    TextView mTvTaxpayerType;
    @Bind(R.id.ll_basic_data_title)
    LinearLayout mLlBasicDataTitle;
    @Bind(R.id.ll_basic_data_title_show)
    LinearLayout mLlBasicDataTitleShow;
    @Bind(R.id.iv_basic_data_title)
    ImageView mIvBasicDataTitle;
    @Bind(R.id.tv_basic_data_title)
    TextView mTvBasicDataTitle;
    @Bind(R.id.ll_address)
    LinearLayout mLlAddress;
    @Bind(R.id.ll_address_show)
    LinearLayout mLlAddressShow;
    @Bind(R.id.iv_address)
    ImageView mIvAddress;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.ll_contract)
    LinearLayout mLlContract;
    @Bind(R.id.ll_contract_show)
    LinearLayout mLlContractShow;
    @Bind(R.id.iv_contract)
    ImageView mIvContract;
    @Bind(R.id.tv_contract)
    TextView mTvContract;
    @Bind(R.id.ll_cancel_info_title)
    LinearLayout mLlCancelInfoTitle;
    @Bind(R.id.ll_cancel_info_title_show)
    LinearLayout mLlCancelInfoTitleShow;
    @Bind(R.id.iv_cancel_info_title)
    ImageView mIvCancelInfoTitle;
    @Bind(R.id.tv_cancel_info_title)
    TextView mTvCancelInfoTitle;
    @Bind(R.id.tv_show_taxpayer_type)
    TextView mTvShowTaxpayerType;
    @Bind(R.id.tv_show_contract_name)
    TextView mTvShowContractName;
    @Bind(R.id.ev_customer_bank_number)
    EntryTicketInfoView mEvCustomerBankNumber;
    @Bind(R.id.ev_company_address)
    EntryTicketInfoView mEvCompanyAddress;
    @Bind(R.id.ev_tv_bank_account)
    EntryTicketInfoView mEvTvBankAccount;
    @Bind(R.id.ev_taxpayer_number)
    EntryTicketInfoView mEvTaxpayerNumber;
    @Bind(R.id.ev_bank)
    EntryTicketInfoView mEvBank;
    @Bind(R.id.ev_customer_address)
    EntryTicketInfoView mEvCustomerAddress;
    @Bind(R.id.ev_ticket_type)
    EntryTicketInfoView mEvTicketType;
    @Bind(R.id.ev_open_ticket_type)
    EntryTicketInfoView mEvOpenTicketType;
    @Bind(R.id.ev_express_info_rm)
    EntryTicketInfoView mEvExpressInfoRm;
    @Bind(R.id.ev_customer_phone)
    EntryTicketInfoView mEvCustomerPhone;
    @Bind(R.id.ev_customer_bank)
    EntryTicketInfoView mEvCustomerBank;
    @Bind(R.id.ev_receivables_name1)
    EntryTicketInfoView mEvReceivablesName1;
    @Bind(R.id.ev_open_ticket_name1)
    EntryTicketInfoView mEvOpenTicketName1;
    @Bind(R.id.ev_tax_account1)
    EntryTicketInfoView mEvTaxAccount1;
    @Bind(R.id.ev_tax_account_pwd1)
    EntryTicketInfoView mEvTaxAccountPwd1;
    @Bind(R.id.ev_review_name1)
    EntryTicketInfoView mEvReviewName1;
    @Bind(R.id.ev_address_phone)
    EntryTicketInfoView mEvAddressPhone;
    @Bind(R.id.ev_address)
    EntryTicketInfoView mEvAddress;
    @Bind(R.id.ev_customer_name)
    EntryTicketInfoView mEvCustomerName;
    @Bind(R.id.ev_address_name)
    EntryTicketInfoView mEvAddressName;
    @Bind(R.id.ev_company_name)
    EntryTicketInfoView mEvCompanyName;
    @Bind(R.id.iv_contract_img)
    ImageView mIvContractImg;
    @Bind(R.id.iv_taxpayer_img)
    ImageView mIvTaxPlayerImg;
    @Bind(R.id.ll_taxpayer_type)
    LinearLayout  mLlTaxpayerType;
    @Bind(R.id.ll_contract_image)
    LinearLayout mLlContractImage;
    @Bind(R.id.ll_cancel_info)
    LinearLayout mLlCancel;

    @Bind(R.id.tv_cancel_name)
    TextView mTvCancelName;
    @Bind(R.id.tv_cancel_number)
    TextView mTvCancelNumber;
    @Bind(R.id.iv_cancel_info)
    ImageView mIvCancelImage;
    @Bind(R.id.ll_ticket)
    LinearLayout mLlTicketImage;
    @Bind(R.id.iv_ticket_image)
    ImageView mIvTicketImage;
    @Bind(R.id.tv_ticket_img_num)
    TextView mIvTicketNum;
    @Bind(R.id.tv_ticket_cancel_img_num)
    TextView mIvTicketCancelNum;
    @Bind(R.id.tv_basic_data_title1)
    TextView mTvBasicDataTitle1;
    @Bind(R.id.tv_apply_company_name)
    TextView mTvApplyComoanyName;
    @Bind(R.id.ll_goods_list)
    LinearLayout mLlGoodsList;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.ll_reject)
    LinearLayout mLlReject;
    @Bind(R.id.tv_reject_title)
    TextView mTvRejectTitle;
    @Bind(R.id.tv_reject_info)
    TextView mTvRejectInfo;
    @Bind(R.id.fl_reject_info_details)
    FrameLayout mFlRejectInfoDetails;
    @Bind(R.id.tv_reject_info_details)
    TextView mTvRejectInfoDetails;

    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.ll_submit_btn)
    LinearLayout mLlBottomBtn;
    @Bind(R.id.tv_submit_btn)
    TextView mTvBottomBtn;
    @Bind(R.id.ll_cancel_btn)
    LinearLayout mLlBottomCancelBtn;
    @Bind(R.id.ll_cancle_money)
    LinearLayout mLlCancelMoney;
    @Bind(R.id.tv_cancel_money)
    TextView mTvCancelMoney;
    @Bind(R.id.tv_cancel_page_number)
    TextView mTvCancelPageNumber;
    @Bind(R.id.tv_invocice_title)
    TextView mTvInvoiceTitle;
    @Bind(R.id.tv_invocice_title1)
    TextView mTvInvoiceTitle1;
    /**
     * Id of the void application; it is sent to getInvoiceCancelDetails on every resume and passed
     * on to TicketCancelAndRejectActivity.
     */
    @Autowired
    public String mInvoiceCancelId;
    private InvoiceDetailsPresenter mInvoiceDetailsPresenter;
    /**
     * Details from the most recent load. It is null until initInvoiceDetails first runs, and is
     * read later by the submit and revoke branches of onClick and by the goods-list toggle.
     */
    private InvoiceDetailsBean mInvoiceDetailsBean;
    protected Transferee transferee;
    protected TransferConfig config;

    /**
     * Contract thumbnail and full URLs, kept index-aligned. config is built over these same list
     * objects, and initInvoiceDetails clears and refills them in place instead of assigning new
     * lists.
     */
    private List<String> contractThumbUrlList = new ArrayList<>();
    private List<String> contractUrlList = new ArrayList<>();

    protected TransferConfig mInvoiceConfig;
    /**
     * The same pairing for void attachments, used by mInvoiceConfig; the first entry of
     * mInvoiceUrlList also decides between the image viewer and TbsActivity.
     */
    private List<String> mInvoiceThumbUrlList = new ArrayList<>();
    private List<String> mInvoiceUrlList = new ArrayList<>();
    @Bind(R.id.ll_cancle_num)
    LinearLayout getmLlCancelNum;
    @Bind(R.id.tv_cancel_type_name)
    TextView mTvCancelTypeName;
    @Bind(R.id.ev_invoice_cancel_number)
    EntryTicketInfoView mEvInvoiceNumber;
    @Bind(R.id.ev_invoice_cancel_reason)
    EntryTicketInfoView mEvInvoiceCancelReason;
    @Bind(R.id.ll_address_title)
    LinearLayout mLlAddressTitle;
    /**
     * Process state the caller passed in. initInvoiceDetails compares it, together with
     * mFollowState, against the loaded bean to decide whether
     * CancelInvoiceFragment.setRefresh(true) is called. Both stay 0 when their extras are absent.
     */
    @Autowired
    public int mNode;
    @Autowired
    public int mFollowState;
    @Bind(R.id.base_procedure_view)
    BaseProcedureView mBaseProcedureView;
    /**
     * Revoke confirmation dialog; it is built on the first 撤回 click and shown again on later
     * clicks.
     */
    private Dialog mEditDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_ticket_cancel_details;
    }

    @Override
    public void initData() {
        // Only creates the presenter. Loading happens in onResume, so the details are fetched
        // again whenever the screen returns, for example after TicketCancelAndRejectActivity
        // finishes.
        mInvoiceDetailsPresenter = new InvoiceDetailsPresenter(this, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // No request is made while the presenter has not been created yet.
        if (mInvoiceDetailsPresenter != null) {
            mInvoiceDetailsPresenter.getInvoiceCancelDetails(mInvoiceCancelId);
        }
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("发票作废");
        setColorTitleBar(R.color.white, true);

        mEvCustomerBankNumber.setLayoutWarpHight();//开户行账号
        mEvCompanyAddress.setLayoutWarpHight();//收件地址
        mEvTvBankAccount.setLayoutWarpHight();//公司开户账号
        mEvTaxpayerNumber.setLayoutWarpHight();//纳税人识别号
        mEvBank.setLayoutWarpHight();//公司开户银行
        mEvCustomerAddress.setLayoutWarpHight();//客户地址
        mEvTicketType.setLayoutWarpHight();//发票类型
        mEvOpenTicketType.setLayoutWarpHight();//发票开具方式
        mEvExpressInfoRm.setLayoutWarpHight();//特殊需求
        mEvAddressPhone.setLayoutWarpHight();//收件人手机号码
        mEvCustomerPhone.setLayoutWarpHight();//客户电话
        mEvAddress.setLayoutWarpHight();//营业执照地址
        mEvCustomerName.setLayoutWarpHight();//客户名称
        mEvAddressName.setLayoutWarpHight();//收件人姓名
        mEvCustomerBank.setLayoutWarpHight();//开户行
        mEvCompanyName.setLayoutWarpHight();//申请公司
        mLlCancelMoney.setVisibility(View.VISIBLE);

        // The void amount row made visible above is filled by addItemGoodsList with the sum of all
        // goods money, while the void count row stays hidden.
        getmLlCancelNum.setVisibility(View.GONE);
        mEvCustomerBank.setInfo("客户开户行");
        mEvCustomerBankNumber.setInfo("开户行账号");
        mEvTaxpayerNumber.setInfo("纳税人识别号");
        mEvCustomerAddress.setInfo("客户地址");
        mEvCompanyName.setInfo("申请公司");
        mEvTicketType.setInfo("发票类型");
        mEvOpenTicketType.setInfo("发票开具方式");
        mEvBank.setInfo("公司开户银行");
        mEvTvBankAccount.setInfo("公司开户账号");
        mEvAddress.setInfo("营业执照地址");
        mEvExpressInfoRm.setInfo("特殊需求");
        mEvCustomerPhone.setInfo("客户电话");
        mEvCustomerName.setInfo("客户名称");
        mEvAddressName.setInfo("收件人");

        mEvCompanyAddress.setInfo("收件地址");
        mEvAddressPhone.setInfo("收件人手机号");
        mEvReviewName1.setInfo("复核人");
        mEvOpenTicketName1.setInfo("开票人");
        mEvReceivablesName1.setInfo("收款人");
        mEvTaxAccount1.setInfo("税务局账号");
        mEvTaxAccountPwd1.setInfo("税务局密码");
        mTvBasicDataTitle.setText("发票作废辅助信息");
        TextViewFonts.setFonts(mTvBasicDataTitle);
        TextViewFonts.setFonts(mTvAddress);
        TextViewFonts.setFonts(mTvContract);
        TextViewFonts.setFonts(mTvBasicDataTitle1);
        TextViewFonts.setFonts(mTvCancelInfoTitle);
        TextViewFonts.setFonts(mTvRejectTitle);
        TextViewFonts.setFonts(mTvInvoiceTitle);
        TextViewFonts.setFonts(mTvInvoiceTitle1);
        TextViewFonts.setFonts(mTvStatus);
        TextViewFonts.setFonts(mTvCancelPageNumber);
        // Reviewer, drawer and payee rows and the address title stay hidden. initInvoiceDetails
        // still sets hints on the first three and separately hides the address section.
        mEvReviewName1.setVisibility(View.GONE);
        mLlAddressTitle.setVisibility(View.GONE);
        mEvOpenTicketName1.setVisibility(View.GONE);
        mEvReceivablesName1.setVisibility(View.GONE);


        // config drives the contract image viewer and is bound to mIvContractImg. The contract row
        // listener set in initInvoiceDetails opens it at index 0.
        transferee = Transferee.getDefault(this);
        config = TransferConfig.build()
                .setThumbnailImageList(contractThumbUrlList)
                .setSourceImageList(contractUrlList)
                .setMissPlaceHolder(R.mipmap.icon_img_empty)
                .setErrorPlaceHolder(R.mipmap.icon_img_empty)
                .setProgressIndicator(new ProgressPieIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setJustLoadHitImage(false)
                .bindImageView(mIvContractImg, contractUrlList);


        // A second config over the void attachment lists, bound to mIvCancelImage, so the contract
        // viewer and the void viewer keep separate image sets.
        mInvoiceConfig = TransferConfig.build()
                .setThumbnailImageList(mInvoiceThumbUrlList)
                .setSourceImageList(mInvoiceUrlList)
                .setMissPlaceHolder(R.mipmap.icon_img_empty)
                .setErrorPlaceHolder(R.mipmap.icon_img_empty)
                .setProgressIndicator(new ProgressPieIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setJustLoadHitImage(false)
                .bindImageView(mIvCancelImage, mInvoiceUrlList);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Each header toggles its content block and turns its arrow through unShowLayout.
            case R.id.ll_basic_data_title://基本资料标题栏
                unShowLayout(mLlBasicDataTitleShow, mIvBasicDataTitle);
                break;
            case R.id.ll_address:
                unShowLayout(mLlAddressShow, mIvAddress);
                break;
            case R.id.ll_contract:
                unShowLayout(mLlContractShow, mIvContract);
                break;
            case R.id.ll_cancel_info_title:
                unShowLayout(mLlCancelInfoTitleShow, mIvCancelInfoTitle);
                break;
            // Confirm action for the revoke: it revokes by the processId of the last loaded
            // details, and no reload is requested in this branch.
            case R.id.tv_txt_yes:

                mInvoiceDetailsPresenter.revokeInvoiceCancel(mInvoiceDetailsBean.getProcessId());
                break;
            // The action depends on the label set by initInvoiceDetails: 撤回 asks for confirmation,
            // labels containing 提交 (both 提交 and 重新提交) open this void application in
            // TicketCancelAndRejectActivity, and any other label does nothing here.
            case R.id.ll_submit_btn:
                if (mTvBottomBtn.getText().toString().equals("撤回")) {
                    if (mEditDialog == null) {
                        // Built once, with this activity passed as the listener argument, and
                        // reused for every later revoke click.
                        mEditDialog = CentreDialog.createCentreDialogDialog1(this, "确定撤回该条记录", this);
                    }
                    mEditDialog.show();
                } else if (mTvBottomBtn.getText().toString().contains("提交")) {
                    Intent intent = new Intent();
                    intent.setClass(this, TicketCancelAndRejectActivity.class);
                    intent.putExtra("mInvoiceCancelId", mInvoiceCancelId);
                    // Forwards the freshly loaded processState and flowState, not the injected
                    // values, under the same extra names this screen's injector reads.
                    intent.putExtra("mNode", mInvoiceDetailsBean.getProcessState());
                    intent.putExtra("mFollowState", mInvoiceDetailsBean.getFlowState());
                    startActivity(intent);
                }

                break;
            case R.id.iv_cancel_info://发票作废信息图片
                // Only the first file decides the viewer. If its source URL contains .pdf in
                // any letter case, the first source URL opens in TbsActivity; otherwise the image
                // viewer opens at index 0 over all files.
                if (mInvoiceConfig != null && mInvoiceThumbUrlList != null && mInvoiceThumbUrlList.size() > 0) {
                    if (!mInvoiceUrlList.get(0).toLowerCase().contains(".pdf")) {
                        mInvoiceConfig.setNowThumbnailIndex(0);
                        transferee.apply(mInvoiceConfig).show();
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(this, TbsActivity.class);
                    intent.putExtra("formType", "发票作废附件");
                    intent.putExtra("url", mInvoiceUrlList.get(0));
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Only the headers and bottom buttons are wired here. The attachment image, taxpayer row and
     * contract row get their listeners in initInvoiceDetails, once their data is known.
     */
    @Override
    public void initOnClickListener() {
        mLlBasicDataTitle.setOnClickListener(this);//基本资料标题栏
        mLlAddress.setOnClickListener(this);//收货地址标题栏
        mLlContract.setOnClickListener(this);//合同标题栏
        mLlCancelInfoTitle.setOnClickListener(this);//发票作废标题栏
        mLlBottomBtn.setOnClickListener(this);
        mLlBottomCancelBtn.setOnClickListener(this);
    }


    /**
     * 发票作废详情
     */
    @Override
    public void initInvoiceDetails(InvoiceDetailsBean invoiceDetailsBean) {
        // Stored first because onClick and the goods-list toggle read it after this method
        // returns.
        mInvoiceDetailsBean = invoiceDetailsBean;
        DCSProcessInvoiceBaseDto data = invoiceDetailsBean.getInfo();
        // If the loaded process or flow state differs from what the caller passed in, the list
        // fragment is flagged. Example: opened with mFollowState 1010, a loaded flowState of 1020
        // calls setRefresh(true).
        if (invoiceDetailsBean.getProcessState() != mNode || mInvoiceDetailsBean.getFlowState() != mFollowState) {
            CancelInvoiceFragment.setRefresh(true);
        }
        mTvStatus.setText(invoiceDetailsBean.getProcessStateName());
        setTvApplyCompanyName(data.getEnterpriseName(), data.getCustomerName());
        // The reject block appears only for flow states 1030 and 1040 with a non-empty reason. For
        // example, state 1040 with an empty reason hides both the block and its details frame.
        if (invoiceDetailsBean.getRejectDesc() != null && !invoiceDetailsBean.getRejectDesc().equals("") && (invoiceDetailsBean.getFlowState() == 1030 || invoiceDetailsBean.getFlowState() == 1040)) {
            mLlReject.setVisibility(View.VISIBLE);

            mFlRejectInfoDetails.setVisibility(View.VISIBLE);
            mTvRejectInfoDetails.setText(invoiceDetailsBean.getRejectDesc());
        } else {
            mLlReject.setVisibility(View.GONE);
            mFlRejectInfoDetails.setVisibility(View.GONE);
        }

        // The flow state picks the status icon and the bottom action. States 1010 and 1060 share
        // the waiting icon. 1040 labels the button 提交 and 1050 labels it 重新提交; onClick's
        // contains("提交") matches both. States outside 1010–1060 hide the icon.
        switch (invoiceDetailsBean.getFlowState()) {
            case 1010:
                // In flow state 1010, revoke is offered only while processState is 1020; any other
                // process state leaves the bottom bar untouched.
                if (mInvoiceDetailsBean.getProcessState() == 1020) {
                    mLlBottom.setVisibility(View.VISIBLE);
                    mTvBottomBtn.setText("撤回");
                }
                mIvStatus.setImageResource(R.mipmap.icon_right_wait_img);
                break;
            case 1020:
                mIvStatus.setImageResource(R.mipmap.icon_right_adopt_img);
                break;
            case 1030:
                mTvRejectTitle.setText("不通过理由");
                // States 1030 and 1040 set a different reason title, text colour and icon. Only
                // 1040 also opens the bottom bar with its cancel button.
                mTvRejectInfo.setTextColor(getResources().getColor(R.color.node_color_btg));
                mIvStatus.setImageResource(R.mipmap.icon_right_fail_img);
                break;
            case 1040:

                mTvRejectTitle.setText("驳回理由");
                mTvRejectInfo.setTextColor(getResources().getColor(R.color.node_color_bh));
                mIvStatus.setImageResource(R.mipmap.icon_right_reject_img);
                mLlBottom.setVisibility(View.VISIBLE);
                mLlBottomCancelBtn.setVisibility(View.VISIBLE);
                mTvBottomBtn.setText("提交");
                break;
            case 1050:
                mIvStatus.setImageResource(R.mipmap.icon_right_racall_img);
                mLlBottom.setVisibility(View.VISIBLE);
                mLlBottomCancelBtn.setVisibility(View.VISIBLE);
                mTvBottomBtn.setText("重新提交");
                break;
            case 1060:
                mIvStatus.setImageResource(R.mipmap.icon_right_wait_img);
                break;
            default:
                mIvStatus.setVisibility(View.GONE);
                break;
        }

        mTvContractName.setText(StringUtil.nullToStr(data.getContractName()));
        mTvTaxpayerType.setText(StringUtil.nullToStr(data.getCustTaxpayerTypeName()));
        mEvCustomerBankNumber.setHint(StringUtil.nullToStr(data.getCustomerAccount()));//开户行账号
        mEvCompanyAddress.setHint(StringUtil.nullToStr(data.getAddress()));//收件地址
        mEvTvBankAccount.setHint(StringUtil.nullToStr(data.getCompOpeningAccount()));//公司开户账号
        mEvTaxpayerNumber.setHint(StringUtil.nullToStr(data.getTaxpayerId()));//纳税人识别号
        mEvBank.setHint(StringUtil.nullToStr(data.getCompOpeningBank()));//公司开户银行
        mEvCustomerAddress.setHint(StringUtil.nullToStr(data.getCustomerAddress()));//客户地址
        mEvTicketType.setHint(StringUtil.nullToStr(data.getInvoiceTypeName()));//发票类型
        mEvOpenTicketType.setHint(StringUtil.nullToStr(data.getInvoiceOpenerName()));//发票开具方式
        // The special-needs row is hidden on every load, while the customer phone, address, bank
        // and account rows are forced visible.
        mEvExpressInfoRm.setVisibility(View.GONE);//特殊需求
        mEvCustomerPhone.setVisibility(View.VISIBLE);//客户电话
        mEvCustomerAddress.setVisibility(View.VISIBLE);
        mEvCustomerBank.setVisibility(View.VISIBLE);//客户开户行
        mEvCustomerBankNumber.setVisibility(View.VISIBLE);



        mEvReceivablesName1.setHint(StringUtil.nullToStr(data.getPayee()));
        mEvOpenTicketName1.setHint(StringUtil.nullToStr(data.getDrawer()));
        mEvTaxAccount1.setHint(StringUtil.nullToStr(data.getTaxAccount()));
        mEvTaxAccountPwd1.setHint(StringUtil.nullToStr(data.getTaxPassword()));
        mEvReviewName1.setHint(StringUtil.nullToStr(data.getReviewer()));
        mEvAddressPhone.setHint(StringUtil.nullToStr(data.getMobile()));
        mEvCustomerPhone.setHint(StringUtil.nullToStr(data.getCustomerMobile()));
        mEvAddress.setHint(StringUtil.nullToStr(data.getCompanyLicenseAddress()));
        mEvCustomerName.setHint(StringUtil.nullToStr(data.getCustomerName()));
        mEvAddressName.setHint(StringUtil.nullToStr(data.getRecipient()));
        mEvCustomerBank.setHint(StringUtil.nullToStr(data.getCustomerBank()));
        mEvCompanyName.setHint(StringUtil.nullToStr(data.getCompanyName()));
        // Invoice opener 0 or 1 hides the tax office account and password rows; any other value
        // leaves them as they are.
        if (data.getInvoiceOpener() == 1 || data.getInvoiceOpener() == 0) {
            mEvTaxAccount1.setVisibility(View.GONE);
            mEvTaxAccountPwd1.setVisibility(View.GONE);
        }

        // Without a customer tax file, the show label is hidden and no listener is added.
        // Otherwise, tapping the taxpayer row opens a one-image viewer that uses the same URL as
        // both thumbnail and source.
        if (data.getCustomerTaxFileUrl() == null || data.getCustomerTaxFileUrl().equals("")) {
            mTvShowTaxpayerType.setVisibility(View.GONE);
        } else {
            mLlTaxpayerType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    transferee.apply(TransferConfig.build()
                            .bindImageView(mIvTaxPlayerImg, data.getCustomerTaxFileUrl(), data.getCustomerTaxFileUrl())).show();
                }
            });

        }
        // Cleared before refilling so that repeated loads from onResume do not append duplicates
        // to the lists config reads.
        contractThumbUrlList.clear();
        contractUrlList.clear();
        for (FileIdBean fileId : data.getContractFile()) {//合同图片
            contractThumbUrlList.add(fileId.getThumb());
            contractUrlList.add(fileId.getAttaUrl());
        }
        // With at least one contract file, the row opens a viewer; with none, the show label is
        // hidden and no listener is set.
        if (contractThumbUrlList != null && contractThumbUrlList.size() > 0) {
            mLlContractImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // File type 2 opens only the first contract URL in TbsActivity. Any other type
                    // opens the image viewer at index 0 over all contract files.
                    if (data.getContractFileType() == 2) {
                        Intent intent = new Intent();
                        intent.setClass(TicketCancelDetailsActivity.this, TbsActivity.class);
                        intent.putExtra("formType", "合同附件");
                        intent.putExtra("url", contractUrlList.get(0));
                        startActivity(intent);
                    } else {
                        config.setNowThumbnailIndex(0);
                        transferee.apply(config).show();
                    }
                }
            });
        } else {
            mTvShowContractName.setVisibility(View.GONE);
        }
        // The void section is hidden when the file list is missing, is empty, or has a null first
        // entry.
        if (data == null || data.getInvoiceCancelFile() == null || data.getInvoiceCancelFile().size() <= 0 || data.getInvoiceCancelFile().get(0) == null) {
            //如果数据为空

            mLlCancel.setVisibility(View.GONE);
        } else {
            //发票张数及类别
            if (!data.getInvoiceCancelFile().get(0).getFileUrl().toLowerCase().contains(".pdf")) {
                // Only the first file sets the preview. A URL containing .pdf in any letter case
                // shows the PDF icon; any other URL is loaded as an image.
                ImageLoaders.display(this, mIvCancelImage, data.getInvoiceCancelFile().get(0).getFileUrl());
            } else {
                mIvCancelImage.setImageResource(R.mipmap.icon_pdf_big);
            }
            // The count covers every void file, PDF or image.
            mIvTicketCancelNum.setText(""+data.getInvoiceCancelFile().size());
            mInvoiceThumbUrlList.clear();
            mInvoiceUrlList.clear();
            for (FileIdBean fileId : data.getInvoiceCancelFile()) {//发票作废图片及其他图片的url
                mInvoiceThumbUrlList.add(fileId.getThumb());
                mInvoiceUrlList.add(fileId.getFileUrl());
            }
            // The click listener is attached only in this branch, so the iv_cancel_info case in
            // onClick is reached only after the void lists have been filled.
            mIvCancelImage.setOnClickListener(this);
            mTvCancelName.setText(data.getCancelTypeName());
            mTvCancelTypeName.setText(data.getCancelTypeName() + "金额");
            // Cancel type 2 shows flushMoney, and any other type shows cancelMoney; both are
            // formatted by moneyToString, and the label reuses the type name followed by 金额.
            if(data.getCancelType().intValue() ==2){
                mTvCancelNumber.setText(StringUtil.moneyToString(data.getFlushMoney()));
            }else {
                mTvCancelNumber.setText(StringUtil.moneyToString(data.getCancelMoney()));
            }

            mLlCancel.setVisibility(View.VISIBLE);
        }
        // addItemGoodsList also sets the page count and both total-money labels, so those values
        // are refreshed on every load.
        addItemGoodsList(invoiceDetailsBean.getInfo().getContentGroupList());
        mEvInvoiceNumber.setHint(StringUtil.nullToStr(invoiceDetailsBean.getInfo().getInvalidNum()));
        mEvInvoiceCancelReason.setHint((invoiceDetailsBean.getInfo().getCancelReason()));

        // The address section and its content are hidden on every load, whatever the data holds.
        mLlAddress.setVisibility(View.GONE);
        mLlAddressShow.setVisibility(View.GONE);
        // The procedure diagram is drawn only when the bean carries one, and the current flow
        // state is passed along with it.
        if (invoiceDetailsBean.getDiagram() != null) {

            mBaseProcedureView.initData(invoiceDetailsBean.getDiagram(), invoiceDetailsBean.getFlowState());//初始化流程图
        }

    }

    //添加发票数据
    public void addItemGoodsList(List<ContenGoodsListBean> list) {
        // A null list returns before removeAllViews, so rows and totals from an earlier load stay
        // on screen. Otherwise the old rows are removed so that reloads do not stack them.
        if (list == null) return;
        mLlGoodsList.removeAllViews();
        // Grand total across all shown invoices, summed in BigDecimal so that cents add exactly.
        BigDecimal bigDecimal2_all = new BigDecimal("0.00");
        for (int i = 0; i < list.size(); i++) {
            // A group is skipped when its content list is null, when it is empty and is not the
            // first group, or when its flag is 0. An empty first group still gets a title with
            // subtotal 0.00 and counts as one page.
            if (list.get(i).getContentList() == null || (list.get(i).getContentList().size() == 0 && i != 0)||list.get(i).getFlag()==0){
                continue;
            }
            int pageNum = list.get(i).getPageNum();//发票编号
            View view = View.inflate(this, R.layout.item_goods_title, null);
            TextView tv_ticket_num = (TextView) view.findViewById(R.id.tv_ticket_num);
            final TextView tv_ticket_money = (TextView) view.findViewById(R.id.tv_ticket_money);
            final TextView tv_add_goods = (TextView) view.findViewById(R.id.tv_add_goods);
            final RemarkView remarkView = (RemarkView) view.findViewById(R.id.view_remark);
            remarkView.setRemark(list.get(i).getRemark(), false);

            final LinearLayout ll_goods_list_item = (LinearLayout) view.findViewById(R.id.ll_goods_list_item);
            final LinearLayout ll_goods_list = (LinearLayout) view.findViewById(R.id.ll_goods_list);
            final ImageView ivGoodsList = (ImageView) view.findViewById(R.id.iv_goods_list);
            View viewLine = view.findViewById(R.id.view_line);
            // Tapping the header toggles the item rows. Expanding turns the arrow from -90 to 0
            // degrees, hides the divider, and shows the remark unless the details mold is 2.
            // Collapsing hides the rows and remark, shows the divider and turns the arrow back.
            ll_goods_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ll_goods_list_item.getVisibility() == View.GONE) {
                        rotateImageView(ivGoodsList, -90, 0);

                        ll_goods_list_item.setVisibility(View.VISIBLE);
                        if (mInvoiceDetailsBean.getInfo().getMold() != null && mInvoiceDetailsBean.getInfo().getMold() == 2) {
                            remarkView.setVisibility(View.GONE);
                        } else {
                            remarkView.setVisibility(View.VISIBLE);

                        }

                        viewLine.setVisibility(View.GONE);
                    } else {
                        ll_goods_list_item.setVisibility(View.GONE);
                        remarkView.setVisibility(View.GONE);
                        viewLine.setVisibility(View.VISIBLE);
                        rotateImageView(ivGoodsList, 0, -90);

                    }
                }
            });

            // The remark starts visible whatever the mold; the mold 2 rule applies only from the
            // first expand onward.
            remarkView.setVisibility(View.VISIBLE);
            tv_add_goods.setVisibility(View.GONE);
            // The title wraps the page number, after StringUtil.toChinese converts it, between 第
            // and 张.
            tv_ticket_num.setText("第" + StringUtil.toChinese(String.valueOf(pageNum)) + "张");
            BigDecimal bigDecimal = new BigDecimal("0.00");
            // Every item row shows its money. The tax rate, category, model, unit, amount and
            // price rows are hidden when their value is missing.
            for (int j = 0; j < list.get(i).getContentList().size(); j++) {
                View view1 = View.inflate(this, R.layout.item_goods, null);
                LinearLayout llItem = (LinearLayout) view1.findViewById(R.id.ll_item);
                LinearLayout llCatalogNode = (LinearLayout) view1.findViewById(R.id.ll_catalog_node);
                TextView tvCatalogNode = (TextView) view1.findViewById(R.id.tv_catalog_node);
                LinearLayout llCatalogName = (LinearLayout) view1.findViewById(R.id.ll_catalog_name);
                TextView tvCatalogName = (TextView) view1.findViewById(R.id.tv_catalog_name);
                LinearLayout llModel = (LinearLayout) view1.findViewById(R.id.ll_model);
                TextView tvModel = (TextView) view1.findViewById(R.id.tv_model);
                LinearLayout llUnit = (LinearLayout) view1.findViewById(R.id.ll_unit);
                TextView tvUnit = (TextView) view1.findViewById(R.id.tv_unit);
                LinearLayout llAmount = (LinearLayout) view1.findViewById(R.id.ll_amount);
                TextView tvAmount = (TextView) view1.findViewById(R.id.tv_amount);
                LinearLayout llPrice = (LinearLayout) view1.findViewById(R.id.ll_price);
                TextView tvPrice = (TextView) view1.findViewById(R.id.tv_price);
                LinearLayout llMoney = (LinearLayout) view1.findViewById(R.id.ll_money);
                TextView tvMoney = (TextView) view1.findViewById(R.id.tv_money);
                LinearLayout llTaxRate = (LinearLayout) view1.findViewById(R.id.ll_tax_rate);
                TextView tvTaxRate = (TextView) view1.findViewById(R.id.tv_tax_rate);
                ImageView ivClose = (ImageView) view1.findViewById(R.id.iv_close);

                String catalogNode = list.get(i).getContentList().get(j).getCatalogAllName();
                String broadName = list.get(i).getContentList().get(j).getBroadName();
                String model = list.get(i).getContentList().get(j).getModel();
                String unit = list.get(i).getContentList().get(j).getUnit();
                BigDecimal amount = list.get(i).getContentList().get(j).getAmount();
                BigDecimal price = list.get(i).getContentList().get(j).getPrice();
                BigDecimal money = list.get(i).getContentList().get(j).getMoney();
                // The percent text is built even when the rate is null, but it is shown only when
                // the rate is non-null.
                String taxRate = list.get(i).getContentList().get(j).getTaxRate() + "%";
                // Writes the group's page number back onto each item bean.
                list.get(i).getContentList().get(j).setPageNum(pageNum);

                tvCatalogName.setText(catalogNode);

                tvMoney.setText(StringUtil.moneyToString(money));

                if (list.get(i).getContentList().get(j).getTaxRate() == null) {
                    llTaxRate.setVisibility(View.GONE);
                } else {
                    llTaxRate.setVisibility(View.VISIBLE);
                    tvTaxRate.setText(taxRate);
                }
                if (broadName == null || broadName.equals("")) {
                    llCatalogNode.setVisibility(View.GONE);
                } else {
                    llCatalogNode.setVisibility(View.VISIBLE);
                    tvCatalogNode.setText(broadName);
                }
                if (model == null || model.equals("")) {
                    llModel.setVisibility(View.GONE);
                } else {
                    llModel.setVisibility(View.VISIBLE);
                    tvModel.setText(model);
                }
                if (unit == null || unit.equals("")) {
                    llUnit.setVisibility(View.GONE);
                } else {
                    llUnit.setVisibility(View.VISIBLE);
                    tvUnit.setText(unit);
                }
                // compareTo is used rather than equals, so 0, 0.00 and 0.000 all count as zero and
                // hide the row.
                if (amount == null || amount.compareTo(BigDecimal.ZERO) == 0) {
                    llAmount.setVisibility(View.GONE);
                } else {
                    llAmount.setVisibility(View.VISIBLE);
                    tvAmount.setText(amount + "");

                }
                if (price == null || price.compareTo(BigDecimal.ZERO) == 0) {
                    llPrice.setVisibility(View.GONE);
                } else {
                    llPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(StringUtil.moneyToString(price));
                }


                ivClose.setVisibility(View.GONE);

                ll_goods_list_item.addView(view1);
                // Per-invoice subtotal; for example, items of 100.00 and 50.50 give 150.50.
                bigDecimal = bigDecimal.add(money);
            }
            tv_ticket_money.setText("" + StringUtil.moneyToString(bigDecimal));

            bigDecimal2_all = bigDecimal2_all.add(bigDecimal);

            mLlGoodsList.addView(view);
        }
        // Both money labels get the grand total. Example: shown groups of 150.50 and 20.00 with a
        // flag-0 group between them give 170.50 and a page count of 2.
        mTvMoney.setText(StringUtil.moneyToString(bigDecimal2_all));
        mTvCancelMoney.setText(StringUtil.moneyToString(bigDecimal2_all));
        // The page count equals the number of title views added, which is the number of groups
        // that were not skipped.
        mTvCancelPageNumber.setText("" + mLlGoodsList.getChildCount());

    }

    /**
     * 展开或收起布局
     */
    private void unShowLayout(LinearLayout linearLayout, ImageView image) {
        // Expanding turns the arrow from 90 to 0 degrees and collapsing turns it back to 90.
        // Because the start angle is fixed, the arrow is expected to rest at the opposite end
        // before each toggle.
        if (linearLayout.getVisibility() == View.GONE) {
            rotateImageView(image, 90, 0);
            linearLayout.setVisibility(View.VISIBLE);

        } else {
            linearLayout.setVisibility(View.GONE);
            rotateImageView(image, 0, 90);
        }
    }

    /**
     * Colours the enterprise name and the customer name. The fixed middle text 发票作废申请(客户方： is 11
     * characters long, so the customer name starts at content0.length() + 11. Example: content0
     * "AB" and content1 "XYZ" give coloured ranges 0–2 and 13–16 in a 17-character string.
     */
    @SuppressWarnings("deprecation")
    void setTvApplyCompanyName(String content0, String content1) {
        String content = content0 + "发票作废申请(客户方：" + content1 + ")";
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.text_e6a));
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.text_e6a));
        ForegroundColorSpan span3 = new ForegroundColorSpan(getResources().getColor(R.color.text_e6a));
        spannableString.setSpan(span1, 0, content0.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span2, content0.length() + 11, content0.length() + 11 + content1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span3, content0.length() + 12 + content1.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvApplyComoanyName.setText(spannableString);
    }

    /**
     * 旋转动画.
     *
     * @param iv        需要开启动画的View
     * @param startDeg  开始旋转的角度
     * @param targetDeg 最终停留时的角度
     */
    public void rotateImageView(ImageView iv, float startDeg, float targetDeg) {
        //设置旋转动画
        Animation rotateAnimation = new RotateAnimation(startDeg, targetDeg, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Fill-after keeps the final angle once the 50 ms linear turn ends, so the arrow stays in
        // place; the pivot is the view's centre.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(50);
        rotateAnimation.setRepeatCount(0);
        //动画的过程中旋转的速度
        rotateAnimation.setInterpolator(new LinearInterpolator());
        //开启动画
        iv.startAnimation(rotateAnimation);
    }
}
