/*
 * Shows a goods search screen with a search box, a flow layout of history chips and a refreshable
 * result list that starts hidden. Focusing or tapping the box shows the history area and hides the
 * list. Pressing search or done on the keyboard stores the query, swaps to the list, closes the
 * keyboard and starts a refresh. Each refresh asks the presenter for data with the stored query
 * and mEntpId, and setData ends the refresh and replaces the adapter's items.
 */
package com.lorneria.ticket.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.base.utils.keyboard.KeyBoardUtils;
import com.lorneria.R;
import com.lorneria.common.bean.ValueLabelBean;
import com.lorneria.ticket.adapter.GoodListAdapter;
import com.lorneria.ticket.contract.GoodListContract;
import com.lorneria.ticket.presenter.GoodListPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.EditText.EditTextClear;
import com.widget.layout.FlowLayout;
import com.widget.layout.RefreshRecyclerView;

import java.util.ArrayList;

public class GoodListActivity extends MVPBaseActivity<GoodListContract.GoodListView, GoodListPresenter>
        implements GoodListContract.GoodListView {

    @BindView(R.id.refreshRecyclerView)
    protected RefreshRecyclerView mRefresh;
    @BindView(R.id.edit_view_search)
    protected EditTextClear mEtSearch;
    @BindView(R.id.flowlayout_record_history)
    protected FlowLayout mFLayoutRecord;
    /**
     * Filled from the launching intent's "mEntpId" extra by the ARouter injector, and passed with
     * every data request.
     */
    @Autowired
    protected String mEntpId;
    private GoodListAdapter mAdapter;
    /**
     * Text of the search box at the last search or done action; it is null until the first one and
     * is sent as the query on each refresh.
     */
    private String mQuery;

    @Override
    public int initLayoutView() {
        return R.layout.activity_good_list;
    }

    @Override
    public void initView() {
        setMidTitle("选择商品");
        hideTitleDivider();
        mEtSearch.setHint("请输入商品名称");

        initList();
        initRecord();
    }

    /**
     * 历史记录
     */
    private void initRecord() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp);
        params.rightMargin = margin;
        params.topMargin = margin;
        // Adds 20 chips labelled with a fixed prefix plus the index 0 to 19. All of them share one
        // LayoutParams object, so the margins set above apply to every chip.
        for (int i = 0; i < 20; i++) {
            TextView textView = new TextView(getContext());
            textView.setLayoutParams(params);
            textView.setText("测试" + i);
            // Horizontal padding is the full margin and vertical padding is half of it by integer
            // division, so a 15px margin gives 7px.
            textView.setPadding(margin, margin / 2, margin, margin / 2);
            textView.setBackgroundResource(R.drawable.shp_bg_bgcolor_cor_300);
            mFLayoutRecord.addView(textView);
        }
        // The result list stays hidden until a search is made.
        mRefresh.setVisibility(View.GONE);
        mEtSearch.getEditView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the search and done keys start a search, and returning true consumes the
                // action; any other action returns false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    mQuery = mEtSearch.getEditViewText();
                    showRecord(false);
                    KeyBoardUtils.closeKeyboard(v, getContext());
                    // Starts a refresh, whose data request reads the mQuery stored just above.
                    mRefresh.autoRefresh();
                    return true;
                }
                return false;
            }
        });

        mEtSearch.getEditView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only gaining focus shows the history; losing focus leaves whichever view is
                // current.
                if (hasFocus) {
                    showRecord(true);
                }
            }
        });

        // The same listener goes on both the inner edit view and its wrapper, so a tap on either
        // shows the history even when the edit view already has focus and no focus change fires.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRecord(true);
            }
        };
        mEtSearch.getEditView().setOnClickListener(listener);
        mEtSearch.setOnClickListener(listener);
    }

    private void initList() {
        // The adapter starts with no items; results arrive through setData.
        mAdapter = new GoodListAdapter(mRefresh.getRecyclerView(), null);
        ListSpacingItemDecoration itemDecoration = new ListSpacingItemDecoration(0,
                ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp), 0, 0);
        int margin = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp);
        itemDecoration.setDividerPadding(margin, margin);
        mRefresh.initWidget(mAdapter, itemDecoration, new RefreshRecyclerView.onRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int pageNo, int pageSize) {
                // pageNo and pageSize are ignored, so each refresh requests the whole result for
                // mQuery and mEntpId.
                mPresenter.getData(mQuery, mEntpId);
            }
        });
        // Load-more is off, which matches the unpaged request above.
        mRefresh.setEnableLoadMore(false);
    }

    /**
     * Exactly one of the history area and the result list is visible after each call; the history
     * container is looked up by id every time.
     */
    private void showRecord(boolean isShow) {
        if (isShow) {
            mRefresh.setVisibility(View.GONE);
            findViewById(R.id.layout_record_history).setVisibility(View.VISIBLE);
        } else {
            mRefresh.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_record_history).setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(ArrayList<ValueLabelBean<String>> datas) {
        // Stops the refresh indicator first, then replaces the adapter's items with datas.
        mRefresh.finishRefresh();
        mAdapter.refreshDatas(datas);
    }
}
