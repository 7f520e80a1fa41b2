/*
 * Binds views in a TestActivity's layout to its fields and click handler, and later undoes that
 * binding. The constructor looks up each required id under a root view. It assigns the button,
 * list and refresh layout to the activity's fields, and attaches a debounced click listener to six
 * views that all call OnBindClick. Each clicked view is also kept in a private field so that
 * unbind can detach its listener. unbind may run only once per instance and clears both the
 * activity's fields and these references.
 */
package com.lorneria.Test;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View viewTest;

  private View viewTest2;

  private View viewTest3;

  private View viewTest4;

  private View viewTest5;

  private View viewTest6;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this constructor runs.
   */
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.test, "field 'test' and method 'OnBindClick'");
    target.test = Utils.castView(view, R.id.test, "field 'test'", Button.class);
    viewTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same handler and pass in the clicked view, leaving the
        // handler to tell the buttons apart.
        target.OnBindClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefresh'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.test2, "method 'OnBindClick'");
    viewTest2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test3, "method 'OnBindClick'");
    viewTest3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test4, "method 'OnBindClick'");
    viewTest4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test5, "method 'OnBindClick'");
    viewTest5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBindClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.test6, "method 'OnBindClick'");
    viewTest6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnBindClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second call to unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test = null;
    target.mRecyclerView = null;
    target.mRefresh = null;

    // The anonymous listeners capture the activity, so detaching them removes the views'
    // references to it.
    viewTest.setOnClickListener(null);
    viewTest = null;
    viewTest2.setOnClickListener(null);
    viewTest2 = null;
    viewTest3.setOnClickListener(null);
    viewTest3 = null;
    viewTest4.setOnClickListener(null);
    viewTest4 = null;
    viewTest5.setOnClickListener(null);
    viewTest5 = null;
    viewTest6.setOnClickListener(null);
    viewTest6 = null;
  }
}
