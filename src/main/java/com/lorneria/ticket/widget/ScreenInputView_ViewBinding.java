/*
 * Assigns the three view fields of a ScreenInputView from a source view, and clears them again on
 * unbind.
 */
package com.lorneria.ticket.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;

public class ScreenInputView_ViewBinding implements Unbinder {
  private ScreenInputView target;

  /**
   * Uses the target view itself as the source for the lookups.
   */
  public ScreenInputView_ViewBinding(ScreenInputView target) {
    this(target, target);
  }

  public ScreenInputView_ViewBinding(ScreenInputView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or holds another type, naming the quoted field in
    // the message.
    target.mTvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'mTvTitleName'", TextView.class);
    target.mEtStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mEtStart'", EditText.class);
    target.mEtEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mEtEnd'", EditText.class);
  }

  @Override
  public void unbind() {
    ScreenInputView target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleName = null;
    target.mEtStart = null;
    target.mEtEnd = null;
  }
}
