/*
 * getDataList has an empty body, so calling it sends and reports nothing.
 */
package com.lorneria.resicoentp.base.presenter;

import java.util.Map;

public class RecyclerDataPresenter {
    public void getDataList(Map<String, Object> params, Integer page, Integer limit) {
    }
}
