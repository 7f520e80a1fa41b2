/*
 * Shows reward totals grouped by year or by month and opens the detail screen for a chosen period.
 * initData builds the query map, both pickers, the presenter and the adapter, then requests page
 * 1. initOnClickListener uses those objects to wire list taps, paging and picker choices, so
 * initData must run first. The type field and the "type" entry in mQueryMap switch between year
 * and month mode together. Every navigation passes type, year, month and the map to
 * TaxManagementDetailsActivity.
 */
package com.lorneria.resicoentp.tax_reward.activity;

import android.content.Intent;
import android.text.format.Time;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.tax_reward.adapter.TaxManagemetnMonthAdapter;
import com.lorneria.resicoentp.tax_reward.bean.TaxDateBean;
import com.lorneria.resicoentp.tax_reward.presenter.TaxManagementCountPresenter;
import com.lorneria.resicoentp.tax_reward.view.TaxManagementCountView;
import com.lorneria.resicoentp.utils.PickerUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 奖励总额
 */

public class TaxManagementCounthActivity extends BaseActivity implements TaxManagementCountView {
    /**
     * Possible values of type, compared against it to choose year or month behaviour in clicks and
     * navigation.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    @Bind(R.id.ll_change_time_type)
    LinearLayout llChangeTimeType;
    @Bind(R.id.tv_change_time_type)
    TextView tvChangeTimeType;
    @Bind(R.id.tv_time)
    TextView tvTime;
    private List<TaxDateBean> mTaxDateBeanList = new ArrayList<>();
    @Bind(R.id.my_smart_refresh_recycler)
    MySmartRefreshRecycler mMySmartRefreshRecycler;
    private TaxManagemetnMonthAdapter taxManagemetnMonthAdapter;
    private SinglePicker<String> mYearPicker;
    private TaxManagementCountPresenter mTaxManagementCountPresenter;
    /**
     * The current mode, which starts as "year". onClick toggles it and copies it into mQueryMap so
     * the presenter query and the detail intents stay in step.
     */
    private String type = "year";
    /**
     * The ARouter injector may fill this from a string extra, but initData replaces it with the
     * serializable extra of the same key.
     */
    @Autowired
    public Map<String, Object> mQueryMap = new HashMap<>();
    private DatePicker mMonthPicker;

    @Override
    public int getContentViewId() {
        return R.layout.activity_tax_management_counth;
    }

    @Override
    public void initData() {
        // A missing extra gives null here, so an empty map is substituted before any entries are
        // put into it.
        mQueryMap = (Map<String, Object>) getIntent().getSerializableExtra("mQueryMap");
        if (mQueryMap == null) {
            mQueryMap = new HashMap<>();
        }
        List<String> years = new ArrayList<>();
        // Because i is incremented before use, the list runs from "1971" to "2100". The first pass
        // adds 1971, and the pass where i is 2099 adds 2100 and ends the loop.
        for (int i = 1970; i < 2100; ) {
            years.add(++i + "");
        }
        mMonthPicker = PickerUtils.onYearMonthPicker(this);
        mYearPicker = PickerUtils.initSinglePicker(TaxManagementCounthActivity.this, years);
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int year = t.year;
        // Preselects the current year, which appears in the list only while it lies between 1971
        // and 2100.
        mYearPicker.setSelectedItem(year + "");
        mTaxManagementCountPresenter = new TaxManagementCountPresenter(this, this);
        taxManagemetnMonthAdapter = new TaxManagemetnMonthAdapter(this, mTaxDateBeanList);
        mMySmartRefreshRecycler.initRv(taxManagemetnMonthAdapter);

        // The mode goes into the map before the first request, so the presenter's first query
        // already carries a type.
        mQueryMap.put("type", type);
        mTaxManagementCountPresenter.getDataList(mQueryMap, 1, 20);
    }

    @Override
    public void initView() {
        setCenterTxt("奖励总额");
        setLeftBack();
        setColorTitleBar(R.color.white, true);
    }

    @Override
    public void initOnClickListener() {
        llChangeTimeType.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        taxManagemetnMonthAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<TaxDateBean>() {
            @Override
            public void onItemClick(View view, TaxDateBean bean) {
                Intent data = new Intent();
                data.setClass(TaxManagementCounthActivity.this, TaxManagementDetailsActivity.class);
                data.putExtra("type", type);
                if (type.equals(YEAR)) {
                    data.putExtra("year", bean.getDate());
                    data.putExtra("month", "");
                } else {
                    // In month mode the item date is taken to start with a four-character year,
                    // and substring(0, 4) extracts it. A date shorter than four characters makes
                    // it throw StringIndexOutOfBoundsException.
                    data.putExtra("year", bean.getDate().substring(0, 4));
                    data.putExtra("month", bean.getDate());
                }
                // The map is cast to Serializable so the detail screen can read it back with
                // getSerializableExtra.
                data.putExtra("mQueryMap", (Serializable) mQueryMap);
                startActivity(data);
            }
        });
        mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshlayout, final int pageNum, int pageSize) {
                // Always asks for 20 rows per page, the same size as the initial and mode-switch
                // requests, whatever pageSize the recycler passes.
                mTaxManagementCountPresenter.getDataList(mQueryMap, pageNum, 20);
            }
        });
        mYearPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                Intent data = new Intent();
                data.setClass(TaxManagementCounthActivity.this, TaxManagementDetailsActivity.class);
                data.putExtra("type", type);
                // Sends the picked year with an empty month, the same extras a year-mode list tap
                // produces.
                data.putExtra("year", item);
                data.putExtra("month", "");
                data.putExtra("mQueryMap", (Serializable) mQueryMap);
                startActivity(data);
            }
        });
        mMonthPicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                Intent data = new Intent();
                data.setClass(TaxManagementCounthActivity.this, TaxManagementDetailsActivity.class);
                data.putExtra("type", type);
                data.putExtra("year", year);
                // The month extra is built as the year, a hyphen and the month, and the year is
                // also sent on its own.
                data.putExtra("month", year + "-" + month);
                data.putExtra("mQueryMap", (Serializable) mQueryMap);
                startActivity(data);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_change_time_type:
                // Toggles the mode. The label names the mode the next tap will switch to, and
                // tvTime prompts for a value in the new mode.
                if (type.equals(YEAR)) {
                    //按月
                    tvChangeTimeType.setText("按年选择");
                    tvTime.setText("   请选择月");
                    type = MONTH;
                } else {
                    //按年
                    tvChangeTimeType.setText("按月选择");
                    tvTime.setText("   请选择年");
                    type = YEAR;
                }
                mQueryMap.put("type", type);
                // Reloads from page 1 so the list shows totals for the new grouping.
                mTaxManagementCountPresenter.getDataList(mQueryMap, 1, 20);
                break;
            case R.id.tv_time:
                // Opens the picker that fits the current mode, and that picker's listener then
                // navigates straight to the detail screen.
                if (type.equals(YEAR)) {
                    mYearPicker.show();
                } else {
                    mMonthPicker.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void setDataList(int pageNum, List<T> dataList) {
        // The binder's unbind sets this view to null, so results that arrive after teardown are
        // dropped.
        if (null != mMySmartRefreshRecycler) {
            mMySmartRefreshRecycler.setDataList(pageNum, dataList, taxManagemetnMonthAdapter);
        }
    }
}
