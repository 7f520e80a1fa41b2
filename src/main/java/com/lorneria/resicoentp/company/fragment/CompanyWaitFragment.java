/*
 * Shows a searchable, paged company list, sending tag 0 with every request. Tapping a row opens an
 * apply page instead of a details page. As in the other company fragments, mQueryMap carries the
 * tag, search text, cooperation id and dialog flag into every CompanyListPresenter.getDataList
 * call, and the rows return through setDataList. Unlike those fragments, the reload-on-resume flag
 * is a public static field, so it is shared by all instances and can be changed from outside.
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

public class CompanyWaitFragment extends NewBaseFragment implements RecyclerDataView {

    /**
     * One flag for every instance of this fragment. An item click clears it, setRefresh writes it,
     * and onFragmentResume reloads only while it is true.
     */
    public static boolean isRefreshCompanyList = true;

    @Bind(R.id.clear_search)
    EditClearView mClearSearch;
    @Bind(R.id.my_smart_refresh_recycler)
    MySmartRefreshRecycler mMySmartRefreshRecycler;
    private CompanyAdapter mCompanyAdapter;
    private CompanyListPresenter mCompanyListPresenter;
    /**
     * Shared request parameters. The values of tag, query, isShowDialog and cooperationId persist
     * between loads until they are overwritten or removed.
     */
    private Map<String, Object> mQueryMap = new HashMap<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_company_wait;
    }


    @Override
    public void initView() {
        mQueryMap.put("tag", 0);
        // The adapter must exist before initRv and initOnClickListener, because both use it.
        mCompanyAdapter = new CompanyAdapter(getContext(), new ArrayList<CompanyBean>());
        mCompanyListPresenter = new CompanyListPresenter(getContext(), this);
        mClearSearch.getEditView().setHint("请输入公司名称");
        mClearSearch.isShowSearchImg(true).setImageResource(R.mipmap.icon_search_hint);
        mClearSearch.showClearImg(true);
        mMySmartRefreshRecycler.initRv(mCompanyAdapter);
        initOnClickListener();
    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (isRefreshCompanyList) {
            mQueryMap.put("isShowDialog", true);
            // Reloads page 1 with 20 rows under the current filters.
            mCompanyListPresenter.getDataList(mQueryMap, 1, 20);
        }
    }

    @Override
    public void initOnClickListener() {
        mClearSearch.getEditView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String queryStr = "";
                // Empty text sends an empty query. Text that StringUtil.isEmoji flags is sent as a
                // null query. Other text is sent as typed.
                if (editable == null || editable.toString().equals("")) {
                    queryStr = "";
                } else {
                    if (StringUtil.isEmoji(editable.toString())) {
                        queryStr = null;
                    } else {
                        queryStr = editable.toString();
                    }
                }
                mQueryMap.put("query", queryStr);
                // Search loads run without the dialog, and each change restarts at page 1.
                mQueryMap.put("isShowDialog", false);
                mCompanyListPresenter.getDataList(mQueryMap, 1, 20);
            }
        });
        mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int page, int limit) {
                mQueryMap.put("isShowDialog", true);
                // The widget's page number is used, but its limit argument is not passed on, so
                // the page size stays 20.
                mCompanyListPresenter.getDataList(mQueryMap, page, 20);
            }
        });
        mCompanyAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<CompanyBean>() {
            @Override
            public void onItemClick(View view, CompanyBean companyBean) {
                // Because the flag is static, clearing it here also stops reloads in every other
                // instance until setRefresh(true) is called.
                isRefreshCompanyList = false;
                // Passes the cooperation id, company id and company name, plus mIsDeleteBtn set to
                // true, to the apply route.
                ARouter.getInstance().build("/com/lorneria/entp/company/apply")
                        .withString("mCooperationId", companyBean.getCooperationId())
                        .withString("mCompanyId", companyBean.getCompanyId())
                        .withString("mCompanyName", companyBean.getCompanyName())
                        .withBoolean("mIsDeleteBtn", true)
                        .navigation(getContext());
            }
        });
    }

    public void setCooperationId(String cooperationId) {
        // Changes the filter without loading. The new id applies from the next resume, search or
        // refresh.
        setCooperationId(cooperationId, false);
    }

    public void setCooperationId(String cooperationId, boolean isRefresh) {
        // Returns early when the id equals the stored one, including when both are null, so
        // repeated calls neither change the map nor reload.
        if ((cooperationId == null && mQueryMap.get("cooperationId") == null) ||
                (cooperationId != null && cooperationId.equals(mQueryMap.get("cooperationId")))) {
            return;
        }
        if (cooperationId == null) {
            // A null id removes the key, so the request carries no cooperation filter.
            mQueryMap.remove("cooperationId");
        } else {
            mQueryMap.put("cooperationId", cooperationId);
        }
        // This parameter is local to the call and does not touch the static isRefreshCompanyList
        // flag.
        if (isRefresh) {
            mQueryMap.put("isShowDialog", true);
            mCompanyListPresenter.getDataList(mQueryMap, 1, 20);
        }
    }

    public void setRefresh(boolean refresh) {
        // Writes the static flag, so the change affects every instance, not just this one.
        isRefreshCompanyList = refresh;
    }

    @Override
    public <T> void setDataList(int curPage, List<T> dataList) {
        // Unchecked cast, so the presenter must deliver CompanyBean rows. curPage tells the
        // recycler which page the rows belong to.
        mMySmartRefreshRecycler.setDataList(curPage, (List<CompanyBean>) dataList, mCompanyAdapter);
    }


}
