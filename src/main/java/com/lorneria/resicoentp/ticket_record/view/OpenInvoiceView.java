/*
 * Screen contract for invoice records that, besides RecyclerDataView's list callbacks, receives
 * value-label option lists of companies, invoice statuses and invoice types.
 */
package com.lorneria.resicoentp.ticket_record.view;

import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.view.RecyclerDataView;

import java.util.List;

public interface OpenInvoiceView extends RecyclerDataView{

    void setCompanyList(List<ValueLabelStrBean> data);

    void setInvoiceStatusList(List<ValueLabelBean> data);

    void setInvoiceTypeList(List<ValueLabelBean> data);

}
