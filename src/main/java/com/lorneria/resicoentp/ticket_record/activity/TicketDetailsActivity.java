/*
 * Shows one invoice application as a read-only details screen. initData creates the presenter, and
 * each onResume asks it to fetch details for mInvoiceId; the result comes back through
 * initInvoiceDetails. That callback stores the bean and fills the labelled fields that initView
 * prepared. It uses the process and flow states to decide which sections, attachments and bottom
 * action are visible, and it rebuilds the goods list and the two voucher lists as views created in
 * code. onClick is the shared listener for collapsible headers, attachment previews and bottom
 * actions. The listeners that read the stored bean are attached only inside initInvoiceDetails or
 * on a dialog created there.
 */
package com.lorneria.resicoentp.ticket_record.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.lorneria.resicoentp.ticket.bean.ContenGoodsBean;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsListBean;
import com.lorneria.resicoentp.ticket.widget.RemarkView;
import com.lorneria.resicoentp.ticket_record.bean.DCSProcessInvoiceBaseDto;
import com.lorneria.resicoentp.ticket_record.bean.DCSVoucherUseHistoryDto;
import com.lorneria.resicoentp.ticket_record.bean.FlowStateConfig;
import com.lorneria.resicoentp.ticket_record.bean.InvoiceDetailsBean;
import com.lorneria.resicoentp.ticket_record.bean.TicketConfig;
import com.lorneria.resicoentp.ticket_record.fragment.OpenInvoiceFragment;
import com.lorneria.resicoentp.ticket_record.presenter.InvoiceDetailsPresenter;
import com.lorneria.resicoentp.ticket_record.view.InvoiceDetailsView;
import com.lorneria.resicoentp.tilibrary.style.index.NumberIndexIndicator;
import com.lorneria.resicoentp.tilibrary.style.progress.ProgressPieIndicator;
import com.lorneria.resicoentp.tilibrary.transfer.TransferConfig;
import com.lorneria.resicoentp.tilibrary.transfer.Transferee;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.ImageLoaders;
import com.lorneria.resicoentp.utils.StringUtil;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/com/lorneria/entp/ticket/details")
public  class TicketDetailsActivity extends BaseActivity implements InvoiceDetailsView {

