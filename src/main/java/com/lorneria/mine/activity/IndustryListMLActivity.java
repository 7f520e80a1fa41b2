/*
 * Shows an industry tree for choosing one leaf. Tapping a branch opens its children and adds its
 * name to a horizontal path strip. Tapping a leaf posts the bean on EventBus and closes the
 * screen. Three maps keyed by strip level hold each level's list, the code marked at that level
 * and the row tapped there, so that a strip tap or the back key can show an earlier level again. A
 * non-empty search text instead shows the presenter's answer as a flat list with the strip hidden,
 * and back then clears the text and reloads the tree.
 */
package com.lorneria.mine.activity;

import android.text.TextUtils;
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
import com.lorneria.mine.event.EventUserInfoMsg;
import com.lorneria.mine.presenter.IndustryListMLPresenter;
import com.lorneria.ticket.view.Seat10View;
import com.widget.EditText.EditTextClear;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IndustryListMLActivity extends MVPBaseActivity<IndustryListMLContract.IndustryListMLView, IndustryListMLPresenter> implements IndustryListMLContract.IndustryListMLView {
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
     * Maps a strip level to the code marked as selected at that level; it starts from mSelectCodes
     * and is overwritten as branches are tapped.
     */
    private Map<Integer, String> mSelectMap = new HashMap<>();
    /**
     * Maps a strip level to the row tapped there, so that returning to the level can scroll back
     * to it.
     */
    private Map<Integer, Integer> mSelectPosMap = new HashMap<>();
    /**
     * Maps a strip level to its full item list; setData stores the root list as level 0.
     */
    private Map<Integer, List<IndustryMLBean>> mSelectDatasMap = new HashMap<>();

    private String mQuery;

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

        // A tap on strip entry i shows level i again, but the strip itself keeps all its entries.
        mTopAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onClick(String data, int position) {
                refreshTopPosData(position);
            }
        });

        mEtcSearch.getEditView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads; returning true consumes it, and any
                // other action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeyboard(mEtcSearch, getContext());
                    initData();
                    return true;
                }
                return false;
            }
        });
    }

    private void refreshTopPosData(int position) {
        // A level with no stored list is ignored. The adapter gets a fresh list, so the list kept
        // in mSelectDatasMap stays apart from the adapter's.
        if (mSelectDatasMap.get(position) != null) {
            List<IndustryMLBean> datas = new ArrayList<>();
            datas.addAll(mSelectDatasMap.get(position));
            mAdapter.refreshDatas(datas);
            mAdapter.setSelectId(mSelectMap.get(position));
            if (mSelectPosMap.get(position) != null) {
                // The stored row is shifted by one to step past the header set in initList, so
                // stored row 3 scrolls to position 4.
                mRecycler.scrollToPosition(mSelectPosMap.get(position) + 1);
            }
        }
    }

    private void initList() {
        if (mAdapter == null) {
            mAdapter = new IndustryListMLAdapter(mRecycler, null);
            mAdapter.setHeader(new Seat10View(this));
            mRecycler.setAdapter(mAdapter);
        }

        // Codes map to levels by index, so ["A","B"] marks "A" at level 0 and "B" at level 1.
        if (mSelectCodes != null && mSelectCodes.size() > 0) {
            for (int i = 0; i < mSelectCodes.size(); i++) {
                mSelectMap.put(i, mSelectCodes.get(i));
            }
        }

        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<IndustryMLBean>() {
            @Override
            public void onClick(IndustryMLBean bean, int position) {
                if (bean.getIsLeaf()) {
                    // A leaf ends the screen: the bean is sent in a TYPE_CHOOSE EventUserInfoMsg
                    // to any subscriber, and then the activity finishes.
                    mAdapter.setSelectId(bean.getCode());
                    EventUserInfoMsg msg = new EventUserInfoMsg(EventUserInfoMsg.TYPE_CHOOSE);
                    msg.setSelectBean(bean);
                    EventBus.getDefault().post(msg);
                    finish();
                } else {
                    // Take n as the strip count before the tap, for example n = 1 at the root. The
                    // new level n is shown with mSelectMap[n] marked. Level n-1 records the row
                    // and code that were tapped, and level n stores the children. These writes
                    // must run before loadOneData, because that call raises the count they are
                    // keyed on.
                    List<IndustryMLBean> children = new ArrayList<>();
                    children.addAll(bean.getChildren());
                    mAdapter.refreshDatas(children);
                    mAdapter.setSelectId(mSelectMap.get(mTopAdapter.getItemCount()));
                    mSelectPosMap.put(mTopAdapter.getItemCount() - 1, position);
                    mSelectMap.put(mTopAdapter.getItemCount() - 1, bean.getCode());
                    mSelectDatasMap.put(mTopAdapter.getItemCount(), bean.getChildren());
                    mTopAdapter.loadOneData(bean.getName());
                }
            }
        });
    }

    @Override
    public void initData() {
        // The text is kept so that setData, when called back, can tell whether it receives the
        // tree or a search result.
        mQuery = mEtcSearch.getEditViewText();
        mPresenter.getData(mQuery, null);
    }

    @Override
    public void setData(ArrayList<IndustryMLBean> data) {
        if (TextUtils.isEmpty(mQuery)) {
            mTopToolRecycler.setVisibility(View.VISIBLE);
            mAdapter.setDirectChoose(false);
            mSelectDatasMap.put(0, data);
            List<IndustryMLBean> datas = new ArrayList<>();
            datas.addAll(data);
            mAdapter.setSelectId(mSelectMap.get(0));
            mAdapter.refreshDatas(datas);
        } else {
            // Search results are shown flat, as given, with the strip hidden and direct choosing
            // switched on.
            mTopToolRecycler.setVisibility(View.GONE);
            mAdapter.setDirectChoose(true);
            mAdapter.refreshDatas(data);
        }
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
        // If the strip is visible with more than one entry, the last entry is dropped. For
        // example, [root, X] becomes [root] and level 0 is shown again. A hidden strip means
        // search results are shown, so the text is cleared and the tree reloads. Otherwise the
        // activity closes.
        if (mTopToolRecycler.getVisibility() == View.VISIBLE && mTopAdapter.getDataCount() > 1) {
            List<String> datas = mTopAdapter.getDatas();
            datas.remove(mTopAdapter.getDataCount() - 1);
            mTopAdapter.notifyDataSetChanged();
            refreshTopPosData(mTopAdapter.getDataCount() - 1);
        } else if (mTopToolRecycler.getVisibility() == View.GONE) {
            mEtcSearch.setEditViewText("");
            initData();
        } else {
            super.onBackPressed();
        }
    }
}
