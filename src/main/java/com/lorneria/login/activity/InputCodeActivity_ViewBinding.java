/*
 * Butter Knife binding for InputCodeActivity. The constructor finds the tip text, the resend
 * label, the four digit boxes and the keypad in the given root view and writes them into the
 * activity's fields. It also routes the resend label's clicks to onClick. unbind nulls those
 * fields and removes the listener, and the activity's countdown relies on mTvGetCode becoming null
 * here to save its deadline.
 */
package com.lorneria.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;
import com.widget.keyboard.InputNumberView;

public class InputCodeActivity_ViewBinding implements Unbinder {
  private InputCodeActivity target;

  private View tvCodeTimeView;

  /**
   * Without an explicit root view, the activity window's decor view is searched.
   */
  public InputCodeActivity_ViewBinding(InputCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTipPhone = Utils.findRequiredViewAsType(source, R.id.tv_tip_phone, "field 'mTvTipPhone'", TextView.class);
    // The resend label is both a field and a click target, so it is looked up once and then cast
    // to TextView separately.
    view = Utils.findRequiredView(source, R.id.tv_code_time, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_code_time, "field 'mTvGetCode'", TextView.class);
    tvCodeTimeView = view;
    // The debouncing listener ignores further clicks until the previous click's frame has passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInput1 = Utils.findRequiredViewAsType(source, R.id.tv_input_1, "field 'mTvInput1'", TextView.class);
    target.mTvInput2 = Utils.findRequiredViewAsType(source, R.id.tv_input_2, "field 'mTvInput2'", TextView.class);
    target.mTvInput3 = Utils.findRequiredViewAsType(source, R.id.tv_input_3, "field 'mTvInput3'", TextView.class);
    target.mTvInput4 = Utils.findRequiredViewAsType(source, R.id.tv_input_4, "field 'mTvInput4'", TextView.class);
    target.mInputNumberView = Utils.findRequiredViewAsType(source, R.id.input_number, "field 'mInputNumberView'", InputNumberView.class);
  }

  @Override
  public void unbind() {
    InputCodeActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTipPhone = null;
    target.mTvGetCode = null;
    target.mTvInput1 = null;
    target.mTvInput2 = null;
    target.mTvInput3 = null;
    target.mTvInput4 = null;
    target.mInputNumberView = null;

    tvCodeTimeView.setOnClickListener(null);
    tvCodeTimeView = null;
  }
}
