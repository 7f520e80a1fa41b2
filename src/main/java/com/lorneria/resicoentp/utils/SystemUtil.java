/*
 * Hides the soft keyboard for an activity's window.
 */
package com.lorneria.resicoentp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SystemUtil {

    public static void hideKeyBoard(Activity activity) {
        // Falls back to the decor view when nothing has focus, because hiding needs a window token
        // from some view in that window.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
