/*
 * Shows a menu of text entries and turns a tap on any entry into navigation. initOnClickListener
 * registers the fragment itself as the listener on all twelve bound TextViews, and onClick picks a
 * branch by the tapped view's id. Eleven branches open a screen through an ARouter path, and one
 * of them passes a fixed contract id. The logout branch instead finishes the activities held by
 * ActivityManager, starts LoginActivity and clears stored preferences. Every branch acts only when
 * BtnUtils.isFastClick() returns true.
 */
package com.lorneria.resicoentp.index.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.ActivityManager;
import com.lorneria.resicoentp.base.fragment.BaseFragment;
import com.lorneria.resicoentp.login.activity.LoginActivity;
import com.lorneria.resicoentp.utils.BtnUtils;
import com.lorneria.resicoentp.utils.SPUtil;

public class IndexHomeFragment extends BaseFragment implements View.OnClickListener{
    @Bind(R.id.tv_msg)
    TextView mTvMsg;
    //添加客户
    @Bind(R.id.tv_add_customer)
    TextView mTvAddCustomer;
    //客户列表
    @Bind(R.id.tv_customer_list)
    TextView mTvCustomerList;
    //地址列表
    @Bind(R.id.tv_address_list)
    TextView mTvAddressList;
    //添加地址
    @Bind(R.id.tv_add_address)
    TextView mTvAddAddress;
    //退出登录
    @Bind(R.id.tv_out_login)
    TextView mTvOutLogin;
    //开票申请
    @Bind(R.id.tv_apply_ticket)
    TextView mTvApplyTicket;
    @Bind(R.id.tv_contract_list)
    TextView mTvContractList;
    @Bind(R.id.tv_contract_details)
    TextView mTvContractDetails;
    @Bind(R.id.tv_add_contract)
    TextView mTvContractAdd;
    @Bind(R.id.tv_receivables_manage)
    TextView mTvReceivablesManage;
    @Bind(R.id.tv_add_settlement_contract)
    TextView mTvAddSettlementContract;


    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * The layout returned here has to contain all twelve ids bound below, or binding throws at the
     * first missing one.
     */
    @Override
    public int getContentViewId() {
        return R.layout.activity_index_home;
    }

    /**
     * Every field used here must already be bound; calling this before binding or after unbind
     * throws NullPointerException at the first setOnClickListener.
     */
    @Override
    public void initOnClickListener() {
        mTvMsg.setOnClickListener(this);
        mTvOutLogin.setOnClickListener(this);
        mTvAddAddress.setOnClickListener(this);
        mTvApplyTicket.setOnClickListener(this);
        mTvContractAdd.setOnClickListener(this);
        mTvAddressList.setOnClickListener(this);
        mTvAddCustomer.setOnClickListener(this);
        mTvCustomerList.setOnClickListener(this);
        mTvContractList.setOnClickListener(this);
        mTvContractDetails.setOnClickListener(this);
        mTvReceivablesManage.setOnClickListener(this);
        mTvAddSettlementContract.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Entries are told apart only by view id, so a new entry needs both a registration in
        // initOnClickListener and a case here.
        switch (view.getId()) {
            case R.id.tv_msg:
                // The tap is ignored unless isFastClick returns true, and the same guard wraps
                // every case below.
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/msg/list").navigation();
                }
                break;
            case R.id.tv_add_customer:
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/customer/add").navigation();
                }
                break;

            case R.id.tv_customer_list:
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/customer/list").navigation();
                }
                break;
            case R.id.tv_out_login:
                // Activities are finished first, then LoginActivity is started from the fragment's
                // context, and the preferences are cleared last in this same handler.
                // startActivity only queues the launch, so the clearing is done before
                // LoginActivity's lifecycle methods run.
                if (BtnUtils.isFastClick()) {
                    ActivityManager.finishAllActivity();
                    Intent outIntent = new Intent();
                    outIntent.setClass(getContext(), LoginActivity.class);
                    startActivity(outIntent);
                    SPUtil.clearAllSP(getContext());
                }
                break;
            case R.id.tv_apply_ticket:
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/ticket/apply").navigation();
                }
                break;

            case R.id.tv_contract_list:
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/contract/list").navigation();
                }
                break;
            case R.id.tv_contract_details:
                if (BtnUtils.isFastClick()) {
                    // This route always receives the same literal contract id under the key
                    // "mContractId", not one taken from the user's choice.
                    ARouter.getInstance().build("/com/lorneria/entp/contract/details")
                            .withString("mContractId", "ff8080816cadd4d7016cae1624690026")
                            .navigation();
                }
                break;

            case R.id.tv_add_contract:
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/contract/add").navigation();
                }
                break;
            //地址列表
            case R.id.tv_address_list:
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/address/list").navigation();
                }
                break;

            //添加地址
            case R.id.tv_add_address:
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/address/add").navigation();
                }
                break;

            case R.id.tv_receivables_manage:
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/receivables/manage").navigation();
                }
                break;
            case R.id.tv_add_settlement_contract:
                if (BtnUtils.isFastClick()) {
                    ARouter.getInstance().build("/com/lorneria/entp/contract/settlement/add").navigation();
                }
                break;
            // Any id without a case, such as a view that was registered here by mistake, falls
            // through and does nothing.
            default:
                break;
        }
    }
}
