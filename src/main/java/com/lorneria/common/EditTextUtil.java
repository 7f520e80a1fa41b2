/*
 * Sets an EditText's text and moves the cursor to its end, doing nothing for a null view.
 */
package com.lorneria.common;

import android.widget.EditText;

public class EditTextUtil {

    /**
     * 公共的设置editText内容为selection最后一个位置
     */
    public static void commonSetText(EditText editText, String text) {
        if (editText == null) return;
        editText.setText(text);
        editText.setSelection(editText.getText() == null ? 0 : editText.getText().length());
    }

}
