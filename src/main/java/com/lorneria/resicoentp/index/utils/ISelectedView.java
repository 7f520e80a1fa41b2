/*
 * Tab item contract: toggle selected state and expose its view.
 */
package com.lorneria.resicoentp.index.utils;

import android.view.View;

/**
 * 可选择型tabbar
 */
public interface ISelectedView {
    void setSelected(boolean selected);
    View getView();
}
