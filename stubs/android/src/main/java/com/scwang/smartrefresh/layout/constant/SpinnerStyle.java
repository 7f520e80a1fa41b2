// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): how a header or footer moves.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** Sits outside the content and moves with it. */
    Translate
}
