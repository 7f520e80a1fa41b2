/*
 * Drives the invoice panel at the top of the home screen. A two-tab switch picks which
 * remaining-invoice amount fills the large money text, a three-column grid shows invoice figures,
 * and a button opens the invoice application. setIndexData is the entry point: it caches the index
 * bean that both the tab listener and the button handler read, so before it is called those paths
 * show the empty display or do nothing. The button also reads the static HomeFragment.mEntpBean,
 * which onReceiveMessage overwrites when an enterprise-switch event arrives on the main thread.
 */
package com.lorneria.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.base.BaseLinearLayout;
import com.base.utils.ActivityUtils;
import com.base.utils.BtnUtils;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.base.utils.toast.ToastUtils;
import com.lorneria.R;
import com.lorneria.home.adapter.HomeMidAdapter;
import com.lorneria.home.bean.IndexDataBean;
import com.lorneria.home.bean.IndexEntpBean;
import com.lorneria.home.bean.MidItemBean;
import com.lorneria.home.event.EventIndexHomeMsg;
import com.lorneria.home.fragment.HomeFragment;
import com.widget.dialog.CommonDialog;
import com.widget.dialog.DialogUtil;
import com.widget.layout.IndicatorTabLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-顶部 发票模块+指标显示
 */

public class HomeTopTicketView extends BaseLinearLayout {

    @BindView(R.id.tablayout)
    protected IndicatorTabLayout mTabLayout;
    @BindView(R.id.tv_ticket_money)
    protected TextView mTvTicketMoney;
    @BindView(R.id.tv_open_ticket)
    protected Button mTvOpenTicket;
    @BindView(R.id.home_mid_recycler)
    protected RecyclerView mRv;

    /**
     * Feeds the three-column grid; it is created once in init and refilled by setMid on every data
     * update.
     */
    private HomeMidAdapter mHomeMidAdapter;

