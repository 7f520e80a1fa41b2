/*
 * Connects a FilePreviewActivity to its layout. The constructor finds four views by id under a
 * root view and stores them in the activity's fields, and unbind drops those references again.
 * Each binding can be unbound once; a second unbind throws.
 */
package com.lorneria.common.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorneria.R;

/**
 * Assigns the four views to the activity fields (ButterKnife 10 binding of the @BindView fields).
 * findRequiredViewAsType fails when an id is missing from the layout or the view has another type.
 */
public class FilePreviewActivity_ViewBinding implements Unbinder {
  private FilePreviewActivity target;

  @UiThread
  public FilePreviewActivity_ViewBinding(FilePreviewActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilePreviewActivity_ViewBinding(FilePreviewActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilePreviewActivity target = this.target;
    // target doubles as the bound flag: it is nulled before the fields are cleared, so a repeated
    // unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mLlContent = null;
  }
}
