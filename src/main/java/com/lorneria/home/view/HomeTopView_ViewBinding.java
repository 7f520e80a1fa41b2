/*
 * Binds the five child views of HomeTopView by id from a source view and releases them in unbind;
 * one of them is a HomeTopTicketView under home_top_ticket. The target is the only state, and it
 * is set to null so the binding can be undone just once.
 */
package com.lorneria.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;

public class HomeTopView_ViewBinding implements Unbinder {
  private HomeTopView target;

  public HomeTopView_ViewBinding(HomeTopView target) {
    // The one-argument form searches the view's own hierarchy.
    this(target, target);
  }

  public HomeTopView_ViewBinding(HomeTopView target, View source) {
    this.target = target;

    // Every lookup is required and type-checked, so the layout must contain each id with a
    // matching view class.
    target.mTvHomeTop = Utils.findRequiredViewAsType(source, R.id.tv_home_top, "field 'mTvHomeTop'", TextView.class);
    target.mHomeTopAddCompanyView = Utils.findRequiredViewAsType(source, R.id.home_top_add, "field 'mHomeTopAddCompanyView'", HomeTopAddCompanyView.class);
    target.mHomeTopWaitView = Utils.findRequiredViewAsType(source, R.id.home_top_wait, "field 'mHomeTopWaitView'", HomeTopWaitView.class);
    target.mHomeTopProcessView = Utils.findRequiredViewAsType(source, R.id.home_top_process, "field 'mHomeTopProcessView'", HomeTopProcessView.class);
    target.mHomeTopTicketView = Utils.findRequiredViewAsType(source, R.id.home_top_ticket, "field 'mHomeTopTicketView'", HomeTopTicketView.class);
  }

  @Override
  public void unbind() {
    HomeTopView target = this.target;
    // Throws on a second call, since the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHomeTop = null;
    target.mHomeTopAddCompanyView = null;
    target.mHomeTopWaitView = null;
    target.mHomeTopProcessView = null;
    target.mHomeTopTicketView = null;
  }
}
