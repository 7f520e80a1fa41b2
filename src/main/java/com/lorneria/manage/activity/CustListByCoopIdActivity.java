/*
 * Lets the user pick a customer for a contract from a paged, searchable list, then broadcasts the
 * choice and closes. initData builds the adapter and wires the RefreshRecyclerView so that each
 * page request goes to the presenter with the cooperation id, enterprise id and current query. The
 * presenter answers through setData, which marks the row matching mSelectCustId before handing the
 * page to the list. Tapping a row posts the chosen CustomerBean over EventBus and finishes. A
 * search key press, or an EventCustListMsg of type TYPE_REFRESH, triggers a refresh.
 */
package com.lorneria.manage.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.base.adapter.BaseRecyclerAdapter;
import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.base.utils.keyboard.KeyBoardUtils;
import com.lorneria.R;
import com.lorneria.home.bean.IndexEntpBean;
import com.lorneria.manage.adapter.CustListByCoopIdAdapter;
import com.lorneria.manage.bean.CustomerBean;
import com.lorneria.manage.contract.CustListByCoopIdContract;
import com.lorneria.manage.event.EventContractNewMsg;
import com.lorneria.manage.event.EventCustListMsg;
import com.lorneria.manage.presenter.CustListByCoopIdPresenter;
import com.lorneria.ticket.view.Seat10View;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.EditText.EditTextClear;
import com.widget.layout.PageBean;
import com.widget.layout.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择客户
 */
public class CustListByCoopIdActivity extends MVPBaseActivity<CustListByCoopIdContract.CustListByCoopIdView, CustListByCoopIdPresenter> implements CustListByCoopIdContract.CustListByCoopIdView {

    private List<CustomerBean> mCustomerBeanList = new ArrayList<>();
    /**
     * Public so they can be filled in before initData runs; both are sent with every page request,
     * and mCooperationId also goes to the adapter and to the new-customer screen.
     */
    public String mCooperationId;
    public String mEntpId;
    public String mSelectCustId;    // 合同选中的客户id
    public IndexEntpBean index; //数据添加实体

    @BindView(R.id.rv_customer_list)
    protected RefreshRecyclerView mRefresh;
    @BindView(R.id.top_search_etc)
    EditTextClear mEdit;

    private CustListByCoopIdAdapter mAdapter;
    /**
     * Null until the first page request copies the search box text into it.
     */
    private String mQuery;

    @Override
    public int setMenuResId() {
        return R.menu.menu_add;
    }

    @Override
    public void initView() {
        setMidTitle("选择客户");
        hideTitleDivider();
    }

    @Override
    public void initData() {
        // The adapter starts with no rows and receives the cooperation id.
        mAdapter = new CustListByCoopIdAdapter(mRefresh.getRecyclerView(), null, mCooperationId);
        mAdapter.setHeader(new Seat10View(this, R.dimen.margin_top));
        mRefresh.initWidget(mAdapter, ListSpacingItemDecoration.getLeftOffsetDecoration(), new RefreshRecyclerView.onRefreshRecyclerWithFlagListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int pageIndex, int pageSize, String lastId) {
                // The box is read for the first page only, so load-more keeps the query of the
                // rows already shown even if the box has been edited since.
                if (pageIndex == 1) mQuery = mEdit.getEditViewText();
                mPresenter.getData(mCooperationId, mEntpId, mQuery, pageIndex, pageSize, lastId);
            }
        });

        // Starts the first load, which reaches the presenter through getData above with pageIndex
        // 1.
        mRefresh.autoRefresh();
    }

    @Override
    public void initOnClickListener() {
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CustomerBean>() {
            @Override
            public void onClick(CustomerBean bean, int position) {
                // Selection is reset through the adapter before the tapped bean is marked; the
                // bean then travels in EventContractNewMsg to any subscriber, and finish() closes
                // the picker.
                mAdapter.initListFalse();
                bean.setSelect(true);
                mAdapter.notifyDataSetChanged();
                EventContractNewMsg msg = new EventContractNewMsg();
                msg.setBean(bean);
                EventBus.getDefault().post(msg);
                finish();
            }
        });

        mEdit.getEditView().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is consumed; any other action returns false so
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeyboard(mEdit, getContext());
                    mRefresh.autoRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // super is still called after opening the new-customer route, because this branch does
            // not return early.
            ActivityUtils.jumpActivityWith("/app/manage/customer/new")
                    .withString("mCooperationId", mCooperationId)
                    .navigation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int initLayoutView() {
        return R.layout.activity_customer_list;
    }

    @Override
    public void setData(PageBean<CustomerBean> pageBean, String type) {
        // With a preselected id, the first record whose id equals it is marked, and the early
        // return only skips the second setPageBean call. For example, records A, B, C with
        // mSelectCustId B mark only B. An empty id or no match leaves every record unmarked.
        if (!TextUtils.isEmpty(mSelectCustId)) {
            for (CustomerBean customerBean : pageBean.getRecords()) {
                if (customerBean.getId().equals(mSelectCustId)) {
                    customerBean.setSelect(true);
                    mRefresh.setPageBean(pageBean, type);
                    return;
                }
            }
        }
        mRefresh.setPageBean(pageBean, type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCustListMsg msg) {
        // Runs on the main thread because of ThreadMode.MAIN, so it can touch the list directly;
        // other message types are ignored.
        if (msg.getType() == EventCustListMsg.TYPE_REFRESH) {
            mRefresh.autoRefresh();
        }
    }
}
