/*
 * Binds CheckListTicketAddActivity's three input rows from its layout and routes both the cancel
 * and save buttons to the activity's single onClick, which tells them apart by view id. unbind
 * clears the fields and listeners and may be called only once.
 */
package com.lorneria.ticket.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.item.MulItemConstraintLayout;

public class CheckListTicketAddActivity_ViewBinding implements Unbinder {
  private CheckListTicketAddActivity target;

  /**
   * Held so unbind can detach the click listeners.
   */
  private View cancelView;
  private View saveView;

  public CheckListTicketAddActivity_ViewBinding(CheckListTicketAddActivity target) {
    // Searches from the window's decor view, so the whole activity content is covered.
    this(target, target.getWindow().getDecorView());
  }

  public CheckListTicketAddActivity_ViewBinding(final CheckListTicketAddActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view is not a
    // MulItemConstraintLayout, and the message names the field.
    target.mMulItemNumber = Utils.findRequiredViewAsType(source, R.id.mul_item_number, "field 'mMulItemNumber'", MulItemConstraintLayout.class);
    target.mMulItemCode = Utils.findRequiredViewAsType(source, R.id.mul_item_code, "field 'mMulItemCode'", MulItemConstraintLayout.class);
    target.mMulItemAmt = Utils.findRequiredViewAsType(source, R.id.mul_item_amt, "field 'mMulItemAmt'", MulItemConstraintLayout.class);
    cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    saveView = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    // Debouncing keeps a rapid double tap on save from running save() twice and posting two
    // messages.
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    CheckListTicketAddActivity target = this.target;
    // Clearing target first means a repeated unbind throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMulItemNumber = null;
    target.mMulItemCode = null;
    target.mMulItemAmt = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
