/*
 * Screen that lists this month's reward detail rows per company, with the month's total at the
 * top. initData builds a TaxManagementThisPresenter, asks it for page 1 of 20 rows with mQueryMap
 * as the query, and attaches TaxManagemetnCompanyAdapter to the refresh recycler. Refreshes and
 * later pages come through the recycler's callback with the same map. The presenter answers
 * through setThisMoney and setDataList, which fill the total text and pass the rows to the
 * recycler.
 */
package com.lorneria.resicoentp.tax_reward.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.tax_reward.adapter.TaxManagemetnCompanyAdapter;
import com.lorneria.resicoentp.tax_reward.bean.TaxManagemetnBean;
import com.lorneria.resicoentp.tax_reward.presenter.TaxManagementThisPresenter;
import com.lorneria.resicoentp.tax_reward.view.TaxManagementThisView;
import com.lorneria.resicoentp.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 纳税管理
 */
@Route(path = "/com/lorneria/entp/tax_manage/this_month")
public class TaxManagementThisMonthActivity extends BaseActivity implements TaxManagementThisView {
	@Bind(R.id.ll_search_tax_type)
	LinearLayout llSearchTaxType;
	@Bind(R.id.edti_company_name)
	EditClearView editClearView;
	@Bind(R.id.tv_this_month_money)
	TextView tvThisMonthMoney;
	@Bind(R.id.tv_tax_type)
	TextView tvNodeStatus;
	@Bind(R.id.ll_tax_type)
	LinearLayout llNodeStatus;
	@Bind(R.id.lv_select_tax_type)
	ListView lvSelectStatus;
	@Bind(R.id.my_smart_refresh_recycler)
	MySmartRefreshRecycler mMySmartRefreshRecycler;
	
	/**
	 * Backing list given to the adapter when initData builds it.
	 */
	private List<TaxManagemetnBean> taxManagemetnBeanList = new ArrayList<>();
	private TaxManagemetnCompanyAdapter taxManagemetnCompanyAdapter;
	private TaxManagementThisPresenter taxManagementThisPresenterImp;
	
	/**
	 * ARouter injection fills this from a string extra, but initData then replaces it with the
	 * serializable extra of the same name.
	 */
	@Autowired
	public Map<String, Object> mQueryMap = new HashMap<>();
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_tax_management_this_month;
	}
	
	@Override
	public void initData() {
		// A missing extra gives null, which is replaced below by an empty map so the presenter
		// never receives null.
		mQueryMap = (Map<String, Object>) getIntent().getSerializableExtra("mQueryMap");
		if (mQueryMap == null) {
			mQueryMap = new HashMap<>();
		}
		taxManagementThisPresenterImp = new TaxManagementThisPresenter(this, this);
		// Pages are numbered from 1, and the first load asks for 20 rows.
		taxManagementThisPresenterImp.getDataList(mQueryMap, 1, 20);
		taxManagemetnCompanyAdapter = new TaxManagemetnCompanyAdapter(this, taxManagemetnBeanList);
		mMySmartRefreshRecycler.initRv(taxManagemetnCompanyAdapter);
	}
	
	@Override
	public void initView() {
		setLeftBack();
		setCenterTxt("当月奖励明细");
		setColorTitleBar(R.color.white, true);
	}
	
	@Override
	public void initOnClickListener() {
		// initData must have run first, because the adapter is created there. The listener is
		// empty, but the adapter calls it on every row tap without a null check, so it has to be
		// set.
		taxManagemetnCompanyAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<TaxManagemetnBean>() {
			@Override
			public void onItemClick(View view, TaxManagemetnBean bean) {
			}
		});
		// The recycler supplies page and pageSize for both pull-to-refresh and load-more, and the
		// query map is reused unchanged.
		mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
			@Override
			public void getData(RefreshLayout refreshLayout, int page, int pageSize) {
				taxManagementThisPresenterImp.getDataList(mQueryMap, page, pageSize);
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	public void setThisMoney(BigDecimal thisMoney) {
		// The field is null once the views are unbound, so a late presenter callback does nothing.
		if (tvThisMonthMoney != null) {
			tvThisMonthMoney.setText(StringUtil.moneyToString(thisMoney));
		}
	}
	
	@Override
	public <T> void setDataList(int page, List<T> dataList) {
		// The recycler receives the page number together with the rows and the adapter that shows
		// them.
		if (mMySmartRefreshRecycler != null) {
			mMySmartRefreshRecycler.setDataList(page, dataList, taxManagemetnCompanyAdapter);
		}
	}
}
