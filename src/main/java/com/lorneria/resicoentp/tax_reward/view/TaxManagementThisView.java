/*
 * View contract adding to RecyclerDataView a single setter for a BigDecimal money amount.
 */
package com.lorneria.resicoentp.tax_reward.view;

import com.lorneria.resicoentp.base.view.RecyclerDataView;

import java.math.BigDecimal;

public interface TaxManagementThisView extends RecyclerDataView {

	void setThisMoney(BigDecimal money);
}
