/*
 * Callback that receives the EditText each time its text changes.
 */
package com.lorneria.resicoentp.myview.editUtils;

import android.widget.EditText;

/**
 *      输入内容变化时回调
 */
public interface IsNullEditListenter {
    void isNullEditStr(EditText editText);
}
