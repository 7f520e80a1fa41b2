/*
 * Shows a searchable, pull-to-refresh company list whose queries carry tag 5 once initView has
 * run, loaded page by page through CompanyListPresenter. Every filter lives in one shared map,
 * mQueryMap, which the search box, the refresh listener, resume and setCooperationId each update
 * before asking the presenter for a page of 20. Results come back through setDataList and go to
 * MySmartRefreshRecycler with their page index. initView must build the adapter and presenter
 * before initOnClickListener attaches listeners to them. Tapping a company opens the details route
 * and stops later resumes from reloading until setRefresh(true) is called.
 */
package com.lorneria.resicoentp.company.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.Bind;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.fragment.NewBaseFragment;
import com.lorneria.resicoentp.base.view.RecyclerDataView;
import com.lorneria.resicoentp.company.adapter.CompanyAdapter;
import com.lorneria.resicoentp.company.bean.CompanyBean;
import com.lorneria.resicoentp.company.presenter.CompanyListPresenter;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//已注销 tag =5
public class CompanyCancelFragment extends NewBaseFragment implements RecyclerDataView {

    @Bind(R.id.clear_search)
    EditClearView mClearSearch;
    @Bind(R.id.my_smart_refresh_recycler)
    MySmartRefreshRecycler mMySmartRefreshRecycler;
    /**
     * Query parameters sent with every list request. The keys used here are tag, query,
     * isShowDialog and cooperationId, and values persist between calls, so a later load reuses the
     * earlier filters.
     */
    private Map<String, Object> mQueryMap = new HashMap<>();
    private CompanyAdapter mCompanyAdapter;
    private CompanyListPresenter mCompanyListPresenter;
    /**
     * When false, onFragmentResume skips its reload. A list tap clears it, and only setRefresh
     * sets it again.
     */
    private boolean isRefresh = true;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_company_pass;
    }


    @Override
    public void initView() {
        mQueryMap.put("tag", 5);
        // The adapter must exist before initRv and initOnClickListener below, because both use it.
        mCompanyAdapter = new CompanyAdapter(getContext(), new ArrayList<>());
        mCompanyListPresenter = new CompanyListPresenter(getContext(), this);

        //初始化EditClearView
        mClearSearch.getEditView().setHint("请输入公司名称");
        mClearSearch.isShowSearchImg(true).setImageResource(R.mipmap.icon_search_hint);
        mClearSearch.showClearImg(true);

        //初始化RecyclerView
        mMySmartRefreshRecycler.initRv(mCompanyAdapter);
        initOnClickListener();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        //是否刷新数据
        if (isRefresh) {
            mQueryMap.put("isShowDialog", true);
            // Resume restarts at page 1 with the loading dialog shown, keeping the current search
            // and cooperationId filters.
            mCompanyListPresenter.getDataList(mQueryMap, 1, 20);
        }
    }

    @Override
    public void initOnClickListener() {
        //编辑框输入内容监听
        mClearSearch.getEditView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入查询时，不显示加载框
                String sq = null;
                // Empty text clears the filter with "". Text that StringUtil.isEmoji flags leaves
                // sq null, and that null is still stored under query. Any other text is sent as
                // typed.
                if (s == null || s.toString().equals("")) {
                    sq = "";
                } else {
                    if (StringUtil.isEmoji(s.toString())) {

                    } else {
                        sq = s.toString();
                    }
                }
                mQueryMap.put("query", sq);
                // isShowDialog is set before each fetch because the map is shared and would
                // otherwise carry the last caller's value.
                mQueryMap.put("isShowDialog", false);
                mCompanyListPresenter.getDataList(mQueryMap, 1, 20);
            }
        });
        //下拉刷新
        mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshlayout, int pageIndex, int pageSize) {
                mQueryMap.put("isShowDialog", true);
                // pageIndex comes from the recycler, while the size stays 20 like the other loads.
                mCompanyListPresenter.getDataList(mQueryMap, pageIndex, 20);
            }
        });
        //list点击事件
        mCompanyAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<CompanyBean>() {
            @Override
            public void onItemClick(View v, CompanyBean bean) {
                isRefresh = false;
                ARouter.getInstance().build("/com/lorneria/entp/company/details")
                        .withString("mCompanyId", bean.getCompanyId())
                        .withInt("mStatus", bean.getStatus())
                        .navigation();
            }
        });

    }

    /**
     * 设置cooperationId
     *
     * @param cooperationId
     */
    public void setCooperationId(String cooperationId) {
        setCooperationId(cooperationId, false);
    }

    /**
     * 设置cooperationId  刷新Ui
     *
     * @param cooperationId
     * @param isRefresh     是否刷新
     */
    public void setCooperationId(String cooperationId, boolean isRefresh) {
        // Returns early when the id matches what is stored (both null, or equal strings), so a
        // repeated call neither touches the map nor reloads. For example, with "A" stored, a call
        // with "A" does nothing and a call with null removes the key.
        if ((cooperationId == null && mQueryMap.get("cooperationId") == null) ||
                (cooperationId != null && cooperationId.equals(mQueryMap.get("cooperationId"))))
            return;
        if (cooperationId == null)
            mQueryMap.remove("cooperationId");
        else
            mQueryMap.put("cooperationId", cooperationId);
        // This checks the parameter, not the isRefresh field. With false, the new id only takes
        // effect on the next load.
        if (isRefresh) {
            mQueryMap.put("isShowDialog", true);
            mCompanyListPresenter.getDataList(mQueryMap, 1, 20);
        }
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    @Override
    public <T> void setDataList(int pageIndex, List<T> datas) {
        mMySmartRefreshRecycler.setDataList(pageIndex, datas, mCompanyAdapter);
    }


}
