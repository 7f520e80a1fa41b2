/*
 * Shows the reward breakdown for one year or one month, chosen by the request's type: a type of 1
 * or null loads year data, and any other value loads month data. The list widget's refresh
 * callback asks the presenter for the matching data. The presenter answers through setYearData or
 * setMontData, each of which puts its own adapter on the RecyclerView. The header shows the
 * request's year or month and the passed-in total. initView must run before initData, because only
 * initReqParam guarantees that mReqParam is non-null.
 */
package com.lorneria.mine.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.mine.adapter.MyTaxAdapter;
import com.lorneria.mine.adapter.MyTaxDetailAdapter;
import com.lorneria.mine.bean.ReqMyTaxBean;
import com.lorneria.mine.bean.RewardDtlBean;
import com.lorneria.mine.bean.YearRewardBean;
import com.lorneria.mine.contract.MyTaxDetailContract;
import com.lorneria.mine.presenter.MyTaxDetailPresenter;
import com.widget.layout.RefreshRecyclerView;

import java.util.List;

public class MyTaxDetailActivity extends MVPBaseActivity<MyTaxDetailContract.MyTaxDetailView, MyTaxDetailPresenter> implements MyTaxDetailContract.MyTaxDetailView {

    //月度奖励详情  item
    private MyTaxAdapter mMonthAdapter;

    //年度奖励详情 item
    private MyTaxDetailAdapter mYearAdapter;

    /**
     * Both fields are set from intent extras of the same name by the matching Autowired class.
     */
    protected ReqMyTaxBean mReqParam;
    protected String mTotalAmt;

    @BindView(R.id.refreshRecyclerView)
    protected RefreshRecyclerView mRefreshRecycle;
    @BindView(R.id.tax_detail_total)
    protected TextView tvTotalAmt;
    @BindView(R.id.tax_detail_date)
    protected TextView tvDate;

    @Override
    public void initView() {
        setMidTitle("奖励明细");
        // initList runs while mReqParam may still be null, which is why it checks for null. The
        // refresh callback reads mReqParam only later, after initReqParam has run.
        initList();
        initReqParam();
    }

    private void initReqParam() {
        if (mReqParam == null) {
            mReqParam = new ReqMyTaxBean();
        }
    }

    private void initList() {
        // Both adapters are created up front. The RecyclerView shows one at a time, and they are
        // swapped when data arrives.
        mMonthAdapter = new MyTaxAdapter(mRefreshRecycle.getRecyclerView(), null);
        mYearAdapter = new MyTaxDetailAdapter(mRefreshRecycle.getRecyclerView(), null);
        ListSpacingItemDecoration listSpacingItemDecoration = null;
        // Month requests (type set and not 1) get a 1dp spacing. Year requests and a missing type
        // get a 10dp spacing in a different position.
        if (mReqParam != null && mReqParam.getType() != null && !(mReqParam.getType() == 1)) {
            listSpacingItemDecoration = new ListSpacingItemDecoration(0, ResourcesUtil.dip2px(1f), 0, 0);
        } else {
            listSpacingItemDecoration = new ListSpacingItemDecoration(0, 0, 0, ResourcesUtil.dip2px(10f));
        }
        // The list starts with the year adapter attached. The page position and size are ignored,
        // so every refresh reloads the full list.
        mRefreshRecycle.initWidget(mYearAdapter, listSpacingItemDecoration, (layout, current, size) -> {
            if (mReqParam.getType() != null && !(mReqParam.getType() == 1)) {
                mPresenter.getMonthData(mReqParam);
            } else {
                mPresenter.getYearData(mReqParam);
            }
        });
        // Only pull-to-refresh is used, so no paging calls follow.
        mRefreshRecycle.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // Shows the year when it is set, otherwise the month. The total screen's item click sets
        // exactly one of them.
        tvDate.setText(TextUtils.isEmpty(mReqParam.getYear()) ? mReqParam.getMonth() : mReqParam.getYear());
        tvTotalAmt.setText(mTotalAmt);
        mRefreshRecycle.autoRefresh();
    }

    @Override
    public void setYearData(List<YearRewardBean> data) {
        mRefreshRecycle.finishRefresh();
        // The other adapter is emptied so it holds no stale rows when it is swapped back in.
        mMonthAdapter.refreshDatas(null);
        mRefreshRecycle.getRecyclerView().setAdapter(mYearAdapter);
        mYearAdapter.refreshDatas(data);
    }

    @Override
    public void setMontData(List<RewardDtlBean> data) {
        mRefreshRecycle.finishRefresh();
        mYearAdapter.refreshDatas(null);
        mRefreshRecycle.getRecyclerView().setAdapter(mMonthAdapter);
        mMonthAdapter.refreshDatas(data);
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_my_tax_detail;
    }
}
