/*
 * Extends the paged-list view with a callback for the process value/label options that
 * CompanyListPresenter fetches.
 */
package com.lorneria.resicoentp.company.view;

import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.base.view.RecyclerDataView;

import java.util.List;

public interface CompanyIngView extends RecyclerDataView {

    void setEntpProcess(List<ValueLabelBean> entpProcessList);

}
