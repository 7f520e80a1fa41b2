/*
 * Reward summary screen showing three header totals above a paged list of reward records, filtered
 * by a customer chosen in the title and by company and tax-type chips. The selections exist only
 * as view tags: the title holds a customer id, popup_tab1 a company id and popup_tab2 a tax-type
 * key, and getReqParam turns them into a request on every load. initData asks the presenter for
 * base data and totals, and setData fills the header and then starts the list refresh, whose pages
 * return through setPageData. Each popup selection updates its tag and label, closes the popup and
 * reloads starting from the totals.
 */
package com.lorneria.mine.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.base.utils.TextStyleUtil;
import com.lorneria.R;
import com.lorneria.common.widget.ArrowItemLayout;
import com.lorneria.common.widget.TitleLayout;
import com.lorneria.common.widget.pop.ISelectPopInterface;
import com.lorneria.common.widget.pop.PopupWin;
import com.lorneria.common.widget.pop.PopupWinShowUtil;
import com.lorneria.company.handle.CompHandle;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.mine.adapter.MyTaxAdapter;
import com.lorneria.mine.bean.ReqMyTaxBean;
import com.lorneria.mine.bean.RewardDtlBean;
import com.lorneria.mine.bean.TotalRewardBean;
import com.lorneria.mine.contract.MyTaxContract;
import com.lorneria.mine.handle.MyTaxHandle;
import com.lorneria.mine.presenter.MyTaxPresenter;
import com.lorneria.ticket.handle.TicketListHandel;
import com.widget.layout.PageBean;
import com.widget.layout.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyTaxActivity extends MVPBaseActivity<MyTaxContract.MyTaxView, MyTaxPresenter> implements MyTaxContract.MyTaxView, View.OnClickListener {
    @BindView(R.id.tl_layout)
    protected TitleLayout mTlTitle;

    @BindView(R.id.refersh_recycler)
    protected RefreshRecyclerView mRefreshRecycler;

    /**
     * Header total views come from the inflated header in initList rather than from id binding, so
     * initStyle and setData depend on initList having run.
     */
    protected TextView mTvTab1;
    protected TextView mTvTab2;
    protected TextView mTvTab3;

    /**
     * Only one of these two popups is open at a time, because opening either one dismisses the
     * other.
     */
    private PopupWin mTitlePop;
    private PopupWin mTabPop;

    @Override
    public int initLayoutView() {
        return R.layout.activity_my_tax;
    }

    @Override
    public void initView() {
        hideTitleDivider();
        hideActionBar();
        // Must run before initStyle, which styles the header views created here.
        initList();
        initStyle();
        initTitle();
    }

    private void initStyle() {
        TextStyleUtil.setNumberFont(mTvTab1);
        TextStyleUtil.setNumberFont(mTvTab2);
        TextStyleUtil.setNumberFont(mTvTab3);
    }

    private void initList() {
        ListSpacingItemDecoration decoration = new ListSpacingItemDecoration(ResourcesUtil.dip2px(10f),
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp), ResourcesUtil.dip2px(10f), 0);
        mRefreshRecycler.getRecyclerView().addItemDecoration(decoration);
        MyTaxAdapter adapter = new MyTaxAdapter(mRefreshRecycler.getRecyclerView(), null);
        View headerVew = LayoutInflater.from(this).inflate(R.layout.layout_my_tax_header, null);
        mTvTab1 = headerVew.findViewById(R.id.tax_total_tab1);
        // Each total and its tip view share the activity as listener, and onClick tells them apart
        // by id.
        mTvTab1.setOnClickListener(this);
        headerVew.findViewById(R.id.tax_total_tab1_tip).setOnClickListener(this);
        mTvTab2 = headerVew.findViewById(R.id.tax_total_tab2);
        mTvTab2.setOnClickListener(this);
        headerVew.findViewById(R.id.tax_total_tab2_tip).setOnClickListener(this);
        mTvTab3 = headerVew.findViewById(R.id.tax_total_tab3);
        mTvTab3.setOnClickListener(this);
        headerVew.findViewById(R.id.tax_total_tab3_tip).setOnClickListener(this);
        // The header is inflated without a parent, so its layout params are set by hand to full
        // width.
        headerVew.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        adapter.setHeader(headerVew);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourcesUtil.dip2px(300f)));
        adapter.setEmpty(emptyView);
        // Every page request rebuilds the filter from the current tags, so a new selection takes
        // effect on the next load.
        mRefreshRecycler.initWidget(adapter, (refreshlayout, page, pageSize, flag) -> {
            mPresenter.getPageData(page, pageSize, getReqParam(), flag);
        });
    }

    /**
     * When neither the title nor the company chip is chosen, sends every company id from
     * getTab1Data(""). Otherwise a chosen customer yields its companies, and a chosen company chip
     * then replaces that list with its single id. Entries with empty ids are skipped. A failure
     * while building a list is printed and leaves that part of the filter unset.
     */
    private ReqMyTaxBean getReqParam() {
        ReqMyTaxBean reqParam = new ReqMyTaxBean();
        //未选择时取全部公司
        if (mTlTitle.getTag() == null && findViewById(R.id.popup_tab1).getTag() == null) {
            try {
                List<EntpCoopBean.EntpBean> entpBean = TicketListHandel.getTab1Data("");
                List<String> strList = new ArrayList<String>();
                if (entpBean != null && entpBean.size() > 0) {
                    for (EntpCoopBean.EntpBean bean : entpBean) {
                        if (!TextUtils.isEmpty(bean.getEntpId())) {
                            strList.add(bean.getEntpId());
                        }
                    }
                }
                reqParam.setEntpIds(strList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mTlTitle.getTag() != null) {
                try {
                    List<EntpCoopBean.EntpBean> entpBean = TicketListHandel.getTab1Data(mTlTitle.getTag().toString());
                    List<String> strList = new ArrayList<String>();
                    if (entpBean != null && entpBean.size() > 0) {
                        for (EntpCoopBean.EntpBean bean : entpBean) {
                            if (!TextUtils.isEmpty(bean.getEntpId())) {
                                strList.add(bean.getEntpId());
                            }
                        }
                    }
                    reqParam.setEntpIds(strList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Checked after the customer branch, so a single chosen company overrides the
            // customer's list.
            if (findViewById(R.id.popup_tab1).getTag() != null) {
                List<String> strList = new ArrayList<String>();
                strList.add(findViewById(R.id.popup_tab1).getTag().toString());
                reqParam.setEntpIds(strList);
            }
        }
        if (findViewById(R.id.popup_tab2).getTag() != null) {
            try {
                List<Integer> listInt = new ArrayList<>();
                // The tag is a string key. An empty key, stored when the option with an empty key
                // is picked, fails Integer.valueOf, and the catch leaves taxTypes unset, so no tax
                // filter is sent.
                listInt.add(Integer.valueOf(findViewById(R.id.popup_tab2).getTag().toString()));
                reqParam.setTaxTypes(listInt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return reqParam;
    }

    @Override
    public void initOnClickListener() {
        // Tapping the title opens the customer picker, which does nothing when there are fewer
        // than two entries.
        mTlTitle.getTitleItem().setOnClickListener(v -> showTitlePop());
    }

    private void initTitle() {
        //没数据不显示数据箭头吧
        if (IndexHandle.mEntpCoopDatas == null || IndexHandle.mEntpCoopDatas.size() == 0 || IndexHandle.mEntpCoopDatas.size() == 1) {
            // With zero or one entry there is nothing to switch between, so a fixed title is shown
            // and the arrow icons are cleared.
            mTlTitle.getTitleItem().setText("我的奖励");
            mTlTitle.getTitleItem().setImgResId(0, 0);
        } else {
            mTlTitle.getTitleItem().setText("全部");
            mTlTitle.getTitleItem().setImgResId(R.mipmap.icon_arrow_down, R.mipmap.icon_arrow_down_orange);
        }
    }

    @Override
    public void initData() {
        // The list is not loaded here; its refresh starts only when setData receives the totals.
        mPresenter.getBaseData();
        initBizData();
    }

    private void initBizData() {
        mPresenter.getData(getReqParam());
    }

    @Override
    protected void errorReload() {
        super.errorReload();
        // A reload starts again from the totals, which then refresh the list.
        initBizData();
    }

    @Override
    public void setData(TotalRewardBean bean) {
        // Null totals show zeroes instead of leaving the old values on screen.
        if (bean == null) {
            mTvTab1.setText("0.00");
            mTvTab2.setText("0.00");
            mTvTab3.setText("0.00");
        } else {
            mTvTab1.setText(StringUtil.moneyToString(bean.getCurrentMonthRewardAmt()));
            mTvTab2.setText(StringUtil.moneyToString(bean.getPreMonthRewardAmt()));
            mTvTab3.setText(StringUtil.moneyToString(bean.getTotalRewardAmt()));
        }
        // The list refreshes every time totals arrive, so a filter change reloads both.
        mRefreshRecycler.autoRefresh();
    }

    @Override
    public void setPageData(PageBean<RewardDtlBean> bean, String flag) {
        mRefreshRecycler.setPageBean(bean, flag);
        // A null page also empties the adapter, so records from the previous filter do not stay on
        // screen.
        if (bean == null) {
            //清空列表
            ((MyTaxAdapter) mRefreshRecycler.getRecyclerView().getAdapter()).refreshDatas(new ArrayList<>());
        }
    }

    @OnClick({R.id.popup_tab1, R.id.popup_tab2})
    protected void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.popup_tab1:
            case R.id.popup_tab2:
                // Tapping the chip that anchors the current tab popup closes it; any other chip
                // opens its own popup.
                if (mTabPop != null && view == mTabPop.getPopupItem()) {
                    mTabPop.dismiss();
                } else {
                    showPop((ArrowItemLayout) view);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tax_total_tab1:
            case R.id.tax_total_tab1_tip:
                // The current-month route gets the same filter plus the displayed total text, for
                // example "0.00" when the totals were null.
                ARouter.getInstance().build("/app/mine/tax/now")
                        .withObject("mReqParam", getReqParam())
                        .withString("mTotalAmtStr", mTvTab1.getText().toString())
                        .navigation();
                break;
            // Only tab1 and tab3 are routed, so taps on tab2 and its tip lead to no action.
            case R.id.tax_total_tab3:
            case R.id.tax_total_tab3_tip:
                ARouter.getInstance().build("/app/mine/tax/total")
                        .withObject("mReqParam", getReqParam())
                        .navigation();
                break;
        }
    }

    /**
     * Passes the chip's current tag, or an empty string, to the picker builder, then shows the
     * picker through commonHandle, whose return value is kept in mTabPop.
     */
    private void showPop(ArrowItemLayout mCurrentTab) {
        View popView = null;
        if (mCurrentTab.getId() == R.id.popup_tab1) {
            // The company list is scoped by the chosen customer id, and an empty id is the same
            // value getReqParam uses when no customer is chosen.
            String tag = mTlTitle.getTag() == null ? "" : mTlTitle.getTag().toString();
            popView = TicketListHandel.getTab1View(getContext(), tag, mCurrentTab.getTag() != null ? mCurrentTab.getTag().toString() : "",
                    (item, index) -> {
                        if (item instanceof ISelectPopInterface) {
                            ISelectPopInterface ispi = (ISelectPopInterface) item;
                            String id = ispi.getKey();
                            //刷新title 名字 tag
                            if (TextUtils.isEmpty(id)) {
                                // An empty key puts the chip back to its default label, but the
                                // empty tag is still stored.
                                mCurrentTab.setText("入驻公司");
                            } else {
                                mCurrentTab.setText(ispi.getName());
                            }
                            mCurrentTab.setTag(id);
                        } else {
                            // An item that is not an ISelectPopInterface changes only the label,
                            // and the tag keeps its previous value.
                            mCurrentTab.setText(String.valueOf(item));
                        }
                        //刷新接口
                        mTabPop.dismiss();
                        initBizData();
                    });
        } else {
            // "TaxTypeEnum" names the value list the picker shows.
            popView = MyTaxHandle.getVlBeanPopView(getContext(), "TaxTypeEnum", mCurrentTab.getTag() != null ? mCurrentTab.getTag().toString() : "",
                    (item, index) -> {
                        if (item instanceof ISelectPopInterface) {
                            ISelectPopInterface ispi = (ISelectPopInterface) item;
                            String id = ispi.getKey();
                            //刷新title 名字 tag
                            if (TextUtils.isEmpty(id)) {
                                mCurrentTab.setText("税种");
                            } else {
                                mCurrentTab.setText(ispi.getName());
                            }
                            mCurrentTab.setTag(id);
                        } else {
                            mCurrentTab.setText(String.valueOf(item));
                        }
                        //刷新接口
                        mTabPop.dismiss();
                        initBizData();
                    });
        }
        if (mTitlePop != null) {
            mTitlePop.dismiss();
        }
        mTabPop = PopupWinShowUtil.commonHandle(mTabPop, getContext(), popView, mCurrentTab);
    }

    private void showTitlePop() {
        //没数据不显示数据箭头吧
        if (IndexHandle.mEntpCoopDatas == null || IndexHandle.mEntpCoopDatas.size() == 0 || IndexHandle.mEntpCoopDatas.size() == 1) {
            // Same zero-or-one check as initTitle, so the title does nothing while it shows no
            // arrow.
            return;
        }
        View popView = CompHandle.getTitleSelectView(getContext(), (item, index) -> {
            //刷新title
            mTlTitle.setTag(((EntpCoopBean) item).getCustomerId());
            mTlTitle.getTitleItem().setText(item.toString());
            //刷新公司列表 刷新接口
            findViewById(R.id.popup_tab1).setTag(null);
            ((ArrowItemLayout) findViewById(R.id.popup_tab1)).setText("入驻公司");
            mTitlePop.dismiss();
            initBizData();
        });

        // Created on first use and kept for later taps.
        if (mTitlePop == null) {
            mTitlePop = new PopupWin(getContext(), popView, true);
        }
        if (mTabPop != null) {
            mTabPop.dismiss();
        }
        mTitlePop.showAsDropDown(mTlTitle, mTlTitle.getTitleItem());
    }
}
