/*
 * View contract extending RecyclerDataView with setters through which callers hand the screen its
 * tax type options, one TaxMoneyBean detail, and a company list built from string-valued pairs.
 */
package com.lorneria.resicoentp.tax_reward.view;

import com.lorneria.resicoentp.base.bean.ValueLabelBean;
import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;
import com.lorneria.resicoentp.base.view.RecyclerDataView;
import com.lorneria.resicoentp.tax_reward.bean.TaxMoneyBean;

import java.util.List;

public interface TaxManagemetnView extends RecyclerDataView {
    void setTaxTypeList(List<ValueLabelBean> taxTypeList);

    void setTaxManagemeDateDetailed(TaxMoneyBean detailed);

    void setCompanyList(List<ValueLabelStrBean> companyBeanList);
}
