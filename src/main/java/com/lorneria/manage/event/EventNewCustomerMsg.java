/*
 * EventBus message carrying a RspTaxpayerBean; CustAutoSearchPresenter posts it with type left at
 * 0.
 */
package com.lorneria.manage.event;

import com.lorneria.manage.bean.RspTaxpayerBean;

import lombok.Data;

@Data
public class EventNewCustomerMsg {
    private int type;
    private RspTaxpayerBean bean;
}
