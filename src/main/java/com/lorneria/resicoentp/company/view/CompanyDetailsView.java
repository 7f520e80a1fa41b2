/*
 * Receives the details object that CompanyDetailsPresenter loads for one company.
 */
package com.lorneria.resicoentp.company.view;

import com.lorneria.resicoentp.company.bean.CompanyDetailsInfoBean;

public interface CompanyDetailsView {

    void initCompanyDetails(CompanyDetailsInfoBean companyDetails);

}
