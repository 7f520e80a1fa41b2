/*
 * Lists reward details for one period and shows that period's total. initData merges the period
 * extras into the query map, requests page 1 and attaches the adapter. initView labels the period
 * from type, so it depends on initData having read that extra. The refresh listener requests later
 * pages. The presenter returns rows through setDataList and the total through
 * setTaxManagementThisMoney.
 */
package com.lorneria.resicoentp.tax_reward.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.tax_reward.adapter.TaxManagemetnCompanyAndMonthAdapter;
import com.lorneria.resicoentp.tax_reward.bean.TaxManagemetnBean;
import com.lorneria.resicoentp.tax_reward.presenter.TaxManagementDetailsPresenter;
import com.lorneria.resicoentp.tax_reward.view.TaxManagementDetailsView;
import com.lorneria.resicoentp.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 奖励明细
 */

public class TaxManagementDetailsActivity extends BaseActivity implements TaxManagementDetailsView {
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_time_count_money)
    TextView tvTimeCountMoney;
    private String year;
    private String month;
    private String type;
    private List<TaxManagemetnBean> taxManagemetnBeanList = new ArrayList<>();
    private TaxManagementDetailsPresenter taxManagementDetailsPresenterImp;
    private TaxManagemetnCompanyAndMonthAdapter taxManagemetnCompanyAndMonthAdapter;
    @Autowired
    public Map<String, Object> mQueryMap = new HashMap<>();
    private String companyId;
    @Bind(R.id.my_smart_refresh_recycler)
    MySmartRefreshRecycler mMySmartRefreshRecycler;

    @Override
    public int getContentViewId() {
        return R.layout.activity_tax_management_details;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initData() {
        // The serializable extra replaces whatever the ARouter injector set, and an empty map
        // stands in when the extra is absent.
        mQueryMap = (Map<String, Object>) getIntent().getSerializableExtra("mQueryMap");
        if (mQueryMap == null) {
            mQueryMap = new HashMap<>();
        }
        companyId = getIntent().getStringExtra("companyId");
        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        type = getIntent().getStringExtra("type");
        // These four puts overwrite any same-named entries carried in the map, and a missing extra
        // puts a null value under its key.
        mQueryMap.put("type", type);
        mQueryMap.put("month", month);
        mQueryMap.put("year", year);
        mQueryMap.put("companyId", companyId);
        taxManagementDetailsPresenterImp = new TaxManagementDetailsPresenter(this, this);
        taxManagementDetailsPresenterImp.getDataList(mQueryMap, 1, 20);
        taxManagemetnCompanyAndMonthAdapter = new TaxManagemetnCompanyAndMonthAdapter(this, taxManagemetnBeanList);
        taxManagemetnCompanyAndMonthAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<TaxManagemetnBean>() {
            @Override
            public void onItemClick(View view, TaxManagemetnBean bean) {
                // Tapping a row triggers the recycler's loading action and does not open another
                // screen.
                mMySmartRefreshRecycler.autoLoading();
            }
        });
        mMySmartRefreshRecycler.initRv(taxManagemetnCompanyAndMonthAdapter);
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("奖励明细");
        setColorTitleBar(R.color.white, true);
        // type must be non-null here. "year" shows the year followed by 年. Any other value shows
        // the month extra followed by 月, and a month chosen in the picker arrives as year-month.
        if (type.equals("year")) {
            tvTime.setText(year + "年");
        } else {
            tvTime.setText(month + "月");
        }
    }

    @Override
    public void initOnClickListener() {
        mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshlayout, final int pageNum, int pageSize) {
                // Page 1 and later pages call different adapter methods before the request. Unlike
                // the summary screen, this request passes the recycler's pageSize through.
                if (pageNum == 1) {
                    taxManagemetnCompanyAndMonthAdapter.setmIsOpenData();
                } else {
                    taxManagemetnCompanyAndMonthAdapter.removeOpenMap();
                }
                taxManagementDetailsPresenterImp.getDataList(mQueryMap, pageNum, pageSize);
            }
        });
    }

    @Override
    public void setTaxManagementThisMoney(BigDecimal thisMoney) {
        // Guards against a result that arrives after unbind has cleared the view.
        // StringUtil.moneyToString formats the amount for display.
        if (null != tvTimeCountMoney) {
            tvTimeCountMoney.setText(StringUtil.moneyToString(thisMoney));
        }
    }

    @Override
    public <T> void setDataList(int pageNum, List<T> dataList) {
        // Rows are handed to the recycler together with the adapter, and only while the bound view
        // still exists.
        if (null != mMySmartRefreshRecycler) {
            mMySmartRefreshRecycler.setDataList(pageNum, dataList, taxManagemetnCompanyAndMonthAdapter);
        }
    }
}
