/*
 * Binds CompanyFragment to its layout. The constructor looks up the required views in source and
 * fills the fragment's three view fields. It routes clicks on the title and the add button to
 * CompanyFragment.onClick. unbind reverses all of this.
 */
package com.lorneria.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.lorneria.common.widget.ArrowItemLayout;
import com.widget.EditText.EditTextClear;
import com.widget.layout.RefreshRecyclerView;

public class CompanyFragment_ViewBinding implements Unbinder {
  private CompanyFragment target;

  private View mTitleView;
  private View mImgAddView;

  public CompanyFragment_ViewBinding(final CompanyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string is used in the
    // error message.
    this.mTitleView = view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", ArrowItemLayout.class);
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener drops a click that comes right after another one, so one tap
      // does not open a screen twice.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtcSeacrh = Utils.findRequiredViewAsType(source, R.id.top_search_etc, "field 'mEtcSeacrh'", EditTextClear.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", RefreshRecyclerView.class);
    // The add button has no field of its own; only its click is bound.
    this.mImgAddView = view = Utils.findRequiredView(source, R.id.img_add, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyFragment target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtcSeacrh = null;
    target.mRefresh = null;

    // The listeners are removed and the views released, so neither the views nor their listeners
    // keep hold of the fragment.
    this.mTitleView.setOnClickListener(null);
    this.mTitleView = null;
    this.mImgAddView.setOnClickListener(null);
    this.mImgAddView = null;
  }
}