    /**
     * Holds the last bean passed to setIndexData, or null before the first call; the tab listener
     * and applyOpenTicket both read it.
     */
    private IndexDataBean mIndexDataBean;

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_top_ticket;
    }

    public HomeTopTicketView(Context context) {
        super(context);
        init();
    }

    public HomeTopTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors and dereferences every bound view, so the views must already be
     * bound when it runs. Tab 0 shows the rolling twelve-month figure and tab 1 the current month;
     * only tab 0 gets its custom label here because it starts selected.
     */
    private void init() {
        mRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        TextStyleUtil.setNumberFont(mTvTicketMoney);
        mHomeMidAdapter = new HomeMidAdapter(mRv, null);
        mRv.setAdapter(mHomeMidAdapter);
        mTabLayout.addTab(mTabLayout.newTab().setText("连续12个月"));
        mTabLayout.addTab(mTabLayout.newTab().setText("本月"));
        setmTabItemText(mTabLayout.getTabAt(0));
        mTabLayout.setIndicatorWidth(ResourcesUtil.getDimensionPixelOffset(R.dimen.x_25dp));
        mTabLayout.addOnTabSelectedListener(new IndicatorTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(IndicatorTabLayout.Tab tab) {
                setmTabItemText(tab);
                // Tapping a tab before data has loaded, or when the data has no enterprise info,
                // shows the placeholder label instead of an amount.
                if (mIndexDataBean == null || mIndexDataBean.getEntpInfo() == null) {
                    utilTextViewEmpty(null);
                    return;
                }
                // Position 0 maps to the yearly remaining amount and position 1 to the monthly
                // one, matching the order in which init added the tabs.
                if (tab.getPosition() == 0) {
                    utilTextViewEmpty(mIndexDataBean.getEntpInfo().getYearRemainInvoiceAmt());
                } else {
                    utilTextViewEmpty(mIndexDataBean.getEntpInfo().getMonthRemainInvoiceAmt());
                }
            }

            @Override
            public void onTabUnselected(IndicatorTabLayout.Tab tab) {
                // Clearing the custom view drops the white label, so only the selected tab carries
                // one; onTabSelected builds a fresh label each time.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(IndicatorTabLayout.Tab tab) {
            }
        });
        mTvOpenTicket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                applyOpenTicket();
            }
        });
    }


    /**
     * 设置-发票指标数据显示
     *
     * @param bean
     */
    public void setIndexData(IndexDataBean bean) {
        // The bean must not be null, since its enterprise info is read without a check.
        this.mIndexDataBean = bean;
        // Forces tab 0 so every refresh starts on the twelve-month figure. If tab 0 is already
        // selected, this call reaches the empty onTabReselected instead, so the amount is set
        // explicitly below rather than left to the listener.
        mTabLayout.getTabAt(0).select();
        if (mIndexDataBean.getEntpInfo() == null) {
            utilTextViewEmpty(null);
        } else {
            utilTextViewEmpty(mIndexDataBean.getEntpInfo().getYearRemainInvoiceAmt());
        }
        setMid(bean.getEntpInfo());
    }

    /**
     * 发票指标
     */
    private void setMid(IndexEntpBean datas) {
        // Builds the three grid cells in a fixed order: this month's invoiced amount, last month's
        // invoiced amount, then the difference amount labelled as needing receipt vouchers. With
        // null enterprise info the cells keep their tips and icons but get no content.
        List<MidItemBean> list = new ArrayList<>();
        MidItemBean bean = new MidItemBean();
        bean.setTips("本月已开票金额");
        bean.setResId(R.mipmap.icon_home_bot_tab1);
        list.add(bean);
        MidItemBean bean2 = new MidItemBean();
        bean2.setTips("上月开票金额");
        bean2.setResId(R.mipmap.icon_home_bot_tab2);
        list.add(bean2);
        MidItemBean bean3 = new MidItemBean();
        bean3.setTips("需上传收款凭证");
        bean3.setResId(R.mipmap.icon_home_bot_tab3);
        list.add(bean3);
        if (datas != null) {
            bean.setContent(datas.getMonthInvoiceAmt());
            bean2.setContent(datas.getLastMonthInvoiceAmt());
            bean3.setContent(datas.getInvoiceDifferenceAmt());
        }
        if (list.size() > 0) mHomeMidAdapter.refreshDatas(list);
    }

    /**
     * Replaces the tab's view with a centered white 16sp TextView holding the tab's own text; it
     * is called for the initial tab and on each selection.
     */
    private void setmTabItemText(IndicatorTabLayout.Tab tab) {
        TextView tv = new TextView(getContext());
        tv.setText(tab.getText());
        tv.setTextSize(16f);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setGravity(Gravity.CENTER);
        tab.setCustomView(tv);
    }

    /**
     * 设置发票金额
     *
     * @param amount
     */
    private void utilTextViewEmpty(BigDecimal amount) {
        //切换tabLayout 设置金额
        if (amount == null) {
            // A null amount gets the smaller 16sp default typeface for the placeholder, while a
            // real amount is drawn at 26sp in the number font; the text color is white either way.
            mTvTicketMoney.setTextColor(getContext().getResources().getColor(R.color.white));
            mTvTicketMoney.setTextSize(16);
            mTvTicketMoney.setTypeface(Typeface.DEFAULT);
        } else {
            mTvTicketMoney.setTextColor(getContext().getResources().getColor(R.color.white));
            mTvTicketMoney.setTextSize(26);
            TextStyleUtil.setNumberFont(mTvTicketMoney);
        }
        // Passes the placeholder label to the formatter together with the amount.
        mTvTicketMoney.setText(StringUtil.moneyToString(amount, "暂未设置"));
    }


    //申请开票
    private void applyOpenTicket() {
        // The whole flow is skipped for clicks that BtnUtils.isEffectiveClick rejects. The checks
        // below run in order, and each one ends the method when it matches.
        if (BtnUtils.isEffectiveClick()) {
            if (mIndexDataBean == null) {
                return;
            }
            // Customer enterprise status 2 is the case where the user is told there is no settled
            // company and is offered the new-company screen; both dialog buttons return true.
            if (mIndexDataBean.getCustomerEntpStatus() == 2) {
                //Show 添加入驻公司
                DialogUtil.show(getContext(), "提示", "您还没有入驻公司，请添加入驻公司", "确定", "取消", true, new CommonDialog.DialogActionCallback() {
                    @Override
                    public boolean doPositiveAction() {
                        ActivityUtils.jumpActivityWith("/app/company/new").navigation();
                        return true;
                    }

                    @Override
                    public boolean doNegativeAction() {
                        return true;
                    }
                });
                return;
            }
            // The selected enterprise lives in a static field on HomeFragment that
            // onReceiveMessage sets; without it there are no ids to pass to the apply screen.
            if (HomeFragment.mEntpBean == null) {
                ToastUtils.show("请先选择入驻企业");
                return;
            }
            // Status values 3, 4 and 5 all block invoicing with the message that companies being
            // deregistered cannot issue invoices; a null enterprise info or null status passes
            // through.
            if (mIndexDataBean.getEntpInfo() != null && (mIndexDataBean.getEntpInfo().getStatus() != null &&
                    (mIndexDataBean.getEntpInfo().getStatus().getValue() == 3 ||
                            mIndexDataBean.getEntpInfo().getStatus().getValue() == 4 ||
                            mIndexDataBean.getEntpInfo().getStatus().getValue() == 5))) {
                DialogUtil.show(getContext(), "提示", "注销中的企业不能进行开票操作", "确定").show();
                return;
            }

            // Both ids come from the shared selected enterprise, not from mIndexDataBean, so they
            // reflect the latest enterprise-switch event.
            ActivityUtils.
                    jumpActivityWith("/app/ticket/apply")
                    .withString("mCooperationId", HomeFragment.mEntpBean.getCoopId())
                    .withString("mEntpId", HomeFragment.mEntpBean.getEntpId())
                    .navigation();
        }
    }


    @Override
    public boolean hasEventBus() {
        // Returning true marks this view as an event subscriber, which onReceiveMessage depends
        // on.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventIndexHomeMsg msg) {
        // Only the enterprise-choice type is handled and other message types are ignored. Writing
        // the static field here makes the new choice visible to applyOpenTicket and to anything
        // else that reads HomeFragment.mEntpBean.
        if (msg.getType() == EventIndexHomeMsg.TYPE_CHOOSE_ENTP) {
            //切换入驻公司
            HomeFragment.mEntpBean = msg.getData();
        }
    }

}
