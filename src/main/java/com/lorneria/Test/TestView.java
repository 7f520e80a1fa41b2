/*
 * Lets the presenter push a text message to its view.
 */
package com.lorneria.Test;

import com.base.mvp.base.BaseView;

public interface TestView extends BaseView {

    void setData(String msg);

}
