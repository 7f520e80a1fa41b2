/*
 * Callbacks for region pickers: province, city and area lists arrive as ValueLabelBean lists, the
 * same type BaseApi's region endpoints return.
 */
package com.lorneria.resicoentp.address.view;

import com.lorneria.resicoentp.base.bean.ValueLabelBean;

import java.util.List;

public interface AddressSelectListView {
    void setProvinceList(List<ValueLabelBean> bean);

    void setCityList(List<ValueLabelBean> bean);

    void setAreaList(List<ValueLabelBean> bean);

    void showPop();
}
