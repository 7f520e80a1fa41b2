/*
 * Marker view contract that declares nothing beyond what RecyclerDataView provides.
 */
package com.lorneria.resicoentp.tax_reward.view;

import com.lorneria.resicoentp.base.view.RecyclerDataView;

public interface TaxManagementCountView extends RecyclerDataView {
}
