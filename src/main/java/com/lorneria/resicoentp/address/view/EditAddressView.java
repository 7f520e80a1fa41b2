/*
 * Extends the region-list callbacks with one that receives a ReceivingAddressBean.
 */
package com.lorneria.resicoentp.address.view;

import com.lorneria.resicoentp.address.bean.ReceivingAddressBean;

/**
 * 编辑地址
 */
public interface EditAddressView extends AddressSelectListView {

    void initAddressInfo(ReceivingAddressBean bean);
}
