/*
 * Shows a searchable, paged list of the companies under one cooperation and returns the one the
 * user taps. The cooperation id arrives in mSelectCooperationId and is put into mQueryMap once in
 * initData, beside the "name" search term that typing updates. Resumes, edits and page requests
 * all send that map to GetCooperatorsEntpListPresenter. Its results come back through setDataList,
 * where a company chosen earlier is marked again.
 */
package com.lorneria.resicoentp.receivables.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.adapter.HookStrAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.view.RecyclerDataView;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.receivables.presenter.GetCooperatorsEntpListPresenter;
import com.lorneria.resicoentp.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/com/lorneria/entp/entp/list/select")
public class SelectEntpActivity extends BaseActivity implements RecyclerDataView {

    @Bind(R.id.clear_search)
    EditClearView mClearSearch;
    @Bind(R.id.ll_clear_search)
    LinearLayout mLlClearSearch;
    @Bind(R.id.my_smart_refresh_recycler)
    MySmartRefreshRecycler mMySmartRefreshRecycler;

    /**
     * Holds "cooperationId" and "name". Both stay across requests, so paging keeps the current
     * search.
     */
    private Map<String, Object> mQueryMap = new HashMap<>();
    private GetCooperatorsEntpListPresenter mGetCooperatorsEntpListPresenter;
    private HookStrAdapter mHookStrAdapter;

    /**
     * Filled from the launch intent by the matching Autowired injector. It must be set before
     * initData, because only its value at that moment goes into the query map.
     */
    @Autowired
    public String mSelectCooperationId;
    /**
     * Earlier choice passed under "mSelectCooperationEntp". Null means nothing gets marked.
     */
    public ValueLabelStrBean mSelectCooperationEntp;

    @Override
    public int getContentViewId() {
        return R.layout.activity_base_search_and_list;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initData() {
        // Stored once here. A null id is kept in the map as a null value, since HashMap accepts
        // nulls.
        mQueryMap.put("cooperationId", mSelectCooperationId);
        mSelectCooperationEntp = (ValueLabelStrBean) getIntent().getSerializableExtra("mSelectCooperationEntp");
        mHookStrAdapter = new HookStrAdapter(this, new ArrayList<>());
        mGetCooperatorsEntpListPresenter = new GetCooperatorsEntpListPresenter(this, this);
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("选择入驻公司");
        setColorTitleBar(R.color.white, true);

        mClearSearch.getEditView().setHint("请输入入驻公司名称");
        mClearSearch.isShowSearchImg(true).setImageResource(R.mipmap.icon_search_hint);
        mClearSearch.showClearImg(true);
        mMySmartRefreshRecycler.initRv(mHookStrAdapter);
    }

    @Override
    public void initOnClickListener() {

        mClearSearch.getEditView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text gives an empty string, text that StringUtil.isEmoji flags gives null,
                // and other text is sent unchanged. The term goes under the key "name", while
                // "cooperationId" stays in the map.
                String query;
                if (s == null || s.toString().equals("")) {
                    query = "";
                } else {
                    if (StringUtil.isEmoji(s.toString())) {
                        query = null;
                    } else {
                        query = s.toString();
                    }
                }
                mQueryMap.put("name", query);
                // Each change restarts at page 1.
                mGetCooperatorsEntpListPresenter.getDataList(mQueryMap, 1, null);
            }
        });
        mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int current_page, int size) {
                // Page requests reuse the map as it stands, so both the cooperation filter and the
                // last search term apply.
                mGetCooperatorsEntpListPresenter.getDataList(mQueryMap, current_page, null);
            }
        });
        mHookStrAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelStrBean>() {
            @Override
            public void onItemClick(View view, ValueLabelStrBean item) {
                // Returns the tapped item under result code 1002 with the key
                // "mSelectCooperationEntp", then closes the screen.
                Intent intent = new Intent();
                intent.putExtra("mSelectCooperationEntp", item);
                setResult(1002, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume with the current filters. The presenter comes from
        // initData.
        mGetCooperatorsEntpListPresenter.getDataList(mQueryMap, 1, null);
    }

    @Override
    public <T> void setDataList(int current_page, List<T> data) {
        // unbind sets the bound views to null, so a result arriving after that is dropped here
        // instead of failing on the missing list.
        if (null == mMySmartRefreshRecycler) {
            return;
        }
        // The list view takes in the page through the adapter. The marking then runs over the
        // adapter's full list.
        mMySmartRefreshRecycler.setDataList(current_page, data, mHookStrAdapter);
        mMySmartRefreshRecycler.closeFooter();
        // Mark the previously selected company in the list
        if (null != mSelectCooperationEntp) {
            List<ValueLabelStrBean> list = mHookStrAdapter.getList();
            for (ValueLabelStrBean bean : list) {
                // Matches by value and stops at the first hit. For example, with values A, B, B
                // and an earlier choice of B, only the first B is marked. Other items keep
                // whatever select flag they already had.
                if (bean.getValue().equals(mSelectCooperationEntp.getValue())) {
                    bean.setSelect(true);
                    break;
                }
            }
            mHookStrAdapter.notifyDataSetChanged();
        }
    }
}
