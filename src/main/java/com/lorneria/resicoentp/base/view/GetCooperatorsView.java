/*
 * Callback that receives the cooperator list fetched by GetCooperatorsListPresenter.
 */
package com.lorneria.resicoentp.base.view;

import com.lorneria.resicoentp.base.bean.ValueLabelStrBean;

import java.util.List;

public interface GetCooperatorsView {
    void setCooperators(List<ValueLabelStrBean> info);

}
