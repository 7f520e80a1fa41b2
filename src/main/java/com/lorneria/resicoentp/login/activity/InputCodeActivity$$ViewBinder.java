/*
 * Wires InputCodeActivity's view fields to the views in its layout and later releases them. bind
 * looks up each id in source through the finder, casts the view to the field's type and stores it
 * on the target. unbind nulls the same nine fields, so it belongs after bind, once the views are
 * no longer needed.
 */
package com.lorneria.resicoentp.login.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorneria.resicoentp.R;
import com.lorneria.resicoentp.myview.InputNumberView;

public class InputCodeActivity$$ViewBinder<T extends InputCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: when the id is missing or the view has the wrong type, the finder
    // fails and reports the quoted field description rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.ll_input_code, "field 'mLlInputCode'");
    target.mLlInputCode = (LinearLayout) finder.castView(view, R.id.ll_input_code, "field 'mLlInputCode'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'mTvUserPhone'");
    target.mTvUserPhone = (TextView) finder.castView(view, R.id.tv_user_phone, "field 'mTvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_code_time, "field 'mTvCodeTime'");
    target.mTvCodeTime = (TextView) finder.castView(view, R.id.tv_code_time, "field 'mTvCodeTime'");
    view = finder.findRequiredView(source, R.id.tv_input_1, "field 'mTvInput1'");
    target.mTvInput1 = (TextView) finder.castView(view, R.id.tv_input_1, "field 'mTvInput1'");
    view = finder.findRequiredView(source, R.id.tv_input_2, "field 'mTvInput2'");
    target.mTvInput2 = (TextView) finder.castView(view, R.id.tv_input_2, "field 'mTvInput2'");
    view = finder.findRequiredView(source, R.id.tv_input_3, "field 'mTvInput3'");
    target.mTvInput3 = (TextView) finder.castView(view, R.id.tv_input_3, "field 'mTvInput3'");
    view = finder.findRequiredView(source, R.id.tv_input_4, "field 'mTvInput4'");
    target.mTvInput4 = (TextView) finder.castView(view, R.id.tv_input_4, "field 'mTvInput4'");
    // The custom InputNumberView holds the entered digits, and the four input TextViews only
    // mirror them.
    view = finder.findRequiredView(source, R.id.input_number, "field 'mInputNumberView'");
    target.mInputNumberView = (InputNumberView) finder.castView(view, R.id.input_number, "field 'mInputNumberView'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so late callbacks such as the activity's countdown ticks
    // must check them before use.
    target.mLlInputCode = null;
    target.mTvUserPhone = null;
    target.mTvCodeTime = null;
    target.mTvInput1 = null;
    target.mTvInput2 = null;
    target.mTvInput3 = null;
    target.mTvInput4 = null;
    target.mInputNumberView = null;
    target.mIvBack = null;
  }
}
