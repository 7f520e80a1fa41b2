/*
 * Callback that receives the index of the tab being selected.
 */
package com.lorneria.resicoentp.index.utils;

/**
 * 选中事件
 */
public interface ITabViewPagerSelectListener {
    void onSelected(int index);
}
