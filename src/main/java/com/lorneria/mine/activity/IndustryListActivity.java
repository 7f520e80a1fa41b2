package com.lorneria.mine.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.keyboard.KeyBoardUtils;
import com.net.util.RequestParamsFactory;
import com.lorneria.R;
import com.lorneria.mine.adapter.IndustryListAdapter;
import com.lorneria.mine.bean.IndustryListBean;
import com.lorneria.mine.contract.IndustryListContract;
import com.lorneria.mine.presenter.IndustryListPresenter;
import com.widget.EditText.EditTextClear;
import com.widget.layout.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 所属行业（两级列表，单选）: picks one industry and saves it to the user through the presenter,
 * which closes the screen on success. The tree comes whole from the server; the search box
 * filters it here, because the presenter does not send the name.
 * Extras (read from the intent, no injector exists for this screen): mUserId, mSelectId.
 */
public class IndustryListActivity extends MVPBaseActivity<IndustryListContract.IndustryListView, IndustryListPresenter> implements IndustryListContract.IndustryListView {
    @BindView(R.id.rv_contract_list)
    protected RefreshRecyclerView mRefresh;
    @BindView(R.id.top_search_etc)
    protected EditTextClear mEtcEdit;

    protected String mUserId;
    protected String mSelectId;//当前选中的行业code

    private IndustryListAdapter mAdapter;
    private String mQuery;

    @Override
    public int initLayoutView() {
        return R.layout.activity_industry_list;
    }

    @Override
    public void initView() {
        setMidTitle("所属行业");
        mUserId = getIntent().getStringExtra("mUserId");
        mSelectId = getIntent().getStringExtra("mSelectId");
        mAdapter = new IndustryListAdapter(mRefresh.getRecyclerView(), null, mSelectId);
        mRefresh.initWidget(mAdapter, (refreshLayout, page, row) -> {
            mQuery = mEtcEdit.getEditViewText();
            mPresenter.getData(mQuery);
        });
        // The whole tree comes in one answer, so there is nothing to load more.
        mRefresh.setEnableLoadMore(false);
        BaseRecyclerAdapter.OnItemClickListener<IndustryListBean> listener = (bean, position) -> choose(bean);
        mAdapter.setOnItemClickListener(listener);
        mAdapter.setOnChildDataListener(listener);
    }

    @Override
    public void initOnClickListener() {
        mEtcEdit.getEditView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeyboard(mEtcEdit, getContext());
                    mRefresh.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        mRefresh.autoRefresh();
    }

    /**
     * A first-level row with children only groups them; any other row is a choice and is saved.
     */
    private void choose(IndustryListBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getChildren() != null && bean.getChildren().size() > 0 && !Boolean.TRUE.equals(bean.getIsLeaf())) {
            return;
        }
        mSelectId = bean.getCode();
        mAdapter.setSelectId(mSelectId);
        mAdapter.notifyDataSetChanged();
        Map<String, Object> map = RequestParamsFactory.getMap();
        List<String> codes = new ArrayList<>();
        codes.add(bean.getCode());
        map.put("industryCodes", codes);
        mPresenter.saveData(mUserId, map);
    }

    @Override
    public void setData(ArrayList<IndustryListBean> list) {
        mRefresh.finishRefresh();
        mAdapter.refreshDatas(filter(list, mQuery));
    }

    /**
     * Keeps the rows whose name holds the query; a parent stays with its matching children only,
     * or with all of them when its own name matches.
     */
    private List<IndustryListBean> filter(List<IndustryListBean> list, String query) {
        List<IndustryListBean> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        if (TextUtils.isEmpty(query)) {
            result.addAll(list);
            return result;
        }
        for (IndustryListBean bean : list) {
            if (bean.getName() != null && bean.getName().contains(query)) {
                result.add(bean);
            } else if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                List<IndustryListBean> children = filter(bean.getChildren(), query);
                if (children.size() > 0) {
                    IndustryListBean copy = new IndustryListBean();
                    copy.setCode(bean.getCode());
                    copy.setName(bean.getName());
                    copy.setIsLeaf(bean.getIsLeaf());
                    copy.setLevel(bean.getLevel());
                    copy.setChildren(children);
                    result.add(copy);
                }
            }
        }
        return result;
    }
}
