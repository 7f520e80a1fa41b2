/*
 * Customer view for editing, which also receives the existing customer's data as a
 * CustomerInformationBean.
 */
package com.lorneria.resicoentp.customer.view;

import com.lorneria.resicoentp.customer.bean.CustomerInformationBean;

public interface CustomerEditView extends CustomerView {
    void initCustomerInfo(CustomerInformationBean customerBean);
}
