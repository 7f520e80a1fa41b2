/*
 * Receives the invoice type options and the initial invoice data that the presenter loads.
 */
package com.lorneria.resicoentp.ticket.view;

import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.ticket_record.bean.DCSProcessInvoiceBaseDto;

import java.util.List;

public interface ApplyTicketView {
    void setInvoicetypeList(List<ValueLabelBean> data);
    void setInvoiceInitData(DCSProcessInvoiceBaseDto data);
}
