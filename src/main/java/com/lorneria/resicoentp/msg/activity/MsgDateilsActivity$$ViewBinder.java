/*
 * Wires MsgDateilsActivity's five view fields to their layout views and clears them again. bind
 * looks up each id in the source, casts the view to the field's type and assigns it. unbind sets
 * the same fields back to null, which is why the activity's progress callback checks for null.
 */
package com.lorneria.resicoentp.msg.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.msg.myview.MyScrollView;

public class MsgDateilsActivity$$ViewBinder<T extends MsgDateilsActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, and castView does the same when the view has another type, so layout ids and field
    // types must stay in step.
    target.srlShowCompany = (MyScrollView) finder.castView((View) finder.findRequiredView(source, R.id.my_scroll, "field 'srlShowCompany'"), R.id.my_scroll, "field 'srlShowCompany'");
    target.public_progressbar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.public_progressbar, "field 'public_progressbar'"), R.id.public_progressbar, "field 'public_progressbar'");
    target.flWebview = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_web_view, "field 'flWebview'"), R.id.fl_web_view, "field 'flWebview'");
    target.public_webview = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.public_webview, "field 'public_webview'"), R.id.public_webview, "field 'public_webview'");
    target.llEmptyView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'llEmptyView'"), R.id.ll_empty_view, "field 'llEmptyView'");
  }

  @Override
  public void unbind(T target) {
    target.srlShowCompany = null;
    target.public_progressbar = null;
    target.flWebview = null;
    target.public_webview = null;
    target.llEmptyView = null;
  }
}
