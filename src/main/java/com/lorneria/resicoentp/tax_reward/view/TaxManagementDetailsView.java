/*
 * View contract extending RecyclerDataView with one setter that hands the screen a BigDecimal
 * money amount.
 */
package com.lorneria.resicoentp.tax_reward.view;

import com.lorneria.resicoentp.base.view.RecyclerDataView;

import java.math.BigDecimal;

public interface TaxManagementDetailsView extends RecyclerDataView {
    void setTaxManagementThisMoney(BigDecimal money);
}
