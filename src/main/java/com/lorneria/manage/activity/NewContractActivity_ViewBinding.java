/*
 * Binds NewContractActivity's scroll view and its base, detail and money-voucher views to its
 * fields, and sends clicks on the delete text and the save button to its onClick; unbind reverses
 * this. Every lookup searches the given source view and fails on a missing id, so the activity's
 * layout must be set before construction. The delete and save views are kept here only so unbind
 * can detach their listeners.
 */
package com.lorneria.manage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.lorneria.manage.view.ContractBaseInfoView;
import com.lorneria.manage.view.ContractDetailInfoView;
import com.lorneria.manage.view.ContractMoneyVoucherView;

public class NewContractActivity_ViewBinding implements Unbinder {
  private NewContractActivity target;

  private View tvDeleteView;

  private View btnSaveView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public NewContractActivity_ViewBinding(NewContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewContractActivity_ViewBinding(final NewContractActivity target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mContractBase = Utils.findRequiredViewAsType(source, R.id.contract_base_view, "field 'mContractBase'", ContractBaseInfoView.class);
    target.mContractDetail = Utils.findRequiredViewAsType(source, R.id.contract_detail_view, "field 'mContractDetail'", ContractDetailInfoView.class);
    target.mContractMoneyVoucher = Utils.findRequiredViewAsType(source, R.id.contract_total_price_view, "field 'mContractMoneyVoucher'", ContractMoneyVoucherView.class);
    // The delete view is looked up once and used for both the mTvDelete field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button gets no field on the activity, only a click handler, so it is held only
    // here.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewContractActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mContractBase = null;
    target.mContractDetail = null;
    target.mContractMoneyVoucher = null;
    target.mTvDelete = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
