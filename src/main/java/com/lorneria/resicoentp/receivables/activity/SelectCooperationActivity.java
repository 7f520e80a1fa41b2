/*
 * Shows a searchable, paged list of cooperating customers and returns the one the user taps to the
 * caller. initData reads any earlier choice and creates the adapter and presenter, initView wires
 * the adapter into the bound list, and initOnClickListener hooks typing, paging and taps. A
 * resume, a text change or a page request each sends the shared mQueryMap to
 * GetCooperatorsListPresenter. The presenter answers through setDataList, where the earlier choice
 * is marked again.
 */
package com.lorneria.resicoentp.receivables.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.base.activity.BaseActivity;
import com.lorneria.resicoentp.base.adapter.BaseRvAdapter;
import com.lorneria.resicoentp.base.adapter.HookStrAdapter;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.presenter.GetCooperatorsListPresenter;
import com.lorneria.resicoentp.base.view.RecyclerDataView;
import com.lorneria.resicoentp.myview.EditClearView;
import com.lorneria.resicoentp.myview.MySmartRefreshRecycler;
import com.lorneria.resicoentp.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/com/lorneria/entp/cooperation/list/select")
public class SelectCooperationActivity extends BaseActivity implements RecyclerDataView {

    @Bind(R.id.clear_search)
    EditClearView mClearSearch;
    @Bind(R.id.ll_clear_search)
    LinearLayout mLlClearSearch;
    @Bind(R.id.my_smart_refresh_recycler)
    MySmartRefreshRecycler mMySmartRefreshRecycler;

    /**
     * Filters shared by every request. Only the "query" key is written here, so a refresh or a
     * later page reuses the last search text.
     */
    private Map<String, Object> mQueryMap = new HashMap<>();
    private GetCooperatorsListPresenter mGetCooperatorsListPresenter;
    private HookStrAdapter mHookStrAdapter;
    /**
     * Earlier choice passed in by the caller. It is null when none was given, and then nothing
     * gets marked.
     */
    public ValueLabelStrBean mSelectCooperation;

    @Override
    public int getContentViewId() {
        return R.layout.activity_base_search_and_list;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initData() {
        // Read under the same extra key the result is returned under, so a caller can pass back
        // what it last received.
        mSelectCooperation = (ValueLabelStrBean) getIntent().getSerializableExtra("mSelectCooperation");
        mHookStrAdapter = new HookStrAdapter(this, new ArrayList<>());
        mGetCooperatorsListPresenter = new GetCooperatorsListPresenter(this, this);
    }

    @Override
    public void initView() {
        setLeftBack();
        setCenterTxt("选择合作客户");
        setColorTitleBar(R.color.white, true);

        mClearSearch.getEditView().setHint("请输入合作客户名称");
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
                // Turns the box text into the search term. Empty text gives an empty string, text
                // for which StringUtil.isEmoji is true gives null, and any other text is sent as
                // typed.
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
                mQueryMap.put("query", query);
                // Each edit restarts at page 1. For example, typing "ab" sends two requests: one
                // with "a" and one with "ab".
                mGetCooperatorsListPresenter.getDataList(mQueryMap, 1, null);
            }
        });

        mMySmartRefreshRecycler.setOnRefreshOnLoadmoreListener(new MySmartRefreshRecycler.SmartRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int current_page, int size) {
                // Paging keeps the current query and changes only the page number the list asks
                // for.
                mGetCooperatorsListPresenter.getDataList(mQueryMap, current_page, null);
            }
        });

        mHookStrAdapter.setItemClickListener(new BaseRvAdapter.OnItemClickListener<ValueLabelStrBean>() {
            @Override
            public void onItemClick(View view, ValueLabelStrBean item) {
                // Hands the tapped item back under result code 1001 and the key
                // "mSelectCooperation", then closes the screen.
                Intent intent = new Intent();
                intent.putExtra("mSelectCooperation", item);
                setResult(1001, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 with the current filters on every resume, so coming back to this screen
        // refreshes the list. The presenter must already exist from initData.
        mGetCooperatorsListPresenter.getDataList(mQueryMap, 1, null);
    }

    @Override
    public <T> void setDataList(int current_page, List<T> data) {
        // Hands the page and the adapter to the list view, then closes its footer. The marking
        // below runs on whatever the adapter then holds.
        mMySmartRefreshRecycler.setDataList(current_page, data, mHookStrAdapter);
        mMySmartRefreshRecycler.closeFooter();
        // Mark the previously selected cooperation in the list
        if (null != mSelectCooperation) {
            // Scans the whole adapter list, not just the new page, and marks only the first item
            // whose value equals the earlier choice. If none matches, nothing is marked but the
            // adapter is still redrawn.
            List<ValueLabelStrBean> list = mHookStrAdapter.getList();
            for (ValueLabelStrBean bean : list) {
                if (bean.getValue().equals(mSelectCooperation.getValue())) {
                    bean.setSelect(true);
                    break;
                }
            }
            mHookStrAdapter.notifyDataSetChanged();
        }
    }
}
