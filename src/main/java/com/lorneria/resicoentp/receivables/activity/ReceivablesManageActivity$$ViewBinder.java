/*
 * Binds three views of ReceivablesManageActivity through ButterKnife. bind looks up each view by
 * id and casts it to the type of the target field, and unbind clears the same fields.
 */
package com.lorneria.resicoentp.receivables.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class ReceivablesManageActivity$$ViewBinder<T extends com.lorneria.resicoentp.receivables.activity.ReceivablesManageActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.receivables_tab_viewpager, "field 'mReceivablesTabViewpager'");
    target.mReceivablesTabViewpager = finder.castView(view, R.id.receivables_tab_viewpager, "field 'mReceivablesTabViewpager'");
    view = finder.findRequiredView(source, R.id.ll_title_type, "field 'mLlTitleType'");
    target.mLlTitleType = finder.castView(view, R.id.ll_title_type, "field 'mLlTitleType'");
    view = finder.findRequiredView(source, R.id.lv_title_type, "field 'mLvTitleType'");
    target.mLvTitleType = finder.castView(view, R.id.lv_title_type, "field 'mLvTitleType'");
  }

  @Override
  public void unbind(T target) {
    target.mReceivablesTabViewpager = null;
    target.mLlTitleType = null;
    target.mLvTitleType = null;
  }
}
