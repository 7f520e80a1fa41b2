/*
 * Binds InputContentActivity's input and counter views by id and sends taps on the save view to
 * its onClick. A debouncing listener filters rapid repeat taps, and unbind clears the references
 * and the listener. The one-argument constructor searches the activity's decor view, so the
 * content view must already be set.
 */
package com.lorneria.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorneria.R;

public class InputContentActivity_ViewBinding implements Unbinder {
  private InputContentActivity target;

  private View view2131231109;

  @UiThread
  public InputContentActivity_ViewBinding(InputContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputContentActivity_ViewBinding(final InputContentActivity target, View source) {
    this.target = target;

    View view;
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.input_et_content, "field 'mEtInput'", EditText.class);
    target.mTvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'mTvTextCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.input_save, "method 'onClick'");
    view2131231109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputContentActivity target = this.target;
    // A second unbind throws at once instead of quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
    target.mTvTextCount = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131231109.setOnClickListener(null);
    view2131231109 = null;
  }
}
