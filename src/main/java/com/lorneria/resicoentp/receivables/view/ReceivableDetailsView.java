/*
 * Declares the one callback a receivable-details screen uses to receive its notice bean.
 */
package com.lorneria.resicoentp.receivables.view;

import com.lorneria.resicoentp.receivables.bean.ReceivablesNoticeBean;

/**
 * 待收明细
 */

public interface ReceivableDetailsView {
    void setReceivableDetails(ReceivablesNoticeBean receivablesNoticeBean);
}
