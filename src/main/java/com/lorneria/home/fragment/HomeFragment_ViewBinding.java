/*
 * Wires a HomeFragment to its layout through Butterknife. The constructor looks up nine required
 * views under a source view and stores them in the fragment's fields. It also attaches debouncing
 * click listeners to the title text, title image and test text, and all three forward to the
 * fragment's onClick. Those three views are also kept here so unbind can detach their listeners.
 * After unbind, the fragment's view fields are null.
 */
package com.lorneria.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.lorneria.home.view.HomeBottomView;
import com.lorneria.home.view.HomeTopView;
import com.widget.layout.SwipeRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks this binding as already
   * released.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the listener; the two fields below serve the same purpose.
   */
  private View tvTitleClickView;

  private View imgTopClickView;

  private View tvTestClickView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the quoted field when the id is absent under
    // source. So a layout without one of these ids fails in this constructor instead of leaving a
    // null field.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mTitle = Utils.findRequiredView(source, R.id.home_title_view, "field 'mTitle'");
    view = Utils.findRequiredView(source, R.id.home_title_tv, "field 'mTvTitle' and method 'onClick'");
    // castView checks the view found above against TextView, so one lookup serves both the field
    // and the click listener.
    target.mTvTitle = Utils.castView(view, R.id.home_title_tv, "field 'mTvTitle'", TextView.class);
    tvTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleDivider = Utils.findRequiredView(source, R.id.home_title_divider, "field 'mTitleDivider'");
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.home_scroll_view, "field 'mScroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.home_title_img, "field 'mTopImg' and method 'onClick'");
    target.mTopImg = Utils.castView(view, R.id.home_title_img, "field 'mTopImg'", ImageView.class);
    imgTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.home_top_view, "field 'mTopView'", HomeTopView.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.home_bottom_view, "field 'mBottomView'", HomeBottomView.class);
    view = Utils.findRequiredView(source, R.id.tv_test, "field 'mTvTest' and method 'onClick'");
    target.mTvTest = Utils.castView(view, R.id.tv_test, "field 'mTvTest'", TextView.class);
    tvTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, because the binding was already released and its fields cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mTitle = null;
    target.mTvTitle = null;
    target.mTitleDivider = null;
    target.mScroll = null;
    target.mTopImg = null;
    target.mTopView = null;
    target.mBottomView = null;
    target.mTvTest = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures the fragment.
    tvTitleClickView.setOnClickListener(null);
    tvTitleClickView = null;
    imgTopClickView.setOnClickListener(null);
    imgTopClickView = null;
    tvTestClickView.setOnClickListener(null);
    tvTestClickView = null;
  }
}
