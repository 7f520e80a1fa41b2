/*
 * Manages the money and voucher section of a contract form: a required total row, a second amount
 * row and a list of vouchers. New and edited vouchers are made on the receivables-voucher screen,
 * opened from the total row or from a list item, and come back as EventContractNewMsg events that
 * change the adapter's list. After each add or edit, controlRecyclerView recounts the list, hides
 * it when empty and shows the sum. setData instead turns the section into a read-only display of
 * the bean's totals, and verifyData copies the list into a bean only while the section is visible.
 */
package com.lorneria.manage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.adapter.ListSpacingItemDecoration;
import com.base.base.BaseLinearLayout;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.common.enums.ContractTypeEnum;
import com.lorneria.manage.adapter.ContractVoucherAdapter;
import com.lorneria.manage.bean.ContractBean;
import com.lorneria.manage.bean.VoucherBean;
import com.lorneria.manage.event.EventContractNewMsg;
import com.lorneria.mine.activity.NewReceivablesVoucherActivity;
import com.widget.item.MulItemConstraintLayout;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContractMoneyVoucherView extends BaseLinearLayout {

    @BindView(R.id.contract_total_price)
    protected MulItemConstraintLayout mMulTotalPrice;
    @BindView(R.id.contract_voucher_total_price)
    protected MulItemConstraintLayout mMulVoucherAmt;
    @BindView(R.id.contract_voucher_recycler)
    protected RecyclerView mRecycler;
    /**
     * Holds the voucher list that verifyData collects and controlRecyclerView sums.
     */
    private ContractVoucherAdapter mAdapter;

    public ContractMoneyVoucherView(Context context) {
        super(context);
        init();
    }

    public ContractMoneyVoucherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContractMoneyVoucherView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The required "*" on the total row is coloured with color_asterisk before the list is set up.
     */
    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(ResourcesUtil.getColor(R.color.white));
        TextStyleUtil.setTextColor(mMulTotalPrice.getTvLeft(), "*", R.color.color_asterisk);
        initRecycler();
    }

    private void initRecycler() {
        // The adapter starts with no data; the delete callback recomputes the list's visibility
        // and total.
        mAdapter = new ContractVoucherAdapter(mRecycler, null);
        mAdapter.setOnDeleteListener((pos, bean) -> controlRecyclerView());
        mAdapter.setOnItemClickListener((data, position) -> {
            // isEffectiveClick filters repeated taps so the voucher screen is not opened twice.
            if (BtnUtils.isEffectiveClick()) {
                // The tapped voucher and its position go to the voucher screen, so an edit can
                // come back as TYPE_EDIT_VOUCHER aimed at that same position.
                ActivityUtils.jumpActivityWith("/app/mine/new/receivables/voucher")
                        .withInt("mSource", NewReceivablesVoucherActivity.SOURCE_NEW_CONTRACT)
                        .withObject("mBean", data)
                        .withInt("mPos", position)
                        .navigation();
            }
        });
        mRecycler.setAdapter(mAdapter);
        ListSpacingItemDecoration decoration = new ListSpacingItemDecoration(
                ResourcesUtil.dip2px(15), ResourcesUtil.dip2px(10),
                ResourcesUtil.dip2px(15), 0);
        mRecycler.addItemDecoration(decoration);
    }

    @OnClick({R.id.contract_total_price})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.contract_total_price:
                if (BtnUtils.isEffectiveClick()) {
                    ActivityUtils.jumpActivityWith("/app/mine/new/receivables/voucher")
                            .withInt("mSource", NewReceivablesVoucherActivity.SOURCE_NEW_CONTRACT)
                            .withInt("mPos", -1)
                            .navigation();
                }
                break;
        }
    }

    /**
     * Removes the right image and disables the total row, so no more vouchers can be added from
     * here.
     */
    public void setData(ContractBean bean) {
        mMulTotalPrice.setRightImg(0);
        mMulTotalPrice.setEnabled(false);
        // For FORM contracts the total row shows voucherAmt and the second row shows completedAmt.
        // Every other type shows completedAmt on the total row and hides the second row.
        if (bean.getContractType() != null && bean.getContractType().getValue().equals(ContractTypeEnum.FORM.getKey())) {
            mMulTotalPrice.getTvLeft().setText("*结算清单总金额");
            TextStyleUtil.setTextColor(mMulTotalPrice.getTvLeft(), "*", R.color.pink);
            mMulTotalPrice.getTvRight().setText(StringUtil.moneyToString(bean.getVoucherAmt()));
            mMulVoucherAmt.setVisibility(VISIBLE);
            mMulVoucherAmt.getTvRight().setText(StringUtil.moneyToString(bean.getCompletedAmt()));
            TextStyleUtil.setTextColor(mMulVoucherAmt.getTvLeft(), "*", R.color.pink);
        } else {
            mMulTotalPrice.getTvLeft().setText("*收款凭证总金额");
            TextStyleUtil.setTextColor(mMulTotalPrice.getTvLeft(), "*", R.color.pink);
            mMulTotalPrice.getTvRight().setText(StringUtil.moneyToString(bean.getCompletedAmt()));
            mMulVoucherAmt.setVisibility(GONE);
        }

    }

    /**
     * Only a visible section is checked: an empty list shows a toast and returns false, and
     * otherwise the adapter's list is stored as the bean's vouchers. A null argument means the
     * list goes into a local bean the caller never sees.
     */
    public boolean verifyData(ContractBean bean) {
        if (bean == null) bean = new ContractBean();
        if (getVisibility() == View.VISIBLE) {//可见状态才采集
            int count = mAdapter.getDataCount();
            if (count <= 0) {
                ToastUtils.show("请添加结算清单");
                return false;
            } else {
                List<VoucherBean> voucherList = mAdapter.getDatas();
                bean.setVouchers(voucherList);
            }
        }
        return true;
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventContractNewMsg msg) {
        // Add appends and edit replaces the voucher at msg.getPos(), and both then recalculate. A
        // message without a voucher bean is ignored.
        if (msg.getType() == EventContractNewMsg.TYPE_ADD_VOUCHER) {//添加凭证
            if (mAdapter != null && msg.getVoucherBean() != null) {
                mAdapter.loadOneData(msg.getVoucherBean());
                controlRecyclerView();
            }
        } else if (msg.getType() == EventContractNewMsg.TYPE_EDIT_VOUCHER) {//编辑新增的凭证
            if (mAdapter != null && msg.getVoucherBean() != null) {
                mAdapter.replaceOneData(msg.getPos(), msg.getVoucherBean());
                controlRecyclerView();
            }
        } else if (msg.getType() == EventContractNewMsg.TYPE_DELETE_VOUCHER) {//删除凭证
            if (mAdapter != null && msg.getVoucherBean() != null) {
                // Delete passes both the position and the bean to the adapter.
                mAdapter.removeItem(msg.getPos(), msg.getVoucherBean());
            }
        }
    }

    /**
     * With no vouchers, the list is hidden and the total row shows the "去添加" (add) prompt instead
     * of an amount.
     */
    private void controlRecyclerView() {
        if (mAdapter.getDataCount() == 0) {
            mRecycler.setVisibility(GONE);
            mMulTotalPrice.getTvRight().setText("去添加");
        } else {
            mRecycler.setVisibility(VISIBLE);
            BigDecimal total = new BigDecimal(0);
            if (mAdapter.getDataCount() > 0) {
                // The total is the sum of each voucher's bill amount; for example 100.50 and 20
                // give 120.50, shown through moneyToString. Every voucher needs a non-null amount,
                // or BigDecimal.add throws.
                for (VoucherBean bean : mAdapter.getDatas()) {
                    total = total.add(bean.getVoucherBillAmt());
                }
                mMulTotalPrice.getTvRight().setText(StringUtil.moneyToString(total));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_contract_money_voucher;
    }
}
