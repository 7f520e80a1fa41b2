package com.lorneria.common.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.item.MulItemConstraintLayout;

/**
 * Assigns the two views to the activity fields (ButterKnife 10 binding of the @BindView fields).
 * findRequiredViewAsType fails when an id is missing from the layout or the view has another type.
 */
public class FilePreviewWithTypeActivity_ViewBinding implements Unbinder {
  private FilePreviewWithTypeActivity target;

  @UiThread
  public FilePreviewWithTypeActivity_ViewBinding(FilePreviewWithTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilePreviewWithTypeActivity_ViewBinding(FilePreviewWithTypeActivity target, View source) {
    this.target = target;

    target.mMiclTitle = Utils.findRequiredViewAsType(source, R.id.micl_title, "field 'mMiclTitle'", MulItemConstraintLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilePreviewWithTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMiclTitle = null;
    target.mRecycler = null;
  }
}
