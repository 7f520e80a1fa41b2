/*
 * Lists the current month's rewards in a paged, refreshable list, topped by a header that shows
 * the total amount. initView builds the list and header, then sets the request's start and end
 * month to the current month. initData triggers the first refresh. Each refresh or page load calls
 * the presenter with the page, the page size, the request and a flag. setData then hands the
 * resulting page and its flag back to the list widget.
 */
package com.lorneria.mine.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.mine.adapter.MyTaxAdapter;
import com.lorneria.mine.bean.ReqMyTaxBean;
import com.lorneria.mine.bean.RewardDtlBean;
import com.lorneria.mine.contract.MyTaxNowContract;
import com.lorneria.mine.presenter.MyTaxNowPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.layout.PageBean;
import com.widget.layout.RefreshRecyclerView;

import java.util.Calendar;

/**
 * 我的奖励 - 本月奖励
 */
public class MyTaxNowActivity extends MVPBaseActivity<MyTaxNowContract.MyTaxNowView, MyTaxNowPresenter> implements MyTaxNowContract.MyTaxNowView {

    @BindView(R.id.refreshRecyclerView)
    protected RefreshRecyclerView mRefreshRecycler;

    /**
     * Both fields are filled from intent extras by the matching Autowired class.
     */
    protected ReqMyTaxBean mReqParam;
    protected String mTotalAmtStr;

    @Override
    public void initView() {
        setMidTitle("当月奖励");
        // The refresh callback reads mReqParam only when a load runs, which is after initReqParam
        // has set it.
        initRecycler();
        initReqParam();
    }

    private void initReqParam(){
        if (mReqParam == null) {
            mReqParam = new ReqMyTaxBean();
        }
        // Calendar.MONTH is zero-based, hence the +1. Months below 10 get a leading zero, so month
        // 3 of year Y becomes Y-03 and month 11 becomes Y-11.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        String curMonth = month > 9 ? year + "-" + month : year + "-0" + month;
        // Start and end are the same, so the query covers only the current month, as the device's
        // default time zone sees it.
        mReqParam.setStartMonth(curMonth);
        mReqParam.setEndMonth(curMonth);
    }

    private void initRecycler(){
        mRefreshRecycler.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        MyTaxAdapter mAdapter = new MyTaxAdapter(mRefreshRecycler.getRecyclerView(), null);
        // Uses a 1dp spacing, and setDividerPadding gets 15dp for both of its values.
        ListSpacingItemDecoration decoration = new ListSpacingItemDecoration(0, ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp), 0, 0);
        decoration.setDividerPadding(ResourcesUtil.getDimensionPixelOffset(R.dimen.x_15dp), ResourcesUtil.getDimensionPixelOffset(R.dimen.x_15dp));
        mRefreshRecycler.initWidget(mAdapter, decoration, new RefreshRecyclerView.onRefreshRecyclerWithFlagListener() {
            @Override
            public void getData(RefreshLayout refreshlayout, int page, int pageSize, String flag) {
                // The flag is passed on unchanged. setData later gives it back to setPageBean
                // together with the page.
                mPresenter.getData(page, pageSize, mReqParam, flag);
            }
        });
        // The header is inflated without a parent, so its root's layout attributes are not
        // applied. The explicit match-parent width and wrap-content height set below replace them.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_my_tax_now_header, null);
        TextView tvTotal = headerView.findViewById(R.id.tax_total_tab1);
        // A null or empty total shows 0.00.
        tvTotal.setText(TextUtils.isEmpty(mTotalAmtStr) ? "0.00" : mTotalAmtStr);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The adapter is only a local variable, and the header is attached to it after the widget
        // already holds it.
        mAdapter.setHeader(headerView);
    }

    @Override
    public void initData() {
        mRefreshRecycler.autoRefresh();
    }

    @Override
    public void setData(PageBean<RewardDtlBean> pageBean, String flag) {
        mRefreshRecycler.setPageBean(pageBean, flag);
    }

    @Override
    public int initLayoutView() {
        return R.layout.layout_refresh_reclerview;
    }
}
