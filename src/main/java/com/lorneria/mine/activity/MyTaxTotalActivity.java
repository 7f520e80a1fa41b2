/*
 * Lists reward totals grouped by year or by month; the request's type sets the grouping (1 or null
 * for years, 2 for months). Clicking the label flips the type and reloads the list. Clicking a
 * list item copies its period into the request and opens /app/mine/tax/detail with the request and
 * that item's total. Each refresh fetches the whole list through the presenter, and setData
 * displays it. isClickable blocks item clicks from the start of a fetch until its data arrives.
 */
package com.lorneria.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.base.utils.StringUtil;
import com.lorneria.R;
import com.lorneria.mine.adapter.MyTaxTotalAdapter;
import com.lorneria.mine.bean.ReqMyTaxBean;
import com.lorneria.mine.bean.TaxTotalBean;
import com.lorneria.mine.contract.MyTaxTotalContract;
import com.lorneria.mine.presenter.MyTaxTotalPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.layout.RefreshRecyclerView;

import java.util.List;

/**
 * 我的奖励 - 奖励总额
 */
public class MyTaxTotalActivity extends MVPBaseActivity<MyTaxTotalContract.MyTaxTotalView, MyTaxTotalPresenter> implements MyTaxTotalContract.MyTaxTotalView {

    @BindView(R.id.refreshRecyclerView)
    protected RefreshRecyclerView mRefreshRecycler;
    @BindView(R.id.tax_total_calander_type)
    protected TextView tvTypeChange;

    private MyTaxTotalAdapter mAdapter;

    /**
     * The refresh callback, the item click and the label toggle all share this request, so a
     * change made by one carries into the next use by the others.
     */
    protected ReqMyTaxBean mReqParam;

    @Override
    public void initView() {
        setMidTitle("奖励总额");
        initList();
        initReqParam();
    }

    private void initReqParam(){
        if (mReqParam == null) {
            mReqParam = new ReqMyTaxBean();
        }
        // Clears the paging values so the request asks for the whole list. Load more is disabled
        // to match.
        mReqParam.setCurrent(null);
        mReqParam.setSize(null);
    }

    private void initList(){
        mAdapter = new MyTaxTotalAdapter(mRefreshRecycler.getRecyclerView(), null);
        mAdapter.setOnItemClickListener((bean, position) -> {
            // Clicks are ignored while a fetch is running, so the period never comes from a row
            // that is about to be replaced.
            if (isClickable) {
                // A null or 1 type is normalised to 1 and sends the year. Any other type becomes 2
                // and sends the month. The unused field is set to null because the detail screen
                // shows the year whenever one is set.
                if (mReqParam.getType() != null && !(mReqParam.getType() == 1)) {
                    mReqParam.setType(2);
                    mReqParam.setMonth(bean.getStatisticTime());
                    mReqParam.setYear(null);
                } else {
                    mReqParam.setType(1);
                    mReqParam.setYear(bean.getStatisticTime());
                    mReqParam.setMonth(null);
                }
                // These keys match the fields the detail screen's Autowired class reads.
                // nullToDefaultStr is applied to the item's total before it is passed.
                ARouter.getInstance().build("/app/mine/tax/detail")
                        .withObject("mReqParam", mReqParam)
                        .withString("mTotalAmt", StringUtil.nullToDefaultStr(bean.getTotalRewardAmt()))
                        .navigation();
            }
        });
        mRefreshRecycler.initWidget(mAdapter, new ListSpacingItemDecoration(0, ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp), 0, 0), new RefreshRecyclerView.onRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshlayout, int pageNumber, int pageSize) {
                // Cleared before the request is sent, and set again in setData.
                isClickable = false;
                mPresenter.getData(mReqParam);
            }
        });
        mRefreshRecycler.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        mRefreshRecycler.autoRefresh();
    }

    /**
     * Starts false, so item clicks are ignored until the first data arrives.
     */
    private boolean isClickable = false;

    @Override
    public void setData(List<TaxTotalBean> data) {
        isClickable = true;
        mRefreshRecycler.finishRefresh();
        mAdapter.refreshDatas(data);
    }

    @OnClick({R.id.tax_total_calander_type})
    protected void onClick(View view) {
        // Only one id is bound, so this switch has a single case.
        switch (view.getId()) {
            case R.id.tax_total_calander_type:
                // The label text and the type flip together. If the label matches the compared
                // literal, it becomes the other literal and the type becomes 2. Otherwise the
                // compared literal is set back and the type becomes 1.
                if (TextUtils.equals(tvTypeChange.getText().toString(), "按年选择")) {
                    tvTypeChange.setText("按月选择");
                    mReqParam.setType(2);
                } else {
                    tvTypeChange.setText("按年选择");
                    mReqParam.setType(1);
                }
                // initData's autoRefresh fires the refresh callback, which reloads the list with
                // the new type.
                initData();
                break;
        }
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_my_tax_total;
    }
}
