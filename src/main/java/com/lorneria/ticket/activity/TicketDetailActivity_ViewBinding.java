/*
 * Binds TicketDetailActivity's container LinearLayout to its field and clears it on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.lorneria.ticket.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;

public class TicketDetailActivity_ViewBinding implements Unbinder {
  private TicketDetailActivity target;

  public TicketDetailActivity_ViewBinding(TicketDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TicketDetailActivity_ViewBinding(TicketDetailActivity target, View source) {
    this.target = target;

    // Throws if R.id.container is missing or is not a LinearLayout; the string names the field in
    // that error.
    target.mConainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mConainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TicketDetailActivity target = this.target;
    // Unbind works once, because target is nulled on the first call and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConainer = null;
  }
}
