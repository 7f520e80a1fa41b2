/*
 * Copies the five views of a MsgWebViewActivity layout into the activity's fields and clears them
 * again. bind looks up each resource id in the given source through the ButterKnife finder and
 * casts the view to the field's type. findRequiredView fails when a required view is absent.
 * unbind nulls the same five fields, so the activity no longer holds the views.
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

public class MsgWebViewActivity$$ViewBinder<T extends MsgWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each quoted field name is used only as text in the finder's error message if the lookup
        // or the cast fails.
        view = finder.findRequiredView(source, R.id.my_scroll, "field 'srlShowCompany'");
        target.srlShowCompany = (MyScrollView) finder.castView(view, R.id.my_scroll, "field 'srlShowCompany'");
        view = finder.findRequiredView(source, R.id.public_progressbar, "field 'public_progressbar'");
        target.public_progressbar = (ProgressBar) finder.castView(view, R.id.public_progressbar, "field 'public_progressbar'");
        view = finder.findRequiredView(source, R.id.fl_web_view, "field 'flWebview'");
        target.flWebview = (FrameLayout) finder.castView(view, R.id.fl_web_view, "field 'flWebview'");
        view = finder.findRequiredView(source, R.id.public_webview, "field 'public_webview'");
        target.public_webview = (WebView) finder.castView(view, R.id.public_webview, "field 'public_webview'");
        view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'llEmptyView'");
        target.llEmptyView = (LinearLayout) finder.castView(view, R.id.ll_empty_view, "field 'llEmptyView'");
    }

    /**
     * This must clear exactly the fields that bind sets, so a field added to bind needs a matching
     * null here.
     */
    @Override public void unbind(T target) {
        target.srlShowCompany = null;
        target.public_progressbar = null;
        target.flWebview = null;
        target.public_webview = null;
        target.llEmptyView = null;
    }
}
