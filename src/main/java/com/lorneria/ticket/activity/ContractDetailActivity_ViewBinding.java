/*
 * Binds ContractDetailActivity's header, seven detail rows, attachment thumbnail and count to the
 * activity's fields, and forwards taps on the thumbnail to the activity's onClick. The thumbnail
 * is both a field and a click source, so it is looked up once and then cast. unbind clears every
 * field and the listener and may run only once.
 */
package com.lorneria.ticket.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.item.MulItemConstraintLayout;

public class ContractDetailActivity_ViewBinding implements Unbinder {
  private ContractDetailActivity target;

  /**
   * The thumbnail view, kept so unbind can remove its click listener.
   */
  private View imgContractView;

  public ContractDetailActivity_ViewBinding(ContractDetailActivity target) {
    // Searches from the window's decor view, so the lookups cover all content the activity has
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ContractDetailActivity_ViewBinding(final ContractDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong view type throws with the field name in
    // the message, so the layout must contain all these ids before binding.
    target.mImgContractType = Utils.findRequiredViewAsType(source, R.id.img_contract_type, "field 'mImgContractType'", ImageView.class);
    target.mTvContractName = Utils.findRequiredViewAsType(source, R.id.contract_name, "field 'mTvContractName'", TextView.class);
    target.mTvContractState = Utils.findRequiredViewAsType(source, R.id.contract_state, "field 'mTvContractState'", TextView.class);
    target.mMulEntpName = Utils.findRequiredViewAsType(source, R.id.contract_info1, "field 'mMulEntpName'", MulItemConstraintLayout.class);
    target.mMulClientName = Utils.findRequiredViewAsType(source, R.id.contract_info2, "field 'mMulClientName'", MulItemConstraintLayout.class);
    target.mMulContractType = Utils.findRequiredViewAsType(source, R.id.contract_info3, "field 'mMulContractType'", MulItemConstraintLayout.class);
    target.mMulContractAmt = Utils.findRequiredViewAsType(source, R.id.contract_info4, "field 'mMulContractAmt'", MulItemConstraintLayout.class);
    target.mMulContractDate = Utils.findRequiredViewAsType(source, R.id.contract_info5, "field 'mMulContractDate'", MulItemConstraintLayout.class);
    target.mMulContractDateLimit = Utils.findRequiredViewAsType(source, R.id.contract_info6, "field 'mMulContractDateLimit'", MulItemConstraintLayout.class);
    target.mMulBillAmt = Utils.findRequiredViewAsType(source, R.id.contract_info7, "field 'mMulBillAmt'", MulItemConstraintLayout.class);
    // One lookup serves both the field and the click handler, and its description names both uses
    // for any error message.
    imgContractView = Utils.findRequiredView(source, R.id.img_contract, "field 'mImgFile' and method 'onClick'");
    // castView checks that the found view is an ImageView before storing it as mImgFile.
    target.mImgFile = Utils.castView(imgContractView, R.id.img_contract, "field 'mImgFile'", ImageView.class);
    // Debounced so a double tap on the thumbnail opens the preview once.
    imgContractView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Looked up after the click wiring, which is harmless because every lookup searches the same
    // source view.
    target.mTvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_contract_count, "field 'mTvImgCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.mImgContractType = null;
    target.mTvContractName = null;
    target.mTvContractState = null;
    target.mMulEntpName = null;
    target.mMulClientName = null;
    target.mMulContractType = null;
    target.mMulContractAmt = null;
    target.mMulContractDate = null;
    target.mMulContractDateLimit = null;
    target.mMulBillAmt = null;
    target.mImgFile = null;
    target.mTvImgCount = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    imgContractView.setOnClickListener(null);
    imgContractView = null;
  }
}
