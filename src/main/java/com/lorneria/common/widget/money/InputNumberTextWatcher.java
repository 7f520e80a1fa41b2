/*
 * Applies the same dot and decimal rules as the money watcher, but with a configurable number of
 * decimal places that defaults to two. Values below 2 passed to the constructor or to setDigit are
 * ignored, and the previous limit stays.
 */
package com.lorneria.common.widget.money;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class InputNumberTextWatcher implements TextWatcher {

    /**
     * Maximum number of digits allowed after the dot; it is never below 2.
     */
    private int digit = 2;

    public InputNumberTextWatcher() {
    }

    public InputNumberTextWatcher(int digit) {
        if (digit >= 2) {
            this.digit = digit;
        }
    }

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
                    if (firstDot > 0 && moneyStr.length() - firstDot - 1 > digit) {
                        // Removes the first digit past the limit: with digit 3, '1.2345' has four
                        // decimals, so delete(5, 6) gives '1.234'; longer pasted text is cut one
                        // digit per re-entry.
                        editable.delete(firstDot + digit + 1, firstDot + digit + 2);
                    }
                } else {// 有两个点
                    // Only the last dot is removed per call, and re-entry removes any others.
                    editable.delete(lastDot, lastDot + 1);
                }
            }
            onAfterTextChanged(editable);
        } else {
            onAfterTextChanged(null);
        }
    }

    /**
     * Sets the limit for later edits only; text already in the field is not trimmed until it next
     * changes.
     */
    public void setDigit(int digit) {
        if (digit >= 2) {
            this.digit = digit;
        }
    }

    public abstract void onAfterTextChanged(Editable s);
}
