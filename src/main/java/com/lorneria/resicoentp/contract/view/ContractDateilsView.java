/*
 * View callback that receives one ContractBean to initialise the view.
 */
package com.lorneria.resicoentp.contract.view;

import com.lorneria.resicoentp.contract.bean.ContractBean;

public interface ContractDateilsView {
    void initContract(ContractBean contractBean);
}
