/*
 * Binds ListDtlActivity's RecyclerView from a root view, the window decor view by default, and
 * clears it in unbind. The layout must contain the recyclerview id or the lookup throws. unbind
 * clears its target first, so a second call throws IllegalStateException.
 */
package com.lorneria.ticket.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;

public class ListDtlActivity_ViewBinding implements Unbinder {
  private ListDtlActivity target;

  public ListDtlActivity_ViewBinding(ListDtlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ListDtlActivity_ViewBinding(ListDtlActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListDtlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
