/*
 * Compile-time constants for picker debugging: an off switch and a log tag.
 */
package com.widget.picker;

// app 常量：DEBUG开关、日志标签
public class AppConfig {
    public final static boolean DEBUG_ENABLE = false;
    public final static String DEBUG_TAG = "picker_debug";
}
