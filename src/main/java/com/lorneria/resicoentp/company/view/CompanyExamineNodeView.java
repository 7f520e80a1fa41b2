/*
 * Receives the node value/label list that CompanyExamineNodePresenter fetches, passed on
 * unchanged.
 */
package com.lorneria.resicoentp.company.view;

import com.lorneria.resicoentp.base.bean.ValueLabelBean;

import java.util.List;

public interface CompanyExamineNodeView {

    void setCompanyNodeList(List<ValueLabelBean> companyNodeList);

}
