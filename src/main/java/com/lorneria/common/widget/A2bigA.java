/*
 * The base transformation shows each character of getOriginal as the character at the same index
 * of getReplacement.
 */
package com.lorneria.common.widget;

import android.text.method.ReplacementTransformationMethod;

/**
 * 描述: 输入框小写字母显示为大写（发票代码、号码等），只改变显示，不改变输入的内容
 */
public class A2bigA extends ReplacementTransformationMethod {

    /**
     * Index i of LOWER maps to index i of UPPER, so both arrays must keep the same order and
     * length.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
