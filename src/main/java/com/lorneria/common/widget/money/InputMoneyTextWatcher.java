/*
 * Keeps the edited text a money amount with at most one dot and at most two decimal places, then
 * passes the result to onAfterTextChanged. Each edit made to the Editable re-enters
 * afterTextChanged, so the text is reworked until no rule applies. Empty text is reported as null.
 */
package com.lorneria.common.widget.money;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class InputMoneyTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            String moneyStr = editable.toString();
            if (moneyStr.contains(".")) {
                int firstDot = moneyStr.indexOf(".");
                int lastDot = moneyStr.lastIndexOf(".");
                if (firstDot == 0) {// 首位为小数点
                    // For example, '.5' becomes '0.5', and the re-entered call then checks that
                    // text.
                    editable.replace(0, 1, "0.");
                } else if (firstDot == lastDot) {// 只有一个点
                    if (firstDot > 0 && moneyStr.length() - firstDot - 1 > 2) {
                        // Removes only the third decimal digit: '12.345' has its dot at index 2
                        // and three digits after it, so delete(5, 6) gives '12.34'.
                        editable.delete(firstDot + 3, firstDot + 4);
                    }
                } else {// 有两个点
                    // Drops the last dot, so '1.2.3' becomes '1.23'; re-entry removes any further
                    // dots.
                    editable.delete(lastDot, lastDot + 1);
                }
            }
            onAfterTextChanged(editable);
        } else {
            onAfterTextChanged(null);
        }
    }

    public abstract void onAfterTextChanged(Editable s);
}
