/*
 * Screen for picking a cooperating customer from a list; it reuses the contract list layout. The
 * adapter starts from the shared IndexHandle.mEntpCoopDatas list and gets a header view. Every
 * refresh calls the presenter's getData with no arguments, and the presenter replies through
 * setData. Tapping a row posts an EventVoucherMsg of the choose-customer type carrying that row,
 * then closes the screen.
 */
package com.lorneria.home.activity;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.home.adapter.CustListAdapter;
import com.lorneria.home.bean.EntpCoopBean;
import com.lorneria.home.contract.CustListContract;
import com.lorneria.home.handle.IndexHandle;
import com.lorneria.home.presenter.CustListPresenter;
import com.lorneria.mine.event.EventVoucherMsg;
import com.lorneria.ticket.view.Seat10View;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.EditText.EditTextClear;
import com.widget.layout.RefreshRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustListActivity extends MVPBaseActivity<CustListContract.CustListView, CustListPresenter> implements CustListContract.CustListView {
    @BindView(R.id.rv_contract_list)
    protected RefreshRecyclerView mRefresh;
    @BindView(R.id.top_search_etc)
    protected EditTextClear mEtcEdit;
    private CustListAdapter mAdapter;

    @Autowired
    protected String mSelectId;


    @Override
    public int initLayoutView() {
        return R.layout.activity_contract_list;
    }


    /**
     * There is no flag check here. Every reply replaces the list and ends the refresh.
     */
    @Override
    public void setData(List<EntpCoopBean> datas) {
        mAdapter.refreshDatas(datas);
        mRefresh.finishRefresh();
    }

    @Override
    public void initView() {
        setMidTitle("选择合作客户");
        mEtcEdit.setHint("搜索合作客户名称");
        hideTitleDivider();
        initList();
    }

    private void initList() {
        // Starting from the shared list lets rows show before the first reply arrives.
        mAdapter = new CustListAdapter(mRefresh.getRecyclerView(), IndexHandle.mEntpCoopDatas, mSelectId);
        mAdapter.setHeader(new Seat10View(this));
        // The spacing decoration takes the x_1dp dimension as its second argument. Pager and skip
        // are ignored by the listener.
        mRefresh.initWidget(mAdapter, new ListSpacingItemDecoration(0, ResourcesUtil.getDimensionPixelOffset(R.dimen.x_1dp), 0 ,0), new RefreshRecyclerView.onRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout rf, int pager, int skip) {
                mPresenter.getData();
            }
        });
        // Load-more is off, so each refresh reloads the full list.
        mRefresh.setEnableLoadMore(false);
    }

    @Override
    public void initOnClickListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<EntpCoopBean>() {
            @Override
            public void onClick(EntpCoopBean value, int position) {
                EventVoucherMsg eventVoucherMsg = new EventVoucherMsg();
                eventVoucherMsg.setType(EventVoucherMsg.TYPE_CHOOSE_CUSTOMER);
                eventVoucherMsg.setCustBean(value);
                EventBus.getDefault().post(eventVoucherMsg);
                // The event is posted before finish(), so it is sent before the screen closes.
                finish();
            }
        });
    }
    @Override
    public void initData() {
        // Starts the first load as soon as the screen opens.
        mRefresh.autoRefresh();
    }
}
