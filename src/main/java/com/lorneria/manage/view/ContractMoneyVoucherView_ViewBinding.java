/*
 * Binds the views of a ContractMoneyVoucherView through ButterKnife. The constructor looks up the
 * voucher amount row, the total price row and the recycler in the source view and stores them in
 * the target's fields. It also routes clicks on the total price row to target.onClick. unbind
 * nulls those fields and detaches the click listener, and a second call to unbind throws
 * IllegalStateException.
 */
package com.lorneria.manage.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.item.MulItemConstraintLayout;

public class ContractMoneyVoucherView_ViewBinding implements Unbinder {
  private ContractMoneyVoucherView target;

  private View mMulTotalPriceView;

  public ContractMoneyVoucherView_ViewBinding(ContractMoneyVoucherView target) {
    // Uses the target view itself as the root that is searched for child views.
    this(target, target);
  }

  public ContractMoneyVoucherView_ViewBinding(final ContractMoneyVoucherView target,
      View source) {
    this.target = target;

    View view;
    target.mMulVoucherAmt = Utils.findRequiredViewAsType(source, R.id.contract_voucher_total_price, "field 'mMulVoucherAmt'", MulItemConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.contract_total_price, "field 'mMulTotalPrice' and method 'onClick'");
    target.mMulTotalPrice = Utils.castView(view, R.id.contract_total_price, "field 'mMulTotalPrice'", MulItemConstraintLayout.class);
    // Kept so unbind can still remove the click listener after the target reference has been
    // dropped.
    mMulTotalPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.contract_voucher_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContractMoneyVoucherView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMulVoucherAmt = null;
    target.mMulTotalPrice = null;
    target.mRecycler = null;

    mMulTotalPriceView.setOnClickListener(null);
    mMulTotalPriceView = null;
  }
}
