/*
 * Delays each toast by 300 ms, so repeated show calls collapse into one display of the latest
 * text. cancel also drops a pending show.
 */
package com.base.utils.toast;

import android.app.Application;

final class XToast extends BaseToast {

    XToast(Application application) {
        super(application);
    }

    @Override
    public void show() {
        getHandler().removeCallbacks(this);
        getHandler().postDelayed(this, 300);
    }

    @Override
    public void run() {
        getMessageView().setText(getText());
        super.show();
    }

    @Override
    public void cancel() {
        getHandler().removeCallbacks(this);
        super.cancel();
    }
}
