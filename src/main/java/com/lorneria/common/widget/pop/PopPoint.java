package com.lorneria.common.widget.pop;

import lombok.Data;

/**
 * Title: PopUp 弹出的 VIew 的弹出动画点
 */

@Data
public class PopPoint {
    /**
     * Start and end heights in pixels for PopupWin's height animation.
     */
    private int from;
    private int to;
}
