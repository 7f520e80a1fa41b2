/*
 * Shows a read-only list of invoice line items that arrive through the route extras. initView
 * styles the RecyclerView, builds a TicketInfosChildAdapter from mInvoiceItems and mContainTax,
 * and adds spacing, so both fields must be injected before initView runs.
 */
package com.lorneria.ticket.activity;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.adapter.ListSpacingItemDecoration;
import com.base.mvp.activity.MVPBaseActivity;
import com.base.utils.ResourcesUtil;
import com.lorneria.R;
import com.lorneria.ticket.adapter.TicketInfosChildAdapter;
import com.lorneria.ticket.bean.TicketInfoChildBean;
import com.lorneria.ticket.contract.ListDtlContract;
import com.lorneria.ticket.presenter.ListDtlPresenter;

import java.util.List;

public class ListDtlActivity extends MVPBaseActivity<ListDtlContract.ListDtlView, ListDtlPresenter>
    implements ListDtlContract.ListDtlView {

  @BindView(R.id.recyclerview)
  protected RecyclerView recyclerView;

  /**
   * Set by the route injector from the "mInvoiceItems" extra, and may stay null when no
   * serialization service exists.
   */
  protected List<TicketInfoChildBean> mInvoiceItems;

  //是否含税
  protected boolean mContainTax;

  private TicketInfosChildAdapter mAdapter;

  @Override
  public int initLayoutView() {
    return R.layout.layout_recyclerview;
  }

  @Override
  public void initView() {
    setMidTitle("查看清单明细");

    recyclerView.setBackgroundColor(ResourcesUtil.getColor(R.color.white));
    int mediumMargin = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_10dp);
    ((FrameLayout.LayoutParams) recyclerView.getLayoutParams()).topMargin = mediumMargin;

    int margin20 = ResourcesUtil.getDimensionPixelOffset(R.dimen.x_20dp);

    // The adapter is built once from the injected values, so changing the fields afterwards does
    // not update the list.
    mAdapter = new TicketInfosChildAdapter(recyclerView,mInvoiceItems,mContainTax);
    mAdapter.setFunctionVal(false);

    // Uses 20dp for the first three spacing arguments and 0 for the last.
    ListSpacingItemDecoration itemDecoration =
        new ListSpacingItemDecoration(margin20, margin20, margin20, 0);
    itemDecoration.setColorId(R.color.transparent, R.color.transparent);
    recyclerView.addItemDecoration(itemDecoration);
    recyclerView.setAdapter(mAdapter);
  }
}
