/*
 * Shows a paged list of email address strings under the title 电子邮箱, with an add menu item that
 * opens the new-email route. initRecycler connects the RefreshRecyclerView to the adapter so that
 * each page request calls the presenter. The presenter returns rows through setData.
 */
package com.lorneria.manage.activity;

import android.view.MenuItem;

import butterknife.BindView;

import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ActivityUtils;
import com.lorneria.R;
import com.lorneria.manage.adapter.EmailListAdapter;
import com.lorneria.manage.contract.EmailListContract;
import com.lorneria.manage.presenter.EmailListPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.widget.layout.RefreshRecyclerView;

import java.util.List;

public class EmailListActivity extends MVPBaseActivity<EmailListContract.EmailListView, EmailListPresenter> implements EmailListContract.EmailListView {

    @BindView(R.id.refreshRecyclerView)
    protected RefreshRecyclerView mRefresh;

    private EmailListAdapter mAdapter;

    @Override
    public int setMenuResId() {
        return R.menu.menu_add;
    }

    @Override
    public void initView() {
        setMidTitle("电子邮箱");

        initRecycler();
    }

    private void initRecycler() {
        mAdapter = new EmailListAdapter(mRefresh.getRecyclerView(), null);
        mRefresh.initWidget(mAdapter, new ListSpacingItemDecoration(), new RefreshRecyclerView.onRefreshRecyclerListener() {
            @Override
            public void getData(RefreshLayout refreshLayout, int pageIndex, int pageSize) {
                // Only the page index is forwarded; the widget's pageSize is not passed to the
                // presenter.
                mPresenter.getData(pageIndex);
            }
        });

        mRefresh.autoRefresh();
    }

    @Override
    public void setData(int pageNum, List<String> datas) {
        // The loading indicator is stopped first. Page 1 replaces the adapter rows and any later
        // page appends, so a pull-to-refresh after paging starts the list over.
        mRefresh.finishLoad();
        if (pageNum == 1) {
            mAdapter.refreshDatas(datas);
        } else {
            mAdapter.loadMoreDatas(datas);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            ActivityUtils.jumpActivityWith("/app/ticket/email/new")
                    .navigation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int initLayoutView() {
        return R.layout.layout_refresh_reclerview;
    }
}
