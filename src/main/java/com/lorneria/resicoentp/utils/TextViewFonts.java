/*
 * Switches a TextView's paint between fake bold and normal and redraws it; the typeface itself is
 * left unchanged.
 */
package com.lorneria.resicoentp.utils;

import android.widget.TextView;

/**
 * 标题文字加粗与取消加粗
 */
public class TextViewFonts {

    public static void setFonts(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
        textView.invalidate();
    }

    public static void setHideBoldFonts(TextView textView) {
        textView.getPaint().setFakeBoldText(false);
        textView.invalidate();
    }
}
