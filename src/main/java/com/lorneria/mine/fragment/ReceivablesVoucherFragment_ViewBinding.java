/*
 * Looks up the fragment's three view fields by id in the given root view and sends clicks on the
 * company item to its onClick. unbind clears those fields and removes the listener again.
 */
package com.lorneria.mine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.lorneria.common.widget.ArrowItemLayout;
import com.widget.EditText.EditTextClear;
import com.widget.layout.RefreshRecyclerView;

public class ReceivablesVoucherFragment_ViewBinding implements Unbinder {
  private ReceivablesVoucherFragment target;

  /**
   * The company view is kept so unbind can remove the listener set on it.
   */
  private View view7f080268;

  public ReceivablesVoucherFragment_ViewBinding(final ReceivablesVoucherFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refersh, "field 'mRefresh'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.popup_company, "field 'mCompanyPopItem' and method 'onClick'");
    target.mCompanyPopItem = Utils.castView(view, R.id.popup_company, "field 'mCompanyPopItem'", ArrowItemLayout.class);
    view7f080268 = view;
    // The debouncing listener drops a click that comes right after another before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtcSearch = Utils.findRequiredViewAsType(source, R.id.etc_search, "field 'mEtcSearch'", EditTextClear.class);
  }

  @Override
  public void unbind() {
    ReceivablesVoucherFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mCompanyPopItem = null;
    target.mEtcSearch = null;

    view7f080268.setOnClickListener(null);
    view7f080268 = null;
  }
}
