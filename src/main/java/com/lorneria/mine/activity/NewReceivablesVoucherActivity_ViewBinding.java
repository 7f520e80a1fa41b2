/*
 * Looks up the new receivables voucher screen's views by id inside a root view, stores them in the
 * activity's fields, and routes clicks on five of them to the activity's single onClick method.
 * The constructor does all the lookups and wiring in one pass. The clickable views are also kept
 * in this object's own fields so that unbind can detach their listeners later. unbind may run only
 * once per instance; a second call throws.
 */
package com.lorneria.mine.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.lorneria.common.widget.money.InputMoneyView;
import com.lorneria.manage.view.UploadImagesView;
import com.widget.item.MulItemConstraintLayout;

public class NewReceivablesVoucherActivity_ViewBinding implements Unbinder {
  private NewReceivablesVoucherActivity target;

  /**
   * Clickable views held here only so unbind can remove their listeners; viewSave has no matching
   * field on the activity and exists only for that purpose.
   */
  private View viewMulEntryComp;
  private View viewMulContract;
  private View viewMulTime;
  private View viewBtnFunc;
  private View viewSave;

  public NewReceivablesVoucherActivity_ViewBinding(NewReceivablesVoucherActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public NewReceivablesVoucherActivity_ViewBinding(final NewReceivablesVoucherActivity target, View source) {
    this.target = target;


    // A required lookup throws if the id is not found in source, and the quoted description names
    // the field in that error.
    target.mImgVoucher = Utils.findRequiredViewAsType(source, R.id.view_voucher, "field 'mImgVoucher'", UploadImagesView.class);
    View tempView;
    // The description mentions both the field and onClick because this one view serves both
    // bindings, so a missing view reports both.
    tempView = Utils.findRequiredView(source, R.id.mullayout_entry_company, "field 'mMulEntryComp' and method 'onClick'");
    target.mMulEntryComp = Utils.castView(tempView, R.id.mullayout_entry_company, "field 'mMulEntryComp'", MulItemConstraintLayout.class);
    viewMulEntryComp = tempView;
    // The debouncing listener drops a repeat tap that arrives before the earlier one has been
    // handled, so onClick runs once per burst of taps.
    tempView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    tempView = Utils.findRequiredView(source, R.id.mullayout_contract, "field 'mMulContract' and method 'onClick'");
    target.mMulContract = Utils.castView(tempView, R.id.mullayout_contract, "field 'mMulContract'", MulItemConstraintLayout.class);
    viewMulContract = tempView;
    tempView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMulClient = Utils.findRequiredViewAsType(source, R.id.mullayout_client, "field 'mMulClient'", MulItemConstraintLayout.class);
    target.mInputMoney = Utils.findRequiredViewAsType(source, R.id.input_money, "field 'mInputMoney'", InputMoneyView.class);
    tempView = Utils.findRequiredView(source, R.id.mullayout_time, "field 'mMulTime' and method 'onClick'");
    target.mMulTime = Utils.castView(tempView, R.id.mullayout_time, "field 'mMulTime'", MulItemConstraintLayout.class);
    viewMulTime = tempView;
    tempView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    tempView = Utils.findRequiredView(source, R.id.continue_save, "field 'mBtnFunc' and method 'onClick'");
    target.mBtnFunc = Utils.castView(tempView, R.id.continue_save, "field 'mBtnFunc'", Button.class);
    viewBtnFunc = tempView;
    tempView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button is bound only for clicks, so it is found with findRequiredView and never
    // cast or stored on the activity.
    viewSave = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    viewSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewReceivablesVoucherActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so any later call fails at the check above instead of
    // running twice.
    this.target = null;


    target.mImgVoucher = null;
    target.mMulEntryComp = null;
    target.mMulContract = null;
    target.mMulClient = null;
    target.mInputMoney = null;
    target.mMulTime = null;
    target.mBtnFunc = null;

    // Listeners are removed because each anonymous listener holds the activity, which would
    // otherwise stay reachable through the views.
    viewMulEntryComp.setOnClickListener(null);
    viewMulEntryComp = null;
    viewMulContract.setOnClickListener(null);
    viewMulContract = null;
    viewMulTime.setOnClickListener(null);
    viewMulTime = null;
    viewBtnFunc.setOnClickListener(null);
    viewBtnFunc = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
