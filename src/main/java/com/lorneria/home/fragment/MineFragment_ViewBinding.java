/*
 * Binds MineFragment to its layout with Butterknife. The constructor finds each required view
 * under source, casts it and stores it in one of seven fragment fields. It also gives nine views a
 * debouncing click listener that forwards to the fragment's onClick, matching the ids in its
 * OnClick list. Four of those views, receivables, about us, protocols and edit, are looked up only
 * to take a listener and are not kept by the fragment. unbind releases all of this once: it clears
 * the fragment's fields and removes each listener through the references kept here.
 */
package com.lorneria.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.item.MulItemConstraintLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private MineFragment target;

  /**
   * Each click-view field holds a view with a listener so unbind can detach it; no other method in
   * this class reads them.
   */
  private View imgMsgClickView;

  private View imgHeadClickView;

  private View taxClickView;

  private View servicePhoneClickView;

  private View feedBackClickView;

  private View receivablesClickView;

  private View aboutUsClickView;

  private View protocolsClickView;

  private View tvEditClickView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A missing id fails at once with an exception naming the quoted field or method, so the
    // layout must contain every id bound below.
    view = Utils.findRequiredView(source, R.id.mine_message, "field 'mImgMsg' and method 'onClick'");
    target.mImgMsg = Utils.castView(view, R.id.mine_message, "field 'mImgMsg'", ImageView.class);
    imgMsgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone text has no click listener, so it is found and cast in one step.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mine_tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_img_head, "field 'mImgHead' and method 'onClick'");
    target.mImgHead = Utils.castView(view, R.id.mine_img_head, "field 'mImgHead'", ImageView.class);
    imgHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tax, "field 'mMiclTax' and method 'onClick'");
    target.mMiclTax = Utils.castView(view, R.id.mine_tax, "field 'mMiclTax'", MulItemConstraintLayout.class);
    taxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_service_phone, "field 'mServiceTel' and method 'onClick'");
    target.mServiceTel = Utils.castView(view, R.id.mine_service_phone, "field 'mServiceTel'", MulItemConstraintLayout.class);
    servicePhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The badge image likewise only becomes a field; setData toggles its visibility and badge.
    target.mMsgBugImg = Utils.findRequiredViewAsType(source, R.id.mine_message_bug, "field 'mMsgBugImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_about_feedback, "field 'mFeedBackLl' and method 'onClick'");
    target.mFeedBackLl = Utils.castView(view, R.id.mine_about_feedback, "field 'mFeedBackLl'", MulItemConstraintLayout.class);
    feedBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.mine_receivables, "method 'onClick'");
    receivablesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about_us, "method 'onClick'");
    aboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_protocols, "method 'onClick'");
    protocolsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_tv_edit, "method 'onClick'");
    tvEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a repeated unbind, which would otherwise find this binding's fields already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven fields the fragment declares are nulled; the four listener-only views have no
    // field there.
    target.mImgMsg = null;
    target.mTvPhone = null;
    target.mImgHead = null;
    target.mMiclTax = null;
    target.mServiceTel = null;
    target.mMsgBugImg = null;
    target.mFeedBackLl = null;

    // Detaching the listeners drops the anonymous classes, each of which captures the fragment.
    imgMsgClickView.setOnClickListener(null);
    imgMsgClickView = null;
    imgHeadClickView.setOnClickListener(null);
    imgHeadClickView = null;
    taxClickView.setOnClickListener(null);
    taxClickView = null;
    servicePhoneClickView.setOnClickListener(null);
    servicePhoneClickView = null;
    feedBackClickView.setOnClickListener(null);
    feedBackClickView = null;
    receivablesClickView.setOnClickListener(null);
    receivablesClickView = null;
    aboutUsClickView.setOnClickListener(null);
    aboutUsClickView = null;
    protocolsClickView.setOnClickListener(null);
    protocolsClickView = null;
    tvEditClickView.setOnClickListener(null);
    tvEditClickView = null;
  }
}
