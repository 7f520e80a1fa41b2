/*
 * Binds IntroductionActivity's TitleLayout (tl_layout) and RecyclerView (recycler) from the source
 * view, which defaults to the window's decor view. Both views are required, and unbind clears both
 * fields.
 */
package com.lorneria.home.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.lorneria.common.widget.TitleLayout;

public class IntroductionActivity_ViewBinding implements Unbinder {
  private IntroductionActivity target;

  public IntroductionActivity_ViewBinding(IntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntroductionActivity_ViewBinding(IntroductionActivity target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'mTitleLayout'", TitleLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntroductionActivity target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException instead of
    // silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mRecyclerView = null;
  }
}
