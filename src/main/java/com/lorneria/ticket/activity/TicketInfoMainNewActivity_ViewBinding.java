/*
 * Binds TicketInfoMainNewActivity's views to its fields and routes clicks to its onClick; unbind
 * undoes both and may run only once. Eleven fields are set, and seven views get a
 * DebouncingOnClickListener. Three of those seven (good_name, btn_goon, btn_save) are bound only
 * for clicks and have no field. The clickable views are also kept here so unbind can remove their
 * listeners.
 */
package com.lorneria.ticket.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.lorneria.common.widget.ArrowItemLayout;
import com.widget.item.MulItemConstraintLayout;

public class TicketInfoMainNewActivity_ViewBinding implements Unbinder {
  private TicketInfoMainNewActivity target;

  /**
   * These click-bound views are held only so unbind can detach their listeners; they are not
   * fields of the target.
   */
  private View mGoodTypeView;

  private View mTaxRateView;

  private View mTaxDiscountView;

  private View mTitleNotRequiredView;

  private View mGoodNameView;

  private View mBtnGoonView;

  private View mBtnSaveView;

  public TicketInfoMainNewActivity_ViewBinding(TicketInfoMainNewActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TicketInfoMainNewActivity_ViewBinding(final TicketInfoMainNewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the string names the field in that
    // message.
    target.mMulTitle = Utils.findRequiredViewAsType(source, R.id.ticket_info_title, "field 'mMulTitle'", MulItemConstraintLayout.class);
    // mGoodName comes from R.id.good_name2, while the click listener further down is on
    // R.id.good_name, a different id.
    target.mGoodName = Utils.findRequiredViewAsType(source, R.id.good_name2, "field 'mGoodName'", MulItemConstraintLayout.class);
    // The view is looked up once, then cast into the field and given the listener, so the field
    // and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.good_type, "field 'mGoodType' and method 'onClick'");
    target.mGoodType = Utils.castView(view, R.id.good_type, "field 'mGoodType'", MulItemConstraintLayout.class);
    mGoodTypeView = view;
    // Suppresses rapid repeat clicks and passes the clicked view on. All seven listeners call the
    // same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTicketMoney = Utils.findRequiredViewAsType(source, R.id.ticket_money, "field 'mTicketMoney'", MulItemConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tax_rate, "field 'mTaxRate' and method 'onClick'");
    target.mTaxRate = Utils.castView(view, R.id.tax_rate, "field 'mTaxRate'", MulItemConstraintLayout.class);
    mTaxRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tax_discount, "field 'mTaxDisCount' and method 'onClick'");
    target.mTaxDisCount = Utils.castView(view, R.id.tax_discount, "field 'mTaxDisCount'", MulItemConstraintLayout.class);
    mTaxDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_not_required, "field 'mItemNotRequired' and method 'onClick'");
    target.mItemNotRequired = Utils.castView(view, R.id.title_not_required, "field 'mItemNotRequired'", ArrowItemLayout.class);
    mTitleNotRequiredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGoodModel = Utils.findRequiredViewAsType(source, R.id.good_model, "field 'mGoodModel'", MulItemConstraintLayout.class);
    target.mGoodUnit = Utils.findRequiredViewAsType(source, R.id.good_unit, "field 'mGoodUnit'", MulItemConstraintLayout.class);
    target.mGoodCount = Utils.findRequiredViewAsType(source, R.id.good_count, "field 'mGoodCount'", MulItemConstraintLayout.class);
    target.mGoodPriceUnit = Utils.findRequiredViewAsType(source, R.id.good_price_unit, "field 'mGoodPriceUnit'", MulItemConstraintLayout.class);
    // A view bound only for clicks is stored here but not on the target; its error text names just
    // the method.
    view = Utils.findRequiredView(source, R.id.good_name, "method 'onClick'");
    mGoodNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goon, "method 'onClick'");
    mBtnGoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    mBtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TicketInfoMainNewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMulTitle = null;
    target.mGoodName = null;
    target.mGoodType = null;
    target.mTicketMoney = null;
    target.mTaxRate = null;
    target.mTaxDisCount = null;
    target.mItemNotRequired = null;
    target.mGoodModel = null;
    target.mGoodUnit = null;
    target.mGoodCount = null;
    target.mGoodPriceUnit = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // listeners that capture the target.
    mGoodTypeView.setOnClickListener(null);
    mGoodTypeView = null;
    mTaxRateView.setOnClickListener(null);
    mTaxRateView = null;
    mTaxDiscountView.setOnClickListener(null);
    mTaxDiscountView = null;
    mTitleNotRequiredView.setOnClickListener(null);
    mTitleNotRequiredView = null;
    mGoodNameView.setOnClickListener(null);
    mGoodNameView = null;
    mBtnGoonView.setOnClickListener(null);
    mBtnGoonView = null;
    mBtnSaveView.setOnClickListener(null);
    mBtnSaveView = null;
  }
}
