/*
 * Binds TicketFragment's tab layout, pager and title bar by id from the given root view, failing
 * with the quoted field name if a view is missing or has the wrong type. unbind nulls these fields
 * again and can only run once per binding.
 */
package com.lorneria.home.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorneria.R;
import com.lorneria.common.widget.TitleLayout;

public class TicketFragment_ViewBinding implements Unbinder {
  private TicketFragment target;

  public TicketFragment_ViewBinding(TicketFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.ticket_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ticket_vp, "field 'mViewPager'", ViewPager.class);
    target.mTlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'mTlTitle'", TitleLayout.class);
  }

  @Override
  public void unbind() {
    TicketFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTlTitle = null;
  }
}
