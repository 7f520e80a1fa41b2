/*
 * Wires AddressNewActivity's views and clicks: each required view is looked up by id and stored in
 * its field. The area row, the save button and the delete icon all forward clicks to the
 * activity's onClick through debouncing listeners. Those three clickable views are kept so that
 * unbind can detach their listeners. Unbind clears every field and throws on a second call.
 */
package com.lorneria.manage.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.lorneria.manage.view.AddressRelationEntpView;
import com.widget.item.MulItemConstraintLayout;

public class AddressNewActivity_ViewBinding implements Unbinder {
  private AddressNewActivity target;

  private View mAreaView;

  private View mBtnSaveView;

  private View mImgDeleteView;

  public AddressNewActivity_ViewBinding(AddressNewActivity target) {
    // With no source view, lookups start from the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddressNewActivity_ViewBinding(final AddressNewActivity target, View source) {
    this.target = target;

    View view;
    target.mMulName = Utils.findRequiredViewAsType(source, R.id.mul_addr_name, "field 'mMulName'", MulItemConstraintLayout.class);
    target.mMulMobile = Utils.findRequiredViewAsType(source, R.id.mul_addr_mobile, "field 'mMulMobile'", MulItemConstraintLayout.class);
    // The area row is both a bound field and a click source, so a single lookup serves both and
    // the cast is done separately.
    view = Utils.findRequiredView(source, R.id.mul_addr_area, "field 'mMulAddrArea' and method 'onClick'");
    target.mMulAddrArea = Utils.castView(view, R.id.mul_addr_area, "field 'mMulAddrArea'", MulItemConstraintLayout.class);
    mAreaView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, which
    // guards against double saves or deletes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMulAddrDetail = Utils.findRequiredViewAsType(source, R.id.mul_addr_detail, "field 'mMulAddrDetail'", MulItemConstraintLayout.class);
    target.mEtAddrDetail = Utils.findRequiredViewAsType(source, R.id.et_addr_detail, "field 'mEtAddrDetail'", EditText.class);
    target.mArevView = Utils.findRequiredViewAsType(source, R.id.arev_view, "field 'mArevView'", AddressRelationEntpView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    mBtnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "method 'onClick'");
    mImgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMulName = null;
    target.mMulMobile = null;
    target.mMulAddrArea = null;
    target.mMulAddrDetail = null;
    target.mEtAddrDetail = null;
    target.mArevView = null;

    // Listeners are removed before the references are dropped, so a view that outlives the
    // activity no longer calls into it.
    mAreaView.setOnClickListener(null);
    mAreaView = null;
    mBtnSaveView.setOnClickListener(null);
    mBtnSaveView = null;
    mImgDeleteView.setOnClickListener(null);
    mImgDeleteView = null;
  }
}
