/*
 * Looks up IndustryListMLMSActivity's search field, path strip and main list in a view tree by
 * resource id, requiring each view to be present and of the declared type, and nulls them again on
 * unbind.
 */
package com.lorneria.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.EditText.EditTextClear;

public class IndustryListMLMSActivity_ViewBinding implements Unbinder {
  private IndustryListMLMSActivity target;

  public IndustryListMLMSActivity_ViewBinding(IndustryListMLMSActivity target) {
    // The one-argument form uses the activity window's decor view as the place to search.
    this(target, target.getWindow().getDecorView());
  }

  public IndustryListMLMSActivity_ViewBinding(IndustryListMLMSActivity target, View source) {
    this.target = target;

    target.mEtcSearch = Utils.findRequiredViewAsType(source, R.id.etc_search, "field 'mEtcSearch'", EditTextClear.class);
    target.mTopToolRecycler = Utils.findRequiredViewAsType(source, R.id.top_tool_recycler, "field 'mTopToolRecycler'", RecyclerView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IndustryListMLMSActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtcSearch = null;
    target.mTopToolRecycler = null;
    target.mRecycler = null;
  }
}
