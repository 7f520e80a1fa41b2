/*
 * Shows an existing invoice application and lets the user edit and resubmit it, or delete it.
 * initData asks the presenters for the invoice types and the invoice details. setInvoicetypeList
 * builds the type picker, and initInvoiceDetails fills the screen and seeds the contract, address
 * and goods selections. It does so through the same init methods that onActivityResult uses for
 * picks returned under request codes 1001 (contract), 1002 (goods), 1004 (address) and 1005
 * (customer). The loaded invoice total and contract are kept as a baseline, so the contract's
 * remaining invoiceable amount can include what this invoice already holds. applyTicket validates
 * the selections and posts them as JSON.
 */
package com.lorneria.resicoentp.ticket_record.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.address.bean.ReceivingAddressBean;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.activity.TbsActivity;
import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.contract.bean.ContractBean;
import com.lorneria.resicoentp.dialog.CentreDialog;
import com.lorneria.resicoentp.myview.EntryNewView;
import com.lorneria.resicoentp.myview.procedure.BaseProcedureView;
import com.lorneria.resicoentp.ticket.adapter.TicketInfoGoodsListBeanAdapter;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsBean;
import com.lorneria.resicoentp.ticket.bean.ContenGoodsListBean;
import com.lorneria.resicoentp.ticket.bean.ContenRemarkBean;
import com.lorneria.resicoentp.ticket.presenter.ApplyTicketPresenter;
import com.lorneria.resicoentp.ticket.view.ApplyTicketView;
import com.lorneria.resicoentp.ticket_record.bean.DCSProcessInvoiceBaseDto;
import com.lorneria.resicoentp.ticket_record.bean.InvoiceDetailsBean;
import com.lorneria.resicoentp.ticket_record.fragment.OpenInvoiceFragment;
import com.lorneria.resicoentp.ticket_record.presenter.InvoiceDetailsPresenter;
import com.lorneria.resicoentp.ticket_record.view.InvoiceDetailsView;
import com.lorneria.resicoentp.tilibrary.transfer.TransferConfig;
import com.lorneria.resicoentp.tilibrary.transfer.Transferee;
import com.lorneria.resicoentp.toastutils.ToastUtil;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.PickerUtils;
import com.lorneria.resicoentp.utils.SPUtil;
import com.lorneria.resicoentp.utils.StringUtil;
import com.lorneria.resicoentp.utils.TextViewFonts;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@Route(path = "/com/lorneria/entp/ticket/edit/apply")
public class EditApplyTicketActivity extends BaseActivity implements ApplyTicketView, InvoiceDetailsView {

