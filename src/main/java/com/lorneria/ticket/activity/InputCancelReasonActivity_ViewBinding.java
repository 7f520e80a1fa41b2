/*
 * Binds InputCancelReasonActivity's container layout and its two bottom buttons from a root view,
 * and sends clicks on either button to the activity's single onClick. Clicks go through
 * ButterKnife's DebouncingOnClickListener. unbind reverses every binding and may run only once.
 */
package com.lorneria.ticket.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;

public class InputCancelReasonActivity_ViewBinding implements Unbinder {
  private InputCancelReasonActivity target;

  /**
   * Holds the left bottom button so unbind can detach its listener later; the next field does the
   * same for the right button.
   */
  private View view7f080080;

  private View view7f080081;

  public InputCancelReasonActivity_ViewBinding(InputCancelReasonActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public InputCancelReasonActivity_ViewBinding(final InputCancelReasonActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if the id is absent, so the layout must contain ll_container,
    // btn_bot_left and btn_bot_right.
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bot_left, "method 'onClick'");
    view7f080080 = view;
    // Both buttons call the same target.onClick, so the activity must tell them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bot_right, "method 'onClick'");
    view7f080081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    InputCancelReasonActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of touching
    // views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainer = null;

    // Removing the listeners drops the anonymous listeners' references to the activity along with
    // the view references.
    view7f080080.setOnClickListener(null);
    view7f080080 = null;
    view7f080081.setOnClickListener(null);
    view7f080081 = null;
  }
}
