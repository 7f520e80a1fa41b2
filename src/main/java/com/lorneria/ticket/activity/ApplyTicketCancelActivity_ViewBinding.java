/*
 * Connects an ApplyTicketCancelActivity to its layout. The constructor looks up four views into
 * the activity's fields and wires a checkbox and a confirm button to the activity's handlers, and
 * unbind undoes both. Binding must come after the layout is set, because every lookup is required
 * and throws if its id is absent. unbind may run only once per binding object, and a second call
 * throws.
 */
package com.lorneria.ticket.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;

public class ApplyTicketCancelActivity_ViewBinding implements Unbinder {
  private ApplyTicketCancelActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity's fields are cleared.
   */
  private View checkboxView;
  private View confirmView;

  public ApplyTicketCancelActivity_ViewBinding(ApplyTicketCancelActivity target) {
    // Uses the window's decor view as the search root, so the ids can sit anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyTicketCancelActivity_ViewBinding(final ApplyTicketCancelActivity target, View source) {
    this.target = target;

    target.mTvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'mTvTopTip'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvBotTip = Utils.findRequiredViewAsType(source, R.id.tv_bot_tip, "field 'mTvBotTip'", TextView.class);
    target.mTvBotTip2 = Utils.findRequiredViewAsType(source, R.id.tv_bot_tip2, "field 'mTvBotTip2'", TextView.class);
    // The checkbox is stored only as a View, and the cast below assumes the id refers to a
    // CompoundButton; any other view type throws a ClassCastException.
    checkboxView = Utils.findRequiredView(source, R.id.checkbox, "method 'onCheckedChanged'");
    ((CompoundButton) checkboxView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button, isChecked);
      }
    });
    confirmView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that follow an accepted one too closely, so a quick
    // double tap on confirm reaches onClick once.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyTicketCancelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above instead of touching
    // fields that were already cleared.
    this.target = null;

    target.mTvTopTip = null;
    target.mRecycler = null;
    target.mTvBotTip = null;
    target.mTvBotTip2 = null;

    ((CompoundButton) checkboxView).setOnCheckedChangeListener(null);
    checkboxView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
