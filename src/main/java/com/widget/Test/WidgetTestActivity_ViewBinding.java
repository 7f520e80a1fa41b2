/*
 * Binds the activity's three ImageView fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 */
package com.widget.Test;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.widget.R;

public class WidgetTestActivity_ViewBinding implements Unbinder {
  private WidgetTestActivity target;

  public WidgetTestActivity_ViewBinding(WidgetTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WidgetTestActivity_ViewBinding(WidgetTestActivity target, View source) {
    this.target = target;

    // Fails with the field name in its message if a view is missing or is not an ImageView.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.test_image, "field 'mImg'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.test_image2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.test_image3, "field 'mImg3'", ImageView.class);
  }

  @Override
  public void unbind() {
    WidgetTestActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mImg2 = null;
    target.mImg3 = null;
  }
}
