/*
 * Drives the invoice-application screen. It shows the company name and taxpayer type and lets the
 * user choose an invoice type, invoice lines, a contract, supporting proof and a delivery address,
 * then submits the assembled request through ApplyTicketPresenter. initData asks the presenter for
 * cached form data and for configuration, which come back through setCacheData and setData.
 * Choices arrive as EventApplyTicketMsg events handled on the main thread, and each one swaps a
 * placeholder row for a filled section. saveData checks the sections in order and stops at the
 * first gap before handing mReqBean to the presenter.
 */
package com.lorneria.ticket.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.SPUtils;
import com.base.utils.TextStyleUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.PreviewUtils;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.common.enums.ParkInvoiceTypeEnum;
import com.lorneria.common.enums.TaxpayerEnum;
import com.lorneria.home.fragment.HomeFragment;
import com.lorneria.manage.bean.ContractListBean;
import com.lorneria.mine.activity.NewReceivablesVoucherActivity;
import com.lorneria.ticket.bean.ApplyTicketConfigBean;
import com.lorneria.ticket.bean.ProvmentBean;
import com.lorneria.ticket.bean.ReqApplyTicketBean;
import com.lorneria.ticket.bean.TicketInfosBean;
import com.lorneria.ticket.contract.ApplyTicketContract;
import com.lorneria.ticket.event.EventApplyTicketMsg;
import com.lorneria.ticket.presenter.ApplyTicketPresenter;
import com.lorneria.ticket.view.ApplyAddressInfoView;
import com.lorneria.ticket.view.DetailContractEditView;
import com.lorneria.ticket.view.DetailTicketInfosEditView;
import com.lorneria.ticket.view.ProvementInfoView;
import com.lorneria.ticket.view.TicketInfoView;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyTicketActivity extends MVPBaseActivity<ApplyTicketContract.ApplyTicketView, ApplyTicketPresenter> implements ApplyTicketContract.ApplyTicketView {
    @BindView(R.id.apply_comp_name)
    protected TextView mTvCompName;
    @BindView(R.id.tv_comp_taxpayer_type)
    protected TextView mTvCompTaxpayer;
    @BindView(R.id.ticket_info)
    protected TicketInfoView mTiecktInfoView;

    @BindView(R.id.contract_img_infos_data)
    protected DetailContractEditView mContractView;
    @BindView(R.id.provement_infos_data)
    protected ProvementInfoView mProvementView;
    @BindView(R.id.ticket_infos_data)
    protected DetailTicketInfosEditView mTicketsView;
    @BindView(R.id.aaiv_address)
    protected ApplyAddressInfoView mAaivAddress;
    @BindView(R.id.tv_ticket)
    protected TextView mTvTicketTip;
    @BindView(R.id.tv_contract)
    protected TextView mTvContractTip;
    @BindView(R.id.tv_provement)
    protected TextView mTvProvementTip;

    /**
     * These are public so the ARouter injector can assign them from Intent extras. initWidget and
     * every navigation call read them, so a missing extra becomes null in the address view and in
     * the presenter requests.
     */
    public String mCooperationId;
    public String mEntpId;

    private ApplyTicketConfigBean mConfigBean;
    /**
     * True only for a small-taxpayer company that picked invoice type value 1. It is sent as
     * isTaxDiscount to the invoice-line screens.
     */
    private boolean mIsDiscount = false;
    /**
     * Created on the first submit and reused afterwards, so fields written during a failed attempt
     * stay on the object for the next one.
     */
    private ReqApplyTicketBean mReqBean;

    @Override
    public void initView() {
        setMidTitle("申请开票");
        // HomeFragment.mEntpBean is static state shared with the home screen. When it is null, the
        // name and taxpayer rows keep their layout text; a null taxpayer type shows an empty
        // string.
        if (HomeFragment.mEntpBean != null) {
            mTvCompName.setText(HomeFragment.mEntpBean.getEntpName());
            mTvCompTaxpayer.setText(HomeFragment.mEntpBean.getTaxpayerType() == null ? "" : HomeFragment.mEntpBean.getTaxpayerType().getLabel());
        }
        initStyle();
        initWidget();
    }

    private void initStyle() {
        // Colours the asterisk in each section title with color_asterisk.
        TextStyleUtil.setTextColor(mTvTicketTip, "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mTvContractTip, "*", R.color.color_asterisk);
        TextStyleUtil.setTextColor(mTvProvementTip, "*", R.color.color_asterisk);
    }

    private void initWidget() {
        // A change with a null value is ignored. Otherwise mIsDiscount is reset before the check,
        // so switching away from value 1 clears it. Example: a SMALL taxpayer choosing value 1
        // gets true, while any other type or taxpayer gets false. TYPE_1's key selects the
        // electronic address form, and every other value selects the paper form.
        mTiecktInfoView.setDataChangeListener(bean -> {
            if (bean.getValue() == null) {
                return;
            }
            mIsDiscount = false;
            if (HomeFragment.mEntpBean != null && HomeFragment.mEntpBean.getTaxpayerType() != null
                    && HomeFragment.mEntpBean.getTaxpayerType().getValue() == TaxpayerEnum.SMALL.getKey().intValue()
                    && bean.getValue() == 1) {
                mIsDiscount = true;

            }
            if (bean.getValue().equals(ParkInvoiceTypeEnum.TYPE_1.getKey())) {
                mAaivAddress.showElectric();
            } else {
                mAaivAddress.showPaper();
            }
        });
        // The address view receives the ids as they stand when initView runs.
        mAaivAddress.setBaseData(mCooperationId, mEntpId);
    }

    @Override
    public void initData() {
        // Both requests use mEntpId. The cached request restores earlier form input, and the
        // second returns configuration through setData.
        mPresenter.getCacheData(mEntpId);
        mPresenter.getData(mEntpId);
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_apply_ticket;
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Override
    public void setData(ApplyTicketConfigBean bean) {
        // The config is kept for the licence preview and for the ticket version and warning info
        // passed to the other screens.
        this.mConfigBean = bean;
        if (bean.getInvoiceTypes() != null) {
            setBaseData(bean.getInvoiceTypes());
        }
        if (bean.getInvoiceSetTypes() != null) {
            // The invoice set types are written through SPUtils.putObject under the key
            // "InvoiceSetTypeEnum".
            SPUtils.putObject("InvoiceSetTypeEnum", bean.getInvoiceSetTypes());
        }
        // A null flag is treated the same as false. Either dialog button finishes the activity, so
        // the form cannot be used outside the service period.
        if (bean.getServicePeriodFlag() == null || !bean.getServicePeriodFlag()) {
            DialogUtil.show(this, "提示", "您的企业已不在有效服务期内，无法继续申请开票", "确定", null
                    , false, new CommonDialog.DialogActionCallback() {
                        @Override
                        public boolean doPositiveAction() {
                            finish();
                            return true;
                        }

                        @Override
                        public boolean doNegativeAction() {
                            finish();
                            return true;
                        }
                    });
        }
    }

    @Override
    public void setCacheData(ReqApplyTicketBean bean) {
        // The invoice-type view gets the cached bean even when it is null, while the address and
        // the email or phone are restored only from a non-null bean.
        mTiecktInfoView.setCacheData(bean);
        if (bean != null) {
            mAaivAddress.setData(bean.getReceiveAddress(), false);
            mAaivAddress.setData(bean.getEmail(), bean.getTel(), false);
        }

    }

    @Override
    public void setBaseData(List<ValueLabelBean<Integer>> beans) {
        mTiecktInfoView.setBaseData(beans);
    }

    @Override
    public void handleApplyFail(int errorCode, String errorMsg) {
        // Codes 10001001 and 10001002 lead to the new-customer screen for the selected contract's
        // client, and 10001003 leads to the new receivables voucher screen. Any other code is only
        // shown as a toast. With no contract selected, the positive action opens nothing but still
        // returns true.
        if (errorCode == 10001001 || errorCode == 10001002 || errorCode == 10001003) {
            DialogUtil.show(getContext(), errorMsg, "去添加", "放弃开票", new CommonDialog.DialogActionCallback() {
                @Override
                public boolean doPositiveAction() {
                    if (mContractView.getData() != null) {
                        if (errorCode == 10001001 || errorCode == 10001002) {
                            ActivityUtils.jumpActivityWith("/app/manage/customer/new")
                                    .withString("mClientId", mContractView.getData().getClientInfo().getId())
                                    .withString("mCooperationId", mCooperationId)
                                    .withBoolean("showAddressRelation", false)
                                    .navigation();

                        } else if (errorCode == 10001003) {
                            ActivityUtils.jumpActivityWith("/app/mine/new/receivables/voucher")
                                    .withInt("mSource", NewReceivablesVoucherActivity.SOURCE_FROM_APPLY_TICKET)
                                    .withString("mContractId", mContractView.getData().getContractId())
                                    .withString("mEntpId", mEntpId)
                                    .navigation();
                        }
                    }

                    return true;
                }

                @Override
                public boolean doNegativeAction() {
                    // Declining resets the contract and proof sections to their placeholders.
                    setContactData(null);
                    setProvments(null);
                    return true;
                }
            });
        } else {
            ToastUtils.show(errorMsg);
        }

    }


    @Override
    public void setEvidence(List<ProvmentBean> bean) {
        setProvments(bean);
    }

    @Override
    protected void errorReload() {
        super.errorReload();
        initData();
    }

    @OnClick({R.id.apply_ticket, R.id.tv_new_ticket, R.id.tv_new_contract, R.id.tv_new_provement, R.id.tv_comp_license})
    protected void onClick(View view) {
        // Only the three add buttons set url. Apply and the licence preview leave it empty, so the
        // shared navigation block below is skipped for them.
        String url = "";
        switch (view.getId()) {
            case R.id.apply_ticket:
                saveData();
                break;
            case R.id.tv_comp_license:
                // The licence preview needs the config, so a tap before setData arrives does
                // nothing. A detached ImageView with bg_empty is built only to give PreviewUtils a
                // view.
                if (mConfigBean == null) {
                    break;
                }
                ImageView view1 = new ImageView(getContext());
                view1.setImageResource(R.drawable.bg_empty);
                PreviewUtils.go(view1, mConfigBean.getLicenceFile());
                break;
            case R.id.tv_new_ticket:
                url = "/app/ticket/infos";
                break;
            case R.id.tv_new_contract:
                url = "/app/manage/contract/list";
                break;
            case R.id.tv_new_provement:
                url = "/app/ticket/provment/list";
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            // Each add screen gets both ids and the discount flag. It also gets the ticket version
            // and warning info once the config is loaded, and nulls before that.
            Postcard postcard = ActivityUtils.jumpActivityWith(url)
                    .withString("mCooperationId", mCooperationId)
                    .withString("mEntpId", mEntpId)
                    .withBoolean("isTaxDiscount", mIsDiscount)
                    .withObject("mTicketVersion", mConfigBean == null ? null : mConfigBean.getTicketVersion())
                    .withObject("mWarning", mConfigBean != null ? mConfigBean.getInvoiceWarningInfos() : null);
            // The contract id is added only after a contract has been chosen.
            if (mContractView.getData() != null) {
                postcard.withString("mContractId", mContractView.getData().getContractId());
            }
            postcard.navigation();
        }
    }

    private void saveData() {
        if (mReqBean == null) {
            mReqBean = new ReqApplyTicketBean();
        }
        // The invoice-type view validates and fills its own fields first. Each later check returns
        // early too, but whatever was already written to mReqBean stays there.
        if (!mTiecktInfoView.verifyData(mReqBean)) {
            return;
        }
        // A visible placeholder row means no invoice lines are selected, because setTickets keeps
        // the placeholder and the filled view mutually exclusive.
        if (findViewById(R.id.ticket_infos).getVisibility() == View.VISIBLE) {
            ToastUtils.show("请添加发票信息");
            return;
        }
        mReqBean.setInvoiceContents(mTicketsView.getDatas());
        if (findViewById(R.id.contract_infos).getVisibility() == View.VISIBLE) {
            ToastUtils.show("请添加合同信息");
            return;
        }
        // Reaching this line means the contract placeholder is hidden, which setContactData does
        // only for a non-null bean.
        mReqBean.setContractId(mContractView.getData().getContractId());
        if (!mAaivAddress.verifyData(mReqBean)) {
            return;
        }
        // Proof is not required: a GONE proof view sends null evidence ids instead of stopping the
        // submit.
        mReqBean.setEvidenceIds(mProvementView.getVisibility() == View.GONE ? null : mProvementView.getDataStrs());
        mReqBean.setEntpId(mEntpId);
        mPresenter.saveData(mReqBean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventApplyTicketMsg eventMsg) {
        // Choosing a contract clears any proof picked for the previous contract and asks the
        // presenter for the new contract's evidence, which returns through setEvidence.
        if (eventMsg.getType() == EventApplyTicketMsg.TYPE_CHOOSE_CONTRACT) {
            setContactData(eventMsg.getContrBean());
            setProvments(null);
            mPresenter.getEvidence(eventMsg.getContrBean().getContractId(), mCooperationId);
        } else if (eventMsg.getType() == EventApplyTicketMsg.TYPE_CHOOSE_ADDR) {
            mAaivAddress.setData(eventMsg.getAddrBean(), true);
        } else if (eventMsg.getType() == EventApplyTicketMsg.TYPE_CHOOSE_PROVMENT) {
            setProvments(eventMsg.getProvBeans());
        } else if (eventMsg.getType() == EventApplyTicketMsg.TYPE_CHOOSE_TICKETS) {
            setTickets(eventMsg.getTicketBeans());
        }
    }

    /**
     * A null or empty list brings back the placeholder. A filled list hides it and attaches an
     * edit listener that reopens the invoice-line screen with the current lines as mSelectDatas.
     */
    private void setTickets(List<TicketInfosBean> beans) {
        if (beans == null || beans.size() == 0) {
            findViewById(R.id.ticket_infos).setVisibility(View.VISIBLE);
            mTicketsView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.ticket_infos).setVisibility(View.GONE);
            mTicketsView.setVisibility(View.VISIBLE);
            mTicketsView.setData(beans);
            mTicketsView.setModifyClickListener(view -> {
                Postcard postcard = ActivityUtils.jumpActivityWith("/app/ticket/infos")
                        .withString("mCooperationId", mCooperationId)
                        .withString("mEntpId", mEntpId)
                        .withBoolean("isTaxDiscount", mIsDiscount)
                        .withObject("mSelectDatas", mTicketsView.getDatas())
                        .withObject("mTicketVersion", mConfigBean == null ? null : mConfigBean.getTicketVersion())
                        .withObject("mWarning", mConfigBean != null ? mConfigBean.getInvoiceWarningInfos() : null);
                postcard.navigation();
            });
        }
    }

    private void setProvments(List<ProvmentBean> bean) {
        // A null or empty list brings back the placeholder. The edit listener does nothing until a
        // contract is chosen, because the proof list is opened with that contract id.
        if (bean == null || bean.size() == 0) {
            findViewById(R.id.provement_infos).setVisibility(View.VISIBLE);
            mProvementView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.provement_infos).setVisibility(View.GONE);
            mProvementView.setVisibility(View.VISIBLE);
            mProvementView.setData(bean);
            mProvementView.setModifyClickListener(view -> {
                if (mContractView.getData() != null) {
                    ActivityUtils.jumpActivityWith("/app/ticket/provment/list")
                            .withString("mCooperationId", mCooperationId)
                            .withString("mEntpId", mEntpId)
                            .withString("mContractId", mContractView.getData().getContractId())
                            .withObject("mSelectDatas", mProvementView.getDatas())
                            .navigation();
                }
            });
        }
    }

    /**
     * Both listeners capture this bean, so they keep using its contract id until setContactData is
     * called again. The edit action reopens the contract list with it preselected, and a tap opens
     * the contract detail.
     */
    private void setContactData(ContractListBean bean) {
        if (bean == null) {
            findViewById(R.id.contract_infos).setVisibility(View.VISIBLE);
            mContractView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.contract_infos).setVisibility(View.GONE);
            mContractView.setVisibility(View.VISIBLE);
            mContractView.setModifyClickListener(view -> {
                ActivityUtils.jumpActivityWith("/app/manage/contract/list")
                        .withString("mCooperationId", mCooperationId)
                        .withString("mEntpId", mEntpId)
                        .withString("mSelectContrId", bean.getContractId())
                        .navigation();
            });
            mContractView.setOnClickListener(view -> {
                ActivityUtils.jumpActivityWith("/app/ticket/contract/detail")
                        .withString("mCooperationId", mCooperationId)
                        .withString("mEntpId", mEntpId)
                        .withString("mContractId", bean.getContractId())
                        .navigation();
            });
        }
        // setData runs for null as well, after the section has been hidden, so getData reflects
        // the last call.
        mContractView.setData(bean);
    }
}
