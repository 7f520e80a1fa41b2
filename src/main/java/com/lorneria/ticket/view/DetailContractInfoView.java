/*
 * Shows a contract and its client's tax and bank details as one titled section of a ticket detail
 * screen. The rows come from an inflated layout. setData(ContractBean) fills every row and wires
 * file-preview taps. The InvoiceDtlBean and InvoiceNullifyDtlBean overloads call it first and then
 * show or hide rows by invoice type. At the invoice-info-update node, the taxpayer-number row is
 * reused to show the remaining invoiceable amount fetched from the server, and the title and the
 * whole view open contract screens. verifyData reads the contract kept in mData and copies its id
 * into the apply request.
 */
package com.lorneria.ticket.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.base.bean.FileBean;
import com.base.utils.ActivityUtils;
import com.base.utils.StringUtil;
import com.base.utils.toast.ToastUtils;
import com.net.http.ApiStrategy;
import com.net.observer.HttpObserver;
import com.net.observer.ResponseListener;
import com.net.util.HttpUtil;
import com.net.util.RequestParamsFactory;
import com.lorneria.R;
import com.lorneria.common.PreviewUtils;
import com.lorneria.common.activity.base.IBSTATitleInterface;
import com.lorneria.common.enums.ParkInvoiceTypeEnum;
import com.lorneria.common.enums.TaxpayerEnum;
import com.lorneria.manage.bean.ContractBean;
import com.lorneria.ticket.bean.InvoiceDtlBean;
import com.lorneria.ticket.bean.InvoiceNullifyDtlBean;
import com.lorneria.ticket.bean.ReqApplyTicketBean;
import com.lorneria.ticket.enums.TicketNodeEnum;
import com.widget.item.MulItemConstraintLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DetailContractInfoView extends LinearLayout implements IBSTATitleInterface {
    /**
     * Last contract passed to setData(ContractBean), including through the other overloads; the
     * qualification tap handler and verifyData both read it.
     */
    private ContractBean mData;
    private MulItemConstraintLayout mMiclTitle;
    private MulItemConstraintLayout mMulContractName;
    private MulItemConstraintLayout mMulClientName;
    private MulItemConstraintLayout mMulTaxPayerNumber;
    /**
     * Normally the taxpayer number, but at the update node it is relabelled and shows the
     * remaining invoiceable amount instead.
     */
    private MulItemConstraintLayout mMulTaxPayerType;
    private MulItemConstraintLayout mMulClientPhone;
    private MulItemConstraintLayout mMulClientAddr;
    private MulItemConstraintLayout mMulOpenBank;
    private MulItemConstraintLayout mMulBankAccount;

    public DetailContractInfoView(Context context) {
        super(context);
        init();
    }

    public DetailContractInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailContractInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates with attachToRoot true so the rows become children of this view; contract_info1 to
     * contract_info8 map in order from contract name down to bank account.
     */
    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ticket_contract_info, this, true);
        mMiclTitle = findViewById(R.id.item_title);
        mMulContractName = findViewById(R.id.contract_info1);
        mMulClientName = findViewById(R.id.contract_info2);
        mMulTaxPayerNumber = findViewById(R.id.contract_info3);
        mMulTaxPayerType = findViewById(R.id.contract_info4);
        mMulClientPhone = findViewById(R.id.contract_info5);
        mMulClientAddr = findViewById(R.id.contract_info6);
        mMulOpenBank = findViewById(R.id.contract_info7);
        mMulBankAccount = findViewById(R.id.contract_info8);

    }


    /**
     * Null client fields become StringUtil's default string, except the contract and client names,
     * which are passed as they are.
     */
    public DetailContractInfoView setData(ContractBean bean) {
        mData = bean;
        mMulContractName.setText(bean.getContractName());
        mMulClientName.setText(bean.getClientInfo() == null ? "" : bean.getClientInfo().getClientName());
        mMulTaxPayerNumber.setText(StringUtil.nullToDefaultStr(bean.getClientInfo().getIdentificationNumber()));
        mMulTaxPayerType.setText(StringUtil.nullToDefaultStr(bean.getClientInfo().getTaxpayerType()));
        mMulClientPhone.setText(StringUtil.nullToDefaultStr(bean.getClientInfo().getPhone()));
        mMulClientAddr.setText(StringUtil.nullToDefaultStr(bean.getClientInfo().getAddress()));
        mMulOpenBank.setText(StringUtil.nullToDefaultStr(bean.getClientInfo().getBankName()));
        mMulBankAccount.setText(StringUtil.nullToDefaultStr(bean.getClientInfo().getBankNumber()));
        // Clears any tap handler left from an earlier bind, so rebinding to a non-qualifying
        // contract leaves the row inert.
        mMulTaxPayerType.setOnClickListener(null);
        // The row shows the view label and opens a preview only when the taxpayer type's value
        // equals the NORMAL key and the qualification file has a non-empty preview URL; in every
        // other case its right text is blanked.
        if (bean.getClientInfo().getTaxpayerType() != null && bean.getClientInfo().getTaxpayerType().getValue().equals(TaxpayerEnum.NORMAL.getKey())) {
            if (bean.getClientInfo().getQualificationFile() != null && !TextUtils.isEmpty(bean.getClientInfo().getQualificationFile().getPreviewUrl())) {
                mMulTaxPayerType.getTvRight().setText("查看");
                mMulTaxPayerType.setOnClickListener(view -> {
                    // The file id is read through mData when tapped, so a later setData call
                    // changes which file is previewed.
                    PreviewUtils.getFileUrlFromId(this.getContext(), mData.getClientInfo().getQualificationFile().getId(), new PreviewUtils.IFileUrlCallback() {
                        @Override
                        public void onGetSuccess(ArrayList<FileBean> urlsFromId) {
                            // The preview is anchored on the layout's img_no_use view, not on the
                            // tapped row.
                            PreviewUtils.goPreview(DetailContractInfoView.this.findViewById(R.id.img_no_use), urlsFromId);
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtils.show(msg);
                        }
                    });
                });
            } else {
                mMulTaxPayerType.getTvRight().setText("");
            }
        } else {
            mMulTaxPayerType.getTvRight().setText("");
        }
        // A null or empty file list shows no label; otherwise tapping the contract row's right
        // text collects every file id in list order and resolves them in one request.
        if (bean.getFiles() != null && bean.getFiles().size() != 0) {
            mMulContractName.getTvRight().setText("查看");
            mMulContractName.getTvRight().setOnClickListener(view -> {
                List<String> stringList = new ArrayList<>();
                for (FileBean fileBean : bean.getFiles()) {
                    stringList.add(fileBean.getId());
                }
                PreviewUtils.getFileUrlsFromIds(this.getContext(), stringList, new PreviewUtils.IFileUrlCallback() {
                    @Override
                    public void onGetSuccess(ArrayList<FileBean> urlsFromId) {
                        PreviewUtils.goPreview(DetailContractInfoView.this.findViewById(R.id.img_no_use), urlsFromId);
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtils.show(msg);
                    }
                });
            });
        } else {
            mMulContractName.getTvRight().setText("");
        }
        return this;
    }

    /**
     * The contract part is delegated to setData(ContractBean), which also sets the mData field;
     * the local here only carries the bean into that call.
     */
    public DetailContractInfoView setData(InvoiceDtlBean bean) {
        ContractBean mData = bean.getInvoiceContractInfo();
        setData(mData);

        // Example: an invoice type whose value equals the TYPE_2 key keeps phone, address, bank
        // and account visible; any other type hides all four.
        if (bean.getInvoiceApplyInfo().getInvoiceType().getValue().equals(ParkInvoiceTypeEnum.TYPE_2.getKey())) {
            mMulClientPhone.setVisibility(VISIBLE);
            mMulClientAddr.setVisibility(VISIBLE);
            mMulOpenBank.setVisibility(VISIBLE);
            mMulBankAccount.setVisibility(VISIBLE);
        } else {
            mMulClientPhone.setVisibility(GONE);
            mMulClientAddr.setVisibility(GONE);
            mMulOpenBank.setVisibility(GONE);
            mMulBankAccount.setVisibility(GONE);
        }

        // These changes run after the invoice-type visibility above, so at this node the four bank
        // rows and the taxpayer-type row end up hidden whatever the invoice type.
        if (bean.getInvoiceInfo().getNode().getValue().equals(TicketNodeEnum.INVOICE_INFO_UPDATE.getValue())) {
            // Shows the contract amount straight away; getContactLeftMoney overwrites it when the
            // server answers, and on failure the contract amount stays.
            mMulTaxPayerNumber.setText(StringUtil.moneyToString(bean.getInvoiceContractInfo().getContractAmt()));
            getContactLeftMoney(bean.getInvoiceContractInfo().getContractId(), bean.getInvoiceId());
            mMulTaxPayerNumber.getTvLeft().setText("剩余可开票金额（含税）：");
            mMulTaxPayerType.setVisibility(GONE);
            mMulClientPhone.setVisibility(GONE);
            mMulClientAddr.setVisibility(GONE);
            mMulOpenBank.setVisibility(GONE);
            mMulBankAccount.setVisibility(GONE);

            // The title action opens the contract list with the customer, the enterprise and the
            // current contract id.
            mMiclTitle.getTvRight().setText("新增/修改");
            mMiclTitle.getTvRight().setOnClickListener(view -> {
                ActivityUtils.jumpActivityWith("/app/manage/contract/list")
                        .withString("mCooperationId", bean.getInvoiceApplyInfo().getCustomerId())
                        .withString("mEntpId", bean.getInvoiceApplyInfo().getEntpId())
                        .withString("mSelectContrId", bean.getInvoiceContractInfo().getContractId())
                        .navigation();
            });

            // Removes the view label that setData(ContractBean) may have set for contract files.
            mMulContractName.getTvRight().setText("");

            // A tap anywhere on this section opens the detail of the bound contract.
            setOnClickListener(view -> {
                ActivityUtils.jumpActivityWith("/app/ticket/contract/detail")
                        .withString("mContractId", bean.getInvoiceContractInfo().getContractId())
                        .navigation();
            });
        } else {
            // Resetting the title action and the section tap lets a rebind at another node undo
            // the update-node wiring.
            mMiclTitle.getTvRight().setText("");
            setOnClickListener(null);
        }
        return this;
    }

    /**
     * Applies the same invoice-type row rule as the InvoiceDtlBean overload, without any
     * update-node handling.
     */
    public DetailContractInfoView setData(InvoiceNullifyDtlBean bean) {
        setData(bean.getInvoiceContractInfo());
        if (bean.getInvoiceApplyInfo().getInvoiceType().getValue().equals(ParkInvoiceTypeEnum.TYPE_2.getKey())) {
            mMulClientPhone.setVisibility(VISIBLE);
            mMulClientAddr.setVisibility(VISIBLE);
            mMulOpenBank.setVisibility(VISIBLE);
            mMulBankAccount.setVisibility(VISIBLE);
        } else {
            mMulClientPhone.setVisibility(GONE);
            mMulClientAddr.setVisibility(GONE);
            mMulOpenBank.setVisibility(GONE);
            mMulBankAccount.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public String getTitle() {
        return "合同信息";
    }

    //获取合同剩余可开票金额
    private void getContactLeftMoney(String contractId, String invoiceId) {
        Map<String, Object> map = RequestParamsFactory.getMap();
        map.put("contractId", contractId);
        map.put("invoiceId", invoiceId);
        HttpUtil.postRequest(ApiStrategy.getApiService().getContractLeftAmt(RequestParamsFactory.getSYCEncryptionBody(map)),
                new HttpObserver<>(getContext(), new ResponseListener<BigDecimal>() {
                    @Override
                    public void onSuccess(int requestCode, BigDecimal bigDecimal, String msg) {
                        mMulTaxPayerNumber.setText(StringUtil.moneyToString(bigDecimal));
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                    }
                }));
    }

    /**
     * Fails with a toast when no contract is bound or its id is empty; otherwise writes that id
     * into modifyBean and passes.
     */
    public boolean verifyData(ReqApplyTicketBean modifyBean) {

        if (mData == null || TextUtils.isEmpty(mData.getContractId())) {
            ToastUtils.show("请选择合同信息");
            return false;
        }

        modifyBean.setContractId(mData.getContractId());
        return true;
    }
}
