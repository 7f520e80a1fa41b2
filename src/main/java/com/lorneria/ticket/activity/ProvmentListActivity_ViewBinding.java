/*
 * Binds ProvmentListActivity's search box, refreshable list and save button from a root view, the
 * decor view by default. Debounced clicks on the save button go to the activity's onClick. unbind
 * clears the three fields and detaches the listener, and may run only once.
 */
package com.lorneria.ticket.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.EditText.EditTextClear;
import com.widget.layout.RefreshRecyclerView;

public class ProvmentListActivity_ViewBinding implements Unbinder {
  private ProvmentListActivity target;

  /**
   * Holds the save button so unbind can remove its click listener.
   */
  private View view7f08008c;

  public ProvmentListActivity_ViewBinding(ProvmentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProvmentListActivity_ViewBinding(final ProvmentListActivity target, View source) {
    this.target = target;

    View view;
    target.mETCSearch = Utils.findRequiredViewAsType(source, R.id.top_search_etc, "field 'mETCSearch'", EditTextClear.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refersh_recycler, "field 'mRefresh'", RefreshRecyclerView.class);
    // One view serves both the mBtnConfirm field and the click binding; castView then requires
    // btn_save to be a Button, and any other type fails here.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_save, "field 'mBtnConfirm'", Button.class);
    view7f08008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ProvmentListActivity target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETCSearch = null;
    target.mRefresh = null;
    target.mBtnConfirm = null;

    view7f08008c.setOnClickListener(null);
    view7f08008c = null;
  }
}
