/*
 * Single-method view contract that asks an implementer to refresh company data.
 */
package com.lorneria.resicoentp.index.view;

public interface RefreshCompanyView {
    void refreshCompany();
}
