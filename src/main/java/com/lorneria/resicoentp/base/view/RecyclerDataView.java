/*
 * Receives one page of rows; GetCooperatorsListPresenter passes null data after a failed request.
 */
package com.lorneria.resicoentp.base.view;

import java.util.List;

public interface RecyclerDataView {

    <T> void setDataList(int page, List<T> data);
}
