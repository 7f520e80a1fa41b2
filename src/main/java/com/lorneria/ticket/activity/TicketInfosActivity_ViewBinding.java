/*
 * Binds TicketInfosActivity's money TextView and RefreshRecyclerView and sends btn_save clicks to
 * its onClick. unbind clears the fields, removes the listener and may be called only once.
 */
package com.lorneria.ticket.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.layout.RefreshRecyclerView;

public class TicketInfosActivity_ViewBinding implements Unbinder {
  private TicketInfosActivity target;

  private View mBtnSaveView;

  public TicketInfosActivity_ViewBinding(TicketInfosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TicketInfosActivity_ViewBinding(final TicketInfosActivity target, View source) {
    this.target = target;

    View view;
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // Throws if the view is missing or is not a RefreshRecyclerView.
    target.mRefreshRecycler = Utils.findRequiredViewAsType(source, R.id.refersh_recycler, "field 'mRefreshRecycler'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    mBtnSaveView = view;
    // The debounced listener ignores rapid repeat clicks and forwards the clicked view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TicketInfosActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mRefreshRecycler = null;

    // Clearing the listener first stops the button from holding the anonymous listener that
    // captures the target.
    mBtnSaveView.setOnClickListener(null);
    mBtnSaveView = null;
  }
}
