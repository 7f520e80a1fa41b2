/*
 * Links ContractDetailInfoView to its inflated layout. It finds the six views by id, casts them
 * into the view's fields, and sends clicks on the status, customer and date rows to the view's
 * onClick through a debouncing listener. unbind undoes this: it clears the fields and detaches the
 * three listeners, and a second call throws IllegalStateException.
 */
package com.lorneria.manage.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.lorneria.common.widget.ChooseTimeIntervalView;
import com.lorneria.common.widget.money.InputMoneyView;
import com.widget.item.MulItemConstraintLayout;

public class ContractDetailInfoView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ContractDetailInfoView target;

  /**
   * The three clickable rows are kept here only so unbind can remove their listeners.
   */
  private View viewState;

  private View viewCust;

  private View viewDate;

  public ContractDetailInfoView_ViewBinding(ContractDetailInfoView target) {
    // Uses the view itself as the root for every id lookup.
    this(target, target);
  }

  public ContractDetailInfoView_ViewBinding(final ContractDetailInfoView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.contract_state, "field 'mMulState' and method 'onClick'");
    target.mMulState = Utils.castView(view, R.id.contract_state, "field 'mMulState'", MulItemConstraintLayout.class);
    viewState = view;
    // The debouncing listener ignores rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMulComEntry = Utils.findRequiredViewAsType(source, R.id.contract_entry_com_name, "field 'mMulComEntry'", MulItemConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.contract_cust_com_name, "field 'mMulComCust' and method 'onClick'");
    target.mMulComCust = Utils.castView(view, R.id.contract_cust_com_name, "field 'mMulComCust'", MulItemConstraintLayout.class);
    viewCust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInputMoneyView = Utils.findRequiredViewAsType(source, R.id.contract_price, "field 'mInputMoneyView'", InputMoneyView.class);
    view = Utils.findRequiredView(source, R.id.contract_date, "field 'mMulDate' and method 'onClick'");
    target.mMulDate = Utils.castView(view, R.id.contract_date, "field 'mMulDate'", MulItemConstraintLayout.class);
    viewDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMulDateLimit = Utils.findRequiredViewAsType(source, R.id.contract_date_limit, "field 'mMulDateLimit'", ChooseTimeIntervalView.class);
  }

  @Override
  public void unbind() {
    ContractDetailInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMulState = null;
    target.mMulComEntry = null;
    target.mMulComCust = null;
    target.mInputMoneyView = null;
    target.mMulDate = null;
    target.mMulDateLimit = null;

    viewState.setOnClickListener(null);
    viewState = null;
    viewCust.setOnClickListener(null);
    viewCust = null;
    viewDate.setOnClickListener(null);
    viewDate = null;
  }
}
