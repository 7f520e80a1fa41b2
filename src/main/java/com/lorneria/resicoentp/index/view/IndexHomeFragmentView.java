/*
 * View contract for a home screen: implementers receive user home data, a company list, company
 * summary data and a refresh request. setDataList is generic and tagged only by an integer
 * dataType, so caller and implementer must agree on which element type each dataType value
 * carries.
 */
package com.lorneria.resicoentp.index.view;

import com.lorneria.resicoentp.company.bean.CompanyBean;
import com.lorneria.resicoentp.index.bean.IndexCompanyDataBean;
import com.lorneria.resicoentp.index.bean.IndexUserHome;

import java.util.List;

public interface IndexHomeFragmentView {
    void setUserHome(IndexUserHome indexUserHome);

    void setCompanyList(List<CompanyBean> companyBeanList);

    void refreshCompany();

    void setIndexCompanyDataBean(IndexCompanyDataBean indexCompanyDataBean);

    <T> void setDataList(int dataType, List<T> dataList);
}
