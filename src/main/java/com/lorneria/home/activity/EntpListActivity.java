/*
 * Screen for picking a company; the mode depends on whether mCustomerId is empty. With no customer
 * id, it uses EntpListAdapter and asks the presenter for companies by search text. With a customer
 * id, it uses EntpListChildAdapter with a header and asks for that customer's companies plus the
 * search text. Both modes start from IndexHandle.mEntpCoopDatas and reread the search box on each
 * refresh. Replies arrive through setData, which sends them to whichever adapter the same
 * emptiness test created.
 */
package com.lorneria.home.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.base.utils.keyboard.KeyBoardUtils;
import com.lorneria.R;
import com.lorneria.home.adapter.EntpListAdapter;
import com.lorneria.home.adapter.EntpListChildAdapter;
import com.lorneria.home.contract.EntpListContract;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.home.presenter.EntpListPresenter;
import com.lorneria.ticket.view.Seat10View;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.EditText.EditTextClear;
import com.widget.layout.RefreshRecyclerView;

import java.util.List;

public class EntpListActivity extends MVPBaseActivity<EntpListContract.EntpListView, EntpListPresenter> implements EntpListContract.EntpListView {
    @BindView(R.id.rv_contract_list)
    protected RefreshRecyclerView mRefresh;
    @BindView(R.id.top_search_etc)
    protected EditTextClear mEtcEdit;
    /**
     * Only one of these two adapters is created, chosen in initList, and the other stays null.
     */
    private EntpListAdapter mAdapter;
    private EntpListChildAdapter mChildAdapter;
    @Autowired
    protected String mSelectId;
    private String mQuery;
    /**
     * A null or empty value selects the top-level company mode. A non-empty value lists that
     * customer's companies.
     */
    @Autowired
    protected String mCustomerId;
    /**
     * 首页
     */
    public static final int SOURCE_HOME = 0;
    /**
     * 代金券
     */
    public static final int SOURCE_VOUCHER = 1;
    /**
     * 客户反馈
     */
    public static final int SOURCE_FEEDBACK = 2;
    /**
     * 来源 0首页 1代金券 2客户反馈
     */
    @Autowired
    protected int mSource;

    @Override
    public int initLayoutView() {
        return R.layout.activity_contract_list;
    }

    @Override
    public void initView() {
        setMidTitle("选择入驻公司");
        mEtcEdit.setHint("搜索入驻公司名称");
        hideTitleDivider();
        initList();
    }

    private void initList() {
        // TextUtils.isEmpty treats null and "" alike, so a missing extra picks this branch.
        if (TextUtils.isEmpty(mCustomerId)) {
            // Only this adapter receives mSource, the 0/1/2 entry-point value.
            mAdapter = new EntpListAdapter(mRefresh.getRecyclerView(), IndexHandle.mEntpCoopDatas, mSelectId , mSource);
            // Rows in this mode are spaced with x_10dp; the child mode uses x_1dp.
            mRefresh.initWidget(mAdapter, new ListSpacingItemDecoration(0, ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp), 0 ,0), new RefreshRecyclerView.onRefreshRecyclerWithFlagListener() {
                @Override
                public void getData(RefreshLayout rf, int pager, int skip, String mark) {
                    mQuery = mEtcEdit.getEditViewText();
                    // Calls the two-argument getData, which has no customer id.
                    mPresenter.getData(mQuery, mark);
                }
            });
        } else {
            mChildAdapter = new EntpListChildAdapter(mRefresh.getRecyclerView(), IndexHandle.mEntpCoopDatas, mSelectId);
            // The header view is added only in the customer mode.
            mChildAdapter.setHeader(new Seat10View(this));
            mRefresh.initWidget(mChildAdapter, new ListSpacingItemDecoration(0, ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp), 0 ,0), new RefreshRecyclerView.onRefreshRecyclerWithFlagListener() {
                @Override
                public void getData(RefreshLayout rf, int pager, int skip, String mark) {
                    mQuery = mEtcEdit.getEditViewText();
                    // Calls the three-argument getData, scoped to mCustomerId.
                    mPresenter.getData(mCustomerId, mQuery, mark);
                }
            });
        }
        // Load-more is off in both modes, so every refresh replaces the list.
        mRefresh.setEnableLoadMore(false);
    }


    @Override
    public void initOnClickListener() {
        mEtcEdit.getEditView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action closes the keyboard and reruns the refresh
                // with the current text.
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

    @Override
    public void setData(List datas, String flag) {
        if (mRefresh.verifyFlag(flag)) {
            if (TextUtils.isEmpty(mCustomerId)) {
                mAdapter.refreshDatas(datas);
            } else {
                mChildAdapter.refreshDatas(datas);
            }
            // finishRefresh runs only for accepted flags. A rejected reply leaves the list and
            // refresh state untouched.
            mRefresh.finishRefresh();
        }
    }
}
