/*
 * Shows a paged, pull-to-refresh list of addresses for one cooperation and enterprise, and hands
 * the tapped address back through EventBus before closing. Page requests go from the
 * RefreshRecyclerView callback to the presenter, and its result comes back through setData. An
 * EventAddrListMsg of refresh type, such as the one the new-address screen posts after a delete,
 * reloads the list. The add menu item opens the new-address route with the current cooperation id.
 */
package com.lorneria.manage.activity;

import android.view.MenuItem;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.lorneria.R;
import com.lorneria.manage.adapter.AddressAdapter;
import com.lorneria.manage.bean.AddressBean;
import com.lorneria.manage.contract.AddressListContract;
import com.lorneria.manage.event.EventAddrListMsg;
import com.lorneria.manage.presenter.AddressListPresenter;
import com.lorneria.ticket.event.EventApplyTicketMsg;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.layout.PageBean;
import com.widget.layout.RefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressListActivity extends MVPBaseActivity<AddressListContract.AddressListView, AddressListPresenter> implements AddressListContract.AddressListView {

    @BindView(R.id.refreshRecyclerView)
    protected RefreshRecyclerView mRefresh;

    /**
     * Filled from Intent extras by ARouter injection; mSelectId is passed to the adapter together
     * with the list view.
     */
    @Autowired
    protected String mCooperationId;
    @Autowired
    protected String mEntpId;
    @Autowired
    protected String mSelectId;

    private AddressAdapter mAdapter;

    @Override
    public void initView() {
        setMidTitle("收件地址");
        initRecycler();
    }

    private void initRecycler() {
        // The adapter starts with a null list, and rows arrive later through setData.
        mAdapter = new AddressAdapter(mRefresh.getRecyclerView(), null, mSelectId);
        mRefresh.initWidget(mAdapter, new ListSpacingItemDecoration(), new RefreshRecyclerView.onRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int pageNum, int pageSize) {
                // Only the page number reaches the presenter, along with the injected cooperation
                // and enterprise ids; the widget's pageSize is not passed on.
                mPresenter.getData(pageNum, mCooperationId, mEntpId);
            }
        });
        // Starts the first load as soon as the screen opens, which drives getData above.
        mRefresh.autoRefresh();
    }

    @Override
    public void initOnClickListener() {
        // mAdapter is created in initRecycler, so this must run after initView or it is null; the
        // chosen bean goes out as a choose-address EventApplyTicketMsg and the screen closes.
        mAdapter.setOnItemClickListener((bean, position) -> {
            EventApplyTicketMsg msg = new EventApplyTicketMsg();
            msg.setType(EventApplyTicketMsg.TYPE_CHOOSE_ADDR);
            msg.setAddrBean(bean);
            EventBus.getDefault().post(msg);
            finish();
        });
    }

    @Override
    public void setData(PageBean<AddressBean> pageBean) {
        mRefresh.setPageBean(pageBean);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.action_add == item.getItemId()) {
            //跳转新增地址
            ActivityUtils.jumpActivityWith("/app/ticket/address/new").withString("mCooperationId", mCooperationId).navigation();
        }
        // The add item also falls through to the default handling, so the super result is returned
        // for every item.
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAddrListMsg eventAddrListMsg) {
        // Other message types are ignored; only a refresh request reloads the list.
        if (eventAddrListMsg.getType() == EventAddrListMsg.TYPE_REFRESH) {
            mRefresh.autoRefresh();
        }
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Override
    public int setMenuResId() {
        return R.menu.menu_add;
    }

    @Override
    public int initLayoutView() {
        return R.layout.layout_refresh_reclerview;
    }
}
