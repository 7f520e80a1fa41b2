/*
 * Screen that lists contracts so the user can pick one, then hands the pick back by event.
 * initView builds the adapter and refresh widget, and initData starts the first refresh. Each
 * refresh rereads the search box and calls the presenter with the enterprise id, the query, an
 * optional type filter and a mark. The presenter answers through setData, which only applies a
 * reply whose flag mRefresh.verifyFlag accepts. Tapping a row posts an EventVoucherMsg of the
 * choose-contract type, then closes the screen.
 */
package com.lorneria.home.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.keyboard.KeyBoardUtils;
import com.lorneria.R;
import com.lorneria.common.enums.ContractTypeEnum;
import com.lorneria.home.adapter.ContractListAdapter;
import com.lorneria.home.contract.ContractListContract;
import com.lorneria.home.presenter.ContractListPresenter;
import com.lorneria.manage.bean.ContractListBean;
import com.lorneria.mine.event.EventVoucherMsg;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.EditText.EditTextClear;
import com.widget.layout.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContractListActivity extends MVPBaseActivity<ContractListContract.ContractListView, ContractListPresenter> implements ContractListContract.ContractListView {
    @BindView(R.id.rv_contract_list)
    protected RefreshRecyclerView mRefresh;
    @BindView(R.id.top_search_etc)
    protected EditTextClear mEtcEdit;

    private ContractListAdapter mAdapter;
    @Autowired
    protected String mSelectId;
    @Autowired
    protected String mEntpId;
    /**
     * Defaults to false. When it is true, each request passes ContractTypeEnum.FORM's key as the
     * type.
     */
    @Autowired
    protected boolean isFrame = false;
    /**
     * Holds the search text read at the start of the latest refresh.
     */
    private String mQuery;

    @Override
    public int initLayoutView() {
        return R.layout.activity_contract_list;
    }

    @Override
    public void initView() {
        setMidTitle("选择合同");
        mEtcEdit.setHint("搜索合同名称");
        hideTitleDivider();
        initList();
    }

    private void initList() {
        // The adapter starts with null data and receives mSelectId. Rows appear only after the
        // first setData.
        mAdapter = new ContractListAdapter(mRefresh.getRecyclerView(), null, mSelectId);
        mRefresh.initWidget(mAdapter, new ListSpacingItemDecoration(), new RefreshRecyclerView.onRefreshRecyclerWithFlagListener() {
            @Override
            public void getData(RefreshLayout rf, int pager, int skip, String mark) {
                // The text is read here and not when it is typed, so a new query takes effect only
                // once a refresh runs.
                mQuery = mEtcEdit.getEditViewText();
                // Passes null for the type when isFrame is false. The mark goes to the presenter,
                // and setData later checks its flag against the widget.
                mPresenter.getData(mEntpId, mQuery, isFrame ? ContractTypeEnum.FORM.getKey() : null, mark);
            }
        });
        // Load-more is off and pager and skip are ignored, so every refresh replaces the whole
        // list.
        mRefresh.setEnableLoadMore(false);
    }

    @Override
    public void initOnClickListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ContractListBean>() {
            @Override
            public void onClick(ContractListBean value, int position) {
                EventVoucherMsg eventVoucherMsg = new EventVoucherMsg();
                eventVoucherMsg.setType(EventVoucherMsg.TYPE_CHOOSE_CONTRACT);
                eventVoucherMsg.setContractBean(value);
                // The contract travels only through this event. Any screen that wants the choice
                // must be registered on the default EventBus before the tap.
                EventBus.getDefault().post(eventVoucherMsg);
                ActivityUtils.finish(getContext());
            }
        });
        mEtcEdit.getEditView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. Returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeyboard(mEtcEdit, getContext());
                    // The keyboard is closed first, then the refresh runs, and getData rereads the
                    // search text.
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
    public void setData(List<ContractListBean> datas, String flag) {
        // A reply whose flag is rejected is ignored entirely, including finishRefresh.
        if (mRefresh.verifyFlag(flag)) {
            mRefresh.finishRefresh();
            // A null reply becomes an empty list, so the adapter is cleared rather than handed
            // null.
            if (datas == null) {
                mAdapter.refreshDatas(new ArrayList<ContractListBean>());
            } else {
                mAdapter.refreshDatas(datas);
            }

        }
    }

}
