/*
 * Binds the three views of the industry-selection screen to the activity's fields and releases
 * them again. bind looks up each id in the source, which fails if the view is absent, and casts it
 * to the field's type. unbind nulls the same three fields so the activity stops holding the views.
 */
package com.lorneria.resicoentp.index.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.EditClearView;

public class IndustrySelectActivity$$ViewBinder<T extends com.lorneria.resicoentp.index.activity.IndustrySelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_industry_list, "field 'rvIndustryList'");
    target.rvIndustryList = (RecyclerView) finder.castView(view, R.id.rv_industry_list, "field 'rvIndustryList'");
    view = finder.findRequiredView(source, R.id.ev_clear_view, "field 'evClearView'");
    target.evClearView = (EditClearView) finder.castView(view, R.id.ev_clear_view, "field 'evClearView'");
    view = finder.findRequiredView(source, R.id.base_layout_empty, "field 'baseLayoutEmpty'");
    target.baseLayoutEmpty = (LinearLayout) finder.castView(view, R.id.base_layout_empty, "field 'baseLayoutEmpty'");
  }

  /**
   * Must mirror bind: every field assigned there is reset to null here.
   */
  @Override
  public void unbind(T target) {
    target.rvIndustryList = null;
    target.evClearView = null;
    target.baseLayoutEmpty = null;
  }
}
