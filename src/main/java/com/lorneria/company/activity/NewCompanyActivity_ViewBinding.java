/*
 * Binds a NewCompanyActivity's views to its fields and sends clicks on the cooperation-name item
 * and the save button to the activity's onClick. The constructor looks up each view by id, and
 * Utils fails when a required view is missing or has the wrong type. It keeps the two clickable
 * views so unbind can detach their listeners. unbind clears the target and every bound field, and
 * a second call throws.
 */
package com.lorneria.company.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.item.MulItemConstraintLayout;

public class NewCompanyActivity_ViewBinding implements Unbinder {
  private NewCompanyActivity target;

  private View mMulCoopNameView;

  private View mBtnSaveView;

  public NewCompanyActivity_ViewBinding(NewCompanyActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public NewCompanyActivity_ViewBinding(final NewCompanyActivity target, View source) {
    this.target = target;

    target.mTvTopTip = Utils.findRequiredViewAsType(source, R.id.view_top_tip, "field 'mTvTopTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.new_comp_coop_name, "field 'mMulCoopName' and method 'onClick'");
    target.mMulCoopName = Utils.castView(view, R.id.new_comp_coop_name, "field 'mMulCoopName'", MulItemConstraintLayout.class);
    mMulCoopNameView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so the
    // handler is not run several times for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMulCompName = Utils.findRequiredViewAsType(source, R.id.new_comp_name, "field 'mMulCompName'", MulItemConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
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
    NewCompanyActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTopTip = null;
    target.mMulCoopName = null;
    target.mMulCompName = null;
    target.mBtnSave = null;

    mMulCoopNameView.setOnClickListener(null);
    mMulCoopNameView = null;
    mBtnSaveView.setOnClickListener(null);
    mBtnSaveView = null;
  }
}
