/*
 * Wires a HomeTopTicketView to its layout: the constructor looks up four required child views by
 * id and stores them in the view's fields, and unbind clears those fields again.
 */
package com.lorneria.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.layout.IndicatorTabLayout;

public class HomeTopTicketView_ViewBinding implements Unbinder {
  private HomeTopTicketView target;

  public HomeTopTicketView_ViewBinding(HomeTopTicketView target) {
    // Uses the view itself as the root to search, for a view that inflated its own layout.
    this(target, target);
  }

  public HomeTopTicketView_ViewBinding(HomeTopTicketView target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a view of another class fails
    // here instead of leaving a null field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", IndicatorTabLayout.class);
    target.mTvTicketMoney = Utils.findRequiredViewAsType(source, R.id.tv_ticket_money, "field 'mTvTicketMoney'", TextView.class);
    target.mTvOpenTicket = Utils.findRequiredViewAsType(source, R.id.tv_open_ticket, "field 'mTvOpenTicket'", Button.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.home_mid_recycler, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeTopTicketView target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mTvTicketMoney = null;
    target.mTvOpenTicket = null;
    target.mRv = null;
  }
}