    @Bind(R.id.ll_basic_data_title)
    LinearLayout mLlBasicDataTitle;
    @Bind(R.id.ll_address)
    LinearLayout mLlAddress;
    @Bind(R.id.ll_contract)
    LinearLayout mLlContract;
    @Bind(R.id.ll_invoice_title)
    LinearLayout mLlInvoiceTitle;
    @Bind(R.id.ll_consignee_title)
    LinearLayout mLlConsigneeTitle;
    @Bind(R.id.iv_basic_data_title)
    ImageView mIvBasicDataTitle;
    @Bind(R.id.ll_basic_data_title_show)
    LinearLayout mLlBasicDataTitleShow;
    @Bind(R.id.iv_address)
    ImageView mIvAddress;
    @Bind(R.id.ll_address_show)
    LinearLayout mLlAddressShow;
    @Bind(R.id.iv_contract)
    ImageView mIvContract;
    @Bind(R.id.iv_contract_img)
    ImageView mIvContractImg;
    @Bind(R.id.ll_contract_image)
    LinearLayout mLlContractImage;
    @Bind(R.id.ll_contract_show)
    LinearLayout mLlContractShow;
    @Bind(R.id.iv_invoice_title)
    ImageView mIvInvoiceTitle;
    @Bind(R.id.ll_invoice_title_show)
    LinearLayout mLlInvoiceTitleShow;
    @Bind(R.id.iv_consignee_title)
    ImageView mIvConsigneeTitle;
    @Bind(R.id.ll_consignee_title_show)
    LinearLayout mLlConsigneeTitleShow;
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
    @Bind(R.id.ev_express_info_rm)
    EntryTicketInfoView mEvExpressInfoRm;
    @Bind(R.id.ev_address_phone)
    EntryTicketInfoView mEvAddressPhone;
    @Bind(R.id.ev_customer_phone)
    EntryTicketInfoView mEvCustomerPhone;
    @Bind(R.id.ev_address)
    EntryTicketInfoView mEvAddress;
    @Bind(R.id.ev_customer_name)
    EntryTicketInfoView mEvCustomerName;
    @Bind(R.id.ev_address_name)
    EntryTicketInfoView mEvAddressName;
    @Bind(R.id.ev_customer_bank)
    EntryTicketInfoView mEvCustomerBank;
    @Bind(R.id.ev_review_name1)
    EntryTicketInfoView mEvReviewName1;
    @Bind(R.id.ev_open_ticket_type)
    EntryTicketInfoView mEvOpenTicketType;
    @Bind(R.id.ev_receivables_name1)
    EntryTicketInfoView mEvReceivablesName1;
    @Bind(R.id.ev_open_ticket_name1)
    EntryTicketInfoView mEvOpenTicketName1;
    @Bind(R.id.ev_tax_account1)
    EntryTicketInfoView mEvTaxAccount1;
    @Bind(R.id.ev_tax_account_pwd1)
    EntryTicketInfoView mEvTaxAccountPwd1;
    @Bind(R.id.ev_company_name)
    EntryTicketInfoView mEvCompanyName;
    @Bind(R.id.ll_goods_list)
    LinearLayout mLlGoodsList;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.iv_ticket_image)
    ImageView mIvTicketImage;
    @Bind(R.id.iv_taxpayer_img)
    ImageView mIvTaxPlayerImg;
    @Bind(R.id.ll_ticket)
    LinearLayout mLlTicketImage;
    @Bind(R.id.tv_ticket_img_num)
    TextView mIvTicketNum;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_contract)
    TextView mTvContract;
    @Bind(R.id.tv_basic_data_title)
    TextView mTvBasicDataTitle;
    @Bind(R.id.tv_invoice_title)
    TextView mTvInvoiceTitle;
    @Bind(R.id.tv_consignee_title)
    TextView mTvConsigneeTitle;
    @Bind(R.id.tv_detail_list)
    TextView mTvDtlList;
    @Bind(R.id.tv_reject_title)
    TextView mTvRejectTitle;
    @Bind(R.id.iv_status)
    ImageView mIvStatus;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_apply_company_name)
    TextView mTvApplyComoanyName;
    @Bind(R.id.tv_contract_name)
    TextView mTvContractName;
    @Bind(R.id.tv_show_contract_name)
    TextView mTvShowContractName;
    @Bind(R.id.ll_taxpayer_type)
    LinearLayout mLlTaxpayerType;
    @Bind(R.id.tv_show_taxpayer_type)
    TextView mTvShowTaxpayerType;
    @Bind(R.id.iv_consignee_info)
    ImageView mIvConsigneeImage;
    @Bind(R.id.base_procedure_view)
    BaseProcedureView mBaseProcedureView;
    @Bind(R.id.tv_taxpayer_type)
    TextView mTvTaxpayerType;
    @Bind(R.id.tv_open_invoice_title)
    TextView mTvOpenInvoiceTitle;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.ll_submit_btn)
    LinearLayout mLlBottomBtn;
    @Bind(R.id.tv_submit_btn)
    TextView mTvBottomBtn;
    @Bind(R.id.tv_model)
    TextView mTvModel;
    @Bind(R.id.ll_consignee_info)
    LinearLayout mLlConsignee;
    @Bind(R.id.ll_consignee_name)
    LinearLayout mLlConsigneeName;
    @Bind(R.id.tv_consignee_name)
    TextView mTvConsigneeName;
    @Bind(R.id.tv_consignee_number)
    TextView mTvConsigneeNumber;
    @Bind(R.id.ll_reject)
    LinearLayout mLlReject;
    @Bind(R.id.fl_reject_info_details)
    FrameLayout mFlRejectInfoDetails;
    @Bind(R.id.tv_reject_info_details)
    TextView mTvRejectInfoDetails;

    /**
     * Contract thumbnail URLs, index-aligned with contractUrlList; both are passed to config in
     * initView and are refilled in place with clear and add in initInvoiceDetails rather than
     * replaced.
     */
    private List<String> contractThumbUrlList = new ArrayList<>();//合同缩略图地址集合
    private List<String> contractUrlList = new ArrayList<>();
    /**
     * Invoice attachment thumbnails, index-aligned with mInvoiceUrlList; both are passed to
     * mInvoiceConfig in initView and refilled in place on each load; the entry at index 0 decides
     * whether a tap opens the PDF path.
     */
    private List<String> mInvoiceThumbUrlList = new ArrayList<>();//发票缩略图地址集合
    private List<String> mInvoiceUrlList = new ArrayList<>();

    /**
     * Last bean delivered by the presenter; it is null until the first callback, and the click
     * branches that read it are only wired after that callback.
     */
    private InvoiceDetailsBean mInvoiceDetailsBean;
    /**
     * Image viewer instance shared by every preview on this screen; config serves contract images
     * and mInvoiceConfig serves invoice attachments, while other previews build a one-off
     * TransferConfig.
     */
    protected Transferee transferee;
    protected TransferConfig config;
    protected TransferConfig mInvoiceConfig;

    @Bind(R.id.tv_reject_info)
    TextView mTvRejectInfo;

    /**
     * Confirmation dialog for withdrawing the invoice; this activity is passed to its factory, and
     * the tv_txt_yes branch of onClick sends the revoke request with the loaded process id.
     */
    private Dialog mEditDialog;

    //合同结算清单
    @Bind(R.id.tv_voucherUse_settlement_info)
    TextView mTvVoucherUseSettlementTitle;
    @Bind(R.id.ll_voucherUse_settlement_title)
    LinearLayout mLlVoucherUseSettlementTitle;
    @Bind(R.id.ll_voucherUse_settlement_info_dateils)
    LinearLayout mLlVoucherUseSettlementInfoDateils;
    @Bind(R.id.ll_voucherUse_settlement_info)
    LinearLayout mLlVoucherSettlementUseInfo;
    @Bind(R.id.iv_voucherUse_settlement_title)
    ImageView mIvVoucherUseSettlementTitle;

    //回款情况
    @Bind(R.id.ll_voucherUse_title)
    LinearLayout mLlVoucherUseTitle;
    @Bind(R.id.tv_voucherUse_info)
    TextView mTvVoucherUseTitle;
    @Bind(R.id.ll_voucherUse_info_dateils)
    LinearLayout mLlVoucherUseInfoDateils;
    @Bind(R.id.ll_voucherUse_info)
    LinearLayout mLlVoucherUseInfo;
    @Bind(R.id.iv_voucherUse_title)
    ImageView mIvVoucherUseTitle;
    /**
     * Process state the caller expected; initInvoiceDetails compares it with the loaded state to
     * decide whether the list fragment needs a refresh.
     */
    @Autowired
    public int mNode;
    /**
     * Invoice id sent to the presenter on every resume.
     */
    @Autowired
    public String mInvoiceId;
    private InvoiceDetailsPresenter mInvoiceDetailsPresenter;
    @Override
    public void initData() {
        // The presenter is created here, and onResume checks it for null before fetching.
        mInvoiceDetailsPresenter = new InvoiceDetailsPresenter(this, this);
    }

    @Override
    protected void onResume() {
        // Details are fetched again on every resume, including after returning from a screen
        // started here, so each return re-runs initInvoiceDetails with fresh data.
        super.onResume();
        if(mInvoiceDetailsPresenter!=null){
            mInvoiceDetailsPresenter.getInvoiceDetails(mInvoiceId);
        }
    }

    @Override
    public void initView() {
        // Title bar: back button, centred title and a white bar.
        setLeftBack();
        setCenterTxt("开票详情");

        setColorTitleBar(R.color.white, true);
        
        // Only these entries get this call; the reviewer, payee, drawer and tax account entries
        // keep their default layout.
        mEvCustomerBankNumber.setLayoutWarpHight();
        mEvCompanyAddress.setLayoutWarpHight();
        mEvTvBankAccount.setLayoutWarpHight();
        mEvTaxpayerNumber.setLayoutWarpHight();
        mEvBank.setLayoutWarpHight();
        mEvCustomerAddress.setLayoutWarpHight();
        mEvTicketType.setLayoutWarpHight();
        mEvOpenTicketType.setLayoutWarpHight();
        mEvExpressInfoRm.setLayoutWarpHight();
        mEvAddressPhone.setLayoutWarpHight();
        mEvCustomerPhone.setLayoutWarpHight();
        mEvAddress.setLayoutWarpHight();
        mEvCustomerName.setLayoutWarpHight();
        mEvAddressName.setLayoutWarpHight();
        mEvCustomerBank.setLayoutWarpHight();
        mEvCompanyName.setLayoutWarpHight();

        // Labels are set once here; values arrive later as hints in initInvoiceDetails, so a
        // reload changes only the values.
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

        // Section titles and the status text all share the same font treatment.
        TextViewFonts.setFonts(mTvBasicDataTitle);
        TextViewFonts.setFonts(mTvAddress);
        TextViewFonts.setFonts(mTvContract);
        TextViewFonts.setFonts(mTvInvoiceTitle);
        TextViewFonts.setFonts(mTvConsigneeTitle);
        TextViewFonts.setFonts(mTvRejectTitle);
        TextViewFonts.setFonts(mTvVoucherUseTitle);
        TextViewFonts.setFonts(mTvVoucherUseSettlementTitle);
        TextViewFonts.setFonts(mTvOpenInvoiceTitle);
        TextViewFonts.setFonts(mTvStatus);

        // Both configs are built once with thumbnail and source lists, empty-image placeholders, a
        // pie progress indicator and a numeric index indicator; the contract config is bound to
        // mIvContractImg.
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

        // Same setup for invoice attachments, bound to mIvTicketImage; onClick resets its start
        // index to 0 before each show.
        mInvoiceConfig = TransferConfig.build()
                .setThumbnailImageList(mInvoiceThumbUrlList)
                .setSourceImageList(mInvoiceUrlList)
                .setMissPlaceHolder(R.mipmap.icon_img_empty)
                .setErrorPlaceHolder(R.mipmap.icon_img_empty)
                .setProgressIndicator(new ProgressPieIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setJustLoadHitImage(false)
                .bindImageView(mIvTicketImage, mInvoiceUrlList);
    }

    @Override
    public void onClick(View view) {
        // One listener serves every clickable view here; cases are matched by view id.
        switch (view.getId()) {
            // Section headers toggle their body and arrow through unShowLayout; a header with no
            // case here does nothing.
            case R.id.ll_basic_data_title://基本信息
                unShowLayout(mLlBasicDataTitleShow, mIvBasicDataTitle);
                break;
            case R.id.ll_address://地址信息
                unShowLayout(mLlAddressShow, mIvAddress);
                break;
            case R.id.ll_contract://合同信息
                unShowLayout(mLlContractShow, mIvContract);
                break;
            case R.id.ll_invoice_title:
                unShowLayout(mLlInvoiceTitleShow, mIvInvoiceTitle);
                break;
            case R.id.ll_consignee_title:
                unShowLayout(mLlConsigneeTitleShow, mIvConsigneeTitle);
                break;
            case R.id.iv_ticket_image://看图
                // An empty thumbnail list means nothing to show; mInvoiceUrlList is filled in the
                // same loop, so it has the same size and get(0) exists here.
                if (mInvoiceConfig != null && mInvoiceThumbUrlList != null && mInvoiceThumbUrlList.size() > 0) {
                    // Only the first attachment decides the viewer. If its full URL contains ".pdf"
                    // (compared in lower case), TbsActivity opens the first full URL and the image
                    // gallery is not shown.
                    if (mInvoiceUrlList.get(0) != null && mInvoiceUrlList.get(0).toLowerCase().contains(".pdf")) {//判读如果第一张是.pdf格式，点击用tbs打开
                        Intent intent = new Intent();
                        intent.setClass(TicketDetailsActivity.this, TbsActivity.class);
                        intent.putExtra("formType", "发票附件");
                        intent.putExtra("url", mInvoiceUrlList.get(0));
                        startActivity(intent);
                        return;
                    }
                    // The gallery always opens at the first attachment, whichever one the user
                    // meant.
                    mInvoiceConfig.setNowThumbnailIndex(0);
                    transferee.apply(mInvoiceConfig).show();
                }
                break;
            case R.id.iv_consignee_info://看图
                // The express slip image opens only when its URL is neither null nor empty;
                // otherwise a toast reports that the image cannot load.
                if (mInvoiceDetailsBean.getInfo().getExpressUrl() == null || mInvoiceDetailsBean.getInfo().getExpressUrl().equals("")) {
                    ToastUtil.show(TicketDetailsActivity.this, "无法加载图像", false);
                } else {
                    // The same URL serves as both thumbnail and source, so the viewer has one
                    // image.
                    transferee.apply(
                            TransferConfig.build()
                                    .bindImageView(mIvConsigneeImage, mInvoiceDetailsBean.getInfo().getExpressUrl(), mInvoiceDetailsBean.getInfo().getExpressUrl())
                    ).show();
                }
                break;

            case R.id.ll_detail_list://清单附件看图

                // This runs only when BtnUtils.isFastClick returns true and the info has a file
                // name; the name is lower-cased, so "LIST.PNG" counts as an image.
                if (BtnUtils.isFastClick() && mInvoiceDetailsBean.getInfo() != null && !TextUtils.isEmpty(mInvoiceDetailsBean.getInfo().getContentFileName())) {
                    String fileName = mInvoiceDetailsBean.getInfo().getContentFileName().toLowerCase();
                    String fileUrl = mInvoiceDetailsBean.getInfo().getContentFileUrl();
                    // Routing by extension: jpg, jpeg and png open in the image viewer; xls, ppt,
                    // doc, pdf and their x-variants open in TbsActivity; any other name shows a
                    // toast. For example, "report.xlsx" goes to TbsActivity, and "data.csv" shows
                    // the toast.
                    if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png")) {
                        Transferee.getDefault(TicketDetailsActivity.this).apply(
                                TransferConfig.build()
                                        .bindImageView((ImageView) findViewById(R.id.img_detail_list), fileUrl)
                        ).show();
                    } else if (fileName.endsWith(".xls") || fileName.endsWith(".ppt") || fileName.endsWith(".doc") || fileName.endsWith(".pdf") || fileName.endsWith(".xlsx") || fileName.endsWith(".pptx") || fileName.endsWith(".docx")) {
                        Intent intent = new Intent();
                        intent.setClass(TicketDetailsActivity.this, TbsActivity.class);
                        intent.putExtra("formType", "清单附件");
                        intent.putExtra("url", fileUrl);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(TicketDetailsActivity.this, "请在pc端下载预览", false);
                    }
                }
                break;
            case R.id.ll_voucherUse_settlement_title:
                unShowLayout(mLlVoucherUseSettlementInfoDateils, mIvVoucherUseSettlementTitle);
                break;
            case R.id.ll_voucherUse_title:
                unShowLayout(mLlVoucherUseInfoDateils, mIvVoucherUseTitle);
                break;
            // Confirm button of mEditDialog: sends the revoke request for the loaded process id.
            case R.id.tv_txt_yes:
                mInvoiceDetailsPresenter.revokeInvoice(mInvoiceDetailsBean.getProcessId());
                break;
            case R.id.ll_submit_btn:
                // The button text decides the action. Only initInvoiceDetails sets the withdraw
                // text, for the SHXX process state with the DSH flow state; any other text opens
                // the cancel-application screen.
                if(mTvBottomBtn.getText().toString().equals("撤回")){
                    // Created lazily in case no dialog was built during loading, and reused on
                    // later taps.
                    if (mEditDialog == null) {
                        mEditDialog = CentreDialog.createCentreDialogDialog1(TicketDetailsActivity.this, "确定撤回该张发票", TicketDetailsActivity.this);
                    }
                    mEditDialog.show();

                }else{
                    // The cancel screen receives the content groups, invoice id, applicant company
                    // name and a flag that is true only when mold is 2; a null mold gives false.
                    Intent intent = new Intent();
                    intent.setClass(TicketDetailsActivity.this, OpenTicketApplyCancelActivity.class);
                    // The list is cast to Serializable for the extra, so its runtime type must
                    // implement it or the cast throws.
                    intent.putExtra("contentGroupList", (Serializable) mInvoiceDetailsBean.getInfo().getContentGroupList());
                    intent.putExtra("invoiceId", mInvoiceDetailsBean.getInfo().getInvoiceId());
                    intent.putExtra("mApplyCompanyName", mInvoiceDetailsBean.getInfo().getEnterpriseName());
                    intent.putExtra("mIsMold", mInvoiceDetailsBean.getInfo().getMold() != null && mInvoiceDetailsBean.getInfo().getMold() == 2);
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    public void initOnClickListener() {
        // Only the collapsible headers are wired here; attachment, detail-list and bottom-button
        // listeners are attached in initInvoiceDetails once data exists.
        mLlBasicDataTitle.setOnClickListener(this);
        mLlAddress.setOnClickListener(this);
        mLlContract.setOnClickListener(this);
        mLlInvoiceTitle.setOnClickListener(this);
        mLlConsigneeTitle.setOnClickListener(this);
        mLlVoucherUseTitle.setOnClickListener(this);
        mLlVoucherUseSettlementTitle.setOnClickListener(this);
    }


    @Override
    public void initInvoiceDetails(InvoiceDetailsBean mInvoiceDetailsBean){
        // Stored for click handlers and for the goods-list toggles, which read it at click time.
        this.mInvoiceDetailsBean = mInvoiceDetailsBean;

        // A loaded state that differs from the one the caller passed in flags OpenInvoiceFragment
        // to refresh, so the list behind this screen can pick up the change.
        if(mInvoiceDetailsBean.getProcessState()!=mNode){
            OpenInvoiceFragment.setRefresh(true);
        }

        //发票模式
        if (mInvoiceDetailsBean.getInfo() == null || mInvoiceDetailsBean.getInfo().getMoldName() == null) {
            mTvModel.setText("--");
        } else {
            mTvModel.setText(mInvoiceDetailsBean.getInfo().getMoldName());
        }
        // The detail-list row appears only for mold 2. Its file name is coloured blue when onClick
        // can open it, using the same extension list, and dark otherwise. The row gets a click
        // listener only when a file name exists, so "--" rows ignore taps.
        if (mInvoiceDetailsBean.getInfo().getMold() == null || mInvoiceDetailsBean.getInfo().getMold() != 2) {
            findViewById(R.id.ll_detail_list).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_detail_list).setVisibility(View.VISIBLE);

            if (mInvoiceDetailsBean.getInfo() != null && !TextUtils.isEmpty(mInvoiceDetailsBean.getInfo().getContentFileName())) {
                mTvDtlList.setText(mInvoiceDetailsBean.getInfo().getContentFileName());
                String fileName = mInvoiceDetailsBean.getInfo().getContentFileName().toLowerCase();
                if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png") || fileName.endsWith(".xls") || fileName.endsWith(".ppt") || fileName.endsWith(".doc") || fileName.endsWith(".pdf") || fileName.endsWith(".xlsx") || fileName.endsWith(".pptx") || fileName.endsWith(".docx")) {
                    mTvDtlList.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    mTvDtlList.setTextColor(getResources().getColor(R.color.text_333));
                }
                findViewById(R.id.ll_detail_list).setOnClickListener(this);
            } else {
                mTvDtlList.setText("--");
            }
        }

        // Kept final so the contract and taxpayer listeners below can capture it.
        final DCSProcessInvoiceBaseDto dcsProcessInvoiceBaseDto = mInvoiceDetailsBean.getInfo();
        mTvStatus.setText(mInvoiceDetailsBean.getProcessStateName());

        // Headline of applicant, customer and invoice type, with the last two highlighted.
        setTvApplyCompanyName(dcsProcessInvoiceBaseDto.getEnterpriseName(), dcsProcessInvoiceBaseDto.getCustomerName(), dcsProcessInvoiceBaseDto.getInvoiceTypeName());
        // The reject box needs both a non-empty reason and flow state 1030 or 1040; these are the
        // same two codes for which the switch below sets the reason title and colour.
        if (!(mInvoiceDetailsBean.getRejectDesc() == null || mInvoiceDetailsBean.getRejectDesc().equals("")) && (mInvoiceDetailsBean.getFlowState()==1030 ||  mInvoiceDetailsBean.getFlowState()==1040 )) {
            mLlReject.setVisibility(View.VISIBLE);
            mFlRejectInfoDetails.setVisibility(View.VISIBLE);
            mTvRejectInfoDetails.setText(mInvoiceDetailsBean.getRejectDesc());
        } else {
            mLlReject.setVisibility(View.GONE);
            mFlRejectInfoDetails.setVisibility(View.GONE);
        }

        // For a finished process, the bottom action appears if at least one content group has a
        // flag other than 1. Flags [1, 0] show it, [1, 1] hide it, and a null or empty group list
        // hides it.
        if (mInvoiceDetailsBean.getProcessState() == TicketConfig.FINISH) {
            List<ContenGoodsListBean> mGoodsList = dcsProcessInvoiceBaseDto.getContentGroupList();
            boolean isNoEnd = false;
            //只要有一张发票的 flag 不为 1 就显示底部按钮
            if (dcsProcessInvoiceBaseDto.getContentGroupList() != null && dcsProcessInvoiceBaseDto.getContentGroupList().size() != 0) {
                for (ContenGoodsListBean item : mGoodsList) {
                    if (item.getFlag() != 1) {
                        isNoEnd = true;
                        break;
                    }
                }
                if (isNoEnd) {
                    mLlBottom.setVisibility(View.VISIBLE);
                    // The click listener is attached only when the button is shown.
                    mLlBottomBtn.setOnClickListener(this);
                } else {
                    mLlBottom.setVisibility(View.GONE);
                    mLlBottomBtn.setVisibility(View.GONE);
                }
            } else {
                mLlBottom.setVisibility(View.GONE);
                mLlBottomBtn.setVisibility(View.GONE);
            }
        } else {
            // For an unfinished process, the dialog is rebuilt on each load. The withdraw action
            // appears only when the process state is SHXX and the flow state is DSH; it is hidden
            // in every other case.
            mLlBottom.setVisibility(View.GONE);
            mEditDialog = CentreDialog.createCentreDialogDialog1(TicketDetailsActivity.this, "确定撤回该张发票", TicketDetailsActivity.this);
            if (mInvoiceDetailsBean.getProcessState() == TicketConfig.SHXX
                    && mInvoiceDetailsBean.getFlowState() == FlowStateConfig.DSH) {
                mTvBottomBtn.setText("撤回");
                mLlBottomBtn.setOnClickListener(this);
                mLlBottom.setVisibility(View.VISIBLE);
            } else {
                mLlBottom.setVisibility(View.GONE);
            }

        }

        // The status icon follows the flow state. 1030 and 1040 also set the reject title and the
        // reason colour. Any code without a case hides the icon.
        switch (mInvoiceDetailsBean.getFlowState()) {
            case 1010:
                mIvStatus.setImageResource(R.mipmap.icon_right_wait_img);
                break;
            case 1020:
                mIvStatus.setImageResource(R.mipmap.icon_right_adopt_img);
                break;
            case 1030:
                mTvRejectTitle.setText("不通过理由");
                mTvRejectInfo.setTextColor(getResources().getColor(R.color.node_color_btg));
                mIvStatus.setImageResource(R.mipmap.icon_right_fail_img);
                break;
            case 1040:
                mTvRejectTitle.setText("驳回理由");
                mTvRejectInfo.setTextColor(getResources().getColor(R.color.node_color_bh));
                mIvStatus.setImageResource(R.mipmap.icon_right_reject_img);
                break;
            case 1050:
                mIvStatus.setImageResource(R.mipmap.icon_right_racall_img);
                break;
            case 1060:
                mIvStatus.setImageResource(R.mipmap.icon_right_wait_img);
                break;
            default:
                mIvStatus.setVisibility(View.GONE);
                break;
        }
        // Text values go through StringUtil.nullToStr before display; the invoice type name at the
        // end of this block is passed as is.
        mTvContractName.setText(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getContractName()));
        mTvTaxpayerType.setText(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getCustTaxpayerTypeName()));//纳税人类型

        mEvCustomerBankNumber.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getCustomerAccount()));//客户户账号
        mEvCompanyAddress.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getAddress()));//收件地址
        mEvTvBankAccount.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getCompOpeningAccount()));//开户公司账号
        mEvTaxpayerNumber.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getTaxpayerId()));//纳税人识别号
        mEvBank.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getCompOpeningBank()));//申请公司开户行
        mEvCustomerAddress.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getCustomerAddress()));//客户地址
        mEvTicketType.setHint(dcsProcessInvoiceBaseDto.getInvoiceTypeName());//发票类型

        // The opener row is hidden when the opener name is null or empty; otherwise the name
        // becomes its value.
        if (dcsProcessInvoiceBaseDto.getInvoiceOpenerName() == null || dcsProcessInvoiceBaseDto.getInvoiceOpenerName().equals("")) {
            mEvOpenTicketType.setVisibility(View.GONE);
        } else {
            mEvOpenTicketType.setHint(dcsProcessInvoiceBaseDto.getInvoiceOpenerName());//开票人信息 开发票的方式
        }

        mEvExpressInfoRm.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getSpecialNeeds()));//特殊要求

        // These customer rows are forced visible on every load.
        mEvCustomerPhone.setVisibility(View.VISIBLE);
        mEvCustomerAddress.setVisibility(View.VISIBLE);
        mEvCustomerBank.setVisibility(View.VISIBLE);
        mEvCustomerBankNumber.setVisibility(View.VISIBLE);
        mEvReceivablesName1.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getPayee()));
        mEvOpenTicketName1.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getDrawer()));

        mEvTaxAccount1.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getTaxAccount()));
        mEvTaxAccountPwd1.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getTaxPassword()));
        mEvReviewName1.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getReviewer()));

        mEvAddressPhone.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getMobile()));
        mEvCustomerPhone.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getCustomerMobile()));
        mEvAddress.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getCompanyLicenseAddress()));
        mEvCustomerName.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getCustomerName()));
        mEvAddressName.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getRecipient()));
        mEvCustomerBank.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getCustomerBank()));
        mEvCompanyName.setHint(StringUtil.nullToStr(dcsProcessInvoiceBaseDto.getCompanyName()));

        //开票方式为 0 或 1 时不显示税务局账号密码
        if (dcsProcessInvoiceBaseDto.getInvoiceOpener() == 0) {
            mEvTaxAccount1.setVisibility(View.GONE);
            mEvTaxAccountPwd1.setVisibility(View.GONE);
        } else if (dcsProcessInvoiceBaseDto.getInvoiceOpener() == 1) {
            mEvTaxAccount1.setVisibility(View.GONE);
            mEvTaxAccountPwd1.setVisibility(View.GONE);
        }
        if (mInvoiceDetailsBean.getProcessState() > 1035) {
            mEvTaxAccount1.setVisibility(View.GONE);
            mEvTaxAccountPwd1.setVisibility(View.GONE);
        }

        // Without a customer tax file URL, the "show" hint is hidden and the row gets no listener.
        // Otherwise a tap opens that single image in the viewer.
        if (dcsProcessInvoiceBaseDto.getCustomerTaxFileUrl() == null || dcsProcessInvoiceBaseDto.getCustomerTaxFileUrl().equals("")) {
            mTvShowTaxpayerType.setVisibility(View.GONE);
        } else {
            mLlTaxpayerType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    transferee.apply(
                            TransferConfig.build()
                                    .bindImageView(mIvTaxPlayerImg, dcsProcessInvoiceBaseDto.getCustomerTaxFileUrl(), dcsProcessInvoiceBaseDto.getCustomerTaxFileUrl())
                    ).show();
                }
            });
        }
        // The lists are cleared first so a reload on resume does not append duplicates; the loop
        // reads getContractFile() without a null check.
        contractThumbUrlList.clear();
        contractUrlList.clear();
        for (FileIdBean item : dcsProcessInvoiceBaseDto.getContractFile()) {//合同存储
            contractThumbUrlList.add(item.getThumb());
            contractUrlList.add(item.getAttaUrl());
        }
        // With no contract files, the show label is hidden. Otherwise a tap on the contract row
        // opens the first file in TbsActivity when the contract file type is 2, or opens the
        // gallery at index 0.
        if (contractThumbUrlList == null || contractThumbUrlList.size() <= 0) {
            mTvShowContractName.setVisibility(View.GONE);
        } else {
            mLlContractImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dcsProcessInvoiceBaseDto.getContractFileType() == 2) {//文件类型为 2 时用tbs打开
                        Intent intent = new Intent();
                        intent.setClass(TicketDetailsActivity.this, TbsActivity.class);
                        intent.putExtra("formType", "合同附件");
                        intent.putExtra("url", contractUrlList.get(0));
                        startActivity(intent);
                        return;
                    }
                    config.setNowThumbnailIndex(0);
                    transferee.apply(config).show();
                }
            });
        }

        //发票附件加载
        if (dcsProcessInvoiceBaseDto != null && dcsProcessInvoiceBaseDto.getInvoiceFile() != null && dcsProcessInvoiceBaseDto.getInvoiceFile().size() > 0 && dcsProcessInvoiceBaseDto.getInvoiceFile().get(0) != null) {

            if (dcsProcessInvoiceBaseDto.getInvoiceFile().get(0).getFileUrl().toLowerCase().contains(".pdf")) {
                mIvTicketImage.setImageResource(R.mipmap.icon_pdf_big);
            } else {
                ImageLoaders.display(TicketDetailsActivity.this, mIvTicketImage, dcsProcessInvoiceBaseDto.getInvoiceFile().get(0).getFileUrl());
            }

            mIvTicketNum.setText("" + dcsProcessInvoiceBaseDto.getInvoiceFile().size());

            // Refilled in place for mInvoiceConfig; the image listener is attached only after the
            // lists hold data.
            mInvoiceThumbUrlList.clear();
            mInvoiceUrlList.clear();
            for (FileIdBean item : dcsProcessInvoiceBaseDto.getInvoiceFile()) {//发票存储
                mInvoiceThumbUrlList.add(item.getThumb());
                mInvoiceUrlList.add(item.getFileUrl());
            }
            mIvTicketImage.setOnClickListener(this);
            mLlTicketImage.setVisibility(View.VISIBLE);
        } else {
            mLlTicketImage.setVisibility(View.GONE);
        }
        // The express section shows only for process states 1100 and 1060. The courier name and
        // number row needs a non-null company name. The slip image and its click listener are set
        // in both cases.
        if (dcsProcessInvoiceBaseDto != null) {//快递
            if (mInvoiceDetailsBean.getProcessState() == 1100 || mInvoiceDetailsBean.getProcessState() == 1060) {
                if (dcsProcessInvoiceBaseDto.getExpressCompName() != null) {//快递名称
                    mTvConsigneeName.setText(dcsProcessInvoiceBaseDto.getExpressCompName());//快递名称
                    mTvConsigneeNumber.setText(dcsProcessInvoiceBaseDto.getExpressNo());//快递单号
                    mLlConsigneeName.setVisibility(View.VISIBLE);
                } else {
                    mLlConsigneeName.setVisibility(View.GONE);
                }
                ImageLoaders.display(TicketDetailsActivity.this, mIvConsigneeImage, dcsProcessInvoiceBaseDto.getExpressUrl());
                mLlConsignee.setVisibility(View.VISIBLE);
                mIvConsigneeImage.setOnClickListener(this);
            } else {
                mLlConsignee.setVisibility(View.GONE);
            }
        }
        // The goods list is rebuilt from the content groups on every load.
        addItemGoodsList(mInvoiceDetailsBean.getInfo().getContentGroupList());

        // Type 1 fills the settlement section from the notice-use list, and type 2 fills the
        // payment-record section from the voucher-use list.
        showVoucherUse(mLlVoucherUseSettlementInfoDateils, mLlVoucherSettlementUseInfo, mInvoiceDetailsBean.getInfo().getNoticeUseList(), 1);
        showVoucherUse(mLlVoucherUseInfoDateils, mLlVoucherUseInfo, mInvoiceDetailsBean.getInfo().getVoucherUseList(), 2);

        // The procedure diagram is drawn only when the bean has one, and it is given the current
        // flow state.
        if (mInvoiceDetailsBean.getDiagram() != null)
            mBaseProcedureView.initData(mInvoiceDetailsBean.getDiagram(), mInvoiceDetailsBean.getFlowState());


    }

    /**
     * Rebuilds one voucher section. It clears old rows first, and hides the outer section and
     * returns when the list is null or empty. Each record becomes a white vertical card with
     * index, amount, time, occupied amount and an attachment row, in that order. type 1 relabels
     * the card for settlement data and reads the settle date instead of the voucher time.
     */
    public void showVoucherUse(LinearLayout ll_show,LinearLayout ll,List<DCSVoucherUseHistoryDto> voucherUseList,int type) {

        ll_show.removeAllViews();
        if(voucherUseList==null || voucherUseList.size() ==0){
            ll.setVisibility(View.GONE);
            return ;
        }
        for(int i =0;i<voucherUseList.size();i++){
            LinearLayout layout = new LinearLayout(TicketDetailsActivity.this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundResource(R.color.white);

            EntryTicketInfoView ev1 = new EntryTicketInfoView(this);
            ev1.setInfo("序号");
            // The index is copied into a final local so the click listener can read this record
            // later.
            final int finalI = i;

            // Displayed numbering starts at 1, so the third record shows "3".
            ev1.setHint((i + 1) + "");

            EntryTicketInfoView ev5 = new EntryTicketInfoView(this);
            ev5.setInfo("实际收款金额");
            ev5.setHint(StringUtil.nullToStr(StringUtil.moneyToString(voucherUseList.get(finalI).getMoney())));

            EntryTicketInfoView ev6 = new EntryTicketInfoView(this);
            ev6.setInfo("实际收款时间");

            EntryTicketInfoView ev7 = new EntryTicketInfoView(this);
            ev7.setInfo("占用额度");
            ev7.setHint(StringUtil.nullToStr(StringUtil.moneyToString(voucherUseList.get(finalI).getUseMoney())));


            final EntryTicketInfoView ev2 = new EntryTicketInfoView(this);
            ev2.setInfo("收款证明");
            ev2.setHint("查看");
            ev2.getHintTV().setTextColor(getResources().getColor(R.color.btn_backgroup_down));

            // Every card except the last gets bottom spacing, so a list of three gets spacing
            // under cards 1 and 2.
            if(i != voucherUseList.size()-1){
                ev2.setBottomHight(((int) getResources().getDimension(R.dimen.x10)));
            }

            // These locals shadow the contract fields of the same names, so each record's files
            // stay out of the contract viewer; getFileIds() is iterated without a null check.
            final List<String> contractThumbUrlList = new ArrayList<>();//缩略图地址集合
            final List<String> contractUrlList = new ArrayList<>();

            for (FileIdBean item : voucherUseList.get(finalI).getFileIds()) {
                contractThumbUrlList.add(item.getThumb());
                contractUrlList.add(item.getAttaUrl());
            }

            // A separate viewer config for each record, bound to the arrow image of the amount
            // row.
            final TransferConfig ansferConfig = TransferConfig.build()
                    .setThumbnailImageList(contractThumbUrlList)
                    .setSourceImageList(contractUrlList)
                    .setMissPlaceHolder(R.mipmap.icon_img_empty)
                    .setErrorPlaceHolder(R.mipmap.icon_img_empty)
                    .setProgressIndicator(new ProgressPieIndicator())
                    .setIndexIndicator(new NumberIndexIndicator())
                    .setJustLoadHitImage(false).bindImageView(ev5.getArrowsImageView(), contractUrlList);


            View.OnClickListener OnClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A record with no files ignores the tap. File type 2 opens the first URL in
                    // TbsActivity; any other type opens the gallery at index 0.
                    if (contractThumbUrlList != null && contractThumbUrlList.size() > 0) {
                        if (voucherUseList.get(finalI).getFileType() == 2) {//文件类型为 2 时用tbs打开
                            Intent intent = new Intent();
                            intent.setClass(TicketDetailsActivity.this, TbsActivity.class);
                            // The label is read at click time, so for type 1 it is the settlement
                            // label set further down rather than the initial one.
                            intent.putExtra("formType", ev2.getInfo());
                            intent.putExtra("url", contractUrlList.get(0));
                            startActivity(intent);
                            return;
                        }
                        ansferConfig.setNowThumbnailIndex(0);
                        transferee.apply(ansferConfig).show();
                    }
                }
            };

            ev2.setOnClickListener(OnClick);

            // Type 1 relabels the amount, time and attachment rows and renames the section title;
            // type 2 keeps the payment labels and shows the voucher time.
            if(type==1){
                ev5.setInfo("结算金额");
                ev6.setInfo("结算时间");
                ev2.setInfo("结算清单");
                mTvVoucherUseSettlementTitle.setText("结算清单信息");
                ev6.setHint(voucherUseList.get(finalI).getSettleDate());
            }else{
                ev6.setHint(voucherUseList.get(finalI).getVoucherTime());
            }

            layout.addView(ev1);
            layout.addView(ev5);
            layout.addView(ev6);
            layout.addView(ev7);
            layout.addView(ev2);
            ll_show.addView(layout);

        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_ticket_details;
    }


    /**
     * Rebuilds the goods list and the totals. A null list returns before clearing, so the earlier
     * rows stay. A group is skipped when its content list is null, or when it is empty and not the
     * first group. For example, groups [empty, two items, empty] show the first with a 0.00 total
     * and the second, and skip the third.
     */
    public void addItemGoodsList(List<ContenGoodsListBean> mGoodsList) {
        if (mGoodsList == null) return;
        mLlGoodsList.removeAllViews();

        BigDecimal ticketTotalMoney = new BigDecimal("0.00");
        for (int i = 0; i < mGoodsList.size(); i++) {
            if (mGoodsList.get(i).getContentList() == null || (mGoodsList.get(i).getContentList().size() == 0 && i != 0))
                continue;
            int pageNum = mGoodsList.get(i).getPageNum();

            // Per-group subtotal; this group adds it to ticketTotalMoney after summing its items.
            BigDecimal allMoney = new BigDecimal("0.00");
            View titleView = View.inflate(this, R.layout.item_goods_title, null);
            TextView mTvNum = titleView.findViewById(R.id.tv_ticket_num);
            // This local shadows the mTvMoney field and is the group's subtotal label; the grand
            // total at the end of the method goes to the field.
            TextView mTvMoney = titleView.findViewById(R.id.tv_ticket_money);

            TextView mTvAddGoods = titleView.findViewById(R.id.tv_add_goods);//添加商品
            RemarkView view = titleView.findViewById(R.id.view_remark);//备注
            view.setRemark(mGoodsList.get(i).getRemark(), false);

            final LinearLayout mLlItemGoodsList = titleView.findViewById(R.id.ll_goods_list_item);//添加商品列表的布局
            // This local shadows the field and is the group header's tap target; the group is
            // appended to the field through this.mLlGoodsList.
            LinearLayout mLlGoodsList = titleView.findViewById(R.id.ll_goods_list);//显示隐藏布局
            final ImageView mIvGoodsList = titleView.findViewById(R.id.iv_goods_list);
            final View mViewLine = titleView.findViewById(R.id.view_line);//分割线

            // Toggles a group's items. When expanding, the remark is shown unless the mold is 2;
            // the mold is read from the stored bean at click time. When collapsing, the remark is
            // hidden and the divider shown.
            mLlGoodsList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLlItemGoodsList.getVisibility() == View.GONE) {
                        rotateImageView(mIvGoodsList, -90, 0);//左旋转
                        mLlItemGoodsList.setVisibility(View.VISIBLE);
                        if (mInvoiceDetailsBean.getInfo().getMold() != null && mInvoiceDetailsBean.getInfo().getMold() == 2) {
                            view.setVisibility(View.GONE);
                        } else {
                            view.setVisibility(View.VISIBLE);
                        }
                        mViewLine.setVisibility(View.GONE);
                    } else {
                        mLlItemGoodsList.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                        mViewLine.setVisibility(View.VISIBLE);
                        rotateImageView(mIvGoodsList, 0, -90);//左旋转
                    }
                }
            });
            // Each group starts collapsed, with the divider visible and the arrow turned to -90
            // degrees, which the expand branch reverses.
            mLlItemGoodsList.setVisibility(View.GONE);
            mViewLine.setVisibility(View.VISIBLE);
            rotateImageView(mIvGoodsList, 0, -90);//左旋转
            mTvAddGoods.setVisibility(View.GONE);//隐藏添加商品
            {

                // The header shows the group's page number as a Chinese numeral inside the "第…张"
                // label.
                mTvNum.setText("第" + StringUtil.toChinese(String.valueOf(pageNum)) + "张");
                for (int index = 0; index < mGoodsList.get(i).getContentList().size(); index++) {
                    View view1 = View.inflate(this, R.layout.item_goods, null);
                    LinearLayout mLlItem = view1.findViewById(R.id.ll_item);

                    LinearLayout mLlGoodsType = view1.findViewById(R.id.ll_catalog_node);
                    TextView mTvGoodsEntType = view1.findViewById(R.id.tv_catalog_node);
                    LinearLayout ll_catalog_name = view1.findViewById(R.id.ll_catalog_name);
                    TextView mTvGoodsEntName = view1.findViewById(R.id.tv_catalog_name);
                    LinearLayout mLlGoodsModel = view1.findViewById(R.id.ll_model);
                    TextView mTvGoodsModel = view1.findViewById(R.id.tv_model);
                    LinearLayout mLlGoodsUnit = view1.findViewById(R.id.ll_unit);
                    TextView mTvGoodsUnit = view1.findViewById(R.id.tv_unit);
                    LinearLayout mLlGoodsUnitNum = view1.findViewById(R.id.ll_amount);
                    TextView mTvGoodsShowUnitNum = view1.findViewById(R.id.tv_amount);
                    LinearLayout mLlGoodsUnitPrice = view1.findViewById(R.id.ll_price);
                    TextView mTvGoodsShowUnitPrice = view1.findViewById(R.id.tv_price);
                    LinearLayout mLlGoodsTotalMoney = view1.findViewById(R.id.ll_money);
                    TextView mTvGoodsAllMoney = view1.findViewById(R.id.tv_money);
                    LinearLayout mLlGoodsTaxRate = view1.findViewById(R.id.ll_tax_rate);
                    TextView mTvGoodsTaxRate = view1.findViewById(R.id.tv_tax_rate);//税率
                    ImageView mIvGoodsDel = view1.findViewById(R.id.iv_close);//叉叉

                    // The item is mutated below: it takes the group's page number.
                    ContenGoodsBean bean = mGoodsList.get(i).getContentList().get(index);//得到item



                    //初始化
                    String catalogName = bean.getCatalogName();//商品名字
                    String broad = bean.getBroadName();
                    String goodsModel = bean.getModel();//商品型号
                    String goodsUnit = bean.getUnit();//商品单位

                    BigDecimal amount = bean.getAmount();//数量
                    BigDecimal unitPrice = bean.getPrice();//单价
                    BigDecimal money = bean.getMoney();//总金额
                    // A null tax rate would give "null%", but the rate row is hidden in that case
                    // further down.
                    String rate = bean.getTaxRate() + "%";

                    bean.setPageNum(pageNum);
                    if (TextUtils.isEmpty(catalogName)) {//商品名称
                        ll_catalog_name.setVisibility(View.GONE);
                    } else {
                        ll_catalog_name.setVisibility(View.VISIBLE);
                        // With a category, the name reads "*category*name"; for example, "Office"
                        // and "Paper" give "*Office*Paper".
                        if (!TextUtils.isEmpty(broad)) {
                            mTvGoodsEntName.setText("*" + broad + "*" + catalogName);
                        } else {
                            mTvGoodsEntName.setText(catalogName);
                        }

                    }

                    // The line total is shown even when the other optional rows are hidden.
                    mTvGoodsAllMoney.setText(StringUtil.moneyToString(money));//总金额

                    if (bean.getTaxRate() == null) {
                        mLlGoodsTaxRate.setVisibility(View.GONE);
                    } else {
                        mLlGoodsTaxRate.setVisibility(View.VISIBLE);
                        mTvGoodsTaxRate.setText(rate);
                    }

                    if (broad == null || broad.equals("")) {
                        mLlGoodsType.setVisibility(View.GONE);
                    } else {
                        mLlGoodsType.setVisibility(View.VISIBLE);
                        mTvGoodsEntType.setText(broad);//品类
                    }

                    if (goodsModel == null || goodsModel.equals("")) {
                        mLlGoodsModel.setVisibility(View.GONE);
                    } else {
                        mLlGoodsModel.setVisibility(View.VISIBLE);
                        mTvGoodsModel.setText(goodsModel);//型号
                    }

                    if (goodsUnit == null || goodsUnit.equals("")) {
                        mLlGoodsUnit.setVisibility(View.GONE);
                    } else {
                        mLlGoodsUnit.setVisibility(View.VISIBLE);
                        mTvGoodsUnit.setText(goodsUnit);//单位
                    }
                    // compareTo treats 0 and 0.00 as equal, so a zero quantity of any scale hides
                    // the row; a null quantity hides it too.
                    if (amount == null || amount.compareTo(BigDecimal.ZERO) == 0) {
                        mLlGoodsUnitNum.setVisibility(View.GONE);
                    } else {
                        mLlGoodsUnitNum.setVisibility(View.VISIBLE);
                        mTvGoodsShowUnitNum.setText(amount + "");//单位个数
                    }
                    // The unit price row follows the same rule: null or zero of any scale hides
                    // it.
                    if (unitPrice == null || unitPrice.compareTo(BigDecimal.ZERO) == 0) {
                        mLlGoodsUnitPrice.setVisibility(View.GONE);
                    } else {
                        mLlGoodsUnitPrice.setVisibility(View.VISIBLE);
                        mTvGoodsShowUnitPrice.setText(StringUtil.moneyToString(unitPrice));//单价
                    }
                    mIvGoodsDel.setVisibility(View.GONE);//叉叉
                    mLlItemGoodsList.addView(view1);
                    // The group subtotal sums each item's money; for example, 10.00 plus 5.50
                    // gives 15.50 on the header.
                    allMoney = allMoney.add(money);//分发票的总价格

                }//item遍历

                mTvMoney.setText(StringUtil.moneyToString(allMoney) + "");
                ticketTotalMoney = ticketTotalMoney.add(allMoney);//累加总价格
            }
            this.mLlGoodsList.addView(titleView);
        }
        // The grand total across the groups shown goes to the page-level money label.
        mTvMoney.setText(StringUtil.moneyToString(ticketTotalMoney));
    }




    /**
     * 控制展开关闭
     */
    private void unShowLayout(LinearLayout mLlShowLayout, ImageView mIvShowImg) {
        // Visibility drives the toggle: a hidden body is shown and its arrow turns from 90 to 0
        // degrees, while a shown body is hidden and its arrow turns back to 90.
        if (mLlShowLayout.getVisibility() == View.GONE) {
            rotateImageView(mIvShowImg, 90, 0);//左旋转
            mLlShowLayout.setVisibility(View.VISIBLE);
        } else {
            mLlShowLayout.setVisibility(View.GONE);
            rotateImageView(mIvShowImg, 0, 90);//左旋转
        }
    }

    //变色
    void setTvApplyCompanyName(String s1, String s2, String s3) {
        // Builds "s1向s2开具s3" and colours s2 and s3. "向" is one character, so s2 starts at
        // s1.length() + 1; "开具" is two, so s3 starts two characters after s2 ends. For example,
        // "AB", "CDE" and "F" give spans 3–6 over "CDE" and 8–9 over "F".
        SpannableString spannableString = new SpannableString(s1 + "向" + s2 + "开具" + s3);
        ForegroundColorSpan what = new ForegroundColorSpan(getResources().getColor(R.color.text_e6a));//字体颜色
        ForegroundColorSpan what2 = new ForegroundColorSpan(getResources().getColor(R.color.text_e6a));//字体颜色
        spannableString.setSpan(what, s1.length() + 1, s1.length() + 1 + s2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(what2, s1.length() + 3 + s2.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvApplyComoanyName.setText(spannableString);
    }


    /**
     * Rotates about the view's centre over 50 ms, with no repeats.
     */
    public void rotateImageView(ImageView ivShowImg, float fromDegrees, float toDegrees) {
        Animation operatingAnim = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // With fillAfter true the arrow keeps its final angle, so the next toggle starts from the
        // angle this one left.
        operatingAnim.setFillAfter(true);     //设置是否保持动画后的效果，true为保持，false为不保持
        operatingAnim.setDuration(50);        //设置动画时长
        operatingAnim.setRepeatCount(0);      //设置重复次数
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        ivShowImg.startAnimation(operatingAnim);
    }
}
