/*
 * Callback through which an invoice-record details screen is given the loaded details bean.
 */
package com.lorneria.resicoentp.ticket_record.view;

import com.lorneria.resicoentp.ticket_record.bean.InvoiceDetailsBean;

/**
 * 开票记录详情view
 */
public interface InvoiceDetailsView {

    void initInvoiceDetails(InvoiceDetailsBean baseBean);
}
