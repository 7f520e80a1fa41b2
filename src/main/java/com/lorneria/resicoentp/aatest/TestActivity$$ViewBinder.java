/*
 * Connects the thirteen @Bind fields of TestActivity to the views with matching ids when the
 * activity is bound, and sets them all back to null on unbind. Each field gets a find-then-cast
 * pair, so a field added or renamed in TestActivity needs the same pair here and a line in unbind.
 * The fields must stay non-private because they are assigned directly.
 */
package com.lorneria.resicoentp.aatest;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;

// Generated code from Butter Knife. Do not modify!
public class TestActivity$$ViewBinder<T extends com.lorneria.resicoentp.aatest.TestActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text in each call names the field in the error raised when its view is missing or
   * has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so every one of
    // these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.extend_edit_text, "field 'mEditView'");
    // castView checks the found view against the field type; a plain TextView under this id would
    // fail because mEditView is an EditText.
    target.mEditView = (EditText) finder.castView(view, R.id.extend_edit_text, "field 'mEditView'");
    view = finder.findRequiredView(source, R.id.tv_red, "field 'mRed'");
    target.mRed = (TextView) finder.castView(view, R.id.tv_red, "field 'mRed'");
    view = finder.findRequiredView(source, R.id.tv_btn_backgroup_down, "field 'tv_btn_backgroup_down'");
    target.tv_btn_backgroup_down = (TextView) finder.castView(view, R.id.tv_btn_backgroup_down, "field 'tv_btn_backgroup_down'");
    view = finder.findRequiredView(source, R.id.tv_text_333, "field 'tv_text_333'");
    target.tv_text_333 = (TextView) finder.castView(view, R.id.tv_text_333, "field 'tv_text_333'");
    view = finder.findRequiredView(source, R.id.tv_bold, "field 'tv_bold'");
    target.tv_bold = (TextView) finder.castView(view, R.id.tv_bold, "field 'tv_bold'");
    view = finder.findRequiredView(source, R.id.tv_italics, "field 'tv_italics'");
    target.tv_italics = (TextView) finder.castView(view, R.id.tv_italics, "field 'tv_italics'");
    view = finder.findRequiredView(source, R.id.tv_underline, "field 'tv_underline'");
    target.tv_underline = (TextView) finder.castView(view, R.id.tv_underline, "field 'tv_underline'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'");
    target.tv_left = (TextView) finder.castView(view, R.id.tv_left, "field 'tv_left'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = (TextView) finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.tv_big, "field 'tv_big'");
    target.tv_big = (TextView) finder.castView(view, R.id.tv_big, "field 'tv_big'");
    view = finder.findRequiredView(source, R.id.tv_mid, "field 'tv_mid'");
    target.tv_mid = (TextView) finder.castView(view, R.id.tv_mid, "field 'tv_mid'");
    view = finder.findRequiredView(source, R.id.tv_small, "field 'tv_small'");
    target.tv_small = (TextView) finder.castView(view, R.id.tv_small, "field 'tv_small'");
  }

  /**
   * Clearing every reference lets the views be released while the activity object lives on; the
   * fields read as null afterwards, so any later access must allow for that.
   */
  @Override public void unbind(T target) {
    target.mEditView = null;
    target.mRed = null;
    target.tv_btn_backgroup_down = null;
    target.tv_text_333 = null;
    target.tv_bold = null;
    target.tv_italics = null;
    target.tv_underline = null;
    target.tv_left = null;
    target.tv_center = null;
    target.tv_right = null;
    target.tv_big = null;
    target.tv_mid = null;
    target.tv_small = null;
  }
}