    @Bind(R.id.iv_status)
    ImageView mIvStatus;
    @Bind(R.id.ll_update_ticket)
    TextView mLlUpdateContract;
    @Bind(R.id.ll_update_contract)
    TextView mTvUpdateContract;
    @Bind(R.id.ll_update_address)
    TextView mTvUpdateAddress;
    @Bind(R.id.iv_ticket_data)
    ImageView mIvTicketData;
    @Bind(R.id.ll_reject)
    LinearLayout mLlReject;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_ticket_count_money)
    TextView mTvTicketCountMoney;
    @Bind(R.id.ll_select)
    LinearLayout mLlSelect;
    @Bind(R.id.rv_goods)
    RecyclerView mRvGoods;
    @Bind(R.id.ll_select_address)
    LinearLayout mLlSelectAddress;
    @Bind(R.id.ll_select_ticket)
    LinearLayout mLlSelectTicket;
    @Bind(R.id.ll_select_ticket_data)
    LinearLayout mLlSelectTicketData;
    @Bind(R.id.ll_show_ticket_data)
    LinearLayout mLlShowTicketData;
    @Bind(R.id.ll_un_select_ticket)
    LinearLayout mLlUnSelectTicket;
    @Bind(R.id.rl_select_ticket_data)
    RelativeLayout mRlSelectTicketData;
    /**
     * The goods content groups currently selected. initContenGoodsListBeanList replaces the list
     * wholesale, applyTicket trims empty groups from it, and it is passed to the goods editor when
     * updating.
     */
    private List<ContenGoodsListBean> mSelectContenGoodsListBeanList = new ArrayList<>();
    private TicketInfoGoodsListBeanAdapter mTicketInfoGoodsListBeanAdapter;

    /**
     * mDeleteDialog and mCustomerInfoDialog both send their confirm button to onClick as
     * tv_txt_yes, which tells them apart by whether the delete dialog is showing.
     */
    private Dialog mDeleteDialog;

    private InvoiceDetailsBean mInvoiceDetailsBean;
    private Dialog mCustomerInfoDialog;
    @Bind(R.id.tv_detail_list)
    TextView mEvDtlList;
    /**
     * mCompanyId, mCompanyName, mCompanyTaxType and mCooperationId arrive as extras, but
     * initInvoiceDetails overwrites them from the loaded invoice.
     */
    @Autowired
    public String mCompanyId;
    @Autowired
    public String mCompanyName;
    @Autowired
    public String mCompanyTaxType;
    @Autowired
    public String mCooperationId;
    /**
     * Identifies the invoice fetched in initData and is sent back as invoiceId on update.
     */
    @Autowired
    public String mInvoiceId;
    /**
     * The process node the caller expected; a loaded processState that differs from it marks the
     * invoice list for refresh.
     */
    @Autowired
    public int mNode;

    private InvoiceDetailsPresenter mInvoiceDetailsPresenter;

    /**
     * The chosen invoice type. It is set from the loaded invoice and then replaced by picker
     * selections; its value 2 triggers the special-invoice check in applyTicket.
     */
    private ValueLabelBean mSelectTaxType;
    private SinglePicker<ValueLabelBean> mTaxTypeListSinglePicker;

    /**
     * Both start null and are filled by initInvoiceDetails or by a returned pick; applyTicket
     * refuses to submit while either is null.
     */
    private ReceivingAddressBean mSelectReceivingAddress;
    private ContractBean mSelectContract;

    private ApplyTicketPresenter mApplyTicketPresenter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_apply_ticket;
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("开票详情");
        setColorTitleBar(R.color.white, true);

        mEvTicketType.setArrows(R.mipmap.icon_arrow_right);
        mEvTicketType.goneLine();

        // Starts the arrow at -90 degrees to match the collapsed ticket-data panel; the toggle in
        // onClick turns it between -90 and 0.
        rotateImageView(mIvTicketData, 0, -90);

        // The payee, reviewer and drawer inputs live inside EntryNewView rows, so their EditTexts
        // are fetched here. initInvoiceDetails writes into them and applyTicket reads them, so
        // they must be set before the details arrive.
        mEtTicketPayee = mEvTicketPayee.showEditView();
        mEtTicketReviewer = mEvTicketReviewer.showEditView();
        mEtTicketDrawer = mEvTicketDrawer.showEditView();

    }

    @Override
    public void initOnClickListener() {
        // Every listener is this activity, so onClick's switch on the view id decides the action.
        // The detail-list row is wired later in initInvoiceDetails, and the dialog buttons through
        // the dialogs.
        mLlSelectAddress.setOnClickListener(this);
        mTvUpdateAddress.setOnClickListener(this);
        mTvUpdateContract.setOnClickListener(this);
        mLlSelectContract.setOnClickListener(this);
        mLlSelectTicket.setOnClickListener(this);
        mLlUpdateContract.setOnClickListener(this);
        mEvTicketType.setOnClickListener(this);
        mLlSubmitBtn.setOnClickListener(this);
        mLlDeleteBtn.setOnClickListener(this);
        mLlShowTicketData.setOnClickListener(this);
        mLlSelectContractData.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mApplyTicketPresenter = new ApplyTicketPresenter(this, this);
        mInvoiceDetailsPresenter = new InvoiceDetailsPresenter(this, this);

        // The results of these two requests come back through setInvoicetypeList and
        // initInvoiceDetails.
        mApplyTicketPresenter.getInvoicetype();
        mInvoiceDetailsPresenter.getInvoiceDetails(mInvoiceId);

        mRvGoods.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the empty list; initContenGoodsListBeanList later clears it and
        // adds the loaded groups.
        mTicketInfoGoodsListBeanAdapter = new TicketInfoGoodsListBeanAdapter(this, mSelectContenGoodsListBeanList);
        mRvGoods.setAdapter(mTicketInfoGoodsListBeanAdapter);

        TextViewFonts.setFonts(mTvStatus);

        // The second dialog asks the user to add general-taxpayer qualification or customer
        // details first. applyTicket shows it when a special invoice is requested for a contract
        // without that status.
        mDeleteDialog = CentreDialog.createCentreDialogDialog1(this, "您确定删除该张发票吗？", this);
        mCustomerInfoDialog = CentreDialog.createCentreDialogDialog1(this, "去添加","请先添加一般纳税人资质/客户详细信息", this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ev_ticket_type:
                // Each gated action runs only when BtnUtils.isFastClick returns true. Without a
                // loaded type list the picker is null and the tap does nothing.
                if (BtnUtils.isFastClick())
                    if (mTaxTypeListSinglePicker != null)
                        mTaxTypeListSinglePicker.show();
                break;
            case R.id.ll_select_address:
                // The address list returns its choice under request code 1004; the update variant
                // below also passes the current address.
                if (BtnUtils.isFastClick())
                    ARouter.getInstance().build("/com/lorneria/entp/address/list")
                            .withString("mCompanyId", mCompanyId)
                            .withString("mCooperationId", mCooperationId)
                            .navigation(this, 1004);
                break;
            case R.id.ll_update_address:
                if (BtnUtils.isFastClick())
                    ARouter.getInstance().build("/com/lorneria/entp/address/list")
                            .withString("mCompanyId", mCompanyId)
                            .withString("mCooperationId", mCooperationId)
                            .withSerializable("mSelectReceivingAddress", mSelectReceivingAddress)
                            .navigation(this, 1004);
                break;
            // Contract picks come back under 1001; the update variant also sends the originally
            // loaded contract's id and the current selection.
            case R.id.ll_select_contract:
                if (BtnUtils.isFastClick())
                    ARouter.getInstance().build("/com/lorneria/entp/contract/list")
                            .withString("mCompanyId", mCompanyId)
                            .withString("mCooperationId", mCooperationId)
                            .withString("mCompanyName", mCompanyName)
                            .navigation(this, 1001);
                break;
            case R.id.ll_select_ticket:
                if (BtnUtils.isFastClick())
                    ARouter.getInstance().build("/com/lorneria/entp/ticket/add/info")
                            .withString("mCompanyId", mCompanyId)
                            .navigation(this, 1002);
                break;
            case R.id.ll_update_ticket:
                if (BtnUtils.isFastClick())
                    if (mInvoiceDetailsBean.getInfo() != null &&
                            mInvoiceDetailsBean.getInfo().getMold() != null && mInvoiceDetailsBean.getInfo().getMold() == 1) {
                        ARouter.getInstance().build("/com/lorneria/entp/ticket/add/info")
                                .withString("mCompanyId", mCompanyId)
                                .withSerializable("mSelectContenGoodsListBeanList", (Serializable) mSelectContenGoodsListBeanList)
                                .navigation(this, 1002);
                    } else {
                        ToastUtil.show(this, "清单类开票需在电脑端修改", false);
                    }
                break;
            case R.id.ll_update_contract:
                if (BtnUtils.isFastClick())
                    ARouter.getInstance().build("/com/lorneria/entp/contract/list")
                            .withString("mCompanyId", mCompanyId)
                            .withString("mCooperationId", mCooperationId)
                            .withString("mCompanyName", mCompanyName)
                            .withString("mFinalContractId", mFinalContract.getContractId())
                            .withSerializable("mSelectContract", mSelectContract)
                            .navigation(this, 1001);
                break;
            case R.id.ll_show_ticket_data:
                // Opens or closes the goods detail panel, turning the arrow to 0 when opening and
                // back to -90 when closing.
                if (mRlSelectTicketData.getVisibility() == View.GONE) {
                    mRlSelectTicketData.setVisibility(View.VISIBLE);
                    rotateImageView(mIvTicketData, -90, 0);
                } else {
                    rotateImageView(mIvTicketData, 0, -90);
                    mRlSelectTicketData.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_select_contract_data:
                if (BtnUtils.isFastClick())
                    ARouter.getInstance().build("/com/lorneria/entp/contract/details")
                            .withString("mContractId", mSelectContract.getContractId())
                            .navigation(this);
                break;
            case R.id.ll_cancel:
                if (BtnUtils.isFastClick())
                    mDeleteDialog.show();
                break;
            // tv_txt_yes is the confirm button of both dialogs. With the delete dialog up, it
            // deletes the loaded invoice. Otherwise it belongs to the customer-info dialog and
            // opens the customer editor for the selected contract's customer under request code
            // 1005.
            case R.id.tv_txt_yes:
                if (BtnUtils.isFastClick())
                    if (mDeleteDialog != null && mDeleteDialog.isShowing()) {
                        mInvoiceDetailsPresenter.deleteTicketApply(mInvoiceDetailsBean.getInfo().getInvoiceId());
                        mDeleteDialog.cancel();
                    } else {
                        ARouter.getInstance().build("/com/lorneria/entp/customer/edit")
                                .withString("mCustomerId", mSelectContract.getCustomerId())
                                .withString("mCooperationId", mCooperationId)
                                .navigation(this, 1005);
                        mCustomerInfoDialog.cancel();
                    }
                break;
            // Previews the attached list file by its extension, compared in lower case. jpg, jpeg
            // and png open in the image viewer bound to img_detail_list, office and pdf files open
            // in TbsActivity with the URL, and anything else gets a toast to download it on a PC.
            // Example: 'Goods.PDF' becomes 'goods.pdf' and goes to TbsActivity.
            case R.id.ll_detail_list:
                if (BtnUtils.isFastClick())
                    if (mInvoiceDetailsBean.getInfo() != null && !TextUtils.isEmpty(mInvoiceDetailsBean.getInfo().getContentFileName())) {
                        String ContentFileName = mInvoiceDetailsBean.getInfo().getContentFileName().toLowerCase();
                        String ContentFileUrl = mInvoiceDetailsBean.getInfo().getContentFileUrl();
                        if (ContentFileName.endsWith(".jpg") ||
                                ContentFileName.endsWith(".jpeg") ||
                                ContentFileName.endsWith(".png")) {
                            Transferee.getDefault(this)
                                    .apply(TransferConfig.build()
                                            .bindImageView((ImageView) findViewById(R.id.img_detail_list), ContentFileUrl))
                                    .show();
                        } else if (ContentFileName.endsWith(".xls") ||
                                ContentFileName.endsWith(".ppt") ||
                                ContentFileName.endsWith(".doc") ||
                                ContentFileName.endsWith(".pdf") ||
                                ContentFileName.endsWith(".xlsx") ||
                                ContentFileName.endsWith(".pptx") ||
                                ContentFileName.endsWith(".docx")) {
                            Intent intent = new Intent();
                            intent.setClass(this, TbsActivity.class);
                            intent.putExtra("formType", "清单附件");
                            intent.putExtra("url", ContentFileUrl);
                            startActivity(intent);
                        } else
                            ToastUtil.show(this, "请在pc端下载预览", false);
                    }
                break;
            // Submit runs without the isFastClick gate that the other actions use.
            case R.id.ll_submit_btn:
                applyTicket();
                break;
            default:
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: invoice type, at
     * least one goods group, contract, special-invoice status when the type value is 2, then
     * address. It then checks the text inputs for emoji, flattens the goods groups into numbered
     * items and remarks, and sends the update through the apply presenter.
     */
    private void applyTicket() {
        if (mSelectTaxType == null || mEvTicketType.getHint() == null || mEvTicketType.getHint().equals("")) {
            ToastUtil.show(this, "请选择发票类型", false);
            return;
        }
        if (mSelectContenGoodsListBeanList == null || mSelectContenGoodsListBeanList.size() == 0) {
            ToastUtil.show(this, "请选择添加发票信息", false);
            return;
        }
        if (mSelectContract == null) {
            ToastUtil.show(this, "请选择合同", false);
            return;
        }
        if (mSelectContract != null && mSelectTaxType != null) {
            // Type value 2 with a contract whose special invoice status is 0 opens the
            // customer-info dialog instead of submitting. Returning from the customer editor with
            // isSpecialInvoiceStatus sets the status to 1, so the next submit passes.
            if (mSelectTaxType.getValue().equals(2) && mSelectContract.getSpecialInvoiceStatus() == 0) {
                mCustomerInfoDialog.show();
                return;
            }
        }
        if (mSelectReceivingAddress == null) {
            ToastUtil.show(this, "请选择收件地址", false);
            return;
        }

        String mTicketPayee = mEtTicketPayee.getText().toString();
        String mTicketReviewer = mEtTicketReviewer.getText().toString();
        String mTicketDrawer = mEtTicketDrawer.getText().toString();
        String mTicketSpecialNeeds = mEtTicketSpecialNeeds.getText().toString();

        // Any field containing emoji aborts the submit; checkEmoji has already shown the toast.
        if (checkEmoji(mTicketPayee) || checkEmoji(mTicketReviewer) || checkEmoji(mTicketDrawer) ||
                checkEmoji(mTicketSpecialNeeds))
            return;
        List<ContenGoodsBean> mContenGoodsBeans = new ArrayList<>();
        List<ContenRemarkBean> mContenRemarkBeans = new ArrayList<>();
        if (null != mSelectContenGoodsListBeanList) {
            // Removes groups with no content; the i-- keeps the index on the element that shifted
            // into the removed slot. Example: [empty, empty, X] removes at 0, rechecks 0 and
            // removes again, then keeps X as the only group.
            for (int i = 0; i < mSelectContenGoodsListBeanList.size(); i++)
                if (mSelectContenGoodsListBeanList.get(i).getContentList() == null ||
                        mSelectContenGoodsListBeanList.get(i).getContentList().size() == 0)
                    mSelectContenGoodsListBeanList.remove(i--);
            // Each remaining group gets a 1-based page number shared by its items and its remark
            // entry, so group i's items and remark both carry i+1. After pruning, the numbers run
            // 1, 2, 3 without gaps.
            for (int i = 0; i < mSelectContenGoodsListBeanList.size(); i++)
                if (mSelectContenGoodsListBeanList.get(i).getContentList() != null) {
                    for (int j = 0; j < mSelectContenGoodsListBeanList.get(i).getContentList().size(); j++) {
                        mSelectContenGoodsListBeanList.get(i).getContentList().get(j).setPageNum(i + 1);
                        mContenGoodsBeans.add(mSelectContenGoodsListBeanList.get(i).getContentList().get(j));
                    }
                    ContenRemarkBean mContenRemarkBean = new ContenRemarkBean();
                    mContenRemarkBean.setPageNum(i + 1);
                    mContenRemarkBean.setRemark(mSelectContenGoodsListBeanList.get(i).getRemark());
                    mContenRemarkBeans.add(mContenRemarkBean);
                }
        }

        // invoiceMoney is the total from the last goods load. mold, contentFileId and processId
        // are copied unchanged from the loaded invoice.
        Map<String, Object> mUpdateTicketApplyBean = new HashMap<>();
        mUpdateTicketApplyBean.put("addressId", mSelectReceivingAddress.getAddressId());
        mUpdateTicketApplyBean.put("contentList", mContenGoodsBeans);
        mUpdateTicketApplyBean.put("contractId", mSelectContract.getContractId());
        mUpdateTicketApplyBean.put("enterpriseId", mCompanyId);
        mUpdateTicketApplyBean.put("invoiceMoney", mGoodsCountMoney);
        mUpdateTicketApplyBean.put("invoiceType", mSelectTaxType.getValue());
        mUpdateTicketApplyBean.put("invoiceId", mInvoiceId);
        mUpdateTicketApplyBean.put("processId", mInvoiceDetailsBean.getProcessId());
        mUpdateTicketApplyBean.put("mold", mInvoiceDetailsBean.getInfo().getMold());
        mUpdateTicketApplyBean.put("contentFileId", mInvoiceDetailsBean.getInfo().getContentFileId());
        mUpdateTicketApplyBean.put("remarks", mContenRemarkBeans);
        // The four free-text fields are sent only when non-empty, so clearing one omits its key
        // rather than sending an empty string.
        if (mTicketPayee != null && !"".equals(mTicketPayee))
            mUpdateTicketApplyBean.put("payee", mTicketPayee);
        if (mTicketReviewer != null && !"".equals(mTicketReviewer))
            mUpdateTicketApplyBean.put("reviewer", mTicketReviewer);
        if (mTicketDrawer != null && !"".equals(mTicketDrawer))
            mUpdateTicketApplyBean.put("drawer", mTicketDrawer);
        if (mTicketSpecialNeeds != null && !"".equals(mTicketSpecialNeeds))
            mUpdateTicketApplyBean.put("specialNeeds", mTicketSpecialNeeds);

        RequestBody body = RequestBody.create(MediaType.
                        parse("application/json"),
                JSON.toJSONString(mUpdateTicketApplyBean));

        mApplyTicketPresenter.updateNodeTicketApply(body);
    }

    /**
     * Returns true, and shows a toast, when StringUtil.isEmoji reports emoji in the text.
     */
    private boolean checkEmoji(String string) {
        boolean isEmoji = StringUtil.isEmoji(string);
        if (isEmoji) ToastUtil.show(this, "输入字符类型不符合规范", false);
        return isEmoji;
    }

    private BigDecimal mFinalInviceMoney = new BigDecimal(0);    //待合同原始发票金额

    /**
     * Sum of the money of the current goods groups, refreshed on every goods load and sent as
     * invoiceMoney.
     */
    private BigDecimal mGoodsCountMoney = new BigDecimal(0.00);

    /**
     * The contract as loaded with the invoice. Its id decides whether initContractBean adds the
     * loaded total back, and it is sent as mFinalContractId when picking another contract.
     */
    private ContractBean mFinalContract;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case ignores a null Intent, which leaves the current selection unchanged; the extra
        // keys match those used when the pick was launched.
        switch (requestCode) {
            case 1001:
                if (data != null)
                    initContractBean((ContractBean) data.getSerializableExtra("mSelectContract"));
                break;
            case 1002:
                // false marks this as a user edit, so the baseline total from the loaded invoice
                // is kept.
                if (data != null)
                    initContenGoodsListBeanList((List<ContenGoodsListBean>) data.getSerializableExtra("mSelectContenGoodsListBeanList"), false);
                break;
            case 1004:
                if (data != null)
                    initReceivingAddressBean((ReceivingAddressBean) data.getSerializableExtra("mSelectReceivingAddress"));
                break;
            case 1005:
                // Only a true isSpecialInvoiceStatus extra changes the selected contract, marking
                // its special invoice status as 1.
                if (data != null && (data.getBooleanExtra("isSpecialInvoiceStatus", false))) {
                    mSelectContract.setSpecialInvoiceStatus(1);
                }
                break;
        }
    }

    @Bind(R.id.ll_select_contract_data)
    LinearLayout mLlSelectContractData;
    @Bind(R.id.ll_select_contract)
    LinearLayout mLlSelectContract;
    @Bind(R.id.ll_un_select_contract)
    LinearLayout mLlUnSelectContract;
    @Bind(R.id.tv_contract_name)
    TextView mTvContractName;
    @Bind(R.id.tv_customer_name)
    TextView mTvCustomerName;
    @Bind(R.id.tv_contract_usmoney)
    TextView mTvContractUsmoney;
    @Bind(R.id.ll_select_address_data)
    LinearLayout mLlUnSelectAddressData;
    @Bind(R.id.ll_un_select_address)
    LinearLayout mLlUnSelectAddress;
    @Bind(R.id.tv_address_name)
    TextView mTvAddressName;
    @Bind(R.id.tv_address_phone)
    TextView mTvAddressPhone;
    @Bind(R.id.tv_address_details)
    TextView mTvAddressDetails;
    @Bind(R.id.fl_reject_info_details)
    FrameLayout mFlRejectInfoDetails;
    @Bind(R.id.tv_reject_title)
    TextView mTvRejectTitle;
    @Bind(R.id.tv_reject_info)
    TextView mTvRejectInfo;
    @Bind(R.id.tv_reject_info_details)
    TextView mTvRejectInfoDetails;

    @Override
    public void setInvoicetypeList(List<ValueLabelBean> invoicetypeList) {
        // A null type list leaves the picker null, which onClick tolerates. Each pick updates both
        // the selected type and the row's hint, and applyTicket checks both.
        if (null != invoicetypeList) {
            mTaxTypeListSinglePicker = PickerUtils.initSinglePicker(this, invoicetypeList);
            mTaxTypeListSinglePicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ValueLabelBean>() {
                @Override
                public void onItemPicked(int index, ValueLabelBean item) {
                    mSelectTaxType = item;
                    mEvTicketType.setHint(item.getLabel());
                }
            });
        }
    }

    @Override
    public void setInvoiceInitData(DCSProcessInvoiceBaseDto info) {
    }

    /**
     * Not bound by the view binder; initView takes them from the EntryNewView rows.
     */
    EditText mEtTicketPayee;
    EditText mEtTicketReviewer;
    EditText mEtTicketDrawer;
    @Bind(R.id.et_ticket_specialNeeds)
    EditText mEtTicketSpecialNeeds;
    @Bind(R.id.tv_company_name)
    TextView mTvCompanyName;
    @Bind(R.id.tv_company_taxtype)
    TextView mTvCompanyTaxType;

    @Override
    public void initInvoiceDetails(InvoiceDetailsBean invoiceDetailsBean) {
        this.mInvoiceDetailsBean = invoiceDetailsBean;

        //流程状态与传入节点不一致时，返回后需要刷新列表
        if (invoiceDetailsBean.getProcessState() != mNode)
            OpenInvoiceFragment.setRefresh(true);

        DCSProcessInvoiceBaseDto info = invoiceDetailsBean.getInfo();
        // Mold 1 shows group remarks and allows goods editing. Mold 2 shows the attached-list row
        // and makes it clickable, with the file name in blue when onClick can preview its
        // extension and in dark text otherwise.
        if (info != null && info.getMold() != null) {
            if (info.getMold() == 1)
                mTicketInfoGoodsListBeanAdapter.setmIsShowRemark(true);
            else
                mTicketInfoGoodsListBeanAdapter.setmIsShowRemark(false);

            mEvMold.setText(info.getMoldName());
            if (info.getMold() == 2) {
                mEvDtlList.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_detail_list).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_detail_list).setOnClickListener(this);
                mEvDtlList.setHint(TextUtils.isEmpty(info.getContentFileName()) ?
                        "--" : info.getContentFileName());

                // An absent file name becomes an empty string here, so the extension checks fall
                // to the dark-text branch.
                String ContentFileName = TextUtils.isEmpty(info.getContentFileName()) ?
                        "" : info.getContentFileName().toLowerCase();
                if (!ContentFileName.endsWith(".jpg") &&
                        !ContentFileName.endsWith(".jpeg") &&
                        !ContentFileName.endsWith(".png") &&
                        !ContentFileName.endsWith(".xls") &&
                        !ContentFileName.endsWith(".ppt") &&
                        !ContentFileName.endsWith(".doc") &&
                        !ContentFileName.endsWith(".pdf") &&
                        !ContentFileName.endsWith(".xlsx") &&
                        !ContentFileName.endsWith(".pptx") &&
                        !ContentFileName.endsWith(".docx"))
                    mEvDtlList.setHintTextColor(getResources().getColor(R.color.text_333));
                else mEvDtlList.setHintTextColor(getResources().getColor(R.color.blue));
            } else {
                findViewById(R.id.ll_detail_list).setVisibility(View.GONE);
                mEvDtlList.setVisibility(View.GONE);
            }
        }
        // The company and cooperation fields are replaced by the invoice's own values, which the
        // later pick navigations pass on.
        mCompanyId = info.getEnterpriseId();
        mCompanyName = info.getEnterpriseName();
        mCompanyTaxType = info.getCompanyTaxpayerTypeName();
        mCooperationId = info.getCooperationId();
        // The loaded type becomes the selection, so a submit without opening the picker keeps the
        // invoice's current type.
        mSelectTaxType = new ValueLabelBean(info.getInvoiceType(), info.getInvoiceTypeName());

        mTvCompanyName.setText(mCompanyName);
        mTvCompanyTaxType.setText(mCompanyTaxType);

        mEvTicketType.setHint(mSelectTaxType.getLabel());
        mEtTicketPayee.setText(invoiceDetailsBean.getInfo().getPayee());
        mEtTicketReviewer.setText(invoiceDetailsBean.getInfo().getReviewer());
        mEtTicketDrawer.setText(invoiceDetailsBean.getInfo().getDrawer());
        mEtTicketSpecialNeeds.setText(invoiceDetailsBean.getInfo().getSpecialNeeds());

        // Builds the coloured summary line from the enterprise, customer and invoice type names.
        setTvApplyCompanyName(info.getEnterpriseName(), info.getCustomerName(), info.getInvoiceTypeName());
        mTvStatus.setText(invoiceDetailsBean.getProcessStateName());

        //驳回状态判断
        if (invoiceDetailsBean.getRejectDesc() != null && !invoiceDetailsBean.getRejectDesc().equals("") &&
                (invoiceDetailsBean.getFlowState() == 1030 || invoiceDetailsBean.getFlowState() == 1040)) {
            // Reached only for flow states 1030 and 1040 with a non-empty reject description; any
            // other case hides both containers.
            mLlReject.setVisibility(View.VISIBLE);
            mFlRejectInfoDetails.setVisibility(View.VISIBLE);
            mTvRejectInfoDetails.setText(invoiceDetailsBean.getRejectDesc());
        } else {
            mLlReject.setVisibility(View.GONE);
            mFlRejectInfoDetails.setVisibility(View.GONE);
        }
        // Maps the flow state to the status icon. 1030 and 1040 also set the reason title (not
        // passed versus rejected) and its colour, 1050 relabels the submit button as resubmit, and
        // unknown states hide the icon.
        switch (invoiceDetailsBean.getFlowState()) {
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
                mTvBottomBtn.setText("重新提交");
                mIvStatus.setImageResource(R.mipmap.icon_right_racall_img);
                break;
            case 1060:
                mIvStatus.setImageResource(R.mipmap.icon_right_wait_img);
                break;
            default:
                mIvStatus.setVisibility(View.GONE);
                break;
        }

        // Rebuilds the contract and address from the invoice's flat fields, so they go through the
        // same display methods as user picks.
        ContractBean contractBean = new ContractBean();
        /* 初始化信息合同信息 */
        contractBean.setContractId(info.getContractId());
        contractBean.setContractName(info.getContractName());
        contractBean.setCustomerId(info.getCustomerId());
        contractBean.setCustomerName(info.getCustomerName());
        contractBean.setContractMoney(info.getContractMoney());
        contractBean.setReceivedMoney(info.getReceivedMoney());
        contractBean.setRestInvoiceMoney(info.getRestInvoiceMoney());    //剩余可开票金额
        contractBean.setSpecialInvoiceStatus(info.getSpecialInvoiceStatus());
        contractBean.setCustTaxpayerType(info.getCustTaxpayerType());
        /* 初始化收件地址信息 */
        ReceivingAddressBean receivingAddressBean = new ReceivingAddressBean();
        receivingAddressBean.setAddressId(info.getAddressId());
        receivingAddressBean.setRecipient(info.getRecipient());
        receivingAddressBean.setMobile(info.getMobile());
        receivingAddressBean.setAddressDetail(info.getAddress());
        // The baseline contract is cloned before initContractBean adjusts contractBean's remaining
        // amount.
        try {
            mFinalContract = contractBean.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        // true records this load's total as the baseline mFinalInviceMoney as well as the current
        // total.
        initContenGoodsListBeanList(invoiceDetailsBean.getInfo().getContentGroupList(), true);
        BigDecimal tempBigDecimal = new BigDecimal("0.00");
        for (ContenGoodsListBean bean : info.getContentGroupList())
            tempBigDecimal = tempBigDecimal.add(bean.getMoney());
        mFinalInviceMoney = tempBigDecimal;
        // This runs after the totals above are computed, so the loaded total is added back here.
        initContractBean(contractBean);

        initReceivingAddressBean(receivingAddressBean);

        // The procedure diagram is drawn only when the response carries one.
        if (invoiceDetailsBean.getDiagram() != null)
            mBaseProcedureView.initData(invoiceDetailsBean.getDiagram(), invoiceDetailsBean.getFlowState());
    }

    /**
     * When the chosen contract is the one the invoice was loaded with, the invoice's own total is
     * added to its remaining invoiceable amount, so the amount this invoice holds counts as
     * available while editing it. Example: 1000 remaining and a loaded total of 250 show 1250,
     * while a different contract shows its amount unchanged. mFinalContract must be set before
     * this runs.
     */
    private void initContractBean(ContractBean contractBean) {
        if (mFinalContract.getContractId().equals(contractBean.getContractId()))
            contractBean.setRestInvoiceMoney(contractBean.getRestInvoiceMoney().add(mFinalInviceMoney));
        this.mSelectContract = contractBean;
        mLlUnSelectContract.setVisibility(View.GONE);
        mLlSelectContractData.setVisibility(View.VISIBLE);

        this.mTvContractName.setText(mSelectContract.getContractName());            // setContractName
        this.mTvCustomerName.setText(mSelectContract.getCustomerName());            // setCustomerName
        this.mTvContractUsmoney.setText(StringUtil.nullToStr(
                StringUtil.moneyToString(mSelectContract.getRestInvoiceMoney())));    // setContractUSMoney
    }

    /**
     * Replaces the selected groups, refreshes the adapter and collapses the detail panel, turning
     * the arrow back only if the panel was open so the two stay in step. The total is the sum of
     * each group's money: groups of 100.50 and 20.00 give 120.50, which is shown and stored in
     * mGoodsCountMoney. isFinal also stores it as the loaded baseline.
     */
    private void initContenGoodsListBeanList(List<ContenGoodsListBean> contenGoodsListBeanList, boolean isFinal) {
        mSelectContenGoodsListBeanList = contenGoodsListBeanList;
        mTicketInfoGoodsListBeanAdapter.clearList();
        mTicketInfoGoodsListBeanAdapter.addList(mSelectContenGoodsListBeanList);
        mTicketInfoGoodsListBeanAdapter.notifyDataSetChanged();

        mLlUnSelectTicket.setVisibility(View.GONE);
        mLlSelectTicketData.setVisibility(View.VISIBLE);
        if (mRlSelectTicketData.getVisibility() == View.VISIBLE)
            rotateImageView(mIvTicketData, 0, -90);
        mRlSelectTicketData.setVisibility(View.GONE);

        BigDecimal tempBigDecimal = new BigDecimal("0.00");
        for (ContenGoodsListBean bean : this.mSelectContenGoodsListBeanList)
            tempBigDecimal = tempBigDecimal.add(bean.getMoney());
        if (isFinal)
            mFinalInviceMoney = tempBigDecimal;
        mGoodsCountMoney = tempBigDecimal;
        mTvTicketCountMoney.setText(StringUtil.moneyToString(tempBigDecimal));
    }

    /**
     * Stores the address and swaps the empty placeholder for the filled address block.
     */
    private void initReceivingAddressBean(ReceivingAddressBean receivingAddressBean) {
        this.mSelectReceivingAddress = receivingAddressBean;
        mLlUnSelectAddress.setVisibility(View.GONE);
        mLlUnSelectAddressData.setVisibility(View.VISIBLE);
        this.mTvAddressName.setText(mSelectReceivingAddress.getRecipient());
        this.mTvAddressPhone.setText(mSelectReceivingAddress.getMobile());
        this.mTvAddressDetails.setText(mSelectReceivingAddress.getAddressDetail());
    }

    @Bind(R.id.tv_model)
    TextView mEvMold;
    @Bind(R.id.ev_ticket_type)
    EntryNewView mEvTicketType;
    @Bind(R.id.ev_ticket_payee)
    EntryNewView mEvTicketPayee;
    @Bind(R.id.ev_ticket_reviewer)
    EntryNewView mEvTicketReviewer;
    @Bind(R.id.ev_ticket_drawer)
    EntryNewView mEvTicketDrawer;
    @Bind(R.id.tv_submit_btn)
    TextView mTvBottomBtn;
    @Bind(R.id.ll_submit_btn)
    LinearLayout mLlSubmitBtn;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.base_procedure_view)
    BaseProcedureView mBaseProcedureView;
    @Bind(R.id.ll_cancel)
    LinearLayout mLlDeleteBtn;


    @Bind(R.id.tv_apply_company_name)
    TextView mTvApplyComoanyName;

    /**
     * Builds '<company>向<customer>开具<type>' and colours the customer and type names. The customer
     * span starts after the one-character 向 and the type span after the two-character 开具. With a
     * 4-character company and a 3-character customer, the customer covers 5 to 8 and the type
     * starts at 10.
     */
    void setTvApplyCompanyName(String companyName, String conponyOutName, String ticketType) {
        String allString = companyName + "向" + conponyOutName + "开具" + ticketType;
        SpannableString spannableString = new SpannableString(allString);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.text_e6a));    //设置颜色
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.text_e6a));    //设置颜色
        spannableString.setSpan(span, companyName.length() + 1, companyName.length() + 1 + conponyOutName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(span1, companyName.length() + 3 + conponyOutName.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvApplyComoanyName.setText(spannableString);
    }

    /**
     * Rotates the image about its centre over 50 ms; setFillAfter keeps the end angle after the
     * animation, which is how the arrow stays turned between toggles.
     */
    public void rotateImageView(ImageView mIv, float start, float end) {
        int durationMillis = 50;
        final RotateAnimation animation = new RotateAnimation(start, end, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(durationMillis);//设置动画持续时间
        animation.setRepeatCount(0);//设置重复次数
        animation.setInterpolator(new LinearInterpolator());
        mIv.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        // Whatever later reads mLlOtherShowVisibility sees GONE once this screen closes.
        SPUtil.saveData(this, "mLlOtherShowVisibility", View.GONE);
        super.onDestroy();
    }

}
