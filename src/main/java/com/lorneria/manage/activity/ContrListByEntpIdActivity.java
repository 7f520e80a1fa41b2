/*
 * Shows a paged, searchable list of contracts for mEntpId and lets the user pick one. Each pick
 * passes two checks in order. First, a FORM-type contract in STATUS_0 or STATUS_3 asks for
 * confirmation. Next, a FORM-type contract with no positive balance offers to open the receivables
 * voucher screen instead. A pick that clears both checks is posted as an EventApplyTicketMsg, and
 * the screen closes. Contract and voucher refresh events reload the list with the current search
 * text.
 */
package com.lorneria.manage.activity;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.base.utils.keyboard.KeyBoardUtils;
import com.lorneria.R;
import com.lorneria.common.enums.ContractStatusEnum;
import com.lorneria.common.enums.ContractTypeEnum;
import com.lorneria.manage.adapter.ContrListByEntpIdAdapter;
import com.lorneria.manage.bean.ContractListBean;
import com.lorneria.manage.contract.ContrListByEntpIdContract;
import com.lorneria.manage.event.EventContractListMsg;
import com.lorneria.manage.presenter.ContrListByEntpIdPresenter;
import com.lorneria.mine.activity.NewReceivablesVoucherActivity;
import com.lorneria.mine.event.EventVoucherManageMsg;
import com.lorneria.ticket.event.EventApplyTicketMsg;
import com.lorneria.ticket.view.Seat10View;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.EditText.EditTextClear;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;
import com.widget.layout.PageBean;
import com.widget.layout.RefreshRecyclerView;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContrListByEntpIdActivity extends MVPBaseActivity<ContrListByEntpIdContract.ContrListByEntpIdView,
        ContrListByEntpIdPresenter> implements ContrListByEntpIdContract.ContrListByEntpIdView {
    @BindView(R.id.rv_contract_list)
    protected RefreshRecyclerView mRefresh;
    @Autowired
    public String mCooperationId;
    /**
     * Sent with every page request, and passed on to the new-contract screen and the voucher
     * screen.
     */
    @Autowired
    public String mEntpId;
    /**
     * When non-empty, setData flags the record with this id in each loaded page as selected.
     */
    @Autowired
    public String mSelectContrId;

    /**
     * Changed only in initData and by the keyboard search action, never on each keystroke.
     */
    private String mQuery;
    private ContrListByEntpIdAdapter mAdapter;
    @BindView(R.id.top_search_etc)
    EditTextClear mEdit;

    @Override
    public int initLayoutView() {
        return R.layout.activity_contract_list;
    }

    @Override
    public void initView() {
        setMidTitle("选择合同");
        hideTitleDivider();
    }

    @Override
    public void initData() {
        mAdapter = new ContrListByEntpIdAdapter(mRefresh.getRecyclerView(), null);
        mAdapter.setCooperationId(mCooperationId);
        // The adapter gets a spacer header sized by R.dimen.x_1dp, placed above the contract
        // cards.
        mAdapter.setHeader(new Seat10View(this, R.dimen.x_1dp));
        mRefresh.initWidget(mAdapter, ListSpacingItemDecoration.getCardOffsetDecoration(), new RefreshRecyclerView.onRefreshRecyclerWithFlagListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int requestPage, int requestPageSize, String extra) {
                // Every page request uses the text of the last search, so load-more pages match
                // the results already shown even if the box has been edited since.
                mPresenter.getData(mEntpId, mQuery, requestPage, requestPageSize, extra);
            }
        });
        // Read before the first autoRefresh, so the first load uses whatever text the box already
        // holds, which may be empty.
        mQuery = mEdit.getEditViewText();
        mRefresh.autoRefresh();
    }

    @Override
    public void initOnClickListener() {
        mAdapter.setOnItemClickListener((data, position) -> {
            verifyContractStateDialog(data);
        });
        mEdit.getEditView().setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a new query. Returning false for any other
            // action leaves it to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeKeyboard(mEdit, getContext());
                mQuery = mEdit.getEditViewText();
                mRefresh.autoRefresh();
                return true;
            }
            return false;
        });
    }

    //验证合同状态
    private void verifyContractStateDialog(ContractListBean data) {
        // Type and status are null-checked before their values are compared. For example, a FORM
        // contract in STATUS_3 shows the dialog with that status label. A FORM contract in any
        // other status, or any non-FORM contract, goes straight to the balance check.
        if (data.getContractType() != null && data.getContractType().getValue().equals(ContractTypeEnum.FORM.getKey()) && data.getContractStatus()
                != null && (data.getContractStatus().getValue().equals(ContractStatusEnum.STATUS_0.getKey()) || data.getContractStatus()
                .getValue().equals(ContractStatusEnum.STATUS_3.getKey()))) {
            DialogUtil.show(ContrListByEntpIdActivity.this, "提示", "所选框架合同为" + data.getContractStatus().getLabel() + "状态，是否要继续开票？", "继续开票", "取消",
                    false, new CommonDialog.DialogActionCallback() {
                        @Override
                        public boolean doPositiveAction() {
                            // Confirming leads to the balance check, not straight to chooseData,
                            // so a confirmed contract must still pass the second check.
                            verifyVoucherStateDialog(data);
                            return true;
                        }

                        @Override
                        public boolean doNegativeAction() {
                            return true;
                        }
                    });
        } else {
            verifyVoucherStateDialog(data);
        }
    }

    //验证结算清单
    private void verifyVoucherStateDialog(ContractListBean data) {
        // A FORM-type contract is blocked when its balance is null, zero or negative. For example,
        // 0.00 compares equal to ZERO and shows the dialog, while 12.50 goes on to chooseData.
        // Non-FORM contracts are never blocked here.
        if (data.getContractType() != null && data.getContractType().getValue().equals(ContractTypeEnum.FORM.getKey()) && (data.getBalanceAmt()
                == null || (data != null && data.getBalanceAmt() != null && data.getBalanceAmt().compareTo(BigDecimal.ZERO) <= 0))) {
            DialogUtil.show(ContrListByEntpIdActivity.this, "提示", "所选合同没有可用的结算清单，请先添加结算清单！", "去添加", "取消", false,
                    new CommonDialog.DialogActionCallback() {
                        @Override
                        public boolean doPositiveAction() {
                            //去添加结算清单
                            ActivityUtils.jumpActivityWith("/app/mine/new/receivables/voucher").withInt("mSource", NewReceivablesVoucherActivity.SOURCE_FROM_APPLY_TICKET)
                                    .withString("mContractId", data.getContractId()).withString("mEntpId", mEntpId).navigation();
                            return true;
                        }

                        @Override
                        public boolean doNegativeAction() {
                            return true;
                        }
                    });
        } else {
            chooseData(data);
        }
    }

    //选择数据
    private void chooseData(ContractListBean contrBean) {
        // The chosen bean goes out on the default EventBus as TYPE_CHOOSE_CONTRACT, and finish
        // then closes the picker. No activity result is used.
        EventApplyTicketMsg eventMsg = new EventApplyTicketMsg();
        eventMsg.setType(EventApplyTicketMsg.TYPE_CHOOSE_CONTRACT);
        eventMsg.setContrBean(contrBean);
        EventBus.getDefault().post(eventMsg);
        finish();
    }

    @Override
    public int setMenuResId() {
        return R.menu.menu_add;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                // The new-contract screen opens only when BtnUtils.isEffectiveClick returns true,
                // and it receives both mEntpId and mCooperationId.
                if (BtnUtils.isEffectiveClick()) {
                    ActivityUtils.jumpActivityWith("/app/manage/contract/new")
                            .withString("mEntpId", mEntpId)
                            .withString("mCooperationId", mCooperationId).navigation();
                }
                break;
        }
        // Every menu item, handled or not, is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setData(PageBean<ContractListBean> pageBean, String extra) {
        // Skipped when mSelectContrId is empty or the page is null. Otherwise only the first
        // record whose id matches is flagged, before the page reaches the list.
        if (!TextUtils.isEmpty(mSelectContrId) && pageBean != null) {
            for (ContractListBean bean : pageBean.getRecords()) {
                if (bean.getContractId().equals(mSelectContrId)) {
                    bean.setSelect(true);
                    break;
                }
            }
        }
        mRefresh.setPageBean(pageBean, extra);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventContractListMsg eventContractListMsg) {
        // Only TYPE_REFRESH messages reload the list, and the reload uses the current mQuery.
        if (eventContractListMsg.getType() == EventContractListMsg.TYPE_REFRESH) {
            mRefresh.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoucherMessage(EventVoucherManageMsg eventVoucherManageMsg) {
        if (eventVoucherManageMsg.getType() == EventVoucherManageMsg.TYPE_REFRESH) {
            mRefresh.autoRefresh();
        }
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }
}
