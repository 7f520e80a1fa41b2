/*
 * Fills the submit button, the edit box and the character counter of EditUserInfoActivity from its
 * layout, and nulls them in unbind. Each id must be present, because findRequiredView does not
 * accept a missing view. Each found view is cast to its field's type.
 */
package com.lorneria.resicoentp.index.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

public class EditUserInfoActivity$$ViewBinder<T extends com.lorneria.resicoentp.index.activity.EditUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
    target.mLlSubmitBtn = (LinearLayout) finder.castView(view, R.id.ll_submit_btn, "field 'mLlSubmitBtn'");
    view = finder.findRequiredView(source, R.id.et_edit_activity, "field 'etEdit'");
    target.etEdit = (EditText) finder.castView(view, R.id.et_edit_activity, "field 'etEdit'");
    view = finder.findRequiredView(source, R.id.tv_text_count, "field 'tvTextCount'");
    target.tvTextCount = (TextView) finder.castView(view, R.id.tv_text_count, "field 'tvTextCount'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here must match those set in bind.
    target.mLlSubmitBtn = null;
    target.etEdit = null;
    target.tvTextCount = null;
  }
}
