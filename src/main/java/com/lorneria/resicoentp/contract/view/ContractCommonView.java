/*
 * View callbacks that receive the contract category list and the status option list, plus the
 * contract details callback.
 */
package com.lorneria.resicoentp.contract.view;

import com.lorneria.resicoentp.base.bean.ValueLabelBean;

import java.util.List;

public interface ContractCommonView extends ContractDateilsView {
    void setContractsCategory(List<ValueLabelBean> valueLabelBeanList);

    void setContractsStatus(List<ValueLabelBean> valueLabelBeanList);

}
