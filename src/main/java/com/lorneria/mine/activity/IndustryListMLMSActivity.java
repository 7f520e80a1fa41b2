/*
 * Shows the industry tree for checking several entries. Tapping a branch opens its children and
 * adds its name to the path strip. mData holds the whole tree, and mSelectPosMap holds the row
 * tapped to open each level; walking mData along those rows finds the list now shown and its
 * ancestors. When an item's check changes, each ancestor on that path gets a new state derived
 * from it, and an ancestor that ends at 0 clears everything below it. Back removes one strip
 * level, or closes the screen at the root.
 */
package com.lorneria.mine.activity;

import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.adapter.BaseRecyclerAdapter;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.keyboard.KeyBoardUtils;
import com.lorneria.R;
import com.lorneria.mine.adapter.IndustryListMLAdapter;
import com.lorneria.mine.adapter.IndustryTopMLAdapter;
import com.lorneria.mine.bean.IndustryMLBean;
import com.lorneria.mine.contract.IndustryListMLContract;
import com.lorneria.mine.presenter.IndustryListMLPresenter;
import com.lorneria.ticket.view.Seat10View;
import com.widget.EditText.EditTextClear;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndustryListMLMSActivity extends MVPBaseActivity<IndustryListMLContract.IndustryListMLView, IndustryListMLPresenter> implements IndustryListMLContract.IndustryListMLView {
    @BindView(R.id.etc_search)
    protected EditTextClear mEtcSearch;
    @BindView(R.id.top_tool_recycler)
    protected RecyclerView mTopToolRecycler;

    private IndustryTopMLAdapter mTopAdapter;
    @BindView(R.id.recycler)
    protected RecyclerView mRecycler;
    private IndustryListMLAdapter mAdapter;

    @Autowired
    protected List<String> mSelectCodes;
    /**
     * The tree from the last setData. Only the list is copied, so the beans inside are the same
     * objects the adapter shows, and states set through mData reach the rows.
     */
    private ArrayList<IndustryMLBean> mData;

    /**
     * Strip level i, counting from 1, maps to the row in level i-1 that opened it. For example,
     * {1:2, 2:0} means row 2 of the root, then row 0 of its children.
     */
    private Map<Integer, Integer> mSelectPosMap = new HashMap<>();

    @Override
    public void initView() {
        setMidTitle("所属行业");
        hideTitleDivider();

        initTopTool();
        initList();
    }

    private void initTopTool() {
        if (mTopAdapter == null) {
            mTopAdapter = new IndustryTopMLAdapter(mTopToolRecycler, mPresenter.getTopDatas());
            ((LinearLayoutManager) mTopToolRecycler.getLayoutManager()).setOrientation(LinearLayoutManager.HORIZONTAL);
            mTopToolRecycler.setAdapter(mTopAdapter);
        }

        // Any strip tap redraws the level that the strip's current length points to.
        mTopAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onClick(String data, int position) {
                refreshTopPosData();
            }
        });

        mEtcSearch.getEditView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeyboard(mEtcSearch, getContext());
                    initData();
                    return true;
                }
                return false;
            }
        });
    }

    private void initList() {
        if (mAdapter == null) {
            mAdapter = new IndustryListMLAdapter(mRecycler, null);
            mAdapter.setHeader(new Seat10View(this));
            mAdapter.setMoreCheck(true);
            mAdapter.setCheckListener((bean, isDisabled) -> {
                IndustryMLBean parentBean = null;//需要变更的数据
                // Walks from the root to the level shown now. With a strip of 3 and {1:2, 2:0},
                // mData[2] gets 1 if the changed bean is at 2 and 0 otherwise. Its child 0, the
                // deepest ancestor, follows the same rule, but gets 2 when isDisabled is set.
                for (int i = 1, size = mTopAdapter.getDataCount(); i < size; i++) {
                    // A missing level ends the walk early, leaving parentBean at the last ancestor
                    // it reached.
                    if (mSelectPosMap.get(i) == null) {
                        break;
                    }
                    if (parentBean == null) {
                        parentBean = mData.get(mSelectPosMap.get(i));
                    } else {
                        parentBean = parentBean.getChildren().get(mSelectPosMap.get(i));
                    }
                    if (i == mTopAdapter.getDataCount() - 1) {
                        parentBean.setIsCheck(isDisabled ? 2 : bean.getIsCheck() == 2 ? 1 : 0);
                    } else {
                        parentBean.setIsCheck(bean.getIsCheck() == 2 ? 1 : 0);
                    }
                }
                // Only the deepest ancestor reached is cleared downward, and only when it ended at
                // 0.
                if (parentBean != null && parentBean.getIsCheck() == 0) {
                    handleChildNoCheck(parentBean);
                }
            });
            mRecycler.setAdapter(mAdapter);

        }
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<IndustryMLBean>() {
            @Override
            public void onClick(IndustryMLBean bean, int position) {
                // Rows at state 2, and rows without children, do not open.
                if (bean.getIsCheck() != 2 && bean.getChildren() != null) {
                    List<IndustryMLBean> children = new ArrayList<>();
                    children.addAll(bean.getChildren());
                    mAdapter.refreshDatas(children);
                    // This is keyed before loadOneData, so the key is the new level's index; with
                    // one strip entry, the row is stored under 1.
                    mSelectPosMap.put(mTopAdapter.getItemCount(), position);
                    mTopAdapter.loadOneData(bean.getName());
                }
            }
        });
    }

    //如果该节点不选择，则该节点下的所有节点都不选
    private void handleChildNoCheck(IndustryMLBean parentBean) {
        // Leaves end the recursion; every descendant, down to the leaves, is set to 0.
        if (parentBean.getChildren() == null) return;
        for (int i = 0; i < parentBean.getChildren().size(); i++) {
            parentBean.getChildren().get(i).setIsCheck(0);
            handleChildNoCheck(parentBean.getChildren().get(i));
        }
    }

    @Override
    public void initData() {
        // The typed search text is passed on; an empty text requests the full tree.
        mPresenter.getData(mEtcSearch.getEditView().getText().toString(), null);
    }

    @Override
    public void setData(ArrayList<IndustryMLBean> data) {
        ArrayList<IndustryMLBean> newData = new ArrayList<>();
        newData.addAll(data);
        mData = newData;

        mTopToolRecycler.setVisibility(View.VISIBLE);
        // A new answer (a search) is shown from the top, so the strip goes back to its first name.
        mTopAdapter.refreshDatas(mPresenter.getTopDatas());
        mAdapter.setDirectChoose(false);
        mAdapter.refreshDatas(data);
    }

    public void refreshTopPosData() {
        List<IndustryMLBean> children = new ArrayList<>();
        children.addAll(mData);
        // For example, after back shrinks a strip of 3 to 2, only key 1 is followed, so the
        // children of root row mSelectPosMap[1] are shown.
        for (int i = 1, size = mTopAdapter.getDatas().size(); i < size; i++) {
            if (mSelectPosMap.get(i) == null) {
                break;
            }
            children = children.get(mSelectPosMap.get(i)).getChildren();
        }
        mAdapter.refreshDatas(children);
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_industry_list_ml;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A strip with more than one entry loses its last entry and the level before it is
        // redrawn; otherwise the visibility check picks reload or close.
        if (mTopToolRecycler.getVisibility() == View.VISIBLE && mTopAdapter.getDataCount() > 1) {
            List<String> datas = mTopAdapter.getDatas();
            datas.remove(mTopAdapter.getDataCount() - 1);
            mTopAdapter.notifyDataSetChanged();
            refreshTopPosData();
        } else if (mTopToolRecycler.getVisibility() == View.GONE) {
            mEtcSearch.setEditViewText("");
            initData();
        } else {
            super.onBackPressed();
        }
    }
}
