/*
 * Adds to the recycler data view a callback that gives the screen its list of company value-label
 * pairs.
 */
package com.lorneria.resicoentp.receivables.view;

import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.view.RecyclerDataView;

import java.util.List;

/**
 * 待收概览
 */
public interface ReceivablesView extends RecyclerDataView {
    void setCompanyList(List<ValueLabelStrBean> companyList);
}
